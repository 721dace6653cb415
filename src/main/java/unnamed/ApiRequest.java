/*
 * Sends JSON POST requests on top of BaseRequest3, giving the base class its own function name and
 * a host taken from DeviceInfoCollector. postPairs and postSingle each build a JSONObject body
 * under decoded keys, resolve the endpoint with the inherited getUrl, and hand the body and the
 * caller's Volley listeners to a JsonRequestFactory builder that executes the call. The caller
 * gets the outcome only through those two listeners, including when the body cannot be built.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest extends BaseRequest3 {
    public ApiRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145860L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        String modeName = DeviceInfoCollector.getModeName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145860L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return modeName;
    }


    /**
     * Puts value1 and value2 into one JSON object as two fields; a null value leaves its field
     * out, since JSONObject.put with null removes the key.
     */
    public void postPairs(String value1, String value2,
                          Response.Listener<JSONObject> successCallback, Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        // The decoded path is combined into a full address by the inherited getUrl.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value1);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value2);

            // Method 1 is Volley's POST; the retry policy starts with a 15000 ms timeout and
            // allows one retry, whose timeout grows by 15000 × 1.0 to 30000 ms, so failure can
            // take about 45 s to reach the error listener.
            JsonRequestFactory.newBuilder(AppManager.getApplication())
                    .setUrl(url)
                    .setParams(requestBody)
                    .setListener(successCallback)
                    .setErrorListener(errorCallback)
                    .setMethod(1)
                    .setHeaderProvider(new DefaultRetryPolicy(15000, 1, 1.0f))
                    .self()
                    .execute();

        } catch (JSONException e) {
            // A JSONException means nothing is sent; it is wrapped in a VolleyError for the error
            // listener, or silently dropped when no listener was passed.
            if (errorCallback != null) {
                errorCallback.onErrorResponse(new VolleyError(e));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145860L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Same transport, method and retry settings as postPairs but with a single field, so a change
     * to one request setup should be made in both.
     */
    public void postSingle(String value, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            JsonRequestFactory.newBuilder(AppManager.getApplication())
                    .setUrl(url)
                    .setParams(requestBody)
                    .setListener(successCallback)
                    .setErrorListener(errorCallback)
                    .setMethod(1)
                    .setHeaderProvider(new DefaultRetryPolicy(15000, 1, 1.0f))
                    .self()
                    .execute();

        } catch (JSONException e) {
            if (errorCallback != null) {
                errorCallback.onErrorResponse(new VolleyError(e));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145860L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
