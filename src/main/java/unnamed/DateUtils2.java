/*
 * Static date helpers that format and parse with SimpleDateFormat patterns from
 * StringDecoder.decode, and that compute day differences either by raw epoch-millisecond
 * arithmetic (UTC-based) or by Calendar truncation to local midnight. Each call builds its own
 * formatter, so no formatter state is shared between calls or threads. formatServerDate and
 * formatServerDateTime read Clock.get().millis(), while the formatNow methods read the system
 * clock through new Date().
 */
package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 日期工具类
 */
public class DateUtils2 {
    /**
     * One day in milliseconds (86,400,000); isSameDayPeriod uses it to split epoch millis into a
     * UTC day start and an offset within that day.
     */
    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    public static long parseDateToMillis(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Parsing with a ParsePosition returns null rather than throwing when the text does not
        // match, so an unparseable string reaches getTime as null and raises NullPointerException.
        return sdf.parse(date, new ParsePosition(0)).getTime();
    }

    public static String formatServerDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(Clock.get().millis());
    }

    public static boolean isSameDay(long millis1, long millis2) {
        SimpleDateFormat output = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Two instants count as the same day when their formatted strings match, so the meaning of
        // a day follows the decoded pattern and the default time zone.
        return output.format(millis1).equals(output.format(millis2));
    }

    public static String formatNowDateTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(date);
    }

    public static String formatMillisDateTime(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(date));
    }

    public static int daysBetween(Date smdate,Date bdate) {
        long time1 = smdate.getTime();
        long time2 = bdate.getTime();
        long between_date = time2 - time1;
        // Integer division truncates toward zero: 36 hours apart gives 1, and a bdate earlier than
        // smdate gives a negative count.
        return (int)(between_date / (24 * 60 * 60 * 1000));
    }

    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(date);
    }

    public static Date parseDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns null instead of throwing when the text cannot be parsed from position 0.
        return sdf.parse(date, new ParsePosition(0));
    }

    public static String formatNowDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(date);
    }


    // 是否为同天
    public static boolean isSameDayPeriod(long t1,long t2) {
        //每天的开始,向前进位，向后退位
        long dayStart1=(t1/DAY_MILLIS)*DAY_MILLIS;
        // Works on UTC epoch days, and an offset at hour 16 or later moves the instant into the
        // next period. Example: 15:00 and 17:00 on the same UTC day give day starts D and D+1, so
        // false; 17:00 on day D and 10:00 on day D+1 both give D+1, so true.
        long dayStart2=(t2/DAY_MILLIS)*DAY_MILLIS;

        long s1=t1%DAY_MILLIS;
        long s2=t2%DAY_MILLIS;

        //以16点为界限钟,向前推或向后推
        if ((s1 / HOUR_MILLIS) >= 16) {
            dayStart1 = dayStart1 + DAY_MILLIS;
        }

        if ((s2 / HOUR_MILLIS) >= 16) {
            dayStart2 = dayStart2 + DAY_MILLIS;
        }

        if (dayStart1 == dayStart2) {
            return true;
        } else {
            return false;
        }

    }

    public static String formatServerDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(Clock.get().millis());
    }

    public static String formatMillis(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(date));
    }

    public static String formatMinutesPart(long date) {
        long oneDayMillis = 24 * 60 * 60 * 1000;
        // the last part of all days to milliseconds
        long lastPartOfDayMs = date - ((date / oneDayMillis) * oneDayMillis);
        long oneHourMillis = 60 * 60 * 1000;
        // Strips whole days and then whole hours, leaving the minute within the UTC hour with no
        // zero padding; for 90,061,000 ms (1 d 1 h 1 min 1 s) the remainder is 3,661,000, minus
        // 3,600,000 leaves 61,000, so the result is "1".
        long minutes = (lastPartOfDayMs - (lastPartOfDayMs / oneHourMillis * oneHourMillis)) / (60 * 1000);
        String minute = minutes + "";
        return minute;
    }

    public static String formatNowTime() {

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(date);
    }

    public static long daysBetweenCalendar(final long date1,long date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(new Date(date1));
        // Clearing hour, minute, second and millisecond in the default time zone makes the
        // difference count calendar-day boundaries rather than elapsed 24-hour blocks.
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(new Date(date2));
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        // Math.abs makes the argument order irrelevant; for 23:00 one day and 01:00 the next, the
        // truncated times are one day apart, so the result is 1 although only two hours pass.
        long abs = Math.abs((cal2.getTime().getTime() - cal1.getTime().getTime()) / (24 * 60 * 60 * 1000));
        return abs;
    }

    public static String formatDateDetail(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(date);
    }
}
