/*
 * Coordinates ad preloading through one shared manager. startFetchConfigs fetches a preload
 * config, onPreLoad starts up to loadQueueSize position loads from it, and each load's callback
 * starts the next pending position and may then start the pool preload queue once loadingConfigs
 * is empty. loadingIds is a HashSet behind a read-write lock that holds both the position ids
 * being preloaded and the request ids from requestAd, so one id is not loaded twice at the same
 * time. Three AtomicBoolean flags use compareAndSet to gate work: the bottom pool load, the config
 * fetch and the queue start. requestAd reloads a copy of a slot's host, and fillCacheFromLoader
 * tags a recreated request with an existing loader's details; the static helpers at the end
 * forward to private members for the anonymous callbacks.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Of the flags below only requesting is ever cleared, so the bottom pool load and the queue start
 * each happen at most once for a given instance.
 */
public class AdPreloadManager {

    private static final String logTag = StringCipher.decode(new byte[]{}, new byte[]{});
    /**
     * Ids with a load in flight: position ids from loadPosition and request ids from requestAd
     * share this one set. HashSet is not thread-safe, so every access goes through lock: writes in
     * addLoadingId and removeLoadingId, reads in isLoading.
     */
    private final Set<String> loadingIds = new HashSet<>();
    /**
     * Configs whose slot load has started and has not yet reported loaded or failed; tryStartQueue
     * waits for this to be empty. The copy-on-write list lets callbacks remove entries while other
     * code adds to it or prints it, with no extra lock.
     */
    private final List<PreLoadBean.AdConfigBean> loadingConfigs = new CopyOnWriteArrayList<>();
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final AtomicBoolean queueStarted = new AtomicBoolean(false);
    /**
     * True while a config fetch is outstanding. Only the fetch's onError clears it, so after a
     * successful fetch any further startFetchConfigs call takes the error-logging branch.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Set by the first startCacheLoad call, so later calls skip the pool load.
     */
    private final AtomicBoolean cacheLoadStarted = new AtomicBoolean(false);
    /**
     * Number of positions preloaded in parallel and the count given to the pool preloader; starts
     * at 3 and is replaced by each fetched PreLoadBean's adLoadQueueSize in onPreLoad.
     */
    private int loadQueueSize = 3;

    // Holds the lazily created singleton.
    public static class InstanceHolder {
        private static final AdPreloadManager instance = new AdPreloadManager();

        private InstanceHolder() {
        }

        /**
         * The JVM initializes InstanceHolder once, on its first use, even when several threads
         * reach it together, so the manager is built exactly once without explicit locking.
         */
        public static AdPreloadManager get() {
            long time = System.currentTimeMillis();
            AdPreloadManager adPreloadManager = instance;
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1715240145693L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return adPreloadManager;
        }
    }

    /**
     * Delegates to the holder, so the instance is created on the first call here rather than when
     * AdPreloadManager itself is loaded.
     */
    public static AdPreloadManager getInstance() {
        long time = System.currentTimeMillis();
        AdPreloadManager adPreloadManager = InstanceHolder.get();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return adPreloadManager;
    }

