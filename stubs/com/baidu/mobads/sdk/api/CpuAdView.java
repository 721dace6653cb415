// Stand-in for the baidu content SDK's CpuAdView (a web news feed): an empty view; requestData() reports
// the load error (there is no content), since the content server can't be had.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.util.Map;

public class CpuAdView extends FrameLayout {
    /** The load-error message: there is no content source. */
    static final String NO_CONTENT = "no content";

    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.listener = listener;
    }

    public void requestData() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.loadDataError(NO_CONTENT);
                }
            }
        });
    }

    /**
     * Empty here; the Baidu SDK passes these lifecycle calls on to its feed view.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** No page to go back in: the key is not used. */
    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdImpression(String message);

        void onContentImpression(String message);

        void onAdClick();

        void onContentClick();

        void onExitLp();

        void onLpContentStatus(Map<String, Object> status);
    }
}
