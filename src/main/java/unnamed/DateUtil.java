/*
 * Parses, formats, converts and does arithmetic on dates given either as Date objects or as
 * strings laid out by a DateStyle pattern. A string of unknown layout goes through detectStyle,
 * which tries each non-display style strictly and, when several parse, uses pickClosestDate to
 * choose one. The chosen style is used both to parse and to write the result back, so shifted or
 * converted strings keep their original layout. All parsing and formatting share one
 * SimpleDateFormat per thread from getFormat, whose pattern is reset on each call. Failures are
 * printed and become null, or a fallback number in the numeric helpers.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.syvetor.basis.utils.date.DateStyle;
import com.ibalife.ibaboss.utils.date.Week;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtil {
    private static final String DECODED_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final Object formatLock = new Object();
    /**
     * One SimpleDateFormat per thread, because a single instance is not thread-safe; getFormat
     * swaps its pattern on each use.
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<SimpleDateFormat>();

    /**
     * True only when at least one style parses the entire string.
     */
    public static boolean isDate(String date) {
        return date != null && detectStyle(date) != null;
    }

    // Tries every parseable style that consumes the whole string and picks one of the matches
    public static DateStyle detectStyle(String date) {
        Date parsed = null;
        Map<Long, DateStyle> candidates = new HashMap<Long, DateStyle>();
        List<Long> timestamps = new ArrayList<Long>();
        for (DateStyle style : DateStyle.values()) {
            // Show-only styles are skipped, so they can never be detected.
            if (style.isShowOnly()) continue;
            if (date != null) {
                parsed = null;
                try {
                    ParsePosition position = new ParsePosition(0);
                    SimpleDateFormat format = DateUtil.getFormat(style.getValue());
                    // Parsing with a ParsePosition returns null instead of throwing on a mismatch;
                    // the index check then rejects partial matches, so a pattern that stops after
                    // ten characters of a sixteen-character input leaves the index at 10, not 16,
                    // and is discarded.
                    parsed = format.parse(date, position);
                    if (position.getIndex() != date.length()) {
                        parsed = null;
                    }
                } catch (Exception exception) {
                    // Exceptions reaching here come from getFormat, for example a pattern that
                    // applyPattern rejects.
                    exception.printStackTrace();
                }
            }
            if (parsed == null) continue;
            timestamps.add(parsed.getTime());
            // Keyed by millis, so when two styles parse to the same instant the later style in
            // enum order wins.
            candidates.put(parsed.getTime(), style);
        }
        // The chosen timestamp is mapped back to the style that produced it; no timestamp means no
        // style.
        Date bestMatch = DateUtil.pickClosestDate(timestamps);
        return bestMatch != null ? candidates.get(bestMatch.getTime()) : null;
    }

    // Takes the pair of timestamps lying closest together and returns the one with the larger absolute value
    private static Date pickClosestDate(List<Long> timestamps) {
        long bestDiff;
        long selectedMillis = 0L;
        Map<Long, long[]> diffToPair = new HashMap<Long, long[]>();
        ArrayList<Long> diffs = new ArrayList<Long>();
        if (timestamps != null && timestamps.size() > 0) {
            if (timestamps.size() > 1) {
                for (int i = 0; i < timestamps.size(); ++i) {
                    for (int j = i + 1; j < timestamps.size(); ++j) {
                        // Every pair is compared, so n timestamps give n*(n-1)/2 differences.
                        long currentDiff = Math.abs(timestamps.get(i) - timestamps.get(j));
                        diffs.add(currentDiff);
                        long[] pair = new long[]{timestamps.get(i), timestamps.get(j)};
                        // A later pair with the same difference overwrites an earlier one in the
                        // map.
                        diffToPair.put(currentDiff, pair);
                    }
                }
                long minimumDiff = -1L;
                if (!diffs.isEmpty()) {
                    minimumDiff = diffs.get(0);
                    for (int i = 1; i < diffs.size(); ++i) {
                        // Strict comparison keeps the first smallest difference found. For
                        // timestamps 100, 130 and 500 the differences are 30, 400 and 370, the
                        // minimum 30 maps to the pair (100, 130), and 130 is chosen because its
                        // absolute value is larger.
                        if (minimumDiff <= diffs.get(i)) continue;
                        minimumDiff = diffs.get(i);
                    }
                }
                if (minimumDiff != -1L) {
                    long[] bestPair = diffToPair.get(minimumDiff);
                    long firstCandidate = bestPair[0];
                    bestDiff = bestPair[1];
                    if (diffs.size() > 1) {
                        selectedMillis = Math.abs(firstCandidate) <= Math.abs(bestDiff) ? bestDiff : firstCandidate;
                    }
                }
            } else {
                // A single parse result is returned as is.
                selectedMillis = timestamps.get(0);
            }
        }
        // A selected value of 0 also yields null, since 0 marks that nothing was chosen.
        return selectedMillis != 0L ? new Date(selectedMillis) : null;
    }

    /**
     * Null when either style is null or when parsing or formatting fails.
     */
    public static String convertStyle(String date, DateStyle fromStyle, DateStyle toStyle) {
        String targetFormat = null;
        if (fromStyle != null && toStyle != null) {
            targetFormat = DateUtil.convertDate(date, fromStyle.getValue(), toStyle.getValue());
        }
        return targetFormat;
    }

    public static String convertFromStyle(String fromDate, DateStyle fromStyle, String toFormat) {
        String targetFormat = null;
        if (fromStyle != null) {
            targetFormat = DateUtil.convertDate(fromDate, fromStyle.getValue(), toFormat);
        }
        return targetFormat;
    }

    public static String convertToPattern(String fromDate, String toFormat) {
        // The input's layout is detected first; the output may be any pattern string.
        return DateUtil.convertFromStyle(fromDate, DateUtil.detectStyle(fromDate), toFormat);
    }

    public static String convertDate(String date, String fromFormat, String toFormat) {
        // A null from parseDate passes through formatWithPattern as null, so any failure returns
        // null.
        return DateUtil.formatWithPattern(DateUtil.parseDate(date, fromFormat), toFormat);
    }

    public static Date parseDate(String date, String format) {
        Date parsed = null;
        if (date != null) {
            try {
                SimpleDateFormat sdf = DateUtil.getFormat(format);
                // Unlike detectStyle, parse(String) accepts trailing text after a match;
                // non-lenient mode still rejects out-of-range fields, and the ParseException is
                // caught and printed.
                parsed = sdf.parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return parsed;
    }

    public static Date parseDate(String date, DateStyle dateStyle) {
        Date ret = null;
        if (dateStyle != null) {
            ret = DateUtil.parseDate(date, dateStyle.getValue());
        }
        return ret;
    }

    public static String formatDate(Date date, DateStyle dateStyle) {
        String value = null;
        if (dateStyle != null) {
            value = DateUtil.formatWithPattern(date, dateStyle.getValue());
        }
        return value;
    }

    public static String formatWithPattern(Date date, String toFormat) {
        String nullable = null;
        if (date != null) {
            try {
                SimpleDateFormat sdf = DateUtil.getFormat(toFormat);
                nullable = sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return nullable;
    }

    @SuppressLint(value={"SimpleDateFormat"})
    private static SimpleDateFormat getFormat(String pattern) throws RuntimeException {
        ThreadLocal<SimpleDateFormat> formatCache = DateUtil.formatCache;
        SimpleDateFormat format = formatCache.get();
        if (format == null) {
            Object object = formatLock;
            synchronized (object) {
                format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                formatCache.set(format);
            }
        }
        // The pattern is reapplied on every call, so one cached object serves any pattern; a
        // format returned here stays valid only until the next getFormat call on the same thread.
        format.applyPattern(pattern);
        return format;
    }

    public static String formatWithStyle(String date, DateStyle toStyle) {
        return DateUtil.reformatTo(date, toStyle);
    }

    public static String formatDate(Date date) {
        return DateUtil.formatDate(date, DateStyle.YYYY_MM_DD);
    }

    public static String formatTime(Date time) {
        return DateUtil.formatDate(time, DateStyle.HH_MM_SS);
    }

    public static String reformatToDate(String date) {
        return DateUtil.reformatTo(date, DateStyle.YYYY_MM_DD);
    }

    public static String reformatToTime(String time) {
        return DateUtil.reformatTo(time, DateStyle.HH_MM_SS);
    }

    public static String reformatTo(String date, DateStyle toStyle) {
        DateStyle fromStyle = DateUtil.detectStyle(date);
        return DateUtil.convertStyle(date, fromStyle, toStyle);
    }

    public static String reformatWithStyle(String date, String fromFormat, DateStyle toStyle) {
        String toFormat = null;
        if (toStyle != null) {
            toFormat = DateUtil.convertDate(date, fromFormat, toStyle.getValue());
        }
        return toFormat;
    }

    public static Date toDate(String str) {
        DateStyle dateStyle = DateUtil.detectStyle(str);
        return DateUtil.parseDate(str, dateStyle);
    }

    public static int getYear(Date date) {
        // Calendar field numbers used here and below: 1 YEAR, 2 MONTH, 5 DAY_OF_MONTH, 11
        // HOUR_OF_DAY, 12 MINUTE, 13 SECOND, 7 DAY_OF_WEEK.
        return DateUtil.getField(date, 1);
    }

    public static int getYear(String str) {
        Date date = DateUtil.toDate(str);
        return DateUtil.getYear(date);
    }

    public static int getMonth(Date date) {
        // Calendar months start at 0, hence the +1; a null date gives 0 from getField, so the
        // result is 1.
        return DateUtil.getField(date, 2) + 1;
    }

    public static int getMonth(String str) {
        Date date = DateUtil.toDate(str);
        return DateUtil.getMonth(date);
    }

    public static int getDayOfMonth(Date date) {
        return DateUtil.getField(date, 5);
    }

    public static int getDayOfMonth(String str) {
        Date date = DateUtil.toDate(str);
        return DateUtil.getDayOfMonth(date);
    }

    public static int getHour(Date date) {
        // HOUR_OF_DAY gives 0 to 23, not a 12-hour clock.
        return DateUtil.getField(date, 11);
    }

    public static int getHour(String str) {
        Date date = DateUtil.toDate(str);
        return DateUtil.getHour(date);
    }

    public static int getMinute(Date date) {
        return DateUtil.getField(date, 12);
    }

    public static int getMinute(String str) {
        Date date = DateUtil.toDate(str);
        return DateUtil.getMinute(date);
    }

    public static int getSecond(Date date) {
        return DateUtil.getField(date, 13);
    }

    public static int getSecond(String str) {
        Date date = DateUtil.toDate(str);
        return DateUtil.getSecond(date);
    }

    public static Week getWeekday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Week wk = null;
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives 0 to 6.
        int week = c.get(7) - 1;
        switch (week) {
            case 5: {
                wk = Week.FRIDAY;
                break;
            }
            case 3: {
                wk = Week.WEDNESDAY;
                break;
            }
            case 6: {
                wk = Week.SATURDAY;
                break;
            }
            case 0: {
                wk = Week.SUNDAY;
                break;
            }
            case 2: {
                wk = Week.TUESDAY;
                break;
            }
            case 4: {
                wk = Week.THURSDAY;
                break;
            }
            case 1: {
                wk = Week.MONDAY;
            }
        }
        return wk;
    }

    public static Week getWeekday(String str) {
        Week wk = null;
        DateStyle dateStyle = DateUtil.detectStyle(str);
        // Unlike the Date overload, an undetectable string yields null instead of reaching
        // Calendar.
        if (dateStyle != null) {
            Date date = DateUtil.parseDate(str, dateStyle);
            wk = DateUtil.getWeekday(date);
        }
        return wk;
    }

    public static long millisToDays(long millis) {
        // Integer division truncates toward zero, so 90000000 ms gives 1 day.
        return millis / 86400000L;
    }

    private static int getField(Date date, int field) {
        int ret = 0;
        Date m = date != null ? date : null;
        Calendar calendar = Calendar.getInstance();
        if (m != null) {
            calendar.setTime(m);
            ret = calendar.get(field);
        }
        return ret;
    }

    public static int daysDiffMillis(long fromMillis, long toMillis) {
        // Signed: an earlier fromMillis gives a negative count, truncated toward zero before the
        // cast to int.
        long diffMillis = fromMillis - toMillis;
        return (int)(diffMillis / 86400000L);
    }

    public static int daysBetween(String smdate, String bdate) {
        Date fromDate = DateUtil.toDate(smdate);
        // Each string is detected on its own, so the two inputs may use different layouts.
        Date toDate = DateUtil.toDate(bdate);
        return DateUtil.daysBetweenDates(fromDate, toDate);
    }

    public static int daysBetweenDates(Date smdate, Date bdate) {
        // Round-tripping through YYYY_MM_DD drops the time of day, so two instants on the same
        // calendar day give 0; a null input ends in -1, and abs makes the argument order
        // irrelevant.
        smdate = DateUtil.parseDate(DateUtil.formatDate(smdate), DateStyle.YYYY_MM_DD);
        bdate = DateUtil.parseDate(DateUtil.formatDate(bdate), DateStyle.YYYY_MM_DD);
        if (smdate == null || bdate == null) {
            return -1;
        }
        return (int)(Math.abs(smdate.getTime() - bdate.getTime()) / 86400000L);
    }

    public static long[] splitDuration(long duration) {
        // Each part takes the remainder below the next larger unit, so 90061000 ms becomes 1 day,
        // 1 hour, 1 minute and 1 second.
        long days = duration / 86400000L;
        long hours = duration % 86400000L / 3600000L;
        long minutes = duration % 3600000L / 60000L;
        long seconds = duration % 60000L / 1000L;
        long[] times = new long[]{days, hours, minutes, seconds};
        return times;
    }

    public static String addYears(String date, int amount) {
        return DateUtil.shiftString(date, 1, amount);
    }

    public static String addMonths(String date, int amount) {
        return DateUtil.shiftString(date, 2, amount);
    }

    public static String addDays(String date, int amount) {
        return DateUtil.shiftString(date, 5, amount);
    }

    public static String addHours(String date, int amount) {
        return DateUtil.shiftString(date, 11, amount);
    }

    public static String addMinutes(String date, int amount) {
        return DateUtil.shiftString(date, 12, amount);
    }

    public static String addSeconds(String date, int amount) {
        return DateUtil.shiftString(date, 13, amount);
    }

    private static String shiftString(String date, int field, int amount) {
        String ret = null;
        // The detected style is reused for output, so a date-only string comes back date-only; an
        // undetectable string returns null.
        DateStyle dateStyle = DateUtil.detectStyle(date);
        if (dateStyle == null) {
            return ret;
        }
        Date d = DateUtil.addField(DateUtil.parseDate(date, dateStyle), field, amount);
        ret = DateUtil.formatDate(d, dateStyle);
        return ret;
    }

    public static Date addYears(Date date, int amount) {
        return DateUtil.addField(date, 1, amount);
    }

    public static Date addMonths(Date date, int amount) {
        return DateUtil.addField(date, 2, amount);
    }

    public static Date addDays(Date date, int amount) {
        return DateUtil.addField(date, 5, amount);
    }

    public static Date addHours(Date date, int amount) {
        return DateUtil.addField(date, 11, amount);
    }

    public static Date addMinutes(Date date, int amount) {
        return DateUtil.addField(date, 12, amount);
    }

    public static Date addSeconds(Date date, int amount) {
        return DateUtil.addField(date, 13, amount);
    }

    private static Date addField(Date date, int field, int amount) {
        Calendar calendar;
        Date dt = null;
        if (date != null) {
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.add normalizes: days past the end of a month roll into the next month, and
            // adding months to a day beyond the target month's length clamps to its last day.
            calendar.add(field, amount);
            dt = calendar.getTime();
        }
        return dt;
    }

    public static long normalizeMillis(long rawMillis) {
        try {
            // Formatting and then parsing with the same pattern drops whatever the pattern does
            // not show; on any failure the input is returned unchanged.
            SimpleDateFormat format = DateUtil.getFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String formattedDate = format.format(new Date(rawMillis));
            Date parsedDate = format.parse(formattedDate);
            return parsedDate.getTime();
        } catch (Exception exp) {
            exp.printStackTrace();
            return rawMillis;
        }
    }
}
