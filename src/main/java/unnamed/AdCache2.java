/*
 * Keeps one shared cache of loaded ad loaders keyed by the holder's text, each with the time it
 * was stored, and throttles loading so a new load starts only while fewer than five are in flight,
 * with later requests queued. loadAd serves as the single gate: it skips keys that are fresh or
 * already loading, otherwise registers a listener on an AdSlotManager task. On success or failure
 * that listener clears the key from the in-flight set, starts the next queued request and runs a
 * refresh pass that reloads expired entries. Callers read a loader with getLoader or take it out
 * with takeLoader.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告缓存管理器，负责广告加载请求的排队与缓存。
 */
public class AdCache2 {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile AdCache2 instance;

    /**
     * Maps key text to the loader stored by onAdLoaded; an entry counts as usable only while its
     * loadTimes entry is younger than cacheTimeout, so expired loaders stay here until replaced or
     * taken.
     */
    private ConcurrentMap<String, AdLoader> loaders = null;
    /**
     * Store time in milliseconds per key; this class only puts into it, so takeLoader and
     * removeLoader leave the old time behind.
     */
    private ConcurrentMap<String, Long> loadTimes = null;
    /**
     * Holders whose load is in flight, matched by text; every add and remove runs under the write
     * lock, and isRequestActive reads it under the read lock.
     */
    private volatile Set<StringHolder> activeRequests = null;
    /**
     * Requests deferred while five loads were active, served first in first out, one per finished
     * load; no duplicate check is made, so a key may wait here more than once.
     */
    private Queue<StringHolder> pendingRequests = null;
    /**
     * Caps active loads only; the waiting queue itself has no size limit here.
     */
    private static final int maxPending = 5;
    /**
     * Starts at zero, so the first refresh pass can run as soon as no loads are active or waiting.
     */
    private volatile long lastCheckTime;
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Static, so shared by every caller; it is both the freshness window for cached loaders and
     * the minimum gap between refresh passes, 45 minutes or 2,700,000 ms by default.
     */
    private static long cacheTimeout = TimeUnit.MINUTES.toMillis(45);
    private ReadWriteLock lock = null;

    /**
     * Private so instances come only from getInstance.
     */
    private AdCache2() {
        this.loaders = new ConcurrentHashMap<>();
        this.loadTimes = new ConcurrentHashMap<>();
        // 活跃请求集合由读写锁保护
        this.activeRequests = new HashSet<>();
        this.lock = new ReentrantReadWriteLock();
        this.pendingRequests = new LinkedBlockingQueue<>();
    }

