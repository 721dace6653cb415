/*
 * Loads one template-style native feed ad through the Baidu mobads BaiduNativeManager, renders it,
 * and later adds its view to the shared AdContainer. loadAd sets the app sid and sends the
 * request. onNativeLoad keeps the first ExpressResponse, sets the bidding price when isStatusOk
 * allows, attaches an interaction listener and calls render. The listener's render, click and
 * exposure callbacks then reach the host AdListener2, so onAdLoaded is sent only after a
 * successful render. The expressResponse field written by onNativeLoad is read by showAd,
 * createSdkInstance, reportBiddingFailure and the exposure callback, so showAd depends on a
 * finished load and otherwise reports error -100. The static helpers read or write fields of the
 * given instance on behalf of the anonymous listeners.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流模板广告
 */
public class BaiduExpressFeedAd extends EcpmAdLoader {

    /**
     * Null until onNativeLoad receives a non-empty list, then set to that list's first element; an
     * empty or failed later load leaves the previous value in place.
     */
    private ExpressResponse expressResponse;
    /**
     * Created once in the constructor and reused by every loadAd call on this instance.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Compared with getStyleType() in showAd: a match gets a fixed width of three quarters of the
     * screen instead of full parent width.
     */
    private static final int STYLE_TYPE_FEED = 41;

