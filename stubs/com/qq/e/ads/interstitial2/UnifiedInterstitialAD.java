// Stand-in for the tencent ad SDK's UnifiedInterstitialAD: loading reports received, cached and rendered;
// showing covers the activity with a placeholder and reports opened and exposed (and the video started
// and complete to a media listener); a tap on the placeholder reports closed. No ad network.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.Placeholder;

import java.util.Map;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        // posId, params and token are ignored here, unlike the real SDK, which requests the ad for
        // that position.
        this.activity = activity;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        // Only stored: no video plays here, so the option has no effect, while the real ad applies
        // its mute and autoplay settings.
        this.videoOption = option;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onADReceive();
                    listener.onVideoCached();
                    listener.onRenderSuccess();
                }
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity showActivity) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (listener != null) {
                    listener.onADOpened();
                    listener.onADExposure();
                }
                if (mediaListener != null) {
                    // Start and complete are reported together at once, as no video plays; the
                    // real ad reports them as playback begins and ends.
                    mediaListener.onVideoStart();
                    mediaListener.onVideoComplete();
                }
            }
        });
        Placeholder.showFullScreen(showActivity != null ? showActivity : activity, new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onADClosed();
                }
            }
        });
    }

    public void showFullScreenAD(Activity showActivity) {
        show(showActivity);
    }

    public void destroy() {
        destroyed = true;
    }
}
