/*
 * Answers questions about a window's display cutout by reading the root window insets of its decor
 * view. Every public method goes through cutoutOf, so below Android P, or before the view has
 * insets, each one reports no cutout. shouldIgnoreNavBar simply returns hasNotch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.List;

/**
 * The display cutout (notch) of a window: whether there is one, and its size. A window with a cutout lays its
 * content out under the status bar, so the screen helpers leave out the navigation-bar correction for it.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static boolean hasNotch(Activity activity) {
        return activity != null && activity.getWindow() != null
                && cutoutOf(activity.getWindow().getDecorView()) != null;
    }

    public static boolean shouldIgnoreNavBar(Activity activity) {
        return hasNotch(activity);
    }

    public static boolean shouldIgnoreNavBarForView(View view) {
        return cutoutOf(view) != null;
    }

    /** Width and height of the cutout of the context's window; {0, 0} when there is none. */
    public static int[] getInsetSizes(Context context) {
        int[] size = new int[]{0, 0};
        // Only an Activity has a window to inspect; any other context, including null, gets {0,
        // 0}.
        if (!(context instanceof Activity) || ((Activity) context).getWindow() == null) {
            return size;
        }
        DisplayCutout cutout = cutoutOf(((Activity) context).getWindow().getDecorView());
        if (cutout != null) {
            List<Rect> rects = cutout.getBoundingRects();
            // Only the first bounding rect is used: a cutout rect from 0,0 to 200,80 gives {200,
            // 80}.
            if (!rects.isEmpty()) {
                size[0] = rects.get(0).width();
                size[1] = rects.get(0).height();
            }
        }
        return size;
    }

    private static DisplayCutout cutoutOf(View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        // getRootWindowInsets returns null while the view is not attached, and that also counts as
        // no cutout.
        WindowInsets insets = view.getRootWindowInsets();
        return insets != null ? insets.getDisplayCutout() : null;
    }
}
