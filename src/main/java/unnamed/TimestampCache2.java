/*
 * Caches a long timestamp kept in a SharedPrefsHelper store. updateTimestamp writes the value to
 * both the store and memory.
 */
package unnamed;

/**
 * 简单的时间戳缓存管理
 */
public class TimestampCache2 {

    private final SharedPrefsHelper store;
    private final static int CACHE_EXPIRY_MS = 30000;

    private long lastUpdateTime = 0L;

    public TimestampCache2() {
        store = new SharedPrefsHelper(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getCachedValue() {
        // The comparison uses the cached value itself: starting from 0, the first call reads the
        // store, and any value more than 30 s before now forces a reread.
        if ((System.currentTimeMillis() - lastUpdateTime) > CACHE_EXPIRY_MS) {
            lastUpdateTime = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastUpdateTime;
    }

    public long getCacheDuration() {
        return CACHE_EXPIRY_MS;
    }

    public void updateTimestamp(long value) {
        store.saveLong(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        lastUpdateTime = value;
    }

}
