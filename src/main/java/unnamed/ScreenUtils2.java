/*
 * Static helpers for screen metrics, unit conversion, window flags, system settings, locale and
 * connectivity checks. Conversions scale by either the context's DisplayMetrics or the system
 * density captured when the class loads. Height helpers start from readScreenSize, which tries
 * more and more exact display sizes. They then adjust the result by orientation, Build version,
 * RomUtils2 checks and values from Settings, DeviceUtils and ActivityHelper. Reflective lookups
 * catch their exceptions and fall back to zero, false or the earlier value, and the only mutable
 * state is a feature flag cached for the life of the process.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public class ScreenUtils2 {


    // 定义一些常量
    private final static String secureSettingKey = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
    /**
     * These keys are resolved once during class initialization and read below as Settings names:
     * secureSettingKey in isSecureSettingOn, this one in isSecureSettingOff, globalSettingKey in
     * isGlobalSettingOff and localeSettingKey in isGlobalSettingOn.
     */
    private final static String secureSettingKeyTwo = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
    private final static String globalSettingKey = lil11lll.li1llI1ll(new byte[]{},
            new byte[]{});
    private final static String localeSettingKey = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
    private static final String reflectionTargetName = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

    // 系统屏幕密度
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    // 缓存这个值，直到app被杀死进程，或者重新启动 才会销毁
    private static Boolean cachedHasSystemFeature = null;

    // px转sp
    public static int pxToSp(Context context, int pxSize) {

        // Dividing by scaledDensity applies the user's font scale, and adding 0.5 before the int
        // cast rounds to nearest for non-negative input, e.g. 44px at scaledDensity 3.0 gives
        // 14.67 + 0.5, which truncates to 15.
        return (int) (pxSize / getScaledDensity(context) + 0.5);
    }


    public static int getViewAvailableHeight(View view) {
        return getAvailableHeight(view.getContext(),
                ActivityHelper.shouldIgnoreNavBarForView(view));
    }

    /**
     * Returns a two-element array from readScreenSize, with width at index 0 and height at index
     * 1.
     */
    public static int[] getRealScreenSize(Context context) {
        int sizes[];
        sizes = readScreenSize(context);
        return sizes;
    }

    public static boolean isLollipopOrLater() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static float getScaledDensity(Context context) {
        // 返回了此显示的显示的逻辑密度 以及缩放因子。
        return getDisplayMetrics2(context).scaledDensity;
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getDensity(Context context) {
        return getDisplayMetrics2(context).density;
    }

    public static int getActivityAvailableHeight(Activity activity) {
        return getAvailableHeight(activity,
                ActivityHelper.shouldIgnoreNavBar(activity));
    }

    // 返回Activity的内容高度
    public static int getActivityContentHeight(Activity activity) {
        return getContentHeight(activity,
                ActivityHelper.shouldIgnoreNavBar(activity));
    }

    public static boolean isFullScreen(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Masking isolates the FLAG_FULLSCREEN bit, so other window flags do not change the
        // result.
        return (params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static boolean isNotFullScreen(Context context) {

        // A Context that is not an Activity has no window to inspect and is reported as not full
        // screen.
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            return (params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        return true;
    }

    public static boolean isExternalStorageStateMatch() {
        // equals is called on the resolved constant, so a null storage state yields false instead
        // of throwing.
        return lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}).equals(Environment.getExternalStorageState());
    }

    /**
     * Converts dp to px with the context's density, rounding half up, e.g. 16dp at density 2.625
     * gives 42.0 + 0.5, which becomes 42.
     */
    public static int dpToPxContext(Context context, int arg) {

        // 这个的结果已经是现实中的像素值了
        return (int) (arg * getDensity(context) + 0.5);
    }

    public static int pxToSpContext(Context context, int arg) {
        // Divides by density, not scaledDensity, so unlike pxToSp the font scale has no effect
        // here.
        return (int) (arg / getDensity(context) + 0.5);
    }


    public static int getScreenWidth(Context context) {
        return getDisplayMetrics2(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        // Only when RomUtils2.isManufacturerMatch holds and isGlobalSettingOn reports the setting
        // on is the navigation bar dimension added to heightPixels.
        int y = getDisplayMetrics2(context).heightPixels;

        if (RomUtils2.isManufacturerMatch()) {
            boolean showing = isGlobalSettingOn(context);
            if (showing) {
                y += getNavigationBarDimenHeight(context);
            }
        }
        return y;
    }

    public static boolean hasHardwareMenuKey(Context context) {
        int version = Build.VERSION.SDK_INT;

        if (version < 11) {
            return true;    // assume there is a menu key
        } else if (version >= 14) {
            // use new API
            return ViewConfiguration.get(context).hasPermanentMenuKey();
        } else {
            // API 11 到 13 视为没有菜单键
            return false;
        }
    }

    public static final boolean hasAnySystemFeature(Context context) {
        // Computed on the first call and kept in a static field, so later calls ignore their
        // context. The check is not synchronized, so several first calls at once may each query
        // PackageManager before the value is stored.
        if (cachedHasSystemFeature == null) {
            PackageManager pm = context.getPackageManager();
            boolean hasFirstFeature = pm.hasSystemFeature(lil11lll.li1llI1ll(new byte[]{},
                    new byte[]{}));
            boolean hasSecondFeature = pm.hasSystemFeature(lil11lll.li1llI1ll(new byte[]{},
                    new byte[]{}));
            // True when either of the two features is present.
            cachedHasSystemFeature = hasFirstFeature || hasSecondFeature;
        }
        return cachedHasSystemFeature;
    }

    // 反射检测通过，且特定ROM上安全设置开启时返回true
    public static boolean isReflectiveFeatureEnabled(Context context) {
        // If the reflective probe fails or returns false, the secure setting is never read.
        if (!isReflectiveCheckPassed()) {
            return false;
        }
        // Only brands matching isBrandMatchB also need isSecureSettingOn; all other devices pass
        // on the probe alone.
        if (RomUtils2.isBrandMatchB()) {
            return isSecureSettingOn(context);
        }
        return true;
    }

    // 使用反射检测
    private static boolean isReflectiveCheckPassed() {
        // Calls a no-arg static method on a class looked up by name to get an instance, then calls
        // a no-arg method on that instance and unboxes its Boolean result.
        try {
            Class<?> targetClass = Class.forName(lil11lll.li1llI1ll(new byte[]{},
                    new byte[]{}));
            Method getMethod = targetClass.getDeclaredMethod(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            getMethod.setAccessible(true);
            // invoke with a null receiver works only for a static method. A null return makes the
            // next line throw, and the catch turns that into false.
            Object instance = getMethod.invoke(null);
            Method checkMethod = instance.getClass()
                    .getDeclaredMethod(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            checkMethod.setAccessible(true);
            // A non-Boolean result throws ClassCastException and a null one throws
            // NullPointerException on unboxing; both are caught and end in false.
            return (Boolean) checkMethod.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns a system dimension size, or 0 if it cannot be resolved.
     *
     * @param context The context
     * @return the dimension size in pixels
     */
    public static int getSystemDimenSize(Context context) {
        // On matching manufacturers a dimension resource is looked up by name; an identifier of 0
        // means it was not found, which gives 0.
        if (RomUtils2.isManufacturerMatch()) {
            int resourceId = context.getResources().getIdentifier(
                    lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                    lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                    lil11lll.li1llI1ll(new byte[]{},
                    new byte[]{}));
            if (resourceId > 0) {
                return context.getResources().getDimensionPixelSize(resourceId);
            }
            return 0;
        }

        try {
            Class<?> rClass = Class.forName(lil11lll.li1llI1ll(new byte[]{},
                    new byte[]{}));
            // Other devices create an instance of a class found by name, read a public field and
            // parse its string form as a resource id. Any reflection or parse failure is caught
            // and gives 0.
            Object obj = rClass.newInstance();
            Field field = rClass.getField(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            int id = Integer.parseInt(field.get(obj).toString());
            if (id > 0) {
                return context.getResources().getDimensionPixelSize(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static int[] readScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(
                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))).getDefaultDisplay();

        // 这个方法是获取可用宽高,因为不计算状态栏和导航栏,所以这个值最小
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Each later step overwrites the sizes only if it gets past its own reflective calls, so
        // the result comes from the last step that succeeded, with getMetrics as the floor.
        display.getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // 获取准确值
        try {
            screenWidth = (Integer) Display.class.getMethod(lil11lll.li1llI1ll(new byte[]{},
                    new byte[]{})).invoke(display);
            // If the first reflective call succeeds and this one throws, the width is updated but
            // the height keeps its getMetrics value.
            screenHeight = (Integer) Display.class.getMethod(lil11lll.li1llI1ll(new byte[]{},
                    new byte[]{})).invoke(display);
        } catch (Exception ignored) {
        }

        // getRealSize exists from API 17. The reflective call after it writes into the same Point,
        // and because the assignments follow that call, a throw there discards the getRealSize
        // values too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point realSize = new Point();
                display.getRealSize(realSize);
                Method getRealSizeImpl = Display.class.getMethod(
                        lil11lll.li1llI1ll(new byte[]{},
                        new byte[]{}), Point.class);
                getRealSizeImpl.invoke(display, realSize);

                screenWidth = realSize.x;
                screenHeight = realSize.y;
            } catch (Exception ignored) {
            }
        }
        return new int[]{screenWidth, screenHeight};
    }

    private static int getNavigationBarDimenHeight(Context context) {
        int resId = context.getResources().getIdentifier(
                lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                , lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                , lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}));
        // Returns -1 rather than 0 when the resource is missing, so getNavigationBarHeight can
        // tell an absent resource from a zero-sized one.
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        return -1;
    }

    /**
     * Settings.Global exists from API 17; an unset key reads as the default 0, which counts as
     * off.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isGlobalSettingOff(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), globalSettingKey, 0) == 0;
    }

    public static boolean isGlobalSettingOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), localeSettingKey, 0) != 0;
    }

    public static boolean isSecureSettingOn(Context context) {
        // A missing key defaults to 0, so this returns false.
        return Settings.Secure.getInt(context.getContentResolver(), secureSettingKey, 0) != 0;
    }

    public static boolean isSecureSettingOff(Context context) {
        // Reads a different key than isSecureSettingOn; a missing key counts as off and returns
        // true.
        return Settings.Secure.getInt(context.getContentResolver(), secureSettingKeyTwo, 0) == 0;
    }

    /**
     * 获取操作栏高度
     */
    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // With resolveRefs true, theme references are followed to the final dimension; a theme
        // without the attribute makes the method return 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static int getViewContentHeight(View view) {
        return getContentHeight(view.getContext(),
                ActivityHelper.shouldIgnoreNavBarForView(view));
    }

    /**
     * 判断是否有网络连接
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager
                = (ConnectivityManager) context.getSystemService(
                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        // Any non-null active NetworkInfo counts as connected; its connection state is not read.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null;
    }

    /**
     * 获取系统虚拟导航栏高度
     */
    public static int getNavigationBarHeight(Context activity) {
        if (!isSoftNavigationRequired(activity)) {
            return 0;
        }
        int dimenHeight = getNavigationBarDimenHeight(activity);
        if (dimenHeight >= 0) {
            return dimenHeight;
        }
        // When the resource lookup returned -1, the height is the gap between the real display
        // height and getScreenHeight, e.g. 2400 minus 2232 gives 168.
        return getRealScreenSize(activity)[1] - getScreenHeight(activity);
    }

    /**
     * 虚拟导航栏
     *
     * @return true 显示虚拟导航栏，false 不显示虚拟导航栏
     */
    public static boolean isSoftNavigationRequired(Context context) {
        // Both keys must be absent: a device with either a permanent menu key or a hardware back
        // key reports false.
        final boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        final boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    // 应用是否已安装
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // An unknown package throws NameNotFoundException, which is swallowed so the method
            // returns false.
            if (context.getPackageManager().getPackageInfo(packageName, 0) != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * 设置全屏模式
     */
    public static void setFullScreenFlags(Activity activity) {
        Window window = activity.getWindow();
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, while
        // FLAG_FULLSCREEN hides the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 清除全屏模式标志
     */
    public static void clearFullScreenFlags(Activity activity) {
        Window window = activity.getWindow();
        // Clears the same two flags that setFullScreenFlags adds; the order of the two clears does
        // not matter.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    // 基于屏幕宽度，横屏时在特定ROM上减去兼容偏移
    public static int getAvailableHeight(Context context, boolean ignoreNavBar) {
        // The base value is index 0 of the real size, the display width.
        int[] size = getRealScreenSize(context);
        int sWidth = size[0];
        boolean isLand = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;

        if (!ignoreNavBar) {
            // Without ignoring the nav bar, landscape on brands matching isBrandMatchC below API
            // 26 subtracts twice the status bar height, e.g. 2400 - 2 * 80 = 2240.
            return isLand && RomUtils2.isBrandMatchC() && Build.VERSION.SDK_INT < 26
                    ? sWidth - 2 * DeviceUtils.getStatusBarHeight(context) : sWidth;
        }

        // When ignoring the nav bar, landscape on isBrandMatchB brands subtracts index 1 of
        // getInsetSizes only if the secure key is set to a non-zero value, because
        // isSecureSettingOff returns true for a missing key.
        return isLand && RomUtils2.isBrandMatchB() && !isSecureSettingOff(context)
                ? sWidth - ActivityHelper.getInsetSizes(context)[1] : sWidth;
    }

    /**
     * Follows the same pattern as getAvailableHeight, but starts from the real display height and
     * corrects only in portrait.
     */
    private static int getContentHeight(Context context, boolean ignoreNavBar) {
        int compatFix = 0;
        int[] size = getRealScreenSize(context);
        int sHeight = size[1];

        // 是否是竖屏
        boolean isPortrait = context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;

        if (ignoreNavBar) {
            // Ignoring the nav bar returns the full real height, with no orientation or brand
            // correction.
            return sHeight;
        }

        if (RomUtils2.isBrandMatchC() && isPortrait) {

            if (Build.VERSION.SDK_INT < 26) {
                // For example, a real height of 2400 with an 80px status bar on API 25 gives 2400
                // - 160 = 2240; API 26 and above keep the full height.
                compatFix = 2 * DeviceUtils.getStatusBarHeight(context);
            }

        }
        return sHeight - compatFix;
    }


    public static int spToPx(Context context, int sp) {
        // Inverse of pxToSp: 14sp at scaledDensity 3.0 gives 42.0 + 0.5, which becomes 42.
        return (int) (getScaledDensity(context) * sp + 0.5);
    }

    public static int dpToPx(int dp) {
        // Uses the system density captured at class load, so no Context is needed, but density
        // overrides in the app's own resources are not seen.
        return (int) (dp * density + 0.5f);
    }

    public static int pxToDp(float pxValue) {
        // Same rounding as dpToPx, e.g. 45px at density 3.0 gives 15.5, which truncates to 15.
        return (int) (pxValue / density + 0.5f);
    }

    //判断系统语言环境 7.0以上的算法和 7.0 以下
    public static boolean isLocaleCountryMatch(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale;
        // From API 24 the first entry of the locale list is the primary locale; older versions
        // read the single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        // Only the country is compared, and case is ignored.
        return locale.getCountry().equalsIgnoreCase(lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}));
    }

    //获取语言环境的字符串
    public static String getLocaleString(Context context) {
        Locale locale;
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= 24) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        // The country can be empty, in which case the string ends with the separator.
        return locale.getLanguage() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + locale.getCountry();
    }

}
