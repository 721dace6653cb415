/*
 * Adjusts an Activity window for display cutouts and status bar icons. setupImmersive first
 * applies the cutout mode and then the icon step. The icon step acts only on API 26 and 27 for one
 * brand, after a reflective system property lookup. getStatusBarHeight caches the first measured
 * height in a static field shared by every caller.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class StatusBarUtils3 {

    public static final int FLAG_LAYOUT_STABLE = 256;

    public static final int FLAG_LAYOUT_HIDE_NAVIGATION = 512;

    public static final int FLAG_LAYOUT_FULLSCREEN = 1024;

    /**
     * -1 marks the height as not yet measured; getStatusBarHeight fills it on first use.
     */
    private static int cachedStatusBarHeight = -1;

    /**
     * Activity是否含有刘海屏
     */
    public static boolean hasNotch(Activity activity) {
        return ActivityHelper.hasNotch(activity);
    }

    public static void setupImmersive(Activity activity) {
        applyImmersiveFlags(activity);
        applyLegacyDarkIcons(activity);
    }

    public static void applyImmersiveFlags(Activity activity) {
        setShortEdgesCutout(activity.getWindow());
    }

    public static void applyLegacyDarkIcons(Activity activity) {
        setLegacyDarkIcons(activity.getWindow());
    }

    public static void applyWindowDarkIcons(Window window) {
        setLegacyDarkIcons(window);
    }

    public static void setShortEdgesCutout(Window window) {
        // layoutInDisplayCutoutMode exists only from API 28. setAttributes must be called after
        // editing the params so the window applies the new mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(layoutParams);
        }
    }

    // Only on API 26/27 for one brand whose system property matches: invokes a Window method reflectively with flags 768.
    public static void setLegacyDarkIcons(Window window) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion == Build.VERSION_CODES.O || sdkVersion == Build.VERSION_CODES.O_MR1) {
            // && short-circuits, so the reflective property lookup runs only when the brand
            // already matches. Any reflection failure is printed and swallowed, leaving the window
            // unchanged.
            if (Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    Method method = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                    method.invoke(window, (FLAG_LAYOUT_STABLE | FLAG_LAYOUT_HIDE_NAVIGATION));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        // A null activity returns 0 and leaves the cache untouched. Otherwise the first
        // measurement is reused for all later calls, even from other activities. If DeviceUtils
        // returned -1, it would be queried again on every call.
        if (activity == null) {
            return 0;
        }
        if (cachedStatusBarHeight == -1) {
            cachedStatusBarHeight = DeviceUtils.getStatusBarHeight(activity);
        }
        return cachedStatusBarHeight;
    }

    /**
     * 获取系统属性
     */
    private static String getSystemProperty(String key, String defaultValue) {
        // Starts from defaultValue, so if the class lookup, the method lookup or the invoke
        // throws, the default is returned.
        String result = defaultValue;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            result = (String) method.invoke(clazz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
