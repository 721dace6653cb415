/*
 * Base for requests configured through a nested Builder and sent over a Volley RequestQueue. A
 * subclass builder fills public fields through chained setters, and the constructor copies them.
 * execute builds the body with encodeBody and the params with getParams, passes both to the
 * subclass createRequest and queues the result. encodeBody merges device data, server time and a
 * converted copy of that data, then signs the object. T is the concrete request type and U the
 * response type delivered to the listener.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求基类，由内部构建器以流式API配置
 */
public abstract class RequestBuilderBase<T extends RequestBuilderBase<T, U>, U> {

    public static final String CLASS_CONSTANT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public JSONObject params;
    public JSONArray paramArray;
    @NonNull
    public String url;
    public Response.Listener<U> listener;
    public Response.ErrorListener errorListener;
    public Context context;
    public RequestQueue requestQueue;
    /**
     * A Volley RetryPolicy taken from the builder's setHeaderProvider; this base class never reads
     * it, so only subclasses can apply it.
     */
    public RetryPolicy headerProvider;
    public int method;
    public boolean shouldCache;
    /**
     * Filled from the builder's retries value, which defaults to 1.
     */
    public int timeout;

    /**
     * Copies each builder field once, so later setter calls on the builder do not reach this
     * request, though the JSONObject and JSONArray references are shared.
     */
    public RequestBuilderBase(Builder<T, U> builder) {
        this.params = builder.params;
        this.paramArray = builder.paramArray;
        this.url = builder.url;
        this.listener = builder.listener;
        this.errorListener = builder.errorListener;
        this.context = builder.context;
        this.headerProvider = builder.headerProvider;
        this.requestQueue = builder.queue;
        this.method = builder.method;
        this.timeout = builder.retries;
        this.shouldCache = builder.shouldCache;
    }

    public final void execute() {
        long startTime = System.currentTimeMillis();
        try {
            // encodeBody(false) selects Convert.convertDefault; the body is built before
            // getParams, and both are handed to the subclass.
            Request<?> request = createRequest(encodeBody(false), getParams());
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146128L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public JSONObject getParams() {
        long startTime = System.currentTimeMillis();
        JSONObject parseParams;
        // A non-empty paramArray wins over params. For example, a one-element array goes through
        // wrapArray and params is ignored, while a null or empty array falls back to
        // wrapObject(params), even when params was never set.
        if (paramArray != null && paramArray.length() > 0) {
            parseParams = DeviceInfoCollector.wrapArray(paramArray);
        } else {
            parseParams = DeviceInfoCollector.wrapObject(params);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146128L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return parseParams;
    }

    public abstract Request<?> createRequest(String encode, JSONObject params2);

    public String encodeBody(boolean encode) throws JSONException {
        long startTime = System.currentTimeMillis();
        // Starts from device data built from the context; each key added below is written into
        // this same object.
        JSONObject params0 = DeviceInfoCollector.buildDeviceJson(this.context);
        long currentTime = TimeSync.getServerTime();
        // The server time is stored before conversion, so the converted string is computed over an
        // object that already contains it.
        params0.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime);
        // true picks convertAlternate and false picks convertDefault; execute always passes false.
        String sParam = encode ? Convert.convertAlternate(params0) : Convert.convertDefault(params0);
        // The converted string is put into the same object it came from, so the signed JSON
        // carries both the plain fields and their converted form.
        params0.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sParam);
        // Signing comes last so RequestSigner sees every field, and the result is read from
        // params0 afterwards, so any changes it makes in place are kept.
        RequestSigner.sign(params0);
        String result = params0.toString();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146128L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 构建器基类
     */
    public static abstract class Builder<T extends RequestBuilderBase<T, U>, U> {
        public JSONArray paramArray;
        /**
         * Defaults to 1 and ends up in the request's timeout field.
         */
        public int retries = 1;
        public JSONObject params;
        public String url;
        public boolean shouldCache;
        /**
         * Stays 0 unless setMethod is called; in Volley, 0 is Request.Method.GET.
         */
        public int method;
        public Response.ErrorListener errorListener;
        public Response.Listener<U> listener;
        public Context context;
        public RetryPolicy headerProvider;
        public RequestQueue queue;

        public Builder(Context context, RequestQueue queue) {
            this.context = context;
            this.queue = queue;
            // Caching defaults to on; setShouldCache(false) turns it off.
            this.shouldCache = true;
        }

        public abstract T self();

        public Builder<T, U> setHeaderProvider(RetryPolicy headerProvider) {
            long startTime = System.currentTimeMillis();
            this.headerProvider = headerProvider;
            long endTime = System.currentTimeMillis();
            // This setter and the others below share a timing check that prints only when the gap
            // between the two clock reads exceeds the threshold.
            if (endTime - startTime > 1715240146128L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setShouldCache(boolean shouldCache) {
            long startTime = System.currentTimeMillis();
            this.shouldCache = shouldCache;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240146128L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setParams(JSONObject params) {
            long startTime = System.currentTimeMillis();
            this.params = params;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240146128L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setListener(Response.Listener<U> listener) {
            long startTime = System.currentTimeMillis();
            this.listener = listener;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240146128L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setRetries(int retries) {
            long startTime = System.currentTimeMillis();
            this.retries = retries;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240146128L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setParamArray(JSONArray paramArray) {
            long startTime = System.currentTimeMillis();
            this.paramArray = paramArray;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240146128L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240146128L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setErrorListener(Response.ErrorListener listener) {
            long startTime = System.currentTimeMillis();
            this.errorListener = listener;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240146128L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setMethod(int method) {
            long startTime = System.currentTimeMillis();
            this.method = method;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240146128L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
