/*
 * Gathers JSON helpers used to assemble report data and pass it to the EventReporter7 singleton.
 * Some methods store fields through updateStore while reportAppInfo sends its object at once
 * through sendDirect, and the two methods that build payloads differ in what happens after a
 * JSONException. The merge helpers copy keys between JSONObjects, with case-insensitive
 * replacement in mergeIgnoreCase, and swallow every exception, so a failure part way leaves the
 * target only partly updated. Two integer pickers choose between two values based on whether the
 * first argument is 0 or 2.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {

    /**
     * Forwards the object unchanged to the shared EventReporter7 store.
     */
    public static void uploadJson(JSONObject json) {
        long _ts = System.currentTimeMillis();
        EventReporter7.getInstance().updateStore(json);
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145857l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies every top-level key from source into target, overwriting same-named target keys; a
     * null source is a no-op. Values are put by reference, so nested objects end up shared by
     * both.
     */
    public static void copyAllFields(JSONObject srcJo, JSONObject targetJo) {
        long _ts = System.currentTimeMillis();
        if (srcJo == null) {
            long _cost = System.currentTimeMillis() - _ts;
            if (_cost > 1715240145857l) {
                System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // An exception, including a null target, stops the copy where it is and is ignored,
        // leaving any keys copied before it in place.
        try {
            Iterator<String> keys = srcJo.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                targetJo.put(key, srcJo.get(key));
            }
        } catch (Exception ignore) {
        }
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145857l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns thenInt when the first argument is 0 or 2, otherwise elseInt; for example (2, 5, 9)
     * gives 9 and (1, 5, 9) gives 5.
     */
    public static int pickIfZeroOrTwo(int nullable, int elseInt, int thenInt) {
        long _ts = System.currentTimeMillis();
        int _result = (nullable == 0 || nullable == 2) ? thenInt : elseInt;
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145857l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * The inverse of pickIfZeroOrTwo: (2, 5, 9) gives 5 and (1, 5, 9) gives 9.
     */
    public static int pickIfNotZeroOrTwo(int nullable, int elseInt, int thenInt) {
        long _ts = System.currentTimeMillis();
        int _result = (nullable == 0 || nullable == 2) ? elseInt : thenInt;
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145857l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * Puts each source key into target after removing the first target key that matches it
     * ignoring case, so target {"Name":1} merged with source {"name":2} ends as {"name":2} with
     * the target key spelled as in the source.
     */
    public static void mergeIgnoreCase(JSONObject srcJo, JSONObject targetJo) {
        long _ts = System.currentTimeMillis();
        try {
            Iterator<String> srcKeys = srcJo.keys();
            while (srcKeys.hasNext()) {
                String srcKey = srcKeys.next();
                Iterator<String> targetKeys = targetJo.keys();
                while (targetKeys.hasNext()) {
                    String targetKey = targetKeys.next();
                    // An empty source key matches nothing here but is still put below. The break
                    // ends the scan as soon as a key is removed, so the iterator is not advanced
                    // over the changed object and at most one target key is removed for each
                    // source key.
                    if (!TextUtils.isEmpty(srcKey) && srcKey.toLowerCase().equals(targetKey.toLowerCase())) {
                        targetJo.remove(targetKey);
                        break;
                    }
                }
                targetJo.put(srcKey, srcJo.get(srcKey));
            }
        } catch (Exception ignore) {
        }
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145857l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Collects device model, user agent, app version code and Android SDK level into one object
     * and merges it into the EventReporter7 store.
     */
    public static void reportDeviceInfo() {
        long _ts = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppManager.getDeviceModel());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppManager.getDeviceModel());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppManager.getUserAgent());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppManager.getUserAgent());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppVersionCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after a JSONException as well, so fields put before the failure are still
        // stored.
        EventReporter7.getInstance().updateStore(jsonObject);
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145857l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the trimmed manufacturer, replaced by a fixed value when it matches one of the compared names.
     */
    public static String getNormalizedManufacturer() {
        long _ts = System.currentTimeMillis();
        String string;
        // A null manufacturer falls back to a fixed decoded default; a non-null one is trimmed
        // before comparing.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            string = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            string = manufacturer.trim();
        }
        try {
            // An empty result skips the comparisons and is returned as is.
            if (!TextUtils.isEmpty(string)) {
                // Each comparison ignores case and the first match wins, so at most one
                // replacement is made.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(string)) {
                    string = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(string)) {
                    string = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(string)) {
                    string = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception ignore) {
        }
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145857l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Builds model, user agent and app name and sends them at once with sendDirect instead of
     * storing them.
     */
    public static void reportAppInfo() {
        long _ts = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppManager.getDeviceModel());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppManager.getUserAgent());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppName());
            // Inside the try, so a JSONException on any put means nothing is sent, unlike
            // reportDeviceInfo.
            EventReporter7.getInstance().sendDirect(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145857l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
