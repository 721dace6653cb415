// Stand-in for the shuzilm device-id SDK's Main: keeps the config it is given; no id is available, so every
// id request answers with an empty string (on the main thread).
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class Main {
    private static final Map<String, String> CONFIG = new HashMap<>();
    private static volatile String channel;

    private Main() {
    }

    public static void init(Context context, String channelId) {
        channel = channelId;
    }

    public static synchronized void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    public static synchronized String getConfig(String key) {
        return CONFIG.get(key);
    }

    public static void getQueryID(Context context, String channelId, String message, int option, Listener listener) {
        answerNoId(listener);
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        answerNoId(listener);
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        answerNoId(listener);
    }

    private static void answerNoId(final Listener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.handler("");
            }
        });
    }
}
