/*
 * Sends a JSON body to a URL built by the inherited getUrl, using the request builder from
 * BaseRequest3, and hands the outcome to Volley listeners. getFunName reports a decoded name
 * string. Each method times itself and prints the elapsed milliseconds only past a fixed
 * threshold.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class PostRequestFunction extends BaseRequest3 {
    private final String fixedText = StringDecoder.decode(new byte[]{}, new byte[]{});

    public PostRequestFunction(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long __originStart__ = System.currentTimeMillis();
        // The string is decoded again on every call, and nothing caches the result.
        String var__return__ = StringDecoder.decode(new byte[]{}, new byte[]{});
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145364L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var__return__;
    }

    public void postRequest(@NonNull JSONObject jsonObject, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long __originStart__ = System.currentTimeMillis();
        // Both URL parts are decoded at call time and then combined by the inherited getUrl.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The chain sets the URL, the JSON params, both listeners and method code 1, then build
        // and sendUnsigned dispatch it. The listeners are passed on unchanged and postRequest
        // returns nothing, so results reach the caller only through them.
        requestBuilder()
                .setUrl(url)
                .setParams(jsonObject)
                .setSuccessListener(responseListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendUnsigned();

        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145364L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendRequest(
            int mode,
            String url,
            String configVersion,
            String text1, String text2,
            Response.Listener<JSONObject> responseListener,
            Response.ErrorListener errorListener) {
        long __originStart__ = System.currentTimeMillis();
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145364L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
