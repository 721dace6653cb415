/*
 * Loads one banner from the com.qq.e unified banner SDK for a bidding slot, passes its price and
 * extras back to the base class, and later places the view in the ad container. prepareLoad must
 * run first. It builds the UnifiedBannerView, whose SDK callbacks record the bid, forward show,
 * click and close events to the shared adListener, and report a failure once. The bannerView field
 * is shared by attachBanner, the win and loss notices, destroyAd and extractBannerJson. The first
 * four skip their work while it is null, whereas extractBannerJson dereferences it directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class GdtBannerAdapter extends RewardVideoBidSource {

    /**
     * Created only in prepareLoad; it is null until then, and destroyAd does not clear it.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set by the first onNoAD and never reset in this class, so any later no-ad callback on this
     * instance is only logged.
     */
    private boolean loadFailed;

    public GdtBannerAdapter(Context context, AdBaseController controller,
                            PositionConfigBean.PositionConfigItem item, AdListener2 listener,
                            AdCallback3 session, String adName) {
        super(context, controller, item, listener, session, adName);
    }

    @Override
    public void prepareLoad() {
        // Without an activity no view can be built, so load state is cleared and the error is
        // reported before returning; the toast appears only in debug mode.
        if (getActivity() == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(tag, error);
            clearLoadState();
            reportError(error);
            if (AppManager.getAppConfig().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + adName + " " + error, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedBannerADListener listener = new UnifiedBannerADListener() {

            @Override
            public void onADReceive() {
                // The eCPM and its level are stored before onLoadSuccess runs, so the base class
                // already holds the bid when it learns the load finished.
                setBidPrice(getBannerView().getECPM(), getBannerView().getECPMLevel());
                handleExtras(getBannerView().getExtraInfo());
                onLoadSuccess();
            }

            @Override
            public void onADExposure() {
                // Show, close and click each check, then call the same adListener, so a null
                // listener quietly drops the event.
                if (getExposureListener() != null) {
                    getExposureCallback().onAdShow();
                }
            }

            @Override
            public void onADClosed() {
                if (getCloseListener() != null) {
                    getCloseCallback().onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (getClickListener() != null) {
                    getClickCallback().onAdClicked();
                }
            }

            // Leaving the application is not forwarded to anyone.
            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onNoAD(AdError error) {
                AppLog.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode());
                // Report the failure only once
                if (!getLoadFailed()) {
                    // Sends an empty bid url and resets load state before reporting the error
                    // string, which is built as error code, a separator and the SDK message.
                    requestBidUrl("", 0, 3);
                    resetLoadState();
                    notifyError(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                    setLoadFailed(true);
                }
            }
        };
        Activity activity = getActivity();
        // TextUtils.isEmpty treats both null and "" as empty; only a non-empty token selects the
        // constructor that passes it, with null as the fourth argument.
        if (TextUtils.isEmpty(token)) {
            bannerView = new UnifiedBannerView(activity, positionId, listener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, listener, null, token);
        }
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    @Override
    public void attachBanner(Activity activity) {
        if (bannerView != null) {
            // addView throws IllegalStateException for a view that already has a parent, so this
            // check also stops a repeated call from adding the banner twice; with no container,
            // nothing happens.
            if (adContainer != null && adContainer.getContainer() != null && bannerView.getParent() == null) {
                adContainer.getContainer().addView(bannerView);
                // Passes destroyAd as the callback the helper runs for this container and banner
                // view.
                RemoveListenerHelper.attachRemoveListener(adContainer.getContainer(), bannerView, this::destroyAd);
            }
        }
    }

    @Override
    public void sendBidUrl(String url, int reason) {
        if (bannerView != null) {
            // Logs the vendor name, position id, url and reason, then hands the reason and url to
            // the SDK loss notice.
            AppLog.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getVendorName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
            bannerView.sendLossNotification(reason, 1, url);
        }
    }

    @Override
    public void sendWinNotice() {
        if (bannerView != null) {
            // Sends the inherited winPrice; nothing is sent when no view was built.
            bannerView.sendWinNotification(winPrice);
        }
    }

    @Override
    public void destroyAd() {
        // Base cleanup runs first, and the SDK view is destroyed only if one exists.
        super.destroyAd();
        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public Object getBannerInfo() throws Throwable {
        // Any reflection failure in the extraction propagates as the declared Throwable.
        return extractBannerJson();
    }

    @Override
    public boolean isAvailable() {
        // Reports availability unconditionally, whether or not a banner has loaded.
        return true;
    }

    private UnifiedBannerView getBannerView() {
        return bannerView;
    }

    /**
     * All of these accessors return the same inherited adListener and differ only in name.
     */
    private AdListener2 getLoadCallback() {
        return adListener;
    }

    private AdListener2 getExposureCallback() {
        return adListener;
    }

    private void resetLoadState() {
        clearLoadState();
    }

    public void notifyError(String error) {
        reportError(error);
    }

    private AdListener2 getCloseCallback() {
        return adListener;
    }

    private boolean getLoadFailed() {
        return loadFailed;
    }

    private void setLoadFailed(boolean failed) {
        this.loadFailed = failed;
    }

    private AdListener2 getClickCallback() {
        return adListener;
    }

    private AdListener2 getExposureListener() {
        return adListener;
    }

    private AdListener2 getCloseListener() {
        return adListener;
    }

    private AdListener2 getClickListener() {
        return adListener;
    }

    private AdListener2 getLoadListener() {
        return adListener;
    }

    // Walks the SDK's private fields down to the ad's JSON payload
    public JSONObject extractBannerJson() throws Throwable {
        // Each step reads one named field. Where that field is declared in an ancestor, the lookup
        // class is the superclass or grandparent of the object's runtime class.
        Object delegate = ReflectionUtils.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Here the declaring class is two levels above the delegate's runtime type.
        Object baseDelegate = ReflectionUtils.getFieldValue(delegate, delegate.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerAd = ReflectionUtils.getFieldValue(baseDelegate, baseDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adAdapter = ReflectionUtils.getFieldValue(innerAd, innerAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adapterImpl = ReflectionUtils.getFieldValue(adAdapter, adAdapter.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adCore = ReflectionUtils.getFieldValue(adapterImpl, adapterImpl.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adResponse = ReflectionUtils.getFieldValue(adCore, adCore.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object responseData = ReflectionUtils.getFieldValue(adResponse, adResponse.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfo = ReflectionUtils.getFieldValue(responseData, responseData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last value is cast to JSONObject; a null at any earlier link makes the next getClass
        // call throw NullPointerException.
        return (JSONObject) ReflectionUtils.getFieldValue(adInfo, adInfo.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
