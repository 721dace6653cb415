/*
 * Gates logging on the debug flag: each method returns at once when ENABLED is false. info, warn
 * and verbose forward to LogHelper, while error writes to Log.e under TAG.
 */
package unnamed;

import android.util.Log;

public class DebugLog {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read once when the class loads, so later changes to the flag have no effect.
     */
    public static final boolean ENABLED = DebugConfig.isDebug();

    public static void info(String msg) {
        if (!ENABLED) {
            return;
        }
        LogHelper.info(msg);
    }

    public static void warn(String msg) {
        if (!ENABLED) {
            return;
        }
        LogHelper.warn(msg);
    }

    public static void verbose(String msg) {
        if (!ENABLED) {
            return;
        }
        LogHelper.verbose(msg);
    }

    public static void error(String msg) {
        if (!ENABLED) {
            return;
        }
        Log.e(TAG, msg);
    }
}
