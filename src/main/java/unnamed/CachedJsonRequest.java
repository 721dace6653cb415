/*
 * Sends a JSON body through Volley encoded with GZEncodeUtils.aEn3, decodes the reply in
 * parseNetworkResponse, and in deliverResponse reads a nested status object to choose success or a
 * CommonServerError. The caller's listener gets a JSONObject, rebuilt from the decoded String
 * reply. The url and plain request text are kept only for logging.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class CachedJsonRequest extends com.android.volley.toolbox.JsonRequest<String> {
    public static final int POST_METHOD = 1;
    private static final String CACHE_KEY_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String url;
    private String requestBody;
    private boolean cacheEnabled = true;

    public CachedJsonRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        // Passes -1, which Volley's Request.Method names DEPRECATED_GET_OR_POST.
        this(-1, url, jsonRequest, listener, errorListener);
    }

    public CachedJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {

        // The wire body is the encoded text; the wrapper reparses the String reply and sends a
        // JSONException to errorListener.
        super(method, url, GZEncodeUtils.aEn3(jsonRequest.toString()), (response) -> {
            if (listener != null) {
                try {
                    listener.onResponse(new JSONObject(response));
                } catch (JSONException e) {
                    errorListener.onErrorResponse(new VolleyError(e));
                }
            }
        }, errorListener);

        this.url = url;
        this.requestBody = jsonRequest.toString();
        applyRetryPolicy();
    }

    private void applyRetryPolicy() {
        // 10 second timeout, no retries, backoff multiplier 0, so a slow server fails once with no
        // second attempt.
        setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 0));
    }

    /**
     * Missing keys read as 0 and an empty string through optInt and optString; the request and
     * response are also logged through FileLogger.logJson.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject responseObj, String response, int statusCode) {
        int errorCode = responseObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = responseObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + responseObj);
        error.setStatus(statusCode);
        error.setErrorCode(errorCode);
        error.setMessage(message);

        error.setResponse(response);
        FileLogger.getSharedInstance().logJson(url, requestBody, responseObj);
        return error;
    }

    public void setCacheEnabled(boolean cacheEnable) {
        this.cacheEnabled = cacheEnable;
    }

    @Override
    public void deliverResponse(String response) {
        try {
            if (response == null) {
                // Goes through this class's deliverError, so a null reply gets wrapped, unlike the
                // server errors below that call super directly.
                deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }
            JSONObject jsonResponse = new JSONObject(response);

            String logMsg = null;
            if (DebugConfig.isDebug()) {
                String msgFormat = StringDecoder.decode(new byte[]{}, new byte[]{});
                logMsg = String.format(msgFormat, url, requestBody, jsonResponse.toString());
                logMsg = "\n" + logMsg;
            }
            // A missing key throws here and ends in the ParseError branch.
            JSONObject responseObj = jsonResponse.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int statusCode = responseObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = responseObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Success needs status exactly 1 and error code 0; for example status 1 with code 5,
            // or no status at all (read as 0), goes to buildServerError.
            if (statusCode == 1 && errorCode == 0) {
                super.deliverResponse(response);
            } else {
                super.deliverError(buildServerError(url, requestBody, responseObj, response, statusCode));
            }
            // Runs after either delivery path.
            FileLogger.getSharedInstance().logIfOverThreshold(url, requestBody, responseObj);
        } catch (JSONException je) {
            super.deliverError(new ParseError(je));
        }
    }

    @Override
    public String getCacheKey() {
        if (cacheEnabled) {
            // Only getUrl() follows the prefix, so requests to one URL with different bodies share
            // a cache key.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Any error arriving here is replaced by a CommonServerError whose response is this JSON:
        // a flag set to 1, plus the network body when it parses as JSON, otherwise just the flag.
        JSONObject errorInfo = new JSONObject();
        try {
            errorInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (Exception e) {
        }

        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                errorInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(new String(error.networkResponse.data)));
            } catch (Exception e) {

            }
        }

        CommonServerError myErr = new CommonServerError();
        myErr.setResponse(errorInfo.toString());
        super.deliverError(myErr);

        if (DebugConfig.isDebug()) {
            String errMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            String logMsg = "\n" + errMsg;
            FileLogger.getSharedInstance().logToCache(url, errMsg);
        }
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Bytes pass through FileUtils3.decodeText and then GZEncodeUtils.aDe3; any exception
            // becomes a ParseError.
            return Response.success(GZEncodeUtils.aDe3(FileUtils3.decodeText(response.data)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
