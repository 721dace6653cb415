/*
 * Keeps a list of AdInfo2 records as one JSON string in an MMKV store, newest first. submitRecord
 * hands the work to TaskExecutor, where addRecord reads the whole list, inserts the record at the
 * front and writes the whole list back. A missing store, an empty value or unparsable JSON makes
 * loadRecords return null, so addRecord then starts a new list.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class RecordStore {
    private final static String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String recordsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The JVM initializes this holder on the first getInstance call, creating the single instance
     * exactly once.
     */
    public static class SingletonHolder {
        private static final RecordStore instance = new RecordStore();

        private SingletonHolder() {
        }

        public static RecordStore getInstance() {
            return instance;
        }
    }

    private static void saveRecords(List<AdInfo2> clickRecords) {
        MMKV mmkv = StorageManager.getInstance().getMMKV(storeName);
        // If StorageManager returns no store, the list is not written and the record is dropped.
        if (mmkv == null) return;
        mmkv.encode(recordsKey, JSON.toJSONString(clickRecords));
    }

    private static void addRecord(AdInfo2 record) {
        List<AdInfo2> records = loadRecords();
        if (records == null) records = new ArrayList<>();
        // Index 0 puts the newest record first; saving A then B stores [B, A].
        records.add(0, record);
        saveRecords(records);
    }

    public static RecordStore getInstance() {
        return SingletonHolder.getInstance();
    }

    private static List<AdInfo2> loadRecords() {
        MMKV mmkv = StorageManager.getInstance().getMMKV(storeName);
        if (mmkv != null) {
            try {
                String info = mmkv.decodeString(recordsKey, "");
                if (!TextUtils.isEmpty(info)) return JSON.parseArray(info, AdInfo2.class);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private RecordStore() {
        MMKV mmkv = StorageManager.getInstance().getMMKV(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void submitRecord(AdInfo2 record) {
        TaskExecutor.getInstance().execute(() -> addRecord(record));
    }
}
