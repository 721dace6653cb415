/*
 * Loads one express draw-feed ad from the Pangle SDK and passes its lifecycle to the base
 * bidding-ad class. prepareLoad builds a slot with buildAdSlot7 and requests the ad. On a
 * non-empty result it keeps the first ad in expressAd, applies its media extras, attaches download
 * and interaction listeners, then renders it, and success is signalled only once rendering
 * succeeds. Load errors, empty results and render failures release the ad. getBidToken reuses the
 * same slot builder, attachAdView puts the rendered view into the container, and destroy frees it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * expressAd is the state shared by the load callback, attachAdView, readMediaExtraInfo and
 * destroy; the static helpers below let the anonymous listeners read the tag and listener fields
 * through this class.
 */
public class PangleExpressAdAdapter extends AbstractCsjBiddingAd {

    /**
     * Everything is handed to the base class; this constructor stores nothing itself and no ad
     * exists until prepareLoad succeeds.
     */
    public PangleExpressAdAdapter(Context context, AdBaseController adBaseController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdCallback3 adSession, String s) {
        super(context, adBaseController, positionConfigItem, listener, adSession, s);
    }

    /**
     * Null until onNativeExpressAdLoad receives a non-empty list, and set back to null by destroy;
     * readMediaExtraInfo and attachAdView rely on it being set by a completed load.
     */
    public TTNativeExpressAd expressAd;

