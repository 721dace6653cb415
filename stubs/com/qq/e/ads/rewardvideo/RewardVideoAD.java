// Stand-in for the tencent ad SDK's RewardVideoAD: loadAD() reports loaded and cached; showAD() covers the
// activity (when the ad was made with one) with a placeholder, reports shown, exposed, video complete and
// the reward; a tap on the placeholder closes it (without an activity it closes at once). No ad network.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.Placeholder;

import java.util.HashMap;

public class RewardVideoAD extends LiteAbstractAD {
    private final Context context;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions verificationOptions;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn,
                         String token) {
        this.context = context;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        // Only stored: this stub makes no server-side verification call, while the real SDK passes
        // these values on to the server-side reward callback.
        this.verificationOptions = options;
    }

    public ServerSideVerificationOptions getServerSideVerificationOptions() {
        return verificationOptions;
    }

    public void loadAD() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADLoad();
                    listener.onVideoCached();
                }
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADShow();
                    listener.onADExpose();
                    listener.onVideoComplete();
                    // The reward comes at once with an empty map; the real ad grants it only after
                    // enough of the video has been watched.
                    listener.onReward(new HashMap<String, Object>());
                }
            }
        });
        Activity activity = context instanceof Activity ? (Activity) context : null;
        Placeholder.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADClose();
                }
            }
        });
    }
}
