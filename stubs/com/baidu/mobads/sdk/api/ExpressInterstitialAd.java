// Stand-in for the baidu ad SDK's ExpressInterstitialAd: load() reports loaded, cached and the video
// fetched; show(activity) covers the activity with a placeholder and reports exposed; a tap on it closes
// it. No ad network.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd extends Bidding {
    private ExpressInterstitialListener listener;
    private RequestParameters parameters;
    private String appSid;
    private boolean ready;

    /**
     * The context and ad place id are ignored in this stub, while the Baidu SDK loads an ad for
     * that place.
     */
    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    /**
     * Loading always succeeds here without a request, so onNoAd and onAdFailed never come, while
     * the Baidu SDK fetches an ad and can fail.
     */
    public void load() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onADLoaded();
                    listener.onAdCacheSuccess();
                    listener.onVideoDownloadSuccess();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        final ExpressInterstitialListener l = listener;
        ready = false;
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onADExposed();
                }
            }
        });
        Placeholder.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onAdClose();
                }
            }
        });
    }
}
