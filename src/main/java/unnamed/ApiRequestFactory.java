/*
 * Builds encrypted JSON requests for one service and queues them through RequestQueue2, with one
 * shared instance from getInstance. Each send method makes a signed string from getDeviceSeed()
 * and the debug flag and passes it as the request's first argument. It then takes a device-info
 * envelope from DeviceInfoBuilder and stores the encoded request body in it under one key. It
 * wraps the envelope with a header, creates a CachedJsonRequest with caching on, queues it and
 * returns a RequestHandle for it.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ApiRequestFactory extends BaseApi {
    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that skips the
     * lock never sees a partly constructed object.
     */
    private static volatile ApiRequestFactory instance;

    private ApiRequestFactory() {
        super(AppContextHolder.getApplication());
    }

    /**
     * Adds three fields to the caller's object in place: a setting text, the device id and the
     * current time in milliseconds. It then encrypts the JSON text with ByteCipher mode 3 and
     * Base64-encodes it with NO_WRAP, so the result has no line breaks. If any step throws, the
     * plain JSON text is returned instead.
     */
    private String toJsonWithEncodeString(JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppConstants3.settingText33);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), DeviceInfoBuilder.resolveDeviceId(context));

            // The timestamp is taken at each call, so encoding the same body twice gives different
            // output.
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), System.currentTimeMillis());
            byte[] jsonBytes = jsonObject.toString().getBytes();
            byte[] encryptedBytes = ByteCipher.encrypt(jsonBytes, 3);
            return new String(Base64.encode(encryptedBytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return jsonObject.toString();
        }
    }

    /**
     * The outer check avoids locking once the instance exists. The inner check stops a second
     * construction when two threads both passed the outer check.
     */
    public static ApiRequestFactory getInstance() {
        if (instance == null) {
            synchronized (ApiRequestFactory.class) {
                if (instance == null) {
                    instance = new ApiRequestFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public String getServiceName() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Unlike sendRequest, this does not add the int preference to the body. It also sets a
     * DefaultRetryPolicy of 5000 ms timeout, 0 retries and backoff 0, so one attempt fails after 5
     * s.
     */
    public RequestHandle sendRequestWithTimeout(JSONObject requestBodyData, Response.Listener<JSONObject> listener, Response.ErrorListener listener1) throws Exception {
        String signedString = DeviceInfoBuilder.buildSignedStringWithId(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}), getDeviceSeed(), DebugConfig.isDebug());
        JSONObject deviceInfo = DeviceInfoBuilder.buildDeviceInfoEnvelope(context);

        deviceInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), toJsonWithEncodeString(requestBodyData));
        CachedJsonRequest cachedRequest = new CachedJsonRequest(signedString,
                DeviceInfoBuilder.wrapWithHeader(deviceInfo, DebugConfig.isDebug()), listener, listener1);
        cachedRequest.setCacheEnabled(true);

        cachedRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                0,
                0));

        RequestQueue2.add(cachedRequest);
        return RequestHandle.of(cachedRequest);
    }


    /**
     * Mutates requestBodyData twice: it adds the int preference here, and then
     * toJsonWithEncodeString adds three more fields. No retry policy is set in this method.
     */
    public RequestHandle sendRequest(JSONObject requestBodyData, Response.Listener<JSONObject> listener, Response.ErrorListener listener1) throws Exception {
        String signedString = DeviceInfoBuilder.buildSignedStringWithId(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}), getDeviceSeed(), DebugConfig.isDebug());
        JSONObject deviceInfo = DeviceInfoBuilder.buildDeviceInfoEnvelope(context);
        // The preference is read at send time, so each request carries its current value.
        int intPref = AppSettings2.getInstance().getIntPref();
        requestBodyData.put(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}), intPref);
        deviceInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), toJsonWithEncodeString(requestBodyData));
        CachedJsonRequest cachedRequest = new CachedJsonRequest(signedString,
                DeviceInfoBuilder.wrapWithHeader(deviceInfo, DebugConfig.isDebug()), listener, listener1);
        cachedRequest.setCacheEnabled(true);
        RequestQueue2.add(cachedRequest);

        return RequestHandle.of(cachedRequest);
    }
}
