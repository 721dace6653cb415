/*
 * Stores one JSON string under a fixed key in a named MMKV store and parses it back as
 * DailyAdStats. When the store can't be obtained, writes do nothing and reads return an empty
 * string. A parse error makes loadConfig return null.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

public class ConfigStore {
    private static final String storageName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static DailyAdStats loadConfig() {
        String raw = loadRawConfig();
        try {
            return JSON.parseObject(raw, DailyAdStats.class);
        } catch (Exception unused) {
            return null;
        }
    }

    public static void saveConfig(String json) {
        MMKV store = StorageManager.getInstance().getStore(storageName);
        if (store != null) {
            store.encode(configKey, json);
        }
    }

    public static String loadRawConfig() {
        MMKV store = StorageManager.getInstance().getStore(storageName);
        if (store != null) {
            return store.decodeString(configKey, "");
        }
        return "";
    }
}
