/*
 * Every public method forwards to resolve, which reads from the application's Resources. All names
 * therefore return identical pixels for the same id, and none needs a Context.
 */
package unnamed;

import androidx.annotation.DimenRes;

/**
 * Turns a dimension resource of the app into pixels. The pages ask for it under several names.
 */
public final class DimenResolver {
    private DimenResolver() {
    }

    /**
     * getDimensionPixelSize converts with the current density and rounds to an int, keeping any
     * non-zero size at least 1 px; e.g. 16dp at density 2.75 gives 44 px. An id that is not a
     * dimension resource throws Resources.NotFoundException.
     */
    public static int resolve(@DimenRes int id) {
        return AppHelper.getApplication().getResources().getDimensionPixelSize(id);
    }

    public static int getDimen(@DimenRes int id) {
        return resolve(id);
    }

    public static int getDimenPixels(@DimenRes int id) {
        return resolve(id);
    }

    public static int getDimenPx(@DimenRes int id) {
        return resolve(id);
    }

    public static int getDimension(@DimenRes int id) {
        return resolve(id);
    }

    public static int getDimensionPixelSize(@DimenRes int id) {
        return resolve(id);
    }

    public static int getPixelSize(@DimenRes int id) {
        return resolve(id);
    }

    public static int pixelSize(@DimenRes int id) {
        return resolve(id);
    }

    public static int toPx(@DimenRes int id) {
        return resolve(id);
    }
}
