// Stand-in for the tencent ad SDK's NativeExpressADView: a solid-colour placeholder view; render() reports
// render success, being attached to a window reports exposure, a tap reports clicked. No ad network.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.Placeholder;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout implements IBidding {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean destroyed;
    private Integer winPrice;
    private Integer lossPrice;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Placeholder.COLOR);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NativeExpressADView.this.listener != null && !destroyed) {
                    NativeExpressADView.this.listener.onADClicked(NativeExpressADView.this);
                }
            }
        });
    }

    /** The price data of the placeholder: none. */
    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return LiteAbstractAD.NO_PRICE;
            }

            @Override
            public String getECPMLevel() {
                return null;
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void render() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    // Success is always reported here, so this stub never calls onRenderFail; the
                    // real view reports a failed render through it.
                    listener.onRenderSuccess(NativeExpressADView.this);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null && !destroyed) {
            listener.onADExposure(this);
        }
    }

    @Override
    public void sendWinNotification(int price) {
        // Only stored here; the real view sends the win notice to its ad server.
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
