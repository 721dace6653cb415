/*
 * log joins message, a space and the throwable's toString, e.g. "load failed java.io.IOException:
 * timeout", and writes that at error level; the stack trace is not included.
 */
package unnamed;

/**
 * Writes a caught exception to the error log with what was being done.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(String tag, Throwable error, String message) {
        AppLog.error(tag, message + " " + error);
    }
}
