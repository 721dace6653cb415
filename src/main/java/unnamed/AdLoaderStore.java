/*
 * Declares a keyed store of AdLoader objects on top of AdCache, with lookup, creation,
 * registration, removal and counting by string key. It holds only signatures, so its rules come
 * from the implementing classes.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderStore extends AdCache {
    /**
     * Interface fields are implicitly public static final, so this value is computed once, when
     * the interface is initialized.
     */
    String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    AdLoader getLoader(String key, boolean addRef);

    AdLoader getOrCreateLoader(String key, @Nullable AdLoader loader, boolean strongRef, boolean removeExisting);

    void remove(String key);

    void put(String key, AdLoader loader);

    void register(String key, AdLoader loader);

    boolean contains(String key);

    AdLoader peekLoader(String key);

    int getLoaderCount(String key, boolean filter);

    AdLoader[] getLoaders(String key, @Nullable AdLoader loader, boolean filter);
}
