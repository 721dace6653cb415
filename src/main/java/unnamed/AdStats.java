/*
 * Keeps the app's ad display counters in one shared instance backed by AdPositionCache. It holds
 * per-vendor counts for the day, per-type counts for the day (with and without one vendor) plus a
 * running per-type total, and per-key counts for the day. Each of the three stats objects is
 * loaded from the cache on first use and kept in a field. Every public method reaches it through a
 * getter, which swaps in empty daily maps when TimeSync reports the stored creation time falls on
 * another rounded day. Writers read the current value, add one, put it back and save the whole
 * stats object, so a missing key reads as zero and is first written as one.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.ConcurrentHashMap;

public class AdStats {

    /**
     * Private so the only instance is the one SingletonHolder creates.
     */
    private AdStats() {
    }

    /**
     * Per-vendor daily show counts; null until getStringStats first loads it from AdPositionCache,
     * then reused for the life of the instance.
     */
    private AdPositionCache.SourceShowStats stringStats;

    /**
     * Per-type counts holding two daily maps and one running total; null until getIntStats loads
     * it.
     */
    private AdPositionCache.TypeShowStats intStats;

    /**
     * Returns the single instance held by SingletonHolder; the first call triggers that class's
     * initialization and so creates the object.
     */
    public static AdStats getInstance() {
        long time = System.currentTimeMillis();
        AdStats result = SingletonHolder.getInstance();
        long costTimes = System.currentTimeMillis() - time;
        if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Loads the source stats once, then on every call compares their creationTime with now and, on
     * a new rounded day, stamps the current time and replaces the daily map. The reset lives only
     * in memory until recordAdLoader saves the object, so a restart before that reloads the old
     * day's data, which this check then clears again.
     */
    private AdPositionCache.SourceShowStats getStringStats() {
        long time = System.currentTimeMillis();
        if (stringStats == null) {
            stringStats = AdPositionCache.loadSourceStats();
        }
        long currentTime = stringStats.creationTime;
        long newTime = System.currentTimeMillis();
        boolean isSameDay = TimeSync.isSameRoundedDay(newTime, currentTime);
        // Daily counters start over once the stored day has passed
        if (!isSameDay) {
            stringStats.creationTime = System.currentTimeMillis();
            stringStats.todaySourcesShowCountMap = new ConcurrentHashMap<>();
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdPositionCache.SourceShowStats result = stringStats;
        long costTimes = System.currentTimeMillis() - time;
        if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Same lazy load and day check as getStringStats, applied to the type stats; the reset reaches
     * storage only when recordAdLoader next calls saveTypeStats.
     */
    private AdPositionCache.TypeShowStats getIntStats() {
        long time = System.currentTimeMillis();
        if (intStats == null) {
            intStats = AdPositionCache.loadTypeStats();
        }
        long currentTime = intStats.creationTime;
        long newTime = System.currentTimeMillis();
        boolean isSameDay = TimeSync.isSameRoundedDay(newTime, currentTime);
        // Only the daily maps are reset; the total map is kept
        if (!isSameDay) {
            intStats.creationTime = System.currentTimeMillis();
            intStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
            intStats.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdPositionCache.TypeShowStats result = intStats;
        long costTimes = System.currentTimeMillis() - time;
        if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Per-key daily counts used by incrementCount, getCount and dumpCounts; null until
     * getStringCounts loads it.
     */
    private AdPositionCache.PositionShowStats stringStore = null;

    /**
     * Returns the live per-key map rather than a copy, so callers mutate it directly;
     * incrementCount saves stringStore after doing so.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getStringCounts() {
        long time = System.currentTimeMillis();
        if (stringStore == null) {
            stringStore = AdPositionCache.loadPositionStats();
        }
        long currentTime = stringStore.creationTime;
        long newTime = System.currentTimeMillis();
        boolean isSameDay = TimeSync.isSameRoundedDay(newTime, currentTime);
        if (!isSameDay) {
            stringStore.creationTime = System.currentTimeMillis();
            stringStore.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The loaded object may carry a null map even on the same day, so this guard keeps the
        // NonNull promise.
        if (stringStore.adPositionCurrentShowCountMap == null) {
            stringStore.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> result = stringStore.adPositionCurrentShowCountMap;
        long costTimes = System.currentTimeMillis() - time;
        if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Reads today's show count for a vendor key from the source stats, or 0 when the key is
     * absent. With an empty map a null key returns 0, but with a non-empty map containsKey(null)
     * throws NullPointerException because ConcurrentHashMap rejects null keys.
     */
    public int getStringCount(String prefix) {
        long time = System.currentTimeMillis();
        AdPositionCache.SourceShowStats eCounts = getStringStats();
        ConcurrentHashMap<String, Integer> counts = eCounts.todaySourcesShowCountMap;
        if (!counts.isEmpty() && counts.containsKey(prefix)) {
            Integer i = counts.get(prefix);
            if (i != null) {
                int result = i;
                long costTimes = System.currentTimeMillis() - time;
                if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;
            }
        }
        long costTimes = System.currentTimeMillis() - time;
        if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * Returns the running count for an ad type from totalTypeShowCountMap, which the day check
     * never clears; 0 when the type was never recorded.
     */
    public int getRequestCount(int type) {
        long time = System.currentTimeMillis();
        AdPositionCache.TypeShowStats eCounts = getIntStats();
        ConcurrentHashMap<Integer, Integer> counts = eCounts.totalTypeShowCountMap;
        if (!counts.isEmpty() && counts.containsKey(type)) {
            Integer i = counts.get(type);
            if (i != null) {
                int result = i;
                long costTimes = System.currentTimeMillis() - time;
                if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;
            }
        }
        long costTimes = System.currentTimeMillis() - time;
        if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * Adds one to today's count for the key and saves the whole position stats object. Example: a
     * stored value of 2 gives count 1 + 2 = 3, which is put back and logged; a key first seen
     * today, or any key after the day rolls over, is stored as 1.
     */
    public void incrementCount(String prefix) {
        long time = System.currentTimeMillis();
        // A null key would make ConcurrentHashMap throw, so the method returns without counting or
        // saving.
        if (prefix == null) {
            long costTimes = System.currentTimeMillis() - time;
            if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ConcurrentHashMap<String, Integer> eCounts = getStringCounts();
        int count = 1;
        ConcurrentHashMap<String, Integer> counts = eCounts;
        if (!counts.isEmpty() && counts.containsKey(prefix)) {
            Integer i = counts.get(prefix);
            if (i != null) count += i;
        }
        counts.put(prefix, count);
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        // Saved after every increment so the count survives a restart; stringStore is non-null
        // here because getStringCounts loaded it.
        AdPositionCache.savePositionStats(stringStore);
        long costTimes = System.currentTimeMillis() - time;
        if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads today's per-key count without changing it, 0 when missing; a null prefix behaves as in
     * getStringCount.
     */
    public int getCount(String prefix) {
        long time = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> eCounts = getStringCounts();
        ConcurrentHashMap<String, Integer> counts = eCounts;
        if (!counts.isEmpty() && counts.containsKey(prefix)) {
            Integer i = counts.get(prefix);
            if (i != null) {
                int result = i;
                long costTimes = System.currentTimeMillis() - time;
                if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;
            }
        }
        long costTimes = System.currentTimeMillis() - time;
        if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * Records one ad load: bumps the type's daily count, bumps the filtered daily count unless the
     * controller's vendor name equals one fixed name, bumps the running total, then saves the type
     * stats. When a controller exists it also bumps that vendor's daily count and a count under
     * one fixed key in the source stats, then saves those. Example: with today 4 and total 40 for
     * the type, the maps become 5 and 41.
     */
    public void recordAdLoader(AdLoader adLoader) {
        long time = System.currentTimeMillis();
        int adType = adLoader.getAdType();
        AdPositionCache.TypeShowStats stats = getIntStats();
        ConcurrentHashMap<Integer, Integer> counts = stats.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> excludeCounts = stats.todayTypeShowCountMapExcludeBingomobi;
        int count = 1;
        if (!counts.isEmpty() && counts.containsKey(adType)) {
            Integer i = counts.get(adType);
            if (i != null) count += i;
        }
        counts.put(adType, count);
        // The filtered map skips one particular vendor
        if (adLoader.getAdController() == null || !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adLoader.getAdController().getVendorName())) {
            int excludeCount = 1;
            if (!excludeCounts.isEmpty() && excludeCounts.containsKey(adType)) {
                Integer i = excludeCounts.get(adType);
                if (i != null) excludeCount += i;
            }
            excludeCounts.put(adType, excludeCount);
        }
        int totalCount = 1;
        // The same local now points at the total map, while count keeps the daily value for the
        // log below.
        counts = stats.totalTypeShowCountMap;
        if (!counts.isEmpty() && counts.containsKey(adType)) {
            Integer i = counts.get(adType);
            if (i != null) totalCount += i;
        }
        counts.put(adType, totalCount);
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalCount);
        AdPositionCache.saveTypeStats(stats);
        AdBaseController controller = adLoader.getAdController();
        if (controller != null) {
            String vendorResultKey = controller.getVendorName();
            // count is reused, reset to 1, as the tally for the fixed key.
            count = 1;
            AdPositionCache.SourceShowStats eCounts = getStringStats();
            ConcurrentHashMap<String, Integer> sourceCounts = eCounts.todaySourcesShowCountMap;
            int vendorCount = 1;
            // On an empty map both tallies stay at 1. The vendor put runs second, so if the vendor
            // name equals the fixed key its value wins. A null vendor name makes ConcurrentHashMap
            // throw NullPointerException.
            if (!sourceCounts.isEmpty()) {
                if (sourceCounts.containsKey(vendorResultKey)) {
                    Integer i = sourceCounts.get(vendorResultKey);
                    if (i != null) vendorCount += i;
                }
                if (sourceCounts.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Integer i = sourceCounts.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (i != null) count += i;
                }
            }
            sourceCounts.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
            sourceCounts.put(vendorResultKey, vendorCount);
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + vendorResultKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + vendorCount);
            AdPositionCache.saveSourceStats(eCounts);
        }
        long costTimes = System.currentTimeMillis() - time;
        if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds one entry per key in today's per-key map: the key, a separator, the value and a line
     * break, then an extra blank line. Order follows the map's iteration, and an empty map yields
     * an empty string.
     */
    public String dumpCounts() {
        long time = System.currentTimeMillis();
        StringBuilder result = new StringBuilder();
        ConcurrentHashMap<String, Integer> eCounts = getStringCounts();
        ConcurrentHashMap<String, Integer> counts = eCounts;
        for (String key : counts.keySet()) {
            Integer i = counts.get(key);
            // A key removed between keySet and get yields null and is skipped.
            if (i == null) continue;
            result.append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i).append("\n");
            result.append("\n");
        }
        String result1 = result.toString();
        long costTimes = System.currentTimeMillis() - time;
        if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result1;
    }

    /**
     * Delegates to getStringCount with one fixed key, so it reads the source stats, not the
     * per-key map.
     */
    public int getDefaultCount() {
        long time = System.currentTimeMillis();
        int result = getStringCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTimes = System.currentTimeMillis() - time;
        if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Today's count for the type from the filtered map, which recordAdLoader leaves alone for one
     * vendor; 0 when absent.
     */
    public int getShowCount(int type) {
        long time = System.currentTimeMillis();
        AdPositionCache.TypeShowStats eCounts = getIntStats();
        ConcurrentHashMap<Integer, Integer> counts = eCounts.todayTypeShowCountMapExcludeBingomobi;
        if (!counts.isEmpty() && counts.containsKey(type)) {
            Integer i = counts.get(type);
            if (i != null) {
                int result = i;
                long costTimes = System.currentTimeMillis() - time;
                if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;
            }
        }
        long costTimes = System.currentTimeMillis() - time;
        if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * Today's count for the type over all vendors, cleared with the day; 0 when absent.
     */
    public int getLoadCount(int type) {
        long time = System.currentTimeMillis();
        AdPositionCache.TypeShowStats eCounts = getIntStats();
        ConcurrentHashMap<Integer, Integer> counts = eCounts.todayTypeShowCountMap;
        if (!counts.isEmpty() && counts.containsKey(type)) {
            Integer i = counts.get(type);
            if (i != null) {
                int result = i;
                long costTimes = System.currentTimeMillis() - time;
                if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;
            }
        }
        long costTimes = System.currentTimeMillis() - time;
        if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * Holds the instance in a static final field, so the JVM creates it once, when this class is
     * first initialized, and class initialization lets only one thread run that creation.
     */
    public static class SingletonHolder {
        private static final AdStats instance = new AdStats();

        private SingletonHolder() {
        }

        /**
         * Returns the one instance; AdStats.getInstance wraps this call.
         */
        public static AdStats getInstance() {
            long time = System.currentTimeMillis();
            AdStats result = instance;
            long costTimes = System.currentTimeMillis() - time;
            if (costTimes > 1715240145695L) System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }
}
