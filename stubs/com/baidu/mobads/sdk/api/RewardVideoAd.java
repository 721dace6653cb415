// Stand-in for the baidu ad SDK's RewardVideoAd: load() reports loaded and the video fetched; show() covers
// the activity it was made with (if any) with a placeholder, reports shown, play completion and the reward
// verified; a tap on it closes it (without an activity it closes at once). No ad network, no video.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class RewardVideoAd extends Bidding {
    private final Context context;
    private final RewardVideoAdListener listener;
    private RequestParameters parameters;
    private String appSid;
    private int downloadAppConfirmPolicy;
    private String userId;
    private String extraInfo;

    /**
     * adPlaceId and useSurfaceView are ignored, and the values set below are stored but never
     * read; the real ad requests its ad by adPlaceId.
     */
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadAppConfirmPolicy = policy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                    listener.onVideoDownloadSuccess();
                }
            }
        });
    }

    public void show() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                    listener.playCompletion();
                    listener.onRewardVerify(true);
                }
            }
        });
        Placeholder.showFullScreen(context instanceof Activity ? (Activity) context : null, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClose(1f);
                }
            }
        });
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onRewardVerify(boolean verified);

        void onAdSkip(float playProgress);

        void onAdClose(float playProgress);
    }
}
