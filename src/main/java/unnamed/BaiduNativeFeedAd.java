/*
 * Loads one native feed ad through BaiduNativeManager, keeps the first response, and wraps it in a
 * BaiduNativeAd4 presenter that the inherited loader machinery shows later. The constructor builds
 * the manager. loadFeedAd requests a screen-wide 16:9 slot, and its async callback stores
 * nativeResponse, reports its eCPM, builds the presenter and notifies the listener. Every failure
 * path records an error and calls callNextAd so the chain moves on. showAd, createSdkInstance and
 * reportBiddingFailure all read nativeResponse, so they only have a response to act on after a
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Relies on fields inherited from EcpmAdLoader (codeId, logTag, listener, presenter, session,
 * context) rather than declaring its own copies.
 */
public class BaiduNativeFeedAd extends EcpmAdLoader {
    /**
     * Stays null until onNativeLoad receives a non-empty list. Each later successful load
     * overwrites it.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once per loader and reused for every loadFeedAd call.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduNativeFeedAd(Context context, AdBaseController controller, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2,
                             AdCallback3 adSession, String str) {
        super(context, controller, positionConfigItem, adListener2, adSession, str);
        // Reads codeId after the superclass constructor has returned, so the manager gets whatever
        // value super left in that field.
        this.nativeManager = new BaiduNativeManager(context, this.codeId, true);
    }

    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        // Enablement is decided entirely by the superclass.
        boolean enabled = super.isEnabled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145999L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145999L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true whether or not an ad has been loaded, so readiness never reflects
        // nativeResponse.
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This loader always classifies itself as a feed source.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145999L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void loadFeedAd() {
        long startTime = System.currentTimeMillis();
        // Height is width divided by 16/9 and truncated by the int cast. For example, a width of
        // 1080 gives 607.5, which becomes 607.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        // 16:9 slot spanning the screen width
        RequestParameters parameters = buildRequestParameters().setWidth(screenWidth).setHeight((int) (((float) screenWidth) / 1.7777778f)).build();
        // The app sid is set before every request, so a changed app config value applies to the
        // next load.
        this.nativeManager.setAppSid(AppManager.getAppConfig().getAccountCount());
        // The request is asynchronous. loadFeedAd returns at once, and all outcomes arrive through
        // the listener below.
        this.nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLog.info(BaiduNativeFeedAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145990L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                long startTime = System.currentTimeMillis();
                String message = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                AppLog.error(BaiduNativeFeedAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                BaiduNativeFeedAd.this.recordError(message);
                BaiduNativeFeedAd.this.callNextAd();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145990L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String str) {
                long startTime = System.currentTimeMillis();
                String message = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                AppLog.error(BaiduNativeFeedAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                BaiduNativeFeedAd.this.recordError(message);
                BaiduNativeFeedAd.this.callNextAd();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145990L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLog.info(BaiduNativeFeedAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (list != null && list.size() != 0) {
                    // Only the first response is kept, and any further responses in the list are
                    // dropped.
                    BaiduNativeFeedAd.this.nativeResponse = list.get(0);
                    // The eCPM is reported only when isStatusOk holds. The presenter is still
                    // built and onAdLoaded still fires either way.
                    if (BaiduNativeFeedAd.this.isStatusOk()) {
                        // parsePrice turns the SDK's eCPM level string into the double value that
                        // reportEcpm expects.
                        double ecpm = BaiduNativeFeedAd.this.parsePrice(BaiduNativeFeedAd.this.nativeResponse.getECPMLevel());
                        BaiduNativeFeedAd.this.reportEcpm(Double.valueOf(ecpm));
                    }
                    BaiduNativeFeedAd baiduNativeFeedAd = BaiduNativeFeedAd.this;
                    // The presenter starts out with the loader's context. showAd later swaps in
                    // the showing Activity.
                    baiduNativeFeedAd.presenter = new BaiduNativeAd4(baiduNativeFeedAd.context, BaiduNativeFeedAd.this.nativeResponse, BaiduNativeFeedAd.this.listener);
                    ((XAdNativeResponse) BaiduNativeFeedAd.this.nativeResponse).preloadVideoMaterial();
                    // The listener is notified only after the presenter exists and video
                    // preloading has started, so a show triggered from onAdLoaded finds a
                    // presenter.
                    if (BaiduNativeFeedAd.this.listener != null) {
                        BaiduNativeFeedAd.this.listener.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145990L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // This is the empty-result path: an error is recorded and the next source is
                // tried, and nativeResponse keeps any earlier value.
                BaiduNativeFeedAd.this.recordError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                BaiduNativeFeedAd.this.callNextAd();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145990L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.info(BaiduNativeFeedAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145990L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.info(BaiduNativeFeedAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145990L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145999L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        AdCallback3 adSession = this.session;
        if (adSession != null && adSession.getContainer() != null) {
            AdData2 adPresenter = this.presenter;
            // If presenter is null, listener wrapping is skipped but notifyShown still runs.
            if (adPresenter != null) {
                // Only BaiduNativeAd4 presenters receive the Activity. Other presenter types keep
                // whatever context they already had.
                if (adPresenter instanceof BaiduNativeAd4) {
                    ((BaiduNativeAd4) adPresenter).setContext(activity);
                }
                // The wrapper forwards events to the original listener. It also hooks onAdShow so
                // the SDK learns this bid won.
                this.presenter.setListener(new CompositeAdListener(this.listener, null) {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        // The original listener's onAdShow runs first, before biddingSuccess is
                        // sent.
                        super.onAdShow();
                        // biddingSuccess is sent only when the status check passes and a response
                        // exists. It reports the response's own eCPM level as the winning price.
                        if (BaiduNativeFeedAd.this.isStatusOk() && BaiduNativeFeedAd.this.nativeResponse != null) {
                            AppLog.debugChunked(BaiduNativeFeedAd.this.logTag,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeFeedAd.this.getController().getVendorName()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + BaiduNativeFeedAd.this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + BaiduNativeFeedAd.this.nativeResponse.getECPMLevel());
                            BaiduNativeFeedAd.this.nativeResponse.biddingSuccess(BaiduNativeFeedAd.this.nativeResponse.getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145996L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
            // notifyShown is called right after the listener is set, without waiting for the SDK's
            // own show callback.
            notifyShown();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145999L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This failure path runs when no session or container is available. It logs, records the
        // error and moves to the next source.
        AppLog.error(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        recordError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        callNextAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145999L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads an internal field of the SDK response by reflection
    @Override
    public Object createSdkInstance() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Returns the value of a named field inside nativeResponse. Nothing is caught here, so any
        // reflection failure propagates to the caller under throws Throwable.
        Object instance = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145999L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    public void reportBiddingFailure(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The superclass handling always runs, even when no response was ever loaded.
        super.reportBiddingFailure(adLoader);
        // If no ad was loaded, there is no SDK response to tell about the loss.
        if (this.nativeResponse != null) {
            // The price description and report map are built once, then used for both the log line
            // and biddingFail.
            String describePrice = describePrice();
            HashMap buildReportMap = buildReportMap(adLoader);
            AppLog.debugChunked(this.logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getVendorName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + describePrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildReportMap.toString());
            // Passes the loss price and the map built from the given adLoader to the SDK response.
            this.nativeResponse.biddingFail(describePrice, buildReportMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145999L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
