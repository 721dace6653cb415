/*
 * Moves payload data between intents, JSON and a chain of handlers. putExtrasIntoIntent and
 * putPayloadExtra copy values into an Intent, and buildPayloadJson wraps an id and an extras
 * object into one JSON string. dispatchPayload parses such a string and applies its settings, then
 * offers it to two reflectively loaded static handlers and finally to AdFilterChain. The two
 * Method fields are resolved once in the static initializer and are only read afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责向Intent写入数据、生成并分发payload
 */
public class IntentExtrasHelper {

    // 缓存的反射方法
    private static Method handleMethod_1;  
    /**
     * Like the field above, this stays null when its lookup fails, and dispatchPayload then skips
     * this handler.
     */
    private static Method handleMethod_2;  

    static {
        // 预加载handler方法
        try {
            // Each lookup sits in its own try block, so a missing first handler class does not
            // stop the second from being resolved. getMethod finds only public methods, and the
            // parameters must be exactly (Context, String).
            Class<?> handlerClass = Class.forName(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleMethod_1 = handlerClass.getMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
            // 忽略
        }

        try {
            Class<?> handlerClass = Class.forName(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleMethod_2 = handlerClass.getMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
            // 忽略
        }
    }

    /**
     * 将entryId和payload写入目标intent
     */
    public static void putExtrasIntoIntent(Intent targetIntent, String entryId, String payload) {
        long startTime = System.currentTimeMillis();
        // The entry id is required. With a null intent or an empty id nothing is written, even
        // when payload is present. The payload is added only alongside a written id.
        if (targetIntent != null && !TextUtils.isEmpty(entryId)) {
            targetIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), entryId);

            if (!TextUtils.isEmpty(payload)) {
                targetIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715240145761L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145761L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建payload的JSON字符串
     */
    public static String buildPayloadJson(String uuid, String extrasJson) {
        long startTime = System.currentTimeMillis();
        JSONObject root = new JSONObject();
        try {
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);
            // The uuid is put before extrasJson is parsed. Malformed extras therefore still yield
            // a JSON string holding the uuid, because the exception skips only the extras field.
            JSONObject extrasObj = new JSONObject(extrasJson);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extrasObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = root.toString();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145761L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 分发payload到处理链
     */
    public static void dispatchPayload(Context context, String payload) {
        long startTime = System.currentTimeMillis();
        // 解析payload
        try {
            JSONObject json = new JSONObject(payload);
            // optJSONObject returns null when the field is missing or is not an object. That skips
            // every setting below, but the handler chain still runs.
            JSONObject data = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (data != null) {
                String deviceId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(deviceId)) {
                    AppContext2.setDeviceId(deviceId);
                }

                // optString gives an empty string for a missing field, so the pending extra is
                // overwritten with an empty value rather than left as it was.
                String pendingPayload = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StatsReporter2.setPendingExtra(pendingPayload);

                // The splash launch needs the flag set to true, a non-null config and a non-null
                // activity class. NEW_TASK is added because startActivity from a non-Activity
                // context requires it.
                if (data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                        && AppContext2.getAppConfig() != null
                        && AppContext2.getAppConfig().getSplashActivity() != null) {
                    Intent splashIntent = new Intent(context, AppContext2.getAppConfig().getSplashActivity());
                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(splashIntent);
                }
            }
        } catch (Exception ignored) {
        }

        // 尝试handler
        boolean handled = false;
        // Any exception from the parsing above is swallowed, so an unparseable payload still
        // reaches the handlers. The invoke result is unboxed to boolean; a null or non-Boolean
        // return throws here and is caught, which leaves handled false.
        try {
            if (handleMethod_1 != null) {
                handled = (boolean) handleMethod_1.invoke(null, context, payload);
            }
        } catch (Exception ignored) {
        }

        // The second handler runs only when the first is absent, threw, or returned false. For
        // example, if the first returns true, neither the second handler nor AdFilterChain sees
        // the payload.
        if (!handled) {
            try {
                if (handleMethod_2 != null) {
                    handled = (boolean) handleMethod_2.invoke(null, context, payload);
                }
            } catch (Exception ignored) {
            }
        }

        // 如果都没处理，交给AdFilterChain
        if (!handled) {
            // This is the last fallback, and its return value is ignored here.
            AdFilterChain.shouldHandle(context, payload);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145761L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从payload JSON中取出字段并放入intent
     */
    public static void putPayloadExtra(Intent intent, JSONObject payloadObj) {
        long startTime = System.currentTimeMillis();
        if (intent != null && payloadObj != null) {
            // Copies one string field into the intent. A missing field is written as an empty
            // string, and when either argument is null nothing is written.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payloadObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145761L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
