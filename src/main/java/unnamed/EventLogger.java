/*
 * An eagerly created singleton whose logEvent writes tag and message at info level through AppLog.
 * It does no sampling itself, so callers pick which events reach it.
 */
package unnamed;

/**
 * Writes the sampled monitoring events to the app's log.
 */
public final class EventLogger {

    private static final EventLogger INSTANCE = new EventLogger();

    private EventLogger() {
    }

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void logEvent(String tag, String message) {
        AppLog.info(tag, message);
    }
}
