/*
 * Every accessor returns the same compile-time BuildConfig.DEBUG constant, so they can never
 * disagree and a release build sees false from all of them. The many names are aliases, not
 * separate switches, so no debug-only path can be turned on by itself.
 */
package unnamed;

/**
 * Whether this is a debug build ({@link BuildConfig#DEBUG}); debug-only menus, logs and hosts follow it.
 */
public final class DebugConfig {

    private DebugConfig() {
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static boolean isDebugMode() {
        return BuildConfig.DEBUG;
    }

    public static boolean isDebugEnabled() {
        return BuildConfig.DEBUG;
    }

    public static boolean isEnabled() {
        return BuildConfig.DEBUG;
    }

    public static boolean isLogEnabled() {
        return BuildConfig.DEBUG;
    }

    public static boolean getDebugFlag() {
        return BuildConfig.DEBUG;
    }

    // The review screens pass these to DeviceInfoBuilder.getStoredIdentity(boolean): the same debug flag.
    public static boolean getContext() {
        return BuildConfig.DEBUG;
    }

    public static boolean getAppContext() {
        return BuildConfig.DEBUG;
    }
}
