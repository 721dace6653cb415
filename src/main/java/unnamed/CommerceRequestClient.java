/*
 * Sends commercial-API requests through the BaseRequest3 builder. Each request method resolves a
 * path with getHostCommerceNew, attaches the caller's Volley success and error listeners, and
 * sends with sendUnsigned. The two methods differ only in the method code passed to setMethod: 1
 * for requestPrimary, 0 for requestSecondary.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import org.json.JSONObject;

// 商业化接口请求
public class CommerceRequestClient extends BaseRequest3 {
    private final String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    public CommerceRequestClient(Context context) {
        super(context);
    }

    /**
     * Supplies the function name the base class asks for through this override; the value comes
     * from StringDecoder.
     */
    @Override
    public String getFunName() {
        long j = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        long useTime = System.currentTimeMillis() - j;
        if (useTime > 1715240145555L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * The class keeps no per-request state; the listeners go only to the request built here.
     */
    public void requestPrimary(Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener) {
        long j = System.currentTimeMillis();
        String fun = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestBuilder().setUrl(fun).setSuccessListener(successCallback).setErrorListener(errorListener).setMethod(1).build().sendUnsigned();
        long useTime = System.currentTimeMillis() - j;
        if (useTime > 1715240145555L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestSecondary(Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener) {
        long j = System.currentTimeMillis();
        String fun = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestBuilder().setUrl(fun).setSuccessListener(successCallback).setErrorListener(errorListener).setMethod(0).build().sendUnsigned();
        long useTime = System.currentTimeMillis() - j;
        if (useTime > 1715240145555L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
