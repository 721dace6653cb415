/*
 * Lazy singleton built with double-checked locking; volatile makes the finished instance visible
 * to other threads once it is set.
 */
package unnamed;

/**
 * Counts kept in the ad layer's cache preferences, such as how many ads a waterfall level last selected.
 */
public class PrefType {

    public static final String AD_COUNT = "ad_count";

    private static volatile PrefType instance;

    public static PrefType getInstance() {
        if (instance == null) {
            synchronized (PrefType.class) {
                if (instance == null) {
                    instance = new PrefType();
                }
            }
        }
        return instance;
    }

    public void recordValue(String key, int value) {
        // The cache store is opened from the application on each call, and writing the same key
        // again replaces its earlier count.
        PreferenceStore.openCacheStore(AppManager.getApplication()).putInt(key, value);
    }
}
