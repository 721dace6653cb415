/*
 * Writes debug messages to the Android log under one fixed tag, optionally only when a
 * caller-supplied flag is true.
 */
package unnamed;

import android.util.Log;

public class DebugLogger {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void logIf(String msg, boolean isPrint) {
        if (isPrint) {
            logMessage(msg);
        }
    }

    public static void logMessage(String msg) {
        Log.d(TAG, msg);
    }
}
