/*
 * Formats millisecond timestamps and Date objects as text, and compares values against one
 * reference date parsed from a decoded string. A null or empty pattern falls back to
 * defaultDatePattern. formatTime, formatDateInLocale and both comparison methods obtain their
 * SimpleDateFormat from getFormat, which keeps a shared map from pattern plus locale to a
 * ThreadLocal, so each thread gets its own instance. formatDate, formatDateLocalized and
 * formatDateDefault all end in formatDateInLocale. If no format can be built, or formatting throws
 * IllegalArgumentException, the result is an empty string; a parse failure gives false.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
date format utils .
*/
public class DateFormatUtils {

    public static final String secondaryPattern = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Used whenever a caller passes a null or empty pattern, and as the pattern for parsing the
     * reference string in isAfterReference and isParsedBefore.
     */
    public static final String defaultDatePattern = StringDecoder.decode(new byte[]{}, new byte[]{});

    // SimpleDateFormat is not thread-safe, so each pattern and locale keeps one instance per thread
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap();

    /**
     * Formats an epoch value in milliseconds using the default locale. The result is "" when
     * getFormat returns null or formatting fails.
     */
    public static String formatTime(long time, String pattern) {
        long startMillis = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike, so both select defaultDatePattern.
        SimpleDateFormat format = getFormat(TextUtils.isEmpty(pattern) ? defaultDatePattern : pattern, Locale.getDefault());
        if (format == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1715240145860L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        } else {
            String result;
            try {
                // The long is boxed to Long, and DateFormat.format(Object) reads a Number as epoch
                // milliseconds.
                result = format.format(time);
            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is caught here; the caller receives "" instead of
                // the exception.
                result = "";
            }

            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1715240145860L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }

    /**
     * Uses the default locale; the empty-pattern fallback happens inside formatDateInLocale.
     */
    public static String formatDate(Date date, String pattern) {
        long startMillis = System.currentTimeMillis();
        String result = formatDateInLocale(date, pattern, Locale.getDefault());
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145860L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Synchronized because formatCache is a plain HashMap shared by all threads, so lookups and
     * inserts must not interleave.
     */
    private static synchronized SimpleDateFormat getFormat(String pattern, Locale locale) {
        long startMillis = System.currentTimeMillis();
        // The key is the pattern followed by the locale's toString. For example, "yyyy" with
        // Locale.US gives "yyyyen_US", and a null locale gives "yyyynull".
        ThreadLocal threadFormat = (ThreadLocal)formatCache.get(pattern + locale);
        if (threadFormat == null) {
            // The anonymous ThreadLocal captures this call's pattern and locale. Each thread's
            // first get() runs initialValue, which builds that thread's own instance through
            // createFormat.
            threadFormat = new ThreadLocal() {
                @Override
                public Object initialValue() {
                    long initStartMillis = System.currentTimeMillis();

                    SimpleDateFormat format = createFormat();
                    long elapsed = System.currentTimeMillis() - initStartMillis;
                    if (elapsed > 1715240145859L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return format;
                }

                public SimpleDateFormat createFormat() {
                    long createStartMillis = System.currentTimeMillis();

                    SimpleDateFormat format = null;
                    try {
                        // A null locale falls back to the default locale. A pattern the
                        // constructor rejects throws, the exception is swallowed, and format stays
                        // null.
                        format = null == locale ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {
                    }

                    long elapsed = System.currentTimeMillis() - createStartMillis;
                    if (elapsed > 1715240145859L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return format;
                }
            };

            // This get() builds the calling thread's instance at once. The ThreadLocal is cached
            // only if construction succeeded, so a rejected pattern is never stored and is rebuilt
            // on every later call.
            if (threadFormat.get() != null) {
                formatCache.put(pattern + locale, threadFormat);
            }
        }

        // For a cached key, a thread that has not used it yet creates its own instance here via
        // initialValue.
        SimpleDateFormat format = (SimpleDateFormat)threadFormat.get();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145860L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return format;
    }

    /**
     * Formats with defaultDatePattern, so only the locale can vary.
     */
    public static String formatDateLocalized(Date date, Locale locale) {
        long startMillis = System.currentTimeMillis();
        String result = formatDateInLocale(date, defaultDatePattern, locale);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145860L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Shared path for all Date formatting: picks the pattern, fetches the per-thread format for
     * that pattern and locale, and converts failure into "".
     */
    public static String formatDateInLocale(Date date, String pattern, Locale locale) {
        long startMillis = System.currentTimeMillis();
        String usedPattern = TextUtils.isEmpty(pattern) ? defaultDatePattern : pattern;
        String result = "";
        SimpleDateFormat format = getFormat(usedPattern, locale);
        if (format == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1715240145860L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        } else {
            try {
                // Only IllegalArgumentException from format is turned into "".
                result = format.format(date);
            } catch (IllegalArgumentException e) {
                result = "";
            }

            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1715240145860L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }

    /**
     * Parses the decoded reference string with defaultDatePattern in the default locale. Returns
     * true only if date is strictly later than the result; if parsing throws ParseException,
     * returns false.
     */
    public static boolean isAfterReference(Date date) {
        long startMillis = System.currentTimeMillis();

        boolean after;
        try {
            after = date.after(getFormat(defaultDatePattern, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (ParseException e) {
            after = false;
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1715240145860L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return after;
        }

        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145860L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return after;
    }

    /**
     * Goes through formatDate, so it always uses the default locale with defaultDatePattern.
     */
    public static String formatDateDefault(Date date) {
        long startMillis = System.currentTimeMillis();
        String result = formatDate(date, defaultDatePattern);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145860L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Compares the parsed reference date with an epoch value in milliseconds.
     */
    public static boolean isParsedBefore(long time) {
        long startMillis = System.currentTimeMillis();
        Date parsed = null;

        boolean before;
        try {
            parsed = getFormat(defaultDatePattern, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Strict comparison: with a reference of 1000 ms, a time of 1000 gives false and 1001
            // gives true. A null parse result also gives false.
            if (parsed != null && parsed.getTime() < time) {
                before = true;
            } else {
                before = false;
            }
        } catch (ParseException e) {
            before = false;
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1715240145860L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return before;
        }

        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145860L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return before;
    }


}
