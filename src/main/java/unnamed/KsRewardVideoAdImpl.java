/*
 * Loads one reward video ad through the SDK load manager once runWhenReady lets it run, and keeps
 * the first ad from the result. It later shows that ad in an Activity, with a listener that passes
 * click, reward, playback and dismiss events to the owning listener. Loading must come first:
 * showAd plays only when a load has stored an ad the SDK still reports as enabled, and otherwise
 * it reports a show failure. Around playback, a tracker rule keyed by placementKey is added right
 * before showing and removed when play starts or fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KsRewardVideoAdImpl extends KsBiddingAd {

    /**
     * Per-instance key for the ActivityAdTracker rule, made from a decoded prefix, the position
     * type and hashCode, so two instances with the same position type still get different keys.
     */
    private String placementKey;

    /**
     * Tags handed to ActivityAdTracker.putRule in showAd; the constructor fills it with exactly
     * one decoded entry.
     */
    private ArrayList<String> reportTags;

    public KsRewardVideoAdImpl(Context context,
                               AdBaseController container,
                               PositionConfigBean.PositionConfigItem configItem,
                               AdListener2 listener,
                               AdCallback3 session,
                               String strategyName) {
        super(context, container, configItem, listener, session, strategyName);
        placementKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPositionType() + hashCode();
        reportTags = new ArrayList<>();
        reportTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 要奖励的广告实例
     */
    private KsRewardVideoAd rewardVideoAd;

    /**
     * Preloading is always allowed, so prepareLoad may run well before showAd.
     */
    @Override
    public boolean canPreload() {
        return true;
    }

    @Override
    public void prepareLoad() {
        // The SDK request is deferred through runWhenReady instead of being sent directly from
        // here.
        runWhenReady(this::loadRewardAd);
    }

    private void loadRewardAd() {
        // The request uses the scene from buildScene; the result arrives later through one of the
        // listener callbacks below.
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene()
                .build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                AppLog.error(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // On failure the ad is dismissed first, then the load error is reported as the
                // code and message joined into one string.
                dismissAdSafely();
                notifyLoadError(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                AppLog.error(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is kept; a null list, an empty list or a null first element is
                // treated as a load failure.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    rewardVideoAd = list.get(0);
                    // The ad's media extras are applied before onLoadSuccess is signalled.
                    applyServerExtras(rewardVideoAd.getMediaExtraInfo());
                    onLoadSuccess();
                } else {
                    dismissAdSafely();
                    notifyLoadError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Does nothing; loading is finished in onRewardVideoAdLoad.
            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
            }
        });
    }

    /**
     * Reads a private field of the SDK ad through reflection and casts it to AdInfo. It throws
     * NullPointerException before a successful load, and NoSuchFieldException if the runtime class
     * does not declare the field itself.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        return (AdInfo) field.get(rewardVideoAd);
    }

    /**
     * Returns true whatever the load state is; showAd makes its own check before playing.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // Playback needs a loaded ad, the SDK reporting it enabled, and a non-null activity; if
        // any is missing, the else branch reports a show failure.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AppLog.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (listener != null) {
                        // The tracker's touch-stalled state is stored on the reporter before the
                        // click is forwarded.
                        reporter.setFlag2(ActivityAdTracker.getInstance().isTouchStalled());
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
                    AppLog.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType);
                    // Only extra reward type 1 is forwarded, and only to listeners that implement
                    // AdEventListener; every other type is just logged as a warning.
                    if (extraRewardType == 1) {
                        if (listener != null) {
                            if (listener instanceof AdEventListener) {
                                AdEventListener eventListener = (AdEventListener) listener;
                                eventListener.onExtraReward(new PageInfo());
                            }
                        }
                    } else {
                        AppLog.warn(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    AppLog.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (listener != null) {
                        // Dismissal calls onAdDismissed and then onAdClosed.
                        reporter.setFlag2(ActivityAdTracker.getInstance().isTouchStalled());
                        listener.onAdDismissed();
                        listener.onAdClosed();
                    }
                }

                // Step progress is ignored.
                @Override
                public void onRewardStepVerify(int currentStep, int totalStep) {
                }

                @Override
                public void onRewardVerify() {
                    AppLog.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (listener != null) {
                        listener.onRewardFinish();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    AppLog.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (listener != null) {
                        listener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    // The rule added before showing is also removed on a playback error, so it is
                    // not left behind when play start never arrives.
                    ActivityAdTracker.getInstance().removeRule(placementKey);
                    AppLog.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    // The error goes out twice: once as text joined from what and extra, and once
                    // through notifyPlayError with what as the code.
                    notifyPlayErrorText(what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    notifyPlayError(what, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                }

                @Override
                public void onVideoPlayStart() {
                    AppLog.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Removing the rule returns a flag that is reported with the play start;
                    // markSeen is then called with the reporter's title, and its result is stored
                    // on the reporter.
                    boolean flag = ActivityAdTracker.getInstance().removeRule(placementKey);
                    reporter.reportPlayStart(flag);
                    boolean result = ActivityAdTracker.getInstance().markSeen(StringDecoder.decode(new byte[]{}, new byte[]{}), reporter.title());
                    reporter.setFlag(result);
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    AppLog.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (listener != null) {
                        //调用跳过视频回调
                        listener.onSkippedVideo();
                    }
                }
            });
            // Playback is fixed to portrait.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // A soundState of 0 leaves the config's default sound setting unchanged.
            if (soundState != 0) {
                // 1 mutes the video, any other non-zero state enables sound
                config.setVideoSoundEnable(!(soundState == 1));
            }
            // Added just before showing; onVideoPlayStart or onVideoPlayError removes it again.
            ActivityAdTracker.getInstance().putRule(placementKey, reportTags);
            rewardVideoAd.showRewardVideoAd(activity, config);
        } else {
            notifyShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将播放错误通知给监听器
     *
     * @param errorCode 事件错误码
     * @param errorMsg  事件错误信息
     */
    public void notifyPlayError(final int errorCode, final String errorMsg) {
        // With no listener nothing happens; an AdEventListener receives the code and message in a
        // PageInfo, while other listeners only get onAdShowFailed without the details.
        if (listener != null) {
            if (listener instanceof AdEventListener) {
                AdEventListener eventListener = (AdEventListener) listener;
                eventListener.onError(new PageInfo(errorCode, errorMsg));
            } else {
                listener.onAdShowFailed();
            }
        }
    }
}
