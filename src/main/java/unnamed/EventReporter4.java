/*
 * Keeps one shared reporter that turns ad events into JSON payloads and hands them to
 * ServiceHolder under a key chosen by event type. Each public report method fixes an event type
 * from 0 to 6 and calls buildPayload, either directly with ext_data or through logEvent with
 * ext_data null. buildPayload gathers the event fields, scene_data, an ext object holding the
 * current city, and version numbers from plugins, then calls sendPayload. sendPayload picks the
 * dispatch key, flattens ext into the top level and dispatches. requestWithCallbacks is a separate
 * path that sends a raw request through requestClient and only logs the outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter4 {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile EventReporter4 instance;
    private Context context;
    private PostRequestFunction requestClient;

    private EventReporter4(Context context) {
        // The application context is stored rather than the caller's, so the singleton does not
        // keep an Activity alive.
        this.context = context.getApplicationContext();
        this.requestClient = new PostRequestFunction(context.getApplicationContext());
    }

    /**
     * Lazily creates the singleton on first call; the context argument is used only on that first
     * call and ignored afterwards.
     */
    public static EventReporter4 getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (EventReporter4.class) {
                try {
                    // Checked again under the lock because another thread may have created the
                    // instance between the outer check and taking the lock.
                    if (instance == null) {
                        instance = new EventReporter4(context);
                    }
                } catch (Throwable e) {
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1715240145364L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        EventReporter4 result = instance;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145364L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds the JSON for one event and always passes it to sendPayload, even when a JSONException
     * stops it partway.
     */
    private void buildPayload(String adID, String adFrom, String scene, int source, int eventType, StringHolder accountRef, Map<String, Object> scene_data, Map<String, Object> ext_data) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = new JSONObject();

        int adType = -1;
        try {
            // A numeric id such as "123" becomes 123; a non-numeric or null id throws, is caught,
            // and leaves -1.
            adType = Integer.parseInt(adID);
        } catch (Exception e) {
        }

        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adFrom);

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
            // A positive source such as 3 is written as "3"; zero or a negative source is written
            // as an empty string.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source > 0 ? String.valueOf(source) : "");
            // One of two fixed values is written, chosen by whether adFrom equals a fixed decoded
            // string; a null adFrom matches only if that string is null too.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(adFrom, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Entries are copied after the fixed fields, so a scene_data key equal to one of those
            // field names replaces that field's value.
            if (scene_data != null) {
                Set<Map.Entry<String, Object>> entries = scene_data.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }

            // A map supplied by the caller is written to directly, so the caller's map gains the
            // city entry after this call.
            if (ext_data == null) ext_data = new HashMap<>();
            UserService userService = PluginRegistry.getPlugin(UserService.class);
            UserInfo userInfo = userService.getUserInfo();
            // When no user info is available the city is null.
            String uname = userInfo != null ? userInfo.getCurrentCity() : null;
            ext_data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uname);

            // ext_data is nested as its own object here; sendPayload later lifts its entries to
            // the top level.
            JSONObject ext = new JSONObject(ext_data);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ext);


            DeviceInfoProvider iAdLogger = PluginRegistry.getPlugin(DeviceInfoProvider.class);

            // Each version number is added only when it is positive, so a zero or negative result
            // leaves that field out of the payload.
            int ls1 = iAdLogger.getMinVersion(context);
            if (ls1 > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ls1);
            }

            int ls2 = iAdLogger.getMaxVersion(context);
            if (ls2 > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ls2);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

        sendPayload(json, eventType);

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145364L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shorthand for buildPayload with no ext_data, used by the report methods that take no extra
     * map.
     */
    private void logEvent(String adID, String adFrom, String scene, int source, int eventType, StringHolder accountRef, Map<String, Object> scene_data) {
        long currentTimeMillis = System.currentTimeMillis();
        buildPayload(adID, adFrom, scene, source, eventType, accountRef, scene_data, null);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145364L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportTypeZeroFor(StringHolder accountRef, String adID, String scene, int adType, Map<String, Object> scene_data, Map<String, Object> ext_data) {
        long currentTimeMillis = System.currentTimeMillis();
        // The account value is passed in the adID slot, adID in the adFrom slot, and adType in the
        // source slot, so its parsed number becomes the payload's ad type.
        buildPayload(accountRef.getValue(), adID, scene, adType, 0, accountRef, scene_data, ext_data);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145364L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportTypeZeroSimple(StringHolder accountRef, String adID, String scene, int adType, Map<String, Object> scene_data) {
        long currentTimeMillis = System.currentTimeMillis();
        logEvent(accountRef.getValue(), adID, scene, adType, 0, accountRef, scene_data);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145364L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportTypeOneFor(StringHolder accountRef, String adID, String scene, int adType, Map<String, Object> scene_data, Map<String, Object> ext_data) {
        long currentTimeMillis = System.currentTimeMillis();
        buildPayload(accountRef.getValue(), adID, scene, adType, 1, accountRef, scene_data, ext_data);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145364L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportTypeOneSimple(StringHolder accountRef, String adID, String scene, int adType, Map<String, Object> scene_data) {
        long currentTimeMillis = System.currentTimeMillis();
        logEvent(accountRef.getValue(), adID, scene, adType, 1, accountRef, scene_data);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145364L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportTypeTwo(String adID, String adFrom, String scene, int adType, Map<String, Object> scene_data) {
        long currentTimeMillis = System.currentTimeMillis();
        // Event type 2 maps to an empty key in sendPayload, so this payload is built but never
        // dispatched.
        logEvent(adID, adFrom, scene, adType, 2, null, scene_data);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145364L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportTypeThree(String adID, String adFrom, String scene, int adType, Map<String, Object> scene_data) {
        long currentTimeMillis = System.currentTimeMillis();
        logEvent(adID, adFrom, scene, adType, 3, null, scene_data);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145364L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportTypeFour(String adID, String adFrom, String scene, int adType, Map<String, Object> scene_data) {
        long currentTimeMillis = System.currentTimeMillis();
        logEvent(adID, adFrom, scene, adType, 4, null, scene_data);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145364L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportTypeFive(String adId, String scene, int adType, Map<String, Object> scene_data) {
        long currentTimeMillis = System.currentTimeMillis();
        // adFrom is a fixed decoded value here, so callers of this method do not choose it.
        logEvent(adId, StringDecoder.decode(new byte[]{}, new byte[]{}), scene, adType, 5, null, scene_data);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145364L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportTypeSixFor(StringHolder accountRef, String adID, String scene, int adType, Map<String, Object> scene_data, Map<String, Object> ext_data) {
        long currentTimeMillis = System.currentTimeMillis();
        buildPayload(accountRef.getValue(), adID, scene, adType, 6, accountRef, scene_data, ext_data);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145364L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps the event type to a dispatch key: types 0, 1 and 3 to 6 use decoded keys, while type 2
     * and any other value get an empty key.
     */
    private void sendPayload(@NonNull JSONObject jsonObject, int eventType) {
        long currentTimeMillis = System.currentTimeMillis();
        String key;
        switch (eventType) {
            case 0:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                key = "";
                break;
            case 3:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                key = "";
                break;
        }

        // An empty key ends the call without dispatching; a decoded key that turns out empty is
        // dropped the same way.
        if (TextUtils.isEmpty(key)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145364L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // flatten the nested ext object into the top level
        JSONObject ext = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (ext != null) {
            // The nested object is removed before its entries are copied, so they are not sent
            // twice; a copied key overwrites a top-level key with the same name.
            jsonObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> keys = ext.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    jsonObject.put(next, ext.opt(next));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Dispatched through the shared ServiceHolder with the application context captured at
        // construction.
        ServiceHolder.getInstance().dispatch(context, key, jsonObject);

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145364L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a request through requestClient without building a payload; the callbacks only log, so
     * callers get no result back.
     */
    public void requestWithCallbacks(int method, String baseUrl, String url, String jsonData, String token) {
        long currentTimeMillis = System.currentTimeMillis();
        requestClient.sendRequest(method, baseUrl, url, jsonData, token, response -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            AppLog.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l1 = System.currentTimeMillis() - currentTimeMillis1;
            if (l1 > 1715240145364L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, (error -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            // Logs a fixed message followed by the error's own message.
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            long l1 = System.currentTimeMillis() - currentTimeMillis1;
            if (l1 > 1715240145364L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145364L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
