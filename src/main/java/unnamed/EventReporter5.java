/*
 * Builds small JSON event payloads from integer codes and hands each one to
 * EventReporter3.sendJson2 under a fixed event name. Each sender starts a fresh JSONObject, fills
 * it, and sends it even when a put fails, so a JSONException only drops the remaining fields. The
 * nested interfaces hold integer code sets and decoded key strings that callers can refer to.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter5 {

    /**
     * Two integer codes, 1 and 2.
     */
    public interface PairCodes {
        int CODE_ONE = 1;
        int CODE_TWO = 2;
    }

    /**
     * Four integer codes, 1 to 4.
     */
    public interface SlotCodes {
        int SLOT_ONE = 1;
        int SLOT_TWO = 2;
        int SLOT_THREE = 3;
        int SLOT_FOUR = 4;
    }

    /**
     * Six integer codes, 1 to 6.
     */
    public interface StatusCodes {
        int STATUS_ONE = 1;
        int STATUS_TWO = 2;
        int STATUS_THREE = 3;
        int STATUS_FOUR = 4;
        int STATUS_FIVE = 5;

        int STATUS_SIX = 6;
    }

    /**
     * Key strings built once when the interface is first used.
     */
    public interface ReportKeys {
        String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public interface UserKeys {
        String USER_KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String USER_KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Sends the event code alone, or with the app-config token when that token is neither null nor
     * empty, so anonymous and signed-in users produce payloads of different shape.
     */
    public static void sendUserEvent(int eventCode) {
        long _ts = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
            // getToken is called twice, once for the check and once for the value.
            if (!TextUtils.isEmpty(AppManager.getAppConfig().getToken())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppManager.getAppConfig().getToken());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the catch, so a payload left partly filled by a JSONException is still sent.
        EventReporter3.sendJson2(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145851l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts typeCode first and eventCode second under two separate keys, then sends under its own
     * event name; swapping the arguments silently swaps the reported fields.
     */
    public static void sendPairEvent(int eventCode, int typeCode) {
        long _ts = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeCode);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter3.sendJson2(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145851l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same two-field shape as sendPairEvent but is sent under a separate event name.
     */
    public static void sendCountPair(int countKey, int typeKey) {
        long _ts = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeKey);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), countKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter3.sendJson2(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145851l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
