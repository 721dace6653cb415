// Stand-in for the bytedance short-drama content SDK's DPWidgetNewsParams: holds what it is given.
package com.bytedance.sdk.dp;

/**
 * These values are only held in this stub, and the listeners are never called, while the bytedance
 * SDK builds a news feed from them.
 */
public class DPWidgetNewsParams {
    String channelCategory;
    boolean showRefreshAnim;
    IDPNewsListener listener;
    IDPAdListener adListener;

    private DPWidgetNewsParams() {
    }

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams channelCategory(String category) {
        this.channelCategory = category;
        return this;
    }

    public DPWidgetNewsParams showRefreshAnim(boolean show) {
        this.showRefreshAnim = show;
        return this;
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        this.listener = listener;
        return this;
    }

    public DPWidgetNewsParams adListener(IDPAdListener adListener) {
        this.adListener = adListener;
        return this;
    }
}
