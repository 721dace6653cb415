/*
 * Caches bid records in memory, keyed by integer ecpm, and mirrors them to an MMKV store as a
 * single JSON string. The single instance is created lazily by InstanceHolder and loads the stored
 * JSON in its constructor. putRecord, markShowed and the expiry path of buildRecordMap change the
 * map and then call saveAsync, which rewrites the whole map from a background task. Records older
 * than 24 hours count as expired: putRecord overwrites them and buildRecordMap drops them instead
 * of returning data. For a live record, buildRecordMap produces string pairs describing its
 * source, price and shown state.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

// 竞价记录缓存
public class BidRecordCache {


    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String reservedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Keyed by ecpm, so there is at most one record per ecpm value; the concurrent sorted map lets
     * the background save iterate while callers update it without a
     * ConcurrentModificationException.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();
    /**
     * MMKV instance from ProcessStore; loadRecords reads it and saveRecords writes it, both under
     * storageKey.
     */
    private final MMKV storage = ProcessStore.getStore( StringDecoder.decode(new byte[]{}, new byte[]{}));


    /**
     * Hands saveRecords to ThreadUtils2.runInBackground so callers don't wait on serialization and
     * the storage write; each call serializes the full map again.
     */
    private void saveAsync() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.runInBackground(this::saveRecords);
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145764L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveRecords() {
        long currentTimeMillis = System.currentTimeMillis();
        // Serializes the whole map, so each write is a full snapshot replacing the previous stored
        // value.
        String jsonString = JSON.toJSONString(bidRecords);
        AppLog.verboseChunked(logTag,  StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonString);
        storage.encode(storageKey, jsonString);
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145764L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to the holder, whose class initialization creates the instance and runs
     * loadRecords on the first call.
     */
    public static BidRecordCache getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        BidRecordCache bidRecordCache = InstanceHolder.getInstance();
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145764L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidRecordCache;
    }

    private boolean isExpired(BidRecordBean record) {
        long currentTimeMillis = System.currentTimeMillis();
        // 86400000 ms is 24 hours: a record requested 25 hours ago is expired, one from 23 hours
        // ago is not.
        boolean z = System.currentTimeMillis() - record.requestTime > 86400000L;
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145764L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    private void loadRecords() {
        long currentTimeMillis = System.currentTimeMillis();
        // Defaults to an empty string, so a missing key skips parsing entirely.
        String decodeString = storage.decodeString(storageKey, "");
        if (!TextUtils.isEmpty(decodeString)) {
            AppLog.verboseChunked(logTag,  StringDecoder.decode(new byte[]{}, new byte[]{}) + decodeString);
            Map<Integer, BidRecordBean> parseObject = JSON.parseObject(decodeString, new TypeReference<Map<Integer, BidRecordBean>>() {
            });
            // A null or empty parse leaves the map unchanged; otherwise the parsed entries are
            // merged, overwriting any entry with the same ecpm.
            if (parseObject != null) {
                if (!parseObject.isEmpty()) {
                    bidRecords.putAll(parseObject);
                }
            }
        }
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145764L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean hasStoredRecord() {
        long currentTimeMillis = System.currentTimeMillis();
        // True when ScriptLoader returns a non-null loader for the given name; the MMKV store is
        // not read here.
        boolean z = ScriptLoader.getLoader( StringDecoder.decode(new byte[]{}, new byte[]{})) != null;
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145764L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public void markShowed(String sessionId, String title, int ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.verboseChunked(logTag,  StringDecoder.decode(new byte[]{}, new byte[]{}) + title +  StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm +  StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId);
        // Looks up by ecpm, then requires title to equal the stored sourceSessionId; a null title,
        // a missing record or a mismatch changes nothing and saves nothing.
        BidRecordBean bidRecordBean = bidRecords.get(ecpm);
        if (bidRecordBean != null && title != null && title.equals(bidRecordBean.sourceSessionId)) {
            bidRecordBean.isShowed = true;
            saveAsync();
        }
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145764L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when no record exists for ecpm or the record has expired; an expired record is
     * also removed and the removal saved.
     */
    public ArrayMap<String, String> buildRecordMap(int ecpm, boolean isBaidu115) {
        long currentTimeMillis = System.currentTimeMillis();
        BidRecordBean bean = bidRecords.get(ecpm);
        ArrayMap<String, String> arrayMap = null;

        if (bean != null) {
            if (isExpired(bean)) {
                bidRecords.remove(ecpm);
                saveAsync();
            } else {
                arrayMap = new ArrayMap<>();
                // The first matching sourceType chooses the source entry; any other value,
                // including null, falls through to the final else.
                if ( StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.sourceType)) {
                    arrayMap.put( StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if ( StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.sourceType)) {
                    arrayMap.put( StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if ( StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.sourceType)) {
                    arrayMap.put( StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if ( StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.sourceType)) {
                    arrayMap.put( StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    arrayMap.put( StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Adds the base ratio to the stored ecpm, scales by 100 and truncates to int: ecpm
                // 12 with ratio 0.5 gives 12.5 * 100 = 1250, stored as "1250".
                arrayMap.put( StringDecoder.decode(new byte[]{}, new byte[]{}), "" + (int) ((bean.ecpm + AdConfigManager.getInstance().getBaseRatio().doubleValue()) * 100.0));
                // This flag entry and the next each choose between two values, from isBaidu115 and
                // from the record's isShowed.
                arrayMap.put( StringDecoder.decode(new byte[]{}, new byte[]{}),isBaidu115 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrayMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isShowed ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145764L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayMap;
    }

    // 存入竞价记录
    public void putRecord(boolean isBaiduSource, String sessionId, String sourceSessionId, String sourceFrom, String bidType, int ecpm, double postBid, String groupId, boolean isShowed, long timestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = logTag;
        AppLog.verboseChunked(str,  StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceSessionId +  StringDecoder.decode(new byte[]{}, new byte[]{}) + postBid +  StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm +  StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceFrom +  StringDecoder.decode(new byte[]{}, new byte[]{}) + bidType +  StringDecoder.decode(new byte[]{}, new byte[]{}) + groupId +  StringDecoder.decode(new byte[]{}, new byte[]{}) + isBaiduSource +  StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId +  StringDecoder.decode(new byte[]{}, new byte[]{}) + isShowed +  StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp);

        // Calls lacking sourceSessionId or bidType are ignored, and nothing is saved.
        if (sourceSessionId != null && bidType != null) {
            BidRecordBean oldBean = bidRecords.get(ecpm);
            if (oldBean != null) {
                // The old record is serialized for the log only when AppLog reports logging
                // enabled.
                if (AppLog.isEnabled()) {
                    AppLog.verboseChunked(str,  StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(oldBean));
                }
            }
            // Short-circuit order matters: a missing record is stored at once, isExpired runs only
            // on a non-null record, and sessionId is dereferenced only when a live old record
            // exists, so it must be non-null then. Otherwise a live record is replaced when the
            // session differs or its ecpm is below postBid: with a stored ecpm of 10, postBid 12.5
            // replaces it and postBid 8 keeps it.
            if (oldBean == null || isExpired(oldBean) || !sessionId.equals(oldBean.sessionId) || oldBean.ecpm < postBid) {
                // isBaiduSource is only logged, not stored in the record.
                bidRecords.put(ecpm, new BidRecordBean( sessionId,  sourceSessionId,  sourceFrom,  bidType,  ecpm,  postBid,  groupId,  isShowed,  timestamp));
                saveAsync();
            }
            long timeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (timeMillis > 1715240145764L) {
                System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long timeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis2 > 1715240145764L) {
            System.out.println(timeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private so that only InstanceHolder creates it; loading synchronously here means the first
     * getInstance call waits for the MMKV read and JSON parse.
     */
    private BidRecordCache() {
        loadRecords();
    }

    public static final class InstanceHolder {
        /**
         * Initialized when the holder class is first used, which the JVM performs once even under
         * concurrent first calls.
         */
        private static final BidRecordCache INSTANCE = new BidRecordCache();

        private InstanceHolder() {
        }

        public static BidRecordCache getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            BidRecordCache bidRecordCache = INSTANCE;
            long timeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (timeMillis > 1715240145763L) {
                System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bidRecordCache;
        }

    }

}
