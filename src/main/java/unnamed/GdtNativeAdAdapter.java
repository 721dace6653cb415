/*
 * Loads one native ad through the Tencent ad SDK's NativeUnifiedAD and feeds it into the
 * RewardVideoBidSource bidding flow. prepareLoad runs first. Its listener stores the first
 * returned NativeUnifiedADData in adData, sets the bid from its eCPM, wraps it as presenter, marks
 * the adapter loaded and notifies the listener. The notice, resume, destroy and app-info methods
 * skip their SDK calls while adData is null, but readAppInfo needs it set. The static helpers give
 * the anonymous listener access to the adapter's fields and methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.pack.view.style.NativeAdStyle29;

import java.util.List;

import org.json.JSONObject;

/**
 * 广点通信息流广告适配器
 */
public class GdtNativeAdAdapter extends RewardVideoBidSource {

    /**
     * Holds the first ad from the latest successful load; it stays null until onADLoaded receives
     * a non-empty list.
     */
    private NativeUnifiedADData adData;

    public GdtNativeAdAdapter(
        Context context,
        AdBaseController controller,
        PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdCallback3 核心业务,
        String 流式广告的位置
    ) {

        super(context, controller, positionConfigItem, listener, 核心业务,
            流式广告的位置);
    }

    @Override
    public Object getExtraInfo3() throws Throwable {
        return readAppInfo();
    }

    @Override
    public void sendBidUrl(String requestId, int bidPrice) {
        // Reports a lost auction to the SDK, passing bidPrice, a fixed 1 and requestId, after
        // logging the session, placement, request and price.
        if (adData != null) {
            AppLog.debugChunked(logTag,
                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + getSession().getSessionId()
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placementId
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + requestId
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + bidPrice);
            adData.sendLossNotification(bidPrice, 1,
                requestId);
        }
    }

    @Override
    public void sendWinNotice() {
        if (adData != null) {
            // winPrice is inherited from the parent class.
            adData.sendWinNotification(winPrice);
        }
    }