    /**
     * compareAndSet lets exactly one caller, even among concurrent first calls, trigger
     * BottomAdPoolManager's pool load; every later call does nothing.
     */
    public void startCacheLoad() {
        long time = System.currentTimeMillis();
        if (cacheLoadStarted.compareAndSet(false, true)) {
            AppLog2.info(this.logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
            BottomAdPoolManager.getInstance().loadPool();
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Acts only when the position config of slot n has the cache-not-empty auto-bidding flag. A
     * null n, a position key with no config, or no matching loader each end the call with nothing
     * applied.
     */
    public void fillCacheFromLoader(AdSlotManager n) {
        long time = System.currentTimeMillis();

        if (n == null) {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1715240145693L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String rawString = n.getPositionKey();

        PositionConfigBean config = AdPositionCache.getPositionConfig(rawString);

        if (config == null) {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1715240145693L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (config.isCacheNotEmptyAutoBidding()) {
            // The tertiary factory is searched first by priority, position key and slot id; the
            // source factory, keyed by getPositionKey2, is used only when that search finds
            // nothing.
            AdLoader loader = AdCacheManager2.getTertiaryFactory().findLoader(n.getPriorityString(), n.getPositionKey(), n.getSlotId());

            if (loader != null) {
                AppLog2.debug(this.logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
            } else {
                String string = logTag;
                AppLog2.debug(string, StringCipher.decode(new byte[]{}, new byte[]{}));
                loader = AdCacheManager2.getSourceFactory().getLoader(n.getPositionKey2());

                if (loader != null) {
                    AppLog2.debug(string, StringCipher.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog2.debug(string, StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            if (loader == null) {
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1715240145693L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            AppLog2.info(StringCipher.decode(new byte[]{}, new byte[]{}) + rawString, StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getSource().getTypeName() + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getLabel() + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getWeight());
            // The record goes onto a fresh copy from AdSlotManager.recreate, not onto n. It
            // carries the loader's label, source type name, weight, statistics channel and
            // timestamp.
            AdRequest5 copy = AdSlotManager.recreate(n);
            DeviceRecord record = new DeviceRecord();
            record.setLabel(loader.getLabel());
            record.setDeviceCode(loader.getSource().getTypeName());
            record.setWeight(loader.getWeight());
            record.setChannel(loader.getStatistics().getChannel());
            record.setTimestamp(loader.getTimestamp());
            AppLog2.debug(this.logTag, StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getWeight());
            copy.applyRecord(record);
        } else {
            // With the flag off nothing is recreated or applied; only a debug line is written.
            AppLog2.debug(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isQueueStarted() {
        long time = System.currentTimeMillis();
        boolean result = queueStarted.get();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Every path that adds an id must later remove it, as both listener outcomes do; otherwise
     * isLoading keeps reporting it and later loads for that id are skipped.
     */
    private void addLoadingId(String id) {
        long time = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            loadingIds.add(id);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1715240145693L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public boolean isRequesting() {
        long time = System.currentTimeMillis();
        boolean result = requesting.get();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A fetch whose result will also start the pool queue once the preloads have finished.
     */
    public void startRequest() {
        long time = System.currentTimeMillis();
        startFetchConfigs(true);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * shouldStartQueue is captured by the callback and carried through onPreLoad, loadPosition and
     * each load completion to tryStartQueue. While a fetch is outstanding, a second call only logs
     * an error and sends no new request.
     */
    public void startFetchConfigs(boolean shouldStartQueue) {
        long time = System.currentTimeMillis();
        if (requesting.compareAndSet(false, true)) {
            AdReporter.reportStart();
            AdPositionConfigManager.getInstance(AppManager.getApplication()).fetchPreLoad(new BiddingCallback() {
                public void onConfigLoaded(PreLoadBean preLoadBean) {
                    long time = System.currentTimeMillis();
                    AdPreloadManager.onPreLoadFor(AdPreloadManager.this, preLoadBean, shouldStartQueue);
                    long elapsed = System.currentTimeMillis() - time;
                    if (elapsed > 1715240145692L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String error) {
                    long time = System.currentTimeMillis();
                    // Clearing the flag on failure is what lets a later startFetchConfigs call try
                    // the fetch again.
                    getRequestingFlag(AdPreloadManager.this).set(false);
                    long elapsed = System.currentTimeMillis() - time;
                    if (elapsed > 1715240145692L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    long time = System.currentTimeMillis();
                    onConfigLoaded((PreLoadBean) o);
                    long elapsed = System.currentTimeMillis() - time;
                    if (elapsed > 1715240145692L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            AppLog2.error(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls startQueue directly, skipping tryStartQueue's checks of the flag and of
     * loadingConfigs, but queueStarted still limits the start to one per instance.
     */
    public void startQueueNow() {
        long time = System.currentTimeMillis();
        startQueue();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the config's queue size, then starts the first batch of position loads from
     * bean.positionList, which is consumed in place. Returns at once if AppManager is not yet
     * initialized.
     */
    private void onPreLoad(PreLoadBean bean, boolean shouldStartQueue) {
        long time = System.currentTimeMillis();
        if (!AppManager.isInitialized()) {
            AppLog2.error(null, StringCipher.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1715240145693L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int adLoadQueueSize = bean.adLoadQueueSize;
        // Set before any load starts, so a later startQueue preloads this many as well.
        loadQueueSize = adLoadQueueSize;
        String string = logTag;
        AppLog2.info(string, StringCipher.decode(new byte[]{}, new byte[]{}) + loadQueueSize);

        List<PreLoadBean.AdConfigBean> list = bean.positionList;
        AppLog2.info(string, StringCipher.decode(new byte[]{}, new byte[]{}) + list.toString());

        // An empty list starts no loads whose callbacks would call tryStartQueue, so the queue
        // decision is made here.
        if (list.isEmpty()) {
            AppLog2.info(string, StringCipher.decode(new byte[]{}, new byte[]{}));
            tryStartQueue(shouldStartQueue);
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1715240145693L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // At most loadQueueSize loads are started: 5 positions with a size of 3 give 3 iterations,
        // and the other 2 start one by one from completion callbacks through continueLoading. A
        // size of 0 or less starts none and never reaches tryStartQueue from here.
        int min = list.size() < loadQueueSize ? list.size() : loadQueueSize;
        for (int i = 0; i < min; i++) {
            // A skipped position makes loadPosition recurse into the next one, so a single
            // iteration can consume several entries and empty the list early.
            if (list.isEmpty()) {
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1715240145693L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Index 0 every time, because loadPosition removes from the list whichever config it
            // handles.
            loadPosition(list, list.get(0), shouldStartQueue);
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The queue starts only when asked for and when no preload is in flight. The callbacks call
     * this after continueLoading, so a newly started next position keeps loadingConfigs non-empty
     * and postpones the queue.
     */
    private void tryStartQueue(boolean shouldStartQueue) {
        long time = System.currentTimeMillis();
        if (shouldStartQueue && loadingConfigs.isEmpty()) {
            startQueue();
        } else if (!shouldStartQueue) {
            AppLog2.debug(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog2.debug(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startQueue() {
        long time = System.currentTimeMillis();
        // Whichever of tryStartQueue or startQueueNow gets here first runs the single pool
        // preload, with loadQueueSize as it stands at that moment.
        if (queueStarted.compareAndSet(false, true)) {
            AppLog2.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
            AdPoolPreloader.getInstance().preload(loadQueueSize);
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void removeLoadingId(String id) {
        long time = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            loadingIds.remove(id);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1715240145693L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reloads a copy of n's host slot, using n.requestId as the key against duplicate concurrent
     * loads. Without shouldFillCache the position-config checks below are skipped.
     */
    public void requestAd(AdLayer n, boolean shouldFillCache) {
        long time = System.currentTimeMillis();

        if (n == null) {
            AppLog2.error(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1715240145693L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String string = n.getAdKey();
        String string2 = n.requestId;
        if (shouldFillCache) {
            AppLog2.info(StringCipher.decode(new byte[]{}, new byte[]{}) + string2, n.unitId + StringCipher.decode(new byte[]{}, new byte[]{}));

            PositionConfigBean bottomBgImageConfig1 = AdPositionCache.getPositionConfig(string);

            // A missing config does not block the load; only a found config can stop it, when it
            // lacks the cache-empty auto-push flag or when n.hasLoop() is false.
            if (bottomBgImageConfig1 != null) {
                if (!bottomBgImageConfig1.isCacheEmptyAutoPush()) {
                    AppLog2.info(StringCipher.decode(new byte[]{}, new byte[]{}) + string2, n.unitId + StringCipher.decode(new byte[]{}, new byte[]{}));

                    long elapsed = System.currentTimeMillis() - time;
                    if (elapsed > 1715240145693L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AppLog2.info(StringCipher.decode(new byte[]{}, new byte[]{}) + string2, n.unitId + StringCipher.decode(new byte[]{}, new byte[]{}));

                if (!n.hasLoop()) {
                    AppLog2.info(StringCipher.decode(new byte[]{}, new byte[]{}) + string2, n.unitId + StringCipher.decode(new byte[]{}, new byte[]{}));

                    long elapsed = System.currentTimeMillis() - time;
                    if (elapsed > 1715240145693L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                AppLog2.info(StringCipher.decode(new byte[]{}, new byte[]{}) + string2, n.unitId + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog2.info(StringCipher.decode(new byte[]{}, new byte[]{}) + string2, n.unitId + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        // The key is requestId, not the ad key, so two layers on the same position with different
        // request ids both load.
        if (isLoading(string2)) {
            AppLog2.info(StringCipher.decode(new byte[]{}, new byte[]{}) + string2, n.unitId + StringCipher.decode(new byte[]{}, new byte[]{}));
        } else {
            addLoadingId(string2);
            AppLog2.info(StringCipher.decode(new byte[]{}, new byte[]{}) + string2, StringCipher.decode(new byte[]{}, new byte[]{}) + n.unitId + StringCipher.decode(new byte[]{}, new byte[]{}));
            AdSlotManager source = n.getHost();
            AdSlotManager copy = (AdSlotManager) AdSlotManager.recreate(source);
            // Both outcomes clear the request id so that a later requestAd with it can load again;
            // the super calls keep NoOpAdListener's own handling.
            copy.startLoadTask(new NoOpAdListener() {
                @Override
                public void onAdLoaded() {
                    long time = System.currentTimeMillis();
                    super.onAdLoaded();
                    removeLoadingIdFor(AdPreloadManager.this, string2);
                    long elapsed = System.currentTimeMillis() - time;
                    if (elapsed > 1715240145693L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdFailed(String error) {
                    long time = System.currentTimeMillis();
                    super.onAdFailed(error);
                    removeLoadingIdFor(AdPreloadManager.this, string2);
                    long elapsed = System.currentTimeMillis() - time;
                    if (elapsed > 1715240145693L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Virtual status is read from the original host, while the chosen reset goes to the
            // copy that carries the listener.
            if (source.isVirtualPosition()) {
                if (shouldFillCache) {
                    copy.resetAndReload();
                } else {
                    copy.resetFlagsWith512();
                }
            } else {
                if (shouldFillCache) {
                    copy.resetFlagsWith32();
                } else {
                    copy.restartCycle();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as requestAd with shouldFillCache true, so the auto-push and loop checks on the
     * position config apply.
     */
    public void requestAutoAd(AdLayer n) {
        long time = System.currentTimeMillis();
        requestAd(n, true);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The read lock lets concurrent checks run together, while addLoadingId and removeLoadingId
     * shut them out.
     */
    private boolean isLoading(String id) {
        long time = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            return loadingIds.contains(id);
        } finally {
            lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1715240145693L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Continues the pending list with its head; an empty list ends the chain and leaves the queue
     * decision to tryStartQueue.
     */
    private void loadFirst(List<PreLoadBean.AdConfigBean> configs, boolean shouldStartQueue) {
        long time = System.currentTimeMillis();
        if (!configs.isEmpty()) {
            loadPosition(configs, configs.get(0), shouldStartQueue);
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts or skips one position. The id for the cache lookup and the dedupe check is vAdPosId
     * when it is non-empty, else adPosId: adPosId p1 with vAdPosId v1 keys on v1, and with
     * vAdPosId empty it keys on p1. The last parameter is only passed on to loadFirst,
     * continueLoading and tryStartQueueFor.
     */
    private void loadPosition(final List<PreLoadBean.AdConfigBean> configs, final PreLoadBean.AdConfigBean config, final boolean shouldFillCache) {
        long time = System.currentTimeMillis();
        final String string = config.adPosId;
        final String key = config.vAdPosId;
        // The virtual position id takes precedence when present.
        final String string2 = TextUtils.isEmpty(key) ? string : key;
        // A position whose id already has a loader in the source factory is dropped and the next
        // one is tried at once by recursion; a run of k such entries nests k calls deep.
        if (AdCacheManager2.getSourceFactory().hasLoader(string2)) {
            AppLog2.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}) + string + StringCipher.decode(new byte[]{}, new byte[]{}) + key);
            configs.remove(config);
            loadFirst(configs, shouldFillCache);
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1715240145693L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isLoading(string2)) {
            AppLog2.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}) + string + StringCipher.decode(new byte[]{}, new byte[]{}) + key);
            configs.remove(config);
            loadFirst(configs, shouldFillCache);
        } else {
            addLoadingId(string2);
            // The slot is built from adPosId even for a virtual position; the virtual case differs
            // only in the reset call chosen below.
            final StringHolder n = new StringHolder(string);

            final String finalstring2 = string2;

            // Both callbacks free the id, drop config from loadingConfigs, start the next pending
            // position and only then let tryStartQueue decide. That order keeps the queue from
            // starting while a following position is still being started.
            AdSlotManager slotManager = new AdSlotManager(AppManager.getApplication(), n, new AdCallback3(), new NoOpAdListener() {
                @Override
                public void onAdLoaded() {
                    long time = System.currentTimeMillis();
                    super.onAdLoaded();
                    removeLoadingIdFor(AdPreloadManager.this, finalstring2);
                    loadingConfigs.remove(config);
                    AppLog2.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}) + string + StringCipher.decode(new byte[]{}, new byte[]{}) + key);
                    AppLog2.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}) + loadingConfigs.size() + StringCipher.decode(new byte[]{}, new byte[]{}) + loadingConfigs.toString());
                    continueLoading(AdPreloadManager.this, configs, shouldFillCache);
                    AdPreloadManager.tryStartQueueFor(AdPreloadManager.this, shouldFillCache);
                    long elapsed = System.currentTimeMillis() - time;
                    if (elapsed > 1715240145693L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdFailed(String error) {
                    long time = System.currentTimeMillis();
                    super.onAdFailed(error);
                    removeLoadingIdFor(AdPreloadManager.this, finalstring2);
                    loadingConfigs.remove(config);
                    AppLog2.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}) + string + StringCipher.decode(new byte[]{}, new byte[]{}) + key);
                    AppLog2.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}) + loadingConfigs.size() + StringCipher.decode(new byte[]{}, new byte[]{}) + loadingConfigs.toString());
                    continueLoading(AdPreloadManager.this, configs, shouldFillCache);
                    AdPreloadManager.tryStartQueueFor(AdPreloadManager.this, shouldFillCache);
                    long elapsed = System.currentTimeMillis() - time;
                    if (elapsed > 1715240145693L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The lists are updated before the reset call, so a callback that runs during or after
            // it finds config already in loadingConfigs and out of the pending list.
            configs.remove(config);
            loadingConfigs.add(config);
            if (!TextUtils.isEmpty(key)) {
                slotManager.resetFlagsWith128();
            } else {
                slotManager.resetFlagsWith256();
            }
            AppLog2.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}) + string + StringCipher.decode(new byte[]{}, new byte[]{}) + key);
            AppLog2.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}) + loadingConfigs.size() + StringCipher.decode(new byte[]{}, new byte[]{}) + loadingConfigs.toString());
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The static bridges from here on let the anonymous listeners reach private members of their
     * manager; each one forwards directly to the named instance.
     */
    public static void continueLoading(AdPreloadManager manager, List<PreLoadBean.AdConfigBean> configs, boolean shouldFillCache) {
        long time = System.currentTimeMillis();
        manager.loadFirst(configs, shouldFillCache);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live flag, so calling set(false) on it clears the manager's own state.
     */
    public static AtomicBoolean getRequestingFlag(AdPreloadManager manager) {
        long time = System.currentTimeMillis();
        AtomicBoolean atomicBoolean = manager.requesting;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return atomicBoolean;
    }

    public static void tryStartQueueFor(AdPreloadManager manager, boolean fillCache) {
        long time = System.currentTimeMillis();
        manager.tryStartQueue(fillCache);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live loadingConfigs list, raw-typed and not a copy, so any change made through
     * it affects tryStartQueue.
     */
    public static List getLoadingConfigs(AdPreloadManager manager) {
        long time = System.currentTimeMillis();
        List<PreLoadBean.AdConfigBean> configAbList = manager.loadingConfigs;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return configAbList;
    }

    /**
     * Removing an id that is not in the set leaves the set unchanged, so a repeated completion
     * does no harm.
     */
    public static void removeLoadingIdFor(AdPreloadManager manager, String string) {
        long time = System.currentTimeMillis();
        manager.removeLoadingId(string);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for the fetch callback into the private onPreLoad.
     */
    public static void onPreLoadFor(AdPreloadManager manager, PreLoadBean bean, boolean shouldStartQueue) {
        long time = System.currentTimeMillis();
        manager.onPreLoad(bean, shouldStartQueue);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715240145693L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }
}
