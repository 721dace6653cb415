/*
 * Sends a JSON POST over OkHttp and turns the reply into Volley-style success or error callbacks.
 * execute builds the request from the inherited url, a body serialized from buildParams(), and a
 * header holding the merged string from buildRequestBody(false), then enqueues it. The OkHttp
 * callback routes network failures through notifyFailure and replies through handleResponse and
 * parseResponse, which decompress and parse the body. Every error path ends in deliverError.
 * cancel stops the in-flight call and clears both listeners, so later deliveries find no listener.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a JSON request and delivers the JSON result to its listeners.
 */
public final class JsonApiRequest4 extends JsonRequestSender {

    /**
     * Set by execute and cleared by cancel; null before the first execute.
     */
    private Call call;
    /**
     * Kept for its headers map, which buildRequestBody(boolean) merges into the JSON string.
     */
    private RequestBuilder2 requestParams;

    public JsonApiRequest4(final RequestBuilder2 builder) {
        // The url, successListener, errorListener and priority fields used below are inherited,
        // not declared here.
        super(builder.helper);
        requestParams = builder;
    }

    /**
     * Set success listener.
     *
     * @param successListener The listener
     */
    public void setSuccessListener(com.android.volley.Response.Listener<JSONObject> successListener) {
        long startTime = System.currentTimeMillis();
        // Read at delivery time rather than at execute, so it can be set or replaced until the
        // reply is parsed.
        this.successListener = successListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151010L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Set error callback.
     *
     * @param errorListener The error callback
     */
    public void setErrorListener(com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        this.errorListener = errorListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151010L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the request parameters built by the superclass.
     *
     * @return A JSON object
     */
    @Override
    public JSONObject buildParams() {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = super.buildParams();
            return jsonObject;
        } finally {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715240151010L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Execute the request.
     */
    public final void execute() {
        long startTime = System.currentTimeMillis();
        // The request is built synchronously here, so anything thrown while building it propagates
        // out of execute instead of reaching the error listener.
        call = OkHttpHolder.getClient().newCall(buildRequest());
        // enqueue runs the call asynchronously; both callbacks run on OkHttp's dispatcher thread,
        // so the listeners are invoked off the main thread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                long startTime = System.currentTimeMillis();
                JsonApiRequest4.notifyFailure(JsonApiRequest4.this, e);
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1715240151009L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long startTime = System.currentTimeMillis();
                // A call cancelled after its response arrived is dropped without parsing or any
                // callback.
                if (call.isCanceled()) {
                    long spendTime = System.currentTimeMillis() - startTime;
                    if (spendTime > 1715240151009L) {
                        System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // An IOException from reading the body propagates out of onResponse and is not
                // routed through deliverError.
                JsonApiRequest4.handleResponse(JsonApiRequest4.this, response);
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1715240151009L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151010L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the builder's extra entries to the JSON string built by the superclass,
     * keeping keys that are already present.
     *
     * @return The resulting JSON string
     */
    @Override
    public String buildRequestBody(boolean sortParams) throws JSONException {
        long startTime = System.currentTimeMillis();
        try {
            String requestBody = super.buildRequestBody(sortParams);
            Map<String, String> customHeaders = requestParams.headers;

            // Merging happens only for a non-empty string and a non-null map; otherwise the
            // superclass string is returned unchanged.
            if (!TextUtils.isEmpty(requestBody) && customHeaders != null) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(requestBody);
                    for (String key : customHeaders.keySet()) {
                        // Existing keys win: body {"a":"1"} with map {a=2, b=3} gives
                        // {"a":"1","b":"3"}.
                        if (!jsonObject.has(key)) {
                            jsonObject.put(key, customHeaders.get(key));
                        }
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                requestBody = jsonObject.toString();
            }

            return requestBody;
        } finally {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715240151010L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Cancel the request.
     */
    public final void cancel() {
        long startTime = System.currentTimeMillis();
        // Only a live, not yet cancelled call is cancelled and cleared, while the listeners are
        // cleared in every case, so calling cancel before execute or twice does nothing further.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }

        errorListener = null;
        successListener = null;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151010L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Build post request.
     *
     * @return A Request
     */
    private Request buildRequest() {
        long startTime = System.currentTimeMillis();
        try {
            // Body and header come from separate builders: the body from buildParams(), the header
            // from buildRequestBody(false).
            Request request = new Request.Builder()
                    .url(url).post(buildRequestBody())
                    .headers(buildHeaders()).build();
            return request;
        } finally {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715240151010L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Build a JSON request body.
     *
     * @return JSON request body
     */
    private RequestBody buildRequestBody() {
        long startTime = System.currentTimeMillis();
        try {
            // The media type is a decoded string and the content is buildParams() serialized as
            // text.
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                    buildParams().toString());
            return requestBody;
        } finally {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715240151010L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds the request headers.
     *
     * @return The headers
     */
    private Headers buildHeaders() {
        long startTime = System.currentTimeMillis();
        String requestBody = null;
        try {
            // A failure while building the merged string is only logged, leaving requestBody null
            // so the request gets no extra header.
            requestBody = buildRequestBody(false);
        } catch (Exception exception) {
            LogUtils.logThrowableWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), exception);
        }
        // If the request body is "" or null, then just return empty headers.
        if (requestBody == null || requestBody.isEmpty()) {
            Headers headers = Headers.of();
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715240151010L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }

        // The whole merged JSON string becomes one header value; addUnsafeNonAscii accepts
        // non-ASCII characters that Headers.Builder.add would reject.
        Headers headers = new Headers.Builder()
                .addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), requestBody).build();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151010L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headers;
    }

    /**
     * Deal with the response of the given request.
     *
     * @param request  The request
     * @param response The response
     */
    public static void handleResponse(JsonApiRequest4 request, Response response) throws IOException {
        long startTime = System.currentTimeMillis();
        // Static entry point used by the enqueue callback to reach the private parser.
        request.parseResponse(response);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151010L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Deal with the response.
     *
     * @param response The response
     */
    private void parseResponse(final Response response) throws IOException {
        long startTime = System.currentTimeMillis();
        ResponseBody responseBody = response.body();
        // A reply without a body is reported as a NullPointerException through the error listener.
        if (responseBody == null) {
            deliverError(new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715240151010L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // bytes() reads the whole body into memory before FileUtils4.gunzipToString turns it into
        // the string parsed below.
        final String res = FileUtils4.gunzipToString(responseBody.bytes());
        try {
            final JSONObject resObjects = new JSONObject(res);
            // optInt yields 0 when the field is absent or not numeric, so a reply without it
            // counts as success exactly when priority is 0.
            final int errorCode = resObjects.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (errorCode == priority) {
                // optJSONObject returns null when the field is missing or not an object, so the
                // success listener can receive null.
                final JSONObject data = resObjects.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Copied to a local so a cancel() clearing the field between the null check and
                // the call cannot cause a NullPointerException.
                com.android.volley.Response.Listener<JSONObject> successListener = this.successListener;
                if (successListener != null) {
                    successListener.onResponse(data);
                }

            } else {
                // optString returns an empty string when the field is absent, so the server error
                // may carry an empty message.
                final String message = resObjects.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                YGServerError serverError = new YGServerError();
                serverError.setErrorCode(errorCode);
                serverError.setMessage(message);
                deliverError(serverError);
            }
        } catch (JSONException e) {
            // Malformed JSON is reported through the same error path as server errors.
            deliverError(e);
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151010L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Notify the caller the request has failed.
     *
     * @param request The failed request
     * @param e       Just throwable
     */
    public static void notifyFailure(JsonApiRequest4 request, Exception e) {
        long startTime = System.currentTimeMillis();
        // Network failures from onFailure take the same route as parsing and server errors.
        request.deliverError(e);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151010L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converts the exception to a Volley error and delivers it to the error listener.
     *
     * @param e Just exception
     */
    private void deliverError(Exception e) {
        long startTime = System.currentTimeMillis();
        // With no error listener, for example after cancel, the error is dropped silently.
        if (errorListener == null) {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715240151010L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final VolleyError volleyError = ErrorUtils.toVolleyError(e);
        // toVolleyError may return null, in which case no callback fires at all.
        if (volleyError != null) {
            errorListener.onErrorResponse(volleyError);
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151010L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
