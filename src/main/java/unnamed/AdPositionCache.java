/*
 * Persists ad configuration and show counters as fastjson JSON in MMKV stores, and reads them back
 * with fallbacks. Strategy config, its save time, the ad-source list, the high-eCPM config and
 * three show-counter blobs share the main store; per-position configs live in a separate store
 * keyed by position id; a string map lives in a store of its own. Loaders catch any exception,
 * report the raw JSON through EventReporter3, and return null, or a fresh default for the counter
 * blobs so callers can always update maps. Two static in-memory structures, a position-config
 * fallback map and a set of recorded ids, last only as long as the process. Each method also times
 * itself and prints the elapsed milliseconds when they exceed a fixed threshold; this never
 * changes what the method returns.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every member is static, so all callers share the same stores and in-memory state.
 */
public class AdPositionCache {
    /**
     * In-memory fallback for position configs, filled only by putPositionConfig and never written
     * to MMKV. It is a plain HashMap with no locking, so access from several threads needs outside
     * coordination.
     */
    private static final Map<String, PositionConfigBean> positionConfigCache = new HashMap<>();
    /**
     * Name of the MMKV store used by most of this class: strategy config, its timestamp, ad
     * sources, high-eCPM config and the position, type and source show counters.
     */
    private static final String mainStore = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Store for per-position configs, where each key is the position id passed by the caller.
     */
    private static final String positionStore = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Written together with lastTimeKey by saveAdConfig, so the timestamp tracks the last
     * strategy-config write.
     */
    private static final String adConfigKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Serves as both the store name and the key inside it in saveStatsMap and loadStatsMap, so
     * that map is kept apart from the main store.
     */
    private static final String statsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String adSourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String highEcpmKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typeStatsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sourceStatsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Ids passed to recordId; being a set, a repeated id is kept once. Nothing here clears it, so
     * it grows until the process ends.
     */
    private static final Set<String> shownIds = new HashSet<>();

