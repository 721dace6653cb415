/*
 * Static logging front end over android.util.Log. Each entry point first asks isLoggable, which
 * needs the shared enabled flag set and consults LogFilter for the raw tag, then normalizes the
 * tag with addTagPrefix before writing. A null message ends the call without output. Long info,
 * debug and verbose messages are split into fixed-size pieces, and the info and error paths can
 * also append the line to a file. Each method times itself and prints the elapsed milliseconds to
 * standard output only when they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * 日志
 */

public class AppLog {

    /**
     * Shared switch read by isLoggable; it starts false, so nothing reaches logcat or a file until
     * setEnabled(true) is called.
     */
    private static boolean enabled = false;
    /**
     * Checked in addTagPrefix to spot tags that already carry the prefix, so it is not added
     * twice.
     */
    private static final String tagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Size of each piece the chunked methods cut off a long message; a message of exactly 4000
     * characters is still logged in a single call.
     */
    public static final int MAX_CHUNK_LENGTH = 4000;
    /**
     * Highest chunk counter the loop still accepts, so at most five 4000-character pieces (20000
     * characters) are split off before the rest goes out in one final call; debugLong shadows it
     * with 8.
     */
    public static final int MAX_CHUNK_INDEX = 4;

    /**
     * Warn level with no chunking; a null msg returns after the gate and prefixing without logging
     * anything.
     */
    public static void warn(String tag, String msg) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            // Prefixing happens after the gate, so LogFilter sees the caller's unprefixed tag.
            tag = addTagPrefix(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1715240146154L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(tag, msg);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to infoToFile with toFile false, so the message goes to logcat only.
     */
    public static void info(String tag, String msg) {
        long start = System.currentTimeMillis();
        infoToFile(tag, msg, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes effect on the next logging call, since every call reads the flag afresh through
     * isLoggable.
     */
    public static void setEnabled(boolean flag) {
        long start = System.currentTimeMillis();
        enabled = flag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Core info path: gate, prefix, null check, chunked Log.i calls, then an optional file append.
     */
    public static void infoToFile(String tag, String msg, boolean toFile) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = addTagPrefix(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1715240146154L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (msg.length() > MAX_CHUNK_LENGTH) {
                int chunkIndex = 0;
                // Example: a 9500-character message passes the loop twice (counter 0 then 1, two
                // 4000-character pieces) and the final Log.i gets the last 1500; a 30000-character
                // message stops after the fifth piece, leaving 10000 characters for the final
                // call.
                while (msg.length() > MAX_CHUNK_LENGTH && chunkIndex <= MAX_CHUNK_INDEX) {
                    Log.i(tag, msg.substring(0, MAX_CHUNK_LENGTH));
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    chunkIndex++;
                }
            }
            Log.i(tag, msg);

            // msg has been shortened by the loop, so for long messages only the remainder after
            // chunking is written to the file, followed by CRLF.
            if (toFile) {
                FileUtils4.appendFileAsync(
                    ((StorageConstants.StoragePaths) null).appPath,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes tr to Log.d so its stack trace is logged with the message; a null msg suppresses the
     * whole entry, throwable included.
     */
    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = addTagPrefix(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1715240146154L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(tag, msg, tr);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes five warn lines under one tag; only the third carries msg, after a decoded lead, and
     * each line passes through warn's gate on its own.
     */
    public static void warnBanner(String from, String msg) {
        long start = System.currentTimeMillis();
        warn(from, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(from, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(from, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        warn(from, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(from, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false whenever enabled is off, without consulting LogFilter; when on, logging goes
     * ahead only if LogFilter.getInstance().isLoggable(tag) returns false, because its answer is
     * negated here.
     */
    private static boolean isLoggable(String tag) {
        long start = System.currentTimeMillis();
        if (enabled) {
            boolean result = !LogFilter.getInstance().isLoggable(tag);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240146154L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Same chunking as debugChunked but with a local limit of 8, allowing up to nine
     * 4000-character pieces (36000 characters) before the final Log.d.
     */
    public static void debugLong(String tag, String msg) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = addTagPrefix(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1715240146154L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            final int MAX_CHUNK_INDEX = 8;
            if (msg.length() > MAX_CHUNK_LENGTH) {

                int chunkIndex = 0;
                while (msg.length() > MAX_CHUNK_LENGTH && chunkIndex <= MAX_CHUNK_INDEX) {
                    Log.d(tag, msg.substring(0, MAX_CHUNK_LENGTH));
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    chunkIndex++;
                }
            }

            Log.d(tag, msg);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verbose-level counterpart of debugChunked, with the same five-piece limit from the class
     * constant.
     */
    public static void verboseChunked(String tag, String msg) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = addTagPrefix(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1715240146154L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int chunkIndex = 0;
                while (msg.length() > MAX_CHUNK_LENGTH && chunkIndex <= MAX_CHUNK_INDEX) {
                    Log.v(tag, msg.substring(0, MAX_CHUNK_LENGTH));
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    chunkIndex++;
                }
            }
            Log.v(tag, msg);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Debug-level chunking; example: 12001 characters give three 4000-character Log.d calls
     * (leaving 8001, 4001, then 1) and a final call with 1 character.
     */
    public static void debugChunked(String tag, String msg) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = addTagPrefix(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1715240146154L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int chunkIndex = 0;
                while (msg.length() > MAX_CHUNK_LENGTH && chunkIndex <= MAX_CHUNK_INDEX) {
                    Log.d(tag, msg.substring(0, MAX_CHUNK_LENGTH));
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    chunkIndex++;
                }
            }
            Log.d(tag, msg);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Info-level banner of five info calls, with msg appended only to the third; because info
     * passes toFile false, nothing is written to a file.
     */
    public static void infoBanner(String tag, String msg) {
        long start = System.currentTimeMillis();
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * e must be non-null since getMessage is called on it. Without a message the stack trace goes
     * to standard error through printStackTrace, outside logcat; otherwise error logs just the
     * message and runs the gate a second time.
     */
    public static void logException(String tag, Throwable e) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String message = e.getMessage();
            if (message == null) {
                e.printStackTrace();
            } else {
                error(tag, message);
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new LogFileWriter for the tag on every call, without the enabled check or
     * prefixing; a null tag is passed through as the annotation allows.
     */
    public static LogFileWriter createLogTag(@Nullable String tag) {
        long start = System.currentTimeMillis();
        LogFileWriter writer = new LogFileWriter(tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return writer;
    }

    /**
     * Reports the shared flag last set by setEnabled.
     */
    public static boolean isEnabled() {
        long start = System.currentTimeMillis();

        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Error level, logcat only, through errorToFile with toFile false.
     */
    public static void error(String tag, String msg) {
        long start = System.currentTimeMillis();
        errorToFile(tag, msg, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the full msg at error level in one call with no chunking, then, when toFile is true,
     * appends the prefixed tag and message ending in CRLF through FileUtils4.appendFileAsync.
     */
    public static void errorToFile(String tag, String msg, boolean toFile) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = addTagPrefix(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1715240146154L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(tag, msg);
            if (toFile) {
                FileUtils4.appendFileAsync(
                    ((StorageConstants.StoragePaths) null).appPath,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty tag is replaced by a decoded default; a tag already starting with tagPrefix
     * is returned unchanged so repeated calls do not stack prefixes; any other tag gets a decoded
     * lead prepended.
     */
    private static String addTagPrefix(String tag) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String tags = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240146154L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tags;
        }
        if (tag.startsWith(tagPrefix)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240146154L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        String tags = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240146154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tags;
    }
}
