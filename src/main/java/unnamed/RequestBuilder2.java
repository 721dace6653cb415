/*
 * Wraps a JsonRequestSender.Builder in a fluent builder. create makes an instance bound to a
 * Context, each setter forwards one value to the wrapped helper and returns this so calls chain,
 * and build hands the whole builder to a new DataRequest. Headers are the one piece of state kept
 * here rather than in the helper, and they are collected lazily into a map. Setters may be called
 * in any order before build. Every method times its own body with System.currentTimeMillis.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import android.content.Context;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RequestBuilder2 {
    /**
     * Stays null until the first addHeader; code reading it must allow for null when no header was
     * added.
     */
    public Map<String, String> headers;
    /**
     * Holds every request setting except headers; created once in the constructor and never
     * replaced.
     */
    public final JsonRequestSender.Builder helper;

    /**
     * Private so instances come only from create.
     */
    private RequestBuilder2(Context context) {
        super();
        this.helper = JsonRequestSender.createBuilder(context);
    }

    public RequestBuilder2 addHeader(String key, String value) {
        long time = System.currentTimeMillis();
        // Lazily creates the map on first use, so a builder with no headers keeps headers null.
        if(this.headers == null) {
            this.headers = new HashMap<>();
        }

        // HashMap.put replaces an earlier value for the same key, so repeating a header name keeps
        // the last value; HashMap also accepts null keys and values.
        this.headers.put(key, value);
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240151011L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }

        return this;
    }

    public RequestBuilder2 addJsonArray(JSONArray array) {
        long time = System.currentTimeMillis();
        // Forwards the array to helper.setArrayParams unchanged.
        this.helper.setArrayParams(array);
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240151011L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }

        return this;
    }

    public <T> DataRequest<T> build() {
        long time = System.currentTimeMillis();
        // DataRequest is given this builder itself, not a copy, so the headers map and helper it
        // can reach are the same objects that later setter calls modify. The type T is chosen by
        // the caller at this call.
        DataRequest<T> request = new DataRequest<>(this);
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240151011L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }

        return request;
    }

    public static RequestBuilder2 create(Context context) {
        long time = System.currentTimeMillis();
        // Only entry point for new builders; the helper is created from the context at once.
        RequestBuilder2 requestBuilder = new RequestBuilder2(context);
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240151011L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }

        return requestBuilder;
    }

    public RequestBuilder2 setCallback(Response.ErrorListener errorListener) {
        long time = System.currentTimeMillis();
        // The error listener is stored on the helper; success listeners are set separately through
        // setJsonCallback.
        this.helper.setErrorListener(errorListener);
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240151011L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }

        return this;
    }

    public RequestBuilder2 setJsonBody(JSONObject object) {
        long time = System.currentTimeMillis();
        this.helper.setParams(object);
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240151011L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }

        return this;
    }

    public RequestBuilder2 setJsonCallback(Response.Listener<JSONObject> successCallback) {
        long time = System.currentTimeMillis();
        this.helper.setSuccessListener(successCallback);
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240151011L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }

        return this;
    }

    public RequestBuilder2 setListener(RetryPolicy retryPolicy) {
        long time = System.currentTimeMillis();
        // The RetryPolicy argument goes to helper.setRetryPolicy; nothing in this method registers
        // a listener.
        this.helper.setRetryPolicy(retryPolicy);
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240151011L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }

        return this;
    }

    public RequestBuilder2 setPlacementId(String url) {
        long time = System.currentTimeMillis();
        // The value is handed to helper.setUrl, so callers supply the request URL through this
        // method.
        this.helper.setUrl(url);
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240151011L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }

        return this;
    }

    public RequestBuilder2 setRetryCount(int value) {
        long time = System.currentTimeMillis();
        // The int goes to helper.setPriority; no retry count is stored by this builder.
        this.helper.setPriority(value);
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240151011L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }

        return this;
    }

    public RequestBuilder2 setTimeout(int value) {
        long time = System.currentTimeMillis();
        // The int goes to helper.setMethod, so it selects the request method rather than a
        // duration; Volley identifies methods by the int constants in Request.Method.
        this.helper.setMethod(value);
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240151011L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }

        return this;
    }
}
