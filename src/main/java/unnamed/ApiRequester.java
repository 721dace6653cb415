/*
 * Builds JSON POST requests against a set of fixed paths, one path per public method, using a host
 * taken from DeviceInfoCollector. Each post method resolves its URL with getUrl, fills a
 * JSONObject body, and hands URL, body, listeners and POST method to a JsonRequestFactory builder
 * before calling execute. The methods differ only in which fields they write and in how they treat
 * empty input. When the input is empty, some leave a field out, some send an empty object, and two
 * send a null body. Results and failures go only to the Volley listeners the caller supplies.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequester extends BaseRequest3 {

    /**
     * Path constants are decoded once when the class loads. Pairings to keep in mind:
     * postOptionalSingle uses singlePath, postPlain uses emptyPath, and postEmpty uses
     * optionalBodyPath.
     */
    private static final String singlePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String fullParamsPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String optionalPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String emptyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typedPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String optionalBodyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stringPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Replaces the base class's host with DeviceInfoCollector.getModeName(), so every URL built by
     * getUrl here uses that value.
     */
    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        String str=DeviceInfoCollector.getModeName();
        long elapsed= System.currentTimeMillis() - startTime;
        if (elapsed>1715240145960L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));;
        return str;
    }

    public ApiRequester(Context context) {
        super(context);
    }

    /**
     * 带完整参数的 post，optionalText 和 cpp 为空时不写入
     */
    public void postDetailed(String optionalText, String err, int code,
                             int bidding_type, String cpp,
                             Response.Listener<JSONObject> onSuccess,
                             Response.ErrorListener onError) {
        // TextUtils.isEmpty is true for both null and "", so optionalText and cpp are omitted in
        // either case. err, code and bidding_type are always written.
        long i = System.currentTimeMillis();
        String url = getUrl(fullParamsPath);
        JSONObject postData = new JSONObject();
        try {
            if (!TextUtils.isEmpty(optionalText)) {
                postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), optionalText);
            }
            // On Android's org.json, put with a null value removes the key. A null err therefore
            // leaves the key out instead of sending JSON null.
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), err);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bidding_type);
            if (!TextUtils.isEmpty(cpp)) {
                postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cpp);
            }
        } catch (JSONException ignored) {
        }

        // The same builder chain recurs in every post method. execute() sends the request, and the
        // method then returns without waiting for a response.
        JsonRequestFactory request =
                JsonRequestFactory.newBuilder(mContext)
                        .setUrl(url)
                        .setParams(postData)
                        .setListener(onSuccess)
                        .setErrorListener(onError)
                        .setMethod(Request.Method.POST)
                        .self();
        request.execute();
        long elapsed= System.currentTimeMillis() - i;
        if (elapsed>1715240145960L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));;
    }

    /**
     * 单个可选参数的 post，参数为空时请求体为 null
     */
    public void postOptional(String optionalText, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        long i = System.currentTimeMillis();
        String url = getUrl(optionalPath);
        // The body stays null when optionalText is empty, in contrast to postPlain, which sends an
        // empty object. The server therefore sees two different requests for the same empty input.
        JSONObject postData = null;
        if (!TextUtils.isEmpty(optionalText)) {
            postData = new JSONObject();
            try {
                postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), optionalText);
            } catch (JSONException ignored) {
            }
        }

        JsonRequestFactory request =
                JsonRequestFactory.newBuilder(mContext)
                        .setUrl(url)
                        .setParams(postData)
                        .setListener(onSuccess)
                        .setErrorListener(onError)
                        .setMethod(Request.Method.POST)
                        .self();
        request.execute();
        long elapsed= System.currentTimeMillis() - i;
        if (elapsed>1715240145960L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));;
    }

    /**
     * 无参数的 post，请求体为空 JSON
     */
    public void postEmpty(Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        long i = System.currentTimeMillis();
        String url = getUrl(optionalBodyPath);
        // The body is always an empty object, never null.
        JSONObject postData = new JSONObject();
        JsonRequestFactory request =
                JsonRequestFactory.newBuilder(mContext)
                        .setUrl(url)
                        .setParams(postData)
                        .setListener(onSuccess)
                        .setErrorListener(onError)
                        .setMethod(Request.Method.POST)
                        .self();
        request.execute();
        long elapsed= System.currentTimeMillis() - i;
        if (elapsed>1715240145960L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));;
    }

    /**
     * 带参数的 post，最后一个字段固定为 1
     */
    public void postTyped(String value1, String value2, int value3, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        long i = System.currentTimeMillis();
        String url = getUrl(typedPath);
        JSONObject postData = new JSONObject();
        try {
            // Example: postTyped("", "a", 3, ...) writes three entries: value2, value3 and the
            // constant. value1 is dropped because it is empty.
            if (!TextUtils.isEmpty(value1)) {
                postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value1);
            }
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value2);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value3);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (JSONException ignored) {
        }

        JsonRequestFactory request =
                JsonRequestFactory.newBuilder(mContext)
                        .setUrl(url)
                        .setParams(postData)
                        .setListener(onSuccess)
                        .setErrorListener(onError)
                        .setMethod(Request.Method.POST)
                        .self();
        request.execute();
        long elapsed= System.currentTimeMillis() - i;
        if (elapsed>1715240145960L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));;
    }

    /**
     * 单个参数的 post，参数总是写入
     */
    public void postSingle(String value, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        long i = System.currentTimeMillis();
        String url = getUrl(stringPath);
        JSONObject postData = new JSONObject();
        try {
            // Unlike the optional variants, there is no emptiness check. An empty string is sent
            // as "", and a null value removes the key, leaving an empty object.
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException ignored) {
        }
        JsonRequestFactory request =
                JsonRequestFactory.newBuilder(mContext)
                        .setUrl(url)
                        .setParams(postData)
                        .setListener(onSuccess)
                        .setErrorListener(onError)
                        .setMethod(Request.Method.POST)
                        .self();
        request.execute();
        long elapsed= System.currentTimeMillis() - i;
        if (elapsed>1715240145960L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));;
    }

    // 单个可选参数的 post，optionalText 为空时请求体为 null
    public void postOptionalSingle(String optionalText, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        long i = System.currentTimeMillis();
        String url = getUrl(singlePath);
        // The logic matches postOptional, but the request goes to singlePath instead of
        // optionalPath.
        JSONObject postData = null;
        if (!TextUtils.isEmpty(optionalText)) {
            postData = new JSONObject();
            try {
                postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), optionalText);
            } catch (JSONException ignored) { }
        }
        JsonRequestFactory request =
                JsonRequestFactory.newBuilder(mContext)
                        .setUrl(url)
                        .setParams(postData)
                        .setListener(onSuccess)
                        .setErrorListener(onError)
                        .setMethod(Request.Method.POST)
                        .self();
        request.execute();
        long elapsed= System.currentTimeMillis() - i;
        if (elapsed>1715240145960L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));;
    }

    // 单个可选参数的 post，optionalText 为空时发送空 JSON
    public void postPlain(String optionalText, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        long i = System.currentTimeMillis();
        String url = getUrl(emptyPath);
        // For example, postPlain(null, ...) and postPlain("", ...) both send {}, whereas
        // postOptionalSingle with the same input sends a null body.
        JSONObject postData = new JSONObject();
        try {
            if (!TextUtils.isEmpty(optionalText)) {
                postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), optionalText);
            }
        } catch (JSONException ignored) { }
        JsonRequestFactory request =
                JsonRequestFactory.newBuilder(mContext)
                        .setUrl(url)
                        .setParams(postData)
                        .setListener(onSuccess)
                        .setErrorListener(onError)
                        .setMethod(Request.Method.POST)
                        .self();
        request.execute();
        long elapsed= System.currentTimeMillis() - i;
        if (elapsed>1715240145960L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));;
    }

    /**
     * Returns a decoded constant that overrides BaseRequest3. It is decoded on every call instead
     * of being held in a static field like the paths.
     */
    @Override
    public String getFunName() {
        long i = System.currentTimeMillis();
        String str=StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed= System.currentTimeMillis() - i;
        if (elapsed>1715240145960L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));;
        return str;
    }
}
