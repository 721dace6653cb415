/*
 * Adapts a full-screen interstitial video from the com.qq.e ads library to the
 * RewardVideoBidSource bidding flow. prepareLoad builds the library object against the current
 * Activity, applies the mute option and starts loading. InterstitialListener then records the bid
 * price, marks the source loaded and forwards show, click, video-finish and close events to
 * adListener. The interstitialAd field is shared state: showAd, sendWinNotice, sendBidUrl and
 * destroy do nothing until prepareLoad has created it. extractExtraJson reads library-internal
 * data by reflection for reporting.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 广点通插屏 - 视频
 *
 */
public class GdtInterstitialAd extends RewardVideoBidSource {
    /**
     * Null until prepareLoad runs with an Activity available; the methods below check it before
     * use, except extractExtraJson and the listener callbacks.
     */
    private UnifiedInterstitialAD interstitialAd;

   public GdtInterstitialAd(
            Context context,
            AdBaseController controller,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 adListener,
            AdCallback3 session,
            String logPrefix
    ) {
        super(context, controller, positionConfigItem, adListener, session, logPrefix);
    }

    @Override
    public void prepareLoad() {
        // The library object is built from an Activity, so without one the load fails at once and
        // the failure is logged and reported.
        if (getActivity() == null) {
            String errorMessage = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
            AppLog.info(tag, errorMessage);
            onLoadFailed();
            reportError(errorMessage);
            // The toast appears only in debug mode and includes this source's priority.
            if (AppManager.getAppConfig().isDebugMode()) {
                Toast.makeText(context, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + priority + " " + errorMessage, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        InterstitialListener listener = new InterstitialListener();
        Activity activity = getActivity();
        // An empty or null positionId uses the three-argument constructor; otherwise the
        // five-argument form passes null as its fourth argument and adds positionId.
        if (TextUtils.isEmpty(positionId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, placementId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, placementId, listener, null, positionId);
        }
        // The video option is set before loadFullScreenAD is called, so it is already in place
        // when loading starts.
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
    }

    private void applyVideoOption() {
        if (interstitialAd != null) {
            // 0 为默认，不设置；1 为静音播放
            if (videoMuteMode != 0) {
                // Any nonzero value other than 1 gives muted == false, so the video is explicitly
                // unmuted; for example, videoMuteMode 2 sets both auto-play and detail page to
                // unmuted.
                boolean muted = videoMuteMode == 1;
                VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(muted)
                        .setDetailPageMuted(muted)
                        .build();
                interstitialAd.setVideoOption(option);
            }
        }
    }

    @Override
    public void sendBidUrl(String url, int price) {
        // This is a no-op before prepareLoad. The price and url are logged and then passed
        // unchanged to the loss notification.
        if (interstitialAd != null) {
            AppLog.debugChunked(tag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + getController().getVendorName() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placementId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + url + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + price);
            interstitialAd.sendLossNotification(price, 1, url);
        }
    }

    @Override
    public boolean isAvailable() {
        // Returns true whether or not a load has succeeded, so callers must rely on the loaded
        // flag or callbacks instead.
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialAd != null) {
            // Shows on the Activity passed here, which may differ from the one used to build the
            // ad.
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public void sendWinNotice() {
        if (interstitialAd != null) {
            // winPrice is kept by the superclass.
            interstitialAd.sendWinNotification(winPrice);
        }
    }

    @Override
    public void destroy() {
        // Superclass teardown runs first, then the library object is released.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public Object getReportJson() throws Throwable {
        // Any reflection failure propagates to the caller as a Throwable.
        return extractExtraJson();
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reports the REWARD_VIDEO source type even though the ad is loaded as an interstitial.
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * 通过反射获取广点通插屏广告内部的 JSON 数据
     *
     * @return JSON 数据
     * @throws Throwable 反射异常
     */
    public JSONObject extractExtraJson() throws Throwable {
        // Walks five private fields in turn: first on the grandparent class of the ad's runtime
        // class, then on each intermediate object's own class, and for the last one on the
        // superclass. This throws if interstitialAd is null or if any step yields null.
        Object baseImpl = ReflectionUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        Object innerImpl = ReflectionUtils.getFieldValue(baseImpl, baseImpl.getClass(), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        Object innerHolder = ReflectionUtils.getFieldValue(innerImpl, innerImpl.getClass(), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        Object dataHolder = ReflectionUtils.getFieldValue(innerHolder, innerHolder.getClass(), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectionUtils.getFieldValue(dataHolder, dataHolder.getClass().getSuperclass(), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * On success the library calls onADReceive; on failure it calls onNoAD.
     */
    private class InterstitialListener implements UnifiedInterstitialADListener {
        @Override
        public void onADReceive() {
            AppLog.info(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            // The eCPM and its level are recorded before loaded is set and onAdLoaded fires, so
            // listeners already see the bid.
            setBidPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
            handleExtras(interstitialAd.getExtraInfo());
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            // The media listener is attached only after the ad is received, so video events from
            // before that point are not observed.
            interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoInit() {
                    AppLog.info(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoLoading() {
                    AppLog.info(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoReady(long l) {
                    AppLog.info(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l);
                }

                @Override
                public void onVideoStart() {
                    AppLog.info(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoPause() {
                    AppLog.info(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoComplete() {
                    AppLog.info(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // onVideoFinish is forwarded only when playback completes, not on error or
                        // pause.
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    AppLog.info(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + (adError != null ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                }

                @Override
                public void onVideoPageOpen() {
                    AppLog.info(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoPageClose() {
                    AppLog.info(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            });
        }

        @Override
        public void onADExposure() {
            AppLog.info(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onAdShow();
            }
        }

        @Override
        public void onADClicked() {
            AppLog.info(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public void onADClosed() {
            AppLog.info(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                // Every close reports the reward as finished before the close, whether or not the
                // video completed.
                adListener.onRewardFinish();
                adListener.onAdClosed();
            }
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onADOpened() {
            AppLog.info(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onVideoCached() {
            AppLog.info(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onNoAD(AdError adError) {
            // A bid-url request goes out with an empty url and a price of 0 before the source is
            // marked as failed.
            requestBidUrl("", 0, 3);
            AppLog.info(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            onLoadFailed();
            // adError is used without a null check here, unlike onVideoError.
            reportError(adError.getErrorCode() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
        }

        @Override
        public void onRenderSuccess() {
        }

        @Override
        public void onRenderFail() {
        }
    }
}
