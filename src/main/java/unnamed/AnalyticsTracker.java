/*
 * Reports which position type made a request as an analytics event. trackPosition maps types 0, 1
 * and 2 to a position string, adds the cached level when it is above zero, and passes the JSON
 * object to trackEvent. trackEvent sends it through the Sensors Data SDK and, in debug mode, also
 * formats the properties as text.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计请求位置
 */
public class AnalyticsTracker {

    private static void trackEvent(final JSONObject properties) {
        String eventData;
        // The event is sent before the debug branch runs, so that branch never changes what is
        // tracked.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            eventData = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

    /**
     * 统计位置请求
     *
     * @param positionType 位置类型，0、1、2 以外的值不上报
     */
    public static void trackPosition(int positionType) {
        // Any other type, such as 3 or -1, keeps this empty default, and the isEmpty check below
        // then skips reporting.
        String position = "";
        switch (positionType) {
            case 0:
                position = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                position = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                position = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }

        if (!TextUtils.isEmpty(position)) {
            // If building the object throws a JSONException, the event is dropped silently and
            // nothing is sent.
            try {
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
                int level = DataCenter.Companion.getInstance().getCachedLevel();
                // A zero or negative cached level leaves the level key out of the event instead of
                // sending it.
                if (level > 0) {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), level);
                }
                trackEvent(obj);
            } catch (JSONException e) {
                //ignore
            }
        }
    }

}
