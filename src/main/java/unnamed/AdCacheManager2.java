/*
 * Keeps ad loaders, each wrapped in a TimedLoader, in per-key concurrent sorted sets held in
 * pools, and manages their lifetime there. Loaders enter through addLoader4 or updatePool, which
 * trim a set with prunePool. obtainLoader and obtainLoaders take loaders out after evictExpired
 * drops expired and consumed entries, and selectBestCandidate settles equal-eCPM ties by id, uid
 * and age. Dropped loaders are reported through reportLoaderResult and may be handed to
 * AdLoaderDispatcher by recordLoaderOutcome. A static holder shares four instances, and the filter
 * chain and CompositeSource scan their pools to report one entry per position to a callback or
 * listener.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import androidx.annotation.WorkerThread;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Each instance holds its own pools map, filter chain and source. The static accessors below
 * return other objects, not this instance.
 */
public abstract class AdCacheManager2 {

    /**
     * Tag for most instance log calls. The String constructor appends a separator and the caller's
     * tag to it after the delegated constructor has run.
     */
    public String logTag = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
    /**
     * When true, prunePool returns without touching the set, so additions are never trimmed by
     * pruning. evictExpired still removes expired and consumed entries.
     */
    public boolean disabled = false;

    /**
     * Maps a pool key to its loaders. ConcurrentHashMap forbids null keys and values, which is why
     * lookups guard against a null key before containsKey. Each set is a ConcurrentSkipListSet
     * ordered by TimedLoader's own comparison. Its remove and contains use that ordering rather
     * than equals, and its iterators tolerate removal during a loop, which the eviction loops rely
     * on.
     */
    public final Map<String, ConcurrentSkipListSet<TimedLoader>> pools = new ConcurrentHashMap<>();

    /**
     * Holder of four shared instances created in its static block. The JVM runs that block once,
     * on first use of the holder, so the instances are built lazily without explicit locking.
     * adFactory and adConfig are two separate PrefixedAdCacheManager objects, not one.
     */
    public static class FactoryHolder {

        private static final AdLoaderStore adFactory;

        private static final AdCacheManager adSource;

        private static final AdLoaderCache adPolicy;

        private static final AdLoaderManager adConfig;

        static {
            adFactory = new PrefixedAdCacheManager();
            adSource = new AdLoaderCache2();
            adPolicy = new PrefixedAdLoaderCache();
            adConfig = new PrefixedAdCacheManager();
        }

        private FactoryHolder() {}

