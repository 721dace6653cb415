/*
 * Adds milliseconds to a shared total under the class lock, so that concurrent calls don't lose an
 * addition.
 */
package unnamed;

/**
 * Holds back the start-up timeout while a dialog waits on the user.
 */
public final class TimeoutHelper {

    private static long extraMillis;

    private TimeoutHelper() {
    }

    public static synchronized void extendTimeout(long millis) {
        extraMillis += millis;
    }
}
