// Stand-in for the bytedance short-drama content SDK's DPWidgetDrawParams: holds what it is given.
package com.bytedance.sdk.dp;

import android.view.View;

/**
 * All settings and both listeners are only held in this stub, and the listeners are never called,
 * while the bytedance SDK builds its draw video feed from them.
 */
public class DPWidgetDrawParams {
    boolean enableRefresh;
    int progressBarStyle;
    int drawContentType;
    int drawChannelType;
    boolean showGuide;
    boolean hideFollow;
    boolean hideChannelName;
    boolean hideClose;
    View.OnClickListener closeListener;
    IDPDrawListener listener;
    IDPAdListener adListener;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams enableRefresh(boolean enable) {
        this.enableRefresh = enable;
        return this;
    }

    public DPWidgetDrawParams progressBarStyle(int style) {
        this.progressBarStyle = style;
        return this;
    }

    public DPWidgetDrawParams drawContentType(int type) {
        this.drawContentType = type;
        return this;
    }

    public DPWidgetDrawParams drawChannelType(int type) {
        this.drawChannelType = type;
        return this;
    }

    public DPWidgetDrawParams showGuide(boolean show) {
        this.showGuide = show;
        return this;
    }

    public DPWidgetDrawParams hideFollow(boolean hide) {
        this.hideFollow = hide;
        return this;
    }

    public DPWidgetDrawParams hideChannelName(boolean hide) {
        this.hideChannelName = hide;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        this.hideClose = hide;
        this.closeListener = listener;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }

    public DPWidgetDrawParams adListener(IDPAdListener adListener) {
        this.adListener = adListener;
        return this;
    }
}
