/*
 * Looks up android.os.SystemProperties by name at run time and calls its static get(String) on one
 * fixed key, turning an empty answer, a null answer or any reflection failure into null.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Reads a debug setting from the system properties (through reflection on android.os.SystemProperties):
 * the version code a debug build should report, set with {@code adb shell setprop debug.app.versioncode N}.
 */
public final class ReflectBridge {

    private static final String VERSION_CODE_PROPERTY = "debug.app.versioncode";

    private ReflectBridge() {
    }

    /** The configured value, or null when none is set. */
    public static String readConfigString() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            // The receiver is null because get is a static method.
            String value = (String) get.invoke(null, VERSION_CODE_PROPERTY);
            return value == null || value.isEmpty() ? null : value;
        } catch (Exception e) {
            return null;
        }
    }
}
