/*
 * Reads, writes and removes string values in an MMKV store picked by a fixed name, taking the key
 * and value from fields of a JSON event. Every stored key is a decoded prefix followed by the
 * event's key. loadCached falls back to a session preference store when MMKV yields nothing beyond
 * the default.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class CachedValueStore {
    private static final String cacheStoreKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * A missing key field gives "" from optString, so the prefix alone is then removed. Nothing
     * happens when the store cannot be opened.
     */
    public static void removeCached(JSONObject event) {
        String key = event.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        MMKV cacheStore = StorageManager.getInstance().getMmkv(cacheStoreKey);
        if (cacheStore != null) {
            cacheStore.remove(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + key);
        }
    }

    /**
     * Returns MMKV's encode result, or false when StorageManager gives no store.
     */
    public static boolean saveCached(JSONObject event) {
        String key = event.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String value = event.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        MMKV cacheStore = StorageManager.getInstance().getMmkv(cacheStoreKey);
        if (cacheStore != null) {
            return cacheStore.encode(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + key, value);
        }
        return false;
    }

    public static String loadCached(JSONObject event) {
        String key = event.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The default is "" when the event has no default field.
        String defaultValue = event.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        String pathPrefix = StringDecoder.decode(new byte[]{},
                new byte[]{}) + key;


        // If the store is null this stays "", so the fallback below runs only when the default is
        // also ""; with default "x" the result is "".
        String value = "";
        MMKV cacheStore = StorageManager.getInstance().getMmkv(cacheStoreKey);
        if (cacheStore != null) {
            value = cacheStore.decodeString(pathPrefix, defaultValue);
        }
        // if MMKV only gave the default, fall back to the preference store
        if (defaultValue.equals(value)) {
            value = PreferenceStore.openSessionStore(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + key, defaultValue);
        }

        return value;
    }
}
