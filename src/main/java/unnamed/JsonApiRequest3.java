/*
 * A Volley JSON request that sends a parameter string as a single form field, gunzips and parses
 * the response body, and unwraps a status envelope before listeners see it. Volley first runs
 * parseNetworkResponse on the raw bytes. It then passes the parsed object to deliverResponse,
 * which hands it to handleResponse. A status code equal to successCode delivers the inner object
 * through super.deliverResponse. Any other code becomes a YGServerError for the error listener.
 * Every method times itself and prints only past a fixed threshold.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.talratra.guang.base.net.YGServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiRequest3 extends com.android.volley.toolbox.JsonObjectRequest {
    /**
     * CODE_SUCCESS is the default value compared with the envelope's code field when no
     * successCode is given.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILURE = -1;
    public static final int CODE_AUTH_ERROR = -2;
    public static final int CODE_NETWORK_ERROR = -3;
    public static final int CODE_TIMEOUT_ERROR = -4;
    /**
     * The envelope code treated as success. The constructor always assigns it, so the 0
     * initializer is replaced at construction.
     */
    private int successCode = 0;

    /**
     * Parameter JSON that getParams sends under one form key. The constructor may strip one key
     * from it.
     */
    private String paramsJson;

    public JsonApiRequest3(int method, String url, JSONObject requestBody, String paramsJson, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Passes CODE_SUCCESS, so with this constructor a response whose code is 0 counts as
        // success.
        this(method, url, requestBody, paramsJson, listener, errorListener, CODE_SUCCESS);
    }

    public JsonApiRequest3(int method, String url, JSONObject requestBody, String paramsJson, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, requestBody, listener, errorListener);

        this.paramsJson = paramsJson;
        try {
            // paramsJson must be JSON object text. Malformed text throws JSONException, which is
            // only printed, leaving paramsJson exactly as given.
            JSONObject jsonObject = new JSONObject(this.paramsJson);
            // The key is removed and the text reserialized only when the key is present, so
            // otherwise paramsJson keeps its original formatting.
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                jsonObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.paramsJson = jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.successCode = successCode;
    }

    @Override
    public byte[] getBody() {
        long start = System.currentTimeMillis();
        byte[] ret = super.getBody();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146136L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void handleResponse(JSONObject response) {
        long start = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        }
        try {
            // optInt returns 0 for a missing or non-numeric field. With the default successCode of
            // 0, a response without a code is therefore treated as success.
            int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code == successCode) {
                String realRsp = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A fixed decoded marker or an empty string in the payload field yields an empty
                // JSONObject. optString gives an empty string for a missing field, so a missing
                // payload also lands here.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(realRsp) || "".equals(realRsp)) {
                    // super.deliverResponse is called directly because this class's own
                    // deliverResponse routes back into handleResponse and would recurse.
                    super.deliverResponse(new JSONObject());
                } else {
                    // optJSONObject returns null when the field is not an object, for example an
                    // array, and that null is what the listener receives.
                    super.deliverResponse(response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            } else {
                //上报服务端错误

                String errorMsg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // For a non-success code, the error listener gets the server's code and message,
                // and the success listener is not called.
                YGServerError serverError = new YGServerError();
                serverError.setErrorCode(code);
                serverError.setMessage(errorMsg);
                deliverError(serverError);
            }
        } catch (Exception e) {
            if (AppLog.isEnabled()) {
                e.printStackTrace();
            }
            // This catches any exception thrown during unwrapping, including one raised by the
            // listener inside deliverResponse. It is wrapped in a ParseError that keeps the
            // original stack trace.
            ParseError error = new ParseError(e);
            error.setStackTrace(e.getStackTrace());
            deliverError(error);
        }
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146136L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBodyContentType() {
        long start = System.currentTimeMillis();
        // The content type is a fixed decoded string, independent of the body.
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146136L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        long start = System.currentTimeMillis();
        Response<JSONObject> ret;
        try {
            // The response bytes are treated as gzip data. A non-gzip body or invalid JSON becomes
            // a ParseError response, which Volley routes to the error listener.
            String jsonString = FileUtils4.gunzipToString(response.data);
            JSONObject jsonObject = new JSONObject(jsonString);
            // Cache metadata is built from the response headers, as in Volley's standard parse.
            ret = Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            Response<JSONObject> exc = Response.error(new ParseError(e));
            long diff = System.currentTimeMillis() - start;
            if (diff > 1715240146136L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return exc;
        }
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146136L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        long start = System.currentTimeMillis();
        // With non-empty paramsJson, the whole string goes under one fixed key. Otherwise the base
        // Volley params are used.
        if (!TextUtils.isEmpty(paramsJson)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsJson);
            long diff = System.currentTimeMillis() - start;
            if (diff > 1715240146136L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return params;
        } else {
            Map<String, String> params = super.getParams();
            long diff = System.currentTimeMillis() - start;
            if (diff > 1715240146136L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return params;
        }
    }

    @Override
    public void deliverResponse(JSONObject response) {
        long start = System.currentTimeMillis();
        // Overriding deliverResponse sends Volley's delivery through the envelope check instead of
        // straight to the listener.
        handleResponse(response);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146136L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
