/*
 * Process-wide holder of the platform configuration map, created lazily with double-checked
 * locking on a volatile field. clear drops the holder so that the next getInstance reloads, while
 * reset reloads at once. Callers that kept an older instance keep its old map.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Map;

/**
 * 内存中的广告平台配置(按平台名大写为 key)，读自 {@link AdPositionCache#loadAdSourceMap()}。
 * 保存了新的平台配置后 {@link #clear()}，下次取用时重新读取。
 */
public class AdSourceConfigCache {

    private static volatile AdSourceConfigCache instance;

    private final Map<String, AdSourceIDConfig> configs;

    private AdSourceConfigCache() {
        configs = AdPositionCache.loadAdSourceMap();
    }

    public static AdSourceConfigCache getInstance() {
        // Reading the volatile field once into a local gives the fast path one volatile read and
        // returns the same object it tested.
        AdSourceConfigCache cache = instance;
        if (cache == null) {
            synchronized (AdSourceConfigCache.class) {
                // Checked again under the lock, so two threads that both saw null create only one
                // instance.
                cache = instance;
                if (cache == null) {
                    cache = new AdSourceConfigCache();
                    instance = cache;
                }
            }
        }
        return cache;
    }

    /**
     * 丢弃内存中的配置，下次 {@link #getInstance()} 时重新读取。
     */
    public static void clear() {
        instance = null;
    }

    /**
     * 立即重新读取已保存的配置。
     */
    public static void reset() {
        instance = new AdSourceConfigCache();
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        return configs;
    }

    public AdSourceIDConfig getConfig(String platform) {
        // The lookup is an exact key match, so a platform name in any other case returns null.
        return configs.get(platform);
    }
}
