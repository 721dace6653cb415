/*
 * Builds the JSON bodies for three POST reports and sends each through the builder from
 * requestBuilder(), to a URL that getHostCommerceNew forms from a decoded path. The methods differ
 * only in how they wrap the caller's JSON. postEvent adds an event type and, when params are
 * given, an encrypted copy of them plus a true flag. postRequest nests the raw params beside a
 * true flag, and postPayload nests only the raw params. All three use the same retry policy, hand
 * results back solely through the listeners passed in, and log under reportCacheKey.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportRequest extends BaseRequest3 {

    /**
     * Log tag shared by every AppLog.debugChunked call in this class, so all report bodies can be
     * filtered together.
     */
    private final static String reportCacheKey = lil11lll.li1llI1ll(new byte[]{},
            new byte[]{});

    public AdReportRequest(Context context) {
        super(context);
    }

    /**
     * The name is decoded again on every call rather than kept in a field.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145857L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * 上报事件
     *
     * @param eventType       事件类型
     * @param requestParams   请求参数，不为null的时候加密后提交，并固定加密标记为true
     * @param successCallback 成功回调
     * @param errorCallback   失败回调
     */
    public void postEvent(String eventType, JSONObject requestParams,
                          Response.Listener<JSONObject> successCallback, Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        // The path argument is decoded at each call, so each of the three methods resolves its URL
        // independently.
        String url = getHostCommerceNew(lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}));
        JSONObject params = new JSONObject();
        try {
            // The event type goes in first. With org.json a null eventType removes the name, so
            // the body then has no event-type key.
            params.put(lil11lll.li1llI1ll(new byte[]{},
                    new byte[]{}), eventType);
            if (requestParams != null) {
                // The whole serialized requestParams is encrypted as one string. When
                // requestParams is null, neither the cipher text nor the flag is added, and the
                // body carries only the event type.
                String sign = StringCipher.encrypt(requestParams.toString());
                params.put(lil11lll.li1llI1ll(new byte[]{},
                        new byte[]{}), sign);
                params.put(lil11lll.li1llI1ll(new byte[]{},
                        new byte[]{}), true);
            }
        } catch (Exception e) {
            // Any failure in the try block, including one thrown by StringCipher, lands here and
            // puts the plain requestParams under a decoded key. Puts that already succeeded stay
            // in params, so the body may hold the event type and even the cipher text alongside
            // it.
            e.printStackTrace();
            try {
                params.put(lil11lll.li1llI1ll(new byte[]{},
                        new byte[]{}), requestParams);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

        //添加上报之前的日志打印
        if (AppManager.isDebugMode()) {
            // The log record is a separate object holding the plain params, not the encrypted
            // body. The log is readable, and a logging failure is swallowed without touching the
            // request.
            if (requestParams != null) {
                try {
                    JSONObject tempObject = new JSONObject();
                    tempObject.put(lil11lll.li1llI1ll(new byte[]{},
                            new byte[]{}), eventType);
                    tempObject.put(lil11lll.li1llI1ll(new byte[]{},
                            new byte[]{}), requestParams);
                    AppLog.debugChunked(reportCacheKey, JsonFormatter.formatJson(tempObject.toString()));
                } catch (Exception e) {
                }
            }
        }

        // Timeout 15000 ms, one retry, backoff multiplier 1.0. Volley adds timeout × multiplier on
        // each retry, so the single retry waits 15000 + 15000 = 30000 ms.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(15 * 1000, 1, 1.0F);
        // Every setter runs before build(), and 1 equals Volley's Request.Method.POST. Success or
        // failure reaches the caller only through the two listeners, never through a return value.
        requestBuilder()
                .setUrl(url)
                .setParams(params)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build()
                .sendUnsigned();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145857L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Post 请求
     *
     * @param requestParams   提交参数，JSONObject格式
     * @param successCallback 成功回调
     * @param errorCallback   失败回调
     */
    public void postRequest(JSONObject requestParams,
                            Response.Listener<JSONObject> successCallback, Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        String url = getHostCommerceNew(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        JSONObject params = new JSONObject();
        try {
            // Unlike postEvent, the params are nested as a JSON object, not encrypted, while a
            // true flag is still set under a decoded key.
            params.put(lil11lll.li1llI1ll(new byte[]{},
                    new byte[]{}), true);
            params.put(lil11lll.li1llI1ll(new byte[]{},
                    new byte[]{}), requestParams);
        } catch (JSONException e) {
            // A failed put is only printed, and the request still goes out with whatever keys were
            // added before the failure.
            e.printStackTrace();
        }
        // This log call is not wrapped in the AppManager.isDebugMode check that postEvent uses.
        AppLog.debugChunked(reportCacheKey, JsonFormatter.formatJson(params.toString()));

        RetryPolicy retryPolicy = new DefaultRetryPolicy(15 * 1000, 1, 1.0F);
        requestBuilder()
                .setUrl(url)
                .setParams(params)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build()
                .sendUnsigned();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145857L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the caller's JSON nested under a single decoded key, with no event type and no flag;
     * otherwise it matches postRequest step for step.
     */
    public void postPayload(JSONObject requestParams,
                            Response.Listener<JSONObject> successCallback, Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        String url = getHostCommerceNew(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        JSONObject params = new JSONObject();
        try {
            params.put(lil11lll.li1llI1ll(new byte[]{},
                    new byte[]{}), requestParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.debugChunked(reportCacheKey, JsonFormatter.formatJson(params.toString()));
        RetryPolicy retryPolicy = new DefaultRetryPolicy(15 * 1000, 1, 1.0F);
        requestBuilder()
                .setUrl(url)
                .setParams(params)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build()
                .sendUnsigned();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145857L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

}
