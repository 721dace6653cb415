/*
 * An eagerly created singleton that formats the metrics of whatever Resources it is given, so the
 * result follows that Resources' configuration.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Describes the display for the device-information report: its size in pixels and its density.
 */
public final class DisplayInfoHelper {

    private static final DisplayInfoHelper INSTANCE = new DisplayInfoHelper();

    private DisplayInfoHelper() {
    }

    public static DisplayInfoHelper getInstance() {
        return INSTANCE;
    }

    public String getDisplayInfo(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Joins width, height and densityDpi as "WxH@dpi"; e.g. 1080, 2340 and 440 give
        // "1080x2340@440". Width and height follow the current orientation.
        return metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi;
    }
}
