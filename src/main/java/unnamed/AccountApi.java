/*
 * Sends account and device requests to a server through a shared instance. Each post method
 * follows the same path: it builds a signed URL from a decoded path, starts the body from the
 * device-info envelope for the held context, adds its own fields, wraps the body with a header and
 * queues a cached JSON request, returning a handle to it. URLs are signed either with the server
 * URL or with the stored identity plus the device seed. Debug mode is read from DebugConfig on
 * every builder call, so a change takes effect on the next request.
 */
package unnamed;

import com.android.volley.Response;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountApi extends BaseApi {

    /**
     * Created lazily by getInstance; because the constructor is public, other instances can still
     * be made beside this one.
     */
    private static AccountApi instance;

    /**
     * The lock makes concurrent first calls create a single instance; every later call still takes
     * the lock.
     */
    public static synchronized AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    /**
     * The application must already be available from AppHelper when the first instance is built.
     */
    public AccountApi() {
        // Hands the application to the base class.
        super(AppHelper.getApplication());
    }

    /**
     * Submits the user info fields.
     */
    public RequestHandle postUserInfo(AdResult info,
                                      Response.Listener<JSONObject> success,
                                      Response.ErrorListener error) throws Exception {
        // Signed with the server URL, the same way as postUserId, postAlipayAuth, postPlain and
        // postPing.
        String requestUrl = DeviceInfoBuilder.buildSignedStringWithId(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), DebugConfig.isDebug());

        // The envelope comes first, so a field added below under a key the envelope already holds
        // replaces that value.
        JSONObject body = DeviceInfoBuilder.buildDeviceInfoEnvelope(context);
        // A null info throws here, after the envelope is built and before anything is queued. A
        // null field value removes its key rather than storing null, so such fields are left out
        // of the body.
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.nickname);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.headImgUrl);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.sex);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.openId);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.city);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.province);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.country);

        CachedJsonRequest req = new CachedJsonRequest(
                requestUrl,
                DeviceInfoBuilder.wrapWithHeader(body, DebugConfig.isDebug()),
                success, error);
        // Every request built in this class turns caching on the same way.
        req.setCacheEnabled(true);
        RequestQueue2.add(req);
        // The handle wraps the request already queued, so callers act on a live request.
        return RequestHandle.of(req);
    }

    public RequestHandle postWithSession(Response.Listener<JSONObject> success,
                                         Response.ErrorListener error) throws Exception {
        // Signed with the stored identity and device seed rather than the server URL, as in
        // postDeviceInfo and postStatus.
        String requestUrl = DeviceInfoBuilder.buildSignedString(
                DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceSeed(), DebugConfig.isDebug());

        JSONObject body = DeviceInfoBuilder.buildDeviceInfoEnvelope(context);

        CachedJsonRequest req = new CachedJsonRequest(
                requestUrl,
                DeviceInfoBuilder.wrapWithHeader(body, DebugConfig.isDebug()),
                success, error);
        req.setCacheEnabled(true);
        RequestQueue2.add(req);
        return RequestHandle.of(req);
    }

    public RequestHandle postDeviceInfo(Response.Listener<JSONObject> success,
                                        Response.ErrorListener error) throws Exception {
        // Kept in a local because it is used twice: once to sign the URL and again in the
        // callback, where it is added to the response.
        String storedId = DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug());

        final String requestUrl = DeviceInfoBuilder.buildSignedString(
                storedId, StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceSeed(), DebugConfig.isDebug());

        JSONObject body = DeviceInfoBuilder.buildDeviceInfoEnvelope(context);

        int launchCount = AppSettings2.getInstance().getIntPref();
        // A count of zero or below leaves the key out, so the server only sees positive counts.
        if (launchCount > 0) {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), launchCount);
        }

        String userId = ComponentManager.Companion.getInstance().getAccountProvider().getUserId();
        // TextUtils.isEmpty covers both null and an empty string, so no user key is sent in either
        // case.
        if (!TextUtils.isEmpty(userId)) {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        }

        // Unlike the two fields above, this flag is added on every call.
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings2.getInstance().getFlagPref());

        CachedJsonRequest req = new CachedJsonRequest(
                requestUrl,
                DeviceInfoBuilder.wrapWithHeader(body, DebugConfig.isDebug()),
                response -> {
                    // The stored id is written into the response before the caller sees it. A
                    // JSONException is ignored so that success is still reported, just without the
                    // id.
                    try { response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), storedId); } catch (JSONException ignored) {}
                    success.onResponse(response);
                },
                error);
        req.setCacheEnabled(true);
        RequestQueue2.add(req);
        return RequestHandle.of(req);
    }

    /**
     * Sends only the open id from info, unlike postUserInfo, which sends every profile field.
     */
    public RequestHandle postUserId(AdResult info, Response.Listener<JSONObject> success, Response.ErrorListener error) throws Exception {
        String requestUrl = DeviceInfoBuilder.buildSignedStringWithId(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), DebugConfig.isDebug());

        JSONObject body = DeviceInfoBuilder.buildDeviceInfoEnvelope(context);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.openId);
        CachedJsonRequest req = new CachedJsonRequest(
                requestUrl,
                DeviceInfoBuilder.wrapWithHeader(body, DebugConfig.isDebug()),
                success, error);
        req.setCacheEnabled(true);
        RequestQueue2.add(req);
        return RequestHandle.of(req);
    }

    /**
     * The config id is stored as an int value in the body.
     */
    public RequestHandle postStatus(int configId, Response.Listener<JSONObject> success, Response.ErrorListener error) throws Exception {
        String requestUrl = DeviceInfoBuilder.buildSignedString(
                DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceSeed(), DebugConfig.isDebug());

        JSONObject body = DeviceInfoBuilder.buildDeviceInfoEnvelope(context);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configId);
        CachedJsonRequest req = new CachedJsonRequest(
                requestUrl,
                DeviceInfoBuilder.wrapWithHeader(body, DebugConfig.isDebug()),
                success, error);
        req.setCacheEnabled(true);
        RequestQueue2.add(req);
        return RequestHandle.of(req);
    }

    /**
     * Both Alipay ids are read from auth, so a null auth throws before the request is queued.
     */
    public RequestHandle postAlipayAuth(AlipayAuthBean auth,
                                        Response.Listener<JSONObject> success,
                                        Response.ErrorListener error) throws Exception {
        String requestUrl = DeviceInfoBuilder.buildSignedStringWithId(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), DebugConfig.isDebug());

        JSONObject body = DeviceInfoBuilder.buildDeviceInfoEnvelope(context);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), auth.aliOpenId);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), auth.aliUserId);
        CachedJsonRequest req = new CachedJsonRequest(
                requestUrl,
                DeviceInfoBuilder.wrapWithHeader(body, DebugConfig.isDebug()),
                success, error);
        req.setCacheEnabled(true);
        RequestQueue2.add(req);
        return RequestHandle.of(req);
    }

    @Override
    public String getServiceName() {
        // Overrides the base class hook to supply this API's service name.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Sends the envelope alone, with no extra fields.
     */
    public RequestHandle postPlain(Response.Listener<JSONObject> success, Response.ErrorListener error) throws Exception {
        String requestUrl = DeviceInfoBuilder.buildSignedStringWithId(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), DebugConfig.isDebug());

        JSONObject body = DeviceInfoBuilder.buildDeviceInfoEnvelope(context);
        CachedJsonRequest req = new CachedJsonRequest(
                requestUrl,
                DeviceInfoBuilder.wrapWithHeader(body, DebugConfig.isDebug()),
                success, error);
        req.setCacheEnabled(true);
        RequestQueue2.add(req);
        return RequestHandle.of(req);
    }

    /**
     * Used as the base for each URL built with buildSignedStringWithId.
     */
    public String getServerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Like postPlain, sends only the envelope, signed against the server URL.
     */
    public RequestHandle postPing(Response.Listener<JSONObject> success, Response.ErrorListener error) throws Exception {
        String requestUrl = DeviceInfoBuilder.buildSignedStringWithId(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), DebugConfig.isDebug());

        JSONObject body = DeviceInfoBuilder.buildDeviceInfoEnvelope(context);
        CachedJsonRequest req = new CachedJsonRequest(
                requestUrl,
                DeviceInfoBuilder.wrapWithHeader(body, DebugConfig.isDebug()),
                success, error);
        req.setCacheEnabled(true);
        RequestQueue2.add(req);
        return RequestHandle.of(req);
    }
}
