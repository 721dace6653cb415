/*
 * Static logging helper for Android whose output is gated by one shared flag that starts false and
 * is changed through setEnabled. The tagged methods logDebugWithTag, logErrorWithTag and
 * logThrowableWithTag return early when the flag is off; otherwise they pass the tag through
 * buildTag and write to android.util.Log. buildTag adds a prefix when needed and then appends the
 * caller's file name and line, which getCallerElement finds by walking the current thread's stack.
 * The methods without a tag supply a fixed decoded tag and delegate, and the detailed error
 * variants also show a toast when enabled. Each method brackets its work with wall-clock readings
 * and prints the elapsed time only above a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LogUtils {
    /**
     * Read by every gated method at call time, so a change takes effect on the next call; as a
     * static boolean it is false until setEnabled(true) runs.
     */
    private static boolean debugEnabled;

    private LogUtils() {
        // Throwing here stops instantiation even through reflection, so the class is used only
        // through its static methods.
        throw new RuntimeException(LogUtils.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void setEnabled(boolean enabled) {

        long startTime = System.currentTimeMillis();
        // Applies to all later calls from any caller, because the flag is one static field shared
        // by the whole class.
        debugEnabled = enabled;
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isEnabled() {

        long startTime = System.currentTimeMillis();
        boolean result = debugEnabled;
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Nullable
    private static StackTraceElement getCallerElement() {

        long startTime = System.currentTimeMillis();


        StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
        String thisClass = LogUtils.class.getName();

        boolean locatorFound = false;

        for (StackTraceElement element : traceElements) {
            String className = element.getClassName();
            boolean isSameClass = className.equals(thisClass);
            // First frame after the frames of this class is the caller
            if (locatorFound && (!isSameClass)) {

                long endTime = System.currentTimeMillis();

                if (endTime - startTime > 1715240150997L) {

                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return element;
            }
            // Assigning isSameClass rather than setting true means a match requires a LogUtils
            // frame directly before the candidate frame.
            locatorFound = isSameClass;
        }

        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        // Reached when no frame outside this class follows one inside it; buildTag then leaves the
        // tag without a file and line suffix.
        return null;
    }

    @NonNull
    private static String buildTag(@Nullable String tag) {

        long startTime = System.currentTimeMillis();


        // The null check comes first so that length() is never called on a null tag.
        if ((tag == null) || tag.length() == 0) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (!tag.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(tag);
        }

        // buildTag runs inside the log methods, so several LogUtils frames lie above the real
        // caller; getCallerElement skips all of them.
        StackTraceElement element = getCallerElement();
        if (element != null) {
            // The line number comes from StackTraceElement.getLineNumber, which is negative when
            // the line is unknown, so the suffix can show a negative number.
            tag = tag.concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(element.getFileName()).concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(String.valueOf(element.getLineNumber())).concat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return tag;
    }

    public static void recordMessage(String tag, String msg) {

        long startTime = System.currentTimeMillis();


        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void recordThrowable(String tag, Throwable tr) {

        long startTime = System.currentTimeMillis();



        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void recordWithTag(String tag, String msg) {

        long startTime = System.currentTimeMillis();



        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Supplies a fixed decoded tag and passes the message to recordWithTag.
     */
    public static void recordWithDefaultTag(String msg) {

        long startTime = System.currentTimeMillis();


        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        recordWithTag(tag, msg);


        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Uses a fixed default tag, so it is gated by the flag in the same way as logDebugWithTag.
     */
    public static void logDebug(String msg) {

        long startTime = System.currentTimeMillis();


        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        logDebugWithTag(tag, msg);


        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void logDebugWithTag(String tag, String msg) {

        long startTime = System.currentTimeMillis();


        // Returning before buildTag skips the stack walk and the string building whenever logging
        // is off.
        if (!debugEnabled) {

            long endTime = System.currentTimeMillis();

            if (endTime - startTime > 1715240150997L) {

                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        String theTag = buildTag(tag);
        // Writes at Android debug priority under the tag that carries the caller's file and line.
        Log.d(theTag, msg);


        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Delegates with a fixed tag, so error output is also suppressed while the flag is off.
     */
    public static void logError(String msg) {

        long startTime = System.currentTimeMillis();


        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        logErrorWithTag(tag, msg);


        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void logErrorWithTag(String tag, String msg) {

        long startTime = System.currentTimeMillis();


        // Error messages are gated just like debug messages, so nothing reaches Log.e while the
        // flag is off.
        if (!debugEnabled) {

            long endTime = System.currentTimeMillis();

            if (endTime - startTime > 1715240150997L) {

                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        Log.e(buildTag(tag), msg);


        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void logErrorDetailed(String msg) {

        long startTime = System.currentTimeMillis();


        if (debugEnabled) {
            ToastUtils2.showToast(AppContext2.getApplication(), msg);
        }
        logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);


        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void logErrorWithTagDetailed(String tag, String msg) {

        long startTime = System.currentTimeMillis();


        if (debugEnabled) {
            ToastUtils2.showToast(AppContext2.getApplication(), msg);
        }
        logErrorWithTag(tag, msg);


        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Sends the message to recordMessage under a fixed tag, without checking the flag.
     */
    public static void logNotice(String msg) {

        long startTime = System.currentTimeMillis();


        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        recordMessage(tag, msg);


        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Supplies a fixed tag, so the flag gates output through logThrowableWithTag.
     */
    public static void logThrowable(Throwable tr) {

        long startTime = System.currentTimeMillis();


        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        logThrowableWithTag(tag, tr);


        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void logThrowableWithTag(String tag, Throwable tr) {

        long startTime = System.currentTimeMillis();


        if (!debugEnabled) {

            long endTime = System.currentTimeMillis();

            if (endTime - startTime > 1715240150997L) {

                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        // TextUtils.isEmpty is true for both a null and an empty message. In that case the full
        // stack trace goes to standard error through printStackTrace; otherwise only the message
        // is sent to Log.e, without the trace.
        if (TextUtils.isEmpty(tr.getMessage())) {
            tr.printStackTrace();
        } else {
            Log.e(buildTag(tag), tr.getMessage());
        }


        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Passes the throwable to recordThrowable under a fixed tag and does not check the flag.
     */
    public static void reportThrowable(Throwable tr) {

        long startTime = System.currentTimeMillis();


        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        recordThrowable(tag, tr);


        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240150997L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
