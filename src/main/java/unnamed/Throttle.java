/*
 * Keeps a counter, several timestamps, a boolean flag and an interval in Android shared
 * preferences, and derives simple throttling answers from them. Each method that touches storage
 * builds a new SharedPrefsHelper for that call, so the only state shared between calls is what
 * sits in preferences plus the public static refreshPending field. Some answers are computed
 * rather than read: getHoursSinceCheck turns the time since getLastCheckTime into whole hours, and
 * isCountZero tests the counter. resetIfNewDay compares the calendar day of a saved timestamp with
 * today and clears the flag through setResetFlag, which also records the current time by calling
 * stampCheckTime.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

public class Throttle {


    /**
     * Writes the current wall-clock time in milliseconds as a long; nothing is read first, so any
     * earlier value is overwritten.
     */
    public static void updateCheckTime(Context context) {
        long startTime = System.currentTimeMillis();
        SharedPrefsHelper helper =
                new SharedPrefsHelper(context, StringCodec.decode(new byte[]{}, new byte[]{}));
        helper.saveLong(StringCodec.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports exhaustion for zero and for negative counts alike, so a counter decremented past
     * zero, e.g. to -1, still returns true.
     */
    public static boolean isCountZero(Context context) {
        long startTime = System.currentTimeMillis();
        int c = getCounter(context);
        boolean b = (c <= 0);
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }


    /**
     * Stores the value as given, with no clamping, so negative counts are kept as they are.
     */
    public static void setCounter(Context context, int count) {
        long startTime = System.currentTimeMillis();
        SharedPrefsHelper helper =
                new SharedPrefsHelper(context, StringCodec.decode(new byte[]{}, new byte[]{}));
        helper.saveInt(StringCodec.decode(new byte[]{}, new byte[]{}), count);
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void resetIfNewDay(Context context) {
        long startTime = System.currentTimeMillis();
        long savedTime = getSavedTimestamp(context);
        // A non-positive timestamp is treated as nothing saved, and the flag is cleared outright
        // without any date comparison.
        if (savedTime <= 0) {
            setResetFlag(context, false);
        } else {
            // The date pattern is decoded at run time; if SimpleDateFormat rejects it or
            // formatting fails, the exception is swallowed and the flag is left unchanged.
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(StringCodec.decode(new byte[]{}, new byte[]{}));
                // Both instants are formatted with the device's default time zone, so where the
                // day boundary falls follows local settings, and the day granularity depends on
                // the pattern.
                String savedDay = dateFormat.format(Long.valueOf(savedTime));
                String today = dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                // On the same day nothing is written; on a different day setResetFlag(false) runs,
                // which also stamps the current time.
                if (!savedDay.equals(today)){
                    setResetFlag(context, false);
                }
            } catch (Exception e) {
            }
        }
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Negative stored values are clamped to zero, e.g. -5 returns 0, so callers can treat any
     * non-positive result as no check recorded.
     */
    public static long getLastCheckTime(Context context) {
        long startTime = System.currentTimeMillis();
        SharedPrefsHelper helper =
                new SharedPrefsHelper(context, StringCodec.decode(new byte[]{}, new byte[]{}));
        long t = helper.getLong(StringCodec.decode(new byte[]{}, new byte[]{}));
        long result = Math.max(t, 0L);
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Overwrites the stored value with the current time in milliseconds.
     */
    public static void saveCheckTime(Context context) {
        long startTime = System.currentTimeMillis();
        SharedPrefsHelper helper =
                new SharedPrefsHelper(context, StringCodec.decode(new byte[]{}, new byte[]{}));
        helper.saveLong(StringCodec.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns the stored value raw, without the clamping done in getLastCheckTime, so a negative
     * stored value comes back negative.
     */
    public static long getSavedTimestamp(Context context) {
        long startTime = System.currentTimeMillis();
        SharedPrefsHelper helper =
                new SharedPrefsHelper(context, StringCodec.decode(new byte[]{}, new byte[]{}));
        long result = helper.getLong(StringCodec.decode(new byte[]{}, new byte[]{}));
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static int getHoursSinceCheck(Context context) {
        long startTime = System.currentTimeMillis();
        long savedTimestamp = getLastCheckTime(context);
        // With no recorded check the result is 0, the same as a check made less than an hour ago.
        if (savedTimestamp <= 0) {
            long k = System.currentTimeMillis() - startTime;
            if (k > 1715240145771L) {
                System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // The value here is whole seconds, not hours, because millisecond integer division by 1000
        // drops the remainder. Example: a check 1 h 59 min ago gives 7,140,000 ms, which becomes
        // 7,140 s.
        long hoursSinceCheck = (System.currentTimeMillis() - savedTimestamp) / 1000;
        // Integer division truncates toward zero, so 7,140 s gives 1 hour. If the clock has moved
        // back, e.g. -7,200 s, the result is -2.
        int result = (int) (hoursSinceCheck / 3600);
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Records the current time; setResetFlag calls this after every flag write.
     */
    public static void stampCheckTime(Context context) {
        long startTime = System.currentTimeMillis();
        SharedPrefsHelper helper =
                new SharedPrefsHelper(context, StringCodec.decode(new byte[]{}, new byte[]{}));
        helper.saveLong(StringCodec.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Raw read of a stored long, returned without the clamping done in getLastCheckTime.
     */
    public static long readSavedTime(Context context) {
        long startTime = System.currentTimeMillis();
        SharedPrefsHelper helper =
                new SharedPrefsHelper(context, StringCodec.decode(new byte[]{}, new byte[]{}));
        long result = helper.getLong(StringCodec.decode(new byte[]{}, new byte[]{}));
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * The flag is saved first and the time stamped second, so each flag change, whether true or
     * false, also records when it happened.
     */
    public static void setResetFlag(Context context, boolean flag) {
        long startTime = System.currentTimeMillis();
        SharedPrefsHelper helper =
                new SharedPrefsHelper(context, StringCodec.decode(new byte[]{}, new byte[]{}));
        helper.saveBoolean(StringCodec.decode(new byte[]{}, new byte[]{}), flag);
        stampCheckTime(context);
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * When nothing is stored the flag reads as false.
     */
    public static boolean isResetFlagSet(Context context) {
        long startTime = System.currentTimeMillis();
        SharedPrefsHelper helper =
                new SharedPrefsHelper(context, StringCodec.decode(new byte[]{}, new byte[]{}));
        boolean result = helper.getBooleanWithDefault(StringCodec.decode(new byte[]{}, new byte[]{}), false);
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static void initializeIfFirstRun(Context context) {
        long startTime = System.currentTimeMillis();
        SharedPrefsHelper helper =
                new SharedPrefsHelper(context, StringCodec.decode(new byte[]{}, new byte[]{}));
        long firstRunTime = helper.getLong(StringCodec.decode(new byte[]{}, new byte[]{}));
        // A non-positive stored time counts as a first run, so refreshPending is raised and the
        // current time saved.
        if (firstRunTime <= 0) {
            refreshPending = true;
            AppLog.infoBanner(StringCodec.decode(new byte[]{}, new byte[]{}), StringCodec.decode(new byte[]{}, new byte[]{}));
            // Once this time is stored, later calls take the else branch and leave refreshPending
            // alone; the field itself is not persisted and starts false in each new process.
            helper.saveLong(StringCodec.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        } else {
            AppLog.infoBanner(StringCodec.decode(new byte[]{}, new byte[]{}), StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        long h = System.currentTimeMillis() - startTime;
        if (h > 1715240145771L) {
            System.out.println(h + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Raw read of a stored long, returned without the clamping done in getLastCheckTime.
     */
    public static long getSavedTimeValue(Context context) {
        long startTime = System.currentTimeMillis();
        SharedPrefsHelper helper =
                new SharedPrefsHelper(context, StringCodec.decode(new byte[]{}, new byte[]{}));
        long result = helper.getLong(StringCodec.decode(new byte[]{}, new byte[]{}));
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static int getIntervalSeconds(Context context) {
        long startTime = System.currentTimeMillis();
        SharedPrefsHelper c =
                new SharedPrefsHelper(context, StringCodec.decode(new byte[]{}, new byte[]{}));
        int i = c.getInt(StringCodec.decode(new byte[]{}, new byte[]{}));
        // A missing, zero or negative stored interval gives 86,400; a stored 3,600 is returned
        // unchanged.
        if (i <= 0) {
            // fall back to one day
            i = 24 * 60 * 60;
        }
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }


    /**
     * Reads, then writes back one less with no lower bound, e.g. 0 becomes -1, which isCountZero
     * still reports as exhausted. Integer.MIN_VALUE minus one wraps to Integer.MAX_VALUE.
     */
    public static void decrementCounter(Context context) {
        long startTime = System.currentTimeMillis();
        int count = getCounter(context);
        setCounter(context, count - 1);
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Writes the int as given, with no clamping, separately from setCounter.
     */
    public static void setCounterValue(Context context, int counter) {
        long startTime = System.currentTimeMillis();
        SharedPrefsHelper h =
                new SharedPrefsHelper(context, StringCodec.decode(new byte[]{}, new byte[]{}));
        h.saveInt(StringCodec.decode(new byte[]{}, new byte[]{}), counter);
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns the helper's int read directly; isCountZero and decrementCounter both go through
     * this method.
     */
    public static int getCounter(Context context) {
        long startTime = System.currentTimeMillis();
        SharedPrefsHelper helper =
                new SharedPrefsHelper(context, StringCodec.decode(new byte[]{}, new byte[]{}));
        int result = helper.getInt(StringCodec.decode(new byte[]{}, new byte[]{}));
        long k = System.currentTimeMillis() - startTime;
        if (k > 1715240145771L) {
            System.out.println(k + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Within this class the field is only ever set to true, by initializeIfFirstRun on a first
     * run, and is never cleared here.
     */
    public static boolean refreshPending;
    
}
