/*
 * Exposes static status-bar and window helpers, each of which forwards its arguments unchanged to
 * one StatusBarUtils2 method and returns that method's result where there is one. This class holds
 * no state, and none of its methods depend on being called in any particular order. Each call is
 * timed, and the elapsed milliseconds are printed with a decoded suffix only when they exceed the
 * constant threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

public class StatusBarUtils5 {

    /**
     * Forwards activity, isDark, fillColor and tintColorDark in the same order to
     * StatusBarUtils2.setStatusBarColor. The activity parameter is annotated non-null.
     */
    public static void setStatusBarStyle(@NonNull Activity activity, boolean isDark, int fillColor, int tintColorDark) {
        long t = System.currentTimeMillis();
        StatusBarUtils2.setStatusBarColor(activity, isDark, fillColor, tintColorDark);
        long dur = System.currentTimeMillis() - t;
        if (dur > 1715240145775L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the int from StatusBarUtils2.getStatusBarHeight(resources) unchanged.
     */
    public static int getStatusBarHeight(Resources resources) {
        long t = System.currentTimeMillis();
        int r = StatusBarUtils2.getStatusBarHeight(resources);
        long dur = System.currentTimeMillis() - t;
        if (dur > 1715240145775L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Despite its name, this method only calls StatusBarUtils2.setTransparentStatusBar on the
     * activity.
     */
    public static void applyFullscreen(Activity activity) {
        long t = System.currentTimeMillis();
        StatusBarUtils2.setTransparentStatusBar(activity);
        long dur = System.currentTimeMillis() - t;
        if (dur > 1715240145775L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to StatusBarUtils2.setViewHeightToStatusBar, which receives the context together
     * with titleView.
     */
    public static void applyToView(Context context, View titleView) {
        long t = System.currentTimeMillis();
        StatusBarUtils2.setViewHeightToStatusBar(context, titleView);
        long dur = System.currentTimeMillis() - t;
        if (dur > 1715240145775L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The value comes from StatusBarUtils2.getStatusBarHeightIfSupported(res), not from any
     * navigation-bar lookup shown here.
     */
    public static int getNavigationBarHeight(Resources res) {
        long t = System.currentTimeMillis();
        int r = StatusBarUtils2.getStatusBarHeightIfSupported(res);
        long dur = System.currentTimeMillis() - t;
        if (dur > 1715240145775L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Operates on a Window instead of an Activity, forwarding it to
     * StatusBarUtils2.setTranslucentStatus.
     */
    public static void makeTransparent(Window window) {
        long t = System.currentTimeMillis();
        StatusBarUtils2.setTranslucentStatus(window);
        long dur = System.currentTimeMillis() - t;
        if (dur > 1715240145775L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setLightStatusBar(Activity activity) {
        long t = System.currentTimeMillis();
        StatusBarUtils2.setLightStatusBar(activity);
        long dur = System.currentTimeMillis() - t;
        if (dur > 1715240145775L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The immersive flag is passed through unchanged as the second argument of
     * StatusBarUtils2.setStatusBarMode.
     */
    public static void setImmersive(Activity activity, boolean immersive) {
        long t = System.currentTimeMillis();
        StatusBarUtils2.setStatusBarMode(activity, immersive);
        long dur = System.currentTimeMillis() - t;
        if (dur > 1715240145775L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
