/*
 * Builds and queues Volley JSON requests whose body carries device data, a timestamp and an
 * encoded value, and passes the outcome to caller-supplied listeners. A Builder collects the URL,
 * method, params, queue, listeners, retry policy and cache flag. build() fills in an empty params
 * object, rejects a missing URL and copies every setting into a JsonRequestSender. sendSigned or
 * sendUnsigned then runs buildRequestBody, buildParams and createRequest in that order and adds
 * the result to the queue. When Volley delivers the response or error, handleSuccess or
 * handleError logs the request and hands the result to the matching listener if one was set.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON请求发送器
 * 封装网络请求逻辑，支持签名和非签名请求
 */
public class JsonRequestSender {
    
    /**
     * Tag shared by every AppLog.verboseChunked call in this class.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Never null in a sender made by build(), because build() throws when no URL was set.
     */
    @NonNull
    public String url;
    /**
     * Volley method code passed unchanged to JsonApiRequest3; the Builder default of 1 is Volley's
     * Request.Method.POST.
     */
    public int method;
    /**
     * build() replaces a null with an empty JSONObject, so this is non-null in any sender made by
     * build().
     */
    public JSONObject extraParams;
    public int priority;
    public RequestQueue requestQueue;
    public Response.Listener<JSONObject> successListener;
    public Response.ErrorListener errorListener;
    public Context context;
    /**
     * buildParams uses this instead of extraParams only when it holds at least one element.
     */
    public JSONArray arrayParams;
    /**
     * May be null, in which case createRequest applies its own default policy.
     */
    public RetryPolicy retryPolicy;
    /**
     * Forwarded to the Volley request's setShouldCache; true unless the Builder's disableCache was
     * called.
     */
    public boolean shouldCache;

