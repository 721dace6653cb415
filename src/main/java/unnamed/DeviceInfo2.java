/*
 * Static pass-throughs to DeviceInfo. getScreenResolution and getNetworkType hand their Context
 * on. getStoredId ignores its Context and returns the system user agent, the same value that
 * setStoredId writes.
 */
package unnamed;

import android.content.Context;

/**
 * Device facts for the device-information report, taken from {@link DeviceInfo}: screen size, network
 * type, and the WebView's user agent (stored when the first WebView is set up).
 */
public final class DeviceInfo2 {

    private DeviceInfo2() {
    }

    public static String getScreenResolution(Context context) {
        return DeviceInfo.getScreenSize(context);
    }

    public static String getNetworkType(Context context) {
        return DeviceInfo.getNetworkType(context);
    }

    public static String getStoredId(Context context) {
        return DeviceInfo.getSystemUserAgent();
    }

    public static void setStoredId(String userAgent) {
        DeviceInfo.setSystemUserAgent(userAgent);
    }
}
