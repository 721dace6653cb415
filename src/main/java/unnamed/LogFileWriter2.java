/*
 * Appends timestamped log lines to a text file under the public Downloads folder, on a background
 * thread. log checks DebugConfig.isLogEnabled and passes the line to appendLog, which queues a
 * task on a single-thread executor. From Android 10 (Q) on, the task reads the whole file through
 * a MediaStore URI and writes it back with the new line at the end. Older versions append straight
 * to a File. Both paths limit growth with MAX_FILE_SIZE.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogFileWriter2 {

    /**
     * 512 × 1024 × 1024 = 536,870,912 bytes.
     */
    public static final long MAX_FILE_SIZE = 512L * 1024 * 1024;
    /**
     * Built once, when the class loads, around the current milliseconds, so every entry in one
     * process run goes to the same file and the next run starts a new one.
     */
    private static final String LOG_FILE_NAME = lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
    private static final String LOG_DIR = Environment.DIRECTORY_DOWNLOADS + File.separator + AppConstants3.settingText33 + File.separator + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

    public static void log(String tag, String message) {
        if (DebugConfig.isLogEnabled()) {
            appendLog(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), tag, message);
        }
    }

    private static void appendLog(String level, String tag, String message) {
        // Created on first use and then reused; with its single thread, queued entries are written
        // one at a time, in the order they were queued.
        if (writerExecutor == null) {
            writerExecutor = Executors.newSingleThreadExecutor();
        }

        writerExecutor.execute(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri fileUri = MediaStoreHelper.getOrCreateDownload(LOG_FILE_NAME, LOG_FILE_NAME, LOG_DIR, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

                if (fileUri != null) {
                    InputStreamReader reader = null;
                    OutputStreamWriter writer = null;
                    ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
                    try {
                        InputStream inputStream = contentResolver.openInputStream(fileUri);
                        // Old content is read into memory only when available() reports less than
                        // MAX_FILE_SIZE; otherwise reader stays null and only the new entry is
                        // written below.
                        if (inputStream != null && inputStream.available() < MAX_FILE_SIZE) {
                            reader = new InputStreamReader(new ByteArrayInputStream(ConvertUtils.inputStream2Bytes(inputStream)), StandardCharsets.UTF_8);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // If the output stream cannot be opened, writer stays null and the entry
                        // is dropped without any message.
                        writer = new OutputStreamWriter(new BufferedOutputStream(contentResolver.openOutputStream(fileUri)), StandardCharsets.UTF_8);
                    } catch (Exception ignored) {

                    }
                    if (writer != null) {
                        String contentToAppend = String.format(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), currentTimestamp(), level, tag, message);

                        try {
                            // copy the previous content before appending the new entry
                            if (reader != null) {
                                // Reads in chunks of BUFFER_SIZE, 524,288 chars, until read
                                // returns -1.
                                char[] readBuffer = new char[BUFFER_SIZE];
                                int bytesRead;
                                while ((bytesRead = reader.read(readBuffer)) != -1) {
                                    writer.write(readBuffer, 0, bytesRead);
                                }
                            }

                            writer.write(contentToAppend);
                        } catch (IOException ignored) {

                        } finally {
                            try {
                                // Closing the writer flushes the buffered stream; until then,
                                // written text may not have reached the file.
                                writer.close();
                            } catch (IOException ignored) {

                            }

                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (IOException ignored) {

                                }
                            }
                        }
                    }

                }
            } else {
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + AppConstants3.settingText33 + File.separator + LOG_FILE_NAME);

                // Deletes the file only when it exists and is longer than MAX_FILE_SIZE;
                // writeFileFromString with true then appends the entry, creating the file if
                // needed.
                if (file.exists() && fileLength(file) > MAX_FILE_SIZE) {
                    FileUtils.delete(file);
                }

                String searchText = String.format(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), currentTimestamp(), level, tag, message);
                FileIOUtils.writeFileFromString(file, searchText, true);
            }
        });
    }

    private static ExecutorService writerExecutor;

    private static final int BUFFER_SIZE = 512 * 1024;

    private static String currentTimestamp() {
        long timestamp = System.currentTimeMillis();
        // values shorter than 13 digits are taken as seconds
        if (String.valueOf(timestamp).length() < 13) {
            timestamp = timestamp * 1000;
        }

        // SimpleDateFormat keeps mutable state, so a new one per call keeps executor threads from
        // sharing an instance.
        SimpleDateFormat dateFormat = new SimpleDateFormat(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

        return dateFormat.format(new Date(timestamp));
    }

    /**
     * Returns -1 when the path is not an existing file, and -1 can never exceed MAX_FILE_SIZE.
     */
    private static long fileLength(File file) {
        if (!FileUtils.isFile(file)) {
            return -1;
        } else {
            return file.length();
        }
    }
}
