/*
 * Acts as an ad-loader cache whose methods mostly forward to inherited AdCacheManager2 routines,
 * each call timed with System.currentTimeMillis and its elapsed milliseconds printed only when
 * they pass a fixed limit. The one method with its own logic, saveCache, reads a loader pool from
 * a passed-in AdCache, drops expired loaders, hands loaders whose price meets a configured
 * coefficient to the tertiary factory's cache, and then writes the pool back through updatePool.
 * Lookup methods build an AdConfig4 request with preload on and pass it to the inherited
 * obtainLoader or obtainLoaders. cacheLoader goes through storeLoader, so one insert passes two
 * timing layers.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderCache2 extends AdCacheManager2 implements AdCacheManager {

    public AdLoaderCache2() {
        // Appends a decoded suffix to the inherited logTag, which every log call in this class
        // then uses.
        this.logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void saveCache(String key, AdCache cache) {
        long time = System.currentTimeMillis();
        // The pool is read from the cache argument, not from this instance; a null or empty pool
        // skips all filtering and only logs the key.
        Set<TimedLoader> loaders = cache.getPoolByKey(key);
        if (loaders != null && !loaders.isEmpty()) {
            // Holds loaders to drop after the loop, because removing them while the for-each walks
            // the set would change the set mid-iteration.
            Set<TimedLoader> expired = new HashSet<>();

            // When ads are disabled or no coefficient is set, nothing is filtered, yet updatePool
            // below still runs with an empty expired set.
            if (AdConfigManager.isAdEnabled()) {
                Double coefficient = AdConfigManager.getCoefficient();
                if (coefficient != null) {
                    // Unboxed only after the null check, so the comparison below cannot hit a null
                    // Double.
                    double coe = coefficient;
                    AppLog.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + coe);

                    for (TimedLoader timedLoader : loaders) {
                        AdLoader adLoader = timedLoader.loader;
                        // An expired loader is queued for removal and is never price-checked or
                        // moved.
                        if (adLoader.isExpired()) {
                            expired.add(timedLoader);
                        } else {
                            int adId = adLoader.getPositionId();
                            // 价格达到系数的加载器转交给 getTertiaryFactory() 的缓存，并从当前集合移除
                            if (adLoader.hasPrice()) {
                                // The comparison is inclusive: with coe 1.5, loaders priced 1.5 or
                                // 2.0 move under their position id as a string key, so id 42
                                // becomes "42", while one priced 1.0 stays in this pool.
                                if (adLoader.getPrice() >= coe) {
                                    AppLog.debugChunked(this.logTag, adLoader.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + coe);
                                    AdCacheManager2.getTertiaryFactory().cacheLoader(String.valueOf(adId), timedLoader.loader);
                                    expired.add(timedLoader);
                                }
                            } else {
                                // Loaders without a price are only logged and stay in the pool
                                // untouched.
                                AppLog.debugChunked(
                                        this.logTag,
                                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                                + adLoader.getIdentifier() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                );
                            }
                        }
                    }
                    if (!expired.isEmpty()) {
                        // removeAll returns false only when the set did not change, and in that
                        // case each queued loader is removed one at a time instead.
                        boolean removed = loaders.removeAll(expired);
                        if (!removed) {
                            for (TimedLoader loader : expired) {
                                loaders.remove(loader);
                            }
                        }
                    }
                    AppLog.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loaders.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                AppLog.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Runs for every non-empty pool, even when filtering was skipped, passing the filtered
            // pool together with the entries taken out of it.
            updatePool(key, loaders, expired);
        } else {
            AppLog.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Timing check used by every method: elapsed milliseconds go to standard output only when
        // they exceed the fixed limit, so normal calls print nothing.
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void removeLoaders(String key) {
        long time = System.currentTimeMillis();
        // Clears the whole pool for the key, not a single loader.
        clearPool(key);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasLoader(String key) {
        long time = System.currentTimeMillis();
        // Uses the inherited default availability check, with no extra filtering.
        boolean result = hasAvailableLoaderDefault(key);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Set<TimedLoader> getLoaderSet(String key) {
        long time = System.currentTimeMillis();
        Set<TimedLoader> result =  getPoolByKey(key);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void putLoader(String key, AdLoader loader) {
        long time = System.currentTimeMillis();
        removeLoader(key, loader);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Collection<? extends SortedSet<TimedLoader>> getAllLoaderSets() {
        long time = System.currentTimeMillis();
        // Returns the inherited pools directly, typed as sorted sets of timed loaders.
        Collection<? extends SortedSet<TimedLoader>> result = getAllPools();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Set<TimedLoader> getLoaderSetFiltered(String key, boolean filter) {
        long time = System.currentTimeMillis();
        // The filter flag goes unchanged to the inherited getPool.
        Set<TimedLoader> result = getPool(key, filter);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader obtainLoader(String key, boolean exception) {
        long time = System.currentTimeMillis();
        // Requests a single loader with preload on, no loader to exclude and cacheable off, while
        // the exception argument becomes the autoShow setting.
        AdLoader result = obtainLoader(
                AdConfig4.Builder.of(key)
                        .preload(true)
                        .loader(null)
                        .cacheable(false)
                        .autoShow(exception)
                        .build()
        );
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void evictExpired(ConcurrentSkipListSet<TimedLoader> expiredLoaders) {
        long time = System.currentTimeMillis();
        // Only times the inherited eviction; the set handed in goes to it unchanged.
        super.evictExpired(expiredLoaders);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void cacheLoader(final String adPlaceId, AdLoader adLoader) {
        long time = System.currentTimeMillis();
        // Calls this class's own storeLoader override, so the insert is timed twice, once here and
        // once inside storeLoader.
        storeLoader(adPlaceId, adLoader);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader findLoader(String adPlaceId, String adId, int adCount) {
        long time = System.currentTimeMillis();
        // Forwards all three arguments to the inherited placement lookup in the same order.
        AdLoader result = findLoaderByPlacement(adPlaceId, adId, adCount);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader[] getLoaderArray(String key, final  @Nullable AdLoader exclude, boolean exception) {
        long time = System.currentTimeMillis();
        // The exclude argument fills the loader slot and exception sets cacheable, while autoShow
        // is always true and extra and sourceId are always null.
        AdLoader[] result = obtainLoaders(
                AdConfig4.Builder.of(key)
                        .preload(true)
                        .extra(null)
                        .sourceId(null)
                        .loader(exclude)
                        .cacheable(exception)
                        .autoShow(true)
                        .build()
        );
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void storeLoader(final String adPlaceId, AdLoader adLoader) {
        long time = System.currentTimeMillis();
        // The real insert happens in the inherited addLoader4; this override only adds timing.
        addLoader4(adPlaceId, adLoader);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader getLoader(final String s) {
        long time = System.currentTimeMillis();
        // Shortcut for getLoaderWithOptions with no excluded loader and both flags false, so both
        // layers time the same lookup.
        AdLoader result = getLoaderWithOptions(s, null, false, false);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader getLoaderWithOptions(String key, final @Nullable AdLoader exclude, boolean exception, boolean showLog) {
        long time = System.currentTimeMillis();
        // Here exception maps to cacheable and showLog to autoShow; preload is always true.
        AdLoader result =  obtainLoader(AdConfig4.Builder.of(key)
                .preload(true)
                .loader(exclude)
                .cacheable(exception)
                .autoShow(showLog)
                .build());
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdLoaderCache2(String s) {
        // Unlike the no-arg constructor, this one leaves logTag as the superclass sets it.
        super(s);
    }

    public AdLoaderCache2(String s, boolean enabled) {
        super(s);
        // Stores the enabled argument in the inherited disabled field, exactly as passed.
        this.disabled = enabled;
    }
}
