/*
 * Changes how an activity's status bar looks and measures the bar's height so views can be sized
 * to match. getStatusBarHeight finds the height by trying a reflected resource id, then a
 * looked-up dimension, then a dp fallback, and keeps the first positive result in a static field
 * that later calls reuse. setStatusBarMode picks an icon mode and colors and passes them to
 * setStatusBarColor. setStatusBarColor branches on API level: from 21 it sets the window color, on
 * 19 and 20 it adds the translucent flag and tints through SystemBarTintManager, and below 19 it
 * does nothing. setViewHeightToStatusBar and getStatusBarHeightIfSupported both get their height
 * from getStatusBarHeight.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

public class StatusBarUtils2 {

    /**
     * Cache shared by every caller. Zero or less means not yet found, so each lookup step runs
     * only while it stays non-positive. Once positive it is never reset, so later calls with other
     * Resources still get the first value.
     */
    private static int statusBarHeight = 0;
    private static final int fallbackHeightDp = 36; // fallback value in dp

    // Fullscreen below API 19, translucent status bar (FLAG_TRANSLUCENT_STATUS) otherwise
    public static void setTranslucentStatus(Window window) {
        long currentTimeMillis = System.currentTimeMillis();
        // The translucent flag only exists from API 19, so older devices make the window
        // fullscreen instead.
        if (Build.VERSION.SDK_INT < 19) {
            window.setFlags(1024, 1024);
        } else {
            window.setFlags(67108864, 67108864);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240146109L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Below API 19 this returns 0 without calling getStatusBarHeight, so the cache is not filled
     * on those devices.
     */
    public static int getStatusBarHeightIfSupported(Resources resources) {
        int i;
        long currentTimeMillis = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            i = getStatusBarHeight(resources);
        } else {
            i = 0;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240146109L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    private static int getFallbackStatusBarHeight() {
        long currentTimeMillis = System.currentTimeMillis();
        int dpToPx = DensityUtils.dpToPx(36.0f);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240146109L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dpToPx;
    }

    /**
     * Does nothing below API 19. It also does nothing when the view has no layout params yet,
     * which is usual before it is added to a parent.
     */
    public static void setViewHeightToStatusBar(Context context, View view) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int statusBarHeight2 = getStatusBarHeight(context.getResources());
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight2;
                view.setLayoutParams(layoutParams);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240146109L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Looks up the height through a resource identifier; -1 if not found
    private static int getStatusBarHeightFromDimen(Resources resources) {
        long currentTimeMillis = System.currentTimeMillis();
        int identifier = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 when nothing matches. That result is mapped to -1, so the
        // caller's "<= 0" test moves on to the dp fallback.
        if (identifier <= 0) {
            identifier = -1;
        } else {
            identifier = resources.getDimensionPixelSize(identifier);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240146109L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return identifier;
    }

    /**
     * z is inverted before use. With z true, light icons are off and the pre-23 color is 0. With z
     * false, light icons are on and 855638016 is the color below 23, since those versions cannot
     * darken the icons. From 23 on, the bar color is 0 in both cases.
     */
    public static void setStatusBarMode(Activity activity, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null activity returns without changing anything.
        if (activity == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715240146109L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        boolean z2 = true;
        if (true == z) {
            z2 = false;
        }
        setStatusBarColor(activity, z2, 0, z2 ? 855638016 : 0);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715240146109L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Tries reflection first, then the dimension resource, then a dp fallback; caches the result
    public static int getStatusBarHeight(Resources resources) {
        long currentTimeMillis = System.currentTimeMillis();
        // With null resources the fallback is returned directly and not stored, so the cache stays
        // empty for a later call with real resources.
        if (resources == null) {
            int fallbackStatusBarHeight = getFallbackStatusBarHeight();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715240146109L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fallbackStatusBarHeight;
        } else if (statusBarHeight <= 0) {
            // If any of the class lookup, instantiation, field read or parse fails, the stack
            // trace is printed and the cache is left as it was, so the dimension lookup runs next.
            try {
                Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object newInstance = cls.newInstance();
                // The field's value is turned into text, parsed as a resource id and then
                // converted to a pixel size.
                statusBarHeight = resources.getDimensionPixelSize(Integer.parseInt(cls.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(newInstance).toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (statusBarHeight <= 0) {
            statusBarHeight = getStatusBarHeightFromDimen(resources);
        }
        // Reached when the dimension lookup gave -1 or 0.
        if (statusBarHeight <= 0) {
            statusBarHeight = getFallbackStatusBarHeight();
        }
        int i = statusBarHeight;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715240146109L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Unlike setStatusBarColor, this sets no tint on API 19 and 20; there only the translucent
     * flag is added. From 21 on, the translucent flag is cleared and the color is set to 0.
     */
    public static void setTransparentStatusBar(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    window.clearFlags(67108864);
                    window.getDecorView().setSystemUiVisibility(1280);
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(0);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    window.addFlags(67108864);
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240146109L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark status bar icons
    public static void setLightStatusBar(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 23) {
            // There is no null check on activity here, unlike setTransparentStatusBar.
            View decorView = activity.getWindow().getDecorView();
            // The flag is ORed into the current visibility bits so that bits set earlier are kept.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240146109L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * i is the bar color from API 23 on. i2 is the color on 21 and 22 and the tint color on 19 and
     * 20. z only has an effect from 23.
     */
    public static void setStatusBarColor(@NonNull Activity activity, boolean z, int i, int i2) {
        SystemBarTintManager h;
        long currentTimeMillis = System.currentTimeMillis();
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // The translucent flag is cleared first, because while it is set the window ignores
            // setStatusBarColor.
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(i);
                if (z) {
                    // This must come after the setSystemUiVisibility call above, which replaces
                    // every visibility bit; in the other order the light-icon bit would be wiped.
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(i2);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(67108864);
            // Any exception from creating or setting up the tint manager is swallowed. The bar
            // then stays translucent but has no tint.
            try {
                h = new SystemBarTintManager(activity);
                h.setStatusBarTintEnabled(true);
                h.setStatusBarTintColor(i2);
            } catch (Exception unused) {
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240146109L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
