/*
 * Loads one Baidu native feed ad and hands it to the shared ad-loading flow as a bidding-capable
 * loader. loadAd sends the request, and the SDK listener stores the first returned response, sets
 * a bidding price from its eCPM level, wraps it in a BaiduNativeAd2 presenter and tells the
 * listener the ad loaded. Empty results, failures and no-fill all record an error and call
 * notifyFailed. showAd then attaches a show listener that reports a bidding win.
 * reportBiddingFailure reports a loss on the same stored response, so both depend on a load having
 * succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 信息流广告加载器
 */
public class NativeFeedAdLoader extends EcpmAdLoader {

    /**
     * Built once in the constructor from this.appSid, which the super constructor has already set,
     * and reused for every request.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Stays null until onNativeLoad gets a non-empty list, and is replaced on each later
     * successful load; the show, bidding and reflection paths all read this field.
     */
    private NativeResponse nativeResponse;

    public NativeFeedAdLoader(final Context context, final AdBaseController controller, final PositionConfigBean.PositionConfigItem positionConfig, final AdListener2 adConfig, final AdCallback3 adSession,
                              final String appSid) {
        super(context, controller, positionConfig, adConfig, adSession, appSid);
        // Must come after super(...) because it reads the inherited appSid field.
        baiduNativeManager = new BaiduNativeManager(context, this.appSid);
    }

    @Override
    public boolean isBiddingEnabled() {

        return super.isBiddingEnabled();
    }

    @Override
    public AdSourceType getAdSourceType() {

        return AdSourceType.INTERACTION;
    }

