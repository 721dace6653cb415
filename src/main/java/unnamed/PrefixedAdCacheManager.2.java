package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Ad loader cache that puts its own prefix in front of every ad id before touching the pools.
 */
public final class PrefixedAdCacheManager extends AdCacheManager2 implements AdLoaderStore {

    public PrefixedAdCacheManager() {
        logTag += StringCipher.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void storeEntries(String adId, AdCache adCache) {
        long currentTimeMillis = System.currentTimeMillis();
        replacePool(StringCipher.decode(new byte[]{}, new byte[]{}) + adId, adCache.getEntries(adId));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String dumpPool(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = StringCipher.decode(new byte[]{}, new byte[]{}) + str;
        StringBuilder builder = new StringBuilder(StringCipher.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<CacheEntry> concurrentSkipListSet = pools.get(key);
        if (concurrentSkipListSet != null) {
            builder.append(StringCipher.decode(new byte[]{}, new byte[]{}));
            builder.append(key);
            builder.append(StringCipher.decode(new byte[]{}, new byte[]{}));
            for (CacheEntry cacheEntry : concurrentSkipListSet) {
                builder.append(cacheEntry.loader.describe());
                builder.append(StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
        String dump = builder.toString();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return dump;
    }

    @Override
    public AdLoader getLoader(String adId, boolean autoShow) {
        long currentTimeMillis = System.currentTimeMillis();
        AdRequest4 build = AdRequest4.Builder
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

    @Override
    public Set<CacheEntry> getEntries(String adId) {
        long currentTimeMillis = System.currentTimeMillis();
        Set<CacheEntry> poolByKey = getPoolByKey(StringCipher.decode(new byte[]{}, new byte[]{}) + adId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return poolByKey;
    }

    @Override
    public void reportEmptyPool(int adNum) {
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

    @Override
    public Collection<? extends SortedSet<CacheEntry>> allEntries() {
        long currentTimeMillis = System.currentTimeMillis();
        Collection allPools = getAllPools();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return allPools;
    }

    @Override
    public Set<CacheEntry> findEntries(String adId, boolean clear) {
        long currentTimeMillis = System.currentTimeMillis();
        Set<CacheEntry> pool = getPool(StringCipher.decode(new byte[]{}, new byte[]{}) + adId, clear);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return pool;
    }

    @Override
    public AdLoader getOrCreateLoader(String adId, @Nullable AdLoader loader, boolean cacheable, boolean autoShow) {
        long currentTimeMillis = System.currentTimeMillis();
        AdRequest4 build = AdRequest4.Builder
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

    @Override
    public void remove(String adId) {
        long currentTimeMillis = System.currentTimeMillis();
        clearPool(StringCipher.decode(new byte[]{}, new byte[]{}) + adId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void cacheLoader(String adId, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        register(adId, loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void put(String adId, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        removeLoader(StringCipher.decode(new byte[]{}, new byte[]{}) + adId, loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader getLoaderAt(String adId, String placement, int index) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader findLoaderByPlacement = findLoaderByPlacement(StringCipher.decode(new byte[]{}, new byte[]{}) + adId, placement, index);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145713L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return findLoaderByPlacement;
    }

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

    @Override
    public AdLoader peekLoader(String adId) {
        long currentTimeMillis = System.currentTimeMillis();
        AdRequest4 build = AdRequest4.Builder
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

    @Override
    public AdLoader[] getLoaders(String adId, @Nullable AdLoader loader, boolean cacheable) {
        long currentTimeMillis = System.currentTimeMillis();
        AdRequest4 build = AdRequest4.Builder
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

    public PrefixedAdCacheManager(String s) {
        super(s);
    }
}
