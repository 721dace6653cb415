package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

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

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** A new id for one request of a position. */
    public static String getDeviceInfo() {
        return IdUtils.generateRequestId();
    }

    /** Copies the position's ecpm floor into the record. */
    public static void applyPositionLimits(ProductRecord record, PositionConfigBean bean) {
        if (record != null && bean != null) {
            record.setPriority2(bean.getEcpmLimit());
        }
    }

    public static void reportDetailed(ProductRecord record) {
        sendBeanReport(record);
    }

    /** Sends the record with its load start, end and duration. */
    public static void sendFullReport(ProductRecord record, long startTime, long endTime, long duration) {
        if (record == null) {
            return;
        }
        record.setStartTime(startTime);
        record.setEndTime(endTime);
        record.setLoadTime(duration);
        sendBeanReport(record);
    }

    public static void sendStringPair(String key, String value) {
        StatsReporter2.getInstance(AppManager.getApplication()).reportPair(key, value);
    }
}
