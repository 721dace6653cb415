/*
 * Builds a POST request with an empty JSON body and hands it to a JSON request builder, which
 * routes the response to the caller's listeners. getHost returns the mode name from
 * DeviceInfoCollector, and getFunName returns a fixed decoded string; both override BaseRequest3.
 * Each method times its own work and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class AdConfigRequest extends BaseRequest3 {

    /**
     * Tag that postJson passes to AppLog when building or sending the request throws.
     */
    private final static String logTag = StringDecoder.decode(new byte[] {},
            new byte[] {});

    public AdConfigRequest(Context context) {
        super(context);
    }

    @Override
    public String getHost() {
        // The elapsed time is measured around the lookup and printed only past the threshold; the
        // result is returned either way.
        long timeTag = System.currentTimeMillis();
        String result = DeviceInfoCollector.getModeName();
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145960L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }   return result;
    }

    @Override
    public String getFunName() {
        long timeTag = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[] {},
                new byte[] {});
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145960L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }   return result;
    }

    /**
     * Resolves the URL through the inherited getUrl, then sends a POST (Volley method 1) with an
     * empty JSON body. A DefaultRetryPolicy is passed with a 30000 ms timeout, one retry and a
     * backoff multiplier of 1.0. Any exception thrown while building or executing is caught here
     * instead of reaching the caller.
     */
    public void postJson(Response.Listener<JSONObject> successCallback,
                         Response.ErrorListener errorListener) {
        long timeTag = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[] {},
                new byte[] {}));
        try {
            JSONObject paramsJson = new JSONObject();
            JsonRequestFactory.newBuilder(AppManager.getApplication())
                    .setUrl(url)
                    .setParams(paramsJson)
                    .setListener(successCallback).setErrorListener(errorListener)
                    .setMethod(1).setHeaderProvider(new DefaultRetryPolicy(30000,
                            1, 1.0f))
                    .self().execute();
        } catch (Exception e) {
            AppLog.logException(logTag, e);
            e.printStackTrace();
            // A build failure is turned into a VolleyError, so the caller hears of it through the
            // same listener as network errors; with a null listener it is only logged.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145960L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }    }
}
