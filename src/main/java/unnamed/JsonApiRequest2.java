/*
 * A Volley JSON-object request that adds one of two base prefixes to its URL, allows no retries,
 * and checks each response against a flag and an error code in a nested object before it reaches
 * the listener. parseNetworkResponse turns the raw bytes into a JSONObject with
 * FileUtils3.decodeText. deliverResponse then sends it either to the success listener or, through
 * buildServerError, to the error listener as a CommonServerError. Debug builds log request and
 * response details, and FileLogger records server errors and threshold checks.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiRequest2 extends com.android.volley.toolbox.JsonObjectRequest {

    /**
     * Equals the flag value that deliverResponse compares against for success.
     */
    public static final int DEFAULT_FLAG = 1;

    /**
     * The URL as passed, without the base prefix that getUrl adds; used only for logging.
     */
    private String url;
    /**
     * Serialized body used for logging; a null body is stored as an empty JSON object.
     */
    private String requestBody;
    /**
     * Chooses which prefix getUrl adds; createAltUrlRequest sets it.
     */
    private boolean useAltBaseUrl = false;

    public JsonApiRequest2(String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The superclass gets the original, possibly null, body; only the logged copy is replaced.
        super(url, requestBody, listener, errorListener);
        this.url = url;
        if (requestBody == null) {
            requestBody = new JSONObject();
        }
        this.requestBody = requestBody.toString();
        DebugLog.warn(requestBody.toString());
        applyRetryPolicy();
    }

    public JsonApiRequest2(int method, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.url = url;
        if (requestBody == null) {
            requestBody = new JSONObject();
        }
        this.requestBody = requestBody.toString();
        applyRetryPolicy();
    }

    /**
     * 发送一次请求失败之后不进行重试
     */
    private void applyRetryPolicy() {
        // Timeout of 10000 ms, zero retries and a backoff multiplier of zero.
        setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                0.0F
        ));
    }

    public static JsonApiRequest2 createAltUrlRequest(String urlp,
                                                     JSONObject requestBody,
                                                     Response.Listener<JSONObject> listeener, Response.ErrorListener errorListener) {
        // Uses the constructor without a method, so Volley picks POST for a non-null body and GET
        // for a null one.
        JsonApiRequest2 req = new JsonApiRequest2(urlp, requestBody, listeener, errorListener);
        req.setUseAltBaseUrl(true);
        return req;
    }

    /**
     * deliverResponse passes the whole response as originRequest and the nested object as
     * response, so code and msg come from the nested object, and status receives the flag.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject originRequest, JSONObject response, int status) {
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String msg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (code == 4) {
            ToastUtil.show(AppHelper.getApplication(), msg);
        }
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
        error.setStatus(status);
        error.setErrorCode(code);
        error.setMessage(msg);

        // 服务器返回错误
        if (DebugConfig.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + "   " + msg + "   " + url);
        }

        // 记录错误日志
        FileLogger.getSharedInstance().logJson(url, requestBody, originRequest);
        return error;
    }

    public void setUseAltBaseUrl(boolean useAltBaseUrl) {
        this.useAltBaseUrl = useAltBaseUrl;
    }

    /**
     * The core method to consider server flag.
     *
     * @param response
     */
    @Override
    public void deliverResponse(JSONObject response) {

        try {
            DebugLog.warn(response.toString());

            // Trace the log for developers.
            if (DebugConfig.isDebug()) {
                String logMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, response.toString());
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logLine = "\n" + logMsg;
            }

            // A missing or non-object field throws JSONException, which is caught below and
            // delivered as a ParseError.
            JSONObject responseData = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optInt returns 0 when the field is missing, so a missing flag takes the error path.
            int flag = responseData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = responseData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0); // default no error code.
            // handle error.
            if (flag == 1 && errorCode == 0) {
                // For example, flag 1 with code 0 succeeds, while flag 1 with code 7 yields an
                // error with status 1 and code 7.
                super.deliverResponse(response);
            } else {
                // Calls the superclass directly, so this override's debug logging does not run for
                // server errors.
                super.deliverError(buildServerError(url, requestBody, response, responseData, flag));
            }

            // Request time cost if more than 500ms.
            if (DebugConfig.isDebug()) {
                int time = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (time > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + time + "   " + getUrl());
                }
            }

            // Runs on both the success and the error path.
            FileLogger.getSharedInstance().logIfOverThreshold(url, requestBody, response);

        } catch (JSONException e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public String getUrl() {
        if (useAltBaseUrl) {
            // Volley uses getUrl for the network call and the cache key, so both carry the prefix,
            // while the url field stays bare.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
    }

    @Override
    public void deliverError(VolleyError error) {
        // The listener is notified first; debug logging follows.
        super.deliverError(error);
        if (DebugConfig.isDebug()) {
            String logMsg1 = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logLine = "\n" + logMsg1;

            FileLogger.getSharedInstance().logToCache(url, logMsg1);
        }
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = FileUtils3.decodeText(response.data);
            // Any failure, in decoding or in JSON parsing, becomes a ParseError; the cache headers
            // come from the raw response.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

}
