/*
 * Loads one ad slot from its position config and reports what happened, on top of the state and
 * helpers of AdRequest5. dispatchLoadResult takes the stashed config result from adSession and
 * passes it to a nested FailureCallback. onConfigLoaded copies the config into the slot through
 * the static setters, then tries one path after another: queueing behind another request, reusing
 * a pooled loader found by selectAdLoader, a cached or bottom-pool loader, and finally building a
 * fresh loader chain guarded by a timeout posted on mainHandler. The restart methods keep a fixed
 * order of reset2, then addFlags, then requestAd. Per-key TaskRecord objects from getOrCreateSlot
 * carry timestamps, priority, visibility and the owning ProductRecord between these calls.
 */
package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import android.app.Activity;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.Collections;
import android.text.TextUtils;

/**
 * 广告管理器
 */
public class AdSlotManager extends AdRequest5 {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    // ============ Constants ============
    public static long DEFAULT_TIMEOUT_MS = 5000L;
    private static final int MAX_CACHE_SIZE = 256;
    private static final int BATCH_SIZE = 16;
    // ============ Core Fields ============


    // ============ Bitmask Flags ============
    private static final int FLAG_ENABLED = 0x01;
    /**
     * The methods below pass decimal literals to addFlags and hasFlag that match these bits. For
     * example, resetAndReload adds 512 (0x200, FLAG_BID_WIN) and 32 (0x20, FLAG_FAILED), and
     * hasFlag128 tests 0x80. Bit 16 (0x10), used by hasFlag16 and clearPendingFlag, has no named
     * constant here.
     */
    private static final int FLAG_BIDDING2 = 0x02;
    private static final int FLAG_CALLBACK = 0x04;
    private static final int FLAG_BIDDING = 0x08;
    private static final int FLAG_FAILED = 0x20;
    private static final int FLAG_BIT_64 = 0x40;
    private static final int FLAG_BIT_128 = 0x80;
    private static final int FLAG_BID_WIN = 0x200;
    private static final int FLAG_FALLBACK = 0x400;
    private static final int FLAG_CACHED = 0x800;
    // ============ State Fields ============
    // ============ Data Fields ============


    private long requestStartTime;

    // ============ Constructors ============

    public AdSlotManager(Context context, @NonNull StringHolder positionConfig) {
        // Delegates with no session and no listener. Both shorter constructors end in the
        // four-argument one, so all setup happens in AdRequest5.
        this(context, positionConfig, null, null);
    }

    public AdSlotManager(Context context, @NonNull StringHolder positionConfig, AdCallback3 session) {
        this(context, positionConfig, session, null);
    }

    /**
     * The session and listener may be null. Later code null-checks adListener before every use.
     */
    public AdSlotManager(Context context, @NonNull StringHolder positionConfig, AdCallback3 session, AdListener2 listener) {
        super(context, positionConfig, session, listener);
    }
    // ============ Load Result Processing ============


