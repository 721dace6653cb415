/*
 * Subscribes to the default EventBus and, for each config event, starts or tears down an
 * AdCacheMonitor according to a status flag in the event's ad strategy config. registerToBus must
 * be called before any event reaches onGlobalConfig2Event, and unregisterFromBus stops that
 * delivery. The private cacheMonitor field holds the one live monitor: a status-1 event creates it
 * once, and any other status stops it, releases it and clears the field.
 */
package unnamed;

import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CacheMonitorSwitcher {
    private AdCacheMonitor cacheMonitor;

    /**
     * Stops event delivery only; a running cache monitor is left as it is, neither stopped nor
     * released.
     */
    public void unregisterFromBus() {
        long start = System.currentTimeMillis();
        EventBus.getDefault().unregister(this);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145764L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void registerToBus() {
        long start = System.currentTimeMillis();
        // EventBus finds onGlobalConfig2Event through its @Subscribe annotation, so config events
        // reach this object only after this call.
        EventBus.getDefault().register(this);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145764L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delivered on the Android main thread, so the private cacheMonitor field is read and written
     * from that thread alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(SessionValidator event) {
        long start = System.currentTimeMillis();
        AdStrategyConfig2 config = event.getHolder();
        // A null config or a missing request-frequency section leaves the current monitor
        // unchanged.
        if (!(config == null || config.adReqFreqConfig == null)) {
            // Status 1 turns the cache monitor on; any other value shuts it down.
            if (config.adReqFreqConfig.highPriceUnshowRecycleStatus == 1) {
                // The null check means repeated status-1 events build, initialise and start the
                // monitor once.
                if (this.cacheMonitor == null) {
                    this.cacheMonitor = new AdCacheMonitor();
                    this.cacheMonitor.init();
                    this.cacheMonitor.start();
                }
            } else {
                if (this.cacheMonitor != null) {
                    this.cacheMonitor.stop();
                    this.cacheMonitor.release();
                }
                // Clearing the field lets a later status-1 event build a fresh monitor.
                this.cacheMonitor = null;
                AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145764L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
