/*
 * Sends JSON requests through the request builder inherited from BaseRequest3. Each public request
 * method builds its URL by passing the model name from DeviceInfoCollector, a decoded string and
 * one of the path constants to buildUniqueId. It then sends the request unsigned at priority 1.
 * postParams sends a two-field body and ignores the reply. sendRequest sends no body, and
 * sendParamRequest sends a two-field body. Both pass the reply to the caller's listeners.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestClient extends BaseRequest3 {

    /**
     * Path strings decoded once when the class loads. postPath, signPath and requestPath are each
     * given to buildUniqueId by exactly one request method below to pick that request's URL.
     */
    private static final String postPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String funNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String requestPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public JsonRequestClient(Context context) {
        super(context);

    }

    @Override
    public String getFunName() {
        long start = System.currentTimeMillis();
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145957L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void postParams(String code, String text) {
        long start = System.currentTimeMillis();
        // URL for postParams, built from the device model name, a decoded string and requestPath.
        String attributionApi = DeviceInfoCollector.buildUniqueId(DeviceInfoCollector.getModeName(), StringDecoder.decode(new byte[]{}, new byte[]{}), requestPath);
        JSONObject jsonObject = new JSONObject();
        // If put throws, the exception is swallowed and the request is still sent with whatever
        // fields were added before the failure.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        } catch (JSONException e) {
        }

        // Both listeners here do nothing with the response or the error, so a caller of postParams
        // never learns whether the post succeeded.
        requestBuilder().setUrl(attributionApi).setParams(jsonObject).setSuccessListener(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long start = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715240145956L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long start = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715240145956L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setPriority(1).build().sendUnsigned();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145957L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendRequest(Response.Listener<JSONObject> success,
                            Response.ErrorListener error) {
        long start = System.currentTimeMillis();
        // Same URL scheme as the other methods, but with signPath. The body is null, and the
        // result goes to the caller's listeners.
        String attributionApi = DeviceInfoCollector.buildUniqueId(DeviceInfoCollector.getModeName(), StringDecoder.decode(new byte[]{}, new byte[]{}), signPath);
        requestBuilder()
                .setUrl(attributionApi)
                .setParams(null)
                .setSuccessListener(success)
                .setErrorListener(error)
                .setPriority(1)
                .build()
                .sendUnsigned();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145957L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void sendParamRequest(String code, String data,
                                 Response.Listener<JSONObject> success,
                                 Response.ErrorListener error
    ) {
        long start = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        // If building the body fails, the stack trace is printed and the request below is still
        // sent with a partial body.
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // URL for sendParamRequest, built with postPath. The success and error listeners come from
        // the caller.
        String attributionApi = DeviceInfoCollector.buildUniqueId(DeviceInfoCollector.getModeName(), StringDecoder.decode(new byte[]{}, new byte[]{}), postPath);
        requestBuilder()
                .setUrl(attributionApi)
                .setParams(params)
                .setSuccessListener(success)
                .setErrorListener(error)
                .setPriority(1)
                .build()
                .sendUnsigned();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145957L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
