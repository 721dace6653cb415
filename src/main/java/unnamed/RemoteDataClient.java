/*
 * A single application-wide BaseRequest3 client for remote data. It is reached through
 * getInstance, which reads a holder class whose static field is created the first time the holder
 * is initialised. getUrl builds every endpoint from DeviceInfoCollector's mode name, getFunName
 * and a path. uploadData posts a JSON event unless the app config disables uploads, and only logs
 * the outcome. requestData builds a versioned, channel-specific path, fetches a string, and passes
 * either the nested data object or an error to the caller's listeners.
 */
package unnamed;

import com.android.volley.Response;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteDataClient extends BaseRequest3 {

    /**
     * The application comes from AppManager, so it must be available before the first getInstance
     * call creates the instance.
     */
    public RemoteDataClient() {
        super(AppManager.getApplication());
    }

    public static RemoteDataClient getInstance() {
        long runStartTime0 = System.currentTimeMillis();
        // Returns the holder's instance, so repeated calls yield the same object.
        RemoteDataClient instance = InstanceHolder.getInstance();
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145853L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialised. JVM class initialisation runs it once,
         * even if several threads call getInstance at the same time.
         */
        private static final RemoteDataClient INSTANCE = new RemoteDataClient();

        /**
         * The private constructor stops anyone from creating the holder itself.
         */
        private InstanceHolder() {}

        public static RemoteDataClient getInstance() {
            long runStartTime0 = System.currentTimeMillis();
            long runTime0 = System.currentTimeMillis() - runStartTime0;
            if (runTime0 > 1715240145852L) {
                System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return INSTANCE;
        }
    }

    @Override
    public String getUrl(String paramUrl) {
        long runStartTime0 = System.currentTimeMillis();
        // Combines the mode name, function name and the given path through
        // DeviceInfoCollector.buildUniqueId into the final URL string.
        String url = DeviceInfoCollector.buildUniqueId(DeviceInfoCollector.getModeName(), getFunName(), paramUrl);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145853L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    @Override
    public String getFunName() {
        long runStartTime0 = System.currentTimeMillis();
        // Returns a fixed value that getUrl places into every URL this client builds.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145853L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Sends one event as a POST body. act is always added, event only when it is non-empty, and
     * ext as given. With org.json, putting a null value removes the key, so a null ext leaves that
     * field out.
     */
    public void uploadData(String act, String event, String ext) {
        long runStartTime0 = System.currentTimeMillis();
        // When uploads are disabled, the method returns before building a URL or a request.
        if (AppManager.getAppConfig().isUploadDisabled()) {
            long runTime0 = System.currentTimeMillis() - runStartTime0;
            if (runTime0 > 1715240145853L) {
                System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The URL is built outside the try block, so an exception from getUrl reaches the caller
        // instead of being caught below.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), act);
            // TextUtils.isEmpty treats both null and "" as empty, so either one leaves the event
            // field out.
            if (!TextUtils.isEmpty(event)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ext);
            // Builds a POST request with caching disabled and sends it with sendUnsigned.
            requestBuilder()
                    .setUrl(url)
                    .setParams(json)
                    .setSuccessListener(new Response.Listener<JSONObject>() {
                        // The response body is ignored; success only writes a debug log.
                        @Override
                        public void onResponse(JSONObject t) {
                            long runStartTime0 = System.currentTimeMillis();
                            AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long runTime0 = System.currentTimeMillis() - runStartTime0;
                            if (runTime0 > 1715240145853L) {
                                System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    })
                    .setErrorListener(new Response.ErrorListener() {
                        // getMessage may return null, in which case string concatenation logs the
                        // text "null".
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            long runStartTime0 = System.currentTimeMillis();
                            AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                            long runTime0 = System.currentTimeMillis() - runStartTime0;
                            if (runTime0 > 1715240145853L) {
                                System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    })
                    .setMethod(Request.Method.POST)
                    .disableCache()
                    .build().sendUnsigned();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145853L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求
     *
     * @param target        action
     * @param callback      callback
     * @param errorListener errorListener
     */
    public void requestData(String target, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        long runStartTime0 = System.currentTimeMillis();
        // Uses the channel code when it is set, and falls back to the user agent when the code is
        // null or empty.
        String channel = TextUtils.isEmpty(AppManager.getChannelCode()) ? AppManager.getUserAgent() : AppManager.getChannelCode();
        String path;
        // Joins a fixed prefix, the SDK version, a fixed separator and the channel. For example,
        // version 3 and channel c give prefix, 3, separator, c, in that order.
        path = StringDecoder.decode(new byte[]{}, new byte[]{}) + AppManager.getAppConfig().getSdkVersion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
        // A non-empty target adds one more fixed separator and the target; a null or empty target
        // leaves the path as built above.
        if (!TextUtils.isEmpty(target)) {
            path = path + StringDecoder.decode(new byte[]{}, new byte[]{}) + target;
        }
        NetRequest request = NetRequest.createBuilder(AppManager.getApplication())
                .setUrl(getUrl(path))
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String t) {
                        long runStartTime0 = System.currentTimeMillis();
                        try {
                            // The body must be a JSON object; anything that cannot be parsed goes
                            // to the JSONException branch.
                            JSONObject json = new JSONObject(t);
                            JSONObject data = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Only the nested object is handed to the callback, never the whole
                            // response. A missing key, or a value that is not an object, is
                            // reported as an error.
                            if (data != null) {
                                callback.onResponse(data);
                            } else {
                                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                        } catch (JSONException e) {
                            // An unparseable body reaches the caller as a VolleyError on the same
                            // error listener, so the caller never has to handle JSONException.
                            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long runTime0 = System.currentTimeMillis() - runStartTime0;
                        if (runTime0 > 1715240145853L) {
                            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long runStartTime0 = System.currentTimeMillis();
                        // Network errors are passed to the caller's listener unchanged.
                        errorListener.onErrorResponse(error);
                        long runTime0 = System.currentTimeMillis() - runStartTime0;
                        if (runTime0 > 1715240145853L) {
                            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .self();
        // Sends the request built above with the URL from getUrl and both listeners attached.
        request.execute();
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145853L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
