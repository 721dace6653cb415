package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Status-bar helper that uses reflection to set the colour and light mode.
 */
public class StatusBarUtils {

    private static Method statusBarColorMethod;

    private static Method lightStatusBarMethod;

    private static Field layoutFlagsField;
    private static int lightStatusBarFlag;

    /*
     * static block initialization
     */
    static {
        try {
            statusBarColorMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            lightStatusBarMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            layoutFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            lightStatusBarFlag = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set the status bar foreground (icon) colour: light icons on dark bar,
     * or dark icons on light bar.
     *
     * @param activity The activity whose status bar is being configured.
     * @param useDarkText True for dark icons (light bar).
     */
    public static void setLightStatusBar(Activity activity, boolean useDarkText) {
        setLightModeInternal(activity, useDarkText, true);
    }

    /**
     * Determine whether a colour is "dark" according to the supplied threshold.
     *
     * @param color  The colour in ARGB format.
     * @param threshold Brightness below which the colour is considered dark.
     * @return {@code true} if the colour is darker than the threshold.
     */
    public static boolean isColorDark(int color, int threshold) {
        return computeBrightness(color) < threshold;
    }

    /**
     * Internal: set the status bar foreground colour.
     * @param activity The activity whose status bar is being configured.
     * @param darkText True = dark icons (dark text).
     * @param forceObserver Whether to fall back to the window-based method.
     */
    private static void setLightModeInternal(Activity activity, boolean darkText, boolean forceObserver) {
        if (lightStatusBarMethod != null) {
            try {
                lightStatusBarMethod.invoke(activity, darkText);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (forceObserver) {
            setLightStatusBarForWindow(activity.getWindow(), darkText);
        }
    }

    /**
     * Set the status bar background colour.
     * @param activity The activity whose status bar is being configured.
     * @param color The colour in ARGB format.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (statusBarColorMethod != null) {
            try {
                statusBarColorMethod.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            boolean isDarkColor = isColorDark(color, 50);
            if (layoutFlagsField != null) {
                setLightModeInternal(activity, isDarkColor, isDarkColor);
                setStatusBarColorForWindow(activity.getWindow(), color);
            } else {
                setLightStatusBar(activity, isDarkColor);
            }
        }
    }


    /**
     * Set the status bar light mode on a window.
     *
     * @param window The window whose status bar is being configured.
     * @param lightStatusBar Whether to turn the light mode on.
     */
    public static void setLightStatusBarForWindow(Window window, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setFlagBit(window.getAttributes(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), lightStatusBar);
        } else {
            View dv = window.getDecorView();
            if (dv == null) {
                // Nothing to do.
            } else {
                // Set the light status bar.
                setViewLightStatusBar(dv, lightStatusBar);
                setWindowFlagValue(window, 0);
            }
        }
    }

    private static void setWindowFlagValue(Window window, int value) {
        WindowManager.LayoutParams attr = window.getAttributes();
        try {
            if (layoutFlagsField != null && layoutFlagsField.getInt(attr) != value) {
                layoutFlagsField.set(attr, value);
                window.setAttributes(attr);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set the status bar background colour.
     *
     * @param window The window whose status bar is being configured.
     * @param color The colour in ARGB format.
     */
    public static void setStatusBarColorForWindow(Window window, int color) {
        try {
            setWindowFlagValue(window, color);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setViewLightStatusBar(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set or clear the bits held by a named field of the layout params in a second field.
     *
     * @param lparams attributes
     * @param internal Name of the field holding the bits.
     * @param flag True to set the bits, false to clear them.
     * @return Whether the value changed.
     */
    private static boolean setFlagBit(WindowManager.LayoutParams lparams, String internal, boolean flag) {
        try {
            Class layoutParams = lparams.getClass();
            Field maskField = layoutParams.getDeclaredField(internal);
            maskField.setAccessible(true);
            int internalData = maskField.getInt(lparams);

            Field flagsField = lparams.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            flagsField.setAccessible(true);
            int val = flagsField.getInt(lparams);
            int val_old = val;

            if (flag) {
                val |= internalData;
            } else {
                val &= ~internalData;
            }

            if (val_old == val) {
                return false; // values unchanged →ignore
            } else {
                flagsField.setInt(lparams, val);
                return true;
                // values changed, update
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void setViewLightStatusBar(View view, boolean lightStatusBar) {
        int oldSystemUiVisibility = view.getSystemUiVisibility();
        int newSystemUiVisibility = lightStatusBar ? (oldSystemUiVisibility | lightStatusBarFlag) : (oldSystemUiVisibility & ~lightStatusBarFlag);
        if (newSystemUiVisibility != oldSystemUiVisibility) {
            view.setSystemUiVisibility(newSystemUiVisibility);
        }
    }

    /**
     * Compute the brightness (lightness) of a colour value.
     * Returns a value between 0 and 255 where 0 is completely dark
     * and 255 is completely bright.
     * This is a rough estimate.
     *
     * @param color RGB value.
     * @return A value from 0 to 255 for the provided colour.
     */
    public static int computeBrightness(int color) {
        int red = (color & 0x00FF0000) >> 16;
        int green = (color & 0x0000FF00) >> 8;
        int blue = color & 0x000000FF;

        return (red * 38 + green * 75 + blue * 15) >> 7;
    }
}