    void dispatchLoadResult() {
        long __st = System.currentTimeMillis();
        AppLog.debugChunked(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // adSession holds a config result stashed earlier. Only when it carries an item does
        // loading go on; otherwise the listener gets an immediate failure.
        BottomAdItemHolder stashed = adSession;
        if (stashed != null && stashed.getItem() != null) {
            // Each dispatch gets a fresh id from EventReporter3.getDeviceInfo. That id keys the
            // TaskRecord and is handed to the callback as its posKey.
            String requestId = EventReporter3.getDeviceInfo();
            // Stamps the slot's TaskRecord with the current uptime. onConfigLoaded later reads
            // this value back as the deadline of the record it reports, so it must be set before
            // the callback runs.
            getOrCreateSlot(requestId).setTimestamp(SystemClock.uptimeMillis());
            // A successful item goes to onConfigLoaded. A failed one goes to onConfigFailed with
            // code -1 and the item's own error message, so both outcomes pass through the same
            // callback type.
            if (stashed.getItem().isSuccess()) {
                new FailureCallback(this, requestId).onConfigLoaded(stashed.getItem());
            } else {
                new FailureCallback(this, requestId).onConfigFailed(-1, stashed.getItem().errorMsg);
            }
        } else {
            // adListener is optional. Without it, a missing stashed result ends silently.
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge so the nested FailureCallback can trigger reportChainState on its outer
     * manager with the current posKey.
     */
    public static void notifyLoadStep(AdSlotManager mgr, String status) {
        long __st = System.currentTimeMillis();
        mgr.reportChainState(status);
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ============ Loader Selection ============

    AdLoader selectAdLoader(PositionConfigBean config, boolean isForBottom) {
        long __st = System.currentTimeMillis();
        // Builds three keys, one per pool: getPositionKey2 for the source cache, getCount for the
        // primary factory, and getPriorityString (positionType as text) for the tertiary factory.
        // The key of the pool that supplies the winner becomes positionId at the end.
        String instpcaRejectCode = getPositionKey2();
        String eventTime = getCount();
        String priorityToken = getPriorityString();
        boolean staleBidTask = false;
        // If the ad callback already reports ready, the primary bid pool is skipped and only the
        // tertiary and cache pools are consulted.
        if (getAdCallback() != null && getAdCallback().isReady()) {
            staleBidTask = true;
        }
        AdLoader bidLoader = null;
        // The primary pool is asked only when AdPoolPreloader allows positionId2 with this config.
        // On a miss, startPositionLoad begins filling that key, so a later call may find a loader
        // that this one did not.
        if (!staleBidTask && AdPoolPreloader.getInstance().shouldLoadPosition(positionId2, config)) {
            AppLog.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            bidLoader = AdCacheManager2.getPrimaryFactory().getLoader(eventTime, false);
            if (bidLoader != null) {
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + bidLoader.getSourceInfo());
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + bidLoader.getEcpm());
            } else {
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdPoolPreloader.getInstance().startPositionLoad(eventTime);
            }
        } else {
            if (staleBidTask) {
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // The tertiary pool is always queried. isLoaderValid is computed separately and only
        // matters in the final gate below.
        AdLoader poolLoader = AdCacheManager2.getTertiaryFactory().getLoader(priorityToken, getPositionKey(), getSlotId(), false);
        boolean infoMigAlready = AdCacheManager2.getTertiaryFactory().isLoaderValid(instpcaRejectCode, priorityToken);
        if (poolLoader != null) {
            AppLog.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + poolLoader.getSourceInfo());
            AppLog.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + poolLoader.getEcpm());
        } else {
            AppLog.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdLoader cacheLoader = null;
        // The source cache is consulted only when the position config enables caching; otherwise
        // cacheLoader stays null.
        if (config.isEnableCache()) {
            AppLog.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            cacheLoader = AdCacheManager2.getSourceFactory().getLoader(instpcaRejectCode);
            if (cacheLoader != null) {
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheLoader.getSourceInfo());
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheLoader.getEcpm());
            } else {
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The bid and pool loaders are compared first, and that winner is then compared with the
        // cache loader. Any of the three may be null going in.
        AdLoader chosenLoader = pickBetterLoader(cacheLoader, pickBetterLoader(bidLoader, poolLoader));
        // With no bid or cache loader, a pool-only choice is kept only when isLoaderValid
        // confirmed it. For example, with poolLoader set, bidLoader and cacheLoader null and
        // isLoaderValid false, the method returns null.
        if (bidLoader == null && cacheLoader == null && !infoMigAlready) {
            AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            chosenLoader = null;
        }
        if (chosenLoader != null) {
            // When a bid loader was found but lost, its stat record gets its own eCPM as the bid
            // and the winner's eCPM as the winning price.
            if (bidLoader != null && chosenLoader != bidLoader) {
                bidLoader.getStatRecord().setBidEcpm(bidLoader.getEcpm());
                double aniMinSdk = chosenLoader.getEcpm();
                bidLoader.getStatRecord().setWinEcpm(aniMinSdk);
            }
            AppLog.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + chosenLoader.getSourceInfo());
            // For the bottom check (isForBottom true) the loader is not marked used, so it stays
            // available. Only a real selection consumes it.
            if (!isForBottom) {
                chosenLoader.markUsed();
            }
            // positionId is rewritten to the key of the pool that produced the winner. For
            // example, a tertiary loader sets positionId to the priority string, such as "3" for
            // position type 3.
            if (chosenLoader.isFromPrimaryPool()) {
                positionId = eventTime;
            } else if (chosenLoader.isFromTertiaryPool()) {
                positionId = priorityToken;
            } else {
                positionId = instpcaRejectCode;
            }

            long __e = System.currentTimeMillis() - __st;
            if (__e > 1715240145745L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return chosenLoader;
        } else {
            long __e = System.currentTimeMillis() - __st;
            if (__e > 1715240145745L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    // ============ Lifecycle ============

    void cancelLoad() {
        long __st = System.currentTimeMillis();
        AppLog.debugChunked(logTag,
                this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cancelled flag is raised first, and the listener's own listener is detached, so
        // callbacks arriving during or after cancellation find the request cancelled and cannot
        // reach the old listener.
        cancelled.set(true);
        if (adListener != null) {
            adListener.setListener(null);
        }
        AdLoader cacheStore = getCurrentLoader();
        if (cacheStore != null) {
            AdRequestQueue queue = AdRequestQueue.getInstance();
            // The current loader is released only when AdRequestQueue still allows this request
            // and the loader reports canRelease. If the queue refuses, the loader is left alone
            // and only a log line is written.
            if (!queue.canRequest(this)) {
                AppLog.debugChunked(logTag,
                        this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (cacheStore.canRelease()) {
                AppLog.debugChunked(logTag,
                        this + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheStore);
                releaseLoader(cacheStore);
            }
        }
        // Context and request config are cleared last because the release above may still need
        // them. Afterwards notifyListener passes a null session id, and loadAdInActivity can set a
        // new config.
        appContext = null;
        requestConfig = null;
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name, this stores the value in positionTypeName and returns it unchanged.
     * FailureCallback uses it to copy the position type name from the config.
     */
    public static String setRequestId(AdSlotManager mgr, String filterAddr) {
        long __st = System.currentTimeMillis();
        mgr.positionTypeName = filterAddr;
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filterAddr;
    }

    /**
     * Static read of adSource, used by onConfigLoaded when it writes placement details into the
     * log text.
     */
    public static String getPlacementName(AdRequest5 mgr) {
        long __st = System.currentTimeMillis();
        String cachedAdapterConfig = mgr.adSource;
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedAdapterConfig;
    }

    /**
     * Stores the value in positionType and returns it. getPriorityString then yields its text, so
     * passing 3 makes the tertiary key "3".
     */
    public static int setLoadUptimeMillis(AdSlotManager mgr, int loaderIndex) {
        long __st = System.currentTimeMillis();
        mgr.positionType = loaderIndex;
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderIndex;
    }

    private void handleLoadTimeout(AdLoader loader) {
        long __st = System.currentTimeMillis();
        // The loader argument is not read. The load flow is started on cacheStore for this
        // manager, and if a request is still in progress a PageInfo with code 500 is posted.
        cacheStore.startLoadFlow(this);
        if (inProgress.get()) {
            postEvent(new PageInfo(500,
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static setter for isPreloadRequest. onConfigLoaded clears it to false just before a fresh
     * chain is released.
     */
    public static boolean setPreloadRequest(AdRequest5 mgr, boolean isPreload) {
        long __st = System.currentTimeMillis();
        mgr.isPreloadRequest = isPreload;
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isPreload;
    }

    /**
     * Returns adSlot, which onConfigLoaded uses as the AdRequestQueue key. An empty value skips
     * queueing entirely.
     */
    public static String getAdSourceTag(AdSlotManager mgr) {
        long __st = System.currentTimeMillis();
        String adNetworkEnum = mgr.adSlot;
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adNetworkEnum;
    }

    /**
     * Exposes mainHandler so the nested callback can cancel and post the chain timeout on it.
     */
    public static Handler getMainHandler(AdSlotManager mgr) {
        long __st = System.currentTimeMillis();
        Handler adSourcePoolNull = mgr.mainHandler;
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourcePoolNull;
    }

    private boolean isShowing;
    private TaskRecord requestTracker;
    private AdLoader showingLoader;
    private int loadCount = 0;
    private AdLoader fallbackLoader = null;

    public int countLoaderChain() {
        long a = System.currentTimeMillis();
        // When the callback is a chain node, counting starts from its parent so the whole chain is
        // measured. Each non-null layer reached through getNextLayer adds one: A→B→null gives 2,
        // and a null callback gives 0. onConfigLoaded multiplies the chain timeout by this count.
        AdLayer layer = adCallback;
        if (layer instanceof AbstractAdChain) {
            layer = ((AbstractAdChain) layer).getParent();
        }
        int count = 0;
        while (layer != null) {
            layer = layer.getNextLayer();
            count++;
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public boolean hasFlag128() {
        long a = System.currentTimeMillis();
        boolean result = hasFlag(128);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void resetAndReload() {
        long a = System.currentTimeMillis();
        // Flags are added after reset2 and before requestAd, so the new request starts with bits
        // 512 and 32 set.
        reset2();
        addFlags(512);
        addFlags(32);
        requestAd();
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasReadyAd() {
        long a = System.currentTimeMillis();
        // getCurrentLoader is called twice. Each call logs, and when fallback is enabled it may
        // run loadBestAd again, so the ready check can see a different loader than the null check.
        boolean result = getCurrentLoader() != null && getCurrentLoader().isReady();
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Deprecated
    public void notifyListener() {
        long a = System.currentTimeMillis();
        // The toast appears only in debug mode. The failure is then reported to cacheStore with
        // the session id, or null once cancelLoad has cleared requestConfig.
        if (AppManager.isDebugMode()) {
            Toast.makeText(appContext, EncodedStrings.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        cacheStore.onFailure(requestConfig != null ? requestConfig.getSessionId() : null);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getStrategyCount(String strategyId) {
        long a = System.currentTimeMillis();
        // Reads the priority of the TaskRecord returned by getOrCreateSlot for this key.
        int result = getOrCreateSlot(strategyId).getPriority();
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void loadAdInActivity(final Activity activity, final int i, AdCallback3 adConfig2) {
        long a = System.currentTimeMillis();
        // A null config keeps the existing requestConfig. The ad is then shown on the main thread
        // through runOnMainThreadImmediate with the given activity and index.
        if (adConfig2 != null) {
            this.requestConfig = adConfig2;
        }
        ThreadUtils2.runOnMainThreadImmediate(() -> showAd(activity, i));
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasFlag512() {
        long a = System.currentTimeMillis();
        boolean result = hasFlag(512);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean shouldRefresh() {
        long a = System.currentTimeMillis();
        boolean result = false;
        AdLayer layer = adCallback;
        // Without a callback layer nothing can refresh. Otherwise the answer is true only when the
        // layer can load and isEcpmBelowLimit does not flag the current loader.
        if (layer == null) {
            long b = System.currentTimeMillis() - a;
            if (b > 1715240145745L) {
                System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (layer.canLoad()) {
            AdLoader loader = getCurrentLoader(); // 获取当前加载器
            result = !isEcpmBelowLimit(null, loader);
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ApiError getDataRecord() {
        long a = System.currentTimeMillis();
        // Returns the request info held by cacheStore. It is not cached on this manager.
        ApiError result = cacheStore.getRequestInfo();
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void restartLoading() {
        long a = System.currentTimeMillis();
        AppLog.debugChunked(logTag, this + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        // Same order as the other restarts: reset2 first, then bit 1 (FLAG_ENABLED), then
        // requestAd, so the request starts with only that bit added.
        reset2();
        addFlags(1);
        requestAd();
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadAdForActivity(final Activity activity) {
        long a = System.currentTimeMillis();
        // Uses index -1 and no new config, so the current requestConfig stays in force.
        loadAdInActivity(activity, -1, null);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setStrategyValue(String strategyId, int value) {
        long a = System.currentTimeMillis();
        // Stores the value as the retry count of the TaskRecord for this key.
        getOrCreateSlot(strategyId).setRetryCount(value);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyLoaderLoaded() {
        long a = System.currentTimeMillis();
        // Fetching the current loader first still runs getCurrentLoader's logging and fallback
        // before the load flow starts.
        AdLoader loader = getCurrentLoader();
        handleLoadTimeout(loader);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasFlag16() {
        long a = System.currentTimeMillis();
        boolean result = hasFlag(16);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Double getPrice() {
        long a = System.currentTimeMillis();
        // Returns null when adConfig2 is absent; otherwise its weight. onConfigLoaded records this
        // as the price on the owner ProductRecord.
        if (adConfig2 == null) {
            long b = System.currentTimeMillis() - a;
            if (b > 1715240145744L) {
                System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double result = adConfig2.getWeight();
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145744L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** Whether the slot stands for a virtual (product) position that maps to a real one. */
    public boolean isVirtualPosition() {
        return configKey != null;
    }

    public void restartCycle() {
        long a = System.currentTimeMillis();
        reset2();
        // Restart that adds bit 2 (FLAG_BIDDING2) between reset2 and requestAd.
        addFlags(2);
        requestAd();
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cacheLoader(final String requestIndex, final AdLoader adLoader) {
        long a = System.currentTimeMillis();
        // Stores the loader under the given index in the slot's AdCache, which getAdSource creates
        // on first use.
        getAdSource().cacheLoader(requestIndex, adLoader);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasFlag2048() {
        long a = System.currentTimeMillis();
        boolean result = hasFlag(2048);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void clearPendingFlag() {
        long a = System.currentTimeMillis();
        // Sets bit 16 through addFlags. It does not clear any bit.
        addFlags(16);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdCache getAdSource() {
        long a = System.currentTimeMillis();
        // The AdCache is created once and then reused. The kind is fixed by the state at first
        // call: a completed slot gets createAdFactory, otherwise bit 1024 gets createAdSource,
        // otherwise createAdConfig, each keyed by positionId. Later changes to positionId do not
        // replace an existing cache.
        if (adDisplayer != null) {
            long b = System.currentTimeMillis() - a;
            if (b > 1715240145745L) {
                System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return adDisplayer;
        }
        if (isCompleted()) {
            adDisplayer = AdCacheManager2.createAdFactory(positionId);
        } else if (hasFlag1024()) {
            adDisplayer = AdCacheManager2.createAdSource(positionId);
        } else {
            adDisplayer = AdCacheManager2.createAdConfig(positionId);
        }
        AdCache result = adDisplayer;
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdSlotConfig2 getAdInfo() {
        long a = System.currentTimeMillis();
        // Returns the slot config of the current loader, or null when none is available. Fallback
        // loading inside getCurrentLoader can still supply one.
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            AdSlotConfig2 result = loader.getSlotConfig();
            long b = System.currentTimeMillis() - a;
            if (b > 1715240145745L) {
                System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    // A layer's source has a bid price waiting for it (or no longer)
    public void onLoadState(String slotId, boolean loading) {
        getOrCreateSlot(slotId).setRunning(loading);
    }

    public void removeBidResult(String slotId) {
        // Same effect as onLoadState with false: the slot's TaskRecord is marked not running.
        getOrCreateSlot(slotId).setRunning(false);
    }

    public boolean isPositionEnabled(String strategyId) {
        long a = System.currentTimeMillis();
        // Reads the visible flag of the TaskRecord for this key. onConfigLoaded sets the same flag
        // on ProductRecord objects from isConfigFromCache.
        boolean result = getOrCreateSlot(strategyId).getVisible();
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145744L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdLoader getCurrentLoader() {
        long a = System.currentTimeMillis();
        AdLoader loader = null;
        // The callback layer is asked for an available loader first. The detailed log line reads
        // adCallback again, which is non-null there because a loader can only come from it.
        AdLayer layer = adCallback;
        if (layer != null) {
            loader = layer.findAvailableLoader();
        }
        if (loader != null) {
            AppLog.info(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                    EncodedStrings.decode(new byte[]{}, new byte[]{}) + loader.getLoaderTag()
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}) + loader.getLoaderState()
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}) + loader.getLoaderPrice()
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}) + loader.getLoaderFlags()
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}) + loader.getLoaderSource()
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}) + loader.getLoaderConfig()
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}) + loader.getLoaderId()
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}) + adCallback.getSlotId());
        }

        // Only when fallback is enabled is a missing loader, or one that needs reloading, replaced
        // by loadBestAd; otherwise that loader is returned as is.
        if (fallbackEnabled && (loader == null || loader.needsReload())) {
            loader = loadBestAd();
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public boolean hasFlag4() {
        long a = System.currentTimeMillis();
        boolean result = hasFlag(4);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getLogText() {
        long a = System.currentTimeMillis();
        // The builder is created on demand, so the text is empty until appendLog has been called.
        // The returned string is a snapshot.
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        String result = (logBuilder.toString());
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getPriorityString() {
        long a = System.currentTimeMillis();
        // Turns positionType into decimal text, for example 3 into "3". selectAdLoader and
        // selectBestLoader use it as the tertiary pool key.
        String result = String.valueOf(positionType);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setPositionEnabled(String strategyId, boolean enabled) {
        long a = System.currentTimeMillis();
        // Changes the enabled state on the owner stored in the key's TaskRecord. onConfigLoaded
        // sets that owner on its non-empty path, and getOwner's result is used directly here.
        getOrCreateSlot(strategyId).getOwner().setEnabled(enabled);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isEnabled2() {
        long a = System.currentTimeMillis();
        // Returns the isLoading field. onConfigLoaded also checks loading state, through
        // isLoading(), to ignore repeated configs.
        boolean result = isLoading;
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145744L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取满足条件的加载器
     *
     * @return
     */
    public AdLoader selectBestLoader(boolean isLoadCommSourceDirect, boolean requesting) {
        long a = System.currentTimeMillis();
        String slotCode = getPositionKey2();
        String diamondIndex = getCount();
        String positionKey2 = getPriorityString();
        String requestIndex = getRequestIndex();

        // The candidate list holds two to four loaders, any of which may be null. The primary pool
        // is added only when isLoadCommSourceDirect is true, and the bottom pool only when
        // BottomAdPoolManager allows this position.
        List<AdLoader> candidateLoaders = new ArrayList<AdLoader>();
        if (isLoadCommSourceDirect) {
            AdLoader loader = AdCacheManager2.getPrimaryFactory().getLoader(diamondIndex, requesting);
            candidateLoaders.add(loader);
        }
        AdLoader loader = AdCacheManager2.getTertiaryFactory().getLoader(positionKey2, getPositionKey(), getSlotId(), requesting);
        candidateLoaders.add(loader);

        loader = AdCacheManager2.getSourceFactory().obtainLoader(slotCode, requesting);
        candidateLoaders.add(loader);

        PositionConfigBean positionBean = AdPositionCache.getPositionConfig(this.positionId2);

        // 只有允许底层池子请求时才加入底层池子的加载器
        if (BottomAdPoolManager.getInstance().isAdAllowed(this.positionId2, positionBean)) {
            loader = AdCacheManager2.getSecondaryFactory().getLoader(requestIndex);
            candidateLoaders.add(loader);
        }

        // 按优先级排序
        Collections.sort(candidateLoaders, new LoaderPriorityComparator());

        // 取排序后的第一个加载器
        loader = candidateLoaders.get(0);

        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }


    // Receives the position config and starts loading the slot with it
    public static class FailureCallback extends AdRequest5.FailureCallback {
        /**
         * The posKey is kept here as well as in the base class. It keys the TaskRecord and is
         * written into every reported ProductRecord.
         */
        private final String posKey;
        private final AdSlotManager outer;

        FailureCallback(AdSlotManager outer, String posKey) {
            super(outer, posKey);
            this.posKey = posKey;
            this.outer = outer;
        }

        @Override
        public void onConfigLoaded(PositionConfigBean bean) {
            long startTime = System.currentTimeMillis();
            // A second config arriving while the slot is already loading, or after the outer
            // reference is gone, is dropped.
            if (outer == null || outer.isLoading()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145743L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                if (getCallback(outer) != null) {
                    getCallback(outer).onConfigLoaded(bean);
                }
                // Copies the config into the slot before any load path is chosen: the virtual ad
                // position id, the position type (so getPriorityString changes) and its type name.
                setAdUnitId(outer, bean.getVAdPosId());
                setLoadUptimeMillis(outer, bean.getAdPositionType());
                setRequestId(outer, bean.getAdPositionTypeName());
                getReporter(outer).applyConfig(bean, posKey);
                // For a completed slot or one with bit 1024, positionId becomes the position type
                // as text; otherwise it becomes the source-cache key from getPositionKey2.
                if (outer.isCompleted() || outer.hasFlag1024()) {
                    outer.positionId = String.valueOf(bean.getAdPositionType());
                } else {
                    outer.positionId = outer.getPositionKey2();
                }
                // An auto or bid strategy forces AdConfigManager on before any loader is chosen.
                if (bean.isAutoStrategy() || bean.isBidStrategy()) {
                    AppLog.info(EventReporter3.logTag, outer.getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdConfigManager.getInstance().forceEnable();
                }
                if (outer.isEnabled()) {
                    if (!TextUtils.isEmpty(getAdSourceTag(outer))) {
                        // With a non-empty source tag, the request may be queued behind another
                        // one under that tag. A true result means it will run later, so the method
                        // returns; a false result falls through to loading now.
                        if (AdRequestQueue.getInstance().enqueueRequest(getAdSourceTag(outer), outer)) {
                            AppLog.verboseChunked(getLogTag(outer), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSourceTag(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1715240145743L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } else {
                            AppLog.verboseChunked(getLogTag(outer), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSourceTag(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // A reused pooled loader, when found, is started at once. Nothing further runs
                    // on that path.
                    AdLoader loader = invokeSelectLoader(outer, bean, false);
                    if (loader != null) {
                        startLoadStatic(outer, bean, loader, posKey);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145743L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
                // With bit 8 set and a cached loader present, loading starts from that cached
                // loader instead.
                if (outer.hasFlag8() && getCachedLoader(outer) != null) {
                    startCachedLoad(outer, bean, getCachedLoader(outer));
                    AppLog.verboseChunked(getLogTag(outer), getSlotId(outer) + " " + getAdSourceTag(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145743L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // With bit 128 set and a bottom-pool loader available, no load starts here: the
                // cached strategy is recorded and the listener is told the ad is loaded.
                if (outer.hasFlag128() && invokeSelectLoader(outer, bean, true) != null) {
                    AppLog.debugChunked(getLogTag(outer), getSlotId(outer) + " " + getAdSourceTag(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getReporter(outer).applyCachedStrategy(bean);
                    if (getListener(outer) != null) {
                        getListener(outer).onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145743L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Every path above failed, so the auto strategy is applied. The timeout comes from
                // AdConfigManager for this position type, and the deadline comes from the
                // TaskRecord timestamp stamped in dispatchLoadResult.
                getReporter(outer).applyAutoStrategy(bean);
                int adPositionType = bean.getAdPositionType();
                int paramsPosition = AdConfigManager.getInstance().getAdSource(adPositionType).overTime;
                TaskRecord taskRecord = outer.getOrCreateSlot(posKey);
                long deadline = taskRecord.getTimestamp();
                // An empty config that still names a strategy id cannot be loaded. One record is
                // reported and the request fails on the main thread.
                if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                    ProductRecord productRecord = ProductRecord.fromBean(bean);
                    productRecord.setOwnerHash(outer.hashCode());
                    EventReporter3.applyPositionLimits(productRecord, bean);
                    productRecord.setPosKey(posKey);
                    productRecord.setSlotId(getSlotId(outer));
                    productRecord.setDeadline(SystemClock.uptimeMillis());
                    // The label depends on the first state that matches, in this order: bit 4,
                    // completed, bit 1024, ready, bit 512, bit 2048. Only when none matches does
                    // the config-from-cache flag decide.
                    if (outer.hasFlag4()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.isCompleted()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag1024()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.isReady()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag512()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag2048()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else{
                        productRecord.setIcon(bean.isConfigFromCache()
                                ? StringDecoder.decode(new byte[]{5}, new byte[]{})
                                : StringDecoder.decode(new byte[]{4}, new byte[]{}));
                    }
                    productRecord.setVisible(bean.isConfigFromCache());
                    // A completed slot reports its last load time. Any other slot reports the
                    // current uptime.
                    if (outer.isCompleted()) {
                        productRecord.setDuration(getLastLoadTime(outer));
                    } else {
                        productRecord.setDuration(SystemClock.uptimeMillis());
                    }
                    productRecord.setIndex3(0);
                    productRecord.setElapsedTime(paramsPosition);
                    productRecord.setFlags(outer.getFlagsAsBinary());
                    if (getRequestConfig(outer) != null) {
                        productRecord.setPayload(getRequestConfig(outer).getJsonData());
                    }
                    EventReporter3.reportDetailed(productRecord);
                    AppLog.verboseChunked(getLogTag(outer), getSlotId(outer) + " " + getAdSourceTag(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ThreadUtils2.runOnMainThreadImmediate(() -> failWithBean(bean));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145743L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    // On the normal path the serial is stamped with the current uptime. The first
                    // record, carrying the fill target, price and preset-cache flag, is only
                    // stored as the TaskRecord's owner and is not reported.
                    long spinTime = SystemClock.uptimeMillis();
                    taskRecord.setSerial(spinTime);
                    ProductRecord productRecord = ProductRecord.fromBean(bean);
                    productRecord.setPosKey(posKey);
                    productRecord.setSlotId(getSlotId(outer));
                    productRecord.setMaxItems(bean.getFillAdTargetNum());
                    productRecord.setDeadline(spinTime);
                    if (outer.hasFlag4()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.isCompleted()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag1024()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.isReady()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag512()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag2048()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    else {
                    productRecord.setIcon(bean.isConfigFromCache()
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long elapsedTime = paramsPosition;
                    productRecord.setElapsedTime(elapsedTime);
                    productRecord.setVisible(bean.isConfigFromCache());
                    productRecord.setLocked(bean.isUsePresetCache());
                    productRecord.setMessage3(bean.getUseLocalStgReason());
                    productRecord.setFlags(outer.getFlagsAsBinary());
                    if (getRequestConfig(outer) != null) {
                        productRecord.setPayload(getRequestConfig(outer).getJsonData());
                    }
                    productRecord.setPrice(outer.getPrice());
                    EventReporter3.applyPositionLimits(productRecord, bean);
                    taskRecord.setOwner(productRecord);
                    // productRecord is rebound to a new instance, so the owner stored above is not
                    // changed by the fields set next. This second record carries the deadline from
                    // dispatchLoadResult and is the one reported.
                    productRecord = ProductRecord.fromBean(bean);
                    EventReporter3.applyPositionLimits(productRecord, bean);
                    productRecord.setPosKey(posKey);
                    productRecord.setOwnerHash(outer.hashCode());
                    productRecord.setSlotId(getSlotId(outer));
                    productRecord.setDeadline(deadline);
                    if (outer.hasFlag4()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.isCompleted()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag1024()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.isReady()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag512()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag2048()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    else {
                    productRecord.setIcon(bean.isConfigFromCache()
                            ? StringDecoder.decode(new byte[]{5}, new byte[]{})
                            : StringDecoder.decode(new byte[]{4}, new byte[]{}));
                    }
                    productRecord.setVisible(bean.isConfigFromCache());
                    productRecord.setMessage3(bean.getUseLocalStgReason());

                    if (outer.isCompleted()) {
                        productRecord.setDuration(getLastLoadTime(outer));
                    } else {
                        productRecord.setDuration(SystemClock.uptimeMillis());
                    }
                    productRecord.setIndex3(0);
                    productRecord.setElapsedTime(elapsedTime);
                    productRecord.setFlags(outer.getFlagsAsBinary());
                    if (getRequestConfig(outer) != null) {
                        productRecord.setPayload(getRequestConfig(outer).getJsonData());
                    }
                    EventReporter3.reportDetailed(productRecord);
                    // Placement, slot, CP and virtual position ids, name and strategy id are
                    // appended to the log text that getLogText returns.
                    outer.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementName(outer));
                    outer.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(outer));
                    outer.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getCpAdPosId());
                    outer.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getVAdPosId());
                    outer.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getAdPosName());
                    outer.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getStgId());
                    AppLog.debugChunked(getLogTag(outer), StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getPlacementName(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(outer)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.debugChunked(getLogTag(outer), StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getPlacementName(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(outer)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getVAdPosId());
                    // prepareRequest builds the loader chain from this config. A missing chain
                    // afterwards is logged as an error and reported as a failure on the main
                    // thread.
                    outer.prepareRequest(posKey, bean);
                    if (getChain(outer) == null) {
                        AppLog.error(getLogTag(outer), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementName(outer)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(outer)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ThreadUtils2.runOnMainThreadImmediate(() -> reportFailure());
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145743L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        // Before the chain is released, the step is reported and the preload flag
                        // is cleared, so this load counts as a real request.
                        notifyLoadStep(outer, posKey);
                        AppLog.debugChunked(getLogTag(outer), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(outer));
                        setPreloadRequest(outer, false);
                        getChain(outer).onRelease();
                        int batchSize = outer.countLoaderChain();
                        // Removing every pending callback on the handler cancels any timeout left
                        // from an earlier config, so only one advanceState timer stands at a time.
                        getMainHandler(outer).removeCallbacksAndMessages(null);
                        Handler handler = getMainHandler(outer);
                        // advanceState fires after the chain timeout times the number of layers.
                        // For example, 2000 ms with three layers gives 6000 ms, and an empty chain
                        // gives no delay.
                        handler.postDelayed(() -> {
                            long delayStart = System.currentTimeMillis();
                            advanceState(outer);
                            long delayElapsed = System.currentTimeMillis() - delayStart;
                            if (delayElapsed > 1715240145743L) {
                                System.out.println(delayElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }, getChain(outer).getTimeout() * batchSize);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145743L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
            }
        }
    }

}
