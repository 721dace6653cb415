/*
 * Sends single-property profile updates through SensorsTracker.uploadProfile, each built as a
 * one-entry JSONObject. reportDeviceInfo sends a label chosen by device checks, and the other
 * methods send the value they are given. Each method drops its errors silently.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportSender {

    public static void reportDeviceInfo() {
        try {
            String str;
            // Picks one of three labels: the environment check is tested first, then AppSettings2
            // availability, and the third label is used when neither holds.
            if (DeviceInfoUtils.checkEnvironment(AppHelper.getApplication())) {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (AppSettings2.getInstance().isAvailable()) {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            // Any exception from the checks or the upload is swallowed by the catch below.
            SensorsTracker.uploadProfile(jsonObject, false);
        } catch (Exception e) {
        }
    }

    public static void reportString(String key) {
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            SensorsTracker.uploadProfile(jsonObject2, false);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike reportString, only JSONException is caught here, so a runtime exception from the
     * upload would reach the caller.
     */
    public static void reportStringStrict(String key) {
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            SensorsTracker.uploadProfile(jsonObject2, false);
        } catch (JSONException e) {
        }
    }

    /**
     * Catches only JSONException, as reportStringStrict does.
     */
    public static void reportBoolean(boolean key) {
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            SensorsTracker.uploadProfile(jsonObject2, false);
        } catch (JSONException e) {
        }
    }

    public static void reportNonEmpty(String key) {
        // Null or empty values send nothing.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            SensorsTracker.uploadProfile(jsonObject2, false);
        } catch (Exception e) {
        }
    }

}
