/*
 * Contract for a cache of AdLoader objects looked up by a cache key, with an optional ad source id
 * and position id to narrow the lookup. It declares operations to check, fetch, store, obtain,
 * recycle and clear loaders. How those work is left to the implementing class.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderCache extends AdCache {

    /**
     * An interface field, so it is implicitly public, static and final.
     */
    String loaderKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    boolean hasLoader(String cacheKey, @Nullable String adSourceId, @Nullable String positionId);

    AdLoader getLoader(String cacheKey, @Nullable String adSourceId, @Nullable String positionId, boolean isGetMax);

    void storeLoader(String cacheKey, AdLoader AdLoader);

    AdLoader obtainLoader(String cacheKey, @Nullable String adSourceId, @Nullable String positionId, @Nullable AdLoader AdLoader, boolean isPreload, boolean isMerge);

    AdLoader findLoader(String cacheKey, @Nullable String adSourceId, @Nullable String positionId);

    boolean isLoaderValid(String cacheKey, String adSourceId);

    void recycleLoader(String cacheKey, AdLoader AdLoader);

    AdLoader[] getLoaders(String cacheKey, @Nullable String adSourceId, @Nullable String positionId, @Nullable AdLoader AdLoader, boolean isPreload);

    void clearLoaders(String cacheKey);
}
