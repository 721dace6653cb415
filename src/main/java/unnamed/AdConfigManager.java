/*
 * Keeps the ad strategy settings and the mapping from product ids to ad position ids for one
 * process-wide instance, which getInstance hands out through InstanceHolder. refreshConfig either
 * applies the config persisted in AdPositionCache, if it is less than 30 minutes old, or calls
 * fetchConfigRemote; both paths end in applyConfigData, which copies fields into instance state,
 * reloads ad source configs, fills adSourceMap and posts a SessionValidator event. A separate
 * request path, fetchRemoteConfig, lets only one request run at a time through the loading flag
 * and records its outcome in lastCheckTime. Product ids map to positions through productPositions,
 * filled from the cache or an asset file, and overrideMap, filled by a server fetch and preferred
 * once non-empty; cacheLock guards both. Every method also times its own body and prints the
 * duration only when it exceeds a fixed threshold.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

public class AdConfigManager {
    private static final long FIVE_MINUTES_MS = 300000L;
    /**
     * Guards productPositions and overrideMap: the asset loader and the product fetch callback
     * take the write lock, while containsProduct and getPositionId take the read lock.
     * getCacheLock exposes it so outside code can lock around the live maps.
     */
    private final java.util.concurrent.locks.ReadWriteLock cacheLock = new java.util.concurrent.locks.ReentrantReadWriteLock();
    /**
     * Product-to-position mapping from the server fetch. It only grows, because entries are added
     * and never removed. Once it is non-empty, both lookups use it instead of productPositions.
     */
    private final Map<String, String> overrideMap = new HashMap<>();
    /**
     * Mapping from the persisted stats map or the bundled asset file. It is cleared when a server
     * mapping arrives.
     */
    private final Map<String, String> productPositions = new HashMap<>();
    /**
     * Per-ad-type settings keyed by adType. Each applied config overwrites entries by key but
     * never removes any, so types from an earlier config stay until replaced.
     */
    private final Map<Integer, AdStrategyConfig2.PositionAdTypeConfig> adSourceMap = new HashMap<>();
    /**
     * Positions read by isInWhiteList; only replaced when a config with adReqFreqConfig is
     * applied.
     */
    private List<String> allowList;
    /**
     * Positions that shouldLoadPosition always accepts without sampling; set to an empty list when
     * a null config is applied.
     */
    public List<String> missPositions;
    /**
     * Parsed from the config's wiPrice; getRatio substitutes 1 while it is null.
     */
    private BigDecimal ratio;
    /**
     * Parsed from the config's faPrice; getBaseRatio substitutes 1 while it is null.
     */
    private BigDecimal baseRatio;
    private boolean enabled;
    /**
     * projectId of the last applied config; null until a config has been applied.
     */
    private String configToken;
    /**
     * -1 means no config has been applied yet, and shouldLoadPosition then skips its staleness
     * check. 0 is set after a failed remote fetch. Any other value is the elapsedRealtime of the
     * last successful fetch or cached apply.
     */
    private long lastFetchTime = -1L;
    /**
     * -1 initially, so fetchIfExpired does nothing. 0 after a failed fetchRemoteConfig, which
     * makes fetchIfExpired retry. Otherwise it holds the elapsedRealtime of the last success or
     * deliberate skip.
     */
    private long lastCheckTime = -1L;
    /**
     * Threshold compared against a random value from 0 to 98 in shouldLoadPosition; the default of
     * 100 lets every draw pass.
     */
    public int sampleRate = 100;
    /**
     * Taken from bidCacheLimit; getRetryCount falls back to 3 whenever it is below 1.
     */
    public int retryCount = 3;
    /**
     * Set only by forceEnable and never cleared here; while true, isForceEnabled returns true
     * without reading the config.
     */
    private boolean manualOverride;
    /**
     * Read lazily from the ad source config; getBidType returns 1 while it stays null.
     */
    private Integer bidType;
    /**
     * Set by init when the product fetch must wait; runPendingRefresh consumes it once.
     */
    private boolean pendingRefresh = false;
    private static final long TWELVE_HOURS_MS = 43200000L;
    /**
     * Static set of keys that have already triggered a fetch in addBlockedKey. It lives for the
     * whole process, so each key can cause at most one fetch.
     */
    private static final Set<String> blockedKeys = new HashSet();
    /**
     * True while a fetchRemoteConfig request is in flight; onFetchSuccess and onFetchError reset
     * it to false.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * Reads the persisted config on every call rather than instance state, so it reflects the last
     * saved config even before applyConfigData has run. It returns shareStatus, or false when the
     * config or its adReqFreqConfig is missing.
     */
    public static boolean isAdEnabled() {
        long startTime = System.currentTimeMillis();
        try {
            AdStrategyConfig2 config = AdPositionCache.loadAdConfig();
            if (config != null && config.adReqFreqConfig != null) {
                return config.adReqFreqConfig.shareStatus;
            } else {
                return false;
            }
        } finally {
            // Wall-clock duration of the call, printed only when it exceeds the constant on the
            // next line; the same block ends nearly every method here.
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Copies a strategy config into instance state. A null config resets only missPositions and
     * sampleRate and keeps every other field as it was. The event at the end is posted in both
     * cases.
     */
    private void applyConfigData(AdStrategyConfig2 config) {
        long startTime = System.currentTimeMillis();
        try {
            if (config != null) {
                this.missPositions = config.uploadMissPositions;
                // A null uploadRate falls back to 100, which makes shouldLoadPosition accept every
                // position.
                this.sampleRate = config.uploadRate != null ? config.uploadRate : 100;
                // Without adReqFreqConfig, allowList and enabled keep their values from the
                // previous config.
                if (config.adReqFreqConfig != null) {
                    this.allowList = config.adReqFreqConfig.unusedSharePoolPositionList;
                    this.enabled = config.adReqFreqConfig.clientBid;
                }

                // new BigDecimal throws on a null or malformed string. The catch keeps the old
                // values, but if wiPrice parses and faPrice does not, ratio is updated while
                // baseRatio stays old.
                try {
                    this.ratio = new BigDecimal(config.wiPrice);
                    this.baseRatio = new BigDecimal(config.faPrice);
                } catch (Exception ignored) {
                }

                String sourceConfig = config.appSourceConfig;
                this.configToken = config.projectId;
                // Only a non-empty source JSON triggers this sequence, which runs in a fixed
                // order: persist the JSON, clear the source config cache, reload platform configs,
                // then re-read bidType.
                if (!TextUtils.isEmpty(sourceConfig)) {
                    AdPositionCache.saveAdSourceJson(sourceConfig);
                    AdSourceConfigCache.clear();

                    try {
                        // A failure in the reload also skips refreshBidType, leaving the previous
                        // bidType in place.
                        AdPlatformManager.requireInstance().loadConfigs();
                        this.refreshBidType();
                    } catch (Exception ignored) {
                    }
                }

                if (config.positionAdTypeConfigs != null && !config.positionAdTypeConfigs.isEmpty()) {
                    // Duplicate adType entries overwrite each other, so the last one in the list
                    // wins.
                    for (AdStrategyConfig2.PositionAdTypeConfig adTypeConfig : config.positionAdTypeConfigs) {
                        this.adSourceMap.put(adTypeConfig.adType, adTypeConfig);
                    }
                }

                AdLoadCache.updateConfig(config);
                // bidCacheLimit is copied as is, even 0 or negative; getRetryCount turns such
                // values into 3.
                this.retryCount = config.bidCacheLimit;
            } else {
                this.missPositions = new ArrayList<>();
                this.sampleRate = 100;
            }

            // Posted for a null config as well, so subscribers learn that an apply happened either
            // way.
            EventBus.getDefault().post(new SessionValidator(config));
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Runs on a background thread from loadProductMapping. It reads the bundled JSON array of
     * product/position pairs. If reading or parsing fails, the map is left untouched, and the
     * parse error is only printed.
     */
    private void loadProductsFromAssets() {
        long startTime = System.currentTimeMillis();
        String jsonString = ResourceUtils.readAssets2String(TimingDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonString != null) {
            List<AdProdID2PosAdIDBean> productBeans = null;

            try {
                productBeans = JSON.parseArray(jsonString, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (productBeans != null) {
                try {
                    // The write lock is needed because lookups on other threads read the same map
                    // while this background load runs.
                    this.cacheLock.writeLock().lock();

                    for (int i = 0; i < productBeans.size(); ++i) {
                        AdProdID2PosAdIDBean bean = productBeans.get(i);
                        // A product id that appears twice keeps the later position id.
                        this.productPositions.put(bean.productID, bean.positionId);
                    }
                } finally {
                    this.cacheLock.writeLock().unlock();
                }
            }
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145718L) {
            System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Prefers the persisted stats map, which a successful fetchProductPositions wrote earlier.
     * Only when that map is null or empty does it schedule the asset load, so the method returns
     * before the asset data is in place.
     */
    private void loadProductMapping() {
        long startTime = System.currentTimeMillis();

        try {
            Map<String, String> cachedMapping = AdPositionCache.loadStatsMap();
            if (cachedMapping != null && !cachedMapping.isEmpty()) {
                this.productPositions.putAll(cachedMapping);
            } else {
                // No cached mapping yet: fall back to the bundled asset file
                TaskExecutor.runAsync(() -> {
                    this.loadProductsFromAssets();
                });
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Returns shareEcpm from the persisted config, or null when the config or adReqFreqConfig is
     * missing, so callers must handle null.
     */
    public static Double getCoefficient() {
        long startTime = System.currentTimeMillis();

        try {
            AdStrategyConfig2 config = AdPositionCache.loadAdConfig();
            return config != null && config.adReqFreqConfig != null ? config.adReqFreqConfig.shareEcpm : null;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Overwrites bidType only when the source config lookup finds an entry, so a missing entry
     * keeps any earlier value.
     */
    private void refreshBidType() {
        long startTime = System.currentTimeMillis();

        try {
            AdSourceIDConfig sourceConfig = AdSourceConfigCache.getInstance()
                    .getConfig(TimingDecoder.decode(new byte[]{}, new byte[]{}));
            if (sourceConfig != null) {
                this.bidType = sourceConfig.bidType;
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Callback for a successful fetchRemoteConfig. It clears loading so the next request can
     * start, persists the result, and stamps lastCheckTime so fetchIfExpired waits another 12
     * hours.
     */
    private void onFetchSuccess(Report result) {
        long startTime = System.currentTimeMillis();

        try {
            if (AppLog.isEnabled()) {
                AppLog.debugChunked(TimingDecoder.decode(new byte[]{}, new byte[]{}),
                        TimingDecoder.decode(new byte[]{}, new byte[]{}) + AutoStrategyParser.serialize(result));
            }

            this.loading.set(false);
            AdPositionCache.saveRecord(result);
            this.lastCheckTime = SystemClock.elapsedRealtime();
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Callback for a failed fetchRemoteConfig. Setting lastCheckTime to 0 makes the next
     * fetchIfExpired call retry at once instead of waiting 12 hours.
     */
    private void onFetchError(VolleyError error) {
        long startTime = System.currentTimeMillis();

        try {
            AppLog.warn(TimingDecoder.decode(new byte[]{}, new byte[]{}),
                    TimingDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            this.loading.set(false);
            this.lastCheckTime = 0L;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Starts fetchRemoteConfig after a failure (0) or when the last check is more than 12 hours
     * old; the initial -1 never triggers it. For example, with a check at elapsedRealtime
     * 1,000,000 ms, a refetch happens once elapsedRealtime passes 44,200,000 ms.
     */
    private void fetchIfExpired() {
        long startTime = System.currentTimeMillis();

        try {
            if (this.lastCheckTime == 0L ||
                    this.lastCheckTime > 0L &&
                            SystemClock.elapsedRealtime() - this.lastCheckTime > TWELVE_HOURS_MS) {
                AppLog.info(TimingDecoder.decode(new byte[]{}, new byte[]{}),
                        TimingDecoder.decode(new byte[]{}, new byte[]{}));
                this.fetchRemoteConfig();
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Requests the server product mapping and reports the outcome through a ProductRecord. The
     * deadline field holds uptime at request start and the duration field holds uptime at the
     * response, both absolute values. index3 is 0 on success and -1 on error.
     */
    private void fetchProductPositions() {
        long startTime = System.currentTimeMillis();

        try {
            ProductRecord record = new ProductRecord();
            record.setDeadline(SystemClock.uptimeMillis());
            AdPositionConfigManager.getInstance(AppManager.getApplication()).fetchProdPosMapping(new BiddingCallback() {
                public void handleProducts(List<AdProdID2PosAdIDBean> products) {
                    long startTime = System.currentTimeMillis();

                    try {
                        // An empty list returns before any report, so both maps stay as they were.
                        if (products.isEmpty()) {
                            return;
                        }

                        record.setDuration(SystemClock.uptimeMillis());
                        record.setIndex3(0);
                        EventReporter3.reportDetailed(record);

                        try {
                            // Taken on the callback's thread, so lookups wait while overrideMap is
                            // filled and productPositions is cleared.
                            AdConfigManager.this.cacheLock.writeLock().lock();

                            for (int i = 0; i < products.size(); ++i) {
                                AdProdID2PosAdIDBean bean = products.get(i);
                                // Entries are added to the existing override map, not swapped in,
                                // so products from earlier fetches remain.
                                AdConfigManager.this.overrideMap.put(bean.productID, bean.positionId);
                            }

                            if (!AdConfigManager.this.overrideMap.isEmpty()) {
                                // Lookups already prefer overrideMap once it is non-empty.
                                // Clearing the older map and persisting the new one means the next
                                // init loads this mapping through loadProductMapping.
                                AdConfigManager.this.productPositions.clear();
                                AdPositionCache.saveStatsMap(AdConfigManager.this.overrideMap);
                            }
                        } finally {
                            AdConfigManager.this.cacheLock.writeLock().unlock();
                        }
                    } finally {
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1715240145718L) {
                            System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                }

                @Override
                public void onSuccess(Object products) {
                    long startTime = System.currentTimeMillis();

                    try {
                        // Unchecked cast: the callback's generic payload is assumed to be the
                        // product list.
                        this.handleProducts((List<AdProdID2PosAdIDBean>) products);
                    } finally {
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1715240145718L) {
                            System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                }

                @Override
                public void onError(String error) {
                    long startTime = System.currentTimeMillis();

                    try {
                        // Failure is recorded with index3 -1 and the response time, and neither
                        // map changes.
                        record.setIndex3(-1);
                        record.setDuration(SystemClock.uptimeMillis());
                        EventReporter3.reportDetailed(record);
                    } finally {
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1715240145718L) {
                            System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                }
            });
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Delegates to InstanceHolder, so the instance is created on first use.
     */
    public static AdConfigManager getInstance() {
        long startTime = System.currentTimeMillis();

        AdConfigManager instance;
        try {
            instance = AdConfigManager.InstanceHolder.getInstance();
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return instance;
    }

    /**
     * Returns the config stored for adType by the last applied configs; other types go through the
     * default path below.
     */
    public AdStrategyConfig2.PositionAdTypeConfig getAdSource(int adType) {
        long startTime = System.currentTimeMillis();

        AdStrategyConfig2.PositionAdTypeConfig adTypeConfig;
        try {
            if (this.adSourceMap.containsKey(adType)) {
                adTypeConfig = this.adSourceMap.get(adType);
                return adTypeConfig;
            }

            adTypeConfig = ((AdStrategyConfig2.PositionAdTypeConfig) null).createDefault();
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return adTypeConfig;
    }

    /**
     * Returns false for an empty adType or when no allow list has been applied. Otherwise it
     * returns list membership and logs the outcome.
     */
    public boolean isInWhiteList(String adType) {
        long startTime = System.currentTimeMillis();

        try {
            if (TextUtils.isEmpty(adType)) {
                return false;
            } else if (this.allowList != null && this.allowList.size() > 0) {
                boolean result = this.allowList.contains(adType);
                String desc = TimingDecoder.decode(new byte[]{}, new byte[]{}) + adType
                        + TimingDecoder.decode(new byte[]{}, new byte[]{}) + result;
                AppLog.debugChunked(TimingDecoder.decode(new byte[]{}, new byte[]{}), desc);
                return result;
            } else {
                return false;
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Hands out the live map, not a copy; callers should hold the lock from getCacheLock while
     * using it.
     */
    public static Map getOverrideMap(AdConfigManager adConfigManager) {
        long startTime = System.currentTimeMillis();

        Map map;
        try {
            map = adConfigManager.overrideMap;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145719L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return map;
    }

    /**
     * Static entry point used by the fetch callbacks to run applyConfigData on the given instance.
     */
    public static void applyConfig(AdConfigManager adConfigManager, AdStrategyConfig2 config) {
        long startTime = System.currentTimeMillis();

        try {
            adConfigManager.applyConfigData(config);
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * The default of 1 is stored in the field, so it persists until a later applyConfigData parses
     * a new wiPrice.
     */
    public BigDecimal getRatio() {
        long startTime = System.currentTimeMillis();

        BigDecimal result;
        try {
            if (this.ratio == null) {
                this.ratio = BigDecimal.valueOf(1L);
            }

            result = this.ratio;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return result;
    }

    /**
     * Returns clientBid from the last config that had adReqFreqConfig; false before that.
     */
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();

        boolean result;
        try {
            result = this.enabled;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return result;
    }

    /**
     * Returns ksMediaId from the persisted config, or an empty string when there is no config; the
     * field itself may still be null.
     */
    public String getExtraTag() {
        long startTime = System.currentTimeMillis();

        String result;
        try {
            AdStrategyConfig2 config = AdPositionCache.loadAdConfig();
            result = config != null ? config.ksMediaId : "";
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return result;
    }

    /**
     * Static entry point used by runPendingRefresh's Runnable to reach the private fetch.
     */
    public static void fetchProductPositionsFor(AdConfigManager adConfigManager) {
        long startTime = System.currentTimeMillis();

        try {
            adConfigManager.fetchProductPositions();
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Live map, same rules as getOverrideMap.
     */
    public static Map getProductPositions(AdConfigManager adConfigManager) {
        long startTime = System.currentTimeMillis();

        Map map;
        try {
            map = adConfigManager.productPositions;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145719L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return map;
    }

    /**
     * Exposes the lock guarding both product maps so static map accessors can be used
     * consistently.
     */
    public static ReadWriteLock getCacheLock(AdConfigManager adConfigManager) {
        long startTime = System.currentTimeMillis();

        ReadWriteLock lock;
        try {
            lock = adConfigManager.cacheLock;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145719L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return lock;
    }

    /**
     * Fetches the strategy config. On success it applies the config, persists it, stamps
     * lastFetchTime and forwards the frequency settings. On error it re-applies the persisted
     * config, which may be null and then takes the reset branch, and sets lastFetchTime to 0.
     */
    public void fetchConfigRemote() {
        long startTime = System.currentTimeMillis();

        try {
            ApiClient3.getInstance(AppManager.getApplication()).fetchRaw(new BiddingCallback() {
                public void onConfigLoaded(AdStrategyConfig2 config) {
                    long startTime = System.currentTimeMillis();

                    try {
                        // The config is applied before it is persisted and before lastFetchTime is
                        // stamped.
                        AdConfigManager.applyConfig(AdConfigManager.this, config);
                        AdPositionCache.saveAdConfig(config);
                        AdConfigManager.this.lastFetchTime = SystemClock.elapsedRealtime();
                        AdStrategyConfig2.AdReqFreqConfig adReqFreqConfig = config.adReqFreqConfig;
                        if (adReqFreqConfig != null) {
                            // Passes the frequency-control values on only when the config carries
                            // them.
                            StrategyDelegate.reportIds(adReqFreqConfig.freqTime, adReqFreqConfig.freqAdIdCeil, adReqFreqConfig.fillSkipRate, adReqFreqConfig.fillAudience);
                        }
                    } finally {
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1715240145717L) {
                            System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                }

                @Override
                public void onError(String error) {
                    long startTime = System.currentTimeMillis();

                    try {
                        AdStrategyConfig2 cached = AdPositionCache.loadAdConfig();
                        AdConfigManager.applyConfig(AdConfigManager.this, cached);
                        // With 0, shouldLoadPosition refetches as soon as elapsedRealtime exceeds
                        // 12 hours, which happens at once on a device that has been up longer than
                        // that.
                        AdConfigManager.this.lastFetchTime = 0L;
                    } finally {
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1715240145717L) {
                            System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                }

                @Override
                public void onSuccess(Object config) {
                    long startTime = System.currentTimeMillis();

                    try {
                        this.onConfigLoaded((AdStrategyConfig2) config);
                    } finally {
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1715240145717L) {
                            System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                }
            });
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /** Position to be skipped: one the strategy lists among its closed positions (closePositionList). */
    public boolean isPositionClosed(String positionId) {
        AdStrategyConfig2 config = AdPositionCache.loadAdConfig();
        return config != null && config.closePositionList != null && config.closePositionList.contains(positionId);
    }

    /** A layer found no price tier for its source: reported for the positions that upload their misses (or are sampled). */
    public void onPriceMissing(String positionId) {
        // shouldLoadPosition may also start config refreshes as a side effect, so reporting a miss
        // can trigger network requests.
        if (shouldLoadPosition(positionId)) {
            EventReporter3.sendStringPair(EventReporter3.logTag, positionId);
        }
    }

    /**
     * Decides whether a position's event is reported. First it triggers refreshes of stale
     * configs, then it accepts listed miss positions outright, and otherwise it samples against
     * sampleRate.
     */
    public boolean shouldLoadPosition(String positionId) {
        long startTime = System.currentTimeMillis();

        boolean result;
        try {
            // Skipped while lastFetchTime is -1. For example, a success at elapsedRealtime
            // 5,000,000 ms refetches once elapsedRealtime passes 48,200,000 ms.
            if (this.lastFetchTime >= 0L &&
                    SystemClock.elapsedRealtime() - this.lastFetchTime > TWELVE_HOURS_MS) {
                this.fetchConfigRemote();
            }

            // Also checks the separate fetchRemoteConfig schedule on each call.
            this.fetchIfExpired();
            if (this.missPositions != null && this.missPositions.contains(positionId)) {
                AppLog.debugChunked(EventReporter3.logTag, positionId + TimingDecoder.decode(new byte[]{}, new byte[]{}));
                result = true;
                return result;
            }

            Random random = new Random();
            // nextInt(99) yields 0 to 98. With sampleRate 30, draws 0 to 29 pass, which is 30 of
            // 99 outcomes. With 100, every draw passes, and with 0 none does.
            int randomValue = random.nextInt(99);
            System.out.println(randomValue);
            AppLog.debugChunked(EventReporter3.logTag, positionId + TimingDecoder.decode(new byte[]{}, new byte[]{}) + this.sampleRate);
            if (randomValue < this.sampleRate) {
                AppLog.debugChunked(EventReporter3.logTag, positionId + TimingDecoder.decode(new byte[]{}, new byte[]{}));
                result = true;
                return result;
            }

            AppLog.debugChunked(EventReporter3.logTag, positionId + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            result = false;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return result;
    }

    /**
     * Uses the persisted config only if it exists, debug mode is off, and its last update time is
     * positive and less than 30 minutes (1,800,000 ms) old. Every other case fetches remotely. For
     * example, an update 600,000 ms ago uses the cache, while one 1,800,000 ms ago fetches.
     */
    public void refreshConfig() {
        long startTime = System.currentTimeMillis();

        try {
            this.refreshing.set(true);
            AdStrategyConfig2 cached = AdPositionCache.loadAdConfig();
            if (cached != null && !AppManager.isDebugMode()) {
                long lastUpdateTime = AdPositionCache.getLastUpdateTime();
                if (lastUpdateTime <= 0L || System.currentTimeMillis() - lastUpdateTime >= 1800000L) {
                    this.refreshing.set(false);
                    this.fetchConfigRemote();
                    return;
                }

                // Cached config is less than 30 minutes old: use it instead of fetching
                this.refreshing.set(false);
                this.applyConfigData(cached);
                // Stamping lastFetchTime starts the 12-hour staleness window used by
                // shouldLoadPosition, just as a remote success does.
                this.lastFetchTime = SystemClock.elapsedRealtime();
                AppLog.debugChunked(null, TimingDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // No persisted config, or debug mode: always fetch.
            this.refreshing.set(false);
            this.fetchConfigRemote();
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Returns mergeStatus from the persisted config, or false when it or adReqFreqConfig is
     * missing.
     */
    public boolean isPreloadEnabled() {
        long startTime = System.currentTimeMillis();

        boolean result;
        try {
            AdStrategyConfig2 config = AdPositionCache.loadAdConfig();
            if (config != null && config.adReqFreqConfig != null) {
                result = config.adReqFreqConfig.mergeStatus;
                return result;
            }

            result = false;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return result;
    }

    /**
     * After forceEnable it always returns true and logs. Otherwise it returns bidCacheStatus from
     * the persisted config, or false when that is missing.
     */
    public boolean isForceEnabled() {
        long startTime = System.currentTimeMillis();

        boolean result;
        try {
            if (!this.manualOverride) {
                AdStrategyConfig2 config = AdPositionCache.loadAdConfig();
                if (config != null && config.adReqFreqConfig != null) {
                    result = config.adReqFreqConfig.bidCacheStatus;
                    return result;
                }

                result = false;
                return result;
            }

            AppLog.info(EventReporter3.logTag, TimingDecoder.decode(new byte[]{}, new byte[]{}));
            result = true;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return result;
    }

    /**
     * Resets the ad source config cache and loads the product mapping. The server product fetch
     * starts only when products are enabled in the app config.
     */
    public void init() {
        long startTime = System.currentTimeMillis();

        try {
            AdSourceConfigCache.reset();
            this.loadProductMapping();
            if (AppManager.getAppConfig().isProductsEnabled()) {
                // While the app is initializing without user info, the fetch runs 3 seconds later
                // on the main thread; in all other cases it waits for runPendingRefresh.
                if (AppManager.isInitializing() && !AppManager.getAppConfig().hasUserInfo()) {
                    ThreadUtils2.postDelayedMain(() -> {
                        this.fetchProductPositions();
                    }, 3000L);
                } else {
                    // Deferred until runPendingRefresh() is called
                    this.pendingRefresh = true;
                }

            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * When the config is ready and debug mode is off, two cases skip fetchRemoteConfig and stamp
     * lastCheckTime, which also delays fetchIfExpired by 12 hours. Otherwise it always fetches.
     */
    public void checkNightWindow() {
        long startTime = System.currentTimeMillis();

        try {
            if (AdPositionCache.isConfigReady() && !AppManager.isDebugMode()) {
                Calendar calendar = Calendar.getInstance();
                // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE.
                int hour = calendar.get(11);
                int minute = calendar.get(12);
                // For example, 00:07 on a matching manufacturer skips the fetch, while 00:11 goes
                // on to the stored-time check.
                if (DeviceInfo.isManufacturerMatchA() && hour == 0 && minute >= 0 && minute <= 10) {
                    AppLog.debugChunked(null, TimingDecoder.decode(new byte[]{}, new byte[]{}));
                    this.lastCheckTime = SystemClock.elapsedRealtime();
                    return;
                }

                // Timestamp read from a process-level key-value store; a value of 0 or less does
                // not count as recent.
                long lastMergeTime = ProcessStore.getStore(TimingDecoder.decode(new byte[]{}, new byte[]{}))
                        .decodeLong(TimingDecoder.decode(new byte[]{}, new byte[]{}));
                // Skip fetching if the stored time is less than two hours ago
                if (lastMergeTime > 0L && System.currentTimeMillis() - lastMergeTime < 7200000L) {
                    AppLog.debugChunked(null, TimingDecoder.decode(new byte[]{}, new byte[]{}));
                    this.lastCheckTime = SystemClock.elapsedRealtime();
                    return;
                }
            }

            this.fetchRemoteConfig();
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Only measures its own empty body.
     */
    public void pingTiming() {
        long startTime = System.currentTimeMillis();

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145718L) {
            System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Uses the same map choice as getPositionId: overrideMap once it is non-empty, otherwise
     * productPositions.
     */
    public boolean containsProduct(String code) {
        long startTime = System.currentTimeMillis();

        boolean result;
        try {
            this.cacheLock.readLock().lock();
            Map<String, String> targetMap = this.productPositions;
            if (this.overrideMap != null && !this.overrideMap.isEmpty()) {
                targetMap = this.overrideMap;
            }

            if (targetMap == null) {
                return false;
            }

            result = targetMap.containsKey(code);
            return result;
        } finally {
            this.cacheLock.readLock().unlock();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * compareAndSet lets only one request be in flight. Calls made while one is loading are
     * dropped, not queued, until onFetchSuccess or onFetchError clears the flag.
     */
    public void fetchRemoteConfig() {
        long startTime = System.currentTimeMillis();

        try {
            if (this.loading.compareAndSet(false, true)) {
                AppLog.debugChunked(TimingDecoder.decode(new byte[]{}, new byte[]{}),
                        TimingDecoder.decode(new byte[]{}, new byte[]{}));
                RequestExecutor.getInstance().request((result) -> {
                    this.onFetchSuccess(result);
                }, (error) -> {
                    this.onFetchError(error);
                });
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Synchronized, so two threads cannot both record the same key and fetch twice. One fixed key
     * is ignored outright.
     */
    public synchronized void addBlockedKey(String key) {
        long startTime = System.currentTimeMillis();

        try {
            if (TimingDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                return;
            }

            if (!blockedKeys.contains(key)) {
                // The key is not recorded while a fetch is running or the network is down, so a
                // later call with the same key can still trigger a fetch.
                if (this.loading.get()) {
                    return;
                }

                if (!DeviceInfo.isNetworkConnected(AppManager.getApplication())) {
                    AppLog.debugChunked(TimingDecoder.decode(new byte[]{}, new byte[]{}),
                            TimingDecoder.decode(new byte[]{}, new byte[]{}) + key + TimingDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                AppLog.warn(TimingDecoder.decode(new byte[]{}, new byte[]{}),
                        TimingDecoder.decode(new byte[]{}, new byte[]{}) + key + TimingDecoder.decode(new byte[]{}, new byte[]{}));
                // The key is recorded before the fetch starts, so that key never triggers another
                // fetch in this process.
                blockedKeys.add(key);
                this.fetchRemoteConfig();
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Retries the source config lookup only while bidType is unknown, and returns 1 if it is still
     * unknown.
     */
    public int getBidType() {
        long startTime = System.currentTimeMillis();

        int result;
        try {
            if (this.bidType == null) {
                this.refreshBidType();
            }

            if (this.bidType == null) {
                result = 1;
                return result;
            }

            result = this.bidType;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return result;
    }

    /**
     * Returns the mapped position id, or the product id itself when there is no non-empty mapping.
     * For example, with overrideMap {p1=pos9}, p1 gives pos9 and p2 gives p2, even if
     * productPositions maps p2, because a non-empty overrideMap hides it.
     */
    public String getPositionId(String productId) {
        long startTime = System.currentTimeMillis();

        try {
            this.cacheLock.readLock().lock();
            Map<String, String> targetMap = this.productPositions;
            if (this.overrideMap != null && !this.overrideMap.isEmpty()) {
                targetMap = this.overrideMap;
            }

            String positionId;
            if (targetMap != null && targetMap.containsKey(productId)) {
                positionId = targetMap.get(productId);
                if (!TextUtils.isEmpty(positionId)) {
                    return positionId;
                }
            }
        } finally {
            this.cacheLock.readLock().unlock();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        // No usable mapping: the product id is used as is
        return productId;
    }

    /**
     * For example, a bidCacheLimit of 0 or -2 yields 3, while 5 yields 5.
     */
    public int getRetryCount() {
        long startTime = System.currentTimeMillis();

        int result;
        try {
            if (this.retryCount >= 1) {
                result = this.retryCount;
                return result;
            }

            result = 3;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return result;
    }

    /**
     * Returns riskShowEcpm from the persisted config, or null without one.
     */
    public AdStrategyConfig2.RiskConfig getStrategy() {
        long startTime = System.currentTimeMillis();

        AdStrategyConfig2.RiskConfig result;
        try {
            AdStrategyConfig2 config = AdPositionCache.loadAdConfig();
            result = config != null ? config.riskShowEcpm : null;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return result;
    }

    /**
     * Runs the product fetch that init deferred. The flag is cleared before posting, so repeated
     * calls fetch only once.
     */
    public void runPendingRefresh() {
        long startTime = System.currentTimeMillis();

        try {
            if (this.pendingRefresh) {
                this.pendingRefresh = false;
                ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
                    @Override
                    public void run() {
                        long startTime = System.currentTimeMillis();

                        try {
                            AdConfigManager.fetchProductPositionsFor(AdConfigManager.this);
                        } finally {
                            long elapsedTime = System.currentTimeMillis() - startTime;
                            if (elapsedTime > 1715240145717L) {
                                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                    }
                });
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Returns the config's ipAddress field, or an empty string when no config is persisted.
     */
    public String getCustomKey() {
        long startTime = System.currentTimeMillis();

        String result;
        try {
            AdStrategyConfig2 config = AdPositionCache.loadAdConfig();
            result = config != null ? config.ipAddress : "";
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return result;
    }

    /**
     * Returns userMustang from the persisted config, or false without one.
     */
    public boolean isExtraParamEnabled() {
        long startTime = System.currentTimeMillis();

        boolean result;
        try {
            AdStrategyConfig2 config = AdPositionCache.loadAdConfig();
            result = config != null && config.userMustang;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return result;
    }

    /**
     * Returns the stored value so callers can use it inline.
     */
    public static long setLastFetchTime(AdConfigManager adConfigManager, long time) {
        long startTime = System.currentTimeMillis();

        long result;
        try {
            adConfigManager.lastFetchTime = time;
            result = time;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145719L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return result;
    }

    /**
     * The default of 1 is stored, like in getRatio, and stays until faPrice next parses.
     */
    public BigDecimal getBaseRatio() {
        long startTime = System.currentTimeMillis();

        BigDecimal result;
        try {
            if (this.baseRatio == null) {
                this.baseRatio = BigDecimal.valueOf(1L);
            }

            result = this.baseRatio;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return result;
    }

    /**
     * Turns on the override for the rest of the process; nothing here turns it off.
     */
    public void forceEnable() {
        long startTime = System.currentTimeMillis();

        try {
            this.manualOverride = true;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Returns the last applied projectId; null before any config has been applied.
     */
    public String getConfigToken() {
        long startTime = System.currentTimeMillis();

        String result;
        try {
            result = this.configToken;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145718L) {
                System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return result;
    }

    /**
     * Private so that only InstanceHolder creates the instance.
     */
    private AdConfigManager() {
    }

    // Lazily initialized singleton holder
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM does once under its
         * class-initialization lock, so all callers share this instance.
         */
        private static final AdConfigManager INSTANCE = new AdConfigManager();

        private InstanceHolder() {
        }

        public static AdConfigManager getInstance() {
            long startTime = System.currentTimeMillis();

            AdConfigManager instance;
            try {
                instance = InstanceHolder.INSTANCE;
            } finally {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1715240145718L) {
                    System.out.println(elapsedTime + TimingDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            return instance;
        }
    }
}
