/*
 * Adapts the SDK's unified interstitial ad to the bid-source base class. prepareLoad creates the
 * SDK object in the shared interstitialAd field with a listener that records the bid price on
 * receive and forwards exposure, click and close events to the shared listener. showAd, the win
 * and loss notices, onDestroy and getAdJson all act on that same field, so prepareLoad must run
 * first. The first four do nothing while the field is null, but getAdJson throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class InterstitialAdWrapper extends RewardVideoBidSource {

    private UnifiedInterstitialAD interstitialAd;

    public InterstitialAdWrapper(Context context, AdBaseController adController, PositionConfigBean.PositionConfigItem
            adSlot, AdListener2 adListener, AdCallback3 adSession, String adType) {
        super(context, adController, adSlot, adListener, adSession, adType);
    }

    @Override
    public void prepareLoad() {
        // The SDK object needs an Activity, so without one the load ends at once: the slot is
        // marked finished and a failure is reported, so the caller does not wait on a callback
        // that will never come.
        if (getActivity() == null) {
            String errMsg = StringCipher.decode(new byte[]{}, new byte[]{});
            AppLog.info(tag, errMsg);
            markFinished();
            reportFailure(errMsg);
            if (AppManager.getAppConfig().isDebugMode()) {
                Toast.makeText(context, StringCipher.decode(new byte[]{}, new byte[]{}) + slotIndex + " " + errMsg,
                        Toast.LENGTH_SHORT).show();
            }
            return;
        }
        final UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                AppLog.info(tag, StringCipher.decode(new byte[]{}, new byte[]{}));
                // The price and extras are stored before loaded is set and onAdLoaded fires, so
                // the listener already sees the bid price when it is told the ad is ready.
                setBidPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                handleExtras(interstitialAd.getExtraInfo());
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                //视频素材缓存成功
            }

            @Override
            public void onNoAD(AdError error) {
                String errMsg = StringCipher.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg();
                AppLog.info(tag, errMsg);
                // A bid result with an empty string and zero price is sent before the slot is
                // marked finished and the error code and message are reported.
                requestBidUrl("", 0, 3);
                markFinished();
                reportFailure(error.getErrorCode() + StringCipher.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                //广告页面打开时的回调
            }

            @Override
            public void onADExposure() {
                AppLog.info(tag, StringCipher.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onADLeftApplication() {
                //广告点击离开应用时的回调
            }

            @Override
            public void onADClicked() {
                AppLog.info(tag, StringCipher.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                AppLog.info(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
                //渲染成功回调
            }

            @Override
            public void onRenderFail() {
                //渲染失败回调
            }
        };
        Activity activity = getActivity();
        // With an empty positionId the shorter constructor is used; otherwise positionId is passed
        // together with a null fourth argument.
        if (TextUtils.isEmpty(positionId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, appId, adListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, appId, adListener, null, positionId);
        }
        // Video options are set before loading and set again in showAd, so a muteMode change
        // between load and show still takes effect.
        applyVideoOption();
        interstitialAd.loadAD();
    }

    @Override
    public boolean isAvailable() {
        // Returns true in every case, even before onADReceive has set loaded.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
    }

    private void applyVideoOption() {
        // A muteMode of 0 leaves the SDK's own video settings untouched. A value of 1 mutes both
        // autoplay and the detail page. Any other nonzero value unmutes both, so 2 gives muted =
        // false.
        if (interstitialAd != null && muteMode != 0) {
            boolean muted = muteMode == 1;
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAd.setVideoOption(option);
        }
    }

    @Override
    public void sendBidUrl(String res, int winPrice) {
        if (interstitialAd != null) {
            AppLog.debugChunked(tag, StringCipher.decode(new byte[]{}, new byte[]{}) + getSession().getSessionId()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + appId
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + res
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + winPrice);
            // The winning price, a fixed second argument of 1 and res are passed through unchanged
            // to the SDK's loss notice.
            interstitialAd.sendLossNotification(winPrice, 1, res);
        }
    }

    @Override
    public void onDestroy() {
        // Base-class cleanup runs first, then the SDK object is released if it was ever created.
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void sendWinNotice() {
        if (interstitialAd != null) {
            // The price comes from the inherited winPrice field, not from a parameter.
            interstitialAd.sendWinNotification(winPrice);
        }
    }

    @Override
    public Object getAdInfoJson() throws Throwable {
        return getAdJson();
    }

    public JSONObject getAdJson() throws Throwable {
        // Follows a chain of eight private fields. The first is read from the grandparent class of
        // the SDK object, and the last two from each object's superclass. A null link, a missing
        // field or a final value that is not a JSONObject throws, and getAdInfoJson passes that on
        // to its caller.
        Object obj1 = ReflectionUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(),
                StringCipher.decode(new byte[]{}, new byte[]{}));
        Object obj2 = ReflectionUtils.getFieldValue(obj1, obj1.getClass(), StringCipher.decode(new byte[]{}, new byte[]{}));
        Object obj3 = ReflectionUtils.getFieldValue(obj2, obj2.getClass(), StringCipher.decode(new byte[]{}, new byte[]{}));
        Object obj4 = ReflectionUtils.getFieldValue(obj3, obj3.getClass(), StringCipher.decode(new byte[]{}, new byte[]{}));
        Object obj5 = ReflectionUtils.getFieldValue(obj4, obj4.getClass(), StringCipher.decode(new byte[]{}, new byte[]{}));
        Object obj6 = ReflectionUtils.getFieldValue(obj5, obj5.getClass(), StringCipher.decode(new byte[]{}, new byte[]{}));
        Object obj7 = ReflectionUtils.getFieldValue(obj6, obj6.getClass().getSuperclass(), StringCipher.decode(new byte[]{}, new byte[]{}));
        Object obj8 = ReflectionUtils.getFieldValue(obj7, obj7.getClass().getSuperclass(), StringCipher.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) obj8;
    }

}
