// Stand-in for the umeng crash SDK's UMCrash: records the app version and the callback it is given; it
// catches and sends no crashes.
package com.umeng.umcrash;

public final class UMCrash {
    private static volatile String versionName;
    private static volatile String subVersion;
    private static volatile String buildId;
    private static volatile UMCrashCallback callback;

    private UMCrash() {
    }

    public static void setAppVersion(String version, String sub, String build) {
        versionName = version;
        subVersion = sub;
        buildId = build;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        // Only stored; the umeng SDK calls it on a crash to attach its text.
        callback = crashCallback;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getSubVersion() {
        return subVersion;
    }

    public static String getBuildId() {
        return buildId;
    }

    public static UMCrashCallback getCallback() {
        return callback;
    }
}
