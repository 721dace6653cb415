// Stand-in for the bytedance short-drama content SDK's DPSdk: starts at once; its factory hands out
// content that comes from nowhere (empty lists, empty pages), since the content server can't be had.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DPSdk {
    private static final IDPWidgetFactory FACTORY = new EmptyWidgetFactory();
    private static DPSdkConfig config;
    private static String appKey;

    private DPSdk() {
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    public static synchronized void init(Context context, String key, DPSdkConfig sdkConfig) {
        appKey = key;
        config = sdkConfig;
    }

    /**
     * Always reports success here; the real start can report failure with a message.
     */
    public static void start(final StartListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onStartComplete(true, "");
                }
            });
        }
    }

    public static synchronized DPSdkConfig getConfig() {
        return config;
    }

    public static synchronized String getAppKey() {
        return appKey;
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
