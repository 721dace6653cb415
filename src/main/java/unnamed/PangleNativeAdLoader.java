/*
 * Loads one native ad through the TTAdNative API for a bidding slot and hands it to the app as a
 * CsjNativeAdWrapper. prepareLoad sends an AdSlot built by buildAdSlot4 and gets the result
 * asynchronously. onNativeAdLoad stores the first ad in nativeAd and the wrapper in adWrapper
 * before it calls the listener. onError and the empty-result case record an error instead. The
 * static accessors let the anonymous callback read and write the loader's inherited state.
 * getBidToken builds the same slot, getExtraData reads a JSON object out of the loaded ad by
 * reflection, and destroy releases the ad before the superclass cleans up.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲原生广告加载器。
 */
@Deprecated
public class PangleNativeAdLoader extends AbstractCsjBiddingAd {

    /**
     * Holds the first ad from the last successful load. It is null until onNativeAdLoad succeeds,
     * and getExtraData and destroy both read it.
     */
    public TTNativeAd nativeAd;

    public PangleNativeAdLoader(Context context,
                                 AdBaseController adBook,
                                 PositionConfigBean.PositionConfigItem configItem,
                                 AdListener2 listener,
                                 AdCallback3 adSession,
                                 String slotId) {
        super(context, adBook, configItem, listener, adSession, slotId);
    }

    public static AdListener2 getListener(PangleNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Called from the empty-result branch; it calls markShown on the loader before
     * reportNoAdLoaded records the reason.
     */
    public static void markNoAdLoaded(PangleNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.markShown();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the wrapper on the loader and returns the same object, so a caller can set and use it
     * in one expression.
     */
    public static AdData2 setAdWrapper(PangleNativeAdLoader loader, AdData2 adWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.adWrapper = adWrapper;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adWrapper;
    }

    /**
     * The onError path calls this before reportLoadFailed, the same order the empty-result path
     * uses.
     */
    public static void markLoadFailed(PangleNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.markShown();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the given text through setErrorMessage; the callback passes a fixed decoded message,
     * since there is no SDK error to report.
     */
    public static void reportNoAdLoaded(PangleNativeAdLoader loader, String s) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setErrorMessage(s);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportLoadFailed(PangleNativeAdLoader loader, String s) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setErrorMessage(s);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getSlotId(PangleNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = loader.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static AdListener2 getListenerForCallback(PangleNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same listener field as getListener and getListenerForCallback; onNativeAdLoad
     * uses it to check for null before notifying.
     */
    public static AdListener2 getListenerIfPresent(PangleNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Builds the slot shared by loading and bid-token requests: deep links on, a 600x257 image
     * size, native ad type 2 and one ad per request.
     */
    public final AdSlot buildAdSlot4() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);

        // Bid markup is attached only when it is non-empty, so a request without markup goes out
        // as a plain slot.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // configureSlotBuilder runs after the fixed settings and before build, so anything it sets
        // can override them.
        configureSlotBuilder(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    public Object getExtraData() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject ecpmObj = (JSONObject) ReflectUtils.reflect(
                (Object) ReflectUtils.reflect(
                        (Object) ReflectUtils.reflect(nativeAd)
                                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .get())
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpmObj;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), false, 2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void prepareLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        createTtAdNative().loadNativeAd(buildAdSlot4(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // The failure is marked first, then the error text is recorded as the SDK code, a
                // decoded separator and the SDK message.
                PangleNativeAdLoader.markLoadFailed(PangleNativeAdLoader.this);
                PangleNativeAdLoader.reportLoadFailed(PangleNativeAdLoader.this,
                        code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145307L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list counts as no fill: the loader is marked, a fixed message is
                // recorded, and the listener is not told of a load.
                if (ads == null || ads.isEmpty()) {
                    PangleNativeAdLoader.markNoAdLoaded(PangleNativeAdLoader.this);
                    PangleNativeAdLoader.reportNoAdLoaded(PangleNativeAdLoader.this,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715240145307L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The slot asks for one ad, so only the first list element is kept.
                nativeAd = ads.get(0);

                // The ad's media extra info goes to sendBidUrl before the wrapper is made.
                sendBidUrl(nativeAd.getMediaExtraInfo());

                // adWrapper is set before onAdLoaded fires, so a listener that reads the wrapper
                // in that callback finds it ready.
                PangleNativeAdLoader.setAdWrapper(PangleNativeAdLoader.this,
                        new CsjNativeAdWrapper(nativeAd, PangleNativeAdLoader.getListener(PangleNativeAdLoader.this),
                                PangleNativeAdLoader.this));

                AppLog.info(PangleNativeAdLoader.getSlotId(PangleNativeAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Notification is skipped when no listener is attached; the ad stays stored for
                // later use.
                if (PangleNativeAdLoader.getListenerIfPresent(PangleNativeAdLoader.this) != null) {
                    PangleNativeAdLoader.getListenerForCallback(PangleNativeAdLoader.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145307L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        performShow(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
