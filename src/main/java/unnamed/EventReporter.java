/*
 * Forwards analytics events to the Sensors Data SDK, but only for keys in a fixed allow-list.
 * Before tracking, it may add a marker value of 2 to the event data when a field exists on
 * EncodedStrings2.StateCodes. That existence check is done by reflection once and then cached.
 */
package unnamed;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class EventReporter implements ContextHolder {
    private static final List<String> allowedEvents = Arrays.asList(new String[]{});
    /**
     * Null means the reflection check has not run yet. After the first call it holds the cached
     * answer.
     */
    private Boolean fieldPresent = null;

    // Cached check whether the declared field exists
    private boolean checkFieldPresent() {
        if (fieldPresent != null) return fieldPresent;
        // Throwable is caught so that a missing field, or any linkage error, simply records false.
        try {
            EncodedStrings2.StateCodes.class.getDeclaredField(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            fieldPresent = true;
        } catch (Throwable ignore) {
            fieldPresent = false;
        }
        return fieldPresent;
    }

    @Override
    public void track(Context context, String key, JSONObject data) {
        // Keys outside allowedEvents are dropped without any log or callback.
        if (allowedEvents.contains(key)) {
            try {
                // A failure while adding the marker is ignored, and the event is still tracked
                // without it.
                if (checkFieldPresent() && data != null) data.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), 2);
            } catch (Throwable ignore) {
            }
            SensorsDataAPI.sharedInstance().track(key, data);
        }
    }
}
