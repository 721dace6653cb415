/*
 * Overrides reportEvent so that an ad event, with its context, key and JSON data, is accepted but
 * not passed on: none of the arguments are read, and the body only compares two clock readings
 * taken back to back.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class AdEventReporter extends BaseAppHolder {

    @Override
    public void reportEvent(Context context, String adKey, JSONObject data) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145368L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
