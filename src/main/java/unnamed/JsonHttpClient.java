/*
 * Sends JSON bodies through one shared OkHttp client and turns each reply into a Volley-style
 * success or error callback. postJson, or postGzipJson, which fixes isGzip to true, builds the
 * request, optionally passes the body through GZEncodeUtils.aEn3, and enqueues it. The callback
 * parses the reply, trying GZEncodeUtils.aDe3 first in gzip mode, and reads a status code and an
 * error code from a nested object. A status equal to SUCCESS_CODE with an error code of 0 goes to
 * the success listener; transport failures, empty bodies, parse errors and other codes reach the
 * error listener as a CommonServerError. Every outcome is first passed to reportSuccess or
 * reportFailure.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.basis.net.CommonServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpClient {

    public static final String DEFAULT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created on the first getClient call and reused by every later request.
     */
    private static OkHttpClient client;
    /**
     * A reply counts as a success only when its nested status equals this value and its error code
     * is 0.
     */
    public static final int SUCCESS_CODE = 1;

    /**
     * Lazily builds the client with a 10-second connect timeout and retries on connection failure,
     * then returns the same instance on later calls.
     */
    private static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    /**
     * Called for replies that parsed, both when the status counts as a success and when it does
     * not.
     */
    public static void reportSuccess(Call call, JSONObject request, JSONObject response) {
        logResponse(call, request, response);
    }

    /**
     * Called for transport failures, missing bodies and replies that could not be parsed.
     */
    public static void reportFailure(Call call, JSONObject request, Exception e) {
        logFailure(call, request, e);
    }

    private static void logFailure(@NonNull Call call, JSONObject request, Exception e) {
        // Outside debug mode the method returns before touching the call or its request.
        if (!DebugConfig.isDebug()) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Request req = call.request();
        String method = StringDecoder.decode(new byte[]{}, new byte[]{}) + req.method();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + req.url();
        // A null request JSON becomes an empty string, so no NullPointerException is thrown here.
        String reqJson = StringDecoder.decode(new byte[]{}, new byte[]{}) + (request == null?"":request.toString());
        String error = StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private static void logResponse(@NonNull Call call, JSONObject request, JSONObject response) {
        // Same debug-only guard as in logFailure.
        if (!DebugConfig.isDebug()) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Request req = call.request();
        String method = StringDecoder.decode(new byte[]{}, new byte[]{}) + req.method();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + req.url();
        String reqJson = StringDecoder.decode(new byte[]{}, new byte[]{}) + (request == null?"":request.toString());
        String resJson = StringDecoder.decode(new byte[]{}, new byte[]{}) + (response);
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns the enqueued Call so the caller can cancel it; the listeners run later on an OkHttp
     * background thread, not on the calling thread.
     */
    public static Call postJson(boolean isGzip,
                                 String url,
                                 JSONObject body,
                                 com.android.volley.Response.Listener<JSONObject> successCallback,
                                 com.android.volley.Response.ErrorListener errorListener) {
        Request.Builder builder = new Request.Builder()
                .url(url);

        // With a null body no post() is set, so OkHttp sends the request with its default GET
        // method.
        if (body != null) {
            MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RequestBody requestBody;
            if (isGzip) {
                requestBody = RequestBody.create(
                        GZEncodeUtils.aEn3(body.toString()),
                        mediaType);
            } else {
                requestBody = RequestBody.create(
                        body.toString(),
                        mediaType);
            }
            builder.post(requestBody);
        }

        Request request = builder.build();
        Call call = getClient().newCall(request);
        // enqueue is asynchronous, so this method returns before either callback runs.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                reportFailure(call, body, e);
                if (errorListener != null) {
                    // Network-level failures carry the exception text in the error's response
                    // field.
                    CommonServerError error = new CommonServerError();
                    error.setResponse(e.toString());
                    errorListener.onErrorResponse(error);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    JSONObject jsonObject = null;
                    CommonServerError error = null;
                    int code = 0;
                    int errorCode = 0;
                    JSONObject e = null;
                    try {
                        String resultString = responseBody.string();
                        if (isGzip) {
                            // Decoding is tried only when the text does not both start and end
                            // with the two decoded marker strings; otherwise it is parsed as plain
                            // JSON.
                            if (!resultString.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    || !resultString.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                try {
                                    jsonObject = new JSONObject(GZEncodeUtils.aDe3(resultString));
                                } catch (JSONException jsonException) {
                                    // If the decoded text is not valid JSON, the raw text is
                                    // parsed instead; an exception of another type from aDe3 falls
                                    // through to the outer catch.
                                    jsonObject = new JSONObject(resultString);
                                }
                            } else {
                                jsonObject = new JSONObject(resultString);
                            }
                        } else {
                            jsonObject = new JSONObject(resultString);
                        }
                        // getJSONObject throws when the key is missing, which the outer catch
                        // turns into an error carrying the whole reply JSON as its message.
                        e = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        code = e.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Both codes default to 0 when absent, so a reply without a status can
                        // never satisfy the success check.
                        errorCode = e.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (Exception exception) {
                        error = new CommonServerError();
                        // When parsing succeeded but the nested read failed, the parsed JSON is
                        // kept as the message; otherwise the exception message is used.
                        if (jsonObject != null) {
                            error.setMessage(jsonObject.toString());
                        } else {
                            error.setMessage(exception.getMessage());
                        }
                    }
                    if (error != null) {
                        reportFailure(call, body, error);
                        if (errorListener != null) {
                            errorListener.onErrorResponse(error);
                        }
                    } else if (code == SUCCESS_CODE && errorCode == 0) {
                        reportSuccess(call, body, jsonObject);
                        if (successCallback != null) {
                            successCallback.onResponse(jsonObject);
                        }
                    } else {
                        reportSuccess(call, body, jsonObject);
                        if (errorListener != null) {
                            // The nested object supplies the error code and message, and the full
                            // reply text becomes the response.
                            CommonServerError commonServerError = createServerError(e, jsonObject.toString(), code);
                            errorListener.onErrorResponse(commonServerError);
                        }
                    }
                } else {
                    // A reply without a body is reported as a failure with a fixed decoded
                    // message.
                    CommonServerError error = new CommonServerError();
                    error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    reportFailure(call, body, error);
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                }
            }
        });

        return call;
    }

    /**
     * result must not be null; optInt and optString give 0 and an empty string when the keys are
     * absent, and status is set from the caller-supplied code.
     */
    public static CommonServerError createServerError(JSONObject result, String response, int code) {
        int errorCode = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError serverError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        serverError.setStatus(code);
        serverError.setErrorCode(errorCode);
        serverError.setMessage(message);
        serverError.setResponse(response);
        return serverError;
    }

    public static Call postGzipJson(String url,
                                   JSONObject body,
                                   com.android.volley.Response.Listener<JSONObject> successCallback,
                                   com.android.volley.Response.ErrorListener errorListener) {
        return postJson(true, url, body, successCallback, errorListener);
    }
}