    /**
     * Returns at once and serializes on a TaskExecutor thread. The lambda holds the caller's
     * object, so changes made after this call but before the task runs may be written too. Any
     * failure is swallowed, leaving the previous stored value.
     */
    public static void savePositionStats(PositionShowStats stats) {
        long start = System.currentTimeMillis();
        TaskExecutor.runAsync(() -> {
            long innerStart = System.currentTimeMillis();
            try {
                MmkvHelper.openMmkv(mainStore).encode(stateKey, JSON.toJSONString(stats));
            } catch (Exception ignored) {
            }
            // The inner timing covers the background write, while the outer timing below covers
            // only handing the task off.
            long innerElapsed = System.currentTimeMillis() - innerStart;
            if (innerElapsed > 1715240145714L) {
                System.out.println(innerElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serializes and writes on a background thread, then always hands onSaved to the main thread,
     * even when serialization or the write threw. So onSaved tells the caller the attempt is over,
     * not that it succeeded.
     */
    public static void saveConfigAsync(String positionId, PositionConfigBean config, Runnable onSaved) {
        long start = System.currentTimeMillis();
        ThreadUtils2.runInBackground(() -> {
            long innerStart = System.currentTimeMillis();
            try {
                String json = JSON.toJSONString(config);
                MmkvHelper.openMmkv(positionStore).encode(positionId, json);
            } catch (Exception ignored) {
            } finally {
                // Running this in finally ensures a failed write cannot leave a caller waiting for
                // the callback forever.
                ThreadUtils2.runOnMainThreadImmediate(onSaved);
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1715240145714L) {
                    System.out.println(innerElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Synchronous form of saveConfigAsync with no callback. It logs the full JSON before writing,
     * so the log entry appears even if the encode then fails. Any failure is swallowed.
     */
    public static void savePositionConfig(String positionId, PositionConfigBean config) {
        long start = System.currentTimeMillis();
        try {
            MMKV positionMmkv = MmkvHelper.openMmkv(positionStore);
            String json = JSON.toJSONString(config);
            AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
            positionMmkv.encode(positionId, json);
        } catch (Exception ignored) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when the id has no stored entry or when reading or parsing fails. A failure is
     * reported along with the position id and whatever JSON was read.
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {
        long start = System.currentTimeMillis();
        PositionConfigBean config = null;
        String json = null;
        try {
            MMKV positionMmkv = MmkvHelper.openMmkv(positionStore);
            json = positionMmkv.decodeString(positionId, null);
            if (json != null) {
                config = JSON.parseObject(json, PositionConfigBean.class);
            }
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.key = positionId;
            // Still null when opening the store or reading the key is what threw, so a report with
            // no value points at the store rather than at the JSON.
            errorInfo.value = json;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter3.sendBeanReport(errorInfo);
        }
        // Only a successfully parsed config gets this flag, which marks it as loaded from storage
        // rather than built in memory.
        if (config != null) {
            config.setConfigFromCache(true);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * Memory only. A null id is accepted, because HashSet allows one null element.
     */
    public static void recordId(String id) {
        long start = System.currentTimeMillis();
        shownIds.add(id);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only reports ids recorded since the process started, because shownIds is never persisted.
     */
    public static boolean isIdRecorded(String id) {
        long start = System.currentTimeMillis();
        boolean result = shownIds.contains(id);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Replaces any earlier entry for the id. Storing a null config works like having no entry,
     * since getPositionConfig then falls through and returns null.
     */
    public static void putPositionConfig(String positionId, PositionConfigBean config) {
        long start = System.currentTimeMillis();
        positionConfigCache.put(positionId, config);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Stored config first, then the in-memory one.
    public static PositionConfigBean getPositionConfig(String positionId) {
        // Each call reads MMKV first. A stored, parseable config for the id therefore hides
        // anything later put with putPositionConfig, and the memory entry is used only when
        // nothing is stored or the stored JSON fails to parse.
        long start = System.currentTimeMillis();
        PositionConfigBean config = loadPositionConfig(positionId);
        if (config != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145714L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        }
        PositionConfigBean cached = positionConfigCache.get(positionId);
        if (cached != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145714L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // cached is null on this path, so the method returns null when neither source has the id.
        return cached;
    }

    /**
     * Null or empty input is ignored and keeps the previous value. Otherwise the input goes
     * through JsonConfig.decrypt and the result is stored as plain JSON for loadAdSourceMap to
     * parse. A decrypt failure is swallowed and also keeps the previous value.
     */
    public static void saveAdSourceJson(String v2JsonRaw) {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(v2JsonRaw)) {
            try {
                MMKV mainMmkv = MmkvHelper.openMmkv(mainStore);
                String realJson = JsonConfig.decrypt(v2JsonRaw);
                mainMmkv.encode(adSourceKey, realJson);
            } catch (Exception ignored) {
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Rejects a null config or one with a null or empty positionAdTypeConfigs, so an empty
     * strategy can never overwrite a stored one.
     */
    public static void saveAdConfig(AdStrategyConfig2 config) {
        long start = System.currentTimeMillis();
        if (config == null || config.positionAdTypeConfigs == null || config.positionAdTypeConfigs.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145714L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            MMKV mmkv = MmkvHelper.openMmkv(mainStore);
            // Config goes first and timestamp second. If the config write throws, the timestamp is
            // skipped; if only the timestamp write throws, the new config sits next to the old
            // time.
            mmkv.encode(adConfigKey, JSON.toJSONString(config));
            mmkv.encode(lastTimeKey, System.currentTimeMillis());
        } catch (Exception ignored) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A missing key gives a null string, and fastjson's parseObject returns null for null text, so
     * an absent config yields null without any report. Only a read or parse exception is reported.
     */
    public static AdStrategyConfig2 loadAdConfig() {
        long start = System.currentTimeMillis();
        AdStrategyConfig2 config = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.openMmkv(mainStore);
            json = mmkv.decodeString(adConfigKey, null);
            config = JSON.parseObject(json, AdStrategyConfig2.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = json;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter3.sendBeanReport(errorInfo);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * Serializes whatever it is given, null included, and swallows failures.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean config) {
        long start = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvHelper.openMmkv(mainStore);
            mmkv.encode(highEcpmKey, JSON.toJSONString(config));
        } catch (Exception ignored) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same pattern as loadAdConfig: null when absent, null plus a report when reading or parsing
     * throws.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        long start = System.currentTimeMillis();
        HighEcpmPositionConfigBean config = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.openMmkv(mainStore);
            json = mmkv.decodeString(highEcpmKey, null);
            config = JSON.parseObject(json, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = json;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter3.sendBeanReport(errorInfo);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * Asynchronous like savePositionStats: the caller's object is serialized later on a
     * TaskExecutor thread, and failures are dropped.
     */
    public static void saveTypeStats(TypeShowStats typeStats) {
        long start = System.currentTimeMillis();
        TaskExecutor.runAsync(() -> {
            long innerStart = System.currentTimeMillis();
            try {
                MMKV mmkv = MmkvHelper.openMmkv(mainStore);
                String json = JSON.toJSONString(typeStats);
                mmkv.encode(typeStatsKey, json);
            } catch (Exception ignored) {
            }
            long innerElapsed = System.currentTimeMillis() - innerStart;
            if (innerElapsed > 1715240145714L) {
                System.out.println(innerElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JSONField names pin the stored JSON keys, so renaming a Java field does not break data
     * already on disk. ConcurrentHashMap lets counters be updated from several threads without
     * outside locking.
     */
    public static class TypeShowStats {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;

    }

    /**
     * Never returns null. With nothing stored, or after a failure, it builds a fresh object
     * stamped with the current time. Each map that is still null is then filled with an empty one,
     * while stored values, creationTime included, are kept. For example, stored
     * {"creationTime":5,"todayTypeShowCountMap":{"1":3}} gives creationTime 5, today {1=3}, and
     * empty total and exclude maps.
     */
    public static TypeShowStats loadTypeStats() {
        long start = System.currentTimeMillis();
        TypeShowStats typeStats = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.openMmkv(mainStore);
            json = mmkv.decodeString(typeStatsKey);
            typeStats = JSON.parseObject(json, TypeShowStats.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = json;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter3.sendBeanReport(errorInfo);
        }
        // Covers both a missing key, where the string is null and parses to null, and a failure
        // caught above.
        if (typeStats == null) {
            typeStats = new TypeShowStats();
            typeStats.creationTime = System.currentTimeMillis();
            typeStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
            typeStats.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            typeStats.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        // Also needed for stored JSON written before a field existed or saved with a null map,
        // because the parse leaves such fields null.
        if (typeStats.todayTypeShowCountMap == null) {
            typeStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeStats.totalTypeShowCountMap == null) {
            typeStats.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeStats.todayTypeShowCountMapExcludeBingomobi == null) {
            typeStats.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeStats;
    }

    // Keyed by upper-cased platform name.
    public static Map<String, AdSourceIDConfig> loadAdSourceMap() {
        // Never returns null: a missing key, unparseable JSON or any exception gives an empty or
        // partly filled map. Entries with a null platform are dropped. Platforms that differ only
        // in case share a key, and the later list entry wins; for example "abc" then "ABC" both go
        // under "ABC", holding the second.
        long start = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> map = new HashMap<>();
        try {
            MMKV mainMmkv = MmkvHelper.openMmkv(mainStore);
            String json = mainMmkv.decodeString(adSourceKey);
            List<AdSourceIDConfig> list = JSON.parseArray(json, AdSourceIDConfig.class);
            if (list != null) {
                for (AdSourceIDConfig config : list) {
                    if (config.platform != null) {
                        map.put(config.platform.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * Delegates to MmkvCache.saveItem, whereas saveDailyStats passes the same Section type to
     * MmkvCache.updateItem.
     */
    public static void resetStats(Report.Section stats) {
        long start = System.currentTimeMillis();
        MmkvCache.saveItem(stats);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public static PositionShowStats loadPositionStats() {
        // Keeps its @NonNull promise: an absent or empty string, a parse result of null, or a
        // caught failure all lead to a fresh object with the current creationTime and an empty
        // count map.
        long start = System.currentTimeMillis();
        PositionShowStats stats = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.openMmkv(mainStore);
            json = mmkv.decodeString(stateKey);
            if (!TextUtils.isEmpty(json)) {
                stats = JSON.parseObject(json, PositionShowStats.class);
            }
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = json;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter3.sendBeanReport(errorInfo);
        }
        if (stats == null) {
            stats = new PositionShowStats();
            stats.creationTime = System.currentTimeMillis();
            stats.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        // Stored JSON that lacks the map, or stores it as null, keeps its creationTime but gets an
        // empty map, so callers can increment counts without a null check.
        if (stats.adPositionCurrentShowCountMap == null) {
            stats.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    // Only returns the stgId of a stored config that has no limitStg.
    public static String getStgId(String positionId) {
        // Reads only the stored config, never the in-memory fallback used by getPositionConfig, so
        // a config supplied only through putPositionConfig yields null here.
        long start = System.currentTimeMillis();
        PositionConfigBean config = loadPositionConfig(positionId);
        if (config == null || !TextUtils.isEmpty(config.getLimitStg())) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145714L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String stgId = config.getStgId();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stgId;
    }

    /**
     * Stored under stateKey in the main store. The JSONField names fix the JSON keys, and the
     * counts are keyed by String.
     */
    public static class PositionShowStats {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;

    }

    /**
     * Delegates to MmkvCache.getCache; this class adds nothing but timing.
     */
    public static Report loadRecord() {
        long start = System.currentTimeMillis();
        Report service = MmkvCache.getCache();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return service;
    }

    /**
     * Delegates to MmkvCache.saveReport; this class adds nothing but timing.
     */
    public static void saveRecord(Report report) {
        long start = System.currentTimeMillis();
        MmkvCache.saveReport(report);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whatever MmkvCache.hasStoredData reports. It does not check any key written by this
     * class, so a saved strategy config alone does not make this true.
     */
    public static boolean isConfigReady() {
        long start = System.currentTimeMillis();
        boolean val = MmkvCache.hasStoredData();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * Uses MmkvCache.updateItem, unlike resetStats, which calls saveItem with the same type.
     */
    public static void saveDailyStats(Report.Section stats) {
        long start = System.currentTimeMillis();
        MmkvCache.updateItem(stats);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serializes the whole map, replacing whatever was stored before. Failures are swallowed.
     */
    public static void saveStatsMap(Map<String, String> map) {
        long start = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvHelper.openMmkv(statsKey);
            mmkv.encode(statsKey, JSON.toJSONString(map));
        } catch (Exception ignored) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the show-counter loaders it has no default: it returns null when nothing is stored or
     * on failure, so callers must check for null.
     */
    public static Map<String, String> loadStatsMap() {
        long start = System.currentTimeMillis();
        Map<String, String> map = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.openMmkv(statsKey);
            json = mmkv.decodeString(statsKey, null);
            map = JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {});
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = json;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter3.sendBeanReport(errorInfo);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * Same asynchronous, failure-ignoring write as the other counter savers, under sourceStatsKey.
     */
    public static void saveSourceStats(SourceShowStats stats) {
        long start = System.currentTimeMillis();
        TaskExecutor.runAsync(() -> {
            long innerStart = System.currentTimeMillis();
            try {
                MMKV mmkv = MmkvHelper.openMmkv(mainStore);
                String json = JSON.toJSONString(stats);
                mmkv.encode(sourceStatsKey, json);
            } catch (Exception ignored) {
            }
            long innerElapsed = System.currentTimeMillis() - innerStart;
            if (innerElapsed > 1715240145714L) {
                System.out.println(innerElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Per-source show counts keyed by String. They are persisted by saveSourceStats and rebuilt
     * with defaults by loadSourceStats.
     */
    public static class SourceShowStats {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;

    }

    /**
     * Never returns null. A missing key or a failure yields a fresh object stamped now with an
     * empty map, and a stored object whose map is null gets an empty map while keeping its
     * creationTime.
     */
    public static SourceShowStats loadSourceStats() {
        long start = System.currentTimeMillis();
        SourceShowStats stats = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.openMmkv(mainStore);
            json = mmkv.decodeString(sourceStatsKey);
            stats = JSON.parseObject(json, SourceShowStats.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = json;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter3.sendBeanReport(errorInfo);
        }
        if (stats == null) {
            stats = new SourceShowStats();
            stats.creationTime = System.currentTimeMillis();
            stats.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        if (stats.todaySourcesShowCountMap == null) {
            stats.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    /**
     * MMKV's decodeLong returns 0 for a missing key, so 0 means saveAdConfig has never reached its
     * timestamp write. There is no try block here, so an exception from opening the store goes to
     * the caller, unlike the other methods.
     */
    public static long getLastUpdateTime() {
        long start = System.currentTimeMillis();
        MMKV mmkv = MmkvHelper.openMmkv(mainStore);
        long time = mmkv.decodeLong(lastTimeKey);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145714L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

}
