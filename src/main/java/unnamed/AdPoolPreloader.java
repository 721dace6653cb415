/*
 * Keeps one shared preloader that fills the high-ecpm ad pools ahead of use. It resolves the
 * high-ecpm pool config, taking the saved copy while it is under 12 hours old and a remote fetch
 * otherwise, falling back to the saved copy when the fetch fails. preload builds a work list from
 * that config, drops items whose cached loader count already meets minCacheCount, and starts up to
 * count loads; each completion starts the next item, so at most about count loads run at once.
 * Position keys with a load in flight live in loadedIds under a read-write lock. Failed or short
 * loads go through handleLoad, which schedules a delayed retry whose delay grows with a per-key
 * counter, and pendingIds stops a second retry for the same key from being queued. The running
 * flag is set for the whole pass; when the pass ends, or the config cannot be had, it is cleared
 * and AdPreloadManager.startCacheLoad takes over.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告池预加载管理器。
 * 管理高ecpm广告池。
 */
public final class AdPoolPreloader {
    /**
     * Log tag for every AppLog call in the class. It is static because the static calcDelayMs also
     * logs with it.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Work list for the current preload pass. setItems swaps the whole list by reference, while
     * refill and loadPositionItem remove entries from it, so it must be mutable; extractItems
     * always hands in a new ArrayList. loadNextOrStop always takes index 0, so removing the
     * started item is what moves the pass forward.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = new ArrayList<>();
    /**
     * Position keys (ad position type as a string) whose load has been started and has not yet
     * called back. It is read and written only through the lock-guarded helpers below. A key here
     * blocks a second concurrent load of the same position, and an empty set is what lets
     * loadNextOrStop end the pass.
     */
    private final Set<String> loadedIds = new HashSet<>();
    /**
     * Retry index per position key, feeding calcDelayMs. It is bumped by doLoad and reset to 0 on
     * a successful load or when the cache turns out to be enough. Unlike loadedIds it is not
     * guarded by the lock.
     */
    private final Map<String, Integer> counters = new HashMap<>();
    /**
     * Keys with a delayed doLoad scheduled and not yet run. handleLoad and requestAd read it,
     * handleLoad adds to it, and doLoad removes from it on both of its paths. The synchronized
     * wrapper makes each single call atomic.
     */
    private final Set<String> pendingIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * Guards loadedIds only; the other collections are not covered by it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Receivers of an AdSourceInfo for each successful load, from both the pass loads and the
     * single-item loads.
     */
    private final List<ResultCallback4<AdSourceInfo>> listeners = new ArrayList<>();
    /**
     * True from preload until the pass drains, the config cannot be resolved, or the list turns
     * out empty. While it is true, requestAd returns without doing anything.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Stamped at the start of every config resolution and passed to setConfig with each request
     * started afterwards.
     */
    private long loadStartTime;
    /**
     * Stamped whenever a config resolution ends, whether the remote fetch succeeded, failed, or
     * the saved copy was used directly. It is passed to setConfig alongside loadStartTime.
     */
    private long lastRequestTime;
    /**
     * Stamped only after a successful remote fetch, and it drives isConfigExpired. Its starting
     * value of 0 makes every check in a new process count as expired until the first remote fetch
     * succeeds.
     */
    private long lastFetchTime;

    /**
     * Returns the instance held by InstanceHolder. That instance is created when the JVM first
     * initializes the holder class, and class initialization runs once.
     */
    public static AdPoolPreloader getInstance() {
        long __st = System.currentTimeMillis();
        AdPoolPreloader __rv = AdPoolPreloader.InstanceHolder.getInstance();
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __rv;
    }

