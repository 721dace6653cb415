/*
 * Appends debug log lines to dated folders on external storage, writing on a background thread.
 * logIfOverThreshold and logJson first drop tags whose extracted part is in IGNORED_NAMES and skip
 * when DebugConfig is off, then format a message and pass it to logToFile or logToCache. Those two
 * differ only in the file name they give writeAsync. writeAsync rewrites the tag, prunes old
 * folders, picks today's folder and appends a timestamped, sanitized line.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.basis.utils.date.DateStyle;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 文件日志
 */
public class FileLogger {

    private static final Set<String> IGNORED_NAMES = new HashSet<>();
    static {
        IGNORED_NAMES.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_NAMES.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_NAMES.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Minimum value of the JSON field for logIfOverThreshold to write: 499 is dropped, 500 is
     * logged.
     */
    public static final int THRESHOLD = 500;

    private FileLogger() {
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, and JVM class
     * initialization makes that thread-safe.
     */
    public static class InstanceHolder {
        private static final FileLogger INSTANCE = new FileLogger();

        private InstanceHolder() {}

        public static FileLogger getInstance() {
            return INSTANCE;
        }
    }

    public static FileLogger getSharedInstance() {
        return InstanceHolder.getInstance();
    }

    public void logIfOverThreshold(String tag, String msg, JSONObject jsonObject) {
        if (IGNORED_NAMES.contains(extractTag(tag))) {
            return;
        }

        // optInt yields 0 when the key is missing or not numeric, so such objects never reach
        // THRESHOLD; a null jsonObject throws here.
        int delta = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (delta < THRESHOLD || !DebugConfig.isEnabled()) {
            return;
        }

        String finalMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag,
                msg, Integer.valueOf(delta));

        logToFile(tag, finalMsg);
    }

    /**
     * Unlike logIfOverThreshold, there is no numeric gate: the whole JSON text is appended and the
     * line goes to the cache file name.
     */
    public void logJson(String tag, String msg, JSONObject jsonObject) {

        if (IGNORED_NAMES.contains(extractTag(tag))) {
            return;
        }

        if (!DebugConfig.isEnabled()) {
            return;
        }

        String finalMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg, jsonObject.toString());
        logToCache(tag, finalMsg);
    }

    public void logToFile(String tag, String msg) {
        writeAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg);
    }

    public void logToCache(String tag, String msg) {
        writeAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg);
    }

    private void writeAsync(final String fileName, final String tag, final String msg) {
        // Each call submits to a new cached pool and returns at once, so writes from separate
        // calls run on separate threads with no set order.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final String finalMsg = buildTag(tag, msg);
                // The day folder uses Clock time, while the line's own timestamp below uses System
                // time.
                String formattedDate = DateUtil.formatDate(new Date(Clock.getInstance().currentTimeMillis()), DateStyle.YYYY_MM_DD);
                final String dir = createDirectory(formattedDate);
                // A null means the root folder could not be listed, and the message is dropped.
                if (dir == null) return;

                String msgFinal = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), finalMsg, DateUtil.formatDate(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
                String path = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), dir, fileName);
                // The true flag asks for an append to the day's file rather than an overwrite.
                FileUtils3.writeText(path, sanitize(msgFinal), true);
            }
        });
    }

    /**
     * 格式化标签
     */
    private String buildTag(String tag, String msg) {
        // When both markers are found, the text from five characters past the start marker up to
        // the end marker is kept. If the end marker sits earlier than that, substring throws
        // StringIndexOutOfBoundsException.
        int start = msg.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int end = msg.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (start != -1 && end != -1) {
            msg = msg.substring(start + 5, end);
        }

        msg = tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
        return msg;
    }

    /**
     * Returns the text from six characters past the start marker up to the end marker, or null
     * when either marker is absent.
     */
    private String extractTag(String tag) {
        int start = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (start == -1) {
            return null;
        }
        int end = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (end == -1) {
            return null;
        }

        return tag.substring(start + 6, end);
    }

    private String sanitize(String input) {
        // replaceAll reads its first argument as a regular expression, not as literal text.
        return input.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private String createDirectory(String formattedDate) {
        String file = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File directory = new File(file);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        File[] files = directory.listFiles();
        if (files == null) {
            return null;
        }

        // oldest first, so only the three newest entries survive the cleanup below
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File file, File t1) {
                // Comparing by the sign of the long difference avoids the overflow that casting
                // the difference to int could cause.
                long diff = file.lastModified() - t1.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        int currentCount = files.length;
        // With five entries, the two oldest are deleted and three remain. Pruning runs before
        // today's folder is made, so four can exist until the next write.
        int deleteSize = currentCount - 3;
        if (deleteSize > 0) {
            for (int i = 0; i < deleteSize; i++) {
                FileUtils3.deleteFile(files[i].getAbsolutePath());
            }
        }

        // The path is returned whether or not mkdirs succeeds, so a failed creation surfaces only
        // when the write runs.
        file = file + StringDecoder.decode(new byte[]{}, new byte[]{}) + formattedDate;
        File newDir = new File(file);
        if (!newDir.exists()) {
            if (newDir.mkdirs()) {
                return newDir.getAbsolutePath();
            } else {
                return newDir.getAbsolutePath();
            }
        }

        return newDir.getAbsolutePath();
    }
}
