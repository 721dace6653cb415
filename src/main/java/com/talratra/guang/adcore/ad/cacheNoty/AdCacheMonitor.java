/*
 * The lifecycle runs init, start, stop, then release. init creates the cache manager with this
 * object as its listener; start posts checkTask at once, and the task then reschedules itself
 * every CHECK_INTERVAL_MILLIS for as long as running stays true. Results arrive through
 * onCacheRefreshed, which replaces the stored map and logs its keys.
 */
package com.talratra.guang.adcore.ad.cacheNoty;

import java.util.HashMap;

import unnamed.AdCacheManager2;
import unnamed.AdResultListener;
import unnamed.AppLog;
import unnamed.StringDecoder;
import unnamed.ThreadUtils2;
import unnamed.TimedLoader;

/**
 * Watches the ad cache for high-priced ads left unshown: while started, it queries the cache on a background
 * thread at a fixed interval through AdCacheManager2's filters (cached past the configured time, priced at or
 * above the position's floor, still valid) and keeps the ads found, by position. Turned on and off by
 * CacheMonitorSwitcher from the config's highPriceUnshowRecycleStatus.
 */
public class AdCacheMonitor implements AdResultListener {
    /**
     * One minute between cache queries.
     */
    private static final long CHECK_INTERVAL_MILLIS = 60_000L;

    private AdCacheManager2 cacheManager;
    private volatile boolean running;
    /**
     * This class only ever replaces the map as a whole, and volatile lets other threads see the
     * newest one.
     */
    private volatile HashMap<Integer, TimedLoader> unshownEntries = new HashMap<>();

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            // Read once into a local so that a release on another thread between the check and the
            // call cannot leave a null reference.
            AdCacheManager2 manager = cacheManager;
            if (!running || manager == null) {
                return;
            }
            manager.refreshCache();
            // The task reposts itself to stay periodic; stop removes the pending post, and the
            // running check above ends a pass that had already begun.
            ThreadUtils2.postDelayedBackground(this, CHECK_INTERVAL_MILLIS);
        }
    };

    public void init() {
        cacheManager = new AdCacheManager2(this) {
        };
    }

    public void start() {
        // Does nothing before init, after release, or while already running, so repeated starts
        // never queue a second task.
        if (running || cacheManager == null) {
            return;
        }
        running = true;
        ThreadUtils2.postDelayedBackground(checkTask, 0);
    }

    public void stop() {
        running = false;
        ThreadUtils2.removeBackgroundCallbacks(checkTask);
    }

    public void release() {
        stop();
        cacheManager = null;
        // Reset to a new empty map rather than null, so the field is never null.
        unshownEntries = new HashMap<>();
    }

    @Override
    public void onCacheRefreshed(HashMap<Integer, TimedLoader> entries) {
        unshownEntries = entries;
        AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + entries.keySet());
    }
}
