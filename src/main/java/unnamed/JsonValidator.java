/*
 * Acts as a chain handler that claims a response only when its JSON carries a particular string
 * field whose value equals an expected name. Both the field key and the expected name come from
 * StringCodec. Malformed input, a missing field or any other value yields false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class JsonValidator extends BaseChainHandler {
    @Override
    public boolean canHandle(Context context, String responseJson) {
        long startTime = System.currentTimeMillis();
        try {
            // Malformed or null input makes this throw. The catch below turns that into a false
            // result instead of letting the exception propagate up the chain.
            JSONObject json = new JSONObject(responseJson);
            // optString returns an empty string when the key is absent, which the isEmpty check
            // below then rejects.
            String venderName = json.optString(StringCodec.decode(new byte[]{},
                    new byte[]{}));
            if (!TextUtils.isEmpty(venderName)) {
                if (venderName.equals(StringCodec.decode(new byte[]{},
                        new byte[]{}))) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    // Timing check that never fires in practice
                    if (elapsed > 1715240145761L) {
                        System.out.println(elapsed
                                + StringCodec.decode(new byte[]{}, new byte[]{}));
                    }
                    // A match is exact and case-sensitive, so differing case or extra whitespace
                    // falls through to false.
                    return true;
                }
            }
        } catch (Exception e) {
            // The exception is only printed, and control continues to the shared false return.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145761L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
