// Stand-in for the tencent ad SDK's UnifiedBannerView: a view that shows a solid-colour placeholder of a banner's
// size; loadAD() reports received, being attached to a window reports exposure, a tap reports clicked. No ad network.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.Placeholder;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout implements IBidding {
    private final UnifiedBannerADListener listener;
    private int refreshSeconds;
    private boolean destroyed;
    private Integer winPrice;
    private Integer lossPrice;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> params, String token) {
        // posId, params and token are ignored in this stub; the real view uses the position id to
        // request its ad.
        super(activity);
        this.listener = listener;
        setBackgroundColor(Placeholder.COLOR);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UnifiedBannerView.this.listener != null && !destroyed) {
                    UnifiedBannerView.this.listener.onADClicked();
                }
            }
        });
    }

    // unless its parent gives it a size, it takes the width it is offered and a plain banner's height (50dp)
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = Math.round(50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public void setRefresh(int seconds) {
        // The interval is only stored, so this stub never refreshes; the real banner rotates its
        // ads on this interval.
        this.refreshSeconds = seconds;
    }

    public void loadAD() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onADReceive();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null && !destroyed) {
            listener.onADExposure();
        }
    }

    public int getECPM() {
        return LiteAbstractAD.NO_PRICE;
    }

    public String getECPMLevel() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerId) {
        lossPrice = price;
    }

    public void destroy() {
        destroyed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
