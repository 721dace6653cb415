/*
 * Loads a single native ad through the TTAdSdk/TTAdNative SDK for a bidding slot, wraps it in a
 * CsjNativeAdWrapper and reports success or failure to the listener inherited from
 * AbstractCsjBiddingAd. buildAdSlot9 builds the request that both getBidToken and prepareLoad use.
 * prepareLoad passes that request to loadNativeAd, and the anonymous listener stores the first
 * returned ad in nativeAd before the loader's listener is told. The static helpers give that
 * anonymous callback access to the inherited adListener, presenter and slotKey fields and the
 * resetState and notifyFailed methods. destroyAd releases the stored ad and then runs the
 * superclass cleanup.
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

public class TtNativeAdLoader extends AbstractCsjBiddingAd {
    /**
     * Set by onNativeAdLoad to the first ad returned; null until a load succeeds, and read by
     * readExtraInfo and destroyAd.
     */
    public TTNativeAd nativeAd;

    /**
     * getAdCallback, getAdListener and getLoadListener all return the same inherited adListener
     * field, so the load callback can use them interchangeably.
     */
    public static AdListener2 getAdCallback(TtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener2 = loader.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Same body as resetLoadingStateOnError; this one serves the empty-result path and that one
     * the SDK error path.
     */
    public static void resetLoadingState(TtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        loader.resetState();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the wrapper as the loader's presenter and returns it unchanged.
     */
    public static AdData2 setAdWrapper(TtNativeAdLoader loader, AdData2 adWrapper) {
        long start = System.currentTimeMillis();
        loader.presenter = adWrapper;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adWrapper;
    }

    public static void resetLoadingStateOnError(TtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        loader.resetState();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same body as reportError: both forward the message to notifyFailed, and the callbacks reset
     * loading state before calling either.
     */
    public static void reportNoAd(TtNativeAdLoader loader, String msg) {
        long start = System.currentTimeMillis();
        loader.notifyFailed(msg);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportError(TtNativeAdLoader loader, String msg) {
        long start = System.currentTimeMillis();
        loader.notifyFailed(msg);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getSlotKey(TtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        String str = loader.slotKey;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener2 getAdListener(TtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener2 = loader.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener2 getLoadListener(TtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener2 = loader.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public TtNativeAdLoader(Context context, AdBaseController container, PositionConfigBean.PositionConfigItem adConfig, AdListener2 adListener, AdCallback3 assessment, String slotKey) {
        super(context, container, adConfig, adListener, assessment, slotKey);
    }

    public final AdSlot buildAdSlot9() {
        long start = System.currentTimeMillis();
        // Asks for one native ad with an accepted image size of 600x257 and deep links allowed;
        // setAdCount(1) is why the load callback only needs the list's first entry.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.slotId).setSupportDeepLink(true).setImageAcceptedSize(600, 257).setNativeAdType(1).setAdCount(1);
        // With a non-empty adMarkup the slot carries that bid markup; otherwise it is a plain
        // request for slotId.
        if (!TextUtils.isEmpty(this.adMarkup)) {
            builder.withBid(this.adMarkup);
        }
        // The inherited configureSlotBuilder sees the builder after the bid markup is set and
        // before build() fixes the slot.
        configureSlotBuilder(builder);
        AdSlot build = builder.build();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    // Reads a JSONObject out of the native ad's internal objects through reflection.
    @Override
    public Object readExtraInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // Follows two fields from nativeAd and calls a method on the result; the cast throws
        // ClassCastException if that method returns anything other than a JSONObject, and any
        // failure reaches the caller through the declared Throwable.
        Object obj = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.nativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public void destroyAd() {
        long start = System.currentTimeMillis();
        // nativeAd is null when no load has succeeded; the superclass cleanup runs in either case.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.destroyAd();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long start = System.currentTimeMillis();
        // Uses the same buildAdSlot9 request as prepareLoad, so a set adMarkup is part of the slot
        // the token is requested for.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot9(), false, 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void prepareLoad() {
        long start = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot9();
        // The result of the load arrives through one of the two listener methods below, not as a
        // return value.
        createTtAdNative().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long callbackStart = System.currentTimeMillis();
                // Loading state is reset before the listener hears of the failure.
                TtNativeAdLoader.resetLoadingStateOnError(TtNativeAdLoader.this);
                TtNativeAdLoader ttNativeAdLoader = TtNativeAdLoader.this;
                StringBuilder stringBuilder = new StringBuilder();
                // The message joins the error code i and the SDK text s around a decoded
                // separator, so code 20001 gives "20001", then the separator, then s.
                TtNativeAdLoader.reportError(ttNativeAdLoader, stringBuilder.append(i).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(s).toString());
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1715240145263L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long callbackStart = System.currentTimeMillis();
                // A null or empty list is treated as a failure: state is reset and notifyFailed
                // runs, and nativeAd keeps whatever value it had.
                if (list == null || list.isEmpty()) {
                    TtNativeAdLoader.resetLoadingState(TtNativeAdLoader.this);
                    TtNativeAdLoader.reportNoAd(TtNativeAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1715240145263L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept; any further entries in the list are ignored.
                TtNativeAdLoader.this.nativeAd = list.get(0);
                // The ad's media extra info goes to the inherited applyExtras before the wrapper
                // is created.
                TtNativeAdLoader.this.applyExtras(TtNativeAdLoader.this.nativeAd.getMediaExtraInfo());
                // The wrapper gets the ad, the current listener and this loader, and becomes the
                // presenter.
                TtNativeAdLoader.setAdWrapper(TtNativeAdLoader.this, new CsjNativeAdWrapper(TtNativeAdLoader.this.nativeAd, TtNativeAdLoader.getAdCallback(TtNativeAdLoader.this), TtNativeAdLoader.this));
                AppLog.info(TtNativeAdLoader.getSlotKey(TtNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // onAdLoaded fires only when a listener is set; nativeAd and the presenter are
                // stored either way.
                if (TtNativeAdLoader.getLoadListener(TtNativeAdLoader.this) != null) {
                    TtNativeAdLoader.getAdListener(TtNativeAdLoader.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1715240145263L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindActivity(Activity activity) {
        long start = System.currentTimeMillis();
        attachActivity();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