    /**
     * All arguments go to the superclass first, so positionId already holds whatever the
     * superclass constructor assigned when the manager is built below.
     */
    public BaiduExpressFeedAd(Context context, AdBaseController controller, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdCallback3 session, String sdkPositionId) {
        super(context, controller, positionConfigItem, adListener, session, sdkPositionId);
        // The manager is bound to this positionId for its lifetime; changing positionId later does
        // not rebind it.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    // Static accessors used by the listener callbacks

    public static String getAdTag(BaiduExpressFeedAd ad) {
        // Every method in this class brackets its work with two System.currentTimeMillis readings.
        // It prints the difference plus a HelpUtil string only when the difference exceeds the
        // fixed long threshold, and the pattern repeats in each method and callback below.
        long startTime = System.currentTimeMillis();
        // Returns the shared adTag; onAdRenderFail uses it as its log tag.
        String tag = ad.adTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Same adTag value; the exposure callback uses it to tag its bidding-success report log.
     */
    public static String getReportTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.adTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the instance's adListener; onAdClick calls onAdClicked on it after getClickListener
     * has checked the same field for null.
     */
    public static AdListener2 getAdListener(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Stores an onNoAd reason as the load-fail message; notifyNoAd is called right after, so the
     * message is already stored when dispatchLoadFailure runs.
     */
    public static void setFailReason(BaiduExpressFeedAd ad, String reason) {
        long startTime = System.currentTimeMillis();
        ad.setLoadFailMessage(reason);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adTag for the onNativeLoad entry log.
     */
    public static String getLoadTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.adTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adTag for the onVideoDownloadSuccess log.
     */
    public static String getVideoSuccessTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.adTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used by onNativeFail after setLoadFailReason has stored the message.
     */
    public static void callLoadFailed(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.dispatchLoadFailure();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adTag for the onAdClick log.
     */
    public static String getClickTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.adTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Writes the response field and returns the same object, so a caller can assign and use it in
     * one expression.
     */
    public static ExpressResponse setExpressResponse(BaiduExpressFeedAd ad, ExpressResponse response) {
        long startTime = System.currentTimeMillis();
        ad.expressResponse = response;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * Reads the same adListener field as getLoadListener; onAdRenderSuccess null-checks with this
     * one and calls through the other.
     */
    public static AdListener2 getRenderListener(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Reads adListener; onAdExposed calls onAdShow on it once getExposeListener has found it
     * non-null.
     */
    public static AdListener2 getExposureListener(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adTag for the onVideoDownloadFailed log.
     */
    public static String getVideoFailTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.adTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adTag for the onLpClosed log.
     */
    public static String getSuccessTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.adTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Runs in onAdRenderFail, so a render failure after a successful native load still goes out as
     * a load failure.
     */
    public static void notifyRenderFailed(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.dispatchLoadFailure();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs in onNoAd after setFailReason.
     */
    public static void notifyNoAd(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.dispatchLoadFailure();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null check that guards the click forward in onAdClick.
     */
    public static AdListener2 getClickListener(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Stores the render-failure reason built as the SDK code, a HelpUtil string, then the SDK
     * message.
     */
    public static void setRenderFailReason(BaiduExpressFeedAd ad, String reason) {
        long startTime = System.currentTimeMillis();
        ad.setLoadFailMessage(reason);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the current response; it can be null before any load succeeds, which is why
     * onAdExposed checks it before use.
     */
    public static ExpressResponse getExpressResponse(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ExpressResponse response = ad.expressResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * Stores the onNativeFail reason before callLoadFailed dispatches the failure.
     */
    public static void setLoadFailReason(BaiduExpressFeedAd ad, String reason) {
        long startTime = System.currentTimeMillis();
        ad.setLoadFailMessage(reason);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the parsed ECPM price to updateEcpm; the caller's primitive double is boxed to Double
     * here.
     */
    public static void setBiddingPrice(BaiduExpressFeedAd ad, Double price) {
        long startTime = System.currentTimeMillis();
        ad.updateEcpm(price);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adTag for the onNativeFail log.
     */
    public static String getFailTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.adTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adTag for the onAdExposed log.
     */
    public static String getExposeTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.adTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used both for an empty onNativeLoad list and, via setFailReason's twin, for onNoAd; each is
     * followed by a failure dispatch.
     */
    public static void setNoAdReason(BaiduExpressFeedAd ad, String reason) {
        long startTime = System.currentTimeMillis();
        ad.setLoadFailMessage(reason);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the positionId that goes into the exposure-time bidding log.
     */
    public static String getPositionId(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String id = ad.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Returns adTag for the onNoAd log.
     */
    public static String getNoAdTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.adTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Reads adListener; onAdRenderSuccess calls onAdLoaded through it.
     */
    public static AdListener2 getLoadListener(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adTag for the onAdRenderSuccess log, which also records the rendered width and
     * height.
     */
    public static String getRenderTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.adTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Dispatches failure for the empty-list case in onNativeLoad, which then returns before
     * touching expressResponse.
     */
    public static void callNoAdHandled(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.dispatchLoadFailure();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adTag for the onAdUnionClick log; that callback only logs and forwards nothing to
     * the listener.
     */
    public static String getUnionClickTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.adTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Null check that guards the onAdShow forward in onAdExposed.
     */
    public static AdListener2 getExposeListener(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    @Override
    public boolean isBiddingEnabled() {
        long startTime = System.currentTimeMillis();
        // Returns the superclass's bidding decision unchanged.
        boolean enabled = super.isBiddingEnabled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports FEED, whatever the loaded response's style type is.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request parameters come from the superclass builder and are built fresh on each
        // load.
        RequestParameters requestParameters = buildRequestParameters().build();

        // The app sid from the AppManager singleton is set before loadExpressAd so this request
        // carries it.
        nativeManager.setAppSid(AppManager.getInstance().getBaiduAppSid());
        // Every result arrives through this listener. A success is reported to the host only
        // later, from the render callback, not from onNativeLoad itself.
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLog.info(getLoadTag(BaiduExpressFeedAd.this), HelpUtil.getString(new byte[]{}, new byte[]{}));

                // A null or empty list counts as no fill: a reason is stored, failure is
                // dispatched, and the method returns without render.
                if (list == null || list.size() == 0) {

                    setNoAdReason(BaiduExpressFeedAd.this, HelpUtil.getString(new byte[]{}, new byte[]{}));
                    callNoAdHandled(BaiduExpressFeedAd.this);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145998L) {
                        System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any further entries in the list are dropped.
                expressResponse = list.get(0);

                // The price is taken from the response's ECPM level string via parsePrice, and
                // only when the superclass status check passes; otherwise the stored ECPM is left
                // unchanged.
                if (isStatusOk()) {
                    double price = parsePrice(getExpressResponse(BaiduExpressFeedAd.this).getECPMLevel());
                    setBiddingPrice(BaiduExpressFeedAd.this, price);
                }

                // The listener has to be attached before render() below, or the render success and
                // failure callbacks that drive onAdLoaded and load failure would be missed.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long startTime = System.currentTimeMillis();
                        AppLog.error(getClickTag(BaiduExpressFeedAd.this), HelpUtil.getString(new byte[]{}, new byte[]{}));
                        // The click reaches the host only when a listener is set; with none, the
                        // click is just logged.
                        if (getClickListener(BaiduExpressFeedAd.this) != null) {
                            getAdListener(BaiduExpressFeedAd.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240146000L) {
                            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long startTime = System.currentTimeMillis();
                        AppLog.error(getUnionClickTag(BaiduExpressFeedAd.this), HelpUtil.getString(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240146000L) {
                            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
                        }
                    }

                    // On exposure the host gets onAdShow, and the SDK is told it won the bid at
                    // the response's own ECPM level.
                    @Override
                    public void onAdExposed() {
                        long startTime = System.currentTimeMillis();
                        AppLog.error(getExposeTag(BaiduExpressFeedAd.this), HelpUtil.getString(new byte[]{}, new byte[]{}));

                        if (getExposeListener(BaiduExpressFeedAd.this) != null) {
                            getExposureListener(BaiduExpressFeedAd.this).onAdShow();
                        }

                        // Guards the bidding report, since the field may have been cleared or
                        // never set.
                        if (getExpressResponse(BaiduExpressFeedAd.this) != null) {

                            AppLog.debugChunked(getReportTag(BaiduExpressFeedAd.this), HelpUtil.getString(new byte[]{}, new byte[]{}) + BaiduExpressFeedAd.this.getController().getVendorName() + HelpUtil.getString(new byte[]{}, new byte[]{}) + BaiduExpressFeedAd.getPositionId(BaiduExpressFeedAd.this) + HelpUtil.getString(new byte[]{}, new byte[]{}) + getExpressResponse(BaiduExpressFeedAd.this).getECPMLevel());
                            // The winning price passed to biddingSuccess is the ad's own ECPM
                            // level string, read again from the response rather than from the
                            // parsed price.
                            getExpressResponse(BaiduExpressFeedAd.this).biddingSuccess(getExpressResponse(BaiduExpressFeedAd.this).getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240146000L) {
                            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The rendered view is not kept; showAd fetches it again through
                    // getExpressAdView.
                    @Override
                    public void onAdRenderSuccess(View view, float w, float h) {
                        long startTime = System.currentTimeMillis();
                        AppLog.error(getRenderTag(BaiduExpressFeedAd.this), HelpUtil.getString(new byte[]{}, new byte[]{}) + w + HelpUtil.getString(new byte[]{}, new byte[]{}) + h);

                        if (getRenderListener(BaiduExpressFeedAd.this) != null) {
                            // This is where the host first learns the ad is ready, so showAd
                            // should only be called after this point.
                            getLoadListener(BaiduExpressFeedAd.this).onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240146000L) {
                            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String s, int i) {
                        long startTime = System.currentTimeMillis();
                        // For code 7 and message m the reason is "7", then the HelpUtil string,
                        // then m.
                        String reason = i + HelpUtil.getString(new byte[]{}, new byte[]{}) + s;
                        AppLog.error(getAdTag(BaiduExpressFeedAd.this), HelpUtil.getString(new byte[]{}, new byte[]{}) + reason);
                        setRenderFailReason(BaiduExpressFeedAd.this, reason);
                        notifyRenderFailed(BaiduExpressFeedAd.this);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240146000L) {
                            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // Starts rendering; the result comes back through onAdRenderSuccess or
                // onAdRenderFail on the listener set above.
                expressResponse.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145998L) {
                    System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long startTime = System.currentTimeMillis();
                // Reason follows the same code, HelpUtil string, message order as the
                // render-failure case.
                String reason = i + HelpUtil.getString(new byte[]{}, new byte[]{}) + s;
                AppLog.error(getNoAdTag(BaiduExpressFeedAd.this), HelpUtil.getString(new byte[]{}, new byte[]{}) + reason);
                setFailReason(BaiduExpressFeedAd.this, reason);
                notifyNoAd(BaiduExpressFeedAd.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145998L) {
                    System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLog.info(getSuccessTag(BaiduExpressFeedAd.this), HelpUtil.getString(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145998L) {
                    System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startTime = System.currentTimeMillis();
                // A request-level failure takes the same path as no fill: store the reason, then
                // dispatch the load failure.
                String reason = i + HelpUtil.getString(new byte[]{}, new byte[]{}) + s;
                AppLog.error(getFailTag(BaiduExpressFeedAd.this), HelpUtil.getString(new byte[]{}, new byte[]{}) + reason);
                setLoadFailReason(BaiduExpressFeedAd.this, reason);
                callLoadFailed(BaiduExpressFeedAd.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145998L) {
                    System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.info(getVideoSuccessTag(BaiduExpressFeedAd.this), HelpUtil.getString(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145998L) {
                    System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.info(getVideoFailTag(BaiduExpressFeedAd.this), HelpUtil.getString(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145998L) {
                    System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Showing needs a loaded response that the SDK still reports as available; otherwise error
        // -100 is reported and nothing is added.
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View floatingView = expressResponse.getExpressAdView();

            // Both the shared container and the ad view must exist. A missing one reports the same
            // -100 code as an unavailable ad, so the code alone does not tell the two cases apart.
            if (AdContainer.getContainer() != null && floatingView != null) {

                ViewGroup.LayoutParams layoutParams;
                if (expressResponse.getStyleType() == STYLE_TYPE_FEED) {
                    // Integer math truncates: a 1080-pixel screen gives 1080 * 3 / 4 = 810, and a
                    // 1081-pixel screen gives 3243 / 4 = 810 as well.
                    int width = ScreenUtils.getScreenWidth() * 3 / 4;
                    layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    // Any other style type takes the full parent width; height is wrap-content in
                    // both cases.
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound before the view is added, so it is in place by the time
                // the user can first see and touch the ad.
                expressResponse.bindInteractionActivity(activity);
                AdContainer.getContainer().addView(floatingView, layoutParams);
            } else {
                reportError(-100, HelpUtil.getString(new byte[]{}, new byte[]{}));
            }
        } else {
            reportError(-100, HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public Object createSdkInstance() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field, named by a HelpUtil string, from the stored response through blankj
        // ReflectUtils and returns its value as the SDK instance. Reflection errors propagate
        // through the declared Throwable.
        Object instance = ReflectUtils.reflect(this.expressResponse).field(HelpUtil.getString(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
        return instance;
    }


    @Override
    public void reportBiddingFailure(AdLoader bestLoader) {
        long startTime = System.currentTimeMillis();
        // The superclass runs its bidding-failure handling first; the SDK is notified only
        // afterwards, and only if a response was loaded.
        super.reportBiddingFailure(bestLoader);
        if (expressResponse != null) {
            // The SDK gets the winning price as the string from describePrice, plus the map that
            // buildReportMap builds from the winning loader.
            String bestEcpmStr = describePrice();
            HashMap infoHash = buildReportMap(bestLoader);
            AppLog.debugChunked(adTag, HelpUtil.getString(new byte[]{}, new byte[]{}) + getController().getVendorName() + HelpUtil.getString(new byte[]{}, new byte[]{}) + positionId + HelpUtil.getString(new byte[]{}, new byte[]{}) + bestEcpmStr + HelpUtil.getString(new byte[]{}, new byte[]{}) + infoHash.toString());
            // Without a loaded response nothing is sent to the SDK, and only the superclass
            // handling above takes effect.
            expressResponse.biddingFail(bestEcpmStr, infoHash);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145994L) {
            System.out.println(elapsed + HelpUtil.getString(new byte[]{}, new byte[]{}));
        }
    }

}
