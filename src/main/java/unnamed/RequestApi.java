/*
 * Builds and sends four requests to one host: config, status, a login carrying four credential
 * fields, and an upload of key/value pairs. Each public request method gets its URL from
 * getNewUrl, which passes the model name from DeviceInfoCollector, the host from getFunName and
 * one path constant to DeviceInfoCollector.buildUniqueId. It then fills the builder from
 * requestBuilder and sends the request unsigned with method code 1. Results reach callers only
 * through the Volley listeners they pass in; nothing is returned or kept.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestApi extends BaseRequest3 {

    /**
     * Path constants are decoded once at class load and shared by all instances; each request
     * method uses exactly one of them.
     */
    private static final String loginPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String configPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statusPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String uploadPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public RequestApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
         long start = System.currentTimeMillis();
        // The host is decoded again on every call rather than cached, and every URL built by
        // getNewUrl starts from this value.
        String hosturl = StringDecoder.decode(new byte[]{},new byte[]{});
         // The elapsed time is printed only when it passes the fixed limit; the same check closes
         // every method in this class.
         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145866L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return hosturl;
    }

    @Override
    public String getNewUrl(String path) {
         long start = System.currentTimeMillis();
        // The URL comes entirely from buildUniqueId, given the model name, the host and the path
        // in that order.
        String m = DeviceInfoCollector.buildUniqueId(DeviceInfoCollector.getModeName(), getFunName(), path);
         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145866L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return m;
    }

    public void getConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
         long start = System.currentTimeMillis();
        // Config sends no body, so params are null; the listeners are handed through unchanged, so
        // a failure surfaces only in errorListener.
        requestBuilder()
                .setUrl(getNewUrl(configPath))
                .setParams(null)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendUnsigned();
         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145866L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 将每个键值对转换为一个 JSON 对象后以数组形式上传
     */
    public void uploadParams(Map<String, String> list, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
         long start = System.currentTimeMillis();
        // Each map entry becomes its own object with two fields, one for the key and one for the
        // value; for example a map with entries a=1 and b=2 yields an array of two objects. Order
        // follows the map's iteration order, and an empty map still sends an empty array.
        JSONArray jsonArray = new JSONArray();
        for (Map.Entry<String, String> item : list.entrySet()) {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getKey());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(json);
        }

        // The array goes through setArrayParams instead of setParams, unlike the other three
        // requests.
        requestBuilder()
                .setUrl(getNewUrl(uploadPath))
                .setArrayParams(jsonArray)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendUnsigned();
         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145866L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Identical to getConfig apart from the path constant, so both share the same host, method
     * code and unsigned send.
     */
    public void getStatus(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
         long start = System.currentTimeMillis();
        requestBuilder()
                .setUrl(getNewUrl(statusPath))
                .setParams(null)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendUnsigned();
         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145866L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void login(String apiKey, String secretKey, String uniqueID, String pkgName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
         long start = System.currentTimeMillis();
        // The four arguments become fields of one JSON body; a failed put is printed and the
        // request is still sent with whatever fields were added.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), apiKey);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secretKey);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uniqueID);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pkgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder()
                .setUrl(getNewUrl(loginPath))
                .setParams(json)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendUnsigned();
         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145866L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


}
