/*
 * Builds signed requests that send device information and app settings to a remote service,
 * through one shared client. Each public call follows the same path: DeviceInfoBuilder signs a URL
 * with the device seed and the debug flag, a JSON parameter object gets its extra fields, and
 * wrapWithHeader wraps it into the body. Most calls queue a cache-enabled CachedJsonRequest on
 * RequestQueue2 and return a RequestHandle for it. updateSetting instead posts gzip JSON straight
 * through JsonHttpClient. Results reach callers only through the Volley listeners.
 */
package unnamed;

import com.android.volley.Response;
import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.basis.componentprovider.ComponentManager;

import okhttp3.Call;

import org.json.JSONObject;

public class ApiClient extends BaseApi {
    /**
     * Marked volatile so that a thread reading a non-null value outside the lock also sees a fully
     * constructed client.
     */
    private static volatile ApiClient instance;

    private ApiClient() {
        super(AppHelper.getApplication());
    }

    /**
     * Returns the OkHttp Call from JsonHttpClient.postGzipJson, so this path skips RequestQueue2
     * and its cache flag.
     */
    private Call postRequest(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        return JsonHttpClient.postGzipJson(url, body, listener, errorListener);
    }

    /**
     * Uses double-checked locking: the first null check avoids the lock once the client exists,
     * and the second stops two threads that both passed the first check from each building a
     * client.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public RequestHandle fetchConfig(
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        // The service path goes through buildSignedStringWithId together with getDeviceSeed(), so
        // each URL depends on this device's seed as well as the debug flag.
        String url = DeviceInfoBuilder.buildSignedStringWithId(StringDecoder.decode(new byte[]{},
                new byte[]{}), getDeviceSeed(), DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.wrapDeviceInfo(context, false);
        // Every field must be in params before this call, because the body is built from params
        // here.
        JSONObject body = DeviceInfoBuilder.wrapWithHeader(params, DebugConfig.isDebug());
        CachedJsonRequest jsonObjectRequest = new CachedJsonRequest(url, body, listener, errorListener);
        // The same request setup, with the cache enabled, then queuing, is repeated by every
        // method that returns a RequestHandle.
        jsonObjectRequest.setCacheEnabled(true);
        RequestQueue2.add(jsonObjectRequest);
        return RequestHandle.of(jsonObjectRequest);
    }

    public RequestHandle sendReport(
            int state,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        // Reads the persistent id before building the body, so the report carries it next to the
        // state value.
        String deviceId = AppHelper.getPersistentId();
        String url = DeviceInfoBuilder.buildSignedStringWithId(StringDecoder.decode(new byte[]{},
                new byte[]{}), getDeviceSeed(), DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.wrapDeviceInfo(context, false);
        params.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), deviceId);
        params.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), state);
        JSONObject body = DeviceInfoBuilder.wrapWithHeader(params, DebugConfig.isDebug());
        CachedJsonRequest jsonObjectRequest = new CachedJsonRequest(url, body, listener, errorListener);
        jsonObjectRequest.setCacheEnabled(true);
        RequestQueue2.add(jsonObjectRequest);
        return RequestHandle.of(jsonObjectRequest);
    }

    public void updateSetting(
            boolean enabled,
            int state,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        // Unlike the other calls, this URL is signed with a stored identity as an extra first
        // argument.
        String identity = DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug());
        String url = DeviceInfoBuilder.buildSignedString(identity, StringDecoder.decode(new byte[]{},
                new byte[]{}), getDeviceSeed(), DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.buildDeviceInfoEnvelope(context);
        // The boolean travels as a number: true becomes 1 and false becomes 0.
        params.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), enabled ? 1 : 0);
        params.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), state);
        JSONObject body = DeviceInfoBuilder.wrapWithHeader(params, DebugConfig.isDebug());
        // The Call returned here is not passed back, so the caller hears of the outcome only
        // through the listeners.
        postRequest(url, body, listener, errorListener);
    }

    @Override
    public String getServiceName() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public RequestHandle sendMessage(
            String message,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoBuilder.buildSignedStringWithId(StringDecoder.decode(new byte[]{},
                new byte[]{}), getDeviceSeed(), DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.buildDeviceInfoEnvelope(context);
        params.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), message);
        JSONObject body = DeviceInfoBuilder.wrapWithHeader(params, DebugConfig.isDebug());
        CachedJsonRequest jsonObjectRequest = new CachedJsonRequest(url, body, listener, errorListener);
        jsonObjectRequest.setCacheEnabled(true);
        RequestQueue2.add(jsonObjectRequest);
        return RequestHandle.of(jsonObjectRequest);
    }

    public RequestHandle fetchSnapshot(
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        // The signed path joins three pieces, a decoded prefix, the device id from resolveDeviceId
        // and a decoded suffix, so every device gets its own URL.
        String url = DeviceInfoBuilder.buildSignedStringWithId(StringDecoder.decode(new byte[]{},
                new byte[]{})
                + DeviceInfoBuilder.resolveDeviceId(AppHelper.getApplication()) + StringDecoder.decode(new byte[]{},
                new byte[]{}), getDeviceSeed(), DebugConfig.isDebug());
        // Built with a null body, unlike the other queued requests, so no device-info envelope is
        // sent.
        CachedJsonRequest jsonObjectRequest = new CachedJsonRequest(url, null, listener, errorListener);
        jsonObjectRequest.setCacheEnabled(true);
        RequestQueue2.add(jsonObjectRequest);
        return RequestHandle.of(jsonObjectRequest);
    }

    public RequestHandle uploadDeviceInfo(
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoBuilder.buildSignedStringWithId(StringDecoder.decode(new byte[]{},
                new byte[]{}), getDeviceSeed(), DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.buildDeviceInfoEnvelope(context);
        // Any exception in this block stops the remaining fields from being added, but the request
        // below is still sent with whatever params already holds.
        try {
            String deviceId = DeviceUtils.getDeviceId(context);
            // An empty or null device id leaves its field out instead of sending an empty value.
            if (!TextUtils.isEmpty(deviceId)) {
                // The id bytes are encrypted by ByteCipher and then Base64-encoded with NO_WRAP,
                // so the value has no line breaks inside the JSON string.
                byte[] encryptedKeysBt = ByteCipher.encrypt(deviceId.getBytes(), 3);
                String encodedKeys = new String(Base64.encode(encryptedKeysBt, Base64.NO_WRAP), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), encodedKeys);
            }
            String componentValue = ComponentManager.getInstance().getComponent().getValue();
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), componentValue);
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppSettings2.getInstance().getFlagPref());
            ComponentManager.getInstance().getSettingsProvider().getSwitchOverride();
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppSettings2.getInstance().getMmkvString());
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppSettings2.getInstance().getMmkvValue());
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppSettings2.getInstance().getMmkvText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject body = DeviceInfoBuilder.wrapWithHeader(params, DebugConfig.isDebug());
        CachedJsonRequest jsonObjectRequest = new CachedJsonRequest(url, body, listener, errorListener);
        jsonObjectRequest.setCacheEnabled(true);
        RequestQueue2.add(jsonObjectRequest);
        return RequestHandle.of(jsonObjectRequest);
    }
}
