package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class RequestSigner {
    private static long serverTimeMillis = Integer.MIN_VALUE;

    private static long elapsedAtSyncMillis = Integer.MIN_VALUE;

    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    public static void setServerTime(long timestamp) {
        serverTimeMillis = timestamp;
        elapsedAtSyncMillis = SystemClock.elapsedRealtime();
    }

    public static long getServerTime() {
        if (serverTimeMillis == Integer.MIN_VALUE || elapsedAtSyncMillis == Integer.MIN_VALUE) {
            return System.currentTimeMillis();
        }
        // 以开机时间计算出距离校验时服务端的时间偏移量
        return serverTimeMillis + (SystemClock.elapsedRealtime() - elapsedAtSyncMillis);
    }

    public static boolean isSameRoundedDay(long time1, long time2) {
        long day1 = time1 / DAY_MILLIS * DAY_MILLIS;
        long day2 = time2 / DAY_MILLIS * DAY_MILLIS;
        // 每天16点以后计入下一天
        if (time1 % DAY_MILLIS / HOUR_MILLIS >= 0x10L) {
            day1 += DAY_MILLIS;
        }
        if (time2 % DAY_MILLIS / HOUR_MILLIS >= 0x10L) {
            day2 += DAY_MILLIS;
        }
        return (day1 == day2);
    }
}
