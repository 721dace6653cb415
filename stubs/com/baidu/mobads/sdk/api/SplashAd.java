// Stand-in for the baidu ad SDK's SplashAd: load() reports loaded and cached; show(activity) covers the
// activity with a placeholder, reports present, reports clicked on a tap and dismissed after a short
// countdown. No ad network.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends Bidding {
    static final long COUNTDOWN_MS = 3000L;

    private final SplashInteractionListener listener;
    private String appSid;
    private View splashView;
    private boolean dismissed;

    /**
     * context, adPlaceId and parameters are ignored here; the real splash ad uses them to request
     * its ad.
     */
    public SplashAd(Context context, String adPlaceId, RequestParameters parameters,
                    SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADLoaded();
                    listener.onAdCacheSuccess();
                }
            }
        });
    }

    public void show(Activity activity) {
        final ViewGroup root = activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
        if (root == null) {
            dismiss();
            return;
        }
        splashView = Placeholder.newView(activity);
        splashView.setClickable(true);
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !dismissed) {
                    listener.onAdClick();
                }
            }
        });
        root.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !dismissed) {
                    listener.onAdPresent();
                }
            }
        });
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, COUNTDOWN_MS);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }
        });
    }

    public void destroy() {
        dismissed = true;
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
    }
}