    /**
     * Copies each setting through the Builder's static getters, which read its private fields;
     * shouldCache is read directly. Later setter calls on the Builder do not reach this sender,
     * but the JSON objects and listeners are the same references the Builder held.
     */
    public JsonRequestSender(JsonRequestSender.Builder builder) {
        this.extraParams = Builder.getParams(builder);
        this.arrayParams = Builder.getArrayParams(builder);
        this.url = Builder.getUrl(builder);
        this.successListener = Builder.getSuccessListener(builder);
        this.errorListener = Builder.getErrorListener(builder);
        this.context = Builder.getContext(builder);
        this.retryPolicy = Builder.getRetryPolicy(builder);
        this.requestQueue = Builder.getRequestQueue(builder);
        this.method = Builder.getMethod(builder);
        this.priority = Builder.getPriority(builder);
        this.shouldCache = builder.shouldCache;
    }
    /**
     * Starts a Builder bound to the queue that QueueFactory.getCacheQueue returns for this
     * context, so a caller only needs to set the URL and any other settings before build().
     */
    public static unnamed.JsonRequestSender.Builder createBuilder(Context context) {
        long startTime = System.currentTimeMillis();
        unnamed.JsonRequestSender.Builder result = JsonRequestSender.Builder.create(context, QueueFactory.getCacheQueue(context));
        
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1715240146131L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Called from the success lambda in createRequest. originalOutTradeNo is the request body
     * string that the lambda captured, and it is logged with the method, URL and params before the
     * success listener, if any, receives the response. A null response is logged as an empty
     * string but is still forwarded.
     */
    private void handleSuccess(String originalOutTradeNo, JSONObject response) {
        long startTime = System.currentTimeMillis();

        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.extraParams != null ? this.extraParams.toString() : ""));
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + originalOutTradeNo);
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        if (successListener != null) {
            successListener.onResponse(response);
        }
        
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1715240146131L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }

    /**
     * 处理请求失败回调
     * 
     * @param originalOutTradeNo 请求体
     * @param error 错误信息
     */
    private void handleError(String originalOutTradeNo, VolleyError error) {

        // As in handleSuccess, the first argument is the captured request body. The error's
        // message, or an empty string when the error is null, is logged before the error listener
        // is called.
        long startTime = System.currentTimeMillis();

        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.extraParams != null ? this.extraParams.toString() : ""));
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + originalOutTradeNo);
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        
        // Without an error listener, the failure is only written to the log.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1715240146131L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the body with the signed encoding, wraps the params and queues the request. If
     * buildRequestBody throws JSONException, the stack trace is printed and nothing is queued, so
     * neither listener is called for that attempt.
     */
    public final void sendSigned() {
        long startTime = System.currentTimeMillis();
        try {
            String requestBody = buildRequestBody(true);
            Request<?> request = createRequest(requestBody, buildParams());
            // The queue runs the request asynchronously, and the outcome comes back later through
            // handleSuccess or handleError.
            requestQueue.add(request);
        } catch (JSONException prevOutTradeNo) {
            prevOutTradeNo.printStackTrace();
        }

        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1715240146131L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses which params the request sends: a non-empty arrayParams wins, otherwise extraParams
     * is used. For example, an arrayParams of [1,2] (length 2) goes to
     * DeviceInfoCollector.wrapArray, while an empty [] or a null array falls through to
     * wrapObject(extraParams).
     */
    public JSONObject buildParams() {

        long startTime = System.currentTimeMillis();
        JSONObject result = (arrayParams != null && arrayParams.length() > 0) ? DeviceInfoCollector.wrapArray(arrayParams) : DeviceInfoCollector.wrapObject(extraParams);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1715240146131L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * 创建网络请求对象
     * 
     * @param requestBody 请求体
     * @param finalDataObject 最终数据对象
     * @return 网络请求对象
     */
    public Request<?> createRequest(final String requestBody, JSONObject finalDataObject) {


        // The lambdas capture requestBody, so each callback logs the exact body this request was
        // built with. JsonApiRequest3 receives both the wrapped params and that body, plus the int
        // priority.
        long startTime = System.currentTimeMillis();

        Request<JSONObject> jsonObjectRequest = new JsonApiRequest3(method, url, finalDataObject, requestBody,
                (JSONObject response) -> handleSuccess(requestBody, response), // 成功回调
                error -> handleError(requestBody, error), // 失败回调
                priority // 请求优先级
        );

        // 设置重试策略
        if (retryPolicy != null) {
            // A caller-supplied policy is used as is. Otherwise the default sets a 10000 ms
            // timeout, one retry and a backoff of 1.0, so the retry's timeout grows to 10000 +
            // 10000 × 1.0 = 20000 ms and at most two attempts are made.
            jsonObjectRequest.setRetryPolicy(retryPolicy);
        } else {
            // 默认重试策略
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));

        }
        // When true, Volley may answer from the queue's cache and store the response in it;
        // disableCache() sets this to false.
        jsonObjectRequest.setShouldCache(shouldCache);

        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        
        // 构建请求日志，处理不同类型的请求参数
        if (arrayParams != null) {
            // This log branch only checks arrayParams for null, so an empty array is logged here
            // even though buildParams sent extraParams for it.
            AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    arrayParams.toString());
        } else {
            AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    (extraParams != null ? extraParams.toString() : ""));
        }
        
        // Writes the full body string produced by buildRequestBody to the verbose log.
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody);
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1715240146131L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObjectRequest;
    }


    /**
     * 构建请求体
     * 
     * @param requireSign 是否需要签名
     * @return 构建好的请求体字符串
     * @throws JSONException JSON异常
     */
    public String buildRequestBody(boolean requireSign) throws JSONException {

        // Builds the body in a fixed order. First comes the device JSON, then the current time in
        // milliseconds under one key. Next, an encoding of that object, signed or unsigned per
        // requireSign, is stored under a second key, and finally RequestSigner.sign runs on the
        // whole object. The timestamp has to go in first so the encoding covers it, and the
        // encoded value has to be in place before sign runs so that sign sees it.
        long startTime = System.currentTimeMillis();
        // 收集设备信息
        JSONObject mergedData = DeviceInfoCollector.buildDeviceJson(context);
        // Reads the clock again rather than reusing startTime, so the stored value is the moment
        // the body is assembled.
        mergedData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        String nonce = requireSign ? Convert.encodeSigned(mergedData) : Convert.encodeUnsigned(mergedData);
        mergedData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nonce);
        // sign works on mergedData in place; nothing it returns is used here.
        RequestSigner.sign(mergedData);
        // Serialized only after signing, so the returned string includes whatever sign added to
        // the object.
        String running = mergedData.toString() ;

        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1715240146131L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
        return running;
    }

    /**
     * Same flow as sendSigned, except that passing false makes buildRequestBody use
     * Convert.encodeUnsigned.
     */
    public final void sendUnsigned() {
        long startTime = System.currentTimeMillis();

        try {
            String requestBody = buildRequestBody(false);
            Request<?> request = createRequest(requestBody, buildParams());
            requestQueue.add(request);
        } catch (JSONException prevOutTradeNo) {
            prevOutTradeNo.printStackTrace();
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1715240146131L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mutable settings holder with a private constructor, so instances come from create or
     * createBuilder. Callers chain setters and then call build(). Defaults are method 1, priority
     * 0 and caching on, with no retry policy, params or listeners.
     */
    public static class Builder {
        private int method = 1;
        private int priority = 0;
        private RetryPolicy retryPolicy;
        private RequestQueue requestQueue;
        private String url;
        private JSONObject params;
        private Context context;
        private Response.Listener<JSONObject> successListener;
        private Response.ErrorListener errorListener;
        private JSONArray arrayParams;
        private boolean shouldCache = true;

        /**
         * Stores only the context; create sets the queue right after.
         */
        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Static accessors like this one let the JsonRequestSender constructor read the Builder's
         * private settings. Each returns the field unchanged, null included.
         */
        public static RetryPolicy getRetryPolicy(JsonRequestSender.Builder builder) {
            long startTime = System.currentTimeMillis();
            RetryPolicy result = builder.retryPolicy;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;

        }

        public static String getUrl(JsonRequestSender.Builder builder) {
            long startTime = System.currentTimeMillis();
            String result = builder.url;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static int getPriority(JsonRequestSender.Builder builder) {
            long startTime = System.currentTimeMillis();
            int result = builder.priority;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static Response.Listener getSuccessListener(JsonRequestSender.Builder builder) {
            long startTime = System.currentTimeMillis();
            Response.Listener<JSONObject> result = builder.successListener;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;

        }

        public static RequestQueue getRequestQueue(JsonRequestSender.Builder builder) {
            long startTime = System.currentTimeMillis();
            RequestQueue result =  builder.requestQueue;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static Context getContext(JsonRequestSender.Builder builder) {
            long startTime = System.currentTimeMillis();
            Context result = builder.context;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static Response.ErrorListener getErrorListener(JsonRequestSender.Builder builder) {
            long startTime = System.currentTimeMillis();
            Response.ErrorListener result = builder.errorListener;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static JSONArray getArrayParams(JsonRequestSender.Builder builder) {
            long startTime = System.currentTimeMillis();
            JSONArray result = builder.arrayParams;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static int getMethod(JsonRequestSender.Builder builder) {
            long startTime = System.currentTimeMillis();
            int result = builder.method;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static JSONObject getParams(JsonRequestSender.Builder builder) {
            long startTime = System.currentTimeMillis();

            JSONObject result = builder.params;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        /**
         * The queue given here is the one both send methods add their requests to.
         */
        public static JsonRequestSender.Builder create(Context context, RequestQueue requestQueue) {
            long startTime = System.currentTimeMillis();

            JsonRequestSender.Builder result =  new JsonRequestSender.Builder(context);
            result.requestQueue = requestQueue;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;

        }




        /**
         * Optional; when it is null, handleSuccess only logs the response.
         */
        public JsonRequestSender.Builder setSuccessListener( Response.Listener<JSONObject> successListener) {
            long startTime = System.currentTimeMillis();

            this.successListener = successListener;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * A null value is replaced by an empty JSONObject in build().
         */
        public JsonRequestSender.Builder setParams( JSONObject params) {
            long startTime = System.currentTimeMillis();

            this.params = params;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Passed unchanged to JsonApiRequest3; no range check is made here.
         */
        public JsonRequestSender.Builder setPriority(int priority) {
            long startTime = System.currentTimeMillis();

            this.priority = priority;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Any int is accepted without a check; Volley's Request.Method codes, such as GET 0 and
         * POST 1, are the int form Volley uses.
         */
        public JsonRequestSender.Builder setMethod(int method) {

            long startTime = System.currentTimeMillis();
            this.method = method;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Null brings back createRequest's default policy of 10000 ms with one retry.
         */
        public JsonRequestSender.Builder setRetryPolicy( RetryPolicy retryPolicy) {

            long startTime = System.currentTimeMillis();
            this.retryPolicy = retryPolicy;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Takes precedence over params only if it has at least one element when buildParams runs.
         */
        public JsonRequestSender.Builder setArrayParams( JSONArray arrayParams) {

            long startTime = System.currentTimeMillis();
            this.arrayParams = arrayParams;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Optional; when it is null, failures are only logged by handleError.
         */
        public JsonRequestSender.Builder setErrorListener( Response.ErrorListener errorListener) {

            long startTime = System.currentTimeMillis();
            this.errorListener = errorListener;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        /** The answer is neither read from nor kept in the queue's cache. */
        public JsonRequestSender.Builder disableCache() {
            this.shouldCache = false;
            return this;
        }

        /**
         * Checks the settings and copies them into a new sender. The Builder stays usable
         * afterwards, although build() changes it by storing the default empty params.
         */
        public JsonRequestSender build() {


            long startTime = System.currentTimeMillis();

            // Defaulting here means buildParams and the logs never get a null extraParams from a
            // built sender.
            if (params == null) params = new JSONObject();

            
            // The URL is the only required setting; the method, listeners, retry policy and queue
            // are not checked.
            if (url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1715240146130L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
            JsonRequestSender sender = new JsonRequestSender(this);
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sender;
        }

        /**
         * Leaving this unset, or passing null, makes build() throw IllegalArgumentException.
         */
        public JsonRequestSender.Builder setUrl( String url) {

            long startTime = System.currentTimeMillis();
            this.url = url;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1715240146130L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
