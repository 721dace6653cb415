/*
 * One eager instance, returned by both getInstance and getStore(); all three getters that take a
 * name pass it to MmkvHelper.openMmkv.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * Opens the app's key-value stores (MMKV), one per name. {@link #init()} runs first, at start-up.
 */
public class StorageManager {

    private static final StorageManager INSTANCE = new StorageManager();

    private StorageManager() {
    }

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    public static StorageManager getStore() {
        return INSTANCE;
    }

    public void init() {
        // MMKV must be initialized before any store opens, so this runs with the Application from
        // AppManager.
        MMKV.initialize(AppManager.getApplication());
    }

    /** The store of that name for this process ({@link MmkvHelper}). */
    public MMKV getMmkv(String name) {
        return MmkvHelper.openMmkv(name);
    }

    public MMKV getMMKV(String name) {
        return getMmkv(name);
    }

    public MMKV getStore(String name) {
        return getMmkv(name);
    }

    /** Empties the default store. */
    public void clearAll() {
        // Only the default store is cleared; stores opened by name keep their data.
        MMKV.defaultMMKV().clearAll();
    }
}
