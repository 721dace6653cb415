/*
 * Keeps ad loaders in the pools inherited from AdCacheManager2, under keys formed by putting a
 * decoded prefix in front of each caller's position key. Most public methods build that prefixed
 * key and then hand it to an inherited operation such as replacePool, addLoader4, clearPool,
 * removeLoader or obtainLoader with an AdConfig4 built from the caller's arguments. getAllPools
 * and cacheLoader add no prefix themselves. Every method also times itself with
 * System.currentTimeMillis and prints the elapsed milliseconds to standard output only when they
 * exceed a fixed threshold. Callers pass raw position keys, and the prefix is added here.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * State is shared with the superclass through the inherited pools map and logTag, so every read or
 * write here goes through the same ConcurrentSkipListSet instances the base class manages.
 */
public final class PrefixedAdLoaderCache extends AdCacheManager2 implements AdLoaderCache {

    /**
     * Appends a decoded suffix to the inherited logTag, which isLoaderValid later passes to
     * AppLog.info.
     */
    public PrefixedAdLoaderCache() {
        logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void saveCache(String positionKey, AdCache sourceCache) {
        // Start of the timing pattern repeated in every method: the elapsed milliseconds are
        // compared with a fixed threshold and printed with a decoded suffix only when larger, and
        // this never changes the method's result.
        long startTime = System.currentTimeMillis();

        // 将来源缓存中的数据存入当前缓存
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey;
        // The source pool is fetched with the raw positionKey, leaving any key mapping to the
        // source cache's own getPoolByKey, while the copy replaces the pool stored under this
        // cache's prefixed key.
        replacePool(key, sourceCache.getPoolByKey(positionKey));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasLoader(String positionKey, @Nullable String sourceId, @Nullable String backupSourceId) {
        long startTime = System.currentTimeMillis();

        String keyName = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey;
        // The prefixed key and both optional source ids go to hasAvailableLoaderFor unchanged, so
        // either id may be null.
        boolean hasLoader = hasAvailableLoaderFor(keyName, sourceId, backupSourceId);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasLoader;
    }

    @Override
    public String dumpPool(String positionKey) {
        long startTime = System.currentTimeMillis();

        // When no pool exists under the prefixed key, the returned text is only this header.
        StringBuilder poolInfo = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String keyName = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey;
        ConcurrentSkipListSet<TimedLoader> loaders = pools.get(keyName);

        if (loaders != null) {
            poolInfo.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(keyName)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // ConcurrentSkipListSet iterates in ascending order of TimedLoader's ordering and is
            // weakly consistent, so entries come out sorted, each followed by a decoded separator,
            // and loaders added or removed concurrently may or may not appear.
            for (TimedLoader timedLoader : loaders) {
                poolInfo.append(timedLoader.loader.getLoaderInfo()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String rst = poolInfo.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public AdLoader getLoader(String key, @Nullable String sourceId, @Nullable String backupSourceId, boolean forceGet) {
        long startTime = System.currentTimeMillis();

        String positionKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        // Arguments map into the builder as sourceId to extra, backupSourceId to sourceId and
        // forceGet to autoShow. Preload is always true, and no loader or cacheable flag is set.
        AdLoader loader = obtainLoader(AdConfig4.Builder.of(positionKey)
                .preload(true)
                .extra(sourceId)
                .sourceId(backupSourceId)
                .autoShow(forceGet)
                .build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public Set<TimedLoader> getPoolByKey(String positionKey) {
        long startTime = System.currentTimeMillis();

        String keyName = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey;
        // super is named explicitly because this class overrides getPoolByKey, and an unqualified
        // call would recurse into this method and apply the prefix again.
        Set<TimedLoader> pool = super.getPoolByKey(keyName);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pool;
    }

    @Override
    public void storeLoader(String positionKey, AdLoader loader) {
        long startTime = System.currentTimeMillis();

        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey;
        // The loader is added under the prefixed key, and cacheLoader relies on this method to do
        // that prefixing.
        addLoader4(key, loader);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Collection<? extends SortedSet<TimedLoader>> getAllPools() {
        long startTime = System.currentTimeMillis();

        // No prefix filter is applied, so the result holds every pool the superclass returns,
        // including pools stored under keys this class did not build.
        Collection<? extends SortedSet<TimedLoader>> allPools = super.getAllPools();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allPools;
    }

    @Override
    public Set<TimedLoader> getPool(String key, boolean fallbackToGlobal) {
        long startTime = System.currentTimeMillis();

        String positionKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        // fallbackToGlobal passes through unchanged. Only the key gains the prefix before the
        // superclass lookup.
        Set<TimedLoader> pool = super.getPool(positionKey, fallbackToGlobal);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pool;
    }

    @Override
    public AdLoader obtainLoader(String key, @Nullable String sourceId, @Nullable String backupSourceId, @Nullable AdLoader loader, boolean forceGet, boolean forceRefresh) {
        long startTime = System.currentTimeMillis();

        String keyName = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        // Like getLoader, but the caller may supply an existing loader, forceGet goes to cacheable
        // and forceRefresh to autoShow. The unqualified obtainLoader resolves to the single
        // AdConfig4 overload, not back to this method.
        AdLoader rst = obtainLoader(AdConfig4.Builder.of(keyName)
                .preload(true)
                .extra(sourceId)
                .sourceId(backupSourceId)
                .loader(loader)
                .cacheable(forceGet)
                .autoShow(forceRefresh)
                .build());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public AdLoader findLoader(String key, @Nullable String sourceId, @Nullable String backupSourceId) {
        long startTime = System.currentTimeMillis();

        String positionKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        // Unlike the other lookups, preload is false and no loader, cacheable or autoShow value is
        // set, so the builder's defaults apply to those.
        AdLoader adLoader = obtainLoader(AdConfig4.Builder.of(positionKey)
                .preload(false)
                .extra(sourceId)
                .sourceId(backupSourceId)
                .build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    @Override
    public void cacheLoader(String positionKey, AdLoader loader) {
        long startTime = System.currentTimeMillis();

        // No prefix is added here because storeLoader adds it, and adding it here as well would
        // apply it twice.
        storeLoader(positionKey, loader);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader findLoaderByPlacement(String prKey, String areaKey, int startPlacement) {
        long startTime = System.currentTimeMillis();

        String positionKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + prKey;
        // Only prKey gains the prefix, while areaKey and startPlacement reach the superclass
        // unchanged.
        AdLoader loader = super.findLoaderByPlacement(positionKey, areaKey, startPlacement);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public boolean isLoaderValid(String key, String prKey) {
        long startTime = System.currentTimeMillis();

        // A null prKey returns false before any pool lookup, so no prefixed key is ever built from
        // null.
        if (prKey == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145709L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String positionKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + prKey;
        if (pools.containsKey(positionKey)) {
            ConcurrentSkipListSet<TimedLoader> loaders = pools.get(positionKey);
            Set<TimedLoader> candidates = loaders;
            if (candidates != null && !loaders.isEmpty()) {
                // evictExpired runs on the live pool before it is logged and scanned, so the debug
                // output and the match below see the pool as it is after that call.
                evictExpired(loaders);
            }
            if (AppManager.isDebugMode()) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaders.toString());
            }

            // With force mode enabled, the scan is narrowed to a new set holding only loaders for
            // which isPendingAffinity is false. The set named expired holds the loaders that stay
            // candidates. For example, three loaders of which two are pending affinity leave one
            // candidate.
            if (AdConfigManager.getInstance().isForceEnabled()) {
                Set<TimedLoader> expired = new HashSet<>();
                for (TimedLoader loader : loaders) {
                    if (!isPendingAffinity(loader.loader)) {
                        expired.add(loader);
                    }
                }
                candidates = expired;
            }

            // The scan returns true at the first candidate whose slot manager is non-null and
            // whose getPositionKey2 equals the raw key, not the prefixed one. Loaders without a
            // slot manager are skipped.
            for (TimedLoader loader : candidates) {
                AdSlotManager slotManager = loader.loader.getSlotManager();
                if (slotManager != null && slotManager.getPositionKey2().equals(key)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145709L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void recycleLoader(String sourceName, AdLoader loader) {
        long startTime = System.currentTimeMillis();

        // The loader is released before it is removed from the prefixed pool, and the release
        // happens even if that pool does not hold the loader.
        loader.release();

        String positionKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName;
        removeLoader(positionKey, loader);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader[] getLoaders(String positionKey, @Nullable String prKey, @Nullable String loaderRefKey, @Nullable AdLoader loaderRef, boolean append) {
        long startTime = System.currentTimeMillis();

        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey;
        // autoShow is always true here, append goes to cacheable, prKey to extra and loaderRefKey
        // to sourceId. The result is whatever array obtainLoaders builds for that config.
        AdLoader[] loaders = obtainLoaders(AdConfig4.Builder.of(key)
                .preload(true)
                .extra(prKey)
                .sourceId(loaderRefKey)
                .loader(loaderRef)
                .cacheable(append)
                .autoShow(true)
                .build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    @Override
    public void clearLoaders(String positionKey) {
        long startTime = System.currentTimeMillis();

        String keyName = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey;
        // Only the pool under the prefixed key is handed to clearPool.
        clearPool(keyName);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
