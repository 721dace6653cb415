// Stand-in for the bytedance open ad SDK's TTAdSdk: keeps the config it is given and starts at once; no ad network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static TTAdManager manager;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public static synchronized void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        if (manager == null) {
            manager = new TTAdManager();
        }
    }

    public static void start(final Callback callback) {
        // Every start succeeds and fail is never called, whereas the SDK's start can report a
        // failed start through fail.
        if (callback != null) {
            Placeholder.post(new Runnable() {
                @Override
                public void run() {
                    callback.success();
                }
            });
        }
    }

    public static synchronized void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }

    public static synchronized TTAdConfig getConfig() {
        return config;
    }

    public static synchronized TTAdManager getAdManager() {
        if (manager == null) {
            manager = new TTAdManager();
        }
        return manager;
    }
}
