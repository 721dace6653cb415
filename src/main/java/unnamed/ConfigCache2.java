/*
 * Keeps one ad timeout in a lazily created singleton backed by an MMKV store. updateConfig parses
 * a JSON list of ad configs and takes the timeout of configs whose user groups include this
 * device's code, then saves the raw JSON on a background task. getTimeout reuses that saved JSON
 * while nothing is in memory and otherwise falls back to 12000 ms. A separate integer is kept
 * under its own key through setCachedTimeoutValue and getCachedTimeoutValue.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class ConfigCache2 {
    private static final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int defaultTimeout = 12000;
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeoutKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final String endpointName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * -1 means no matching config has been applied yet; once set, the value is in milliseconds.
     */
    private int cachedTimeout = -1;
    private Integer cachedTimeoutValue;
    private final MMKV store = StorageManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private ConfigCache2() {
    }

    private void saveJson(String str) {
        try {
            this.store.encode(cacheKey, str);
        } catch (Exception unused) {
        }
    }

    public static ConfigCache2 getInstance() {
        return SingletonHolder.getInstance();
    }

    // Takes the timeout (seconds) of each config whose groups contain this device's code, in milliseconds.
    private void applyRules(List<DualAdLoader.AdConfig> list) {
        for (DualAdLoader.AdConfig adConfig : list) {
            String[] userGroups = adConfig.getUserGroups();
            for (String userGroup : userGroups) {
                if (CodeUtils.containsCurrentCode(userGroup)) {
                    this.cachedTimeout = adConfig.timeout * 1000;
                    // The break leaves only the group loop, so a later matching config overwrites
                    // an earlier one and the last match wins.
                    break;
                }
            }
        }
    }

    public int getTimeout() {
        if (this.cachedTimeout == -1) {
            // While no match has been found, this store read and parse repeat on every call.
            String decodeString = this.store.decodeString(cacheKey, "");
            if (!TextUtils.isEmpty(decodeString)) {
                try {
                    List parseArray = JSON.parseArray(decodeString, DualAdLoader.AdConfig.class);
                    if (parseArray != null) {
                        applyRules(parseArray);
                    }
                } catch (Exception unused) {
                }
            }
        }
        if (this.cachedTimeout == -1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return 12000;
        }
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        int i = this.cachedTimeout;
        String str = decode + i + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Example: a matching config with timeout 5 yields 5000 here.
        return i;
    }

    public int getCachedTimeoutValue() {
        // Null marks a value not yet read; -1 comes back when the key was never written.
        if (this.cachedTimeoutValue == null) {
            this.cachedTimeoutValue = this.store.decodeInt(timeoutKey, -1);
        }
        return this.cachedTimeoutValue;
    }

    public void updateConfig(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                List parseArray = JSON.parseArray(str, DualAdLoader.AdConfig.class);
                if (parseArray != null) {
                    // A list with no matching group leaves any earlier timeout in place.
                    applyRules(parseArray);
                }
            } catch (Exception unused) {
            }
            // The raw string is saved even when parsing failed.
            TaskExecutor.getInstance().execute(() -> {
                saveJson(str);
            });
        }
    }

    public void setCachedTimeoutValue(int i) {
        this.cachedTimeoutValue = i;
        this.store.encode(timeoutKey, i);
    }


    public static final class SingletonHolder {
        /**
         * Created once, when getInstance first loads the holder class.
         */
        private static final ConfigCache2 instance = new ConfigCache2();

        private SingletonHolder() {
        }

        public static ConfigCache2 getInstance() {
            return instance;
        }
    }
}
