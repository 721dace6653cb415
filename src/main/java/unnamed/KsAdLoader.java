/*
 * Loads and shows one banner express ad through the ad SDK's TTAdNative, as a bidding subclass of
 * AbstractCsjBiddingAd. prepareLoad builds a slot sized to the session container and requests a
 * banner. When the request returns, the loader keeps the first ad, attaches download and
 * interaction listeners and renders it. A render success reports onAdLoaded, while load errors and
 * render failures both go to handleLoadFailed. onActivityCreated then adds the ad view to the
 * container if it has no parent, and destroy releases the ad after the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲Banner广告
 */
public class KsAdLoader extends AbstractCsjBiddingAd {

    /**
     * Height in dp passed as the second argument of setExpressViewAcceptedSize. Nothing in this
     * class assigns it besides this initializer, so the slot receives 0 unless other code changes
     * it.
     */
    public int adHeight = 0;
    /**
     * The first ad of the last non-empty load result, set in onNativeExpressAdLoad.
     * onActivityCreated and getBidExtra read it, and destroy sets it back to null.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Built at load time and kept in a field so onActivityCreated can attach the same listener
     * again; it stays null until a load returns at least one ad.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public KsAdLoader(Context mContext, AdBaseController controller, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 callback, AdCallback3 session, String codeId) {
        // Every argument goes straight to the base class; codeId later becomes the slot's code id
        // in buildAdSlot8.
        super(mContext, controller, positionConfig, callback, session, codeId);
    }

    // 供匿名内部类访问父类成员
    public static String getShowTag(KsAdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Returns the inherited logTag unchanged. getClickTag, getRenderTag and getFailTag are
        // identical reads of the same field, used from inside the anonymous listeners.
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getShowListener(KsAdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Every AdListener2 getter in this class returns the same inherited adListener field. So
        // in each callback, the null check and the call that follows test and use one object, read
        // twice.
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getShowCallback(KsAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getLoadCallback(KsAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void notifyLoadFailed(KsAdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Delegates to the inherited handleLoadFailed. notifyRenderFailed does the same, so a load
        // error and a render failure take one failure path.
        loader.handleLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setErrorMessage(KsAdLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        // Stores the message through the inherited recordErrorMessage, with no other side effect
        // here.
        loader.recordErrorMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean setLoading(KsAdLoader loader, boolean loading) {
        long startTime = System.currentTimeMillis();
        // Writes the inherited loading flag and returns the value it was given, not the flag's
        // previous value; setReady behaves the same way for ready.
        loader.loading = loading;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loading;
    }

    public static String getClickTag(KsAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static boolean setReady(KsAdLoader loader, boolean ready) {
        long startTime = System.currentTimeMillis();
        loader.ready = ready;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    public static void notifyRenderFailed(KsAdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A render failure reuses the load-failure handler; there is no separate render-failure
        // handling.
        loader.handleLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getCloseCallback(KsAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getRenderTag(KsAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getLoadedCallback(KsAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCloseListener(KsAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickCallback(KsAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getFailTag(KsAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getClickListener(KsAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public final AdSlot buildAdSlot8() {
        long startTime = System.currentTimeMillis();
        // The 320 dp default is used when there is no session or container, and also when the
        // container's content width comes out zero or negative.
        int expressViewWidth = 320;
        if (null != session && null != session.getContainer()) {
            ViewGroup bannerContainer = session.getContainer();
            expressViewWidth = bannerContainer.getWidth();
            // The content width is the container width in pixels minus its start and end padding.
            // For example, a 1080 px container with 24 px padding on each side leaves 1032 px. On
            // a screen density of 3.0, px2dp turns that into 344 dp.
            expressViewWidth = expressViewWidth - bannerContainer.getPaddingStart() - bannerContainer.getPaddingEnd();
            // Before layout, getWidth returns 0, and padding wider than the view gives a negative
            // value. Either case falls back to 320 dp instead of passing a non-positive width to
            // the slot.
            if (expressViewWidth > 0) {
                expressViewWidth = SizeUtils.px2dp(expressViewWidth);
            } else {
                expressViewWidth = 320;
            }
        }
        // Requests exactly one ad, so onNativeExpressAdLoad only needs the first list element. The
        // express size is the computed width by adHeight in dp, and the image size is fixed at 640
        // by 320.
        AdSlot.Builder _builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, adHeight)
                .setImageAcceptedSize(640, 320);
        // TextUtils.isEmpty treats null and "" alike. Only a non-empty inherited adMarkup is
        // attached with withBid; otherwise the slot stays a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            _builder.withBid(adMarkup);
        }
        //额外参数
        configureSlotBuilder(_builder);
        // build runs after configureSlotBuilder, so any settings the base class adds or overrides
        // are part of the returned slot.
        AdSlot slot = _builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    public Object getBidExtra() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of expressAd by reflection, then a field of that value, then calls a
        // method on the result and returns its JSONObject. Any lookup or access failure surfaces
        // as an exception through the declared throws Throwable.
        Object outerValue = ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();

        Object innerValue = ReflectUtils.reflect(outerValue)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();

        JSONObject result = ReflectUtils.reflect(innerValue)
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Uses the same slot builder as prepareLoad, so the token request carries the current
        // container width and adMarkup. Before layout, that means the 320 dp default width.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(), true, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        AdSlot mAdSlot = buildAdSlot8();
        // createTtAdNative is inherited. loadBannerExpressAd reports back through the listener
        // below, so prepareLoad returns before any ad is stored.
        TTAdNative adNative = createTtAdNative();
        adNative.loadBannerExpressAd(mAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message2) {
                long startTime = System.currentTimeMillis();
                // The code, a separator string and the SDK message are joined and recorded before
                // handleLoadFailed runs, so the message is already stored when the failure is
                // handled.
                setErrorMessage(KsAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message2);
                notifyLoadFailed(KsAdLoader.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145293L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long loadStartTime = System.currentTimeMillis();
                // A null or empty result returns without calling handleLoadFailed or any
                // adListener method. The caller then hears of neither success nor failure for this
                // load.
                if (ads == null || ads.size() == 0) {
                    long elapsed = System.currentTimeMillis() - loadStartTime;
                    if (elapsed > 1715240145293L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                expressAd = ads.get(0);
                // The ad's media extra info goes to the inherited applyExtras before any listener
                // is attached or rendering starts.
                applyExtras(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadTracker());
                // Kept in the interactionListener field so onActivityCreated can attach the same
                // instance again later.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        // Forwards the click to adListener, when one exists, and then writes an
                        // info log under logTag.
                        if (null != getClickCallback(KsAdLoader.this)) {
                            getClickListener(KsAdLoader.this).onAdClicked();
                        }
                        AppLog.info(getClickTag(KsAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145289L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        // Both flags are cleared before onAdShow is forwarded, so the listener
                        // already sees the loader as neither ready nor loading.
                        setReady(KsAdLoader.this, false);
                        setLoading(KsAdLoader.this, false);
                        if (null != getShowCallback(KsAdLoader.this)) {
                            getShowListener(KsAdLoader.this).onAdShow();
                        }
                        AppLog.info(getShowTag(KsAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145289L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        // Goes to handleLoadFailed and then logs an error. adListener is not told
                        // directly here.
                        notifyRenderFailed(KsAdLoader.this);
                        AppLog.error(getFailTag(KsAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145289L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        // onAdLoaded is reported only after rendering succeeds, not when the ad
                        // data arrives, so an ad that fails to render never reports as loaded.
                        if (null != getLoadedCallback(KsAdLoader.this)) {
                            getLoadCallback(KsAdLoader.this).onAdLoaded();
                        }
                        AppLog.info(getRenderTag(KsAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145289L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before render is called, so the render success and
                // failure callbacks have a receiver.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
                long elapsed = System.currentTimeMillis() - loadStartTime;
                if (elapsed > 1715240145293L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onActivityCreated(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Goes on only if an ad is stored and its view has no parent. This stops the same view
        // from being added to a container twice.
        if (null != expressAd && expressAd.getExpressAdView().getParent() == null) {
            if (null != session && null != session.getContainer()) {
                // The download tracker and the stored interaction listener are set again on the
                // same ad before its view is placed.
                expressAd.setDownloadListener(new AppDownloadTracker());
                expressAd.setExpressInteractionListener(interactionListener);
                // The dislike callback is bound to the activity passed in, so it is registered
                // again each time the view is placed through this method.
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        long startTime = System.currentTimeMillis();
                        if (null != expressAd) {
                            // Passes the ad view to ViewUtils2.detachFromParent before adListener
                            // hears onAdClosed. The null check covers a destroy that ran while the
                            // dislike UI was open.
                            ViewUtils2.detachFromParent(expressAd.getExpressAdView());
                        }
                        if (null != getCloseCallback(KsAdLoader.this)) {
                            getCloseListener(KsAdLoader.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145322L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onCancel() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145322L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onShow() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145322L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // The view is added last, after every callback is wired, so it enters the
                // container fully set up.
                session.getContainer().addView(expressAd.getExpressAdView());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base cleanup runs first, and then the SDK ad is released and the field is cleared. After
        // that, onActivityCreated skips placement, and a second destroy skips the ad release.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