    /**
     * Appends without checking for duplicates, so a listener added twice is called twice per load.
     */
    public void addListener(final ResultCallback4<AdSourceInfo> listener) {
        long __st = System.currentTimeMillis();
        listeners.add(listener);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Removes the first matching entry and reports whether one was found.
     */
    public boolean removeListener(final ResultCallback4<AdSourceInfo> listener) {
        long __st = System.currentTimeMillis();
        boolean __rv = listeners.remove(listener);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __rv;
    }

    /**
     * This and the static helpers that follow take the instance explicitly and forward to a
     * private member. The anonymous callbacks below call them with AdPoolPreloader.this. This one
     * hands a load outcome to handleLoad for retry scheduling.
     */
    public static void notifyLoadResult(final AdPoolPreloader preloader, final boolean success, final String key, final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __st = System.currentTimeMillis();
        preloader.handleLoad(success, key, item);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Forwards to hasEnoughCache, comparing the cached loader count for the item's position with
     * its minCacheCount.
     */
    public static boolean isCacheEnough(final AdPoolPreloader preloader, final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __st = System.currentTimeMillis();
        boolean __rv = preloader.hasEnoughCache(item);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __rv;
    }

    /**
     * Forwards to refill, which starts up to count loads from the current work list.
     */
    public static void refillStatic(final AdPoolPreloader preloader, final int count) {
        long __st = System.currentTimeMillis();
        preloader.refill(count);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Stores the given list itself, not a copy, as the work list; later removals change the
     * caller's list too. The raw List type skips the element type check, and the argument is
     * returned unchanged.
     */
    public static List setItems(final AdPoolPreloader preloader, final List items) {
        long __st = System.currentTimeMillis();
        preloader.items = items;
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return items;
    }

    /**
     * Exposes the shared running flag so the anonymous error callback in preload can clear it.
     */
    public static AtomicBoolean getRunningFlag(final AdPoolPreloader preloader) {
        long __st = System.currentTimeMillis();
        AtomicBoolean __rv = preloader.running;
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __rv;
    }

    /**
     * Forwards to extractItems, so the caller gets a new list with the pool items first and the
     * error-pool items after them.
     */
    public static List extractItemsStatic(final AdPoolPreloader preloader, final HighEcpmPositionConfigBean bean) {
        long __st = System.currentTimeMillis();
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> __rv = preloader.extractItems(bean);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __rv;
    }

    /**
     * Starts a single load for one item through loadAndCache. It leaves the work list and the
     * running flag untouched.
     */
    public static void loadAdItem(final AdPoolPreloader preloader, final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __st = System.currentTimeMillis();
        preloader.loadAndCache(item);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Forwards to notifyListeners with the loaded ad info and the item's position type.
     */
    public static void notifyListenersStatic(final AdPoolPreloader preloader, final AdSlotConfig2 config, final int positionType) {
        long __st = System.currentTimeMillis();
        preloader.notifyListeners(config, positionType);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Writes lastRequestTime and returns the value it stored.
     */
    public static long setLastRequestTime(final AdPoolPreloader preloader, final long lastRequestTime) {
        long __st = System.currentTimeMillis();
        preloader.lastRequestTime = lastRequestTime;
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return lastRequestTime;
    }

    /**
     * Forwards to loadNextOrStop; the pass callbacks use it to start the next item once a load
     * finishes.
     */
    public static void checkNextStatic(final AdPoolPreloader preloader) {
        long __st = System.currentTimeMillis();
        preloader.loadNextOrStop();
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Writes lastFetchTime, which restarts the 12-hour window checked by isConfigExpired, and
     * returns the value it stored.
     */
    public static long setLastFetchTime(final AdPoolPreloader preloader, final long lastFetchTime) {
        long __st = System.currentTimeMillis();
        preloader.lastFetchTime = lastFetchTime;
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return lastFetchTime;
    }

    /**
     * Takes a key out of loadedIds under the write lock once its load has called back.
     */
    public static void removeLoadedIdStatic(final AdPoolPreloader preloader, final String positionKey) {
        long __st = System.currentTimeMillis();
        preloader.removeLoadedId(positionKey);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Starts a preload pass. running is set first, so requestAd is shut out even while the config
     * is still being resolved. There is no early return when a pass is already running: a second
     * call resolves the config again and replaces the work list. count caps how many loads refill
     * starts at once.
     */
    public void preload(final int count) {
        long __st = System.currentTimeMillis();
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        running.compareAndSet(false, true);
        fetchConfigItems(new BiddingCallback() {
            @Override
            public void onSuccess(final Object data) {
                long __st = System.currentTimeMillis();
                // fetchConfigItems always delivers the List built by extractItems, so this
                // unchecked cast holds.
                handleItems((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) data);
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145679L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            public void handleItems(final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                long __st = System.currentTimeMillis();
                // The list must be stored before refill runs, because refill reads and trims items
                // straight away.
                setItems(AdPoolPreloader.this, items);
                refillStatic(AdPoolPreloader.this, count);
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145679L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onError(final String error) {
                // Reached only when the remote fetch failed and there was no saved config to fall
                // back on. The pass ends before it starts, and loading is handed to
                // AdPreloadManager.
                long __st = System.currentTimeMillis();
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                getRunningFlag(AdPoolPreloader.this).compareAndSet(true, false);
                AdPreloadManager.getInstance().startCacheLoad();
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145679L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }
        });
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Resolves the config and delivers its items to callback. When the saved copy is expired, it
     * fetches remotely. On success it stamps both times, pushes the bean to BottomAdPoolManager,
     * delivers the items, and saves the bean afterwards. On failure it reports an error event and
     * falls back to the saved copy when there is one. When the saved copy is fresh, the callback
     * runs synchronously before this method returns.
     */
    private void fetchConfigItems(final BiddingCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long __st = System.currentTimeMillis();
        loadStartTime = System.currentTimeMillis();
        // Captured before the fetch so the failure branch can still fall back to the saved copy it
        // read at the start.
        final HighEcpmPositionConfigBean config = AdPositionCache.loadHighEcpmConfig();
        // A saved copy still counts as expired when lastFetchTime is over 12 hours old. In a new
        // process lastFetchTime is 0, so the first call always goes remote even when a copy is on
        // disk.
        if (isConfigExpired(config)) {
            AdPositionConfigManager.getInstance(AppContext2.getApplication()).fetchHighEcpmConfigs(new BiddingCallback() {
                @Override
                public void onSuccess(final Object data) {
                    long __st = System.currentTimeMillis();
                    handleBean((HighEcpmPositionConfigBean) data);
                    long __et = System.currentTimeMillis() - __st;
                    if (__et > 1715240145680L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                public void handleBean(final HighEcpmPositionConfigBean bean) {
                    long __st = System.currentTimeMillis();
                    // Only a successful fetch stamps lastFetchTime. That lets later calls within
                    // 12 hours use the saved copy instead of going remote again.
                    setLastFetchTime(AdPoolPreloader.this, System.currentTimeMillis());
                    setLastRequestTime(AdPoolPreloader.this, System.currentTimeMillis());
                    BottomAdPoolManager.getInstance().updateHighEcpmConfig(bean);
                    // The items reach the callback before the new bean is saved, so the save
                    // happens only after the callback returns.
                    callback.onSuccess(extractItemsStatic(AdPoolPreloader.this, bean));
                    AdPositionCache.saveHighEcpmConfig(bean);
                    long __et = System.currentTimeMillis() - __st;
                    if (__et > 1715240145680L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onError(final String error) {
                    long __st = System.currentTimeMillis();
                    // lastFetchTime is left alone here, so the next resolution tries the remote
                    // fetch again.
                    setLastRequestTime(AdPoolPreloader.this, System.currentTimeMillis());
                    EventErrorReport event = new EventErrorReport();
                    event.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    event.errorMessage = error;
                    EventReporter3.sendBeanReport(event);
                    // The fallback is the saved copy read before the fetch, even though it was
                    // judged expired. With no saved copy, the caller's onError runs instead.
                    if (config != null) {
                        BottomAdPoolManager.getInstance().updateHighEcpmConfig(config);
                        callback.onSuccess(extractItemsStatic(AdPoolPreloader.this, config));
                    } else {
                        callback.onError(error);
                    }
                    long __et = System.currentTimeMillis() - __st;
                    if (__et > 1715240145680L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }
            });
        } else {
            // Fresh path: lastRequestTime is stamped but lastFetchTime is not, so the 12-hour
            // window keeps counting from the last real fetch.
            lastRequestTime = System.currentTimeMillis();
            BottomAdPoolManager.getInstance().updateHighEcpmConfig(config);
            callback.onSuccess(extractItems(config));
        }
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Same flow as fetchConfigItems except that it always fetches remotely, whatever the age of
     * the saved copy. It also falls back to the saved copy, or calls onError, when the fetch
     * fails. Its callback therefore always runs from the fetch's own callback.
     */
    public void fetchItems(final BiddingCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long __st = System.currentTimeMillis();
        loadStartTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean config = AdPositionCache.loadHighEcpmConfig();
        AdPositionConfigManager.getInstance(AppContext2.getApplication()).fetchHighEcpmConfigs(new BiddingCallback() {
            @Override
            public void onSuccess(final Object data) {
                long __st = System.currentTimeMillis();
                handleBean((HighEcpmPositionConfigBean) data);
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145680L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            public void handleBean(final HighEcpmPositionConfigBean bean) {
                long __st = System.currentTimeMillis();
                setLastFetchTime(AdPoolPreloader.this, System.currentTimeMillis());
                setLastRequestTime(AdPoolPreloader.this, System.currentTimeMillis());
                BottomAdPoolManager.getInstance().updateHighEcpmConfig(bean);
                callback.onSuccess(extractItemsStatic(AdPoolPreloader.this, bean));
                AdPositionCache.saveHighEcpmConfig(bean);
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145680L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onError(final String error) {
                long __st = System.currentTimeMillis();
                // As in fetchConfigItems, a failure stamps lastRequestTime but not lastFetchTime.
                setLastRequestTime(AdPoolPreloader.this, System.currentTimeMillis());
                EventErrorReport event = new EventErrorReport();
                event.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
                event.errorMessage = error;
                EventReporter3.sendBeanReport(event);
                // The saved copy read at the start is used as the fallback here; the two log lines
                // only mark which branch ran.
                if (config != null) {
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BottomAdPoolManager.getInstance().updateHighEcpmConfig(config);
                    callback.onSuccess(extractItemsStatic(AdPoolPreloader.this, config));
                } else {
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onError(error);
                }
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145680L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }
        });
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Trims the work list to positions whose cache is short, then starts up to count loads.
     * Example: items A, B, C, D with A already at minCacheCount leaves B, C, D; with count 2,
     * limit is 2, so B and C start, and D waits until one of them calls back and runs
     * loadNextOrStop.
     */
    private void refill(final int count) {
        long __st = System.currentTimeMillis();
        // With nothing to load, the pass ends at once and loading is handed to AdPreloadManager.
        if (items == null || items.isEmpty()) {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            running.compareAndSet(true, false);
            AdPreloadManager.getInstance().startCacheLoad();
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> filtered = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
            if (hasEnoughCache(item)) {
                filtered.add(item);
            }
        }
        // removeAll matches by equals, so every entry equal to a satisfied item goes, duplicates
        // included.
        items.removeAll(filtered);
        // Every position already had enough cache, so the pass ends the same way as for an empty
        // list.
        if (items.isEmpty()) {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdPreloadManager.getInstance().startCacheLoad();
            running.compareAndSet(true, false);
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        // The cap stops the loop from asking for more loads than there are items. A count of zero
        // or less starts nothing here.
        final int limit = Math.min(items.size(), count);
        for (int i = 0; i < limit; i++) {
            // One loadNextOrStop call can use up several items, because loadPositionItem skips
            // in-flight keys and recurses. The list can therefore empty before the loop reaches
            // its limit.
            if (items.isEmpty()) {
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return;
            }
            loadNextOrStop();
        }
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Starts the head of the work list. When the list is empty, it ends the pass only if no load
     * is still in flight. While loads are still running it does nothing; the last one to call back
     * clears its key first and then calls this again, and that call finds loadedIds empty and ends
     * the pass.
     */
    private void loadNextOrStop() {
        long __st = System.currentTimeMillis();
        if (!items.isEmpty()) {
            loadPositionItem(items.get(0));
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        if (!hasCachedItems()) {
            AppLog.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            running.compareAndSet(true, false);
            AdPreloadManager.getInstance().startCacheLoad();
        }
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Starts the pass load for one item, or skips it when its position already has a load in
     * flight. Its callbacks clear the key, start the next item, and send the outcome to
     * handleLoad.
     */
    private void loadPositionItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __st = System.currentTimeMillis();
        // The position type as a string is the one key shared by loadedIds, counters and
        // pendingIds.
        final String positionKey = String.valueOf(item.getAdPositionType());
        final String poolId = item.getAdPoolId();
        // Another load for this position is already running, either from an earlier equal item or
        // from loadAndCache. The item is dropped and the pass moves on; each item skipped in a row
        // adds a level of recursion.
        if (containsLoadedId(positionKey)) {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            items.remove(item);
            loadNextOrStop();
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        final StringHolder holder = new StringHolder(poolId);
        final AdSlotManager request = new AdSlotManager(AppContext2.getApplication(), holder, new AdCallback3());
        request.startLoadTask(new NoOpAdListener() {
            @Override
            public void onAdLoaded() {
                long __st = System.currentTimeMillis();
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                removeLoadedIdStatic(AdPoolPreloader.this, positionKey);
                checkNextStatic(AdPoolPreloader.this);
                notifyListenersStatic(AdPoolPreloader.this, request.getAdInfo(), item.getAdPositionType());
                notifyLoadResult(AdPoolPreloader.this, true, positionKey, item);
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145679L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onAdFailed(final String error) {
                long __st = System.currentTimeMillis();
                AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                removeLoadedIdStatic(AdPoolPreloader.this, positionKey);
                checkNextStatic(AdPoolPreloader.this);
                final List<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                final List<PositionConfigBean.PositionConfigItem> bidConfig = item.getBidConfigs();
                final boolean needReport = (adConfig != null && !adConfig.isEmpty()) || (bidConfig != null && !bidConfig.isEmpty());
                if (needReport) {
                    notifyLoadResult(AdPoolPreloader.this, false, positionKey, item);
                }
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145679L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }
        });
        // The request is labelled and given its timing context here, after the listener is
        // attached.
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
        request.setAdId(StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
        request.setConfig(item, loadStartTime, lastRequestTime);
        // The item leaves the work list and its key is marked in flight, so loadNextOrStop will
        // not pick it again and no other load of the same position can start. Removal is by
        // equals, so only the first equal entry goes.
        items.remove(item);
        addLoadedId(positionKey);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Single-item load used by retries and on-demand requests. Unlike loadPositionItem, it does
     * not touch the work list, does not start a next item, passes null instead of an AdCallback3,
     * sets no ad id, and reports a failure to handleLoad whatever the item's config lists hold.
     */
    private void loadAndCache(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __st = System.currentTimeMillis();
        final String positionKey = String.valueOf(item.getAdPositionType());
        final String poolId = item.getAdPoolId();
        final StringHolder holder = new StringHolder(poolId);
        // A load for this position is already running, so the call returns without starting
        // another and without scheduling a retry.
        if (containsLoadedId(positionKey)) {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        final AdSlotManager request = new AdSlotManager(AppContext2.getApplication(), holder, null);
        request.startLoadTask(new NoOpAdListener() {
            @Override
            public void onAdLoaded() {
                long __st = System.currentTimeMillis();
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                removeLoadedIdStatic(AdPoolPreloader.this, positionKey);
                notifyListenersStatic(AdPoolPreloader.this, request.getAdInfo(), item.getAdPositionType());
                notifyLoadResult(AdPoolPreloader.this, true, positionKey, item);
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145680L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onAdFailed(final String error) {
                long __st = System.currentTimeMillis();
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                removeLoadedIdStatic(AdPoolPreloader.this, positionKey);
                notifyLoadResult(AdPoolPreloader.this, false, positionKey, item);
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145680L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }
        });
        // The key goes into loadedIds only after the request is configured; the load's callbacks
        // remove it.
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
        request.setConfig(item, loadStartTime, lastRequestTime);
        addLoadedId(positionKey);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Counts the loaders cached for the position key in the primary factory, asking with the flag
     * set to true, and compares that count with the item's minCacheCount. Example: minCacheCount 2
     * with 2 cached gives true and with 1 cached gives false; a minCacheCount of 0 or below always
     * gives true.
     */
    private boolean hasEnoughCache(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __st = System.currentTimeMillis();
        final String key = String.valueOf(item.getAdPositionType());
        final int cached = AdCacheManager2.getPrimaryFactory().getLoaderCount(key, true);
        final boolean enough = cached >= item.minCacheCount;
        AppLog.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + cached + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minCacheCount);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return enough;
    }

    /**
     * Each listener receives its own new AdSourceInfo built from the same config, the constant 2
     * and the position type. A listener that adds or removes listeners inside onResult makes the
     * ArrayList iterator throw ConcurrentModificationException.
     */
    private void notifyListeners(final AdSlotConfig2 config, final int positionType) {
        long __st = System.currentTimeMillis();
        for (ResultCallback4<AdSourceInfo> listener : listeners) {
            listener.onResult(new AdSourceInfo(config, 2, positionType));
        }
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Builds a new list with the pool items first and the error-pool items after them; duplicates
     * are kept. bean is dereferenced without a check, so it must be non-null. The fresh-cache
     * callers meet this because isConfigExpired treats null as expired.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> extractItems(final HighEcpmPositionConfigBean bean) {
        long __st = System.currentTimeMillis();
        final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list = new ArrayList<>();
        if (bean.poolConfigs != null && !bean.poolConfigs.isEmpty()) {
            list.addAll(bean.poolConfigs);
        }
        if (bean.errorPoolConfigs != null && !bean.errorPoolConfigs.isEmpty()) {
            list.addAll(bean.errorPoolConfigs);
        }
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return list;
    }

    /**
     * Makes sure the key maps to a non-null value, writing 0 when it is absent or mapped to null.
     * getCounter needs this because unboxing a null Integer throws NullPointerException.
     */
    private void ensureCounter(final String key) {
        long __st = System.currentTimeMillis();
        if (counters.containsKey(key)) {
            if (counters.get(key) == null) {
                counters.put(key, 0);
            }
        } else {
            counters.put(key, 0);
        }
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Returns the current retry index for the key, 0 when it has never been set.
     */
    private int getCounter(final String key) {
        long __st = System.currentTimeMillis();
        ensureCounter(key);
        int __rv = counters.get(key);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __rv;
    }

    /**
     * Stores the retry index that doLoad has reached for this key.
     */
    private void putCounter(final String key, final int value) {
        long __st = System.currentTimeMillis();
        counters.put(key, value);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Resets the retry index, so the next retry delay starts again from minDuration.
     */
    private void markCounterZero(final String key) {
        long __st = System.currentTimeMillis();
        counters.put(key, 0);
        AppLog.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Answers under the read lock, so lookups may overlap one another but never a write.
     */
    private boolean containsLoadedId(final String positionKey) {
        long __st = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            return loadedIds.contains(positionKey);
        } finally {
            lock.readLock().unlock();
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        }
    }

    /**
     * Marks the key as having a load in flight, under the write lock.
     */
    private void addLoadedId(final String positionKey) {
        long __st = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            loadedIds.add(positionKey);
        } finally {
            lock.writeLock().unlock();
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        }
    }

    /**
     * Clears the key under the write lock. Both outcome callbacks of each load run this before
     * they do anything else.
     */
    private void removeLoadedId(final String positionKey) {
        long __st = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            loadedIds.remove(positionKey);
        } finally {
            lock.writeLock().unlock();
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        }
    }

    /**
     * True while any load is still in flight; loadNextOrStop ends the pass only when this is
     * false.
     */
    private boolean hasCachedItems() {
        long __st = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            return !loadedIds.isEmpty();
        } finally {
            lock.readLock().unlock();
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        }
    }

    /**
     * 处理加载结果
     */
    private void handleLoad(final boolean success, final String key, final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Decides whether a position needs another load after an attempt finishes. A success
        // resets the counter. A position already at its cache minimum, or with a retry already
        // queued, stops here. Otherwise the next index is counter + 1, its delay comes from
        // calcDelayMs, and doLoad is posted to the main thread after that delay. Example: a
        // position that has never been retried is at 0, so index 1 gets the minDuration delay; if
        // that retry also comes up short, doLoad will have stored 1, and the next index is 2.
        long __st = System.currentTimeMillis();
        if (success) {
            // The reset happens before the cache check, so even a success that fills the cache
            // leaves the counter at 0.
            markCounterZero(key);
        }
        if (hasEnoughCache(item)) {
            AppLog.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        // A retry for this key is already queued; queuing another would run two delayed loads for
        // the same position.
        if (pendingIds.contains(key)) {
            AppLog.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        final int index = getCounter(key) + 1;
        final int delaySec = calcDelayMs(index, item);
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + delaySec + StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
        // The key stays pending until doLoad runs, and doLoad removes it on both of its paths.
        ThreadUtils.postDelayedMain(() -> doLoad(item, key, index), delaySec);
        pendingIds.add(key);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    // 重试延迟按次数在 minDuration 与 maxDuration 之间线性递增，返回毫秒
    public static int calcDelayMs(final int index, final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Example: minDuration 5, maxDuration 30, stepCount 6 gives steps 5, range 25 and step 5.
        // Index 1 yields 5, index 4 yields 5 + 3 * 5 = 20, and index 10 yields min(50, 30) = 30.
        // The returned values are 5000, 20000 and 30000.
        long __st = System.currentTimeMillis();
        // A stepCount of 0 or 1 is lifted to 1, so the division below never divides by zero; step
        // then equals the whole range, and index 2 already reaches maxDuration.
        final int steps = Math.max(1, item.stepCount - 1);
        final int range = item.maxDuration - item.minDuration;
        final int step = range / steps;
        // The cap holds the delay at maxDuration however many retries pile up. If maxDuration is
        // below minDuration, the min() returns maxDuration even at index 1.
        final int delay = Math.min(item.minDuration + (index - 1) * step, item.maxDuration);
        AppLog.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.maxDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.stepCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + step + StringDecoder.decode(new byte[]{}, new byte[]{}) + delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        int __rv = delay * 1000;
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __rv;
    }

    /**
     * Runs when the posted retry delay expires. Other loads may have filled the cache during the
     * wait, so it checks again; if the cache is enough, it resets the counter and clears the
     * pending mark. Otherwise it stores the index, so the next failure continues from it, and then
     * starts the position load.
     */
    private void doLoad(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, final String key, final int index) {
        long __st = System.currentTimeMillis();
        AppLog.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (hasEnoughCache(item)) {
            AppLog.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            markCounterZero(key);
            pendingIds.remove(key);
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        putCounter(key, index);
        // The pending mark is cleared before startPositionLoad runs, so a failure from that load
        // can queue the next retry.
        pendingIds.remove(key);
        startPositionLoad(key);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Loads one position on demand, but only once the AdPreloadManager queue has started.
     * Otherwise it logs and returns, and no further retry is queued for the key. It resolves the
     * config as preload does and hands the first item whose position type matches the key to
     * loadAndCache, unless that position already has enough cache.
     */
    public void startPositionLoad(final String positionType) {
        long __st = System.currentTimeMillis();
        if (!AdPreloadManager.getInstance().isQueueStarted()) {
            AppLog.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
        fetchConfigItems(new BiddingCallback() {
            @Override
            public void onSuccess(final Object data) {
                long __st = System.currentTimeMillis();
                handleItems((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) data);
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145679L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            public void handleItems(final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                long __st = System.currentTimeMillis();
                if (items == null || items.isEmpty()) {
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long __et = System.currentTimeMillis() - __st;
                    if (__et > 1715240145679L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    // The position type is compared in its string form, the same form used for
                    // keys throughout the class.
                    if (positionType.equals(String.valueOf(item.getAdPositionType()))) {
                        if (!isCacheEnough(AdPoolPreloader.this, item)) {
                            loadAdItem(AdPoolPreloader.this, item);
                        } else {
                            AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long __et = System.currentTimeMillis() - __st;
                        if (__et > 1715240145679L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                        // Only the first matching item is considered; later items with the same
                        // position type are ignored.
                        return;
                    }
                }
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145679L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onError(final String error) {
                long __st = System.currentTimeMillis();
                // A config failure is only logged; nothing here queues a retry or touches the
                // running flag.
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145679L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }
        });
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Same matching and loading as startPositionLoad, with two differences: it goes through
     * fetchItems, so it always fetches remotely first, and it skips the check on the
     * AdPreloadManager queue.
     */
    public void loadAdPosition(final String positionType) {
        long __st = System.currentTimeMillis();
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
        fetchItems(new BiddingCallback() {
            @Override
            public void onSuccess(final Object data) {
                long __st = System.currentTimeMillis();
                handleItems((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) data);
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145679L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            public void handleItems(final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                long __st = System.currentTimeMillis();
                if (items == null || items.isEmpty()) {
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long __et = System.currentTimeMillis() - __st;
                    if (__et > 1715240145679L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    if (positionType.equals(String.valueOf(item.getAdPositionType()))) {
                        if (!isCacheEnough(AdPoolPreloader.this, item)) {
                            loadAdItem(AdPoolPreloader.this, item);
                        } else {
                            AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long __et = System.currentTimeMillis() - __st;
                        if (__et > 1715240145679L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                        return;
                    }
                }
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145679L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onError(final String error) {
                long __st = System.currentTimeMillis();
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145679L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }
        });
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Returns false only when the high pool config whose adType matches the bean's position type
     * lists positionType among its ids; the list works as an exclusion list. A missing bean,
     * missing strategy config, or empty high pool list returns true, and so does a matching entry
     * with no ids or no matching entry at all. Example: adType 3 with ids "a" and "b" returns
     * false for "a" and true for "c".
     */
    public boolean shouldLoadPosition(final String positionType, final PositionConfigBean positionConfigBean) {
        long __st = System.currentTimeMillis();
        final AdStrategyConfig2 config = AdPositionCache.loadAdConfig();
        if (positionConfigBean == null || config == null || config.highPoolConfigList == null || config.highPoolConfigList.size() == 0) {
            AppLog.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return true;
        }
        // Debug builds only: writes the whole high pool list to the log. The returned result does
        // not depend on this block.
        if (AppContext2.isDebugMode()) {
            final StringBuilder log = new StringBuilder();
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdStrategyConfig2.BasePoolConfig configItem : config.highPoolConfigList) {
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                log.append(configItem.adType);
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (configItem.positionId != null) {
                    for (String id : configItem.positionId) {
                        log.append(id);
                        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.debugChunked(TAG, log.toString());
        }
        final int type = positionConfigBean.getAdPositionType();
        // Only the first entry with a matching adType decides the result; later entries with the
        // same adType are never checked.
        for (AdStrategyConfig2.BasePoolConfig configItem : config.highPoolConfigList) {
            if (type == configItem.adType) {
                if (configItem.positionId == null || configItem.positionId.isEmpty()) {
                    AppLog.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long __et = System.currentTimeMillis() - __st;
                    if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    return true;
                }
                final boolean result = !configItem.positionId.contains(positionType);
                AppLog.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                long __et = System.currentTimeMillis() - __st;
                if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return result;
            }
        }
        AppLog.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return true;
    }

    /**
     * Loads a position on demand when its cache is short. It is ignored while a preload pass is
     * running or while a retry for the same key is queued. name appears only in the log.
     */
    public void requestAd(final String positionType, final String name) {
        long __st = System.currentTimeMillis();
        if (running.get()) {
            AppLog.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        if (pendingIds.contains(positionType)) {
            AppLog.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        // A null item means the saved config is expired or has no such position. In a new process
        // that has not yet fetched remotely, lastFetchTime is 0, so this is always null and the
        // call always goes to loadAdPosition.
        final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItemByPosition(positionType);
        if (item == null || !hasEnoughCache(item)) {
            AppLog.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The load runs on the shared instance from getInstance, not on this.
            getInstance().loadAdPosition(positionType);
        }
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Searches the saved config only while it is not expired, and returns the first item whose
     * position type in string form equals the argument. It returns null otherwise.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItemByPosition(final String adPositionType) {
        long __st = System.currentTimeMillis();
        final HighEcpmPositionConfigBean config = AdPositionCache.loadHighEcpmConfig();
        if (!isConfigExpired(config)) {
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : extractItems(config)) {
                if (String.valueOf(item.getAdPositionType()).equals(adPositionType)) {
                    long __et = System.currentTimeMillis() - __st;
                    if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    return item;
                }
            }
        }
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return null;
    }

    // 距上次拉取超过12小时或没有缓存配置时视为过期
    public boolean isConfigExpired(final HighEcpmPositionConfigBean config) {
        // Both tests are made on every call. Example: a saved config with lastFetchTime at 0 in a
        // new process is expired; one fetched 11 hours ago is not.
        long __st = System.currentTimeMillis();
        boolean __rv = System.currentTimeMillis() - lastFetchTime > 43200000L || config == null;
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1715240145681L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __rv;
    }

    /**
     * Holds the single instance. Because it is created when this holder class is first
     * initialized, creation waits until getInstance is first called.
     */
    public static class InstanceHolder {
        private static final AdPoolPreloader INSTANCE = new AdPoolPreloader();

        public static AdPoolPreloader getInstance() {
            long __st = System.currentTimeMillis();
            AdPoolPreloader __rv = INSTANCE;
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1715240145680L) { System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return __rv;
        }
    }
}
