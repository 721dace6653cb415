package unnamed;

import android.app.Activity;
import android.os.Handler;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import java.util.List;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import java.util.concurrent.CopyOnWriteArrayList;
import com.blankj.utilcode.util.ToastUtils;
import android.os.Looper;
import androidx.annotation.NonNull;

/**
 * 广告位请求
 */
/**
 * 广告请求控制实体
 */
/**
 * 广告请求主控类
 * 负责构建广告加载链、选择加载器并执行广告展示
 */
/**
 * AdRequest5 是广告请求类，管理加载状态标志位、监听器链以及广告位配置的获取与加载。
 */
@SuppressWarnings("ALL")
public abstract class AdRequest5 {
    private static final int FLAG_BID_WIN = 512;

    private static final int FLAG_BIDDING = 8;

    @Deprecated
    public static final String LEGACY_TEXT = StringCipher.decode(new byte[]{},
            new byte[]{});

    /**
     * 广告位ID
     */
    final String positionId2;

    /**
     * Pool set by requestAd(Activity,int) when no position config is cached yet;
     * FailureCallback.onConfigFailed forwards config failures to it, and its onConfigFailed turns
     * them into an onError on the listener.
     */
    AdSourcePool adSourcePool;

    /**
     * 请求追踪ID
     */
    String requestId;

    /**
     * Head of the loader chain, a linked list walked with getNextLayer. prepareRequest destroys
     * and rebuilds it, startLoad and startLoadWithLoader replace it through
     * AdRequestController3.create, and showAd, reportChainState and areLoadersReady read it.
     */
    AdLayer adCallback;

    /**
     * 自动刷新标识，开启时直接复用当前加载器
     */
    boolean autoRefresh;

    /**
     * Bound to the main looper; resetState removes every pending callback and message on it, so
     * anything posted here is dropped when a load finishes.
     */
    final Handler mainHandler;

    /**
     * One TaskRecord per key, created on demand by getOrCreateSlot. Keys used here include request
     * ids, slot ids and the device info string used in dispatchResult. The concurrent map lets the
     * listener callbacks and the background dispatch read it from different threads.
     */
    final Map<String, TaskRecord> loadersByKey = new ConcurrentHashMap<>();

    /**
     * requestAd flips this from false to true so that only one caller proceeds; resetState and
     * unregister set it back to false. A second requestAd while it is still true logs a warning
     * and returns.
     */
    final AtomicBoolean inProgress;   // 请求进行中标记

    /**
     * 当前使用的广告加载器
     */
    AdLoader currentLoader = null;

    /**
     * Loader handed in by setCurrentLoader; only the flag-8 branch of requestAd consumes it,
     * through startLoadWithLoader.
     */
    AdLoader cachedLoader;

    /**
     * Created in the constructor for positionId2. It records request times, source, applied
     * strategies, request durations and load results for this position, and the static getReporter
     * exposes it.
     */
    final AdRequestController2 cacheStore;

    boolean statusFlag;

