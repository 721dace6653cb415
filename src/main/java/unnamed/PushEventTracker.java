/*
 * Reports push-notification events to Sensors Analytics. Both public methods start from
 * buildProperties with a numeric state (1 or 2) and a decoded label. They then add headline,
 * subtitle, optional element content and session id, and pass the object to sendEvent, which calls
 * SensorsDataAPI.track under a decoded event name. A JSONException drops the event without any
 * report.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class PushEventTracker {

    public static void trackPush(String pushHeadline, String pushSubtitle, String sessionId) {
        JSONObject properties;
        try {

            // State value 1 marks the plain push event; trackPushWithElement uses 2.
            properties = buildProperties(1, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // org.json's put with a null value removes the key, so a null headline, subtitle or
            // session id leaves that property out rather than sending null.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushHeadline);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushSubtitle);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);

            sendEvent(properties);

        } catch (JSONException e) {
        }
    }

    /**
     * Every event carries these three base properties: the label, its numeric value and one fixed
     * decoded pair.
     */
    private static JSONObject buildProperties(int activityStateValue, String activityState) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return properties;
    }

    public static void trackPushWithElement(String pushHeadline, String pushSubtitle, String elementContent, String sessionId) {
        try {
            JSONObject properties;
            properties = buildProperties(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushHeadline);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushSubtitle);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elementContent);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);

            sendEvent(properties);
        } catch (JSONException e) {

        }
    }

    private static void sendEvent(final JSONObject properties) {
        // Tracking happens on every call, before and independent of the debug check.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebugEnabled()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + JsonUtils.formatJson(properties.toString());
        }
    }
}