    @Override
    public void loadAd() {

        final RequestParameters requestParameters = buildRequestParameters().build();
        // Before each request, the manager's app id is replaced with the value from the app-wide
        // config, so the id given at construction only covers the manager's creation.
        baiduNativeManager.setAppSid(AppManager.getAppConfig().getAccountCount());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // The static helpers below give this anonymous listener access to the loader's
                // fields and methods; each just reads a field or forwards one call.
                AppLog.info(getLogTagForLoaded(NativeFeedAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                // A null list and an empty list are handled the same way: record the error, notify
                // failure and return before any state is touched.
                if (null == list || list.size() == 0) {
                    callRecordLoadError(NativeFeedAdLoader.this, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    callNotifyFailedOnEmpty(NativeFeedAdLoader.this);
                    return;
                }
                // Only the first response is kept; any further entries in the list are dropped.
                setNativeResponse(NativeFeedAdLoader.this, list.get(0));
                // The price is parsed from the response's eCPM level and set only when
                // isStatusOk() is true; otherwise the bidding price stays unchanged.
                if (isStatusOk()) {
                    double price = parsePrice(getNativeResponse(NativeFeedAdLoader.this).getECPMLevel());
                    applyEcpmPrice(NativeFeedAdLoader.this, price);
                }
                // The presenter is set before onAdLoaded fires, so a listener that reacts by
                // showing the ad already finds adPresenter in place.
                setAdPresenter(NativeFeedAdLoader.this, new BaiduNativeAd2(getContext(NativeFeedAdLoader.this), getNativeResponse(NativeFeedAdLoader.this), getAdConfig(NativeFeedAdLoader.this)));
                // getAdConfigForNull and getAdConfigForLoaded both return adConfig; a null
                // adConfig just skips the load notification.
                if (null != getAdConfigForNull(NativeFeedAdLoader.this)) {
                    getAdConfigForLoaded(NativeFeedAdLoader.this).onAdLoaded();
                }
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // The message is the numeric code, a separator and the SDK text, and it is used
                // both for the log and for recordError.
                String errorMessage = errorCode + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message;
                AppLog.error(getLogTagForFail(NativeFeedAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}) + errorMessage);
                callRecordError(NativeFeedAdLoader.this, errorMessage);
                callNotifyFailedOnRetry(NativeFeedAdLoader.this);
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                String errorMessage = errorCode + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message;
                AppLog.error(getLogTagForNoAd(NativeFeedAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}) + errorMessage);
                callRecordNoAdError(NativeFeedAdLoader.this, errorMessage);
                callNotifyFailed(NativeFeedAdLoader.this);
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Video download results are only logged and do not change the load state.
                AppLog.info(getLogTagForVideoOk(NativeFeedAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLog.error(getLogTagForVideoFail(NativeFeedAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        AdData2 presenter = adPresenter;
        if (null != presenter) {
            // Only a BaiduNativeAd2 presenter gets the showing Activity as its context, replacing
            // the Context it was built with at load time.
            if (presenter instanceof BaiduNativeAd2) {
                BaiduNativeAd2 ad = (BaiduNativeAd2) presenter;
                ad.setContext(activity);
            }
            // The wrapper forwards events to adConfig through CompositeAdListener, with null as
            // its second argument, and adds the bidding-win report on show.
            adPresenter.setListener(new CompositeAdListener(adConfig, null) {

                @Override
                public void onAdShow() {
                    // super runs first, so adConfig hears about the show even when no bidding
                    // report follows.
                    super.onAdShow();
                    if (NativeFeedAdLoader.this.isStatusOk() && getNativeResponse(NativeFeedAdLoader.this) != null) {
                        AppLog.debugChunked(getLogTagForShow(NativeFeedAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{})
                                + NativeFeedAdLoader.this.getSourceInfo().getName()
                                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + getAppSid(NativeFeedAdLoader.this)
                                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + getNativeResponse(NativeFeedAdLoader.this).getECPMLevel());
                        // The win is reported with the response's own eCPM level as the price.
                        getNativeResponse(NativeFeedAdLoader.this).biddingSuccess(getNativeResponse(NativeFeedAdLoader.this).getECPMLevel());
                    }
                }
            });
        }
        // Runs whether or not a presenter exists, so the base class handles the case where nothing
        // is loaded.
        doShowAd(activity);
    }

    /**
     * Reads a private field of the loaded native response by reflection.
     */
    @Override
    public Object createSdkInstance() throws Throwable {
        // Reads from the response stored by onNativeLoad; any reflection failure is passed to the
        // caller through the Throwable clause.
        Object o = ReflectUtils.reflect(nativeResponse).field(StringCipher.decrypt(new byte[]{}, new byte[]{})).get();
        return o;
    }

    @Override
    public void reportBiddingFailure(AdLoader failedLoader) {
        // The base class is told first; the SDK loss report below only happens once a response has
        // been loaded.
        super.reportBiddingFailure(failedLoader);
        if (nativeResponse != null) {
            String ecpm = describePrice();
            // Details of the winning loader, from buildReportMap, go to the SDK with the price
            // text from describePrice.
            HashMap biddingInfo = buildReportMap(failedLoader);
            AppLog.debugChunked(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + getSourceInfo().getName()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + appSid
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + ecpm
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + biddingInfo.toString());
            nativeResponse.biddingFail(ecpm, biddingInfo);
        }
    }

    public static String getLogTagForLoaded(NativeFeedAdLoader nativeFeedAdLoader) {
        String str = nativeFeedAdLoader.logTag;
        return str;
    }

    public static String getLogTagForVideoFail(NativeFeedAdLoader nativeFeedAdLoader) {
        String str = nativeFeedAdLoader.logTag;
        return str;
    }

    /**
     * Returns null before the first successful load; callers check isStatusOk() and null before
     * using it.
     */
    public static NativeResponse getNativeResponse(NativeFeedAdLoader nativeFeedAdLoader) {
        NativeResponse nativeResponse = nativeFeedAdLoader.nativeResponse;
        return nativeResponse;
    }

    public static void callRecordLoadError(NativeFeedAdLoader nativeFeedAdLoader, String str) {
        nativeFeedAdLoader.recordError(str);
    }

    /**
     * Returns its argument so callers can assign and use the value in one expression.
     */
    public static NativeResponse setNativeResponse(NativeFeedAdLoader nativeFeedAdLoader, NativeResponse arg) {
        nativeFeedAdLoader.nativeResponse = arg;
        return arg;
    }

    public static void callNotifyFailedOnEmpty(NativeFeedAdLoader nativeFeedAdLoader) {
        nativeFeedAdLoader.notifyFailed();
    }

    public static void callRecordNoAdError(NativeFeedAdLoader nativeFeedAdLoader, String str) {
        nativeFeedAdLoader.recordError(str);
    }

    /**
     * Sets the presenter that showAd later reads and wraps.
     */
    public static AdData2 setAdPresenter(NativeFeedAdLoader nativeFeedAdLoader, AdData2 arg) {
        nativeFeedAdLoader.adPresenter = arg;
        return arg;
    }

    public static String getAppSid(NativeFeedAdLoader nativeFeedAdLoader) {
        String str = nativeFeedAdLoader.appSid;
        return str;
    }

    public static Context getContext(NativeFeedAdLoader nativeFeedAdLoader) {
        Context context = nativeFeedAdLoader.context;
        return context;
    }

    public static AdListener2 getAdConfig(NativeFeedAdLoader nativeFeedAdLoader) {
        AdListener2 adListener2 = nativeFeedAdLoader.adConfig;
        return adListener2;
    }

    public static void callNotifyFailedOnRetry(NativeFeedAdLoader nativeFeedAdLoader) {
        nativeFeedAdLoader.notifyFailed();
    }

    /**
     * callNotifyFailed, callNotifyFailedOnEmpty and callNotifyFailedOnRetry all make the same
     * notifyFailed call.
     */
    public static void callNotifyFailed(NativeFeedAdLoader nativeFeedAdLoader) {
        nativeFeedAdLoader.notifyFailed();
    }

    public static void callRecordError(NativeFeedAdLoader nativeFeedAdLoader, String str) {
        nativeFeedAdLoader.recordError(str);
    }

    public static String getLogTagForFail(NativeFeedAdLoader nativeFeedAdLoader) {
        String str = nativeFeedAdLoader.logTag;
        return str;
    }

    public static AdListener2 getAdConfigForNull(NativeFeedAdLoader nativeFeedAdLoader) {
        AdListener2 adListener2 = nativeFeedAdLoader.adConfig;
        return adListener2;
    }

    public static String getLogTagForVideoOk(NativeFeedAdLoader nativeFeedAdLoader) {
        String str = nativeFeedAdLoader.logTag;
        return str;
    }

    public static String getLogTagForNoAd(NativeFeedAdLoader nativeFeedAdLoader) {
        String str = nativeFeedAdLoader.logTag;
        return str;
    }

    /**
     * Takes a boxed Double, so the primitive price from onNativeLoad is autoboxed on the way in.
     */
    public static void applyEcpmPrice(NativeFeedAdLoader nativeFeedAdLoader, Double price) {
        nativeFeedAdLoader.setBiddingPrice(price);
    }

    public static AdListener2 getAdConfigForLoaded(NativeFeedAdLoader nativeFeedAdLoader) {
        AdListener2 adListener2 = nativeFeedAdLoader.adConfig;
        return adListener2;
    }

    /**
     * Like the other getLogTagFor helpers, it returns the same logTag field.
     */
    public static String getLogTagForShow(NativeFeedAdLoader nativeFeedAdLoader) {
        String str = nativeFeedAdLoader.logTag;
        return str;
    }
}
