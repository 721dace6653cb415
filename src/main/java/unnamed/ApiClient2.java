/*
 * Builds and sends one kind of JSON POST through a single shared client. The body starts as a
 * device-info envelope from DeviceInfoBuilder. Three caller values are added under decoded keys,
 * and the body is wrapped with a header. It is then sent as a cache-enabled request on the request
 * queue inherited from BaseApi.
 */
package unnamed;

import com.android.volley.Response;
import org.json.JSONObject;

/**
 * 调用web service
 */
public class ApiClient2 extends BaseApi {

    private static volatile ApiClient2 instance;

    private ApiClient2() {
        super(AppHelper.getApplication());
    }

    public static ApiClient2 getInstance() {
        // This is double-checked locking. The field is volatile so another thread cannot see a
        // non-null but half-built instance. The second null check stops two threads that both
        // passed the first check from each creating a client.
        if (instance == null) {
            synchronized (ApiClient2.class) {
                if (instance == null) {
                    instance = new ApiClient2();
                }
            }
        }
        return instance;
    }

    @Override
    public String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}); // 加密的字符串
    }

    /**
     * 调用web service
     */
    public RequestHandle postRequest(String memberId, String reportedName, int gameId, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) throws Exception {
        // The target path is built from a decoded string, the device seed and the debug flag.
        String servicePath = DeviceInfoBuilder.buildSignedStringWithId(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceSeed(), DebugConfig.isDebug()); // 加密的字符串
        JSONObject data = DeviceInfoBuilder.buildDeviceInfoEnvelope(context);
        // JSONObject.put can throw JSONException, which is one reason the method declares throws
        // Exception.
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memberId); // 加密的字符串
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportedName); // 加密的字符串
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gameId); // 加密的字符串
        CachedJsonRequest request = new CachedJsonRequest(servicePath, DeviceInfoBuilder.wrapWithHeader(data, DebugConfig.isDebug()), callback, errorListener);
        request.setCacheEnabled(true);
        requestQueue.add(request);
        // The request has only been queued at this point. The result arrives later through
        // callback or errorListener, and the returned handle refers to the queued request.
        return RequestHandle.of(request);
    }
}
