/*
 * Defines a request on top of BaseRequest3 that supplies its own function name and a host chosen
 * by the app mode, and posts a single key value. sendRequest builds the URL through getUrl, wraps
 * the key in a JSON object, and passes both listeners to the request builder, which sends the
 * request unsigned. Responses and request errors go to those listeners.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import org.json.JSONObject;

public class ApiRequest2 extends BaseRequest3 {
    public ApiRequest2(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        // Mode 0 selects one host string; any other mode value falls through to the second one.
        if (AppManager.getAppMode() == 0) {
            String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145793L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;

    }

    /**
     * An exception thrown while building or sending is only printed, so errorListener never hears
     * about it; only failures reported by the request itself reach errorListener.
     */
    public void sendRequest(String key, Response.Listener<JSONObject> successCallback, final Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);

            this.requestBuilder().setUrl(url)
                    .setParams(json)
                    .setSuccessListener(successCallback)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .build()
                    .sendUnsigned();

        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
