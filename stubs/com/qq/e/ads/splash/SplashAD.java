// Stand-in for the tencent ad SDK's SplashAD: fetchAdOnly() reports loaded; showAd(container) puts a
// placeholder view in the container, reports present and exposure, ticks down once a second and reports
// dismissed at the end (a tap reports clicked). No ad network.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.Placeholder;

public class SplashAD extends LiteAbstractAD {
    static final long COUNTDOWN_MS = 3000L;
    static final long TICK_MS = 1000L;

    private final Context context;
    private final SplashADListener listener;
    private final String token;
    private View splashView;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.listener = listener;
        // fetchDelay is ignored in this stub; the real SDK uses it as the time limit for fetching
        // the ad.
        this.token = token;
    }

    public void fetchAdOnly() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Long.MAX_VALUE as the expiry timestamp means the loaded placeholder never
                    // expires; the real SDK passes the time at which its ad stops being valid.
                    listener.onADLoaded(Long.MAX_VALUE);
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (splashView == null) {
            splashView = Placeholder.newView(context != null ? context : container.getContext());
            splashView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && !dismissed) {
                        listener.onADClicked();
                    }
                }
            });
        }
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADPresent();
                    listener.onADExposure();
                }
            }
        });
        Handler handler = new Handler(Looper.getMainLooper());
        for (long elapsed = TICK_MS; elapsed <= COUNTDOWN_MS; elapsed += TICK_MS) {
            final long left = COUNTDOWN_MS - elapsed;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener == null || dismissed) {
                        return;
                    }
                    listener.onADTick(left);
                    if (left <= 0) {
                        dismissed = true;
                        listener.onADDismissed();
                    }
                }
            }, elapsed);
        }
    }
}
