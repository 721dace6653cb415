// Stand-in for the bytedance short-drama content SDK's DPDramaDetailConfig: holds what it is given.
package com.bytedance.sdk.dp;

import android.view.View;

public class DPDramaDetailConfig {
    final String mode;
    int bottomOffset;
    boolean infiniteScrollEnabled;
    int scriptTipsTopMargin;
    boolean hideLeftTopTips;
    View.OnClickListener leftTopTipsListener;
    boolean hideMore;
    IDPDramaListener listener;

    private DPDramaDetailConfig(String mode) {
        this.mode = mode;
    }

    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig(mode);
    }

    public DPDramaDetailConfig bottomOffset(int offset) {
        this.bottomOffset = offset;
        return this;
    }

    public DPDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        this.infiniteScrollEnabled = enabled;
        return this;
    }

    public DPDramaDetailConfig scriptTipsTopMargin(int margin) {
        this.scriptTipsTopMargin = margin;
        return this;
    }

    public DPDramaDetailConfig hideLeftTopTips(boolean hide, View.OnClickListener listener) {
        this.hideLeftTopTips = hide;
        this.leftTopTipsListener = listener;
        return this;
    }

    public DPDramaDetailConfig hideMore(boolean hide) {
        this.hideMore = hide;
        return this;
    }

    /**
     * The listener is only held in this stub and never called, while the bytedance SDK reports
     * drama playback events to it.
     */
    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }
}