    /**
     * Gives the current loader the current chain and the config string of the loader's slot
     * manager. When either the loader or the chain is missing, or the loader has no slot manager,
     * it only logs. The argument is not consulted, which is why loadAd(String) passes null.
     */
    private void bindAd(PositionConfigBean targetPos) {
        long timeStart = System.currentTimeMillis();
        if (currentLoader != null && adCallback != null) {
            currentLoader.setLayer(adCallback);
            if (currentLoader.getAdSlotManager() != null) {
                currentLoader.setStringHolder(currentLoader.getAdSlotManager().config);
            } else {
                AppLog.info(StringCipher.decode(new byte[]{}, new byte[]{}),
                        StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.info(StringCipher.decode(new byte[]{}, new byte[]{}),
                    StringCipher.decode(new byte[]{}, new byte[]{}) + currentLoader
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + adCallback);

        }
        long timeCost = System.currentTimeMillis() - timeStart;
        if (timeCost > 1715240145745L) {
            System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Picks between two loaders: a null side yields the other one, and two null arguments yield
     * null. Otherwise the higher getEcpm wins and a tie keeps ldrA, for example A at 1.5 and B at
     * 1.5 returns A, while A at 1.0 and B at 1.5 returns B.
     */
    AdLoader pickBetterLoader(AdLoader ldrA, AdLoader ldrB) {
        long timeStart = System.currentTimeMillis();
        if (ldrB == null) {
            long timeCost = System.currentTimeMillis() - timeStart;
            if (timeCost > 1715240145745L) {
                System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return ldrA;
        }
        if (ldrA == null) {
            long timeCost = System.currentTimeMillis() - timeStart;
            if (timeCost > 1715240145745L) {
                System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return ldrB;
        }
        double priceA = ldrA.getEcpm();
        double priceB = ldrB.getEcpm();
        if (priceA >= priceB) {
            long timeCost = System.currentTimeMillis() - timeStart;
            if (timeCost > 1715240145745L) {
                System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return ldrA;
        } else {
            long timeCost = System.currentTimeMillis() - timeStart;
            if (timeCost > 1715240145745L) {
                System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return ldrB;
        }
    }

    /**
     * Static forwarder that builds the loader chain of the given request for the scene id and
     * configuration; see prepareRequest.
     */
    public static void putLoaderConfig(AdRequest5 args, String posId, PositionConfigBean cfg) {
        long timeStart = System.currentTimeMillis();
        args.prepareRequest(posId, cfg);
        long timeCost = System.currentTimeMillis() - timeStart;
        if (timeCost > 1715240145745L) {
            System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ends a load cycle: clears the main handler, releases the inProgress guard, and sets
     * autoRefresh. With autoRefresh true, unregister skips its queue notification and loadAd
     * reuses the current loader instead of choosing a new one.
     */
    private void resetState() {
        long timeStart = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        inProgress.compareAndSet(true, false);
        autoRefresh = true;
        long timeCost = System.currentTimeMillis() - timeStart;
        if (timeCost > 1715240145745L) {
            System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows through the chain only when isLoading() is false and a chain exists. isLoading() reads
     * the cancelled flag, so a cancelled request shows nothing. Before delegating, the request
     * time is recorded and the position and slot ids are reported as a pair.
     */
    void showAd(Activity hostAct, int showMode) {
        long timeStart = System.currentTimeMillis();
        if (!isLoading() && adCallback != null) {
            cacheStore.markRequestTime(this, positionId2, adCallback.getSlotId());
            EventReporter3.sendStringPair(positionId2, adCallback.getSlotId());
            adCallback.showAd(hostAct, showMode);
        }
        long timeCost = System.currentTimeMillis() - timeStart;
        if (timeCost > 1715240145745L) {
            System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the loader stored by setCurrentLoader, or null if none was stored since
     * construction.
     */
    public static AdLoader getCachedLoader(AdRequest5 ctx) {
        long timeStart = System.currentTimeMillis();
        long timeCost = System.currentTimeMillis() - timeStart;
        if (timeCost > 1715240145745L) {
            System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return ctx.cachedLoader;
    }

    /**
     * Chooses the loader to show from three candidates: the first element the selector returns,
     * then indexes 0 and 1 from the ad cache under getAdPosName(). The comparisons keep the later
     * candidate on ties. With selector 2.0, cache0 3.0 and cache1 3.0, cache1 beats cache0 on the
     * tie and then beats the selector. With selector 5.0 and cache1 4.0, the selector's loader is
     * returned.
     */
    AdLoader loadBestAd() {
        long timeStart = System.currentTimeMillis();
        // The cast requires this object to be an AdSlotManager at runtime, or a ClassCastException
        // is thrown. Only index 0 of the returned array is used, and a null or empty array leaves
        // no selector candidate.
        AdLoader[] picks = AdLoaderSelector.selectBestLoaders(positionId2, (AdSlotManager) this, null, true, false);
        AdLoader winnerLoader = null;
        if (picks != null && picks.length > 0) {
            winnerLoader = picks[0];
        }
        if (winnerLoader != null) {

            AppLog.info(StringCipher.decode(new byte[]{}, new byte[]{}),
                    StringCipher.decode(new byte[]{}, new byte[]{}) + winnerLoader.getSourceName()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + winnerLoader.getCodeId()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + winnerLoader.getSourceType()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + winnerLoader.isLoadSucceeded()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + winnerLoader.getEcpm()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + winnerLoader.isBidding()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + winnerLoader.getLoaderKey()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + requestId);

        }
        // getAdPosName returns the resolved positionId field rather than positionId2, so the cache
        // lookups use the key set by resolvePositionId during requestAd. When it is still null,
        // both cache candidates are skipped.
        String posIdx = getAdPosName();
        AdLoader fallbackValid = null;
        AdLoader fallbackCached = null;
        if (posIdx != null) {
            // Index 0 of the cache lookup for this position and the current request id; the result
            // is logged in detail when present.
            fallbackCached = requestLoader(posIdx, requestId, 0);
            if (fallbackCached != null) {

                AppLog.info(StringCipher.decode(new byte[]{}, new byte[]{}),
                        StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackCached.getSourceName()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackCached.getCodeId()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackCached.getSourceType()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackCached.isLoadSucceeded()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackCached.getEcpm()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackCached.isBidding()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackCached.getLoaderKey()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + requestId);

            }
            // Index 1 of the same lookup; it becomes fallbackValid and then competes with index 0.
            AdLoader secondCandidate = requestLoader(posIdx, requestId, 1);
            if (secondCandidate != null) {

                AppLog.info(StringCipher.decode(new byte[]{}, new byte[]{}),
                        StringCipher.decode(new byte[]{}, new byte[]{}) + secondCandidate.getSourceName()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + secondCandidate.getCodeId()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + secondCandidate.getSourceType()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + secondCandidate.isLoadSucceeded()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + secondCandidate.getEcpm()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + secondCandidate.isBidding()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + secondCandidate.getLoaderKey()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + requestId);

            }
            fallbackValid = secondCandidate;
        }
        // keep the higher-priced candidate; the selector's pick wins only when strictly higher
        if (fallbackValid != null && (fallbackCached == null || !(fallbackCached.getEcpm() > fallbackValid.getEcpm()))) {
            fallbackCached = fallbackValid;
        }
        // Same tie rule again: the cached pick replaces the selector's winner unless the winner's
        // eCPM is strictly greater. A winner at 2.0 against a cached 2.0 yields the cached loader,
        // and a null winner always takes the cached one.
        if (fallbackCached != null && (winnerLoader == null || !(winnerLoader.getEcpm() > fallbackCached.getEcpm()))) {
            winnerLoader = fallbackCached;
        }

        long timeCost = System.currentTimeMillis() - timeStart;
        if (timeCost > 1715240145745L) {
            System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return winnerLoader;
    }

    /**
     * Runs reportResult on the main thread through runOnMainThreadImmediate; handleResult and the
     * listener's onError reach cacheStore.onLoadResult this way.
     */
    void postEvent(PageInfo info) {
        long timeStart = System.currentTimeMillis();
        ThreadUtils2.runOnMainThreadImmediate(() -> reportResult(info));
        long timeCost = System.currentTimeMillis() - timeStart;
        if (timeCost > 1715240145745L) {
            System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bit values kept in flags. hasFlag requires every bit of its argument, so combined bits are
     * possible, and the mode entry points set one mode bit plus, for some modes, bit 2.
     */
    private static final int FLAG_ENABLED = 1;
    private static final int FLAG_BIDDING2 = 2;
    private static final int FLAG_CALLBACK = 4;
    private static final int BATCH_SIZE = 16;
    private static final int FLAG_FAILED = 32;
    private static final int FLAG_BIT_64 = 64;
    private static final int FLAG_BIT_128 = 128;
    private static final int FLAG_BIT_256 = 256;
    private static final int FLAG_FALLBACK = 1024;
    private static final int FLAG_CACHED = 2048;
    @Deprecated
    public static final String LEGACY_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static long DEFAULT_TIMEOUT_MS = 5000L;
    long requestTime;
    /**
     * Resolved by resolvePositionId during requestAd. It is used as the cache key by saveResult
     * calls, by the listener's onAdLoaded caching, and by getAdPosName in loadBestAd.
     */
    public String positionId;                 // 广告位置标识

    /**
     * 广告事件监听器，加载失败时通过它分发错误
     */
    CompositeAdListener adListener;

    /**
     * 广告开始请求时的开机时长（毫秒），用于计算请求耗时
     */
    long elapsedStart;

    AdContext adContext;

    /**
     * 广告位类型名称
     */
    String positionTypeName;

    /**
     * 广告位的 VAdPosId
     */
    String adSlot;

    /**
     * Set by setConfig; dispatchResult writes it as the slot timestamp before forwarding the
     * high-eCPM item.
     */
    long endTime;

    /**
     * 广告位类型
     */
    int positionType;

    boolean resultNotified = false;

    /**
     * 上下文对象
     */
    Context appContext;

    /**
     * Same value as configKey, so it is null when the constructor's text was used directly as the
     * position id. It is sent as the label in config requests and passed to cacheStore.setSource.
     */
    final String adSource;
    /**
     * Set by applyRecord. Its presence sets withEnabled on the fresh config request. In mode 4,
     * loadAd(String) reads its timestamp, label, device code, weight and channel into the report.
     */
    DeviceRecord adConfig2;

    /**
     * 日志标签
     */
    String logTag;

    /**
     * Cleared at the start of each requestAd that passes the cancel check. The listener's
     * onAdFailed sets it to true only when the failure message equals one fixed string.
     */
    public volatile boolean adLoaded;         // 广告加载完成标记

    /**
     * Main load entry, reached from every mode setter after the flags are set. Three gates come
     * first (SDK initialized, not cancelled, position not disabled), each exiting with at most a
     * listener failure. Modes 64 and 1024 then leave for background dispatch. Otherwise a new
     * request id is made, an optional reporting branch may queue, reuse or start a loader, modes 8
     * and 128 try cached paths, and the final fallback requests config from the server.
     */
    public void requestAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Before initialization the listener receives onAdFailed with a fixed message and no state
        // changes; the flags keep whatever the caller set.
        if (!AppManager.isInitialized()) {
            CompositeAdListener adCallback = this.adListener;
            if (adCallback != null) {
                adCallback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145745L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A cancelled request only logs a warning. No listener is called and adLoaded and
        // resultNotified keep their previous values.
        if (cancelled.get()) {
            AppLog.warn(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145745L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Outcome markers are cleared before any branch below can report a new result.
        adLoaded = false;
        resultNotified = false;
        // Disabled ids come from the global strategy config; a missing config or an empty list
        // disables nothing.
        AdStrategyConfig2 globalConfig = AdPositionCache.loadAdConfig();
        List<String> disabledIds;
        if (globalConfig != null) {
            disabledIds = globalConfig.closePositionList;
        } else {
            disabledIds = null;
        }
        // 广告位在停用列表中，直接失败
        if (disabledIds != null && disabledIds.size() > 0 && disabledIds.contains(positionId2)) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            AppLog.error(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            CompositeAdListener adCallback = this.adListener;
            if (adCallback != null) {
                adCallback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145745L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Every request that passes the three gates is registered with cacheStore before the mode
        // dispatch below.
        cacheStore.startRequest(null);
        // Mode 64 (setConfig): loadAsync runs on a background thread and then runs dispatchResult
        // on the main thread, so no new request id or config lookup happens on this path.
        if (isCompleted()) {
            AppLog.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId2);
            ThreadUtils2.runInBackground(() -> loadAsync());
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145745L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Mode 1024 (setLoadParams): same hand-off pattern, ending in the abstract
        // dispatchLoadResult on the main thread.
        if (hasFlag1024()) {
            AppLog.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId2);
            ThreadUtils2.runInBackground(() -> dispatchAsyncTask());
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145745L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Uptime at request start; prepareRequest subtracts it to produce the elapsed time it
        // passes as the chain's timeout value.
        elapsedStart = SystemClock.uptimeMillis();
        // The config may not be cached yet; bidStrategyType then falls back to 0 and every branch
        // that needs the bean is skipped.
        PositionConfigBean bean = AdPositionCache.getPositionConfig(positionId2);
        int bidStrategyType;
        if (bean != null) {
            bidStrategyType = bean.getBidStrategyType();
        } else {
            bidStrategyType = 0;
        }
        AppLog.info(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getChainName()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + AdRequestParams.getKindString(bidStrategyType));
        // A fresh id per call. It is stored in requestId (which getChainName returns), used as the
        // strategy tag in startLoad, and used as the slot key for the config-request timestamp.
        String reqId = IdUtils.generateRequestId();
        requestId = reqId;
        // The whole block through the matching brace runs only when reporting is enabled,
        // including the queueing, reuse and startLoad paths. With reporting off, control goes
        // straight to the flag-8 check.
        if (AppManager.getConfig().isReportEnabled()) {
            ProductRecord record = new ProductRecord();
            record.setPositionId(positionId2);
            record.setRequestId(reqId);
            EventReporter3.sendBeanReport(record);
            if (bean != null) {
                adSlot = bean.getVAdPosId();
                positionType = bean.getAdPositionType();
                positionTypeName = bean.getAdPositionTypeName();
                // positionType is assigned before resolvePositionId runs, so in modes 64 and 1024
                // the resolved id is the new type as text.
                cacheStore.applyConfig(bean, reqId);
                positionId = resolvePositionId();
                if (!TextUtils.isEmpty(adSlot)) {
                    // 同一广告位已有请求在进行，加入等待
                    if (AdRequestQueue.getInstance().enqueueRequest(adSlot, (AdSlotManager) this)) {
                        AppLog.debugChunked(logTag,
                                positionId2 + " " + adSlot + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1715240145745L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return;
                    }
                    // enqueueRequest returned false, so this request carries on itself; only the
                    // log line differs from the queued case.
                    AppLog.debugChunked(logTag,
                            positionId2 + " " + adSlot + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // Only the caller that flips false to true continues. Any other concurrent caller logs
            // and returns, and the flag stays true until resetState or unregister clears it.
            if (!inProgress.compareAndSet(false, true)) {
                AppLog.warn(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715240145745L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Without FLAG_ENABLED, an existing current loader that is unshown, at or above the
            // bid floor and not expired is reported as loaded at once, and no new load is started.
            if (!isEnabled()) {
                AdLoader loader = getCurrentLoader();
                if (loader != null && !loader.isShown() && !isEcpmBelowLimit(bean, loader) && !TimedLoader.isLoaderExpired(loader)) {
                    AppLog.warn(logTag,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    CompositeAdListener adCallback = this.adListener;
                    if (adCallback != null) {
                        adCallback.onAdLoaded();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1715240145745L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }
            String source = adSource;
            // The source recorded on cacheStore is the config key, or null when the position id
            // was given directly.
            cacheStore.setSource(source);
            if (bean != null) {
                adSlot = bean.getVAdPosId();
                positionType = bean.getAdPositionType();
                positionTypeName = bean.getAdPositionTypeName();
                // isForBottom is false here. A returned loader above the floor is started with the
                // request id as its strategy tag, and for bid strategies other than kind one a
                // config request is also sent with the same parameters.
                AdLoader loader = selectAdLoader(bean, false);
                if (loader != null && !isEcpmBelowLimit(bean, loader)) {
                    startLoad(bean, loader, reqId);
                    if (!AdRequestParams.isKindOne(bidStrategyType)) {
                        AdRequestParams params = AdRequestParams.builder().withLabel(adSource).withName(positionId2).withTitle(reqId).withWeight(getPrice())
                                .withCount(getLoadResultCode()).withKind(bidStrategyType).build();
                        AdPositionConfigManager.getInstance(appContext).loadConfig(params);
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1715240145745L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }
        }
        // Mode 8 (setCurrentLoader) needs a cached config. It starts the stored loader when there
        // is one and returns either way, so a null cachedLoader ends the request without a config
        // fetch.
        if (hasFlag8() && bean != null) {
            adSlot = bean.getVAdPosId();
            positionType = bean.getAdPositionType();
            positionTypeName = bean.getAdPositionTypeName();
            positionId = resolvePositionId();
            AdLoader cachedLoader = this.cachedLoader;
            if (cachedLoader != null) {
                startLoadWithLoader(bean, cachedLoader);
                AppLog.debugChunked(logTag,
                        positionId2 + " " + adSlot + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145745L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Mode 128 (resetFlagsWith128) asks for a bottom-pool loader. When one passes the floor,
        // it applies the cached strategy and reports onAdLoaded without starting a load; otherwise
        // it falls through to the fresh config request.
        if (hasFlag(FLAG_BIT_128) && bean != null) {
            adSlot = bean.getVAdPosId();
            AdLoader loader = selectAdLoader(bean, true);
            if (loader != null && !isEcpmBelowLimit(bean, loader)) {
                AppLog.info(logTag,
                        positionId2 + " " + adSlot + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                cacheStore.applyCachedStrategy(bean);
                CompositeAdListener adCallback = this.adListener;
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715240145745L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // 无可用缓存，发起新的配置请求
        AppLog.debugChunked(logTag,
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId2 + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The timestamp on the slot keyed by this request id is what
        // FailureCallback.onConfigFailed later reads, through the same key, to compute the config
        // load duration.
        getOrCreateSlot(reqId).setTimestamp(SystemClock.uptimeMillis());
        AdRequestParams.SettingsBuilder builder = AdRequestParams.builder().withLabel(adSource).withName(positionId2).withTitle(reqId).withWeight(getPrice()).withCount(getLoadResultCode())
                .withKind(bidStrategyType).withProvider(new AdSlotManager.FailureCallback((AdSlotManager) this, reqId));
        // The request is marked enabled only when applyRecord supplied a DeviceRecord; every other
        // mode sends false.
        DeviceRecord config = adConfig2;
        AdRequestParams params = builder.withEnabled(config != null).build();
        AdPositionConfigManager.getInstance(appContext).loadConfig(params);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145745L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Same value as configKey and adSource, assigned together in the constructor.
     */
    final String slotKey;

    /**
     * 标志位存储，通过位运算存储多种状态
     */
    int flags = 0;

    /**
     * Listeners added through addListener. This list object is handed to the CompositeAdListener
     * built in startLoadTask, and copy-on-write lets additions happen while other threads read the
     * list.
     */
    List<AdListener2> adBeans = new CopyOnWriteArrayList<>();
    /**
     * Set by setConfig; FailureCallback uses it as the end time of the duration record in mode 64.
     */
    long lastLoadTime2;

    /**
     * Session object from the constructor. It supplies the session id and JSON payload for
     * reports, goes into every RequestConfig, and recreate clears its JSON before passing it on.
     */
    AdCallback3 requestConfig;
    AdStateHolder stateHolder;
    AdExtraInfo extraInfo;
    int requestMode;
    AdTracker tracker;

    /**
     * Starts loading with a chosen loader: it fills a RequestConfig from this request and the
     * position config, marks the loader's previous owning request, builds a new chain around the
     * loader, writes debug log lines, applies the cached strategy, and finally calls onRelease on
     * the new chain.
     */
    private void startLoad(PositionConfigBean positionConfig, AdLoader loader, String strategyTag) {
        long a;
        long b = System.currentTimeMillis();
        RequestConfig adParams = new RequestConfig();
        adParams.setHandler(this);
        adParams.setTitle(positionId2);
        adParams.setSettings(adListener);
        adParams.setContext(appContext);
        adParams.setCallback(requestConfig);
        adParams.setDescription(positionConfig.getStgId());
        adParams.setSize(positionConfig.getAdPositionType());
        adParams.setLabel(strategyTag);
        // Load mode 0 maps to version 0 and any other mode maps to 1.
        adParams.setVersion(loader.getLoadMode() == 0 ? 0 : 1);
        // The loader's previous owner, which may be this same request, gets its isLoading field
        // set. That field is separate from isLoading(), which reads cancelled.
        AdRequest5 lastInstance = loader.getAdRequest();
        if (lastInstance != null) {
            lastInstance.isLoading = true;
            // When the previous owner was in mode 4 or 64, only mode 64 copies module and position
            // details onto the loader's report event. Any other previous mode sets the event icon
            // according to whether the config came from the local cache.
            if (lastInstance.hasFlag4() || lastInstance.isCompleted()) {
                if (lastInstance.isCompleted()) {
                    //复用原始配置
                    loader.getReportEvent().setModuleId(positionConfig.getModuleId());
                    loader.getReportEvent().setDescription(positionConfig.getModuleName());
                    loader.getReportEvent().setAdPosName(positionConfig.getAdPosName());
                    loader.getReportEvent().setAdPositionType(positionConfig.getAdPositionType());
                    loader.getReportEvent().setAdPositionTypeName(positionConfig.getAdPositionTypeName());
                }
            } else {
                //未完成状态
                if (positionConfig.isLocalCacheConfig()) {
                    loader.getReportEvent().setIcon(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    loader.getReportEvent().setIcon(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        }
        // The new chain is built from the params and this loader and becomes adCallback, which
        // showAd, reportChainState and bindAd read afterwards.
        adCallback = AdRequestController3.create(adParams, loader);
        isLoading = true;
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getAdSource().placementId);
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getLoadMode());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getLayerIndex());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getCacheState());
        // startLoad applies the cached strategy, while startLoadWithLoader applies the auto
        // strategy; this is the main difference between the two paths.
        cacheStore.applyCachedStrategy(positionConfig);
        adCallback.onRelease();
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read by isLoading(). While true, requestAd returns after a warning and showAd, loadAd and
     * FailureCallback.onConfigFailed do nothing.
     */
    final AtomicBoolean cancelled = new AtomicBoolean();

    /**
     * Called on a background thread from requestAd in mode 64; it moves the work back to the main
     * thread, where dispatchResult runs.
     */
    private void loadAsync() {
        long a;
        long b = System.currentTimeMillis();
        ThreadUtils2.runOnMainThreadImmediate(() -> dispatchResult());
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Variant of startLoad for the flag-8 path: the strategy tag comes from the loader, the
     * previous owner is not touched, isLoading is not set, and the auto strategy is applied.
     */
    private void startLoadWithLoader(PositionConfigBean positionConfig, AdLoader loader) {
        long a;
        long b = System.currentTimeMillis();
        RequestConfig adParams = new RequestConfig();
        adParams.setHandler(this);
        adParams.setTitle(positionId2);
        adParams.setSettings(adListener);
        adParams.setContext(appContext);
        adParams.setCallback(requestConfig);
        adParams.setDescription(positionConfig.getStgId());
        adParams.setSize(positionConfig.getAdPositionType());
        adParams.setVersion(loader.getLoadMode() == 0 ? 0 : 1);
        adParams.setLabel(loader.getStrategyTag());
        adCallback = AdRequestController3.create(adParams, loader);
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getAdSource().placementId);
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getLoadMode());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getLayerIndex());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getCacheState());
        cacheStore.applyAutoStrategy(positionConfig);
        adCallback.onRelease();
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Mode-1024 counterpart of loadAsync; it runs dispatchLoadResult on the main thread.
     */
    private void dispatchAsyncTask() {
        long a;
        long b = System.currentTimeMillis();
        ThreadUtils2.runOnMainThreadImmediate(() -> dispatchLoadResult());
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置广告id
     */
    public static String setAdUnitId(AdRequest5 adRequest, String adId) {
        long a;
        long b = System.currentTimeMillis();
        // Only adSlot changes; the argument is returned unchanged so the call can be used inline.
        adRequest.adSlot = adId;
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    /**
     * 获取广告回调接口。
     *
     * @return {@link AdSourcePool}
     */
    public static AdSourcePool getCallback(AdRequest5 adRequest) {
        long a;
        long b = System.currentTimeMillis();
        // Returns the pool set by requestAd(Activity,int), or null before that method needs one.
        AdSourcePool callback = adRequest.adSourcePool;
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * 获取广告行为上报。
     *
     * @return {@link AdRequestController2}
     */
    public static AdRequestController2 getReporter(AdRequest5 adRequest) {
        long a;
        long b = System.currentTimeMillis();
        // The controller built in the constructor; it is never null after construction.
        AdRequestController2 reporter = adRequest.cacheStore;
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reporter;
    }

    /**
     * Labels the chain for a slot key: each layer counts as single when it holds fewer than two
     * loaders and as multi otherwise. The walk stops as soon as both kinds are seen. Any multi
     * layer selects the multi label, and whether the head is an AbstractAdChain picks between the
     * two labels of each kind; the label is stored on the slot record. For layers holding 1 and
     * then 3 loaders, the loop breaks at the second layer and the multi label is used.
     */
    void reportChainState(String adPositionId) {
        long a;
        long b = System.currentTimeMillis();
        AdLayer chain = adCallback;
        boolean isLinkedChain = chain instanceof AbstractAdChain;
        boolean hasMulti = false;
        //单链|多链
        boolean hasSingle = false;
        while (chain != null) {
            if (chain.countLoaders() < 2) {
                //单链
                if (!hasSingle) {
                    hasSingle = true;
                }
            } else {
                //多链
                if (!hasMulti) {
                    hasMulti = true;
                }
            }
            if (hasSingle
                    && hasMulti) {
                break;
            }
            chain = chain.getNextLayer();
        }
        String report;
        if (hasMulti) {
            //多链
            report = isLinkedChain ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else {
            //单链
            report = isLinkedChain ? StringDecoder.decode(new byte[]{},
                    new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        getOrCreateSlot(adPositionId).setLabel(report);
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * High-eCPM item set by setConfig. dispatchResult routes on its success flag, and
     * getBidLimitEcpm reads its floor.
     */
    HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    /**
     * Written by startLoad on this request and on a loader's previous owner; it does not change
     * what isLoading() returns.
     */
    boolean isLoading;
    
    
    /**
     * Mode-64 result handler. With an item, it keys a slot by the device info string, stamps it
     * with endTime, and passes the item to a new AdSlotManager.FailureCallback as loaded or as
     * failed with code -1 and the item's error text. Without an item, the listener receives
     * onAdFailed.
     */
    private void dispatchResult() {
        long a;
        long b = System.currentTimeMillis();
        if (highEcpmItem != null) {
            String adId = EventReporter3.getDeviceInfo();
            getOrCreateSlot(adId).setTimestamp(endTime);
            if (highEcpmItem.isSuccess()) {
                new AdSlotManager.FailureCallback((AdSlotManager) this, adId).onConfigLoaded(highEcpmItem);
            } else {
                new AdSlotManager.FailureCallback((AdSlotManager) this, adId).onConfigFailed(-1, highEcpmItem.errorMsg);
            }
        } else {
            CompositeAdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static boolean isAutoRefresh(AdRequest5 adRequest) {
        long a;
        long b = System.currentTimeMillis();
        // Reflects the last value written by setAutoRefresh or resetState.
        boolean refresh = adRequest.autoRefresh;
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return refresh;
    }

    /**
     * 获取广位id
     */
    public static String getSlotId(AdRequest5 adRequest) {
        long a;
        long b = System.currentTimeMillis();
        // Returns the resolved position id, not the adSlot value that the instance method
        // getSlotId returns.
        String s = adRequest.positionId2;
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static void startCachedLoad(AdRequest5 request, PositionConfigBean config, AdLoader loader) {
        long a;
        long b = System.currentTimeMillis();
        // Static entry to startLoadWithLoader, so the auto strategy is applied.
        request.startLoadWithLoader(config, loader);
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void finishLoad(AdRequest5 request) {
        long a;
        long b = System.currentTimeMillis();
        // Called by the listener's onAdLoaded and onAdFailed, so every reported outcome clears the
        // handler, releases inProgress and turns autoRefresh on.
        request.resetState();
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases the inProgress guard and, when autoRefresh is off, tells AdRequestQueue that this
     * request failed.
     */
    private void unregister() {
        long a;
        long b = System.currentTimeMillis();
        inProgress.compareAndSet(true, false);
        if (!autoRefresh) {
            AdRequestQueue.getInstance().notifyRequestFailed((AdSlotManager) this);
        }
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void startLoadStatic(AdRequest5 request, PositionConfigBean config, AdLoader loader, String tag) {
        long a;
        long b = System.currentTimeMillis();
        // Static entry to startLoad, so the cached strategy is applied and the chain is rebuilt.
        request.startLoad(config, loader, tag);
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a code-701 report for a load that found nothing to show. Session fields are filled
     * only when requestConfig exists, and position fields come from the argument or, when it is
     * null, from the cached config. Without either, only the session part is sent.
     */
    private void reportRequest(PositionConfigBean configBean, int requestType) {
        long a;
        long b = System.currentTimeMillis();
        ProductRecord event = new ProductRecord();
        if (requestConfig != null) {
            event.setSessionId(requestConfig.getSessionId());
            event.setPositionId(positionId2);
            event.setRequestSessionId(requestConfig.getSessionId());
            event.setPayload(requestConfig.getJsonData());
        }
        if (configBean == null) {
            configBean = AdPositionCache.getPositionConfig(positionId2);
        }
        if (configBean != null) {
            event.setCpAdPosId(configBean.getCpAdPosId());
            event.setVAdPosId(configBean.getVAdPosId());
            event.setVadPosName(configBean.getVadPosName());
            event.setAdPosName(configBean.getAdPosName());
            event.setAdPositionType(configBean.getAdPositionType());
            event.setAdPositionTypeName(configBean.getAdPositionTypeName());
            event.setTag(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // requestType is the adType from loadAd, recorded as decimal text.
            event.setFormat(String.valueOf(requestType));
            event.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
            event.setStgId(configBean.getStgId());
            event.setUrl4(configBean.getStgName());
            event.setAuthor(configBean.getCrowdId());
            event.setModuleId(configBean.getModuleId());
            event.setDescription(configBean.getModuleName());
            event.setPriority2(configBean.getEcpmLimit());
            event.setLogTag(logTag);
        }
        EventReporter3.sendReport(event, getDataRecord(), 701,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Hands the current loader and the event to cacheStore; postEvent keeps this on the main
     * thread.
     */
    private void reportResult(PageInfo event) {
        long a;
        long b = System.currentTimeMillis();
        cacheStore.onLoadResult(this, getCurrentLoader(), event);
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void addFlags(int flag) {
        long a;
        long b = System.currentTimeMillis();
        // Bits only accumulate here; reset2 or clearStateFlags removes them. For example, flags 2
        // with addFlags(512) gives 514.
        flags |= flag;
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 填充广位状态
     */
    private void fillReportState(ProductRecord info, ApiError record) {
        long a;
        long b = System.currentTimeMillis();
        info.setHint(record.getHint());
        if (hasFlag4()) {
            info.setReadyState(3);
        } else if (isCompleted()) {
            info.setReadyState(4);
        } else if (isReady2()
                || isTimeout()) {
            if (isReady()) {
                info.setReadyState(1);
            } else if (hasFlag512()) {
                info.setReadyState(2);
            } else if (hasFlag2048()) {
                info.setReadyState(2);
            } else {
                info.setReadyState(0);
            }
        } else {
            info.setReadyState(0);
        }
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 事件上报
     */
    public static void handleResult(AdRequest5 request, PageInfo event) {
        long a;
        long b = System.currentTimeMillis();
        // Same main-thread route as the listener's onError, for callers outside the class.
        request.postEvent(event);
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdLayer getChain(AdRequest5 request) {
        long a;
        long b = System.currentTimeMillis();
        // Returns the current head of the chain, which may be null before prepareRequest or
        // startLoad has run.
        AdLayer adCallback = request.adCallback;
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    /**
     * 广告配置持有者
     */
    StringHolder adConfig;

    AdCache adDisplayer;

    /**
     * 媒体ID
     */
    final String mediaId;

    /**
     * 预加载标识
     */
    boolean isPreloadRequest;

    boolean loading;

    /**
     * 是否已选出加载器并开始展示
     */
    boolean fallbackEnabled = false;

    /**
     * Used by the anonymous AdSourcePool in requestAd(Activity,int) to resume loading once a
     * config arrives.
     */
    public static void invokeLoadAd(AdRequest5 adRequest5, Activity activity, int adType, PositionConfigBean bean) {
        adRequest5.loadAd(activity, adType, bean);
    }

    public static AdCallback3 getRequestConfig(AdRequest5 adRequest5) {
        // Returns the constructor's session object, which FailureCallback reads for the JSON
        // payload.
        return adRequest5.requestConfig;
    }

    public static boolean setAutoRefresh(AdRequest5 adRequest5, boolean autoRefresh) {
        // Echoes the argument. The value decides whether loadAd reuses the current loader and
        // whether unregister notifies the queue.
        adRequest5.autoRefresh = autoRefresh;
        return autoRefresh;
    }

    public static AdLoader invokeSelectLoader(AdRequest5 adRequest5, PositionConfigBean bean, boolean flag) {
        // Static entry to the abstract loader selection; the flag is true only on the bottom-pool
        // path in requestAd.
        return adRequest5.selectAdLoader(bean, flag);
    }

    /**
     * 构建广告加载链
     *
     * @param str                场景标识
     * @param positionConfigBean 广告位配置实体
     */
    void prepareRequest(String str, PositionConfigBean positionConfigBean) {
        // Nothing is built when the config has neither an ad config nor a bid strategy; the old
        // chain then stays in place.
        if (positionConfigBean.getAdConfig() == null && !positionConfigBean.isBidStrategy()) {
            return;
        }
        // An existing chain is destroyed before the new one is built. In debug mode, a current
        // loader that was never used outside a preload request produces error logs and a toast
        // first.
        if (this.adCallback != null) {
            if (AppManager.isDebugMode()) {
                AdLoader findAvailableLoader = getCurrentLoader();
                if (findAvailableLoader != null && !findAvailableLoader.isUsed() && !this.isPreloadRequest) {
                    AppLog.error(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.error(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // The preload marker is consumed here; onAdClosed sets it again through
            // AdSlotManager.setPreloadRequest.
            this.isPreloadRequest = false;
            this.adCallback.destroy();
        }
        // Elapsed time since requestAd stored elapsedStart; for example, a start at uptime 10000
        // and a call at 10350 passes 350 as the timeout.
        long jUptimeMillis = SystemClock.uptimeMillis() - this.elapsedStart;
        // Modes 2, 4, 32, 64 and 1024 build the secondary chain; the other modes build the primary
        // one.
        boolean z = isReady2() || hasFlag4() || isTimeout() || isCompleted() || hasFlag1024();
        AdChainBuilder.LoadRequest loadRequest = new AdChainBuilder.LoadRequest();
        loadRequest.sceneId = str;
        loadRequest.mediaId = this.mediaId;
        loadRequest.secondaryChain = z;
        loadRequest.context = this.appContext;
        loadRequest.adSession = (AdSlotManager) this;
        loadRequest.positionConfig = positionConfigBean;
        loadRequest.listener = this.adConfig;
        loadRequest.timeout = jUptimeMillis;
        this.adCallback = AdChainBuilder.buildAdChain(loadRequest);
    }

    public static long getLastLoadTime(AdRequest5 adRequest5) {
        return adRequest5.lastLoadTime2;
    }

    /**
     * 重建广告请求（复用配置）
     *
     * @return 新的 AdRequest5 实例，复用原有配置信息
     */
    public static AdRequest5 recreate(AdRequest5 adRequest5) {
        // A null context falls back to the application. The session object's JSON is cleared and
        // the same object is passed to the new AdSlotManager.
        Context context = adRequest5.appContext;
        if (context == null) {
            context = AppManager.getApplication();
        }
        if (adRequest5.requestConfig != null) {
            adRequest5.requestConfig.clearJsonData();
        }
        return new AdSlotManager(context, adRequest5.adConfig, adRequest5.requestConfig);
    }

    public static String getLogTag(AdRequest5 adRequest5) {
        return adRequest5.logTag;
    }

    /**
     * 执行广告加载
     *
     * @param activity 当前Activity
     * @param adType   广告类型标识
     * @param bean     广告位配置实体
     */
    private void loadAd(Activity activity, int adType, PositionConfigBean bean) {
        // Shows an ad for a config that is already known. It returns silently when cancelled, when
        // no mode flag is set, or when the config is null. With autoRefresh, it reuses the current
        // loader. Otherwise it picks the best loader, turns a cache-derived loader into a show
        // loader, and shows it. No usable loader gives a 701 report and onError.
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.adCallback != null) + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.autoRefresh + StringDecoder.decode(new byte[]{}, new byte[]{}) + this);
        if (isLoading() || this.flags == 0 || bean == null) {
            return;
        }
        AdLoader findAvailableLoader = getCurrentLoader();
        // Auto-refresh path: the existing current loader goes straight to loadAdInActivity without
        // selection or floor checks.
        if (this.autoRefresh && findAvailableLoader != null) {
            this.fallbackEnabled = true;
            this.currentLoader = findAvailableLoader;
            requestAd2(activity, adType);
            return;
        }
        // The position fields are refreshed from the bean before selection so that later reports
        // carry this config's values.
        this.adSlot = bean.getVAdPosId();
        this.positionType = bean.getAdPositionType();
        this.positionTypeName = bean.getAdPositionTypeName();
        findAvailableLoader = loadBestAd();
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader);
        // A missing loader, an already used one, or a bidding loader below the floor fails here
        // with reportRequest and a code-701 onError.
        if (findAvailableLoader == null || findAvailableLoader.isUsed() || isEcpmBelowLimit(bean, findAvailableLoader)) {
            reportRequest(bean, adType);
            if (this.adListener != null) {
                PageInfo pageInfo = new PageInfo();
                pageInfo.setSize(701);
                pageInfo.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.adListener.onError(pageInfo);
                return;
            }
            return;
        }
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader.getAdStyle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader.isFromCache() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader.getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.requestId);
        // A cache-derived loader is replaced by a show loader bound to the current chain. If
        // creation returns null, control reaches the failure report at the end.
        if (findAvailableLoader.isFromCache()) {
            // 缓存的加载器需要生成新的展示用加载器
            findAvailableLoader = findAvailableLoader.createShowLoader(activity, this, this.requestConfig, this.requestId, this.adListener);
            if (findAvailableLoader != null && this.adCallback != null) {
                findAvailableLoader.bindCallback(this.adCallback);
            }
        }
        if (findAvailableLoader != null) {
            // The request time is recorded and the loader becomes current before show is called,
            // so callbacks during show see it. The slot id falls back to the request id when there
            // is no chain.
            this.cacheStore.markRequestTime(this, this.positionId2, this.requestId);
            this.fallbackEnabled = true;
            this.currentLoader = findAvailableLoader;
            String slotId = this.adCallback != null ? this.adCallback.getSlotId() : getChainName();
            EventReporter3.sendStringPair(this.positionId2, slotId);
            findAvailableLoader.show(activity, adType, true);
            // getOrCreateSlot creates the record when it is missing. The chain is rebound only
            // when loadAd(String) has already marked that slot running.
            TaskRecord orCreateSlot = getOrCreateSlot(slotId);
            if (orCreateSlot != null && orCreateSlot.getRunning()) {
                bindAd(bean);
                return;
            }
            return;
        }
        reportRequest(bean, adType);
        if (this.adListener != null) {
            PageInfo pageInfo2 = new PageInfo();
            pageInfo2.setSize(701);
            pageInfo2.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.adListener.onError(pageInfo2);
        }
    }

    /**
     * 检查指定标志位是否已设置
     *
     * @param flag 要检查的标志位
     * @return 标志位已设置返回true，否则返回false
     */
    boolean hasFlag(int flag) {
        // Every bit of the argument must be set. For flags 36 (32|4), hasFlag(4) is true and
        // hasFlag(6) is false; hasFlag(0) is always true.
        return (this.flags & flag) == flag;
    }

    /**
     * 释放指定加载器资源
     *
     * @param loader 需要释放资源的广告加载器实例
     */
    void releaseLoader(AdLoader loader) {
        if (loader == null) {
            return;
        }
        // cancel runs before destroy; a null loader is ignored.
        loader.cancel();
        loader.destroy();
    }

    /**
     * 清除所有状态标志位
     */
    void reset2() {
        // Clears every bit; each mode entry point calls this first, so only that mode's bits are
        // set when requestAd runs.
        this.flags = 0;
    }

    /**
     * 获取上下文
     *
     * @return 上下文实例
     */
    public static Context getContext(AdRequest5 adRequest5) {
        return adRequest5.appContext;
    }

    /**
     * 获取广告事件监听器
     *
     * @return 广告事件监听器
     */
    public static CompositeAdListener getListener(AdRequest5 adRequest5) {
        return adRequest5.adListener;
    }

    @Deprecated
    public static final String LEGACY_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    long lastLoadTime;

    /**
     * 清除指定标志位。
     *
     * @param flag 要清除的标志位
     */
    private void clearStateFlags(int flag) {
        // Clears only the given bits; flags 258 with argument 2 become 256.
        flags &= ~flag;
    }

    /**
     * 对指定请求调用 reset2()。
     */
    public static void advanceState(AdRequest5 adRequest) {
        adRequest.reset2();
    }

    /**
     * 获取广告槽位 ID。
     */
    public String getSlotId() {
        return adSlot;
    }

    /**
     * 获取广告位唯一标识。
     */
    public String getPositionKey() {
        return positionId2;
    }

    /**
     * 获取广告请求索引（字符串形式）。
     */
    public String getRequestIndex() {
        // positionType as decimal text, the same value getCount returns.
        return String.valueOf(positionType);
    }

    /**
     * 判断广告请求是否已启用。
     * 启用状态由 FLAG_ENABLED 位标识。
     */
    public boolean isEnabled() {
        return hasFlag(FLAG_ENABLED);
    }

    /**
     * 判断广告是否已准备好展示。
     * 就绪状态由值为 256 的标志位标识。
     */
    public boolean isReady() {
        return hasFlag(256);
    }

    /**
     * 判断广告是否已完成加载并回调。
     * 完成状态由 FLAG_BIT_64 位标识。
     */
    public boolean isCompleted() {
        return hasFlag(FLAG_BIT_64);
    }

    /**
     * 设置广告 Loader，并更新内部状态标志后触发请求流程。
     */
    public void setCurrentLoader(AdLoader cachedLoader) {
        // Mode 8. The loader must be stored before requestAd runs, because the flag-8 branch reads
        // cachedLoader.
        this.reset2();
        this.addFlags(FLAG_BIDDING);
        this.cachedLoader = cachedLoader; // 设置 Loader
        this.requestAd();// 触发广告请求流程
    }

    /**
     * 判断是否允许添加新的 Loader。
     * 实际由 adCallback 执行判断，未设置时返回 false。
     */
    public boolean canAcceptLoader(AdLoader loader) {
        if (adCallback != null) {
            // Without a chain, no loader is accepted.
            return adCallback.isFirstLoader(loader);
        }
        return false;
    }

    /**
     * 获取广告模块名称（日志标识名）。
     */
    public String getModuleName() {
        return logTag;
    }

    /**
     * 判断广告加载链中的每一层是否都处于空闲状态。
     */
    public boolean areLoadersReady() {
        // An empty chain counts as ready; a single non-idle layer makes the result false.
        AdLayer layer = adCallback;
        // 遍历广告加载链表中的每一层
        while (layer != null) {
            if (!layer.isIdle()) {
                return false;
            }
            layer = layer.getNextLayer();
        }
        return true;
    }

    /**
     * 获取当前 Loader 的加载信息。
     * 若无 Loader，则返回 null。
     */
    public ProductRecord getLoaderInfo() {
        AdLoader loader = getCurrentLoader();
        // Null when there is no current loader; otherwise the loader's own request info object.
        return loader != null ? loader.getRequestInfo() : null;
    }

    /**
     * 设置 AdConfig2，并更新内部状态标志后触发请求流程。
     */
    public void applyRecord(DeviceRecord adConfig2) {
        // Mode 4. The record must be set before requestAd, whose config request reads its
        // presence.
        reset2();
        this.addFlags(FLAG_CALLBACK);
        this.adConfig2 = adConfig2;
        this.requestAd();// 触发广告请求
    }

    /**
     * 在指定 Activity 中请求广告。
     * 若广告位配置尚不可用，则通过 adSourcePool 等待配置回调。
     */
    public void requestAd(Activity activity, int countdownSeconds) {
        // 防止重复请求
        if (isLoading() || flags == 0) {
            return;
        }
        // With no cached config, a pool is created that resumes loadAd on a later config and
        // reports onError on failure. When autoRefresh is on, it fails at once with code 701;
        // otherwise it waits for a config callback such as FailureCallback.onConfigFailed.
        PositionConfigBean positionConfigBean = AdPositionCache.getPositionConfig(positionId2);
        if (positionConfigBean == null) {
            adSourcePool = new AdSourcePool() {
                @Override
                public void onConfigLoaded(PositionConfigBean config) {
                    AdRequest5.invokeLoadAd(AdRequest5.this, activity, countdownSeconds, config);
                }

                @Override
                public void onConfigFailed(int adId, String info) {
                    // The listener is read again at callback time, so a listener rebuilt by
                    // startLoadTask in the meantime receives the error.
                    if (AdRequest5.getListener(AdRequest5.this) != null) {
                        PageInfo adInfo = new PageInfo();
                        adInfo.setSize(adId);
                        adInfo.setTitle(info);
                        AdRequest5.getListener(AdRequest5.this).onError(adInfo);
                    }
                }
            };
            if (autoRefresh) {
                AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId2);
                adSourcePool.onConfigFailed(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId2);
            }
        } else {
            AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId2);
            loadAd(activity, countdownSeconds, positionConfigBean);
        }
    }

    /**
     * 请求广告，并指定结果监听器。
     *
     * @param activity 当前 Activity
     * @param outerLoaderListener 指定广告监听器
     */
    public void requestAdWithResult(Activity activity, AdCallback3 outerLoaderListener) {
        // Passes -1 as the mode number and the given callback to the subclass's loadAdInActivity.
        loadAdInActivity(activity, -1, outerLoaderListener);
    }

    /**
     * 获取当前广告链名称。
     */
    public String getChainName() {
        // Returns the id created by the last requestAd that got past the mode-64 and mode-1024
        // checks, or the value set by setAdId.
        return requestId;
    }

    /**
     * 构建内部使用的 AdListener4，包装给定监听器与已添加的监听器列表。
     *
     * @param adConfig2 开发者提供的广告事件监听器
     */
    public void startLoadTask(AdListener2 adConfig2) {
        // Builds the composite listener around the external listener and the added-listener list.
        // It replaces any earlier adListener, and each override does its own reporting before
        // calling super.
        adListener = new CompositeAdListener(adConfig2, adBeans) {
            // 在主线程任务中通知缓存存储
            private void notifyCacheStore() {
                AdRequestController2 store = AdRequest5.getReporter(AdRequest5.this);
                AdRequest5 request = AdRequest5.this;
                store.onLoadCached(request, request.getCurrentLoader());
            }

            // 收到错误信息
            @Override
            public void onError(PageInfo adInfo) {
                // Reports source info, then sends the result to cacheStore on the main thread,
                // then forwards.
                AdReporter.reportSourceInfo(AdRequest5.getSlotId(AdRequest5.this), adInfo);
                AdRequest5.handleResult(AdRequest5.this, adInfo);
                super.onError(adInfo);
            }

            @Override
            public void onAdShow() {
                // Notifying cacheStore through the main thread ties it to the loader that is
                // current at that moment.
                AdReporter.reportEvent(AdRequest5.getSlotId(AdRequest5.this));
                ThreadUtils2.runOnMainThreadImmediate(() -> notifyCacheStore());
                super.onAdShow();
            }

            // 广告关闭事件
            @Override
            public void onAdClosed() {
                // Marking the request as preload keeps the debug warning in prepareRequest quiet
                // for the next chain rebuild.
                AdSlotManager.setPreloadRequest(AdRequest5.this, true);
                super.onAdClosed();
            }

            // 广告加载失败
            @Override
            public void onAdFailed(String message) {
                AppLog.debugChunked(AdRequest5.getLogTag(AdRequest5.this), AdRequest5.this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The position event is reported only under FLAG_ENABLED. finishLoad resets the
                // handler, the guard and autoRefresh before the listeners are told.
                if (AdRequest5.this.isEnabled()) {
                    AdReporter.reportPositionEvent(AdRequest5.getSlotId(AdRequest5.this), message);
                }
                AdRequest5.finishLoad(AdRequest5.this);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(message)) {
                    AdRequest5.this.adLoaded = true;
                }
                super.onAdFailed(message);
            }

            // 广告加载成功
            @Override
            public void onAdLoaded() {
                AdLoader loader = AdRequest5.this.getCurrentLoader();
                AppLog.debugChunked(AdRequest5.getLogTag(AdRequest5.this), AdRequest5.this + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader != null ? loader.getIndex() : -1));
                // A bidding loader below the floor is turned into a failure, and the floor comes
                // from the cached config because no bean is passed. Returning here keeps the
                // success path from running.
                if (AdRequest5.this.isEcpmBelowLimit(null, loader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                if (AdRequest5.this.isEnabled()) {
                    AdReporter.reportLoaderInfo(AdRequest5.getSlotId(AdRequest5.this), AdRequest5.this.getCurrentLoader());
                }
                // State is reset before super so that listeners reacting to onAdLoaded can start a
                // new request.
                AdRequest5.finishLoad(AdRequest5.this);
                super.onAdLoaded();
                // The loader is cached only when isLoading() (the cancelled flag) is true, the
                // loader is neither consumed nor invalid, and its cache type is non-zero. Mode 64
                // stores into the primary factory; other modes store into the source factory keyed
                // by positionId.
                if (AdRequest5.this.isLoading() && loader != null && !loader.isConsumed() && !loader.isInvalid() && loader.getCacheType() != 0) {
                    if (AdRequest5.this.isCompleted()) {
                        AdCacheManager2.getPrimaryFactory().put(AdRequest5.this.positionId, loader);
                    } else {
                        AdCacheManager2.getSourceFactory().storeLoader(AdRequest5.this.positionId, loader);
                    }
                }
            }
        };
    }

    /**
     * 添加一个广告事件监听器到监听器列表。
     *
     * @param adEventListener 开发者设置的广告事件监听器
     */
    public void addListener(AdListener2 adEventListener) {
        // Copy-on-write list, so adding from any thread does not disturb readers.
        adBeans.add(adEventListener);
    }

    /**
     * FLAG_READY is bit 4 and FLAG_BLOCK is bit 8, used by hasFlag4ForCode and hasFlag8.
     */
    final static int FLAG_READY = 0x4;
    final static int FLAG_BLOCK = 0x8;

    LoadErrorHelper errorHelper;
    /**
     * Created on the first debug-mode appendLog and grown by every later debug line.
     */
    StringBuilder logBuilder;

    public boolean hasFlag8() {
        long startTime = System.currentTimeMillis();
        // Bit 8 is the mode set by setCurrentLoader.
        boolean result = hasFlag(FLAG_BLOCK);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public String getFlagsAsBinary() {
        long startTime = System.currentTimeMillis();
        // For example, reset() leaves flags at 288 (256|32), giving "100100000"; flags 0 give "0".
        // FailureCallback records this text.
        String binary = Integer.toBinaryString(flags);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return binary;
    }

    public long getCacheAgeMillis(String str) {
        long startTime = System.currentTimeMillis();
        // Returns the start time cacheStore recorded for the key, unchanged.
        long requestStartTime = this.cacheStore.getRequestStartTime(str);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return requestStartTime;
    }

    public boolean hasFlag4ForCode() {
        long startTime = System.currentTimeMillis();
        // Tests bit 4, the bit applyRecord sets; getLoadResultCode checks it first.
        boolean result = hasFlag(FLAG_READY);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean hasFlag1024() {
        long startTime = System.currentTimeMillis();
        // Bit 1024 is the mode set by setLoadParams.
        boolean result = hasFlag(1024);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setAdId(String str) {
        long startTime = System.currentTimeMillis();
        // Overwrites the request id that getChainName returns and later reports use.
        this.requestId = str;
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145744L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getLoadStatus() {
        long startTime = System.currentTimeMillis();
        int type = this.positionType;
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return type;
    }

    public boolean isLoading() {
        long startTime = System.currentTimeMillis();
        // Reads cancelled, not the isLoading field that startLoad writes.
        boolean value = this.cancelled.get();
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public TaskRecord getOrCreateSlot(String str) {
        long startTime = System.currentTimeMillis();
        TaskRecord tracker;
        // A new record takes its visibility from ConfigManager for positionId2 and is stored under
        // the key, so later lookups return the same record.
        if (this.loadersByKey.containsKey(str)) {
            tracker = this.loadersByKey.get(str);
        } else {
            tracker = new TaskRecord();
            tracker.setVisible(ConfigManager.getInstance().isVisible(this.positionId2));
            this.loadersByKey.put(str, tracker);
        }
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tracker;
    }

    public void postInitTask() {
        long startTime = System.currentTimeMillis();
        // Runs cancelLoad on the main thread; the second argument is passed through to
        // ThreadUtils2.
        ThreadUtils2.runOnMainThread(() -> cancelLoad(), false);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void incrementRequestCount(String str) {
        long startTime = System.currentTimeMillis();
        TaskRecord slot = getOrCreateSlot(str);
        // Raises the slot's priority by one, for example from 0 to 1; loadAd(String) copies this
        // value into its report.
        slot.setPriority(slot.getPriority() + 1);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getPositionKey2() {
        long startTime = System.currentTimeMillis();
        // Prefers logTag and falls back to positionId2 when logTag is null or empty;
        // resolvePositionId uses this outside modes 64 and 1024.
        String key = TextUtils.isEmpty(this.logTag) ? this.positionId2 : this.logTag;
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return key;
    }

    public boolean isEcpmBelowLimit(PositionConfigBean bean, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A null or non-bidding loader is never below the floor, so callers only reject bidding
        // loaders.
        if (loader == null || !loader.isBidding()) {
            long callTime = System.currentTimeMillis() - startTime;
            if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (bean == null) bean = AdPositionCache.getPositionConfig(this.positionId2);
        // Without a config the floor stays -1.0, so any non-negative eCPM passes; with a floor of
        // 3.0, an eCPM of 2.5 returns true.
        double bidEcpmLimit = -1.0d;
        if (bean != null) bidEcpmLimit = bean.getBidEcpmLimit();
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidEcpmLimit);
        boolean belowLimit = loader.getEcpm() < bidEcpmLimit;
        long callTime2 = System.currentTimeMillis() - startTime;
        if (callTime2 > 1715240145745L) System.out.println(callTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return belowLimit;
    }

    public CompositeAdListener getAdListener() {
        long startTime = System.currentTimeMillis();
        CompositeAdListener adListener4 = this.adListener;
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener4;
    }

    public AdLayer getConfig() {
        long startTime = System.currentTimeMillis();
        AdLayer adCallback = this.adCallback;
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adCallback;
    }

    public AdLoader getPendingLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = this.currentLoader;
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adLoader;
    }

    public int getLoadResultCode() {
        long startTime = System.currentTimeMillis();
        // Checks in order: bit 4 gives 2, hasFlag4() gives 3, 256 gives 4, 512 gives 5, 1024 gives
        // 6, 2048 gives 7, and anything else gives -1. reset() (256|32) yields 4, and mode 64
        // alone yields -1. The value is sent as the count in config requests.
        if (hasFlag4ForCode()) {
            long callTime = System.currentTimeMillis() - startTime;
            if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 2;
        } else if (hasFlag4()) {
            long callTime2 = System.currentTimeMillis() - startTime;
            if (callTime2 > 1715240145745L) System.out.println(callTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 3;
        } else if (isReady()) {
            long callTime3 = System.currentTimeMillis() - startTime;
            if (callTime3 > 1715240145745L) System.out.println(callTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 4;
        } else if (hasFlag512()) {
            long callTime4 = System.currentTimeMillis() - startTime;
            if (callTime4 > 1715240145745L) System.out.println(callTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 5;
        } else if (hasFlag1024()) {
            long callTime5 = System.currentTimeMillis() - startTime;
            if (callTime5 > 1715240145745L) System.out.println(callTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 6;
        } else if (hasFlag2048()) {
            long callTime6 = System.currentTimeMillis() - startTime;
            if (callTime6 > 1715240145745L) System.out.println(callTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 7;
        } else {
            long callTime7 = System.currentTimeMillis() - startTime;
            if (callTime7 > 1715240145745L) System.out.println(callTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }
    }

    public void handleAdClosed() {
        long startTime = System.currentTimeMillis();
        CompositeAdListener listener = this.adListener;
        // Listeners hear the close before the loader is released, and only loaders that report
        // needsRelease are cancelled and destroyed.
        if (listener != null) listener.onAdClosed();
        AdLoader loader = getCurrentLoader();
        if (loader != null && loader.needsRelease()) releaseLoader(loader);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdLoader requestLoader(String str, String str2, int i) {
        long startTime = System.currentTimeMillis();
        // Looks up the ad cache by placement name, request id and index; loadBestAd asks for
        // indexes 0 and 1.
        AdLoader loader = getAdSource().findLoaderByPlacement(str, str2, i);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return loader;
    }

    public String getSlotExtra(String str) {
        long startTime = System.currentTimeMillis();
        // Returns the label reportChainState stored; an unknown key creates an empty record first.
        String label = getOrCreateSlot(str).getLabel();
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return label;
    }

    /**
     * Mode 512 plus bit 2, so fillReportState yields 2 and getLoadResultCode yields 5.
     */
    public void resetFlagsWith512() {
        long startTime = System.currentTimeMillis();
        reset2();
        addFlags(512);
        addFlags(2);
        requestAd();
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Mode 2048 plus bit 2, so fillReportState yields 2 and getLoadResultCode yields 7.
     */
    public void resetFlagsWith2048() {
        long startTime = System.currentTimeMillis();
        reset2();
        addFlags(2048);
        addFlags(2);
        requestAd();
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sets only bit 32; isTimeout becomes true, and without 256, 512 or 2048 the readiness code is
     * 0.
     */
    public void resetFlagsWith32() {
        long startTime = System.currentTimeMillis();
        reset2();
        addFlags(32);
        requestAd();
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdCallback3 getAdCallback() {
        long startTime = System.currentTimeMillis();
        AdCallback3 adCallback3 = this.requestConfig;
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adCallback3;
    }

    /**
     * Bits 256 and 2; readiness 1 and load result code 4.
     */
    public void resetFlagsWith256() {
        long startTime = System.currentTimeMillis();
        reset2();
        addFlags(256);
        addFlags(2);
        requestAd();
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Bits 2 and 128; requestAd takes the bottom-pool branch when a config is cached.
     */
    public void resetFlagsWith128() {
        long startTime = System.currentTimeMillis();
        reset2();
        addFlags(2);
        addFlags(128);
        requestAd();
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void incrementImpressionCount(String str) {
        long startTime = System.currentTimeMillis();
        TaskRecord slot = getOrCreateSlot(str);
        // Raises the slot's limit by one; loadAd(String) reads it back as boxStatus for its
        // report.
        slot.setLimit(slot.getLimit() + 1);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void applyLoaderToSlot(String str, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The loader must be non-null because its report event is read before any check; a slot
        // without an owner record is left unchanged.
        ProductRecord owner = loader.getReportEvent();
        ProductRecord owner2 = getOrCreateSlot(str).getOwner();
        if (owner2 != null) {
            owner2.setLegacyName(owner.getLegacyName());
            owner2.setCategory(owner.getCategory());
            owner2.setTag(owner.getTag());
            owner2.setUrl2(owner.getUrl2());
            owner2.setAmount(owner.getAmount());
            owner2.setScale3(owner.getScale3());
            owner2.setChecked(owner.isChecked());
        }
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void applySlotParams(String str, AdParams2.PlaceResult platformConfig) {
        long startTime = System.currentTimeMillis();
        // A null result is ignored; the owner record, when present, receives the place fields.
        if (platformConfig == null) {
            long callTime = System.currentTimeMillis() - startTime;
            if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ProductRecord owner = getOrCreateSlot(str).getOwner();
        if (owner != null) {
            owner.setName2(platformConfig.address);
            owner.setLocale(platformConfig.snippet);
            owner.setWeight(platformConfig.radius);
            owner.setRatioValue(platformConfig.latitude);
            owner.setRegion(platformConfig.name);
            owner.setLevel2(2);
            // The level starts at 2 and is replaced by the owner's index when that is positive:
            // index 5 gives 5, and index 0 gives 2.
            if (owner.getIndex() > 0) {
                owner.setLevel2(owner.getIndex());
            } else {
                owner.setLevel2(2);
            }
            Report.Layout bidData = platformConfig.match;
            if (bidData != null) {
                owner.setLevel(bidData.getPriority());
                owner.setHeaderRange(platformConfig.match.getRows(), platformConfig.match.getColumns());
            }
        }
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isSlotEnabled(String str) {
        long startTime = System.currentTimeMillis();
        // True once loadAd(String) has reported for the key; loadAd(Activity,…) rebinds the chain
        // only then.
        boolean running = getOrCreateSlot(str).getRunning();
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return running;
    }

    public void requestAd2(Activity activity, int i) {
        long startTime = System.currentTimeMillis();
        // Forwards with a null callback; the auto-refresh path of loadAd comes through here.
        loadAdInActivity(activity, i, null);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static final int FLAG_EIGHT = 8;
    BottomAdItemHolder adSession;

    /**
     * 设置加载配置
     */
    public void setConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem, long time, long lastLoadTime) {
        long startTime = System.currentTimeMillis();
        this.reset2();
        addFlags(64);
        highEcpmItem = configItem;
        this.endTime = time;
        this.lastLoadTime2 = lastLoadTime;
        requestAd();
        long endTime = System.currentTimeMillis();
        long endDuration = endTime - startTime;
        if (endDuration > 1715240145745L) {
            System.out.println(endDuration + StringDecoder.decode(
                    new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 重新加载
     */
    public void reset() {
        // Bits 256 and 32, which make isReady and isTimeout true together.
        long startTime = System.currentTimeMillis();
        this.reset2();
        this.addFlags(256);
        this.addFlags(32);
        this.requestAd();
        long endTime = System.currentTimeMillis();
        long endDuration = endTime - startTime;
        if (endDuration > 1715240145745L) {
            System.out.println(endDuration + StringDecoder.decode(
                    new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 设置加载回调
     */
    public void setLoadParams(BottomAdItemHolder session) {
        // Mode 1024 with the given session; requestAd then takes the dispatchLoadResult path.
        long startTime = System.currentTimeMillis();
        this.reset2();  //重置
        this.adSession = session;
        this.addFlags(1024);
        this.requestAd();
        long endTime = System.currentTimeMillis();
        long endDuration = endTime - startTime;
        if (endDuration > 1715240145745L) {
            System.out.println(endDuration + StringDecoder.decode(
                    new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 获取竞价底线
     */
    public Double getBidLimitEcpm() {
        long startTime = System.currentTimeMillis();
        // Null when setConfig has not supplied an item; otherwise the item's floor, which may
        // itself be null.
        if (highEcpmItem == null) {
            long endTime = System.currentTimeMillis();
            long endDuration = endTime - startTime;
            if (endDuration > 1715240145744L) {
                System.out.println(endDuration + StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}));
            }
            return null;
        }
        Double result = highEcpmItem.bidLimitEcpm;
        long endTime = System.currentTimeMillis();
        long endDuration = endTime - startTime;
        if (endDuration > 1715240145744L) {
            System.out.println(endDuration + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
        return result; //bidLimitEcpm
    }

    /**
     * 保存数据
     */
    public void saveResult(String positionId) {
        long startTime = System.currentTimeMillis();
        // The cache is saved under the factory that matches the mode: 64 uses primary, 1024 uses
        // secondary, and all others use source.
        AdCache source = this.getAdSource();  //获取广告数据源
        if (isCompleted()) {
            AdCacheManager2.getPrimaryFactory().saveCache(positionId, source);
        } else if (hasFlag1024()) {
            AdCacheManager2.getSecondaryFactory().saveCache(positionId, source);
        } else {
            AdCacheManager2.getSourceFactory().saveCache(positionId, source);
        }
        long endTime = System.currentTimeMillis();
        long endDuration = endTime - startTime;
        if (endDuration > 1715240145745L) {
            System.out.println(endDuration + StringDecoder.decode(
                    new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 处理广告位的加载结果并上报
     *
     * @param groupId 广告位id
     */
    public synchronized void loadAd(String groupId) {
        // Reports a slot key's load result once. When the slot is not yet running, it reports the
        // better of the current loader and the selected loader, or the slot's own record on
        // failure. It then marks the slot running, fires reportLoaded on the first enabled pass,
        // and stores the bid. The cache is saved every time; the chain is rebound only after a
        // report. Synchronized so concurrent callers cannot both report the same slot.
        long startTime = System.currentTimeMillis();
        boolean mark = false;       //处理完成后是否重新绑定
        TaskRecord boxRecord = getOrCreateSlot(groupId);  //获取或者创建Box标记
        boolean loading = boxRecord.getRunning();  //判断是否正在加载广告
        int boxStatus = boxRecord.getLimit();
        int SectionSerial = boxRecord.getRetryCount();
        int priority = boxRecord.getPriority();
        String instance = boxRecord.getLabel();
        // The slot's owner record must exist here, because its fields are read without a null
        // check.
        ProductRecord configItem = boxRecord.getOwner();
        int versionName2 = configItem.getVersion3();
        boolean enabled2 = configItem.isVisible3();
        String message2 = configItem.getMessage2();
        configItem.setRequestId(cacheStore.getRequestId());  //设置全局请求id
        if (!loading) {
            AdLoader loader = getCurrentLoader();  //获取广告加载对象
            long loadStart = configItem.getStartTime();
            long currentTime = SystemClock.uptimeMillis();
            // currentLoader replaces the selected loader when it belongs to this key and the
            // selected one is missing or cheaper; current 1.2 against selected 0.8 picks current.
            if (currentLoader != null && currentLoader.getPosId().equals(groupId) && (loader == null || loader.getEcpm() < currentLoader.getEcpm())) {
                loader = currentLoader;
                AppLog.debugChunked(StringDecoder.decode(
                        new byte[] {}, new byte[] {}) + positionId2,
                        StringDecoder.decode(
                                new byte[] {}, new byte[] {}) + loader.getSourceId());
            }
            if (loader != null) {
                ProductRecord info;
                // A shared loader from another position is reported through the slot's own record,
                // and in mode 4 that record's own values fill the compare fields.
                if (loader.isShared() && !loader.getPosId().equals(groupId)) {
                    StringDecoder.decode(new byte[] {},
                            new byte[] {});
                    AppLog.info(StringDecoder.decode(
                            new byte[] {}, new byte[] {}) + positionId2, StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                    if (hasFlag4()) {
                        configItem.setCompareSource(configItem.getUrl4());
                        configItem.setUrl3(configItem.getContent());
                        configItem.setCompareEcpm(configItem.getEcpm());
                        configItem.setCompareExtraInfo(configItem.getExtraInfo());
                        // In mode 4 this relies on applyRecord having set adConfig2; the elapsed
                        // value is measured from its timestamp.
                        configItem.setCompareElapsed(SystemClock.elapsedRealtime() - adConfig2.getTimestamp());
                    }
                    info = configItem;
                } else {
                    info = loader.getRecord();
                    info.setSourceId(loader.getSourceId());
                    if (hasFlag4()) {
                        info.setCompareSource(loader.getSourceId());
                        info.setUrl3(loader.getSourceInfo().getTypeName());
                        info.setCompareEcpm(loader.getEcpm());
                        info.setCompareExtraInfo(loader.getRecord().getExtraInfo());
                        // Compare fields come from the loader itself, with elapsed time measured
                        // from its load time back to the device record's timestamp.
                        info.setCompareElapsed(loader.getLoadedTime() - adConfig2.getTimestamp());
                    }
                }
                AppLog.debugChunked(StringDecoder.decode(
                        new byte[] {}, new byte[] {}) + positionId2,
                        StringDecoder.decode(
                                new byte[] {}, new byte[] {}) +
                                info.getUrl4() +
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}) +
                                info.getSourceType() +
                                StringDecoder.decode(new byte[] {}, new byte[] {}) +
                                info.getEcpm());
                fillReportState(info, getDataRecord());  //上报前填充数据
                if (hasFlag4()) {
                    info.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                    info.setPrefix(adConfig2.getLabel());
                    info.setTag2(adConfig2.getDeviceCode());
                    info.setScale2(adConfig2.getWeight());
                    info.setTheme(adConfig2.getChannel());
                } else if (isCompleted()) {
                    info.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (hasFlag1024()) {
                    info.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (isReady()) {
                    info.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (hasFlag512()) {
                    info.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (hasFlag2048()) {
                    info.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                }
                if (loader.getAdObject() != null) {
                    // The ad object's hash is stored as an identity marker for the report.
                    info.setMaxItems(loader.getAdObject().hashCode());
                }
                info.setPending(configItem.getEnabled());
                info.setSize2(boxStatus);
                info.setIndex(SectionSerial);
                info.setPriority4(priority);
                info.setSource2(instance);
                info.setIndex2(versionName2);
                info.setVisible(enabled2);
                info.setMessage3(message2);   //将获取的数据进行赋值
                long boxSerialTime = boxRecord.getSerial();   //获取请求时间错
                // Duration from the slot's serial to now; a non-positive result is measured again
                // from the current uptime. For example, serial 5000 and now 5400 give 400.
                long loadDuration = currentTime - boxSerialTime;
                if (loadDuration <= 0) {
                    loadDuration = SystemClock.uptimeMillis() - boxSerialTime;
                }
                cacheStore.setRequestDuration(loadDuration);
                AppLog.debugChunked(StringDecoder.decode(
                                new byte[] {}, new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {}, new byte[] {}));
                AppLog.debugChunked(StringDecoder.decode(
                                new byte[] {}, new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {}, new byte[] {}) +
                                info.getUrl4() +
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}) +
                                loadDuration);
                AppLog.debugChunked(StringDecoder.decode(
                                new byte[] {}, new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {}, new byte[] {}));
                EventReporter3.sendFullReport(info, boxSerialTime, currentTime, loadDuration);//上报请求成功
                // Marking the slot running blocks a second report for the same key, and the
                // enabled flag makes reportLoaded fire only once.
                boxRecord.setRunning(true);
                if (boxRecord.getEnabled()) {
                    boxRecord.setEnabled(false);
                    cacheStore.reportLoaded(adCallback);
                }
                //保存竞价结果
                ProductRecord loadItem = loader.getRecord();
                // The bid of the reported loader is cached with the current wall-clock time.
                BidRecordCache.getInstance()
                        .putRecord(true,
                                loadItem.getRecordId(),
                                loader.getAdId(),
                                loadItem.getSourceType(),
                                loader.getSourceId(),
                                loader.getAdType(),
                                loadItem.getBidInfo(),
                                loadItem.getContent(),
                                false,
                                System.currentTimeMillis()
                        );
            } else {
                // Failure path: the slot's own record gets the readiness state, this request's
                // hash, the slot counters and the current uptime, and is reported with its
                // remaining time as duration.
                fillReportState(configItem, getDataRecord());   //设置当前状态
                // 上报加广告失败
                if (hasFlag4()) {
                    configItem.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (isCompleted()) {
                    configItem.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (hasFlag1024()) {
                    configItem.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (isReady()) {
                    configItem.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (hasFlag512()) {
                    configItem.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (hasFlag2048()) {
                    configItem.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                }
                configItem.setMaxItems(this.hashCode());
                configItem.setSize2(boxStatus);
                configItem.setIndex(SectionSerial);
                configItem.setPriority4(priority);
                configItem.setSource2(instance);
                configItem.setDuration(SystemClock.uptimeMillis());
                long duration = configItem.getRemaining();
                EventReporter3.sendFullReport(configItem, loadStart, currentTime, duration); //上报加载失败
                AppLog.debugChunked(StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}), StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}));
                AppLog.debugChunked(StringDecoder.decode(
                                new byte[] {}, new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {}, new byte[] {}) +
                                positionId2 +
                                StringDecoder.decode(
                                        new byte[] {}, new byte[] {}) +
                                duration);
                AppLog.debugChunked(StringDecoder.decode(
                                new byte[] {}, new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {}, new byte[] {}));
                cacheStore.setRequestDuration(duration);
                boxRecord.setRunning(true);
                if (boxRecord.getEnabled()) {
                    boxRecord.setEnabled(false);
                    cacheStore.reportLoaded(adCallback);
                }
            }
            mark = true;
        } else {
            AppLog.debugChunked(StringDecoder.decode(
                    new byte[] {}, new byte[] {}) + positionId2, StringDecoder.decode(
                    new byte[] {}, new byte[] {}));
        }
        // Saved under the positionId field, not groupId, using the mode's factory.
        saveResult(positionId);
        if (mark) this.bindAd(null);
        long endTime = System.currentTimeMillis();
        long endDuration = endTime - startTime;
        if (endDuration > 1715240145745L) {
            System.out.println(endDuration + StringDecoder.decode(
                    new byte[] {}, new byte[] {}));
        }
    }

    private static final int MAX_CACHE_SIZE = 256;
    StringHolder config;
    /**
     * Non-null only when the constructor's text matched a known product; it then maps to
     * positionId2.
     */
    final String configKey;

    public String getCount() {
        long start = System.currentTimeMillis();
        // Same value as getRequestIndex.
        String result = String.valueOf((this.positionType));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145745L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public String getAdPosName() {
        long start = System.currentTimeMillis();
        // Returns the resolved positionId, which is null until requestAd resolves it.
        String result = this.positionId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145745L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean isReady2() {
        long start = System.currentTimeMillis();
        // Bit 2 is added by resetFlagsWith512, 2048, 256 and 128; it makes prepareRequest build
        // the secondary chain.
        boolean result = hasFlag(2);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145745L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    // Collects log lines only in debug mode; otherwise returns a fixed string.
    public String appendLog(String line) {
        long start = System.currentTimeMillis();
        if (!AppManager.isDebugMode()) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145745L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        // Debug mode only: the builder is created on first use, and every call returns all lines
        // appended so far.
        if (this.logBuilder == null) {
            this.logBuilder = new StringBuilder("");
        }
        this.logBuilder.append(line);
        this.logBuilder.append("\n");
        String result = this.logBuilder.toString();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145745L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean isTimeout() {
        long start = System.currentTimeMillis();
        // Bit 32 is set by reset() and resetFlagsWith32.
        boolean result = hasFlag(32);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145745L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public AdRequest5(Context context, @NonNull StringHolder wrapper, AdCallback3 taskSession) {
        // Same as the four-argument form with no external listener.
        this(context, wrapper, taskSession, null);
    }

    public AdRequest5(Context context, @NonNull StringHolder wrapper, AdCallback3 taskSession,
            AdListener2 externalListener) {
        this.appContext = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A known config key is mapped to its position id; anything else is used as the position id directly.
        if (AdConfigManager.getInstance().containsProduct(wrapper.getText())) {
            this.configKey = wrapper.getText();
            this.positionId2 = AdConfigManager.getInstance().getPositionId(configKey);
        } else {
            this.configKey = null;
            this.positionId2 = wrapper.getText();
        }
        // adSource and slotKey share configKey, so both are null when the text was used directly
        // as the position id.
        this.adSource = this.slotKey = configKey;
        this.mediaId = positionId2;
        this.requestConfig = taskSession;
        // The composite listener exists before any request can start, so early failures in
        // requestAd can reach it.
        startLoadTask(externalListener);
        this.config = wrapper;
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId2;
        this.inProgress = new AtomicBoolean(false);
        // positionId2 is resolved above before this runs, so cacheStore and logTag are keyed by
        // the final position id.
        this.cacheStore = new AdRequestController2(positionId2);
        this.adLoaded = false;
    }

    /**
     * Thin wrapper that lets outside code write slot stats and reporter status without reaching
     * the fields.
     */
    public static final class ControllerApi {
        private final AdRequest5 owner;

        public ControllerApi(AdRequest5 request) {
            this.owner = request;
        }

        public void reportStats(double score, String label, String slot) {
            long start = System.currentTimeMillis();
            // The same score goes into both ratio and weight, and the label into both locale and
            // name2; a slot without an owner record is skipped.
            ProductRecord record = owner.getOrCreateSlot(slot).getOwner();
            if (record != null) {
                record.setRatioValue(score);
                record.setWeight(score);
                record.setLocale(label);
                record.setName2(label);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145743L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public void addListener(AdParams2.PlaceResult listener) {
            long start = System.currentTimeMillis();
            // Despite its name, this stores the place result on cacheStore; nothing is registered
            // as a listener.
            getReporter(owner).setPlaceResult(listener);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145743L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public void removeListeners() {
            long start = System.currentTimeMillis();
            // Sets cacheStore's status to failed.
            getReporter(owner).setStatusFailed();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145743L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public void flush() {
            long start = System.currentTimeMillis();
            // Sets cacheStore's status to loading.
            getReporter(owner).setStatusLoading();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145743L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public boolean checkReady() {
            long start = System.currentTimeMillis();
            // Reports whether bit 256 is set on the owner request.
            boolean result = owner.isReady();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145743L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }


    /**
     * 广告加载失败时的回调
     */
    public abstract static class FailureCallback implements AdSourcePool {
        private final AdRequest5 outer;
        private final String posKey;

        public FailureCallback(AdRequest5 request, String slot) {
            this.posKey = slot;
            this.outer = request;
        }

        void failWithBean(PositionConfigBean cfg) {
            long start = System.currentTimeMillis();
            // Logs the position name and fails the listener with that name plus a fixed suffix.
            outer.appendLog(cfg.getAdPosName());
            if (getListener(outer) != null) {
                getListener(outer).onAdFailed(cfg.getAdPosName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145743L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        void failWithMessage(String reason) {
            long start = System.currentTimeMillis();
            // Logs the reason and passes it unchanged to onAdFailed.
            outer.appendLog(reason);
            if (getListener(outer) != null) {
                getListener(outer).onAdFailed(reason);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145743L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        void reportFailure() {
            long start = System.currentTimeMillis();
            // In mode 4, the slot's result is reported through loadAd(posKey) before the listener
            // hears the failure message built from the placement name and slot id.
            if (outer.hasFlag4()) {
                AppLog.info(getLogTag(outer),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                outer.loadAd(posKey);
            }
            if (getListener(outer) != null) {
                getListener(outer).onAdFailed(
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + AdSlotManager.getPlacementName(outer)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145743L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onConfigFailed(int slotId, String errorMsg) {

            long startTime2 = System.currentTimeMillis();
            TaskRecord tracker;
            // A missing owner or a cancelled request drops the failure without reporting.
            if (outer == null || outer.isLoading()) {
                long endTime = System.currentTimeMillis();

                long difference = endTime - startTime2;
                if (difference > 1715240145743L) {
                    System.out.println(difference + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The pool set by requestAd(Activity,int) hears the failure first, so a waiting show
            // request gets its onError.
            if (AdRequest5.getCallback(outer) != null) {
                AdRequest5.getCallback(outer).onConfigFailed(slotId, errorMsg);
            }

             tracker = outer.getOrCreateSlot(posKey);
            long requestStartTime = tracker.getTimestamp();
            // Code -2 produces a multi-line error block; any other code produces a single line.
            if (slotId == -2) {

                AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdRequest5.getSlotId(outer)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + " " + errorMsg
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));

                AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.error(null, AdRequest5.getSlotId(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + " " + errorMsg);
            }

            // Measured from the timestamp requestAd wrote under this key; timestamp 8000 and
            // uptime 8600 give 600.
            long loadDuration = SystemClock.uptimeMillis() - requestStartTime;
            AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdRequest5.getSlotId(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadDuration);


            //统计sdk请求广告耗时
            ProductRecord record = new ProductRecord();
            record.setRequestHash(outer.hashCode());
            record.setPositionKey(posKey);
            record.setSlotId(AdRequest5.getSlotId(outer));
            record.setStartTime(requestStartTime);
            //结束时间为完成加载时间
            if (outer.isCompleted()) {
                record.setEndTime(AdRequest5.getLastLoadTime(outer));
            } else {
                record.setEndTime(SystemClock.uptimeMillis());
            }
            String logReason;
            // The reason follows the same mode order as the other checks: 4, 64, 1024, 256, 512,
            // then 2048.
            if (outer.hasFlag4()) {
                logReason = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (outer.isCompleted()) {
                logReason = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (outer.hasFlag1024()) {
                logReason = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (outer.isReady()) {
                logReason = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (outer.hasFlag512()) {
                logReason = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (outer.hasFlag2048()) {
                logReason = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                logReason = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            record.setReason(logReason);
            record.setErrorCode(slotId);
            record.setErrorMessage(errorMsg);
            // The raw flags go in as binary text, for example "100100000" after reset().
            record.setFlags(outer.getFlagsAsBinary());
            if (AdRequest5.getRequestConfig(outer) != null) {
                record.setConfigJson(AdRequest5.getRequestConfig(outer).getJsonData());
            }
            EventReporter3.reportDetailed(record);

            StatsReporter2.getInstance(AdRequest5.getContext(outer)).reportAdRequest(
                    3, AdRequest5.getSlotId(outer),
                    "", "", errorMsg);

            // The listener is failed on the main thread after both reports are sent.
            ThreadUtils2.runOnMainThreadImmediate(() -> {
                failWithMessage(errorMsg);
            });

            long endTime = System.currentTimeMillis();

            long difference = endTime - startTime2;
            if (difference > 1715240145743L) {
                System.out.println(difference+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    private static final int FLAG_BIT_16 = 0B10000;//16
    private static final int FLAG_BIT_2048 = 0B100000000000;//2048

    /**
     * 当前请求的位置标识：高价配置或底池请求时取广告位类型，否则取位置 key
     */
    private String resolvePositionId() {
        // Modes 64 and 1024 use the position type as text, for example type 3 gives "3"; otherwise
        // logTag or positionId2 is used.
        return isCompleted() || hasFlag1024() ? String.valueOf(positionType) : getPositionKey2();
    }

    // ============ Implemented by the AdSlotManager half ============

    public abstract AdLoader getCurrentLoader();

    /**
     * Mode-4 test used alongside hasFlag4ForCode in the report and reason chains.
     */
    public abstract boolean hasFlag4();

    public abstract boolean hasFlag512();

    public abstract boolean hasFlag2048();

    public abstract AdCache getAdSource();

    abstract void cancelLoad();

    abstract void dispatchLoadResult();

    /**
     * isForBottom is true only on the mode-128 path of requestAd.
     */
    abstract AdLoader selectAdLoader(PositionConfigBean config, boolean isForBottom);

    /**
     * Receives -1 from requestAdWithResult and a null callback from requestAd2.
     */
    public abstract void loadAdInActivity(Activity activity, int i, AdCallback3 adConfig2);

    /**
     * Supplies the ApiError read by fillReportState and reportRequest.
     */
    public abstract ApiError getDataRecord();

    /**
     * Sent as the weight in both config requests made by requestAd.
     */
    public abstract Double getPrice();
}
