// Stand-in for the baidu ad SDK's FullScreenVideoAd: load() reports loaded and the video fetched; show()
// covers the activity it was made with (if any) with a placeholder, reports shown and play completion; a
// tap on it closes it (without an activity it closes at once). No ad network, no video.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class FullScreenVideoAd extends Bidding {
    private final Context context;
    private final FullScreenVideoAdListener listener;
    private RequestParameters parameters;
    private String appSid;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener,
                             boolean useSurfaceView) {
        this.context = context;
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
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
                }
            }
        });
        Placeholder.showFullScreen(context instanceof Activity ? (Activity) context : null, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Always reports progress 1f; the Baidu SDK passes how far the video actually
                    // played.
                    listener.onAdClose(1f);
                }
            }
        });
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onAdSkip(float playProgress);

        void onAdClose(float playProgress);
    }
}