        public static AdLoaderStore getAdFactory() {
            // The finally block times the return and prints the elapsed milliseconds only when
            // they exceed the fixed threshold. Most methods below repeat this wrapper, and it
            // never changes the returned value.
            long startTimeMillis = System.currentTimeMillis();
            try {
                return adFactory;
            } finally {
                long endTimeMillis = System.currentTimeMillis();
                long durationMillis = endTimeMillis - startTimeMillis;
                if (durationMillis > 1715240145710L) {
                    System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        }

        public static AdLoaderManager getAdConfig() {
            long startTimeMillis = System.currentTimeMillis();
            try {
                return adConfig;
            } finally {
                long endTimeMillis = System.currentTimeMillis();
                long durationMillis = endTimeMillis - startTimeMillis;
                if (durationMillis > 1715240145710L) {
                    System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        }

        public static AdLoaderCache getAdPolicy() {
            long startTimeMillis = System.currentTimeMillis();
            try {
                return adPolicy;
            } finally {
                long endTimeMillis = System.currentTimeMillis();
                long durationMillis = endTimeMillis - startTimeMillis;
                if (durationMillis > 1715240145710L) {
                    System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        }

        public static AdCacheManager getAdSource() {
            long startTimeMillis = System.currentTimeMillis();
            try {
                return adSource;
            } finally {
                long endTimeMillis = System.currentTimeMillis();
                long durationMillis = endTimeMillis - startTimeMillis;
                if (durationMillis > 1715240145710L) {
                    System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Mapping of the static accessors onto the holder: primary returns adFactory, source returns
     * adSource, secondary returns adConfig and tertiary returns adPolicy. SecondarySource reads
     * pools through getPrimaryFactory, and PrimarySource reads them through getTertiaryFactory.
     */
    public static AdLoaderStore getPrimaryFactory() {
        long startTimeMillis = System.currentTimeMillis();
        try {
            return FactoryHolder.getAdFactory();
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145710L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdCacheManager getSourceFactory() {
        long startTimeMillis = System.currentTimeMillis();
        try {
            return FactoryHolder.getAdSource();
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145710L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the adConfig instance, a PrefixedAdCacheManager that is distinct from the one behind
     * getPrimaryFactory.
     */
    public static AdLoaderManager getSecondaryFactory() {
        long startTimeMillis = System.currentTimeMillis();
        try {
            return FactoryHolder.getAdConfig();
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145710L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns adPolicy, the PrefixedAdLoaderCache whose pools PrimarySource scans.
     */
    public static AdLoaderCache getTertiaryFactory() {
        long startTimeMillis = System.currentTimeMillis();
        try {
            return FactoryHolder.getAdPolicy();
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145710L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same as passing a null listener. The filter chain and sources are still built, but
     * refreshCache then has no one to hand its results to.
     */
    public AdCacheManager2() {
        this((AdResultListener) null);
    }

    /**
     * Delegates to the listener constructor first, so logTag already holds its initial value when
     * the separator and tag are appended.
     */
    public AdCacheManager2(String tag) {
        this((AdResultListener) null);
        logTag = logTag
                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                + tag;
    }

    /**
     * Unlike the holder getters, each call builds a fresh PrefixedAdCacheManager whose argument is
     * a prefix string joined to the tag. Two calls with the same tag therefore give two
     * independent objects.
     */
    public static AdLoaderStore createAdFactory(String tag) {
        long startTimeMillis = System.currentTimeMillis();
        AdLoaderStore factory = null;
        try {
            factory = new PrefixedAdCacheManager(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + tag);
            return factory;
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145710L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds a new AdLoaderCache2 from the tag and a true flag. It does not add the prefix that
     * the other two create methods use.
     */
    public static AdCacheManager createAdSource(String tag) {
        long startTimeMillis = System.currentTimeMillis();
        AdCacheManager factory = null;
        try {
            factory = new AdLoaderCache2(tag, true);
            return factory;
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145710L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same construction as createAdFactory, but the result is typed as AdLoaderManager.
     */
    public static AdLoaderManager createAdConfig(String tag) {
        long startTimeMillis = System.currentTimeMillis();
        AdLoaderManager factory = null;
        try {
            factory = new PrefixedAdCacheManager(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + tag);
            return factory;
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145710L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reads the preload switch from AdConfigManager on every call, so it follows config changes.
     * When it is true, obtainLoader and selectBestCandidate skip pending-affinity loaders unless
     * the request is autoShow, and the hasAvailable methods stop ignoring affinity.
     */
    public boolean isCombineMode() {
        long startTimeMillis = System.currentTimeMillis();
        boolean combineMode = false;
        try {
            combineMode = AdConfigManager.getInstance().isPreloadEnabled();
            return combineMode;
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds a text snapshot of one set: a header string, then, if the key has a set, the key
     * between two markers and each loader's getLoaderKey plus a separator, in set order. A missing
     * key yields the header alone. reportLoaderResult stores this text as the statistics location.
     */
    public String dumpPool(String key) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            StringBuilder sb = new StringBuilder(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            ConcurrentSkipListSet<TimedLoader> pool = this.pools.get(key);
            if (pool != null) {
                sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{})).append(key)
                        .append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                for (TimedLoader wrapper : pool) {
                    sb.append(wrapper.loader.getLoaderKey()).append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
            String dump = sb.toString();
            return dump;
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Lists each set whose key does not start with the prefix from lil11lll.li1llI1ll, as key,
     * separator, the set's toString and a blank line. Iterating the key view never throws on
     * concurrent change, but a key may already be unbound when get runs, hence the null check.
     */
    public String dumpAllPools() {
        long startTimeMillis = System.currentTimeMillis();
        try {
            StringBuffer sb = new StringBuffer(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

            Set<String> keys = this.pools.keySet();

            for (String key : keys) {

                if (key.startsWith(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))) {
                    continue;
                }
                ConcurrentSkipListSet<TimedLoader> pool = this.pools.get(key);
                if (pool != null) {
                    sb.append(key);
                    sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    sb.append(pool.toString());
                    sb.append("\n");
                    sb.append("\n");
                }
            }
            String dump = sb.toString();
            return dump;
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Counterpart of dumpAllPools that keeps only keys starting with the prefix from
     * lil11lll.li1llI1ll. It uses the same key, separator, contents and blank line layout.
     */
    public String dumpPrefixedPools() {
        long startTimeMillis = System.currentTimeMillis();
        try {
            StringBuffer sb = new StringBuffer(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

            Set<String> keys = this.pools.keySet();

            for (String key : keys) {

                if (key.startsWith(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))) {
                    ConcurrentSkipListSet<TimedLoader> pool = this.pools.get(key);
                    if (pool != null) {
                        sb.append(key);
                        sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        sb.append(pool.toString());
                        sb.append("\n");
                        sb.append("\n");
                    }
                }
            }
            String dump = sb.toString();
            return dump;
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Removes one loader from the set under key in two stages. It first tries a lookup by ordering
     * with a fresh wrapper and, if that misses, removes by identity through storeWithoutEntry. A
     * null key, an absent key or an empty set leave everything untouched.
     */
    public void removeLoader(String key, AdLoader loader) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + key);
            // ConcurrentHashMap.containsKey throws on null, so this return must come before the
            // lookup.
            if (key == null) {
                return;
            }
            if (this.pools.containsKey(key)) {
                ConcurrentSkipListSet<TimedLoader> pool = this.pools.get(key);

                if (DebugConfig.isEnabled()) {
                    AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + key
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + pool.toString());
                }

                if (pool.isEmpty()) {
                    return;
                }
                // createNow stamps the wrapper with the current time. The skip list finds elements
                // through TimedLoader's comparison, so this remove succeeds only if that
                // comparison treats the fresh wrapper as equal to the stored one. Otherwise
                // removed is false and the identity fallback below runs.
                TimedLoader wrapper = TimedLoader.createNow(loader);

                boolean removed = pool.remove(wrapper);
                AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + removed);
                if (removed) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{})).append(key)
                            .append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))
                            .append(loader.getLoaderKey())
                            .append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))
                            .append(loader.getAdSlot() == null ? "" : loader.getAdSlot().getPositionKey2())
                            .append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    AppLog.debugChunked(logTag, sb.toString());
                    if (DebugConfig.isEnabled()) {
                        AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + key
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + pool.toString());
                    }

                } else {
                    // Fallback that rebuilds the set without the entry holding this same loader
                    // instance and binds the key to the new set. The key is rebound even when no
                    // entry matched, and anyone still holding the old set keeps seeing its old
                    // contents.
                    storeWithoutEntry(key, pool, wrapper);
                    if (DebugConfig.isEnabled()) {
                        AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + key
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.pools.get(key).toString());
                    }
                }
            }
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Trims a set once it holds more than AdConfigManager's retry count. Non-prunable entries, and
     * prunable ones that have a nonzero load mode or a consumed loader, are kept. Expired prunable
     * entries are dropped. The remaining unconsumed load-mode-0 candidates are ranked by bid
     * price, and only the best retryCount survive unless a slot still accepts one or its retain
     * count is positive. Each dropped loader goes to recordLoaderOutcome with the set's first
     * entry as fallback.
     */
    private void prunePool(ConcurrentSkipListSet<TimedLoader> pool, AdLoader recentLoader) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            if (this.disabled) {
                return;
            }
            if (pool == null || pool.size() < 1) {
                return;
            }
            // The anchor's slot later decides whether an over-limit candidate is still wanted.
            // With no recent loader, the set's first entry stands in as anchor.
            AdLoader anchorLoader = recentLoader;
            if (anchorLoader == null) {
                anchorLoader = pool.first().loader;
            }
            // The cap is checked against the whole set here but applied below only to the ranked
            // candidates. Example: with retryCount 3 and a set of exactly 3, nothing happens, not
            // even removal of an expired entry. With 4 entries the full pass runs.
            int retryCount = AdConfigManager.getInstance().getRetryCount();
            if (pool.size() > retryCount) {
                ConcurrentSkipListSet<TimedLoader> newPool = new ConcurrentSkipListSet<>();
                AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + retryCount
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + pool.size());
                // Captured before any removal, so every loader dropped in this pass is paired with
                // the same fallback, even if this first entry is itself removed later in the loop.
                TimedLoader firstEntry = pool.first();
                List<TimedLoader> sortedList = new ArrayList<>();
                for (TimedLoader wrapper : pool) {
                    AdLoader loader = wrapper.loader;

                    if (!loader.isPrunable()) {
                        newPool.add(wrapper);
                        continue;
                    }
                    // Expired entries are removed straight from the live set during iteration,
                    // which the skip-list iterator allows. They are not added to newPool.
                    if (wrapper.isExpired()) {
                        boolean removed = pool.remove(wrapper);
                        AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdId()
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getLoaderKey()
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm()
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + removed
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + Integer.toHexString(wrapper.hashCode()));
                        AdLoader firstLoader = firstEntry.loader;
                        recordLoaderOutcome(loader, firstLoader);
                    } else {
                        // Only unconsumed load-mode-0 entries are ranked for trimming. Everything
                        // else that reaches this point is kept without condition.
                        if (loader.getLoadMode() == 0 && !loader.isConsumed()) {
                            sortedList.add(wrapper);
                        } else {
                            newPool.add(wrapper);
                        }
                    }
                }

                // 按价格从高到低，价格相同时较早加入的排后
                Collections.sort(sortedList, (w1, w2) -> {
                    long startTimeMillis1 = System.currentTimeMillis();
                    try {
                        double price1 = w1.loader.getBidPrice();
                        double price2 = w2.loader.getBidPrice();
                        if (price1 > price2) {
                            return -1;
                        }
                        if (w1.loader.getBidPrice() < w2.loader.getBidPrice()) {
                            return 1;
                        }
                        // Example: two entries both bid 2.0, created at 100 and 200. Comparing
                        // (100, 200) returns 1, so the one created at 100 lands after the one
                        // created at 200.
                        return w1.getCreatedAt() <= w2.getCreatedAt() ? 1 : -1;
                    } finally {
                        long endTimeMillis = System.currentTimeMillis();
                        long durationMillis = endTimeMillis - startTimeMillis1;
                        if (durationMillis > 1715240145711L) {
                            System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + sortedList.size());
                // Example with retryCount 3 and candidates bidding 5, 4, 3 and 2: the first three
                // go to newPool, and the bidder at 2 is tested below for removal. With three or
                // fewer candidates, all of them are kept.
                if (sortedList.size() > retryCount) {
                    int index = 0;
                    for (TimedLoader candidate : sortedList) {
                        index++;
                        if (index <= retryCount) {
                            newPool.add(candidate);
                        } else {
                            AdLoader candidateLoader = candidate.loader;
                            // active means the anchor loader's slot can still accept this
                            // candidate, and rewardfeed means the candidate's own reward slot can.
                            // Either one, or a retain count above 0, keeps the candidate in
                            // newPool.
                            boolean active = anchorLoader.getAdSlot() != null && anchorLoader.getAdSlot().canAcceptLoader(candidateLoader);
                            boolean rewardfeed = candidateLoader.getRewardSlot() != null && candidateLoader.getRewardSlot().canAcceptLoader(candidateLoader);
                            if (!active && !rewardfeed && candidateLoader.getRetainCount() <= 0) {
                                boolean removed = pool.remove(candidate);
                                AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + candidateLoader.getAdId()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + candidateLoader.getLoaderKey()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + candidateLoader.getEcpm()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + removed
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + Integer.toHexString(candidate.hashCode()));

                                AdLoader firstLoader = firstEntry.loader;
                                recordLoaderOutcome(candidateLoader, firstLoader);
                            } else {
                                newPool.add(candidate);
                                AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + candidateLoader.getAdId()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + candidateLoader.getLoaderKey()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + candidateLoader.getEcpm()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + Integer.toHexString(candidate.hashCode()));
                            }
                        }
                    }
                } else {
                    newPool.addAll(sortedList);
                }
                // The removals above already shrank the live set, so its size usually matches
                // newPool and the set is left alone. It is rewritten only when the sizes differ,
                // for instance when a remove above failed or the set changed during the loop, and
                // never when newPool is empty.
                if (newPool.size() > 0) {
                    if (newPool.size() != pool.size()) {
                        pool.clear();
                        pool.addAll(newPool);
                    }
                }
                // Debug listing of the survivors. Age is computed against
                // SystemClock.elapsedRealtime, the same clock ExpiryFilter uses with createdAt.
                if (DebugConfig.isEnabled()) {
                    for (TimedLoader wrapper : pool) {
                        AdLoader loader = wrapper.loader;
                        AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdId()
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getLoaderKey()
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + Integer.toHexString(wrapper.hashCode())
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + (loader.getLoadMode() == 0)
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + ((SystemClock.elapsedRealtime() - wrapper.getCreatedAt()) / 1000L)
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getBidPrice());
                    }
                }
            }
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }



    /**
     * Merges a batch of wrappers into the set under key, creating the set if needed. It then
     * prunes the set with the batch's first loader as anchor and finally clears values, so on
     * normal return the caller's set is empty. When needLoad is given, consumed loaders are added
     * to it and kept out of the set.
     */
    public void updatePool(String key, Set<TimedLoader> values, Set<TimedLoader> needLoad) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + key
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            if (values == null || values.isEmpty()) {
                AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + key
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                return;
            }
            // Runs before the merge, so needLoad already holds this batch's consumed wrappers when
            // membership is tested below. Null elements are skipped only in this loop.
            for (TimedLoader v : values) {
                if (v != null) {
                    if (v.loader.isConsumed() && needLoad != null) {
                        needLoad.add(v);
                    }
                }
            }
            AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + key
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + values.toString());
            // A missing set is created and stored before anything is added, so the key exists even
            // if pruning later removes every entry.
            ConcurrentSkipListSet<TimedLoader> currentPool = this.pools.get(key);
            if (currentPool == null) {
                currentPool = new ConcurrentSkipListSet<>();
                this.pools.put(key, currentPool);
            }
            // needLoad may arrive with earlier contents. Any value it already holds is excluded
            // too, with a warning, not just the consumed ones found above. Membership uses
            // needLoad's own equality.
            if (needLoad != null) {
                if (needLoad.size() != 0) {
                    for (TimedLoader v : values) {
                        if (!needLoad.contains(v)) {
                            currentPool.add(v);
                        } else {
                            AppLog.warn(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + key
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + v.loader.getLoaderKey()
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }
                } else {
                    currentPool.addAll(values);
                }
            } else {
                currentPool.addAll(values);
            }
            // Anchor for prunePool: the first element in values' iteration order, read before
            // values is cleared.
            TimedLoader value = values.iterator().next();
            prunePool(currentPool, value.loader);
            AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + key
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + currentPool.toString());
            // Empties the caller's set, which is why the next log line shows it empty.
            values.clear();
            AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + key
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + values.toString());
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Answers whether the set under key can serve a request, and evicts expired and consumed
     * entries first as a side effect. For prefixed keys with a whitelisted extraKey, an eligible
     * loader must match extraKey by ad id or affinity by uid. Otherwise ignoreAffinity makes any
     * remaining entry enough. Failing both, a loader with a positive load mode is needed.
     */
    public boolean hasMatchingLoader(String key, String extraKey, String affinity, boolean ignoreAffinity) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            if (key == null) {
                return false;
            }
            if (this.pools.containsKey(key)) {
                ConcurrentSkipListSet<TimedLoader> pool = this.pools.get(key);

                if (pool != null) {
                    if (!pool.isEmpty()) {
                        evictExpired(pool);
                    }
                }
                if (pool != null) {
                    if (!pool.isEmpty()) {
                        // Example: the key has the prefix and extraKey is whitelisted. A loader
                        // whose ad id equals extraKey returns true only if ignoreAffinity is set
                        // or the loader is not pending affinity.
                        boolean checkRelevant = key.startsWith(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))
                                && AdConfigManager.getInstance().isInWhiteList(extraKey);
                        if (checkRelevant) {
                            for (TimedLoader wrapper : pool) {
                                AdLoader loader = wrapper.loader;
                                if (ignoreAffinity || !isPendingAffinity(loader)) {
                                    // Java binds && tighter than ||, so this reads as (ad id
                                    // non-empty and equal to extraKey) or (uid non-empty and equal
                                    // to affinity).
                                    if (!TextUtils.isEmpty(loader.getAdId()) && loader.getAdId().equals(extraKey)
                                            || !TextUtils.isEmpty(loader.getUid()) && loader.getUid().equals(affinity)) {
                                        return true;
                                    }
                                }
                            }
                        } else if (ignoreAffinity) {
                            return true;
                        } else {
                            for (TimedLoader wrapper : pool) {
                                AdLoader loader = wrapper.loader;
                                // Load mode above 0 is the only test here, since evictExpired just
                                // removed the expired and consumed entries.
                                if (loader.getLoadMode() > 0) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * True for a non-null loader whose load mode is 0 and which has no affinity yet. In combine
     * mode such loaders are skipped by selection, and they are left out of counts unless the
     * caller asks otherwise.
     */
    public boolean isPendingAffinity(AdLoader loader) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            return loader != null && loader.getLoadMode() == 0 && !loader.hasAffinity();
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Called by obtainLoader and evictExpired when a pass removed entries and left the set empty.
     * It receives the position id of the last loader visited in that pass.
     */
    public void onPoolDrained(int positionId) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            // 默认不处理，由子类按需覆盖
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Delegates with no extra key or affinity, so the whitelist test runs on a null extraKey and
     * strictMatch becomes the ignoreAffinity flag.
     */
    public boolean hasLoader(String MIME, boolean strictMatch) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            return hasMatchingLoader(MIME, null, null, strictMatch);
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Hands out at most one loader for adConfig's position id, or null. It evicts stale entries,
     * walks the set in order, and removes and reports the expired and consumed entries it meets.
     * It skips distributable loaders and, in combine mode without autoShow, pending-affinity ones.
     * selectBestCandidate may swap the first usable entry for an equal-eCPM better match. A
     * non-preload request marks the winner used, while a preload request only peeks.
     */
    public AdLoader obtainLoader(final AdConfig4 adConfig) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            String placementId = adConfig.getPositionId();
            // Despite its name, enableLogging holds isPreload. Beyond choosing a log message, its
            // effect is to skip markUsed at the end.
            boolean enableLogging = adConfig.isPreload();
            String extraKey = adConfig.getExtra();
            String sourceKey = adConfig.getSourceId();
            AdLoader fallbackLoader = adConfig.getLoader();
            boolean useCache = adConfig.isCacheable();
            boolean autoShow = adConfig.isAutoShow();

            if (!this.pools.containsKey(placementId)) {
                return null;
            }
            ConcurrentSkipListSet<TimedLoader> values = this.pools.get(placementId);
            // Eviction can empty the set. In that case null is returned without calling
            // onPoolDrained here, because evictExpired calls it itself.
            if (values != null && !values.isEmpty()) {
                evictExpired(values);
                if (values.isEmpty()) {
                    return null;
                }
                // Named matching restricts the walk to loaders whose ad id equals extraKey or
                // whose uid equals the source id. All others are passed over without removal.
                boolean namedMatching = placementId.startsWith(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))
                        && AdConfigManager.getInstance().isInWhiteList(extraKey);
                Iterator<TimedLoader> iterator = values.iterator();
                int posId = -1;
                boolean removedAny = false;
                boolean fallbackSkipped = false;
                while (iterator.hasNext()) {
                    TimedLoader timedLoader = iterator.next();
                    AdLoader loader = timedLoader.loader;
                    posId = loader.getPositionId();
                    boolean idEqual = false;
                    if (namedMatching) {
                        if (!TextUtils.isEmpty(loader.getAdId()) && loader.getAdId().equals(extraKey)
                                || !TextUtils.isEmpty(loader.getUid()) && loader.getUid().equals(sourceKey)) {
                            idEqual = true;
                        }
                    }
                    if (namedMatching && !idEqual) {
                        continue;
                    }
                    // An entry can still be found expired after evictExpired because time moves
                    // on. It is reported with code 1, removed through the iterator and passed to
                    // recordLoaderOutcome with no fallback.
                    if (timedLoader.isExpired()) {
                        if (DebugConfig.isEnabled()) {
                            if (enableLogging) {
                                AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placementId
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getLoaderKey()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                        + (loader.getAdSlot() == null ? "" : loader.getAdSlot().getPositionKey2())
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            } else {
                                AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placementId
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getLoaderKey()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                        + (loader.getAdSlot() == null ? "" : loader.getAdSlot().getPositionKey2())
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            }
                        }
                        reportLoaderResult(loader, 1);
                        iterator.remove();
                        recordLoaderOutcome(loader, null);
                    } else if (!loader.isConsumed()) {
                        AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + extraKey
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + sourceKey);
                        // Skipped entries stay in the set and do not count as removals, so they
                        // never trigger onPoolDrained.
                        if (!autoShow && isCombineMode() && isPendingAffinity(loader)) {
                            AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placementId
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getLoaderKey()
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm()
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                    + (loader.getAdSlot() == null ? "" : loader.getAdSlot().getPositionKey2())
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            continue;
                        }

                        // The current entry may be replaced by an equal-eCPM entry that better
                        // matches the extra key or source id.
                        AdLoader selected = selectBestCandidate(adConfig, timedLoader, values).loader;
                        // Distributable winners are not returned. If the winner is the request's
                        // own loader, fallbackSkipped is set and the walk goes on; otherwise its
                        // distribution is reported at once. Example: with fallback F distributable
                        // first and a normal loader N next, N is returned and F's distribution is
                        // reported only then.
                        if (useCache && AdHelper.shouldDistribute(selected)) {
                            AppLog.info(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placementId
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + selected.getLoaderKey()
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + selected.getPositionId()
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + selected.getDistributeParam()
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            if (fallbackLoader != null && selected == fallbackLoader) {
                                fallbackSkipped = true;
                                continue;
                            }
                            EventReporter3.reportDistribute(selected.getStatistics(), 1);
                            continue;
                        }
                        if (fallbackSkipped && selected != fallbackLoader) {
                            EventReporter3.reportDistribute(fallbackLoader.getStatistics(), 1);
                        }

                        if (DebugConfig.isEnabled()) {
                            if (enableLogging) {
                                AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placementId
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + selected.getLoaderKey()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                        + (selected.getAdSlot() != null ? selected.getAdSlot().getPositionKey2() : "")
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            } else {
                                AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placementId
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + selected.getLoaderKey()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                        + (selected.getAdSlot() != null ? selected.getAdSlot().getPositionKey2() : "")
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            }
                        }
                        if (DebugConfig.isEnabled()) {
                            AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placementId
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + values.toString());
                        }
                        // Preload requests leave the loader unmarked, so it can still be handed
                        // out later. The cache price of -1.0 is set either way.
                        if (!enableLogging) {
                            selected.markUsed();
                        }
                        selected.getStatistics().setCachePrice(-1.0);
                        return selected;
                    } else {
                        if (DebugConfig.isEnabled()) {
                            if (enableLogging) {
                                AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placementId
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getLoaderKey()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                        + (loader.getAdSlot() == null ? "" : loader.getAdSlot().getPositionKey2())
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            } else {
                                AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placementId
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getLoaderKey()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                        + (loader.getAdSlot() == null ? "" : loader.getAdSlot().getPositionKey2())
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            }
                        }
                        // Consumed loaders are reported with code 2 and removed. Together with
                        // expired removals, they set removedAny.
                        reportLoaderResult(loader, 2);
                        iterator.remove();
                    }
                    removedAny = true;
                }
                // posId is the position of the last loader visited, which may be one that named
                // matching skipped rather than one that was removed.
                if (removedAny && values.size() == 0) {
                    onPoolDrained(posId);
                }
            }
            return null;
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Fills a two-slot array with up to two unconsumed, non-distributable loaders in set order,
     * removing expired and consumed entries met on the way. Unlike obtainLoader, these removals
     * skip reportLoaderResult, and only expired ones reach recordLoaderOutcome. Empty slots stay
     * null. When an extra key or source id is given, selectBestCandidate may then reorder or
     * replace the picks.
     */
    public AdLoader[] obtainLoaders(final AdConfig4 adConfig) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            String posIdKey = adConfig.getPositionId();
            boolean debug = adConfig.isPreload();
            String articleId = adConfig.getExtra();
            String advSlotId = adConfig.getSourceId();
            AdLoader defaultLoader = adConfig.getLoader();
            boolean enableDistribute = adConfig.isCacheable();

            // The array is returned even when nothing is found, so callers must check each slot
            // for null rather than the array itself.
            AdLoader[] result = new AdLoader[2];

            if (!this.pools.containsKey(posIdKey)) {
                return result;
            }
            ConcurrentSkipListSet<TimedLoader> pool = this.pools.get(posIdKey);
            TimedLoader matchedTimedLoader = null;
            int selectedCount = 0;
            if (pool == null || pool.isEmpty()) {
                selectedCount = 0;
            } else {
                evictExpired(pool);
                if (pool.isEmpty()) {
                    return result;
                }
                Iterator<TimedLoader> iterator = pool.iterator();
                AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                boolean supportsNamedMatching = posIdKey.startsWith(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))
                        && AdConfigManager.getInstance().isInWhiteList(articleId);
                AdLoader adLoader;
                while (iterator.hasNext() && selectedCount < 2) {
                    AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + selectedCount);
                    TimedLoader timedLoader = iterator.next();
                    adLoader = timedLoader.loader;
                    boolean matchesAdvertiser =
                            supportsNamedMatching && (!TextUtils.isEmpty(adLoader.getAdId()) && adLoader.getAdId().equals(articleId)
                                    || !TextUtils.isEmpty(adLoader.getUid()) && adLoader.getUid().equals(advSlotId));
                    if (supportsNamedMatching && !matchesAdvertiser) {
                        continue;
                    }
                    // Expired entries are removed and sent to recordLoaderOutcome without a
                    // removal report. Consumed entries are removed with only debug logging.
                    if (timedLoader.isExpired()) {
                        if (DebugConfig.isEnabled()) {
                            if (debug) {
                                AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + posIdKey
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                        + (adLoader.getAdSlot() == null ? "" : adLoader.getAdSlot().getPositionKey2())
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            } else {
                                AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + posIdKey
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                        + (adLoader.getAdSlot() == null ? "" : adLoader.getAdSlot().getPositionKey2())
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            }
                        }
                        iterator.remove();
                        recordLoaderOutcome(adLoader, null);
                    } else if (adLoader.isConsumed()) {
                        if (DebugConfig.isEnabled()) {
                            if (debug) {
                                AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + posIdKey
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                        + (adLoader.getAdSlot() == null ? "" : adLoader.getAdSlot().getPositionKey2())
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            } else {
                                AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + posIdKey
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                        + (adLoader.getAdSlot() == null ? "" : adLoader.getAdSlot().getPositionKey2())
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            }
                        }
                        iterator.remove();
                    } else {
                        // Distributable loaders are neither returned nor removed. Their
                        // distribution is reported unless the loader is the request's own default,
                        // which is only logged.
                        if (enableDistribute && AdHelper.shouldDistribute(adLoader)) {
                            AppLog.info(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + posIdKey
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey()
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adLoader.getDistributeParam()
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            // 检查是否是defaultLoader
                            if (defaultLoader == null || adLoader != defaultLoader) {
                                EventReporter3.reportDistribute(adLoader.getStatistics(), 1);
                            } else {
                                AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adLoader.getAdId()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            }

                        } else {
                            if (DebugConfig.isEnabled()) {
                                if (debug) {
                                    AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + posIdKey
                                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey()
                                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                            + (adLoader.getAdSlot() == null ? "" : adLoader.getAdSlot().getPositionKey2())
                                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                                } else {
                                    AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + posIdKey
                                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey()
                                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                            + (adLoader.getAdSlot() == null ? "" : adLoader.getAdSlot().getPositionKey2())
                                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                                }
                            }
                            if (DebugConfig.isEnabled()) {
                                AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + posIdKey
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + pool.toString());
                            }
                            // Each pick gets a cache price of -1.0, and matchedTimedLoader tracks
                            // the latest pick, so with two picks it points at result[1]'s entry.
                            adLoader.getStatistics().setCachePrice(-1.0);
                            result[selectedCount++] = adLoader;
                            matchedTimedLoader = timedLoader;
                        }
                    }
                }
            }
            // Rearrangement uses selected, found from the latest pick. Example: picks A(5.0) and
            // B(5.0) with selected C give [C, A], and B is dropped. Picks A(6.0) and B(5.0) with
            // selected C give [A, C]. Picks A(5.0) and B(5.0) with selected B swap to [B, A]. With
            // one pick, result[0] is simply replaced by selected.
            if (selectedCount > 0) {
                if (!TextUtils.isEmpty(articleId) || !TextUtils.isEmpty(advSlotId)) {
                    TimedLoader selectedTimedLoader = selectBestCandidate(adConfig, matchedTimedLoader, pool);
                    AdLoader selected = selectedTimedLoader.loader;
                    AdLoader adLoader0 = result[0];
                    if (selectedCount == 2) {
                        AdLoader adLoader1 = result[1];
                        if (selected != adLoader0 && selected != adLoader1) {
                            if (adLoader0.getEcpm() == adLoader1.getEcpm()) {
                                result[0] = selected;
                                result[1] = adLoader0;
                            } else {
                                result[1] = selected;
                            }

                        } else if (adLoader0.getEcpm() == adLoader1.getEcpm() && adLoader1 == selected) {
                            AdLoader temp = result[0];
                            result[0] = result[1];
                            result[1] = temp;
                        }
                    } else {
                        result[0] = selected;
                    }
                }
            }
            // Marks both slots used only for non-preload requests. A loader swapped in above is
            // marked too, since marking reads the final array.
            if (!debug) {
                for (int i = 0; i < 2; i++) {
                    AdLoader adLoader = result[i];
                    if (adLoader != null) {
                        adLoader.markUsed();
                    }
                }
            }
            return result;
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns initialMatch unless another usable entry has exactly the same eCPM. Ties are ranked
     * by ad id matching extraKey, then uid matching the source id, then earlier creation. Nothing
     * changes when both the extra key and the source id are empty. The scan stops at the first
     * eligible candidate whose eCPM differs from initialMatch's, so only equal-priced entries met
     * before it are compared.
     */
    private TimedLoader selectBestCandidate(final AdConfig4 adConfig, TimedLoader initialMatch, ConcurrentSkipListSet<TimedLoader> pool) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            TimedLoader result = initialMatch;
            String posId = adConfig.getPositionId();
            String targetId = adConfig.getExtra();
            String sourceKey = adConfig.getSourceId();
            boolean singleShow = adConfig.isAutoShow();
            boolean enableDistribute = adConfig.isCacheable();
            if (!TextUtils.isEmpty(targetId) || !TextUtils.isEmpty(sourceKey)) {
                List<TimedLoader> wrappers = new ArrayList<>();
                double highestPrice = initialMatch.loader.getEcpm();
                Iterator<TimedLoader> iterator = pool.iterator();
                // The loop ends in one of two breaks. With a non-empty tie list the sorted head
                // wins; otherwise initialMatch stands.
                while (true) {
                    if (iterator.hasNext()) {
                        TimedLoader timedLoader = iterator.next();
                        AdLoader candidate = timedLoader.loader;
                        if (candidate == null || timedLoader.isExpired()
                                || candidate.isConsumed() || timedLoader == initialMatch) {
                            continue;
                        }
                        if (!singleShow && isCombineMode() && isPendingAffinity(candidate)) {
                            AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + posId
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + candidate.getLoaderKey()
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                    + (candidate.getAdSlot() == null ? "" : candidate.getAdSlot().getPositionKey2())
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            continue;
                        }
                        if (enableDistribute && AdHelper.shouldDistribute(candidate)) {
                            continue;
                        }
                        // 按照价格挑选
                        double price = candidate.getEcpm();
                        // The prices are compared as exact doubles, so 2.0 and 2.0000001 count as
                        // different and end the scan. initialMatch joins the list with the first
                        // tie so that it competes on equal terms.
                        if (highestPrice == price) {
                            if (wrappers.size() == 0) {
                                wrappers.add(initialMatch);
                            }
                            wrappers.add(timedLoader);
                            continue;
                        }
                    }
                    if (wrappers.size() > 0) {
                        Collections.sort(wrappers, (w1, w2) -> {
                            long startTimeMillis1 = System.currentTimeMillis();
                            try {
                                // Example: targetId t, entry X with ad id x created at 100, and
                                // entry Y with ad id t created at 200. Only tag2 is true, so Y
                                // sorts first. If neither matches by id or uid, X wins for being
                                // older.
                                boolean tag1 = w1.loader.getAdId().equals(targetId);
                                boolean tag2 = w2.loader.getAdId().equals(targetId);
                                boolean uid1 = w1.loader.getUid() != null && w1.loader.getUid().equals(sourceKey);
                                boolean uid2 = w2.loader.getUid() != null && w2.loader.getUid().equals(sourceKey);
                                if (tag1 && tag2) {
                                    return w1.getCreatedAt() < w2.getCreatedAt() ? -1 : 1;
                                } else if (tag1) {
                                    // w1的Tag匹配，w1优先
                                    return -1;
                                } else if (tag2) {
                                    // w2的Tag匹配，w2优先
                                    return 1;
                                } else if (uid1 && uid2) {
                                    return w1.getCreatedAt() < w2.getCreatedAt() ? -1 : 1;
                                } else if (uid1) {
                                    // w1的uid匹配，w1优先
                                    return -1;
                                } else if (uid2) {
                                    // w2的uid匹配，w2优先
                                    return 1;
                                } else {
                                    return w1.getCreatedAt() < w2.getCreatedAt() ? -1 : 1;
                                }
                            } finally {
                                long endTimeMillis = System.currentTimeMillis();
                                long durationMillis = endTimeMillis - startTimeMillis1;
                                if (durationMillis > 1715240145711L) {
                                    System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                        // Logged before the head is taken, so the debug output shows the full
                        // ranked tie list.
                        logSortedCandidates(wrappers, posId, targetId, sourceKey);
                        result = wrappers.get(0);
                        AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + posId
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + result.loader.getAdId()
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + result.loader.getLoaderKey());
                        break;
                    }
                    AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + posId
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + initialMatch.loader.getLoaderKey());
                    break;
                }
            }
            return result;
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds one debug message for a tie list: the position, target id and source key, then for
     * each wrapper its ad id, uid, loader key, vendor name, bid price and creation time.
     */
    private void logSortedCandidates(List<TimedLoader> list, String posId, String targetId, String sourceKey) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            sb.append(posId);
            sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            sb.append(targetId);
            sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            sb.append(sourceKey);
            sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            new SimpleDateFormat(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), Locale.CHINA);
            for (TimedLoader wrapper : list) {
                sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                sb.append(wrapper.loader.getAdId());
                sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                sb.append(wrapper.loader.getUid());
                sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                sb.append(wrapper.loader.getLoaderKey());
                sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                // getProvider is dereferenced for each wrapper, so every loader in the list needs
                // a provider.
                sb.append(wrapper.loader.getProvider().getVendorName());
                sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                sb.append(wrapper.loader.getBidPrice());
                sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                sb.append(wrapper.getCreatedAt());
                sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            sb.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            AppLog.debugChunked(logTag, sb.toString());
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Removes from the given set each expired entry and each unexpired consumed entry, and leaves
     * unconsumed live ones in place. Expired loaders are reported with code 1 and sent to
     * recordLoaderOutcome with the best head found by findFallbackEntry. Consumed ones are
     * reported with code 2. If anything was removed and the set ends empty, onPoolDrained gets the
     * position id of the last loader visited.
     */
    public void evictExpired(ConcurrentSkipListSet<TimedLoader> loadersSet) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            if (loadersSet == null) {
                return;
            }
            boolean removed = false;
            int rewardedPositionId = -1;
            // rewardedPositionId is updated for every entry visited, whether it is removed or
            // kept.
            for (TimedLoader timedLoader : loadersSet) {
                AdLoader loader = timedLoader.loader;
                rewardedPositionId = loader.getPositionId();
                if (timedLoader.isExpired()) {
                    // Reported before removal, so the dumpPool snapshot can still list this loader
                    // when its slot's position name is this set's key.
                    reportLoaderResult(loader, 1);
                    // Looked up before the removal, so this set still holds the expiring entry
                    // while the other pools are searched.
                    TimedLoader nextLoader = findFallbackEntry(timedLoader);
                    boolean remove = loadersSet.remove(timedLoader);
                    AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdId()
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getLoaderKey()
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm()
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + remove);
                    recordLoaderOutcome(timedLoader.loader, nextLoader != null ? nextLoader.loader : null);
                } else {
                    if (!loader.isConsumed()) {
                        continue;
                    }
                    reportLoaderResult(loader, 2);
                    loadersSet.remove(timedLoader);
                }
                removed = true;
            }
            if (removed) {
                if (loadersSet.size() == 0) {
                    onPoolDrained(rewardedPositionId);
                }
            }
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145710L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Outside combine mode affinity is ignored, so any remaining entry is enough. In combine mode
     * a positive load mode is needed, unless the prefixed whitelist path applies.
     */
    public boolean hasAvailableLoaderDefault(String pName) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            return hasMatchingLoader(pName, null, null, !isCombineMode());
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same as the default check, but passes key and affinity so that a prefixed pool with a
     * whitelisted key can match by ad id or uid.
     */
    public boolean hasAvailableLoaderFor(String MIME, String key, String affinity) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            return hasMatchingLoader(MIME, key, affinity, !isCombineMode());
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Adds the pair loader of nLoader to the set under key, after rejecting null, unusable and
     * consumed loaders. The slot's flags decide how nLoader is marked and whether the set is
     * pruned with nLoader as anchor. Positions are then renumbered across the whole set.
     */
    public void addLoader4(String key, final AdLoader nLoader) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            if (nLoader == null) {
                return;
            }

            if (!nLoader.isUsable()) {
                if (DebugConfig.isEnabled()) {
                    AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + key
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + nLoader.getLoaderKey()
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                            + (nLoader.getAdSlot() != null ? nLoader.getAdSlot().getPositionKey2() : "")
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (nLoader.isConsumed()) {
                if (DebugConfig.isEnabled()) {
                    AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + key
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + nLoader.getLoaderKey()
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                            + (nLoader.getAdSlot() != null ? nLoader.getAdSlot().getPositionKey2() : "")
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Slot state is checked in this order. Flag 4 or completed marks a push and prunes.
            // Otherwise flag 1024 marks text without pruning, and otherwise ready marks search
            // without pruning. Any other slot, or no slot, prunes.
            boolean shouldPrune = true;
            AdSlotManager adSlot = nLoader.getAdSlot();
            if (adSlot != null) {
                if (adSlot.hasFlag4() || adSlot.isCompleted()) {
                    nLoader.markPush();
                } else if (adSlot.hasFlag1024()) {
                    shouldPrune = false;
                    nLoader.markText();
                } else if (adSlot.isReady()) {
                    shouldPrune = false;
                    nLoader.markSearch();
                } else {
                    shouldPrune = true;
                }
            }
            // The pair loader, not nLoader, is wrapped and stored. nLoader only steers marking,
            // pruning and the starting position.
            AdLoader oLoader = nLoader.getPairLoader();
            ConcurrentSkipListSet<TimedLoader> pool = null;
            // A key found but returning null gets a fresh set, which the put at the end stores.
            // ConcurrentHashMap never stores nulls, so this covers a key unbound between the two
            // calls.
            if (this.pools.containsKey(key)) {
                pool = this.pools.get(key);
                if (pool == null) {
                    pool = new ConcurrentSkipListSet<>();
                }
            } else {
                pool = new ConcurrentSkipListSet<>();
                this.pools.put(key, pool);
            }
            TimedLoader pairTimedLoader = TimedLoader.createNow(oLoader);
            pool.add(pairTimedLoader);

            if (DebugConfig.isEnabled()) {
                AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + key
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + oLoader.getLoaderKey()
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + oLoader.getEcpm()
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                        + (oLoader.getAdSlot() != null ? oLoader.getAdSlot().getPositionKey2() : "")
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }


            if (shouldPrune) {
                prunePool(pool, nLoader);
            }
            // Example: the slot has a ready ad and nLoader has a linked loader, so numbering
            // starts at 1 and a three-entry set gets positions 1, 2 and 3. Otherwise it gets 0, 1
            // and 2.
            assignPositions(pool, adSlot != null && adSlot.hasReadyAd() && nLoader.getLinkedLoader() != null ? 1 : 0);
            // The re-put changes nothing for an existing set and stores the new set from the null
            // case above.
            this.pools.put(key, pool);
            if (DebugConfig.isEnabled()) {
                AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + key
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + pool.toString());
            }
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Compares loaders by reference, not by wrapper ordering, and removes at most one match, the
     * first in set order. The copied list becomes a new ConcurrentSkipListSet, which sorts again
     * by TimedLoader's natural ordering.
     */
    private void storeWithoutEntry(String key, ConcurrentSkipListSet<TimedLoader> pool, TimedLoader target) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            if (target == null) {
                return;
            }
            AppLog.warn(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + target.loader.getLoaderKey());
            List<TimedLoader> list = new ArrayList<>(pool);
            TimedLoader found = null;
            for (TimedLoader wrapper : list) {
                if (wrapper.loader == target.loader) {
                    found = wrapper;
                    break;
                }
            }
            if (found != null) {
                list.remove(found);
            }
            pools.put(key, new ConcurrentSkipListSet<>(list));
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Counts entries with a non-null loader in the set under pName after evicting expired and
     * consumed ones. With skipAffinity false, pending-affinity loaders are left out. Example:
     * three live loaders, one of them load mode 0 without affinity, give 3 with skipAffinity and 2
     * without.
     */
    public int countLoaders2(String pName, boolean skipAffinity) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            if (pName == null) {
                return 0;
            }
            // isSearchModel only records whether the key exists. Null or unknown names give 0.
            boolean isSearchModel = false;
            if (this.pools.containsKey(pName)) {
                isSearchModel = true;
            }

            if (isSearchModel) {

                ConcurrentSkipListSet<TimedLoader> s_pool = this.pools.get(pName);

                if (s_pool != null) {
                    if (!s_pool.isEmpty()) {
                        evictExpired(s_pool);
                    }
                }
                List<TimedLoader> list = new ArrayList<>();
                if (s_pool != null) {
                    for (TimedLoader wrapper : s_pool) {
                        AdLoader loader = wrapper.loader;
                        if (loader != null) {
                            if (skipAffinity) {
                                list.add(wrapper);
                            } else if (!isPendingAffinity(loader)) {
                                list.add(wrapper);
                            }
                        }
                    }
                }
                return list.size();
            }
            return 0;
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Empties the existing set in place rather than unbinding the key, so holders of the set, such
     * as callers of getPool, see it empty too. No reports, outcome dispatch or onPoolDrained call
     * happen here.
     */
    public void clearPool(String pName) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            if (pName == null) {
                return;
            }
            AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + pName
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            boolean isSearchModel = false;
            if (this.pools.containsKey(pName)) {
                isSearchModel = true;
            }

            ConcurrentSkipListSet<TimedLoader> s_pool = null;
            if (isSearchModel) {
                s_pool = this.pools.get(pName);
                if (s_pool != null) {
                    s_pool.clear();
                    if (DebugConfig.isEnabled()) {
                        AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + pName
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + s_pool.toString());
                    }
                }
            }
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the first unexpired, unconsumed loader in set order whose distribute parameter
     * equals distributeParam and whose cached or exposed state fits state. It only reads: nothing
     * is evicted, reported or marked used. A null distributeParam or an unknown key gives null.
     */
    public AdLoader findLoaderByPlacement(String key, String distributeParam, int state) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            if (distributeParam == null) {
                return null;
            }
            if (!this.pools.containsKey(key)) {
                return null;
            }
            ConcurrentSkipListSet<TimedLoader> concurrentSkipListSet = this.pools.get(key);

            if (concurrentSkipListSet == null) {
                return null;
            }
            for (TimedLoader wrapper : concurrentSkipListSet) {
                // Expiry is checked per entry without evicting, so stale entries stay in the set
                // after this call.
                if (!wrapper.isExpired()) {
                    AdLoader loader = wrapper.loader;
                    if (loader != null && !loader.isConsumed()) {
                        if (distributeParam.equals(loader.getDistributeParam()) && checkLoaderState(loader, state)) {
                            return loader;
                        }
                    }
                }
            }
            return null;
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145710L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Goes through updatePool with no needLoad. The wrappers are therefore added to whatever the
     * key already holds rather than swapped in, the set is pruned, and the caller's set is
     * cleared.
     */
    public void replacePool(String key, Set<TimedLoader> wrappers) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            updatePool(key, wrappers, null);
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns ConcurrentHashMap's live values view, not a snapshot. Later additions and rebinds
     * show through, and iteration is weakly consistent.
     */
    public Collection<? extends SortedSet<TimedLoader>> getAllPools() {
        long startTimeMillis = System.currentTimeMillis();
        try {
            // 返回 pools 中所有的值（即所有的 SortedSet）
            return this.pools.values();
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the live set itself, so changes made by the caller act on the pool. With evict true,
     * evictExpired runs first, with its reports and outcome dispatch. A null or unknown key gives
     * null.
     */
    public Set<TimedLoader> getPool(String key, boolean evict) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            if (key == null) {
                return null;
            }
            if (!this.pools.containsKey(key)) {
                return null;
            }
            ConcurrentSkipListSet<TimedLoader> pool = this.pools.get(key);

            if (evict && pool != null && pool.size() > 0) {
                evictExpired(pool);
            }
            return pool;
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    public Set<TimedLoader> getPoolByKey(String key) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            // 调用 getPool 且不清理过期项
            return getPool(key, false);
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Sends a removal event for one loader; in this class the code is 1 for an expired loader and
     * 2 for a consumed one. Before sending, the loader's statistics get a dumpPool snapshot of the
     * set named by its slot's position name, when that name is non-empty.
     */
    private void reportLoaderResult(AdLoader newLoaderPair, int targetType) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            if (newLoaderPair == null) {
                return;
            }
            ProductRecord statistics = newLoaderPair.getStatistics();
            String poolKey = null;
            if (newLoaderPair.getAdSlot() != null) {
                poolKey = newLoaderPair.getAdSlot().getAdPosName();
            }
            if (!TextUtils.isEmpty(poolKey)) {
                statistics.setLocation(dumpPool(poolKey));
            }
            EventReporter3.reportRemoved(statistics, poolKey, targetType, newLoaderPair.getLoaderKey());
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145710L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Searches the sets keyed by three names built from the loader's slot: the slot id and the
     * priority string, each behind a prefix, and the position key. It returns the head entry with
     * the highest bid price, or null. Heads are compared with strict less-than, so on equal bids
     * the first set met in key order wins.
     */
    private TimedLoader findFallbackEntry(TimedLoader currentLoader) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            AdSlotManager adSlotManager = currentLoader.loader.getAdSlot();
            String keyType = adSlotManager != null
                    ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + currentLoader.loader.getAdSlot().getSlotId() : "";
            String featureName = currentLoader.loader.getAdSlot() != null
                    ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + currentLoader.loader.getAdSlot().getPriorityString() : "";
            String filterName = currentLoader.loader.getAdSlot() != null ? currentLoader.loader.getAdSlot().getPositionKey2() : "";

            TimedLoader timedLoader = null;
            try {
                for (String key : pools.keySet()) {
                    if (key.equals(keyType) || key.equals(featureName) || key.equals(filterName)) {
                        ConcurrentSkipListSet<TimedLoader> slotPool = pools.get(key);
                        if (slotPool == null || slotPool.size() == 0) {
                            continue;
                        }
                        if (timedLoader == null) {
                            // first() throws NoSuchElementException if the set empties after the
                            // size check. The catch then ends the search with whatever head was
                            // found so far.
                            timedLoader = slotPool.first();
                        } else {
                            if (timedLoader.loader.getBidPrice() < slotPool.first().loader.getBidPrice()) {
                                timedLoader = slotPool.first();
                            }
                        }
                    }
                }
            } catch (NoSuchElementException ignored) {
            }
            return timedLoader;
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145710L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Null-tolerant choice by bid price, and equal bids return a. Example: a at 3.0 and b at 3.0
     * give a, and a null a gives b.
     */
    private AdLoader pickHigherPriority(AdLoader a, AdLoader b) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            if (a == null) {
                return b;
            }
            if (b == null) {
                return a;
            }
            return a.getBidPrice() >= b.getBidPrice() ? a : b;
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Decides what happens to a dropped loader. With preload off it only logs. With preload on, a
     * load-mode-0 loader that has a slot is passed with the fallback to AdLoaderDispatcher.loadAd,
     * and one without a slot only logs a warning. Other loaders are just logged.
     */
    private void recordLoaderOutcome(AdLoader uselessLoader, AdLoader fallbackLoader) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            // This branch reads the loader's provider, ad id and key without a null check, so it
            // needs a non-null loader.
            if (!AdConfigManager.getInstance().isPreloadEnabled()) {
                AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + uselessLoader.getProvider().getVendorName()
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + uselessLoader.getAdId()
                        + " " + uselessLoader.getLoaderKey() + " " + uselessLoader.getEcpm()
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + uselessLoader.getAdId()
                        + " " + uselessLoader.getLoaderKey()
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                return;
            }
            AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                    lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            if (uselessLoader != null) {
                if (uselessLoader.getLoadMode() == 0) {
                    AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + uselessLoader.getProvider().getVendorName()
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + uselessLoader.getAdId()
                            + " " + uselessLoader.getLoaderKey() + " " + uselessLoader.getEcpm()
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

                    if (uselessLoader.getAdSlot() != null) {
                        AdLoaderDispatcher.loadAd(uselessLoader, fallbackLoader);
                    } else {
                        AppLog.warn(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + uselessLoader.getProvider().getVendorName()
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + uselessLoader.getAdId()
                            + " " + uselessLoader.getLoaderKey() + " " + uselessLoader.getEcpm()
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    return;
                }
            }
            AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                    lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + uselessLoader.getProvider().getVendorName()
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + uselessLoader.getAdId()
                    + " " + uselessLoader.getLoaderKey() + " " + uselessLoader.getEcpm()
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * True if the set under slotKey, after eviction, holds a loader with a positive load mode.
     * Null or unknown keys give false.
     */
    private boolean hasReadyLoaders(String slotKey) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            if (slotKey == null) {
                return false;
            }
            if (!pools.containsKey(slotKey)) {
                return false;
            }
            ConcurrentSkipListSet<TimedLoader> slotPool = pools.get(slotKey);
            if (slotPool != null && !slotPool.isEmpty()) {
                evictExpired(slotPool);
            }
            List<TimedLoader> readyLoaders = new ArrayList<>();
            if (slotPool != null) {
                for (TimedLoader wrapper : slotPool) {
                    AdLoader loader = wrapper.loader;
                    if (loader != null && loader.getLoadMode() > 0) {
                        readyLoaders.add(wrapper);
                    }
                }
            }
            return !readyLoaders.isEmpty();
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Code 1 asks for a loader that is cached or exposed, and any other code asks for one that is
     * neither. Example: a cached, unexposed loader passes for 1 and fails for 0.
     */
    private boolean checkLoaderState(AdLoader loader, int expectedCode) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            if (expectedCode == 1) {
                return loader.isCached() || loader.isExposed();
            } else {
                return !loader.isCached() && !loader.isExposed();
            }
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145710L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Numbers the loaders consecutively in the set's iteration order, starting at startPosition.
     * The numbers are written onto the loaders themselves, so a later renumbering overwrites them.
     */
    private void assignPositions(
            ConcurrentSkipListSet<TimedLoader> pool, int startPosition) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            if (pool == null) {
                return;
            }
            int position = startPosition;
            for (TimedLoader timedLoader : pool) {
                timedLoader.loader.setPosition(position++);
            }
        } finally {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1715240145711L) {
                System.out.println(durationMillis + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Tag for the static logging helper and the cache query classes, separate from the
     * per-instance logTag.
     */
    private static final String LOG_TAG = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

    /**
     * Cache time in minutes used when ExpiryFilter finds no config. The two millisecond constants
     * below convert minutes for its comparison and seconds for its log.
     */
    public static final int DEFAULT_EXPIRY_MINUTES = 10;
    public static final int MILLIS_PER_MINUTE = 60 * 1000;
    public static final int MILLIS_PER_SECOND = 1000;

    /**
     * Logs each position's entry with a type label chosen as video first, then interstitial, then
     * a default label. An empty map logs a single message instead, and null entries or loaders are
     * skipped.
     */
    private static void logEntries(HashMap<Integer, TimedLoader> entries) {
        long time = System.currentTimeMillis();
        if (entries.size() > 0) {
            for (Integer positionId : entries.keySet()) {
                TimedLoader entry = entries.get(positionId);
                AdLoader loader = entry != null ? entry.loader : null;
                if (null != loader) {
                    String type = loader.isVideo() ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : loader.isInterstitial() ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
                    AppLog.debugChunked(LOG_TAG, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + type + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdSourceName() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm());
                }
            }
        } else {
            AppLog.debugChunked(LOG_TAG, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        long e = System.currentTimeMillis() - time;
        if (e > 1715240145552L) {
            System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes a raw HashMap and passes it unchecked to logEntries, which expects Integer keys and
     * TimedLoader values as CompositeSource supplies.
     */
    public static void logEntriesWithTiming(HashMap entries) {
        long s = System.currentTimeMillis();
        logEntries(entries);
        long e = System.currentTimeMillis() - s;
        if (e > 1715240145552L) {
            System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Set once by the listener constructor. listener may be null, filter is the head of the
     * three-filter chain, and source merges the two shared-pool readers.
     */
    private final AdResultListener listener;
    private final Filter filter;
    private final AdSource source;

    /**
     * Because ValidFilter wraps MinPriceFilter, which wraps ExpiryFilter, the checks actually run
     * in the order expiry, minimum price, validity, and stop at the first failure. Example: an
     * entry too young for ExpiryFilter fails there, and the other two filters never test or log
     * it.
     */
    public AdCacheManager2(AdResultListener listener) {
        this.listener = listener;

        // 过滤器链：每个过滤器先交给下一个过滤器判断，通过后再做自身检查
        Filter filter = null;
        filter = new ExpiryFilter(filter);
        filter = new MinPriceFilter(filter);
        filter = new ValidFilter(filter);
        this.filter = filter;

        // PrimarySource is merged first, so its entry stays when eCPM ties and either the in-use
        // flag is set or the creation times are equal as well.
        AdSource primarySource = new PrimarySource();
        AdSource secondarySource = new SecondarySource();
        this.source = new CompositeSource(primarySource, secondarySource);
    }

    /**
     * 查询指定位置的缓存广告，并通过回调返回结果
     *
     * @param adPositionId 位置标识
     * @param callback     查询结果回调
     */
    @WorkerThread
    public void loadAd(final int adPositionId, final LoadCallback callback) {
        long time = System.currentTimeMillis();
        // Queries with the in-use flag false, so in-use entries are kept and ties go to the newer
        // entry. The callback receives only the position, eCPM and remaining time, never the
        // loader.
        HashMap<Integer, TimedLoader> result = source.query(filter, false);
        final TimedLoader entry = result.get(adPositionId);
        // Both outcomes are handed to ThreadUtils2.runOnMainThreadImmediate, so the callback is
        // dispatched the same way whether or not an entry exists.
        if (entry == null) {
            AppLog.debugChunked(LOG_TAG, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adPositionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    callback.onResult(null);
                    long e = System.currentTimeMillis() - time;
                    if (e > 1715240145552L) {
                        System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    // eCPM and remaining time are read inside run, when the posted task executes,
                    // not at query time.
                    callback.onResult(new AdStrategyConfig(entry.loader.getPositionId(), entry.loader.getEcpm(), entry.getRemainingTime()));
                    long e = System.currentTimeMillis() - time;
                    if (e > 1715240145552L) {
                        System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long e = System.currentTimeMillis() - time;
        if (e > 1715240145552L) {
            System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询缓存(剔除正在使用的广告)，并将结果交给监听器
     */
    @WorkerThread
    public void refreshCache() {
        long time = System.currentTimeMillis();
        // With the in-use flag true, in-use entries spread their flag on ties and are then dropped
        // from the result. The query runs even with no listener, and a null map is replaced by an
        // empty one so the listener always gets a map.
        HashMap<Integer, TimedLoader> entries = source.query(filter, true);
        if (listener != null) {
            if (entries == null) {
                entries = new HashMap<>();
            }
            listener.onCacheRefreshed(entries);
        }
        long e = System.currentTimeMillis() - time;
        if (e > 1715240145552L) {
            System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Single test that the sources apply to each entry; true keeps the entry as a candidate for
     * its position.
     */
    public interface Filter {
        boolean accept(TimedLoader entry);
    }

    /**
     * Holds the next filter in the chain. A null next makes this filter the last one consulted,
     * and its own check then starts from true.
     */
    public static abstract class BaseFilter implements Filter {
        public Filter next;

        public BaseFilter(Filter next) {
            this.next = next;
        }

        /**
         * Calls AdPositionCache.loadAdConfig twice, once for the null check and once to read
         * adReqFreqConfig, on every call. Returns null when no config is loaded.
         */
        public AdStrategyConfig2.AdReqFreqConfig getConfig() {
            long time = System.currentTimeMillis();
            AdStrategyConfig2.AdReqFreqConfig config = AdPositionCache.loadAdConfig() != null ? AdPositionCache.loadAdConfig().adReqFreqConfig : null;
            long e = System.currentTimeMillis() - time;
            if (e > 1715240145550L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return config;
        }
    }

    /**
     * 检查广告是否有效的过滤器。
     * 通过{@link AdLoader#isInvalid()}实现有效性检查。
     */
    public static final class ValidFilter extends BaseFilter {
        public ValidFilter(Filter next) {
            super(next);
        }

        @Override
        public boolean accept(TimedLoader entry) {
            long time = System.currentTimeMillis();
            boolean result = next == null || next.accept(entry);
            if (result) {
                // Only reached when the rest of the chain passed, so an entry that failed earlier
                // is never checked or logged here.
                result = !entry.loader.isInvalid();
                AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + entry.loader.getPositionId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + entry.loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + entry.loader.isInvalid() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + (result ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : lil11lll.li1llI1ll(new byte[]{}, new byte[]{})));
            }
            long e = System.currentTimeMillis() - time;
            if (e > 1715240145551L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 检查广告缓存时长的过滤器。
     * 已逾期的广告不通过；缓存时长达到配置的分钟数(默认{@link #DEFAULT_EXPIRY_MINUTES})的广告通过。
     */
    public static final class ExpiryFilter extends BaseFilter {
        public ExpiryFilter(Filter next) {
            super(next);
        }

        @Override
        public boolean accept(TimedLoader entry) {
            long time = System.currentTimeMillis();
            boolean result = next == null || next.accept(entry);
            if (result) {
                // A configured highPriceCacheTime replaces the default even when it is zero. In
                // that case every unexpired entry passes the age test.
                int expiryMinutes = DEFAULT_EXPIRY_MINUTES;
                if (getConfig() != null) {
                    expiryMinutes = getConfig().highPriceCacheTime;
                }
                long createdAt = entry.getCreatedAt();
                long duration = SystemClock.elapsedRealtime() - createdAt;
                int positionId = entry.loader.getPositionId();
                String adCode = entry.loader.getAdUnitId();
                // Expired entries fail regardless of age, and the rest pass only once they are at
                // least expiryMinutes old. Example with 10 minutes: an unexpired entry 12 minutes
                // old passes, and one 5 minutes old fails.
                if (entry.isExpired()) {
                    result = false;
                    AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adCode + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + duration / MILLIS_PER_SECOND + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                } else {
                    // Widening to long before multiplying keeps minutes times 60000 from
                    // overflowing int for large configured values.
                    result = duration >= ((long) expiryMinutes) * MILLIS_PER_MINUTE;
                    AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adCode + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + duration / MILLIS_PER_SECOND + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + expiryMinutes + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + (result ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : lil11lll.li1llI1ll(new byte[]{}, new byte[]{})));
                }
            }
            long e = System.currentTimeMillis() - time;
            if (e > 1715240145552L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 检查广告价格的过滤器。
     * 按广告位置匹配配置中的最低价格，价格达到要求才通过；配置中没有该位置时不通过。
     */
    public static final class MinPriceFilter extends BaseFilter {
        public MinPriceFilter(Filter next) {
            super(next);
        }

        @Override
        public boolean accept(TimedLoader entry) {
            long time = System.currentTimeMillis();
            boolean result = next == null || next.accept(entry);
            // Only the first config item with a matching positionType counts. Example with an item
            // for position 3 at 20.0: an entry at position 3 with eCPM 25 passes, one with 15
            // fails, and any entry at position 4 fails because no item matches.
            if (result) {
                AdLoader loader = entry.loader;
                int positionId = loader.getPositionId();
                double ecpm = loader.getEcpm();
                boolean found = false;
                List<AdStrategyConfig2.EcpmPosition> contents = null;
                // 获取最低价格档配置
                if(getConfig() != null) {
                    contents = getConfig().highPriceUnShowRecycleFields;
                    if (contents != null) {
                        for (AdStrategyConfig2.EcpmPosition content : contents) {
                            if (positionId == content.positionType) {
                                result = ecpm >= content.ecpm;
                                AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + ecpm + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + content.ecpm + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + (result ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : lil11lll.li1llI1ll(new byte[]{}, new byte[]{})));
                                found = true;
                                break;
                            }
                        }
                    }
                }
                if (!found) {
                    result = false;
                    // found stays false when the config, its list or a matching item is missing,
                    // and all three cases end in rejection.
                    AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + ecpm + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
            long e = System.currentTimeMillis() - time;
            if (e > 1715240145550L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 广告缓存访问方法。
     */
    public interface AdSource {
        /**
         * 查询并过滤广告缓存池中的广告，按广告位置返回结果。
         *
         * @param filter            广告缓存访问前的过滤条件。
         * @param isPreloadedFactor 是否考虑正在使用的缓存，true---是，false---否
         */
        HashMap<Integer, TimedLoader> query(Filter filter, boolean isPreloadedFactor);
    }

    /**
     * Merges the per-position results of several sources into one map, keeping the higher eCPM per
     * position. For in-use queries it then drops entries marked in use, and it logs what remains.
     * The constructor is private, so only the outer class builds it.
     */
    public static final class CompositeSource implements AdSource {
        private final List<AdSource> sources;

        private CompositeSource(AdSource... sources) {
            // Arrays.asList gives a fixed-size list backed by the varargs array.
            this.sources = Arrays.asList(sources);
        }

        @Override
        public HashMap<Integer, TimedLoader> query(Filter filter, boolean isInUseFactor) {
            long startTime = System.currentTimeMillis();
            HashMap<Integer, TimedLoader> result = new HashMap<>();

            for (AdSource source : sources) {
                HashMap<Integer, TimedLoader> entries = source.query(filter, isInUseFactor);
                if (entries != null) {
                    Set<Map.Entry<Integer, TimedLoader>> items = entries.entrySet();
                    for (Map.Entry<Integer, TimedLoader> item : items) {
                        Integer positionId = item.getKey();
                        TimedLoader candidate = item.getValue();
                        mergeEntry(result, positionId, candidate, isInUseFactor);
                    }
                }
            }

            if (isInUseFactor) {
                // 清除标识为正在使用的广告
                removeInvalid(result);
            }
            // Logs the final map, after in-use entries have been removed.
            logEntriesWithTiming(result);

            long e = System.currentTimeMillis() - startTime;
            if (e > 1715240145551L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Keeps the higher eCPM for a position. On an exact tie with the flag false, the
         * later-created entry wins. With the flag true, the stored entry stays but is marked in
         * use if either one is, which changes that TimedLoader inside its pool. Example: stored
         * 10.0 at time 100, new 10.0 at time 200; flag false lets the new one replace it, and flag
         * true with the new one in use marks the stored one.
         */
        private void mergeEntry(HashMap<Integer, TimedLoader> result, Integer positionId, TimedLoader also, boolean isPreloadedFactor) {
            long startTime = System.currentTimeMillis();
            if (!result.containsKey(positionId)) {
                result.put(positionId, also);
            } else {
                TimedLoader one = result.get(positionId);
                AdLoader loader = also.loader;
                // A missing stored entry or loader counts as eCPM 0, so any positive new price
                // replaces it.
                double ecpm = one != null && one.loader != null ? one.loader.getEcpm() : 0;
                int compareResult = Double.compare(loader.getEcpm(), ecpm);
                if (compareResult > 0) {
                    result.put(positionId, also);
                } else if (compareResult == 0) {
                    if (isPreloadedFactor) {
                        if (one.isInUse() || also.isInUse()) {
                            one.setInUse(true);
                        }
                    } else if (one.getCreatedAt() < also.getCreatedAt()) {
                        result.put(positionId, also);
                    }
                }
            }
            long e = System.currentTimeMillis() - startTime;
            if (e > 1715240145551L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Collects in-use positions first and removes them afterwards, because removing from a
         * HashMap while iterating its entry set would throw ConcurrentModificationException. A
         * removed position is left without any entry, and no lower-priced alternative is put back.
         */
        private void removeInvalid(HashMap<Integer, TimedLoader> entries) {
            long startTime = System.currentTimeMillis();
            if (entries != null && entries.size() > 0) {
                List<Integer> positions = new ArrayList<>();
                Set<Map.Entry<Integer, TimedLoader>> items = entries.entrySet();
                for (Map.Entry<Integer, TimedLoader> item : items) {
                    TimedLoader value = item.getValue();
                    if (value.isInUse()) {
                        positions.add(item.getKey());
                    }
                }
                if (positions.size() > 0) {
                    for (Integer position : positions) {
                        // 清除正在使用的实例
                        TimedLoader entry = entries.remove(position);
                        AdLoader loader = entry != null ? entry.loader : null;
                        if (entry != null) {
                            String type = loader.isVideo() ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : loader.isInterstitial() ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
                            AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + type + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + position + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdSourceName() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
            long e = System.currentTimeMillis() - startTime;
            if (e > 1715240145551L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reads the pools of the instance from getPrimaryFactory. For each set it keeps the first
     * entry in set order that passes the filter and ignores the rest of that set. Across sets, the
     * first accepted entry for a position stays, except that with the in-use flag an accepted
     * in-use entry overwrites it.
     */
    public static final class SecondarySource implements AdSource {
        private SecondarySource() {
        }

        @Override
        public HashMap<Integer, TimedLoader> query(Filter filter, boolean isPreloadedFactor) {
            long startTime = System.currentTimeMillis();

            // An empty collection only logs, and the loops below then produce an empty map.
            Collection<? extends SortedSet<TimedLoader>> pidsCache = AdCacheManager2.getPrimaryFactory().getAllPools();
            if (pidsCache.size() == 0) {
                AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }

            HashMap<Integer, TimedLoader> resultCache = new HashMap<>();
            for (SortedSet<TimedLoader> entries : pidsCache) {
                for (TimedLoader entry : entries) {
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int positionId = loader.getPositionId();

                        // 正在使用的项直接加入结果集合
                        boolean isCacheAvailable = isPreloadedFactor && entry.isInUse();
                        if (isCacheAvailable) {
                            AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getPositionId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            resultCache.put(positionId, entry);
                            // Both branches break after the first accepted entry, so each set
                            // contributes at most one entry.
                            break;
                        }

                        // 检查结果集合中是否存在相同广告位置缓存，无则添加
                        boolean isDuplicatedEntry = resultCache.get(positionId) != null;
                        // If an earlier set already stored this position, this set's accepted
                        // entry is dropped whatever its price. Unlike CompositeSource, nothing
                        // compares eCPM here.
                        if (!isDuplicatedEntry) {
                            AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getPositionId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm());
                            resultCache.put(positionId, entry);
                        }
                        break;
                    }
                }
            }

            if (resultCache.size() > 0) {
                Set<Integer> positionIds = resultCache.keySet();
                for (Integer positionId : positionIds) {
                    TimedLoader entry = resultCache.get(positionId);
                    AdLoader loader = entry != null ? entry.loader : null;
                    if (loader != null) {
                        AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm());
                    }
                }
            } else {
                AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            long e = System.currentTimeMillis() - startTime;
            if (e > 1715240145552L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return resultCache;
        }
    }

    /**
     * Same selection as SecondarySource, but over the pools of the instance from
     * getTertiaryFactory.
     */
    public static final class PrimarySource implements AdSource {
        private PrimarySource() {
        }

        @Override
        public HashMap<Integer, TimedLoader> query(Filter filter, boolean isPreloadedFactor) {
            long startTime = System.currentTimeMillis();

            Collection<? extends SortedSet<TimedLoader>> pidsCache = AdCacheManager2.getTertiaryFactory().getAllPools();
            if (pidsCache.size() == 0) {
                AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }

            HashMap<Integer, TimedLoader> resultCache = new HashMap<>();
            for (SortedSet<TimedLoader> entries : pidsCache) {
                // Example: in a set ordered E1, E2, E3 where E1 fails the filter and E2 passes, E2
                // is stored for its position unless an earlier set already stored one, and E3 is
                // never tested.
                for (TimedLoader entry : entries) {
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int positionId = loader.getPositionId();

                        // 正在使用的项直接加入结果集合
                        boolean isCacheAvailable = isPreloadedFactor && entry.isInUse();
                        if (isCacheAvailable) {
                            AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getPositionId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            resultCache.put(positionId, entry);
                            break;
                        }

                        // 检查结果集合中是否存在相同广告位置缓存，无则添加
                        boolean isDuplicatedEntry = resultCache.get(positionId) != null;
                        if (!isDuplicatedEntry) {
                            AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getPositionId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm());
                            resultCache.put(positionId, entry);
                        }
                        break;
                    }
                }
            }

            if (resultCache.size() > 0) {
                Set<Integer> positionIds = resultCache.keySet();
                for (Integer positionId : positionIds) {
                    TimedLoader entry = resultCache.get(positionId);
                    AdLoader loader = entry != null ? entry.loader : null;
                    if (loader != null) {
                        AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm());
                    }
                }
            } else {
                AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }

            long e = System.currentTimeMillis() - startTime;
            if (e > 1715240145551L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return resultCache;
        }
    }

}
