/*
 * Extends the cache interface with a second set of loader operations for the unprefixed pool:
 * removal, presence checks, lookups by place and ad id, and array lookups that can leave out one
 * loader.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 不加前缀的广告缓存池(见 {@link AdLoaderCache2})，由 {@link AdCacheManager2#getSourceFactory()} 提供。
 */
public interface AdCacheManager extends AdCache {

    void removeLoaders(String key);

    boolean hasLoader(String key);

    Set<TimedLoader> getLoaderSet(String key);

    void putLoader(String key, AdLoader loader);

    Collection<? extends SortedSet<TimedLoader>> getAllLoaderSets();

    Set<TimedLoader> getLoaderSetFiltered(String key, boolean filter);

    AdLoader obtainLoader(String key, boolean exception);

    AdLoader findLoader(String adPlaceId, String adId, int adCount);

    /**
     * exclude is marked nullable, so callers may pass null when there is no loader to leave out.
     */
    AdLoader[] getLoaderArray(String key, @Nullable AdLoader exclude, boolean exception);

    void storeLoader(String adPlaceId, AdLoader adLoader);

    AdLoader getLoader(String key);

    AdLoader getLoaderWithOptions(String key, @Nullable AdLoader exclude, boolean exception, boolean showLog);
}
