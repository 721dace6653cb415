package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class AdConfigRequest extends ApiRequest4 {

    private final static String logTag = StringDecoder.decode(new byte[] {},
            new byte[] {});

    public AdConfigRequest(Context context) {
        super(context);
    }

    @Override
    public String getHost() {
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

    public void postJson(RequestCallbacks.SuccessCallback<JSONObject> successCallback,
                         RequestCallbacks.ErrorListener errorListener) {
        long timeTag = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[] {},
                new byte[] {}));
        try {
            JSONObject paramsJson = new JSONObject();
            ((JsonRequestFactory) JsonRequestFactory.newBuilder(AppManager.getApplication())
                    .setUrl(url)
                    .setBody(paramsJson)
                    .setSuccessListener(successCallback).setErrorListener(errorListener)
                    .setMethod(1).setRetryPolicy(new RequestRetryPolicy(30000,
                            1, 1.0f))
                    .build()).execute();
        } catch (Exception e) {
            AppLog.logException(logTag, e);
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(new VolleyError(e));
            }
        }
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145960L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }    }
}