    // Sizes the slot to the container when it has been laid out, else to the screen
    public final AdSlot buildAdSlot7() {
        long s7Timestamp = System.currentTimeMillis();
        // Screen size is the fallback, used when there is no AdContainer, it has no ViewGroup, or
        // the view has not been laid out yet.
        int intScrWidth = ScreenUtils.getAppScreenWidth();
        int intScrHeight = ScreenUtils.getAppScreenHeight();
        AdCallback3 containerView = AdContainer;
        if (containerView != null) {
            ViewGroup view = containerView.getContainer();
            if (view != null) {
                int width = view.getWidth();
                int height = view.getHeight();
                // Both sides must be positive before either is taken, so a view reporting 1080 by
                // 0 before layout leaves both values at the screen size and the two sources are
                // never mixed.
                if (width > 0 && height > 0) {
                    intScrWidth = width;
                    intScrHeight = height;
                }
            }
        }
        // The express view size goes through FloatConverter.toPixelSize while the image size takes
        // the raw values; setAdCount(1) matches the load callback, which only ever uses element 0.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(FloatConverter.toPixelSize(intScrWidth), FloatConverter.toPixelSize(intScrHeight))
                .setImageAcceptedSize(intScrWidth, intScrHeight)
                .setOrientation(1);
        // A non-empty adMarkup turns this into a bid-based load; TextUtils.isEmpty treats null and
        // "" alike, so without markup a plain request is built.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // The hook gets the builder after all defaults above and before build, so anything it sets
        // ends up in the returned slot.
        configureSlotBuilder(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - s7Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    // Reads the ad's internal JSON data through reflection
    @Override
    public Object readMediaExtraInfo() throws Throwable {
        long j1Timestamp = System.currentTimeMillis();
        // Two field reads and then a method call walk into the ad object, each name decoded at run
        // time; a missing member or a return value that is not a JSONObject makes this throw, and
        // the Throwable propagates to the caller.
        Object o1 = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object o2 = ReflectUtils.reflect(o1).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject object = (JSONObject) ReflectUtils.reflect(o2).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - j1Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long j2Timestamp = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad; clearing the field makes a second
        // destroy skip the SDK call and makes attachAdView do nothing afterwards.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - j2Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long j3Timestamp = System.currentTimeMillis();
        // The token is computed from the same slot used for loading, so it reflects the container
        // size at this moment and any markup already held.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot7(), true, 9);
        long elapsed = System.currentTimeMillis() - j3Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    public void prepareLoad() {
        long j4Timestamp = System.currentTimeMillis();
        // The slot is built at call time, so the container must be laid out by now for its size to
        // be used instead of the screen size.
        AdSlot adSlot = buildAdSlot7();
        createTtAdNative().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                long j5Timestamp = System.currentTimeMillis();
                // Load failure logs the SDK code and message, reports them joined into one string,
                // and only then releases the ad.
                AppLog.error(getTag(PangleExpressAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                reportLoadError(PangleExpressAdAdapter.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                releaseAfterError(PangleExpressAdAdapter.this);
                long elapsed = System.currentTimeMillis() - j5Timestamp;
                if (elapsed > 1715240145250L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long j6Timestamp = System.currentTimeMillis();
                // A null or empty list releases the ad but reports no error, unlike onError.
                if (list == null || list.size() == 0) {
                    releaseAfterEmpty(PangleExpressAdAdapter.this);
                    long emptyElapsed = System.currentTimeMillis() - j6Timestamp;
                    if (emptyElapsed > 1715240145250L) {
                        System.out.println(emptyElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept; the request asks for one, so any further entries are
                // ignored.
                expressAd = list.get(0);
                // The ad's extra data is applied before rendering, so it is in place by the time
                // onLoadSuccess runs.
                applyExtras(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AppDownloadTracker());
                // The interaction listener is registered before render is called below, so the
                // render result callbacks reach it.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long j7Timestamp = System.currentTimeMillis();
                        // The check and the call read the same listener field through different
                        // helpers, so the null check guards the click callback.
                        if (getClickListener(PangleExpressAdAdapter.this) != null) {
                            getClickCallback(PangleExpressAdAdapter.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - j7Timestamp;
                        if (elapsed > 1715240145262L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long j8Timestamp = System.currentTimeMillis();
                        // As with clicks, the show callback is forwarded only when a listener is
                        // present.
                        if (getShowListener(PangleExpressAdAdapter.this) != null) {
                            getShowCallback(PangleExpressAdAdapter.this).onAdShow();
                        }
                        long elapsed = System.currentTimeMillis() - j8Timestamp;
                        if (elapsed > 1715240145262L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long j9Timestamp = System.currentTimeMillis();
                        AppLog.error(getRenderTag(PangleExpressAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        // On render failure the ad is released before the error is reported, the
                        // reverse of the order used in onError.
                        releaseAfterRenderError(PangleExpressAdAdapter.this);
                        reportRenderError(PangleExpressAdAdapter.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        long elapsed = System.currentTimeMillis() - j9Timestamp;
                        if (elapsed > 1715240145262L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long j10Timestamp = System.currentTimeMillis();
                        // Load success is signalled here rather than when ad data arrives, so an
                        // ad that fails to render never reaches the listener as loaded.
                        PangleExpressAdAdapter.this.onLoadSuccess();
                        long elapsed = System.currentTimeMillis() - j10Timestamp;
                        if (elapsed > 1715240145262L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // The outcome of rendering arrives later through onRenderSuccess or onRenderFail
                // on the listener set above.
                expressAd.render();
                long elapsed = System.currentTimeMillis() - j6Timestamp;
                if (elapsed > 1715240145250L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - j4Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getTag and getRenderTag both return the same tag field; they differ only by which callback
     * uses them.
     */
    public static String getTag(PangleExpressAdAdapter pangleExpressAdAdapter) {
        long j11Timestamp = System.currentTimeMillis();
        String tag = pangleExpressAdAdapter.tag;
        long elapsed = System.currentTimeMillis() - j11Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * reportLoadError and reportRenderError both forward to reportError with the message
     * unchanged.
     */
    public static void reportLoadError(PangleExpressAdAdapter pangleExpressAdAdapter, String errorMsg) {
        long j12Timestamp = System.currentTimeMillis();
        pangleExpressAdAdapter.reportError(errorMsg);
        long elapsed = System.currentTimeMillis() - j12Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * releaseAfterError, releaseAfterEmpty and releaseAfterRenderError all end in the same
     * releaseAd call.
     */
    public static void releaseAfterError(PangleExpressAdAdapter pangleExpressAdAdapter) {
        long j13Timestamp = System.currentTimeMillis();
        pangleExpressAdAdapter.releaseAd();
        long elapsed = System.currentTimeMillis() - j13Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void releaseAfterEmpty(PangleExpressAdAdapter pangleExpressAdAdapter) {
        long j1Timestamp = System.currentTimeMillis();
        pangleExpressAdAdapter.releaseAd();
        long elapsed = System.currentTimeMillis() - j1Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This accessor and every listener or callback accessor below return the same listener field,
     * so a null check through one applies to a call through another.
     */
    public static AdListener2 getLoadCallback(PangleExpressAdAdapter pangleExpressAdAdapter) {
        long j1Timestamp = System.currentTimeMillis();
        AdListener2 listener = pangleExpressAdAdapter.listener;
        long elapsed = System.currentTimeMillis() - j1Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getLoadListener(PangleExpressAdAdapter pangleExpressAdAdapter) {
        long j2Timestamp = System.currentTimeMillis();
        AdListener2 listener = pangleExpressAdAdapter.listener;
        long elapsed = System.currentTimeMillis() - j2Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getRenderTag(PangleExpressAdAdapter pangleExpressAdAdapter) {
        long j3Timestamp = System.currentTimeMillis();
        String tag = pangleExpressAdAdapter.tag;
        long elapsed = System.currentTimeMillis() - j3Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static void reportRenderError(PangleExpressAdAdapter pangleExpressAdAdapter, String errorMsg) {
        long j4Timestamp = System.currentTimeMillis();
        pangleExpressAdAdapter.reportError(errorMsg);
        long elapsed = System.currentTimeMillis() - j4Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void releaseAfterRenderError(PangleExpressAdAdapter pangleExpressAdAdapter) {
        long j5Timestamp = System.currentTimeMillis();
        pangleExpressAdAdapter.releaseAd();
        long elapsed = System.currentTimeMillis() - j5Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getShowListener(PangleExpressAdAdapter pangleExpressAdAdapter) {
        long j6Timestamp = System.currentTimeMillis();
        AdListener2 listener = pangleExpressAdAdapter.listener;
        long elapsed = System.currentTimeMillis() - j6Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getShowCallback(PangleExpressAdAdapter pangleExpressAdAdapter) {
        long j7Timestamp = System.currentTimeMillis();
        AdListener2 listener = pangleExpressAdAdapter.listener;
        long elapsed = System.currentTimeMillis() - j7Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickListener(PangleExpressAdAdapter pangleExpressAdAdapter) {
        long j8Timestamp = System.currentTimeMillis();
        AdListener2 listener = pangleExpressAdAdapter.listener;
        long elapsed = System.currentTimeMillis() - j8Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickCallback(PangleExpressAdAdapter pangleExpressAdAdapter) {
        long j9Timestamp = System.currentTimeMillis();
        AdListener2 listener = pangleExpressAdAdapter.listener;
        long elapsed = System.currentTimeMillis() - j9Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    @Override
    public void attachAdView(Activity activity) {
        long j10Timestamp = System.currentTimeMillis();
        // The view is added only while it has no parent, so repeated calls do not add it twice;
        // Android throws when adding a view that already has a parent.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            // Without a container or its ViewGroup nothing happens and the rendered ad stays
            // detached.
            if (AdContainer != null && AdContainer.getContainer() != null) {
                AdContainer.getContainer().addView(expressAd.getExpressAdView());
            }
        }
        long elapsed = System.currentTimeMillis() - j10Timestamp;
        if (elapsed > 1715240145269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
