package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the SDK's statistics events through {@link StatsReporter2}: a JSON event, or a record bean sent
 * as JSON under its class's simple name.
 */
public final class EventReporter3 {

    private EventReporter3() {
    }

    public static void sendJson2(String event, JSONObject data) {
        StatsReporter2.getInstance(AppManager.getApplication()).dispatchEvent(event, data);
    }

    public static void sendBeanReport(Object bean) {
        if (bean == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject(JSON.toJSONString(bean));
            sendJson2(bean.getClass().getSimpleName(), data);
        } catch (JSONException e) {
            AppLog.warn((String) null, String.valueOf(e));
        }
    }
}
