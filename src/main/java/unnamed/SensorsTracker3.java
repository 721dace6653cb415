/*
 * Sends Sensors Data events under one shared event name. Each event starts from buildEventJson
 * with a unique id, a numeric type, the current user id and a payload, and then gets one or two
 * caller values. The user id is static state: setUserId replaces it, resetUserId restores the
 * fixed initial value, and each event reads the value set when it is built.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class SensorsTracker3 {

    /**
     * Shared by every event built afterwards, and read without synchronization.
     */
    private static String userId = StringDecoder.decode(new byte[]{}, new byte[]{});

    //2种入参
    public static void trackEventWithTwoValues(String param1, String param2, String eventJson) {
        // Events with two values use type 1.
        JSONObject json = buildEventJson(
                1,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                eventJson);

        // Failed puts are printed, and the event is still sent with the fields added so far.
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param1);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendEvent(json);
    }

    public static void resetUserId() {
        userId = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    //1个入参
    public static void trackEventWithValue(String singleValue, String eventJson) {
        // Events with a single value use type 2.
        JSONObject json = buildEventJson(
                2,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                eventJson);

        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), singleValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendEvent(json);
    }

    private static void sendEvent(JSONObject json) {
        // Every event goes out under the same event name, and the type field tells the two kinds
        // apart.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        if (DebugConfig.isDebug()) {
            String logKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            String debugMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(json.toString());
        }
    }

    public static void setUserId(String newUserId) {
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + newUserId;
        userId = newUserId;
    }

    /**
     * Fields are added in a fixed order. An exception stops the remaining puts, but the partly
     * filled object is still returned.
     */
    private static JSONObject buildEventJson(int eventType, String uniqueId, String eventParam) {
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uniqueId);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            // A null or empty payload is replaced by a fixed default, so the payload key is
            // present on every event.
            if (eventParam == null || eventParam.isEmpty()) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventJson;
    }
}
