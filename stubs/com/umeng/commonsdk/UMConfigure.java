// Stand-in for the umeng common SDK's UMConfigure: records what it is given (log switch, pre-init and init
// arguments) and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean logEnabled;
    private static volatile String appKey;
    private static volatile String channel;
    private static volatile int deviceType;
    private static volatile String pushSecret;
    private static volatile boolean preInitialized;
    private static volatile boolean initialized;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        preInitialized = true;
    }

    /**
     * Only records its arguments; the umeng SDK's init starts its modules and begins reporting,
     * which nothing here does.
     */
    public static void init(Context context, String key, String channelName, int type, String secret) {
        appKey = key;
        channel = channelName;
        deviceType = type;
        pushSecret = secret;
        initialized = true;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannel() {
        return channel;
    }

    public static int getDeviceType() {
        return deviceType;
    }

    public static boolean isPreInitialized() {
        return preInitialized;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
