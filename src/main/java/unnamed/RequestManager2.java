/*
 * Sends TestResult reports through ReportClient and avoids resending one owner-and-test-name key.
 * A persistent MMKV flag under the key marks reports that have already gone out. An in-memory list
 * of pending keys blocks a second send while the first is still in flight. request checks both,
 * marks the key pending and starts the call. On success the flag is stored and the pending mark
 * cleared; on error only the mark is cleared, so a later call can try again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class RequestManager2 {

    /**
     * This field is volatile so that the double-checked locking in getInstance never hands out a
     * partly built instance.
     */
    private static volatile RequestManager2 instance;
    /**
     * Holds keys whose report is in flight. Callers and network callbacks may add and remove on
     * different threads, which is why a copy-on-write list is used.
     */
    private final List<String> pendingKeys = new CopyOnWriteArrayList<>();

    private RequestManager2() {

    }

    /**
     * Stores the reported flag before clearing the pending mark, so the key is never in neither
     * place at a moment when a new request could pass both checks.
     */
    private void onRequestSuccess(String key,TestResult testResult, JSONObject response){
        MMKV mmkv = StorageManager.getStore().getMMKV(storeName);
        if (mmkv != null) {
            mmkv.encode(key, true);
        }
        StringDecoder.decode(new byte[]{},new byte[]{});
        String message = StringDecoder.decode(new byte[]{},new byte[]{}) + testResult.toString() +StringDecoder.decode(new byte[]{},new byte[]{});
        pendingKeys.remove(key); // 移除正在处理的key
    }

    /**
     * Leaves the MMKV flag unset, so the same key will be sent again on a later request call.
     */
    private void onRequestError(TestResult testResult,String key, VolleyError error) {
        // 处理请求错误
        StringDecoder.decode(new byte[]{},new byte[]{});
        String message = StringDecoder.decode(new byte[]{},new byte[]{}) + testResult.toString() +StringDecoder.decode(new byte[]{},new byte[]{})+ error.getMessage();
        pendingKeys.remove(key); // 移除正在处理的key
    }

    public static RequestManager2 getInstance() {
        if (instance == null) {
            synchronized (RequestManager2.class) {
                if (instance == null) {
                    instance = new RequestManager2();
                }
            }
        }
        return instance;
    }

    public void request(TestResult testResult){
        // The key joins owner and test name directly, for example owner "app" and testName
        // "launch" give "applaunch".
        String key = testResult.owner + testResult.testName;
        try {
            MMKV mmkv = StorageManager.getStore().getMMKV(storeName);
            if(mmkv!= null){
                // decodeBool returns false for a missing key, so a key never seen before goes on
                // to the pending check.
                boolean bool = mmkv.decodeBool(key);
                if(bool){
                    StringDecoder.decode(new byte[]{},new byte[]{});
                    String message = StringDecoder.decode(new byte[]{},new byte[]{}) + testResult.toString() + StringDecoder.decode(new byte[]{},new byte[]{});
                    return; // 已经上报过，直接返回
                }
            }

            // 检查是否正在处理中
            if (pendingKeys.contains(key)) {
                StringDecoder.decode(new byte[]{},new byte[]{});
                String message = StringDecoder.decode(new byte[]{},new byte[]{}) + testResult.toString() + StringDecoder.decode(new byte[]{},new byte[]{});
                return; // 正在处理中，直接返回
            }

            // 标记为正在处理
            pendingKeys.add(key);

            StringDecoder.decode(new byte[]{},new byte[]{});
            String message = StringDecoder.decode(new byte[]{},new byte[]{}) + testResult.toString()+ StringDecoder.decode(new byte[]{},new byte[]{});

            // Both callbacks run later, and the key stays pending until one of them fires.
            ReportClient.getInstance().request(testResult,response -> {
                onRequestSuccess(key,testResult,response);
            },error -> {
                onRequestError(testResult,key,error);
            });
        } catch (Exception e) {
            StringDecoder.decode(new byte[]{},new byte[]{});
            String message = StringDecoder.decode(new byte[]{},new byte[]{}) + testResult.toString() + StringDecoder.decode(new byte[]{},new byte[]{})+ e.getMessage();
            // Clears the pending mark when setup or the send call throws, so the key does not stay
            // pending forever.
            pendingKeys.remove(key); // 移除正在处理的key
        }
    }

    /**
     * The MMKV store name, produced once when the class loads and shared by request and the
     * success callback.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{},new byte[]{});

}