    /**
     * Compares by text, not identity, so a freshly built StringHolder with an already-loading key
     * is treated as a duplicate.
     */
    private boolean isRequestActive(StringHolder holder) {
        long start = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            for (StringHolder active : activeRequests) {
                if (active.getText().equals(holder.getText())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
            long l = System.currentTimeMillis() - start;
            if (l > 1715240145546L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Runs a reload pass only when cacheTimeout has passed since the last pass and both the active
     * set and the queue are empty. Example: with 45 minutes, a load finishing 30 minutes after the
     * last pass returns early; one finishing 46 minutes after, with nothing active or waiting,
     * runs the pass.
     */
    private void refreshExpired() {
        long start = System.currentTimeMillis();

        long now = System.currentTimeMillis();
        if (now - lastCheckTime < cacheTimeout || activeRequests.size() != 0 || pendingRequests.size() != 0) {
            long l2 = System.currentTimeMillis() - start;
            if (l2 > 1715240145546L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Set before the loop so refresh calls made by load callbacks during this pass return
        // early instead of starting a second pass.
        lastCheckTime = now;
        // Each expired key is reloaded through requestLoad using its old loader's holder, so the
        // five-load cap and queueing still apply. The key set of a concurrent map tolerates puts
        // from callbacks while it is being walked.
        for (String key : loaders.keySet()) {
            if (loaders.get(key) == null || isExpired(key)) {
                Activity activity = AppManager.getCurrentActivity();
                if (activity != null) {
                    AdLoader loader = loaders.get(key);
                    if (loader != null) {
                        requestLoad(activity, loader.getStringHolder());
                    }
                }
            }
        }
        long l3 = System.currentTimeMillis() - start;
        if (l3 > 1715240145546L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point used by the listener in loadAd; it only forwards to refreshExpired.
     */
    public static void refresh(AdCache2 cache) {
        long l = System.currentTimeMillis();
        cache.refreshExpired();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715240145546L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addActiveRequest(StringHolder holder) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            activeRequests.add(holder);
        } finally {
            lock.writeLock().unlock();
            long l = System.currentTimeMillis() - start;
            if (l > 1715240145546L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the live map, so writes through it change what isExpired sees.
     */
    public static ConcurrentMap getLoadTimes(AdCache2 adCache2) {
        long start = System.currentTimeMillis();
        ConcurrentMap<String, Long> loadTimes = adCache2.loadTimes;
        long l = System.currentTimeMillis() - start;
        if (l > 1715240145546L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loadTimes;
    }

    /**
     * Adds without checking for duplicates; each entry is checked again by loadAd when dequeued,
     * so a key that became fresh or active meanwhile is not loaded twice.
     */
    private void enqueue(StringHolder holder) {
        long start = System.currentTimeMillis();
        pendingRequests.add(holder);
        long l = System.currentTimeMillis() - start;
        if (l > 1715240145546L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A missing time counts as expired, and the window is inclusive: stored at T with 2,700,000
     * ms, the key is expired from exactly T + 2,700,000.
     */
    private boolean isExpired(String key) {
        long start = System.currentTimeMillis();
        Long loadTime = loadTimes.get(key);
        boolean expired = loadTime == null || (System.currentTimeMillis() - loadTime >= cacheTimeout);
        long l = System.currentTimeMillis() - start;
        if (l > 1715240145546L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    public static void loadNext(AdCache2 cache) {
        long l = System.currentTimeMillis();
        cache.loadNextPending();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715240145546L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked locking: only the first caller that finds no instance builds one inside the
     * class lock.
     */
    public static AdCache2 getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdCache2.class) {
                try {
                    if (instance == null) {
                        instance = new AdCache2();
                    }
                } catch (Throwable e) {
                    long l = System.currentTimeMillis() - start;
                    if (l > 1715240145546L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        AdCache2 result = instance;
        long l = System.currentTimeMillis() - start;
        if (l > 1715240145546L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Takes at most one request per call. With no current activity, nothing is polled, so the
     * queue keeps its entries; an entry with empty text is polled and dropped.
     */
    private void loadNextPending() {
        long start = System.currentTimeMillis();
        Activity activity = AppManager.getCurrentActivity();
        if (activity != null) {
            // 从等待队列取出一个待处理请求
            StringHolder holder = pendingRequests.poll();
            if (holder != null && !TextUtils.isEmpty(holder.getText())) {
                requestLoad(activity, holder);
            }
        }
        long l = System.currentTimeMillis() - start;
        if (l > 1715240145546L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeByKey(AdCache2 cache, String key) {
        long l = System.currentTimeMillis();
        cache.removeActiveByKey(key);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715240145546L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live loader map; the listener stores loaded loaders through it.
     */
    public static ConcurrentMap getLoaders(AdCache2 adCache2) {
        long start = System.currentTimeMillis();
        ConcurrentMap<String, AdLoader> loaders = adCache2.loaders;
        long l = System.currentTimeMillis() - start;
        if (l > 1715240145546L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loaders;
    }

    /**
     * Removes every holder with this text, so duplicates added under one key are cleared together.
     */
    private void removeActiveByKey(String key) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // 先收集再批量移除，避免遍历时修改集合
            List<StringHolder> toRemove = new ArrayList<>();
            for (StringHolder active : activeRequests) {
                if (active.getText().equals(key)) {
                    toRemove.add(active);
                }
            }
            activeRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
            long l = System.currentTimeMillis() - start;
            if (l > 1715240145546L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Removes only when the stored loader is this same instance, so a newer loader stored under
     * the key survives; the load time is kept.
     */
    public void removeLoader(String key, AdLoader loader) {
        long l = System.currentTimeMillis();
        if (this.loaders.get(key) == loader) {
            this.loaders.remove(key);
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715240145546L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null both for a missing key and for an expired one; the expired loader stays in the
     * map for the next refresh pass to replace.
     */
    public AdLoader getLoader(String key) {
        long start = System.currentTimeMillis();
        AdLoader loader = loaders.get(key);
        if (loader == null || isExpired(key)) {
            long l = System.currentTimeMillis() - start;
            if (l > 1715240145546L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long l2 = System.currentTimeMillis() - start;
        if (l2 > 1715240145546L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Wraps each id in a new holder and sends it through the normal gate, so ids past the fifth
     * active load wait in the queue; a null or empty list does nothing.
     */
    public void preload(Activity activity, List<String> identifiers) {
        long start = System.currentTimeMillis();
        if (identifiers != null && !identifiers.isEmpty()) {
            for (String id : identifiers) {
                requestLoad(activity, new StringHolder(id));
            }
        }
        long l = System.currentTimeMillis() - start;
        if (l > 1715240145546L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands a fresh loader to the caller and removes it from the cache so it is not served twice;
     * a null, missing or expired key gives null and changes nothing.
     */
    public AdLoader takeLoader(String key) {
        long start = System.currentTimeMillis();
        if (key != null) {
            if (getLoader(key) != null) {
                AdLoader loader = loaders.remove(key);
                long l = System.currentTimeMillis() - start;
                if (l > 1715240145546L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loader;
            }
            long l2 = System.currentTimeMillis() - start;
            if (l2 > 1715240145546L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long l3 = System.currentTimeMillis() - start;
        if (l3 > 1715240145546L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Three outcomes for a valid activity: a fresh cached loader only logs, an in-flight key is
     * skipped, and otherwise the load starts now or waits in the queue. The paused flag is passed
     * only into the session.
     */
    public void loadAd(Activity activity, StringHolder holder, boolean paused) {
        long start = System.currentTimeMillis();
        if (activity == null || activity.getApplicationContext() == null) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - start;
            if (l > 1715240145546L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }

        String key = holder.getText();
        // 若存在有效缓存，则直接返回，避免重复加载
        if (loaders.get(key) == null || isExpired(key)) {
            // 请求已在加载中，跳过重复加载
            if (isRequestActive(holder)) {
                AppLog.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                long l2 = System.currentTimeMillis() - start;
                if (l2 > 1715240145546L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }

            // The size check and the later addActiveRequest are separate steps, so the cap is
            // checked, not locked in.
            if (activeRequests.size() < maxPending) {
                AppLog.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);

                // Session settings handed to AdSlotManager along with the activity and holder.
                AdCallback3 session = new AdCallback3();
                session.setEnabled(true);
                session.setPaused(paused);

                AdSlotManager triManager = new AdSlotManager(activity, holder, session);
                triManager.startLoadTask(new NoOpAdListener() {
                    @Override
                    public void onAdLoaded() {
                        long callbackStart = System.currentTimeMillis();
                        // A null current loader means nothing is cached, but the cleanup below
                        // still runs so the key does not stay active.
                        AdLoader loader = triManager.getCurrentLoader();
                        if (loader != null) {
                            // 存入缓存 / Store into cache
                            AdCache2.getLoaders(AdCache2.this).put(key, loader.getLoadedLoader());
                            AdCache2.getLoadTimes(AdCache2.this).put(key, System.currentTimeMillis());

                            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                        }
                        // Clearing the key first frees a slot for the queued load and lets refresh
                        // see an empty active set.
                        AdCache2.removeByKey(AdCache2.this, key);
                        AdCache2.loadNext(AdCache2.this);
                        AdCache2.refresh(AdCache2.this);
                        long l = System.currentTimeMillis() - callbackStart;
                        if (l > 1715240145546L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdFailed(String message) {
                        long l = System.currentTimeMillis();
                        AdCache2.removeByKey(AdCache2.this, key);
                        AdCache2.loadNext(AdCache2.this);
                        AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);

                        AdCache2.refresh(AdCache2.this);

                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1715240145546L) {
                            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // Marked active before restartLoading so a callback fired during loading removes
                // an entry that already exists rather than leaving the key stuck as active.
                addActiveRequest(holder);
                triManager.restartLoading();
            } else {
                // 超过并发上限，加入等待队列
                enqueue(holder);
                AppLog.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            }

            long l3 = System.currentTimeMillis() - start;
            if (l3 > 1715240145546L) {
                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }

        // Reached only when a loader exists and is not expired, so no load is started.
        AppLog.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long l4 = System.currentTimeMillis() - start;
        if (l4 > 1715240145546L) {
            System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
    }

    /**
     * Same as loadAd with paused set to false; refresh passes and preload use this path.
     */
    public void requestLoad(Activity activity, StringHolder holder) {
        long start = System.currentTimeMillis();
        loadAd(activity, holder, false);
        long l = System.currentTimeMillis() - start;
        if (l > 1715240145546L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置缓存有效期（分钟）。
     */
    public void setCacheTimeout(int minutes) {
        // Changes the shared timeout for all keys and for refresh spacing: 30 gives 1,800,000 ms;
        // 0 makes every cached loader expire at once, since an age of zero already meets the
        // inclusive check.
        long start = System.currentTimeMillis();
        cacheTimeout = TimeUnit.MINUTES.toMillis(minutes);
        long l = System.currentTimeMillis() - start;
        if (l > 1715240145546L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
