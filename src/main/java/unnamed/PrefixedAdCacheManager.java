/*
 * Adapts AdCacheManager2 to the AdLoaderManager and AdLoaderStore interfaces. Before calling the
 * base pool methods, it puts a prefix, returned by StringDecoder.decode or StringCipher.decode, in
 * front of the id. Lookups build an AdConfig4 with the prefixed id and hand it to the base
 * obtainLoader or obtainLoaders. Stores go to addLoader4 after release or markCached, while
 * removals, counts and pool reads go to clearPool, countLoaders2, getPool and getPoolByKey.
 * Wrappers that reach another prefixing method either call super or pass the bare id, so the
 * prefix is added once. onPoolDrained is the one path that asks AdPoolPreloader for more ads.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 加载器缓存管理实现类
 * 继承缓存管理器并实现加载器管理接口
 */

/**
 * Ad loader cache that puts its own prefix in front of every ad id before touching the pools.
 */
public final class PrefixedAdCacheManager extends AdCacheManager2 implements AdLoaderManager, AdLoaderStore {
    /**
     * Only this constructor appends decoded text to the inherited logTag; the String constructor
     * below passes its tag to the base class unchanged.
     */
    public PrefixedAdCacheManager() {
        logTag += StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * Returns every matching loader as an array. Preload and autoShow are on and extra and
     * sourceId are set to null, while preferLoader and cacheable pass through; getLoaders below
     * uses the same config.
     */
    @Override
    public AdLoader[] findLoaders(String placementId, @Nullable AdLoader preferLoader,
                                  boolean cacheable) {
        long startTime = System.currentTimeMillis();
        AdLoader[] loaders = obtainLoaders(AdConfig4.Builder.of(StringDecoder.decode(new byte[] {}, new byte[] {}) + placementId).preload(true).extra(null).sourceId(null).loader(preferLoader).cacheable(cacheable).autoShow(true).build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return loaders;
    }

    /**
     * The pool is read from adCache with the bare placementId and stored here under the prefixed
     * one; when adCache is another PrefixedAdCacheManager, its getPoolByKey applies its own prefix
     * to that lookup.
     */
    @Override
    public void saveCache(String placementId, AdCache adCache) {
        long startTime = System.currentTimeMillis();
        replacePool(StringDecoder.decode(new byte[] {}, new byte[] {}) + placementId, adCache.getPoolByKey(placementId));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * release() is called on the loader before addLoader4 stores it, whereas register calls
     * markCached first.
     */
    @Override
    public void addLoader(String placementId, AdLoader loaderInstance) {
        long startTime = System.currentTimeMillis();
        loaderInstance.release();
        addLoader4(StringDecoder.decode(new byte[] {}, new byte[] {}) + placementId, loaderInstance);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * Always false; no state is read.
     */
    @Override
    public boolean isCombineMode() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return false;
    }

    /**
     * Reads the pools map directly rather than through getPoolByKey. With no pool for the key, the
     * result is only the starting text. Otherwise the key and each entry's code id follow, with
     * each id trailed by separator text: two entries give start, text, key, text, id1, sep, id2,
     * sep. Entries come in the skip-list set's sorted order.
     */
    @Override
    public String dumpPool(String placementId) {
        long startTime = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[] {}, new byte[] {}) + placementId;
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[] {}, new byte[] {}));
        ConcurrentSkipListSet<TimedLoader> entries = pools.get(key);
        if (entries != null) {
            builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            builder.append(key);
            builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            for (TimedLoader entry : entries) {
                builder.append(entry.loader.getCodeId());
                builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        String result = builder.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return result;
    }

    /**
     * Calls super explicitly, because calling this class's getPoolByKey here would recurse without
     * end.
     */
    @Override
    public Set<TimedLoader> getPoolByKey(String placementId) {
        long startTime = System.currentTimeMillis();
        Set<TimedLoader> entries = super.getPoolByKey(StringDecoder.decode(new byte[] {}, new byte[] {}) + placementId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return entries;
    }

    /**
     * Clears the whole prefixed pool; the two-argument removeLoader used by putLoader and put is
     * inherited, not this overload.
     */
    @Override
    public void removeLoader(String placementId) {
        long startTime = System.currentTimeMillis();
        clearPool(StringDecoder.decode(new byte[] {}, new byte[] {}) + placementId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * isPreload reaches hasLoader unchanged; contains below asks a different base method.
     */
    @Override
    public boolean checkLoaderState(String placementId, boolean isPreload) {
        long startTime = System.currentTimeMillis();
        boolean hasLoader = hasLoader(StringDecoder.decode(new byte[] {}, new byte[] {}) + placementId, isPreload);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return hasLoader;
    }

    /**
     * Does nothing for zero or negative counts. For a positive count it logs and asks
     * AdPoolPreloader to request ads, passing the count as a string (3 becomes "3") with an empty
     * second argument.
     */
    @Override
    public void onPoolDrained(int adNum) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adNum > 0) {
            AppLog.debugChunked(logTag, StringCipher.decode(new byte[]{}, new byte[]{}) + adNum + StringCipher.decode(new byte[]{}, new byte[]{}));
            AdPoolPreloader.getInstance().requestAd(String.valueOf(adNum), "");
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No prefix is applied; the pools are returned as the base class gives them.
     */
    @Override
    public Collection<? extends SortedSet<TimedLoader>> getAllPools() {
        long startTime = System.currentTimeMillis();
        Collection<? extends SortedSet<TimedLoader>> pools = super.getAllPools();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return pools;
    }

    /**
     * Only the id is prefixed; isPreload is passed through unchanged.
     */
    @Override
    public Set<TimedLoader> getPool(String placementId, boolean isPreload) {
        long startTime = System.currentTimeMillis();
        Set<TimedLoader> entries = super.getPool(StringDecoder.decode(new byte[] {}, new byte[] {}) + placementId, isPreload);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return entries;
    }

    /**
     * Preload is false, and no loader, cacheable or autoShow value is set here, so those take
     * whatever defaults AdConfig4.Builder has.
     */
    @Override
    public AdLoader getLoader(String adType) {
        long startTime = System.currentTimeMillis();
        AdLoader buildAdLoader = obtainLoader(AdConfig4.Builder.of(StringDecoder.decode(new byte[] {}, new byte[] {}) + adType).preload(false).build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return buildAdLoader;
    }

    /**
     * Passes the bare key to addLoader, which adds the prefix and releases the loader; prefixing
     * here too would double the prefix.
     */
    public void registerLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        addLoader(key, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * Only channelKey is prefixed; placementId and s reach super unchanged, and calling super
     * avoids re-entering this override.
     */
    @Override
    public AdLoader findLoaderByPlacement(String channelKey, String placementId, int s) {
        long startTime = System.currentTimeMillis();
        AdLoader loaderByChannelKey = super.findLoaderByPlacement(StringDecoder.decode(new byte[] {}, new byte[] {}) + channelKey, placementId, s);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return loaderByChannelKey;
    }

    /**
     * The key goes in bare because obtainLoader(String, AdLoader, boolean) adds the prefix; the
     * filter is null and cacheable is false.
     */
    @Override
    public AdLoader findLoader(String key) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = obtainLoader(key, null, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return loader;
    }

    /**
     * Hands the prefixed id and the loader to the inherited two-argument removeLoader; nothing is
     * added by this call.
     */
    @Override
    public void putLoader(String placementId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        removeLoader(StringDecoder.decode(new byte[] {}, new byte[] {}) + placementId, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * onlyInactive is passed straight to countLoaders2 along with the prefixed id.
     */
    @Override
    public int countLoaders(String placementId, boolean onlyInactive) {
        long startTime = System.currentTimeMillis();
        int count = countLoaders2(StringDecoder.decode(new byte[] {}, new byte[] {}) + placementId, onlyInactive);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return count;
    }

    /**
     * onlyNew becomes the config's cacheable flag and filter its loader; preload is on and
     * autoShow is left at the builder default. The inner call resolves to the base obtainLoader
     * that takes an AdConfig4, not back to this overload.
     */
    @Override
    public AdLoader obtainLoader(String request, @Nullable AdLoader filter, boolean onlyNew) {
        long startTime = System.currentTimeMillis();
        AdLoader buildAdLoader = obtainLoader(AdConfig4.Builder.of(StringDecoder.decode(new byte[] {}, new byte[] {}) + request).preload(true).loader(filter).cacheable(onlyNew).build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145712L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return buildAdLoader;
    }

    public PrefixedAdCacheManager(String logTag) {
        super(logTag);
    }

    /**
     * Same pool copy as saveCache, but the prefix comes from StringCipher.decode.
     */
    public void storeEntries(String adId, AdCache adCache) {
        long currentTimeMillis = System.currentTimeMillis();
        replacePool(StringCipher.decode(new byte[]{}, new byte[]{}) + adId, adCache.getPoolByKey(adId));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Preload is on, there is no preferred loader and cacheable is off; only autoShow comes from
     * the caller.
     */
    @Override
    public AdLoader getLoader(String adId, boolean autoShow) {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig4 build = AdConfig4.Builder
                .of(StringCipher.decode(new byte[]{}, new byte[]{}) + adId)
                .preload(true)
                .loader(null)
                .cacheable(false)
                .autoShow(autoShow)
                .build();
        AdLoader obtainLoader = obtainLoader(build);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return obtainLoader;
    }

    /**
     * super is called directly so the prefix is applied once; going through this class's
     * getPoolByKey would prefix the already prefixed id again.
     */
    public Set<TimedLoader> getEntries(String adId) {
        long currentTimeMillis = System.currentTimeMillis();
        Set<TimedLoader> poolByKey = super.getPoolByKey(StringCipher.decode(new byte[]{}, new byte[]{}) + adId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return poolByKey;
    }

    /**
     * Same result as getAllPools: the base collection, with no prefix.
     */
    public Collection<? extends SortedSet<TimedLoader>> allEntries() {
        long currentTimeMillis = System.currentTimeMillis();
        Collection allPools = super.getAllPools();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return allPools;
    }

    /**
     * The boolean is forwarded as getPool's second argument, the one getPool above calls
     * isPreload.
     */
    public Set<TimedLoader> findEntries(String adId, boolean clear) {
        long currentTimeMillis = System.currentTimeMillis();
        Set<TimedLoader> pool = super.getPool(StringCipher.decode(new byte[]{}, new byte[]{}) + adId, clear);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return pool;
    }

    /**
     * Every config flag except preload comes from the caller; preload is always on.
     */
    @Override
    public AdLoader getOrCreateLoader(String adId, @Nullable AdLoader loader, boolean cacheable, boolean autoShow) {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig4 build = AdConfig4.Builder
                .of(StringCipher.decode(new byte[]{}, new byte[]{}) + adId)
                .preload(true)
                .loader(loader)
                .cacheable(cacheable)
                .autoShow(autoShow)
                .build();
        AdLoader obtainLoader = obtainLoader(build);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return obtainLoader;
    }

    /**
     * Same as removeLoader(String): clearPool empties the whole prefixed pool.
     */
    @Override
    public void remove(String adId) {
        long currentTimeMillis = System.currentTimeMillis();
        clearPool(StringCipher.decode(new byte[]{}, new byte[]{}) + adId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the bare id to register, which prefixes it and marks the loader cached before adding
     * it.
     */
    @Override
    public void cacheLoader(String adId, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        register(adId, loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as putLoader: the prefixed id and loader go to the inherited removeLoader, so this call
     * does not add the loader.
     */
    @Override
    public void put(String adId, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        removeLoader(StringCipher.decode(new byte[]{}, new byte[]{}) + adId, loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses super.findLoaderByPlacement so adId gets a single prefix; placement and index pass
     * through unchanged.
     */
    public AdLoader getLoaderAt(String adId, String placement, int index) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader findLoaderByPlacement = super.findLoaderByPlacement(StringCipher.decode(new byte[]{}, new byte[]{}) + adId, placement, index);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return findLoaderByPlacement;
    }

    /**
     * markCached runs before addLoader4, so the loader is already flagged when it lands in the
     * pool.
     */
    @Override
    public void register(String adId, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.markCached();
        addLoader4(StringCipher.decode(new byte[]{}, new byte[]{}) + adId, loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers through hasAvailableLoaderDefault on the prefixed id; unlike checkLoaderState, no
     * preload flag is given.
     */
    @Override
    public boolean contains(String adId) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasAvailableLoaderDefault = hasAvailableLoaderDefault(StringCipher.decode(new byte[]{}, new byte[]{}) + adId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return hasAvailableLoaderDefault;
    }

    /**
     * Preload and cacheable are off and no loader is given, while autoShow is left at the builder
     * default; unlike getLoader(adType), cacheable and loader are set explicitly.
     */
    @Override
    public AdLoader peekLoader(String adId) {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig4 build = AdConfig4.Builder
                .of(StringCipher.decode(new byte[]{}, new byte[]{}) + adId)
                .preload(false)
                .loader(null)
                .cacheable(false)
                .build();
        AdLoader obtainLoader = obtainLoader(build);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return obtainLoader;
    }

    /**
     * Same as countLoaders but with the StringCipher prefix; the flag goes to countLoaders2.
     */
    @Override
    public int getLoaderCount(String adId, boolean clear) {
        long currentTimeMillis = System.currentTimeMillis();
        int countLoaders2 = countLoaders2(StringCipher.decode(new byte[]{}, new byte[]{}) + adId, clear);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return countLoaders2;
    }

    /**
     * Same config as findLoaders, except that the prefix comes from StringCipher.decode.
     */
    @Override
    public AdLoader[] getLoaders(String adId, @Nullable AdLoader loader, boolean cacheable) {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig4 build = AdConfig4.Builder
                .of(StringCipher.decode(new byte[]{}, new byte[]{}) + adId)
                .preload(true)
                .extra(null)
                .sourceId(null)
                .loader(loader)
                .cacheable(cacheable)
                .autoShow(true)
                .build();
        AdLoader[] obtainLoaders = obtainLoaders(build);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return obtainLoaders;
    }
}
