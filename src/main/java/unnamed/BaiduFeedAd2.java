/*
 * Loads one Baidu feed ad, turns it into a displayable ad object and reports bidding results back
 * to the Baidu response. loadAd sends an asynchronous request. Its callback stores the first
 * response, sets the eCPM when isStatusOk is true, builds a BaiduNativeAd2 and tells the listener.
 * showAd only does useful work after a successful load: it binds the activity and wraps the
 * listener so that a shown ad reports a bidding win. notifyBiddingFailed reports a loss through
 * the same stored nativeResponse, which is the state that the load, show and bidding paths share.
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

public class BaiduFeedAd2 extends EcpmAdLoader {

    /**
     * Built in the constructor from this.placementId, so it must come after the super call that
     * receives placementId.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad runs; each successful load replaces it with the first item of the
     * returned list.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd2(Context context, AdBaseController controller,
                        PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener,
                        AdCallback3 adSession, String placementId) {
        super(context, controller, positionConfigItem, adListener, adSession, placementId);
        nativeManager = new BaiduNativeManager(context, this.placementId);
    }

    @Override
    public boolean isBiddingEnabled() {
        return super.isBiddingEnabled();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAd() {
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is applied again on every request, just before the load call.
        nativeManager.setAppSid(AppManager.getAppConfig().getAccountCount());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNoAd(int code, String message) {
                String errorMessage = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.error(getLogTagNoAd(), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                recordNoAdError(errorMessage);
                runAdFailed();
            }

            @Override
            public void onNativeFail(int code, String message) {
                String errorMessage = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.error(getLogTagLoadFail(), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                recordError(errorMessage);
                runAdFailedNative();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AppLog.info(getLogTagLoaded(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a load failure; the return keeps list.get(0) from
                // throwing on an empty list.
                if (list == null || list.size() == 0) {
                    recordLoadError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    runLoadFailed();
                    return;
                }
                // Only the first response is kept; any further items in the list are ignored.
                NativeResponse nativeResponse = list.get(0);
                setNativeResponse(nativeResponse);
                // The price is applied only when isStatusOk holds; the SDK's ECPM level string
                // goes through parsePrice before setEcpm.
                if (isStatusOk()) {
                    double realECPM = parsePrice(getNativeResponse().getECPMLevel());
                    applyEcpm(realECPM);
                }
                AdData2 presenter = new BaiduNativeAd2(getContext(), getNativeResponse(), getAdContainer());
                setAdEntity(presenter);
                // getAdContainerCheck and getAdContainerLoaded both return listener, so this only
                // null-checks the listener before signalling the load.
                if (getAdContainerCheck() != null) {
                    getAdContainerLoaded().onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLog.info(getLogTagVideoOk(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLog.error(getLogTagVideoFail(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {

            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // If no load succeeded, adEntity is null and nothing is bound, but finishShow still runs.
        if (adEntity != null) {
            if (adEntity instanceof BaiduNativeAd2) {
                BaiduNativeAd2 baiduNativeAd = (BaiduNativeAd2) adEntity;
                // The showing activity replaces the context given at construction for the native
                // ad.
                baiduNativeAd.setContext(activity);
            }
            // The wrapper forwards every event to the original listener; on show it also reports a
            // bidding win, passing the same ECPM level back to the response.
            adEntity.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onAdShow() {
                    super.onAdShow();
                    if (BaiduFeedAd2.this.isStatusOk() && getNativeResponse() != null) {
                        AppLog.debugChunked(getLogTag(), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd2.this.getAdPosition().getSlotId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getNativeResponse().getECPMLevel());
                        getNativeResponse().biddingSuccess(getNativeResponse().getECPMLevel());
                    }
                }
            });
        }
        finishShow();
    }

    @Override
    public Object createSdkInstance() throws Throwable {
        // Reads a field of the stored response by reflection, so it relies on onNativeLoad having
        // set nativeResponse first.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void notifyBiddingFailed(AdLoader othersBestAd) {
        // The superclass handling runs first; the loss reaches the SDK only when a response was
        // loaded.
        super.notifyBiddingFailed(othersBestAd);
        if (nativeResponse != null) {
            String price = describePrice();
            HashMap map = buildReportMap(othersBestAd);
            AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPosition().getSlotId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            // Sends the price string from describePrice along with the report map built from the
            // winning loader.
            nativeResponse.biddingFail(price, map);
        }
    }

    private NativeResponse getNativeResponse() {
        return this.nativeResponse;
    }

    private NativeResponse setNativeResponse(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
        return nativeResponse;
    }

    private Context getContext() {
        return this.context;
    }

    public String getPlacementId() {
        return this.placementId;
    }

    /**
     * Each log tag getter in this class returns the same logTag field.
     */
    public String getLogTag() {
        return this.logTag;
    }

    private String getLogTagLoadFail() {
        return this.logTag;
    }

    private String getLogTagVideoOk() {
        return this.logTag;
    }

    private String getLogTagNoAd() {
        return this.logTag;
    }

    private String getLogTagLoaded() {
        return this.logTag;
    }

    private String getLogTagVideoFail() {
        return this.logTag;
    }

    /**
     * runAdFailed, runAdFailedNative and runLoadFailed all end in runFailed; only the callback
     * that calls them differs.
     */
    private void runAdFailed() {
        runFailed();
    }

    private void runAdFailedNative() {
        runFailed();
    }

    /**
     * recordError, recordLoadError and recordNoAdError all pass their message unchanged to
     * logError.
     */
    public void recordError(String errorMessage) {
        logError(errorMessage);
    }

    private AdListener2 getAdContainer() {
        return listener;
    }

    private void recordLoadError(String errorMessage) {
        logError(errorMessage);
    }

    private void runLoadFailed() {
        runFailed();
    }

    private AdListener2 getAdContainerCheck() {
        return listener;
    }

    /**
     * Returns its argument so the call can be chained; showAd later reads the stored value.
     */
    private AdData2 setAdEntity(AdData2 adEntity) {
        this.adEntity = adEntity;
        return adEntity;
    }

    /**
     * The double from parsePrice is boxed to Double here before setEcpm.
     */
    public void applyEcpm(Double ecpm) {
        setEcpm(ecpm);
    }

    private AdListener2 getAdContainerLoaded() {
        return listener;
    }

    private void recordNoAdError(String errorMessage) {
        logError(errorMessage);
    }
}
