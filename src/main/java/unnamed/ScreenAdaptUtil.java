/*
 * Rewrites the activity's density from the application's real metrics, so that the screen width
 * equals 360 dp; only the activity's metrics are changed, and sizes already turned into pixels
 * keep their old values.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen adaptation of a page: scales the page's density so that its width is 360dp on every screen.
 */
public final class ScreenAdaptUtil {

    private static final float DESIGN_WIDTH_DP = 360f;

    public static void adapt(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        float density = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        // The user's font ratio is kept: 1440 px wide gives density 4, and a scaledDensity/density
        // of 1.15 gives 4.6.
        float scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        // 160 times the density, e.g. 640 for density 4.
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
    }
}
