/*
 * One eager instance is reachable through either get or getInstance. millis, currentTimeMillis and
 * currentMillis all ask TimeSync.getServerTime afresh on every call, and nothing is cached here.
 */
package unnamed;

/**
 * The clock the app dates its records with: the server's time ({@link TimeSync}).
 */
public final class Clock {

    private static final Clock INSTANCE = new Clock();

    private Clock() {
    }

    public static Clock get() {
        return INSTANCE;
    }

    public static Clock getInstance() {
        return INSTANCE;
    }

    public long millis() {
        return TimeSync.getServerTime();
    }

    public long currentTimeMillis() {
        return TimeSync.getServerTime();
    }

    public long currentMillis() {
        return TimeSync.getServerTime();
    }
}
