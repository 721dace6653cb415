/*
 * Declares a loader cache keyed by ad slot whose pools are sorted sets of TimedLoader. The
 * interface fixes only the operations; ordering, eviction, prefixing and what a lookup returns for
 * an unknown key are left to each implementation.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 一个广告缓存池：按广告位 key 存放已加载、按价格排序的加载器。{@link AdCacheManager2} 给出不加前缀的默认实现，
 * 各个池各自在 key 前加上自己的前缀。
 */
public interface AdCache {

    /**
     * 用另一个池中该 key 的加载器替换本池的。
     */
    void saveCache(String key, AdCache source);

    boolean isCombineMode();

    String dumpPool(String key);

    Set<TimedLoader> getPoolByKey(String key);

    /**
     * 某个广告位的缓存用完了。
     */
    void onPoolDrained(int positionId);

    Collection<? extends SortedSet<TimedLoader>> getAllPools();

    Set<TimedLoader> getPool(String key, boolean evict);

    void cacheLoader(String key, AdLoader loader);

    AdLoader findLoaderByPlacement(String key, String distributeParam, int state);
}
