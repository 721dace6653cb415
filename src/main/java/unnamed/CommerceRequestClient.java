package unnamed;

import android.content.Context;

import org.json.JSONObject;

// 商业化接口请求
public class CommerceRequestClient extends ApiRequest4 {
    private final String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    public CommerceRequestClient(Context context) {
        super(context);
    }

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

    public void requestPrimary(RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorListener errorListener) {
        long j = System.currentTimeMillis();
        String fun = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestBuilder().url(fun).success(successCallback).fail(errorListener).method(1).build().request();
        long useTime = System.currentTimeMillis() - j;
        if (useTime > 1715240145555L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestSecondary(RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorListener errorListener) {
        long j = System.currentTimeMillis();
        String fun = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestBuilder().url(fun).success(successCallback).fail(errorListener).method(0).build().request();
        long useTime = System.currentTimeMillis() - j;
        if (useTime > 1715240145555L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
