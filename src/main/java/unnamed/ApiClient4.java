/*
 * Sends JSON requests over a shared OkHttp client and reports the outcome through Volley-style
 * listeners. post builds a signed device-info header, optionally wraps and encodes the body, and
 * enqueues the call on the client from getClient. It then decodes the reply and dispatches success
 * or error as a zero-delay task through ThreadUtils2. Inside those tasks the logging helpers print
 * the request, the header and either the response JSON or the exception, but only when AppLog is
 * enabled. The only shared state is the lazily created static client.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP API client based on OkHttp
 */
public class ApiClient4 {

    /**
     * Tag under which every chunked verbose log line of this class is written.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Assigned on the first getClient call and reused afterwards by every post.
     */
    private static OkHttpClient httpClient;

    /**
     * Logs a call whose reply was parsed: method and URL from the Call, the caller's unwrapped
     * body (empty text when null), the signed header string and the parsed response JSON; nothing
     * is logged when AppLog is disabled.
     */
    private static void logRequest(@NonNull Call call, String header, JSONObject requestBody, JSONObject responseJson) {
        long startTime = System.currentTimeMillis();

        if (AppLog.isEnabled()) {
            AppLog.verboseChunked(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verboseChunked(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The request is read back from the Call, so callers only need to pass the Call
            // itself.
            Request request = call.request();
            AppLog.verboseChunked(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLog.verboseChunked(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLog.verboseChunked(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestBody == null ? "" : requestBody.toString()));
            AppLog.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + header);
            AppLog.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + responseJson);
            AppLog.verboseChunked(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        // Elapsed milliseconds are printed only when they exceed this fixed constant; the same
        // timing pattern wraps every method, callback and lambda in the class.
        if(elapsed > 1715240146138L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used by post for both success and server-error replies; it only forwards to logRequest.
     */
    public static void logResponse(Call call, String header, JSONObject requestBody, JSONObject responseJson) {
        long startTime = System.currentTimeMillis();

        logRequest(call, header, requestBody, responseJson);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1715240146138L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Send a request; it is sent as a POST when a body is given.
     * @param context Host context
     * @param url Request URL
     * @param body Request body. It can be null for requests without body data.
     * @param successCallback The callback function that should be executed on a successful response.
     * @param errorCallback Error callback function
     */
    public static void post(Context context, String url, JSONObject body, com.android.volley.Response.Listener<JSONObject> successCallback, com.android.volley.Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();

        // The header starts from the device description for this context.
        final JSONObject headerJson = DeviceInfoCollector.buildDeviceJson(context);
        // On a JSONException the rest of this block is skipped, and the header is sent with
        // whatever fields were added before the failure.
        try {
            // The current time is added before signing so the signature covers it; the signature
            // is then stored in the same object.
            headerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String fieldValue = Convert.sign(headerJson);
            headerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fieldValue);
        } catch (JSONException jsonException) {
            // ignore
        }
        // This exact string is sent as the header and is captured by the callbacks, so the logs
        // show the header as it was sent.
        String header = headerJson.toString();
        Headers.Builder builder = new Headers.Builder();
        // addUnsafeNonAscii lets the device JSON carry non-ASCII text, which OkHttp's regular
        // header add would reject.
        builder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), header);
        Request.Builder requestBuilder = new Request.Builder().url(url).headers(builder.build());
        // With no body the builder keeps its default GET method; only a non-null body turns the
        // request into a POST.
        if (body != null) {
            // The caller's object is nested under a single key, and the whole wrapper is encoded;
            // the logs still show the unwrapped body.
            JSONObject wrappedBody = new JSONObject();
            try {
                wrappedBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The encoded wrapper text becomes the POST body, sent under the decoded media type.
            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Convert.encode(wrappedBody.toString())));
        }

        Request request = requestBuilder.build();
        // enqueue returns at once, and both callbacks run on OkHttp's threads. Each result is
        // re-posted with zero delay through ThreadUtils2, so logging and listener calls happen on
        // its background path instead.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException exception) {
                long callbackStart = System.currentTimeMillis();

                // With no error listener the failure is neither logged nor reported.
                if (errorCallback != null) {
                    ThreadUtils2.postDelayedBackground(() -> {
                        long lambdaStart = System.currentTimeMillis();

                        logFailure(call, header, body, exception);
                        // The listener only gets the IOException message; the full exception goes
                        // to the log.
                        errorCallback.onErrorResponse(new VolleyError(exception.getMessage()));
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if(lambdaElapsed > 1715240146138L){
                            System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }, 0);
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if(callbackElapsed > 1715240146138L){
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                long callbackStart = System.currentTimeMillis();

                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // string() consumes the body, so it can be read only once.
                        String fieldValue = responseBody.string();
                        // The reply is decoded before parsing, mirroring the encoding of the
                        // request body; a decode or parse failure lands in the catch below.
                        String str = Convert.decode(fieldValue);
                        JSONObject responseJson = new JSONObject(str);
                        // optInt yields 0 when the field is missing or not numeric, so such
                        // replies take the success branch. For example, a decoded reply of {}
                        // gives code 0, and successCallback receives null from optJSONObject.
                        int code = responseJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (code == 0) {
                            if (successCallback != null) {
                                ThreadUtils2.postDelayedBackground(() -> {
                                    long lambdaStart = System.currentTimeMillis();

                                    logResponse(call, header, body, responseJson);
                                    // Only the nested object under one key is handed over;
                                    // optJSONObject gives null when that entry is missing or is
                                    // not an object.
                                    successCallback.onResponse(responseJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                    long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                                    if(lambdaElapsed > 1715240146138L){
                                        System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }, 0);
                            }
                        } else {
                            // A non-zero code becomes a YGServerError carrying that code and this
                            // text, which optString turns into an empty string when absent.
                            String errMsg = responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            YGServerError error = new YGServerError();
                            error.setErrorCode(code);
                            error.setMessage(errMsg);
                            if (errorCallback != null) {
                                ThreadUtils2.postDelayedBackground(() -> {
                                    long lambdaStart = System.currentTimeMillis();

                                    logResponse(call, header, body, responseJson);
                                    errorCallback.onErrorResponse(error);
                                    long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                                    if(lambdaElapsed > 1715240146138L){
                                        System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }, 0);
                            }
                        }
                    } else {
                        // A response without a body is reported as a ParseError wrapping a
                        // NullPointerException built here; the stack trace is copied so the error
                        // points at this spot.
                        NullPointerException e = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        VolleyError volleyError = new ParseError(e);
                        volleyError.setStackTrace(e.getStackTrace());
                        if (errorCallback != null) {
                            ThreadUtils2.postDelayedBackground(() -> {
                                long lambdaStart = System.currentTimeMillis();

                                logFailure(call, header, body, e);
                                errorCallback.onErrorResponse(volleyError);
                                long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                                if(lambdaElapsed > 1715240146138L){
                                    System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }, 0);
                        }
                    }
                } catch (Exception exception) {
                    // Reading, decoding and JSON parsing failures arrive here. The trace is
                    // printed only when logging is enabled, and the error is wrapped as a
                    // ParseError like the no-body case.
                    if (AppLog.isEnabled()) {
                        exception.printStackTrace();
                    }
                    VolleyError volleyError = new ParseError(exception);
                    volleyError.setStackTrace(exception.getStackTrace());
                    if (errorCallback != null) {
                        ThreadUtils2.postDelayedBackground(() -> {
                            long lambdaStart = System.currentTimeMillis();

                            logFailure(call, header, body, exception);
                            errorCallback.onErrorResponse(volleyError);
                            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                            if(lambdaElapsed > 1715240146138L){
                                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }, 0);
                    }
                }

                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if(callbackElapsed > 1715240146138L){
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1715240146138L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a failed call the same way as logRequest, with the exception message in place of the
     * response JSON.
     */
    private static void logError(@NonNull Call call, String header, JSONObject requestBody, Exception exception) {
        long startTime = System.currentTimeMillis();

        if (AppLog.isEnabled()) {
            AppLog.verboseChunked(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verboseChunked(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLog.verboseChunked(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLog.verboseChunked(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLog.verboseChunked(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestBody == null ? "" : requestBody.toString()));
            AppLog.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + header);
            AppLog.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getMessage());
            AppLog.verboseChunked(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1715240146138L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Get the shared OkHttpClient instance (lazy created)
     * @return OkHttpClient instance
     */
    public static OkHttpClient getClient() {
        long startTime = System.currentTimeMillis();

        // The client is built once, on first use: 30-second connect timeout, request events from
        // RequestTimingListener, and retry on connection failure. Later calls return the same
        // instance.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .eventListenerFactory(RequestTimingListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient okHttpClient = httpClient;

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1715240146138L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return okHttpClient;
    }

    /**
     * Used by post for transport failures, missing bodies and parse errors; it only forwards to
     * logError.
     */
    public static void logFailure(Call call, String header, JSONObject requestBody, Exception exception) {
        long startTime = System.currentTimeMillis();

        logError(call, header, requestBody, exception);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1715240146138L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
