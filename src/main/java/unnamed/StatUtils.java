/*
 * Static helpers for statistics records. createStat wraps an event name and JSON data into a Stat
 * stamped with a fresh id and the server time. buildUploadPayload later turns a batch of such
 * Stats into one JSON body, using that stored time to compute each record's age. parseStringList
 * reads one string per element from an array inside a JSON object, and createHandler and
 * createDefaultHandler give the caller a Handler on its own started background thread. Each method
 * times its body in a finally block and prints only past a fixed threshold.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {

    @Nullable
    public static List<String> parseStringList(JSONObject jsonObject) {
        long callStartTime = System.currentTimeMillis();
        try {
            if (jsonObject == null)
                return null;

            JSONArray array = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing or empty array gives null rather than an empty list, so callers must
            // null-check either way.
            if (array == null || array.length() == 0)
                return null;

            List<String> list = new ArrayList<>(array.length());

            for (int i = 0; i < array.length(); i++) {
                // Each array element is read as an object and a single field of it is taken;
                // optString yields an empty string when that field is absent.
                list.add(array.optJSONObject(i).optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return list;
        } finally {
            long elapsed = System.currentTimeMillis() - callStartTime;
            if (elapsed > 1715240145355L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @NonNull
    public static Handler createHandler(@NonNull String handlerTitle, @Nullable Handler.Callback callback) {
        long callStartTime = System.currentTimeMillis();
        try {
            HandlerThread handlerThread = new HandlerThread(handlerTitle);
            // The thread must be started before getLooper, which otherwise has no looper to
            // return; every call creates a new thread.
            handlerThread.start();
            return new Handler(handlerThread.getLooper(), callback);
        } finally {
            long elapsed = System.currentTimeMillis() - callStartTime;
            if (elapsed > 1715240145355L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    @Nullable
    public static JSONObject buildUploadPayload(List<Stat> list, long currentTime) {
        long callStartTime = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            JSONArray statArray = new JSONArray();
            try {
                // Server time and request id are taken once, so every record in the batch shares
                // them.
                long serverTime = TimeSync.getServerTime();
                String requestId = IdUtils.generateRequestId();
                for (Stat stat : list) {
                    JSONObject statJson = new JSONObject();
                    statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                    statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                    // Empty content, which createStat stores for null data, starts from an empty
                    // object; malformed content throws JSONException and aborts the whole batch.
                    JSONObject contentJson = TextUtils.isEmpty(stat.content)
                            ? new JSONObject()
                            : new JSONObject(stat.content);
                    contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
                    contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime);
                    contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                    statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentJson);
                    // Age of the record: with serverTime 10000 and statCacheTime 7500, this writes
                    // 2500.
                    statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), serverTime - stat.statCacheTime);
                    statArray.put(statJson);
                }
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statArray);
            } catch (JSONException e) {
                logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            }

            // payload only gains an entry at the put after the loop, so a JSONException before it
            // leaves nothing to find and null is returned; an empty list still reaches that put
            // with an empty array.
            return payload.has(StringDecoder.decode(new byte[]{}, new byte[]{})) ? payload : null;
        } finally {
            long elapsed = System.currentTimeMillis() - callStartTime;
            if (elapsed > 1715240145355L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void logError(String message) {
        long callStartTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStartTime;
        if (elapsed > 1715240145355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public static Stat createStat(String eventName, JSONObject data) {
        long callStartTime = System.currentTimeMillis();
        try {
            Stat stat = new Stat();
            // The session id comes from the same generator that buildUploadPayload uses for the
            // batch request id.
            stat.sessionId = IdUtils.generateRequestId();
            stat.eventName = eventName;
            stat.content = data == null ? "" : data.toString();
            // buildUploadPayload subtracts this stored server time from the current server time to
            // get the record's age.
            stat.statCacheTime = TimeSync.getServerTime();
            stat.uploadEnable = false;
            stat.uploadSuccess = false;
            return stat;
        } finally {
            long elapsed = System.currentTimeMillis() - callStartTime;
            if (elapsed > 1715240145355L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @NonNull
    public static Handler createDefaultHandler(@NonNull String handlerTitle) {
        long callStartTime = System.currentTimeMillis();
        try {
            // With no callback, plain messages go to the base Handler.handleMessage, so this
            // handler mainly suits posted Runnables.
            return createHandler(handlerTitle, null);
        } finally {
            long elapsed = System.currentTimeMillis() - callStartTime;
            if (elapsed > 1715240145355L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
