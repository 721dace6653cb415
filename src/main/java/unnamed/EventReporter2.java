/*
 * Reports ad-related values as analytics events. reportLongEvent and reportBoolEvent put a key and
 * a value into a JSONObject under two fixed property names, then pass it to AppManager.trackEvent
 * under a fixed event name. reportAdEvent and reportCompositeEvent forward to these. getStatusName
 * maps a status code to one of two labels. No state is kept between calls.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报
 */
public class EventReporter2 {

    /**
     * Forwards appStatusManager to reportLongEvent under a fixed event key.
     */
    public static void reportAdEvent(boolean isAdEnabled, long appStatusManager, int appGroupId) {
        long timeTag = System.currentTimeMillis();
    reportLongEvent(StringDecoder.decode(new byte[] {}, new byte[] {}),
                appStatusManager);
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145855L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }    }

    public static void reportLongEvent(String eventKey, long eventValue) {
        long timeTag = System.currentTimeMillis();
        JSONObject eventProperties = new JSONObject();
        // If a put throws JSONException, the stack trace is printed and the event is still tracked
        // with whatever properties were added before the failure.
        try {
            eventProperties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), eventKey);
            eventProperties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), eventValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every call sends one event, whatever happened in the try block above.
        AppManager.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}),
                eventProperties);
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145855L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }    }

    /**
     * Writes all three arguments into a single info log line, then reports isEnabled as a boolean
     * event.
     */
    public static void reportCompositeEvent(boolean isEnabled, int groupId, long duration) {
        long timeTag = System.currentTimeMillis();
        AppLog.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {})
                + isEnabled + StringDecoder.decode(new byte[] {}, new byte[] {})
                + groupId + StringDecoder.decode(new byte[] {}, new byte[] {}) + duration);
        reportBoolEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), isEnabled);
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145855L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }    }

    /**
     * Same shape as reportLongEvent, but the stored value is a boolean.
     */
    public static void reportBoolEvent(String eventKey, boolean eventValue) {
    long timeTag = System.currentTimeMillis();
        JSONObject eventProperties = new JSONObject();
        try {
            eventProperties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), eventKey);
            eventProperties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), eventValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppManager.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}),
                eventProperties);
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145855L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }    }

    /**
     * Status 1 selects the first label; every other value, including 0 and negatives, selects the
     * second.
     */
    public static String getStatusName(int adStatus) {
        long timeTag = System.currentTimeMillis();
    String result = adStatus == 1 ? StringDecoder.decode(new byte[] {},
                new byte[] {}) : StringDecoder.decode(new byte[] {}, new byte[] {});
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145855L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }   return result;
    }
}
