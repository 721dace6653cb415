/*
 * Persists one JSON object as a string under a fixed key in a SharedPrefsHelper store. The store
 * is opened on the application with a decoded name. loadJsonConfig parses the string back and
 * saveJsonConfig overwrites it.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigStore {
    private final SharedPrefsHelper store;

    public JsonConfigStore() {
        this.store = new SharedPrefsHelper(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public JSONObject loadJsonConfig() {
        long startTime = System.currentTimeMillis();
        String configStr = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result;
        // A missing or empty stored string gives a fresh empty object, so first use gets a usable
        // object.
        if (TextUtils.isEmpty(configStr)) {
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(configStr);
            } catch (JSONException e) {
                e.printStackTrace();
                result = null;
            }
        }
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145859L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void saveJsonConfig(JSONObject json) {
        long startTime = System.currentTimeMillis();
        // json must be non-null because toString is called on it. Its text replaces any earlier
        // value under the same key.
        store.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145859L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
