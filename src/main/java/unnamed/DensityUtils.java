/*
 * Converts between pixels and density-independent units using the system display density, read
 * once when the class loads.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils {
    /**
     * Stays 1.0 when no system resources exist, so conversions then only round.
     */
    private static float density = 1.0f;

    static {
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    /**
     * Adds 0.5 before truncating, rounding positive results to nearest: at density 2.0, 15 px
     * gives 7.5 + 0.5 = 8.
     */
    public static int pxToDp(float value) {
        long startTime = System.currentTimeMillis();
        int result = (int) (value / density + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * At density 2.75, 10 dp gives 27.5 + 0.5 = 28 px; negatives truncate toward zero.
     */
    public static int dpToPx(float value) {
        long startTime = System.currentTimeMillis();
        int result = (int) (value * density + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
