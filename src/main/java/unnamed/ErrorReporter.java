/*
 * report passes tag and message unchanged to AppLog.error and adds nothing.
 */
package unnamed;

/**
 * Writes an error of the app to the error log.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(String tag, String message) {
        AppLog.error(tag, message);
    }
}
