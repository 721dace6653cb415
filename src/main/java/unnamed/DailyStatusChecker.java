/*
 * Answers a boolean status query by fetching it with a JSON config request and caching the answer
 * for the rest of the day. queryStatus uses the cache when a result was loaded on the same day.
 * Otherwise it posts a request, and the success path goes through handleResponse, which stores the
 * result, stamps the time and reports it. reset clears all three cache fields, so the next query
 * fetches again. A failed request reports false and leaves the cache unchanged.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 状态检查器，同一天内复用已加载的结果
 */
public class DailyStatusChecker implements Releasable {
    /**
     * loaded, cachedResult and lastCheckTime are written together in handleResponse and cleared
     * together in reset. The cache is used only when all three show a prior success.
     */
    private boolean loaded = false;
    private Boolean cachedResult = null;
    private long lastCheckTime = 0;

    private void handleResponse(Callback2<Boolean> callback, JSONObject jsonObject) {
        long f = System.currentTimeMillis();
        // The result is true only when the key is present and its value reads as boolean true. A
        // missing key, or a value that cannot be read as a boolean, gives false.
        boolean result = jsonObject.has(StringDecoder.decode(new byte[]{},new byte[]{}))
                && jsonObject.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);
        loaded = true;
        lastCheckTime = System.currentTimeMillis();
        cachedResult = result;
        if (callback != null) {
            callback.onSuccess(result);
        }
        long cost = System.currentTimeMillis() - f;
        // Prints the elapsed time only when it exceeds the fixed threshold. The measurement never
        // changes the result.
        if (cost > 1715240145960L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 是否属于今天
     *
     * @param time 毫秒数
     * @return true表示是今天
     */
    private boolean isSameDay(long time) {
        long f = System.currentTimeMillis();
        long day = 24 * 3600 * 1000;
        long nowTime = System.currentTimeMillis();
        // Both times are floored to whole 86,400,000 ms days since the epoch, so days are UTC
        // days. For example, 1,000 and 86,399,000 match, but 86,400,000 starts the next day.
        boolean result = nowTime - nowTime % day == time - time % day;
        long cost = System.currentTimeMillis() - f;
        if (cost > 1715240145960L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public void reset(Context context) {
        long f = System.currentTimeMillis();
        // Clearing lastCheckTime to 0 also fails the lastCheckTime > 0 test in queryStatus, so the
        // next query fetches even if loaded were set again.
        loaded = false;
        lastCheckTime = 0;
        cachedResult = null;
        AppReporter.reportDeviceIdHashed(context);
        long cost = System.currentTimeMillis() - f;
        if (cost > 1715240145960L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void queryStatus(Callback2<Boolean> callback) {
        long f = System.currentTimeMillis();
        // A null callback skips the cache and still sends a request, which refreshes the cache if
        // it succeeds.
        if (loaded && cachedResult != null && lastCheckTime > 0 && isSameDay(lastCheckTime) && callback != null) {
            callback.onSuccess(cachedResult);
            long cost = System.currentTimeMillis() - f;
            if (cost > 1715240145960L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        AdConfigRequest request = new AdConfigRequest(AppManager.getApplication());
        request.postJson(o -> {
            handleResponse(callback, o);
        }, error -> {
            // Errors leave the cached fields as they were, so a later query tries the request
            // again.
            long f2 = System.currentTimeMillis();
            if (callback != null) {
                callback.onSuccess(false);
            }
            long cost = System.currentTimeMillis() - f2;
            if (cost > 1715240145960L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });
        long cost = System.currentTimeMillis() - f;
        if (cost > 1715240145960L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
