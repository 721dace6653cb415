/*
 * Keeps one static mode and two optional price limits. Each isXMode method compares the single
 * mode field, so at most one is true at a time.
 */
package unnamed;

/**
 * The price mode the secondary chains ({@link ReportingAdLoader}, {@link SplashAdProvider}) run in, and the
 * price limits they hold a loader to. No mode is on unless set.
 */
public class AdConfigFlags {

    public static final int MODE_NONE = 0;
    public static final int MODE_AD_LOG = 1;
    public static final int MODE_MIN_PRICE = 2;
    public static final int MODE_FALLBACK = 3;
    public static final int MODE_MAX_PRICE = 4;

    private static int mode = MODE_NONE;
    /**
     * Boxed, so they stay null until set; callers must check for null before unboxing.
     */
    private static Double minPrice;
    private static Double maxPrice;

    public static boolean isAdLogEnabled() {
        return mode == MODE_AD_LOG;
    }

    public static boolean isMinPriceMode() {
        return mode == MODE_MIN_PRICE;
    }

    public static boolean isFallbackMode() {
        return mode == MODE_FALLBACK;
    }

    public static boolean isMaxPriceMode() {
        return mode == MODE_MAX_PRICE;
    }

    public static Double getMinPrice() {
        return minPrice;
    }

    public static Double getMaxPrice() {
        return maxPrice;
    }

    /**
     * Aliases of the mode checks: primary is the ad-log mode, secondary is min price, tertiary is
     * fallback and alternate is max price.
     */
    public static boolean isPrimaryConfigMode() {
        return isAdLogEnabled();
    }

    public static boolean isSecondaryConfigMode() {
        return isMinPriceMode();
    }

    public static boolean isTertiaryConfigMode() {
        return isFallbackMode();
    }

    public static boolean isAlternateConfigMode() {
        return isMaxPriceMode();
    }
}
