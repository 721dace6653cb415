/*
 * Every line is dropped until setCallback is called, and also whenever the writer rejects a line's
 * level and tag.
 */
package unnamed;

import android.util.Log;

/**
 * The app's logger: lines go to the writer set at start-up ({@link #setCallback}) when it lets them through.
 */
public final class LogHelper {

    private static PushCallback callback;

    private LogHelper() {
    }

    public static void setCallback(PushCallback pushCallback) {
        callback = pushCallback;
    }

    public static void verbose(String message) {
        write(Log.VERBOSE, null, message);
    }

    public static void info(String message) {
        write(Log.INFO, null, message);
    }

    public static void warn(String message) {
        write(Log.WARN, null, message);
    }

    /**
     * Only error lines carry a tag; verbose, info and warn pass a null tag.
     */
    public static void logError(String tag, String message) {
        write(Log.ERROR, tag, message);
    }

    private static void write(int level, String tag, String message) {
        // Reads the writer once, so a concurrent setCallback cannot swap it between the check and
        // the write.
        PushCallback writer = callback;
        if (writer != null && writer.isEnabled(level, tag)) {
            writer.log(level, tag, message);
        }
    }
}
