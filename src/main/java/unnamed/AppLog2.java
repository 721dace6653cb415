package unnamed;

import android.util.Log;

/**
 * Logging facility.
 */
public final class AppLog2 {



    public static final int LEVEL_ASSERT = 7;
    public static final int LEVEL_ERROR = 6;
    public static final int LEVEL_WARN = 5;
    public static final int LEVEL_INFO = 4;
    public static final int LEVEL_DEBUG = 3;
    public static final int LEVEL_VERBOSE = 2;

    public static final String DEFAULT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static LogLevelConfig config = new LogLevelConfig();


    public static final boolean isEnabled() {
        return config.isEnabled();
    }

    public static final boolean isDebugEnabled() {
        return config.isDebugMode();
    }

    public static final void debug(String tag, String msg) {
        if (config.isLevelReached(LEVEL_DEBUG)) {
            Log.d(buildMessage(tag, null), msg);
        }
    }

    public static final void debugThrowable(String tag, String msg, Throwable t) {

        if (config.isLevelReached(LEVEL_DEBUG)) {
            Log.d(buildMessage(tag, null), msg, t);
        }
    }


    public static final void error(String tag, String msg) {
        if (config.isLevelReached(LEVEL_ERROR)) {
            Log.e(buildMessage(tag, null), msg);
        }
    }

    public static final void errorThrowable(String tag, String msg, Throwable t) {

        if (config.isLevelReached(LEVEL_ERROR)) {
            Log.e(buildMessage(tag, null), msg, t);
        }
    }


    public static final boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static final void debugObj(String tag, String msg, Object origin) {
        if (config.isLevelReached(LEVEL_DEBUG)) {
            Log.d(buildMessage(tag, origin), msg);
        }
    }

    public static final void errorObj(String tag, String msg, Object origin) {
        if (config.isLevelReached(LEVEL_ERROR)) {
            Log.e(buildMessage(tag, origin), msg);
        }
    }

    public static final void info(String tag, String msg) {
        if (config.isLevelReached(LEVEL_INFO)) {
            Log.i(buildMessage(tag, null), msg);
        }
    }

    public static final void infoThrowable(String tag, String msg, Throwable t) {

        if (config.isLevelReached(LEVEL_INFO)) {
            Log.i(buildMessage(tag, null), msg, t);
        }
    }

    public static final void infoObj(String tag, String msg, Object origin) {
        if (config.isLevelReached(LEVEL_INFO)) {
            Log.i(buildMessage(tag, origin), msg);
        }
    }


    public static final void warn(String tag, String msg) {
        if (config.isLevelReached(LEVEL_WARN)) {
            Log.w(buildMessage(tag, null), msg);
        }
    }

    public static final void warnThrowable(String tag, String msg, Throwable t) {

        if (config.isLevelReached(LEVEL_WARN)) {
            Log.w(buildMessage(tag, null), msg, t);
        }
    }

    public static final void warnObj(String tag, String msg, Object origin) {
        if (config.isLevelReached(LEVEL_WARN)) {
            Log.w(buildMessage(tag, origin), msg);
        }
    }

    /***
     * Log verbose message
     *
     * @param tag  to be shown
     * @param msg  to be shown
     */
    public static final void verbose(String tag, String msg) {
        if (config.isLevelReached(LEVEL_VERBOSE)) {
            Log.v(buildMessage(tag, null), msg);
        }

    }

    public static final void verboseThrowable(String tag, String msg, Throwable t) {

        if (config.isLevelReached(LEVEL_VERBOSE)) {
            Log.v(buildMessage(tag, null), msg, t);
        }

    }

    /***
     * Log verbose message, with the origin's class and calling method in the tag
     *
     * @param tag  to be shown
     * @param msg  to be shown
     * @param origin object the message comes from
     */
    public static final void verboseObj(String tag, String msg, Object origin) {
        if (config.isLevelReached(LEVEL_VERBOSE)) {
            Log.v(buildMessage(tag, origin), msg);
        }

    }

    /**
     * Low-level logging call.
     *
     * @param level    priority of the message
     * @param tag      to be shown
     * @param msg      to be shown
     * @return the result of Log.println, or -1 if the level is not reached
     */
    public static final int println(int level, String tag, String msg) {
        if (config.isLevelReached(level)) {
            return Log.println(level, buildMessage(tag, null), msg);
        }
        return -1;
    }

    /**
     * Returns the stack trace of a throwable as a string.
     *
     * @param throwable
     * @return stack trace string
     */
    public static final String stackTraceOf(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    /***
     * Builds the log tag, prefixed with the origin's class and the calling
     * method when an origin is given
     *
     * @param tag
     * @param origin
     * @return the complete tag
     */
    private static final String buildMessage(String tag, Object origin) {

        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});


        try {

            if (null != origin) {

                msg += origin.getClass().getName();
                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                msg += new Exception().getStackTrace()[2].getMethodName();
                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            msg += tag;


        } catch (Exception e) {
        }


        return msg;
    }


}
