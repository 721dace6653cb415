/*
 * Counts how often each type string has been shown, keeping a per-day count and an all-time count
 * per type. The counts live in one CountData object, loaded from an MMKV store the first time any
 * public method needs it. Every read and write goes through getValidData, which starts a fresh
 * daily map once the stored day has passed. recordShow increments both maps and queues a JSON
 * write of the whole object on a single background thread. Loading happens on the caller's thread.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShowCountStore {

    private static final String tag = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    private static final String storeName = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String dataKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * A single thread runs saves in the order they were queued, so an earlier snapshot cannot land
     * after a later one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Null until first use, then kept for the life of the process. Changes reach storage only
     * through saveData.
     */
    private CountData cachedData;

    /**
     * Holder idiom: the JVM creates the instance when this class is first initialised, on the
     * first getInstance call, and class initialisation makes that creation thread-safe.
     */
    public static class InstanceHolder {
        private static final ShowCountStore instance = new ShowCountStore();

        private InstanceHolder() {
        }
        
        public static ShowCountStore getInstance() {
            return instance;
        }
    }

    private ShowCountStore() {
    }

    public static ShowCountStore getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * A missing value, a parse exception or a null parse result gives fresh data stamped now with
     * empty maps. Stored JSON that lacks a map field gets an empty map, so callers never
     * null-check the maps.
     */
    private CountData loadData() {
        CountData data = null;
        try {
            String jsonString = StorageManager.getInstance().getMmkv(storeName).decodeString(dataKey);
            data = JSON.parseObject(jsonString, CountData.class);
        } catch (Exception e) {
        }

        if (data == null) {
            data = new CountData();
            data.creationTime = System.currentTimeMillis();
            data.todayTypeShowCounts = new ConcurrentHashMap<>();
            data.totalTypeShowCounts = new ConcurrentHashMap<>();
        } else {
            if (data.todayTypeShowCounts == null) {
                data.todayTypeShowCounts = new ConcurrentHashMap<>();
            }
            if (data.totalTypeShowCounts == null) {
                data.totalTypeShowCounts = new ConcurrentHashMap<>();
            }
        }
        return data;
    }

    /**
     * The lambda serialises the live object when the task runs, not when it is queued, so it
     * stores whatever the counts are at that moment. Storage errors are dropped.
     */
    private void saveData(CountData dataToSave) {
        executor.execute(() -> {
            try {
                StorageManager.getInstance().getMmkv(storeName).encode(dataKey, JSON.toJSONString(dataToSave));
            } catch (Exception e) {
            }
        });
    }

    /**
     * When TimeSync reports that now and creationTime fall on different rounded days, creationTime
     * moves to now and only today's map is replaced; totals carry over. For example, data created
     * yesterday evening and read this morning gives empty daily counts. The reset is not saved
     * until the next recordShow.
     */
    private CountData getValidData() {
        if (cachedData == null) {
            cachedData = loadData();
        }

        long creationTime = cachedData.creationTime;
        long currentTime = System.currentTimeMillis();

        // Today's counts are reset once the stored day has passed
        if (!TimeSync.isSameRoundedDay(currentTime, creationTime)) {
            cachedData.creationTime = System.currentTimeMillis();

            cachedData.todayTypeShowCounts = new ConcurrentHashMap<>();

            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
        }

        return cachedData;
    }

    /**
     * Returns 0 for a type never recorded today.
     */
    public int getTodayCount(String type) {
        CountData data = getValidData();
        ConcurrentHashMap<String, Integer> countMap = data.todayTypeShowCounts;

        if (countMap.isEmpty() || !countMap.containsKey(type)) {
            return 0;
        }

        Integer count = countMap.get(type);
        return count != null ? count : 0;
    }

    /**
     * Each map goes from absent to 1 or from n to n+1, so a type at today 2 and total 7 becomes 3
     * and 8. Both maps change before one save of the whole object.
     */
    public void recordShow(String type) {
        CountData data = getValidData();

        ConcurrentHashMap<String, Integer> todayCountMap = data.todayTypeShowCounts;
        int newTodayCount = 1;
        if (!todayCountMap.isEmpty() && todayCountMap.containsKey(type)) {
            Integer currentCount = todayCountMap.get(type);
            if (currentCount != null) {
                newTodayCount = currentCount + 1;
            }
        }
        todayCountMap.put(type, newTodayCount);


        ConcurrentHashMap<String, Integer> totalCountMap = data.totalTypeShowCounts;
        int newTotalCount = 1;
        if (!totalCountMap.isEmpty() && totalCountMap.containsKey(type)) {
            Integer currentCount = totalCountMap.get(type);
            if (currentCount != null) {
                newTotalCount = currentCount + 1;
            }
        }
        totalCountMap.put(type, newTotalCount);

        String todayMessage = StringDecoder.decode(new byte[]{},
                new byte[]{}) + type + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + newTodayCount;
        String totalMessage = StringDecoder.decode(new byte[]{},
                new byte[]{}) + type + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + newTotalCount;

        saveData(data);
    }

    public int getTotalCount(String type) {
        CountData data = getValidData();
        ConcurrentHashMap<String, Integer> countMap = data.totalTypeShowCounts;

        if (countMap.isEmpty() || !countMap.containsKey(type)) {
            return 0;
        }

        Integer count = countMap.get(type);
        return count != null ? count : 0;
    }

    /**
     * The JSONField names fix the stored keys, so Java fields can be renamed freely. Changing an
     * annotation name makes loadData find no value for that field; it then supplies an empty map,
     * or leaves creationTime at zero.
     */
    public static class CountData {
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> todayTypeShowCounts;

        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> totalTypeShowCounts;

        @JSONField(name = "creationTime")
        public long creationTime;
    }
}
