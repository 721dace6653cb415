// Stand-in for the baidu content SDK's NativeCPUManager: every load answers with an empty list, since the
// content server can't be had.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    private final CPUAdListener listener;
    private int pageSize;
    private int requestTimeoutMillis;
    private CPUAdRequest requestParameter;

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRequestTimeoutMillis(int millis) {
        this.requestTimeoutMillis = millis;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.requestParameter = request;
    }

    /**
     * pageIndex, channelId, showAd and the stored settings are ignored here; the real manager
     * requests that page of content from its server.
     */
    public void loadAd(int pageIndex, int channelId, boolean showAd) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(new ArrayList<IBasicCPUData>());
                }
            }
        });
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int code);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener postBack);
    }

    /** The answer channel of onLpCustomEventCallBack (the stand-in has no landing pages, so none is made). */
    public interface DataPostBackListener {
    }
}
