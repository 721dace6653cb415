// Stand-in for the umeng share SDK's DeviceConfig: no device id or MAC address is available (null).
package com.umeng.socialize.utils;

import android.content.Context;

public final class DeviceConfig {
    private DeviceConfig() {
    }

    public static String getDeviceId(Context context) {
        // Always null; umeng reads the device's id.
        return null;
    }

    public static String getMac(Context context) {
        return null;
    }
}
