/*
 * Adapts a bytedance (Pangle/CSJ) native express ad to the app's ad controller: prepareLoad builds
 * a slot sized to the host container, loads one ad, renders it, and reports loaded, failure, show,
 * click and close through the shared listener. Rendering success stores the ad view and its pixel
 * size, which showAd later uses to place the view in a centered wrapper. getBidToken builds the
 * same slot, so a bidding token matches the load request. destroy releases the SDK ad, and the
 * static helpers give the anonymous callbacks access to the adapter's tag, listener and failure
 * reporting.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TtNativeExpressAdapter extends AbstractCsjBiddingAd {

    /**
     * Holds the first loaded ad until destroy nulls it; showAd and extractMediaJson check it for
     * null.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Set only in onRenderSuccess, so showAd has nothing to attach until rendering has succeeded.
     */
    public View adView;
    /**
     * Rendered width in pixels, converted from the dp the SDK reports; 0 until render success.
     */
    public int width;
    public int height;
    /**
     * Kept in a field so showAd can attach the same callbacks to the ad again.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    public TtNativeExpressAdapter(Context context, AdBaseController parent, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdCallback3 container, String codeId) {
        super(context, parent, positionConfigItem, listener, container, codeId);
    }

    public final AdSlot buildAdSlot6() {
        // Fallback width in dp, used when there is no container or it has not been laid out and
        // still reports width 0.
        int expressWidth = 320;
        if (container != null && container.getContainer() != null) {
            ViewGroup viewContainer = container.getContainer();
            // Inner width in px, for example 1080 wide with 24 padding on each side gives 1032,
            // which is 344 dp at density 3.
            int w = viewContainer.getWidth() - viewContainer.getPaddingLeft() - viewContainer.getPaddingRight();
            if (w > 0) {
                expressWidth = SizeUtils.px2dp(w);
            }
        }

        // Asks for a single ad at the computed width; height is passed as 0, so only the width is
        // fixed here.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, 0)
                .setImageAcceptedSize(640, 320);

        // With server-side bid markup present the load becomes a bidding load; null or empty
        // markup leaves a normal load.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // The base-class hook runs after the defaults above, so any setting it applies replaces
        // them.
        configureSlotBuilder(builder);
        return builder.build();
    }

    // Reads the loaded ad's internal info object through reflection
    @Override
    public Object extractMediaJson() throws Throwable {
        TTNativeExpressAd expressAd = this.expressAd;
        // Returns null when no ad is loaded; otherwise it reads two nested fields and calls a
        // method by name. A result of another type fails the JSONObject cast, and any reflection
        // failure propagates to the caller.
        return expressAd == null ? null
                : (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                .field(lil11lll.li1llI1ll(new byte[]{}, new byte[]{})).get())
                .field(lil11lll.li1llI1ll(new byte[]{}, new byte[]{})).get())
                .method(lil11lll.li1llI1ll(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void destroy() {
        // After the base cleanup, the SDK ad is destroyed and cleared so later calls see no ad.
        super.destroy();
        TTNativeExpressAd expressAd = this.expressAd;
        if (expressAd != null) {
            expressAd.destroy();
            this.expressAd = null;
        }
    }

    @Override
    public String getBidToken() {
        // Uses a freshly built slot, so the token reflects the container's current width and any
        // bid markup.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), true, 5);
    }

    @Override
    public void prepareLoad() {
        AdSlot slot = buildAdSlot6();
        createTtAdNative().loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Stores the code and SDK message as the adapter's error text before logging and
                // reporting the failure.
                recordLoadError(TtNativeExpressAdapter.this, code + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                AppLog.error(getTagForError(TtNativeExpressAdapter.this), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + code + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                notifyLoadError(TtNativeExpressAdapter.this);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result takes the same notifyFailure path as a load error.
                if (ads == null || ads.isEmpty()) {
                    notifyNoAd(TtNativeExpressAdapter.this);
                    return;
                }
                AppLog.info(getTagForNoAd(TtNativeExpressAdapter.this), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                // Only the first ad is used, matching the ad count of 1 requested in the slot.
                expressAd = ads.get(0);
                Map<String, Object> hashMap = expressAd.getMediaExtraInfo();
                applyExtras(hashMap);

                expressAd.setDownloadListener(new AppDownloadTracker());
                // Loading alone does not signal success; the ad must render, and this listener
                // turns render success into onAdLoaded.
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // The null check and the call read the same listener field, so the event
                        // is dropped when no listener is set.
                        if (getClickCheckListener(TtNativeExpressAdapter.this) != null) {
                            getClickListener(TtNativeExpressAdapter.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (getShowCheckListener(TtNativeExpressAdapter.this) != null) {
                            getShowListener(TtNativeExpressAdapter.this).onAdShow();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        AppLog.error(getTagForRenderFail(TtNativeExpressAdapter.this), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + msg);
                        // The render failure is recorded with its code, then reported through
                        // notifyFailure like a load failure.
                        recordRenderError(TtNativeExpressAdapter.this, code + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + msg);
                        reportRenderFailure(TtNativeExpressAdapter.this);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        adView = view;
                        // Converts the dp size to pixels; at density 2.0, 300 dp becomes 600 px.
                        TtNativeExpressAdapter.this.width = SizeUtils.dp2px(width);
                        TtNativeExpressAdapter.this.height = SizeUtils.dp2px(height);

                        AppLog.info(getTagForRenderSuccess(TtNativeExpressAdapter.this), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        // onAdLoaded fires here, after rendering, not when the ad data arrives.
                        if (getRenderSuccessCheckListener(TtNativeExpressAdapter.this) != null) {
                            getLoadedListener(TtNativeExpressAdapter.this).onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // Rendering ends in either onRenderSuccess or onRenderFail above.
                expressAd.render();
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // A null activity is only logged; nothing is attached or shown.
        if (activity == null) {
            AppLog.error(tag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            return;
        }

        if (expressAd != null) {
            expressAd.setDownloadListener(new AppDownloadTracker());
            expressAd.setExpressInteractionListener(expressInteractionListener);
            // The dislike callback needs the showing activity, so listeners are attached again
            // here rather than at load time.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if (expressAd != null) {
                        // Choosing a dislike reason removes the ad view from its parent before the
                        // close is reported.
                        ViewUtils2.detachFromParent(expressAd.getExpressAdView());
                    }
                    if (getCloseCheckListener(TtNativeExpressAdapter.this) != null) {
                        getCloseListener(TtNativeExpressAdapter.this).onAdClosed();
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
        }

        // The view is added only while it has no parent, so a repeated showAd does not attach it
        // twice.
        if (adView != null && adView.getParent() == null && container != null && container.getContainer() != null) {
            ViewGroup container = TtNativeExpressAdapter.this.container.getContainer();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            FrameLayout wrapperView = new FrameLayout(activity);
            lp.gravity = Gravity.CENTER;
            // A full-width, wrap-content wrapper centered in the container holds the ad view.
            container.addView(wrapperView, lp);
            // Uses the rendered pixel size when both sides are positive; otherwise the view is
            // added with default layout params.
            if (width > 0 && height > 0) {
                FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(width, height);
                lp2.gravity = Gravity.CENTER;
                wrapperView.addView(adView, lp2);
            } else {
                wrapperView.addView(adView);
            }
        }
    }

    /**
     * Static accessors let the anonymous SDK callbacks reach adapter state through one named
     * method each.
     */
    public static void recordRenderError(TtNativeExpressAdapter ttNativeExpressAdapter, String s) {
        ttNativeExpressAdapter.setErrorMessage(s);
    }

    public static String getTagForRenderFail(TtNativeExpressAdapter ttNativeExpressAdapter) {
        return ttNativeExpressAdapter.tag;
    }

    public static void recordLoadError(TtNativeExpressAdapter ttNativeExpressAdapter, String s) {
        ttNativeExpressAdapter.setErrorMessage(s);
    }

    /**
     * Every listener accessor returns the same listener field, so each check-then-call pair reads
     * one value.
     */
    public static AdListener2 getShowListener(TtNativeExpressAdapter ttNativeExpressAdapter) {
        return ttNativeExpressAdapter.listener;
    }

    public static String getTagForError(TtNativeExpressAdapter ttNativeExpressAdapter) {
        return ttNativeExpressAdapter.tag;
    }

    public static void reportRenderFailure(TtNativeExpressAdapter ttNativeExpressAdapter) {
        ttNativeExpressAdapter.notifyFailure();
    }

    public static AdListener2 getClickCheckListener(TtNativeExpressAdapter ttNativeExpressAdapter) {
        return ttNativeExpressAdapter.listener;
    }

    public static AdListener2 getClickListener(TtNativeExpressAdapter ttNativeExpressAdapter) {
        return ttNativeExpressAdapter.listener;
    }

    public static AdListener2 getCloseCheckListener(TtNativeExpressAdapter ttNativeExpressAdapter) {
        return ttNativeExpressAdapter.listener;
    }

    public static String getTagForNoAd(TtNativeExpressAdapter ttNativeExpressAdapter) {
        return ttNativeExpressAdapter.tag;
    }

    public static AdListener2 getCloseListener(TtNativeExpressAdapter ttNativeExpressAdapter) {
        return ttNativeExpressAdapter.listener;
    }

    /**
     * No-ad, load-error and render-failure paths all end in notifyFailure, so the parent cannot
     * tell them apart from this signal.
     */
    public static void notifyLoadError(TtNativeExpressAdapter ttNativeExpressAdapter) {
        ttNativeExpressAdapter.notifyFailure();
    }

    public static void notifyNoAd(TtNativeExpressAdapter ttNativeExpressAdapter) {
        ttNativeExpressAdapter.notifyFailure();
    }

    public static AdListener2 getShowCheckListener(TtNativeExpressAdapter ttNativeExpressAdapter) {
        return ttNativeExpressAdapter.listener;
    }

    public static AdListener2 getRenderSuccessCheckListener(TtNativeExpressAdapter ttNativeExpressAdapter) {
        return ttNativeExpressAdapter.listener;
    }

    public static AdListener2 getLoadedListener(TtNativeExpressAdapter ttNativeExpressAdapter) {
        return ttNativeExpressAdapter.listener;
    }

    public static String getTagForRenderSuccess(TtNativeExpressAdapter ttNativeExpressAdapter) {
        return ttNativeExpressAdapter.tag;
    }
}
