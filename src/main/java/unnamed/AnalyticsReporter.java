/*
 * Static helpers that send one-property events through the Sensors Analytics SDK. Every public
 * method funnels into report, which wraps a single key and value in a JSONObject and tracks it
 * under one fixed event name. The only difference between the methods is the key and the value.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权限申请页与首页的状态埋点：权限选择结果、页面状态、打点与会话结束
 */
public class AnalyticsReporter {

    private static void report(String key, Object value) {
        JSONObject properties = new JSONObject();
        try {
            // If put throws, the event is dropped rather than sent without its property.
            properties.put(key, value);
        } catch (JSONException e) {
            return;
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
    }

    /** 埋点是否在采集数据 */
    public static boolean isEnabled() {
        return SensorsDataAPI.sharedInstance().isDataCollectEnabled();
    }

    /** 存储权限的选择结果 */
    public static void reportChoiceE(boolean granted) {
        report(StringDecoder.decode(new byte[]{}, new byte[]{}), granted);
    }

    /** 电话权限的选择结果 */
    public static void reportChoiceA(boolean granted) {
        report(StringDecoder.decode(new byte[]{}, new byte[]{}), granted);
    }

    /** 权限页结束 */
    public static void reportStateChange(boolean finished) {
        report(StringDecoder.decode(new byte[]{}, new byte[]{}), finished);
    }

    /** 发起权限申请 */
    public static void reportTick() {
        // The value is the wall-clock time in milliseconds at the moment of the call, so the event
        // records when it happened.
        report(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
    }

    /** 同时申请存储与电话权限 */
    public static void reportCheckpoint() {
        report(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
    }

    /** 首页展示，结束启动会话 */
    public static void stopSession() {
        report(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
    }
}
