/*
 * Builds Volley requests that send a JSON object as the request body and hand back the JSON object
 * found inside the server's reply. A caller gets a JsonBuilder from newBuilder, sets the request
 * fields through the base builder, and build() turns it into a JsonRequestFactory. createRequest
 * then pairs an auth token with a body and returns a JsonRequest whose callbacks run through
 * deliverSuccess or deliverError, then on to the builder's listeners. The JsonRequest reads the
 * raw reply in parseNetworkResponse, checks its result code in handleResponse, and parses the
 * extracted payload into a JSONObject. Logging through AppLog runs only when AppLog.isEnabled()
 * returns true.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds method, url, params, listeners and cache and retry settings, which it gets from the
 * builder through the base class, and creates one Volley request for each createRequest call.
 */
public final class JsonRequestFactory extends RequestBuilderBase<JsonRequestFactory, JSONObject> {
    public JsonRequestFactory(Builder<JsonRequestFactory, JSONObject> builder) {
        super(builder);
        // timeout is passed to JsonRequest as its successCode, so with 0 here a reply counts as a
        // success only when its result-code field reads 0.
        this.timeout = 0;
    }

    /**
     * Logs the request method, url, params, token and response, then forwards the parsed reply to
     * the builder's success listener; the token passed in is the one captured by createRequest.
     */
    private void deliverSuccess(final String authToken, final JSONObject response) {
        final long enter = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ((this.params != null) ? this.params.toString() : ""));
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + authToken);
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ((response != null) ? response.toString() : ""));
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // If no success listener was set, the response is dropped without any error being raised.
        final Response.Listener<JSONObject> successCallback = this.listener;
        if (successCallback != null) {
            successCallback.onResponse(response);
        }
        final long elapsed = System.currentTimeMillis() - enter;
        if (elapsed > 1715240146135L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for callers: returns a JsonBuilder tied to the RequestQueue that
     * QueueFactory.getCacheQueue returns for this context.
     */
    public static Builder<JsonRequestFactory, JSONObject> newBuilder(final Context context) {
        final long enter = System.currentTimeMillis();
        final JsonBuilder jsonBuilder = new JsonBuilder(context, QueueFactory.getCacheQueue(context));
        final long elapsed = System.currentTimeMillis() - enter;
        if (elapsed > 1715240146135L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonBuilder;
    }

    /**
     * Mirror of deliverSuccess for failures: logs the same request fields plus the error message,
     * then passes the error to the builder's error listener.
     */
    private void deliverError(final String authToken, final VolleyError volleyError) {
        final long enter = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ((this.params != null) ? this.params.toString() : ""));
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + authToken);
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ((volleyError != null) ? volleyError.getMessage() : ""));
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A null error listener means failures are only logged, and only when logging is enabled.
        final Response.ErrorListener errorListener = this.errorListener;
        if (errorListener != null) {
            errorListener.onErrorResponse(volleyError);
        }
        final long elapsed = System.currentTimeMillis() - enter;
        if (elapsed > 1715240146135L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps both callbacks in lambdas that capture authToken, builds the JsonRequest, and attaches
     * a retry policy. The caller must add the returned request to a queue; jsonObject must be
     * non-null because JsonRequest calls toString on it.
     */
    @Override
    public Request<?> createRequest(final String authToken, final JSONObject jsonObject) {
        final long enter = System.currentTimeMillis();
        final Response.ErrorListener errorListener = error -> deliverError(authToken, error);
        // Positional mapping to note: shouldCache fills the gzipped slot, which selects the
        // Convert.decrypt path when parsing, and timeout fills the successCode slot.
        final Request<String> request = new JsonRequest(this.method, this.url, jsonObject, authToken, this.shouldCache, response -> deliverSuccess(authToken, response), errorListener, this.timeout);
        // headerProvider is typed as a RetryPolicy and, when present, replaces the default policy
        // entirely.
        if (this.headerProvider != null) {
            final RetryPolicy retryPolicy = this.headerProvider;
            request.setRetryPolicy(retryPolicy);
        } else {
            // Volley's DefaultRetryPolicy(10000, 1, 1.0f) allows a 10 s first attempt and one
            // retry; the multiplier of 1.0 raises the retry timeout to 10000 + 10000 × 1.0 = 20000
            // ms.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        }
        if (AppLog.isEnabled()) {
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            // These logs show the builder's paramArray, or else its params, not the jsonObject
            // argument that actually forms the body.
            if (this.paramArray != null) {
                AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.paramArray.toString());
            }
            else {
                AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ((this.params != null) ? this.params.toString() : ""));
            }
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + authToken);
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final long elapsed = System.currentTimeMillis() - enter;
        if (elapsed > 1715240146135L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Concrete builder that fills in defaults and checks the url before it creates the factory.
     */
    public static class JsonBuilder extends Builder {
        public JsonBuilder(final Context context, final RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        public JsonRequestFactory build() {
            final long enter = System.currentTimeMillis();
            // With no params given, an empty JSONObject is used, so later code that reads params
            // never sees null.
            if (this.params == null) {
                this.params = new JSONObject();
            }
            // url is the only required field; the exception is thrown before any factory is
            // created.
            if (this.url == null) {
                final IllegalArgumentException ex = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long elapsed = System.currentTimeMillis() - enter;
                if (elapsed > 1715240146134L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw ex;
            }
            final JsonRequestFactory jsonRequest = new JsonRequestFactory(this);
            final long elapsed = System.currentTimeMillis() - enter;
            if (elapsed > 1715240146134L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonRequest;
        }

        /**
         * Calls build() on every call, so each call returns a new factory and reruns the url
         * check.
         */
        @Override
        public RequestBuilderBase self() {
            final long enter = System.currentTimeMillis();
            final JsonRequestFactory build = this.build();
            final long elapsed = System.currentTimeMillis() - enter;
            if (elapsed > 1715240146134L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return build;
        }
    }

    /**
     * Request whose body is the converted JSON text. Volley calls parseNetworkResponse to get a
     * String, then deliverResponse, which routes to handleResponse. handleResponse checks the
     * result code and passes either a payload string to the listener lambda given in the
     * constructor or an error to deliverError.
     */
    public static class JsonRequest extends com.android.volley.toolbox.JsonRequest
    {
        public static final int DEFAULT_MODE = 0;
        private String authToken;
        /**
         * Taken from the factory's shouldCache; when true, parseNetworkResponse first runs the
         * reply bytes through Convert.decrypt.
         */
        private boolean gzipped;
        /**
         * Result code that marks a reply as successful in handleResponse.
         */
        private int successCode;

        public JsonRequest(final int method, final String url, final JSONObject jsonObject, final String authToken, final boolean gzipped, final Response.Listener<JSONObject> successCallback, final Response.ErrorListener errorListener, final int successCode) {
            // The body is Convert.encrypt applied to the JSON text. The listener lambda parses
            // each delivered payload string into a JSONObject. If that parse throws JSONException,
            // the lambda wraps it in a VolleyError and calls errorListener, so errorListener must
            // not be null. A null successCallback drops the payload without raising an error.
            super(method, url, Convert.encrypt(jsonObject.toString()), response -> {
                final long enter = System.currentTimeMillis();
                if (successCallback != null) {
                    try {
                        successCallback.onResponse(new JSONObject((String) response));
                    }
                    catch (JSONException ex) {
                        errorListener.onErrorResponse(new VolleyError(ex));
                    }
                }
                final long elapsed = System.currentTimeMillis() - enter;
                if (elapsed > 1715240146134L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, errorListener);
            this.successCode = 0;
            this.gzipped = gzipped;
            if (AppLog.isEnabled()) {
                AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + Convert.encrypt(jsonObject.toString()));
            }
            this.successCode = successCode;
            this.authToken = authToken;
            // If the token parses as a JSON object and contains a certain key, that key is removed
            // and the object is reserialised. A token such as "abc" throws JSONException and is
            // sent unchanged.
            if (this.authToken != null) {
                try {
                    final JSONObject jsonObject2 = new JSONObject(this.authToken);
                    if (jsonObject2.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        jsonObject2.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        this.authToken = jsonObject2.toString();
                    }
                }
                catch (JSONException ex) {
                    // not JSON: the value is sent unchanged
                }
            }
        }

        /**
         * Returns a fixed content type, which Volley sends as the Content-Type of the body.
         */
        @Override
        public String getBodyContentType() {
            final long enter = System.currentTimeMillis();
            final String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
            final long elapsed = System.currentTimeMillis() - enter;
            if (elapsed > 1715240146134L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }

        /**
         * Reads the result code out of the reply text. A match delivers the payload string, a
         * mismatch sends a YGServerError to the error path, and any failure to parse sends a
         * ParseError.
         */
        public void handleResponse(final String response) {
            final long enter = System.currentTimeMillis();
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            // A null body (see parseNetworkResponse) delivers a fixed fallback string, which the
            // listener lambda then tries to parse as JSON.
            if (response == null) {
                super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long elapsed = System.currentTimeMillis() - enter;
                if (elapsed > 1715240146134L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            try {
                final JSONObject jsonObject = new JSONObject(response);
                // optInt returns 0 when the field is missing or not numeric. With successCode 0, a
                // reply such as {"x":1} gives 0 == 0 and takes the success branch.
                final int optInt = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (optInt == this.successCode) {
                    final String optString = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A blank payload, or one equal to the decoded constant, is replaced by the
                    // fallback string instead of being delivered as is.
                    if (optString != null && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(optString) && !"".equals(optString)) {
                        super.deliverResponse(optString);
                    }
                    else {
                        super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                else {
                    // The server's code and message go into a YGServerError, so listeners can tell
                    // server-reported failures from transport errors.
                    final String optString2 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final YGServerError ygServerError = new YGServerError();
                    ygServerError.setErrorCode(optInt);
                    ygServerError.setMessage(optString2);
                    this.deliverError(ygServerError);
                }
            }
            catch (Exception ex) {
                if (AppLog.isEnabled()) {
                    ex.printStackTrace();
                }
                // The success delivery runs inside this try. Any exception from parsing or from
                // the listener chain it calls ends up here as a ParseError that keeps the original
                // stack trace.
                final ParseError parseError = new ParseError(ex);
                parseError.setStackTrace(ex.getStackTrace());
                this.deliverError(parseError);
            }
            final long elapsed = System.currentTimeMillis() - enter;
            if (elapsed > 1715240146134L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Volley calls this with the String from parseNetworkResponse. handleResponse calls
         * super.deliverResponse, not this override, so the call does not loop back here.
         */
        @Override
        public void deliverResponse(final Object o) {
            final long enter = System.currentTimeMillis();
            this.handleResponse((String)o);
            final long elapsed = System.currentTimeMillis() - enter;
            if (elapsed > 1715240146134L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * A non-empty token produces a map holding only that single header, so the base class
         * headers are used only when no token is set.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            final long enter = System.currentTimeMillis();
            if (!TextUtils.isEmpty(this.authToken)) {
                final HashMap<String, String> map = new HashMap<String, String>();
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.authToken);
                final long elapsed = System.currentTimeMillis() - enter;
                if (elapsed > 1715240146134L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return map;
            }
            final Map<String, String> headers = super.getHeaders();
            final long elapsed = System.currentTimeMillis() - enter;
            if (elapsed > 1715240146134L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }

        /**
         * Runs before deliverResponse and turns the raw bytes into the String that handleResponse
         * parses. Cache metadata comes from the response headers through HttpHeaderParser.
         */
        @Override
        public Response<String> parseNetworkResponse(final NetworkResponse networkResponse) {
            final long enter = System.currentTimeMillis();
            try {
                String body;
                if (this.gzipped) {
                    body = Convert.decrypt(new String(networkResponse.data));
                    // If Convert.decrypt returns null for a non-empty reply, the raw text is used
                    // instead. For an empty reply the body stays null, which leads handleResponse
                    // to the fallback branch.
                    if (networkResponse.data.length > 0 && body == null) {
                        body = new String(networkResponse.data);
                    }
                }
                else {
                    // new String(byte[]) decodes with the platform default charset; the response's
                    // charset header is not read.
                    body = new String(networkResponse.data);
                }
                final Response<String> success = Response.success(body, HttpHeaderParser.parseCacheHeaders(networkResponse));
                final long elapsed = System.currentTimeMillis() - enter;
                if (elapsed > 1715240146134L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return success;
            }
            catch (Exception ex) {
                // Exceptions here, including any thrown by Convert.decrypt, become a ParseError
                // that Volley sends to the error listener, so deliverResponse never runs.
                final Response<String> error = Response.error(new ParseError(ex));
                final long elapsed = System.currentTimeMillis() - enter;
                if (elapsed > 1715240146134L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return error;
            }
        }
    }
}
