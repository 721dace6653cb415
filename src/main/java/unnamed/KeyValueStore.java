/*
 * All values live in the MMKV instance named by STORE, which is fetched from StorageManager on
 * every call.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * Keeps the risk SDK's black box (the device token) with the time it was saved, and the cache duration
 * the server set for it, in the app's key-value store.
 */
public final class KeyValueStore {

    private static final String STORE = "black_box";
    private static final String KEY_SESSION = "session";
    private static final String KEY_TIME = "time";
    private static final String KEY_COUNT = "count";

    private KeyValueStore() {
    }

    private static MMKV store() {
        return StorageManager.getInstance().getMmkv(STORE);
    }

    public static void saveSession(String blackBox) {
        MMKV store = store();
        store.encode(KEY_SESSION, blackBox);
        // The save time is wall-clock milliseconds, stamped together with the black box so that
        // getTime tells its age.
        store.encode(KEY_TIME, System.currentTimeMillis());
    }

    public static String getSession() {
        // When nothing has been saved, the given default comes back rather than null.
        return store().decodeString(KEY_SESSION, "");
    }

    /** When the black box was saved (0 if never). */
    public static long getTime() {
        return store().decodeLong(KEY_TIME, 0L);
    }

    /**
     * Zero until setCount has stored a value.
     */
    public static long getCount() {
        return store().decodeLong(KEY_COUNT, 0L);
    }

    public static void setCount(long count) {
        store().encode(KEY_COUNT, count);
    }
}
