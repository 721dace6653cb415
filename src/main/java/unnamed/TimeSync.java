/*
 * Keeps the offset of the server clock from the device clock and adds it to the device time on
 * every read.
 */
package unnamed;

/**
 * The server's time as last reported with the user's information; until then the device clock.
 */
public final class TimeSync {

    private static long offsetMillis;

    private TimeSync() {
    }

    public static void setServerTime(long serverTimeMillis) {
        // Times of zero or below are ignored, so the last offset stays; for example, a server time
        // of 10000 with a device time of 9000 stores an offset of 1000.
        if (serverTimeMillis > 0) {
            offsetMillis = serverTimeMillis - System.currentTimeMillis();
        }
    }

    public static long getServerTime() {
        return System.currentTimeMillis() + offsetMillis;
    }

    /** Same day, with days turning at the rounded hour of {@link DateUtils2#isSameDayPeriod}. */
    public static boolean isSameRoundedDay(long time1, long time2) {
        return DateUtils2.isSameDayPeriod(time1, time2);
    }
}