    @Override
    public void prepareLoad() {
        NativeADUnifiedListener nativeADListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> nativeUnifiedADData) {
                // A null or empty list is handled like a failed load, so listeners get
                // onLoadFailed instead of onAdLoaded.
                if (nativeUnifiedADData == null || nativeUnifiedADData.isEmpty()) {
                    handleEmptyResult(GdtNativeAdAdapter.this);
                } else {
                    //对广告数据初始化
                    adData = nativeUnifiedADData.get(0);
                    // Only the first ad is used, and loadData(1) asks for one; its eCPM and eCPM
                    // level become this source's bid.
                    setBidPrice(adData.getECPM(), adData.getECPMLevel());

                    handleExtras(adData.getExtraInfo());

                    // The wrapper is built after adData is assigned, so presenter always wraps the
                    // current ad, and show() later drives it.
                    setNativeAd(GdtNativeAdAdapter.this, new NativeAdWrapper(adData, unitId,
                        getSession().getSessionId(), placementId, getCallback(GdtNativeAdAdapter.this)));
                    setLoaded(GdtNativeAdAdapter.this, true);
                    // Both helpers return the same listener field, so the null check covers the
                    // call.
                    if (getAdListener(GdtNativeAdAdapter.this) != null) {
                        getListener(GdtNativeAdAdapter.this).onAdLoaded();
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // On no fill, a bid report goes out with an empty id, price 0 and code 3. The
                // error is then logged, onLoadFailed fires, and onError receives the error code
                // joined to the message.
                requestBidUrl("", 0, 3);
                AppLog.error(getLogTag(GdtNativeAdAdapter.this),
                    lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                        + adError.getErrorMsg());
                handleLoadFailed(GdtNativeAdAdapter.this);
                reportError(GdtNativeAdAdapter.this, adError.getErrorCode()
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
        };
        // TextUtils.isEmpty treats null and "" alike, so either one selects the three-argument
        // constructor, and any other positionId is passed as the fourth argument.
        NativeUnifiedAD mAdManager = TextUtils.isEmpty(positionId)
            ? new NativeUnifiedAD(context, placementId, nativeADListener)
            : new NativeUnifiedAD(context, placementId, nativeADListener, positionId);
        mAdManager.loadData(1);
    }

    @Override
    public boolean isAvailable() {
        // Returns true whatever the load state.
        return true;
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public AdHolder wrapAdResponse(AdHolder adResponse) {
        // Only NativeAdStyle29 holders get the app details, and every holder is still passed to
        // the parent.
        if (adResponse instanceof NativeAdStyle29) {
            applyAppInfo((NativeAdStyle29) adResponse);
        }
        return super.wrapAdResponse(adResponse);
    }

    @Override
    public void show(Activity activity) {
        // With no presenter no listener is attached, but showPresenter still runs.
        if (presenter != null) {

            presenter.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

            });
        }
        showPresenter();
    }

    public void applyAppInfo(NativeAdStyle29 style) {
        // All four values come from getAppMiitInfo; if adData or that info is null, the style
        // keeps its current values.
        if (adData != null && adData.getAppMiitInfo() != null) {
            style.setVersionName(adData.getAppMiitInfo().getVersionName());
            style.setAuthorName(
                adData.getAppMiitInfo().getAuthorName());
            style.setPrivacyAgreement(
                adData.getAppMiitInfo().getPrivacyAgreement());
            style.setPermissionsUrl(
                adData.getAppMiitInfo().getPermissionsUrl());

        }
    }

    public JSONObject readAppInfo() throws Throwable {
        // Walks the SDK's internal objects by reflection down to a JSON object
        Object classObj = ReflectionUtils.getFieldValue(adData,
            adData.getClass(),
            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        Object nativeADDataRef = ReflectionUtils.getFieldValue(classObj,
            classObj.getClass(),
            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        // This field is looked up on the superclass of the intermediate object's runtime class,
        // not on that class itself.
        Object nativeADDataRef2 = ReflectionUtils.getFieldValue(nativeADDataRef,
            nativeADDataRef.getClass().getSuperclass(),
            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        // A non-JSONObject value throws ClassCastException here; nothing in this method catches,
        // so failures reach getExtraInfo3's caller.
        return  (JSONObject) nativeADDataRef2;
    }

    @Override
    public void onDestroy() {
        // The parent is torn down before the SDK ad is destroyed.
        super.onDestroy();
        if (adData != null) {
            adData.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adData != null) {
            adData.resume();
        }
    }

    /**
     * Each static setter returns the value it assigned.
     */
    public static AdData2 setNativeAd(
        GdtNativeAdAdapter x,
        AdData2 y) { return x.presenter = y; }

    public static AdListener2 getAdListener(GdtNativeAdAdapter adapter) {
        return adapter.listener;
    }

    public static NativeUnifiedADData
    getAdData(GdtNativeAdAdapter x) { return x.adData; }

    public static boolean setLoaded(
        GdtNativeAdAdapter x,
        boolean y) { return x.loaded = y; }

    public static AdListener2 getListener(
        GdtNativeAdAdapter adapter) {
        return adapter.listener;
    }

    public static void reportError(
        GdtNativeAdAdapter x,
        String y) { x.onError(y); }

    public static void handleLoadFailed(GdtNativeAdAdapter adapter) {
        adapter.onLoadFailed();
    }

    public static NativeUnifiedADData setAdDataValue(
        GdtNativeAdAdapter x,
        NativeUnifiedADData y) { return x.adData = y; }

    /**
     * Empty results and onNoAD both end in onLoadFailed, but only onNoAD also sends a bid report
     * and calls onError.
     */
    public static void handleEmptyResult(GdtNativeAdAdapter adapter) {
        adapter.onLoadFailed();
    }

    public static String getUnitId(GdtNativeAdAdapter x) { return x.unitId; }

    public static String getLogTag(GdtNativeAdAdapter x) { return x.logTag; }

    public static AdListener2 getCallback(
        GdtNativeAdAdapter adapter) {
        // The same listener field that getAdListener and getListener return; prepareLoad gives it
        // to NativeAdWrapper as the callback.
        return adapter.listener;
    }

    public static String getPlacementId(GdtNativeAdAdapter x) { return x.placementId; }
}
