// Stand-in native ad of the tencent ad SDK: empty texts, no images, no app, no price; binding it to views
// reports exposed (posted) and a tap on a click view reports clicked. No ad network.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.Placeholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PlaceholderNativeADData implements NativeUnifiedADData {
    /** The pattern type of an ad that is an image and text (not a video). */
    static final int PATTERN_IMAGE_TEXT = 1;

    private NativeADEventListener eventListener;
    private boolean destroyed;
    private Integer winPrice;
    private Integer lossPrice;

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImgUrl() {
        return null;
    }

    @Override
    public List<String> getImgList() {
        return new ArrayList<>();
    }

    @Override
    public int getAdPatternType() {
        return PATTERN_IMAGE_TEXT;
    }

    @Override
    public boolean isAppAd() {
        return false;
    }

    @Override
    public AppMiitInfo getAppMiitInfo() {
        return null;
    }

    @Override
    public int getECPM() {
        return LiteAbstractAD.NO_PRICE;
    }

    @Override
    public String getECPMLevel() {
        return null;
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        if (container != null && container.getChildCount() == 0) {
            container.setBackgroundColor(Placeholder.COLOR);
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eventListener != null && !destroyed) {
                            eventListener.onADClicked();
                        }
                    }
                });
            }
        }
        // Exposure is posted right after binding, whether or not the container is on screen; the
        // real ad reports it only once the bound view is actually shown.
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null && !destroyed) {
                    eventListener.onADExposed();
                }
            }
        });
    }

    @Override
    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener) {
        if (mediaView != null) {
            mediaView.setBackgroundColor(Placeholder.COLOR);
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerId) {
        lossPrice = price;
    }
}
