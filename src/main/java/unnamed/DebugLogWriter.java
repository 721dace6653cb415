/*
 * Registers a crash-report hook and, in debug builds, saves each reported crash's title, message
 * and detail as a timestamped text file. reportDebugInfo hands device and app details to
 * CrashReportUtil along with a callback. On API 29 and later the callback goes to
 * writeToDownloads, which creates the file through MediaStoreHelper and writes through the
 * ContentResolver. Below API 29 it goes to writeToExternalStorage, which opens a file path under
 * external storage and writes through writeEntry. LoggerHolder owns the one shared instance, and
 * exceptions raised inside either write are caught and dropped.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

/**
 * 日志管理类。整理设备信息和日志
 */
public class DebugLogWriter {

    private final static int bufferSize = (1024 * 512);

    /**
     * Holder idiom: the instance is built when LoggerHolder is first initialized, on the first
     * getInstance call, and class initialization runs once, so every caller gets the same object.
     */
    public static class LoggerHolder {

        private final static DebugLogWriter instance = new DebugLogWriter();

        private LoggerHolder() {

        }

        public static DebugLogWriter getInstance() {
            return instance;
        }
    }

    public static DebugLogWriter getInstance() {
        return LoggerHolder.getInstance();
    }

    /**
     * The component info and Build.MODEL are read once, at registration, not when a crash occurs.
     */
    public void reportDebugInfo(String deviceName, String errorMessage, String reportAddress) {
        CrashReportUtil.initCrashReport(AppHelper.getApplication(),
                deviceName,
                DeviceUtils.getComponentInfo(AppHelper.getApplication()),
                Build.MODEL,
                errorMessage,
                reportAddress,
                DebugConfig.isDebugEnabled(),
                new CrashReportUtil.CrashExtrasProvider() {
                    @Override
                    public Map<String, String> getCrashExtras(int code, String title, String message, String detail) {
                        if (DebugConfig.isDebugEnabled()) { //只检测debug版本
                            // Joins the three parts with newlines, e.g. title "T", message "M",
                            // detail "D" give "T\nM\nD\n".
                            String info = title + "\n" + message + "\n" + detail + "\n";
                            // 29 is Android Q, the level writeToDownloads is annotated to require;
                            // older devices take the direct-file path instead.
                            if (Build.VERSION.SDK_INT >= 29) {
                                logToDownloads(DebugLogWriter.this, info);
                            } else {
                                logToExternalStorage(DebugLogWriter.this, info);
                            }
                        }
                        return null;
                    }
                });
    }

    public static void logToDownloads(DebugLogWriter output, String entry) {
        output.writeToDownloads(entry);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void writeToDownloads(String entry) {

        // A relative path under the public Downloads directory, as MediaStore expects, not an
        // absolute file path.
        String fileDir = Environment.DIRECTORY_DOWNLOADS
                + File.separator + AppConstants3.settingText33 + File.separator
                + StringDecoder.decode(new byte[]{}, new byte[]{});

        // The millisecond timestamp gives each crash its own file name unless two are logged in
        // the same millisecond.
        String filename = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis()
                + StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            Uri localUri = MediaStoreHelper
                    .getOrCreateDownload(filename,
                            filename,
                            fileDir,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null Uri means no entry could be created, and nothing is written.
            if (localUri != null) {
                ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
                OutputStream outputStream = contentResolver.openOutputStream(localUri);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
                // Closing this writer also closes the buffered and underlying streams it wraps.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                        bufferedOutputStream,
                        StandardCharsets.UTF_8);

                try {
                    // Writes a header, the current date, a newline and then the entry; flush
                    // pushes the buffered bytes out before close.
                    outputStreamWriter.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    outputStreamWriter.write(new Date().toString());
                    outputStreamWriter.write("\n");
                    outputStreamWriter.write(entry);
                    outputStreamWriter.flush();
                } catch (IOException ex) {

                    //ignored
                } finally {
                    try {
                        // Runs in finally so the stream is released even when a write fails.
                        outputStreamWriter.close();
                    } catch (IOException ex) {

                        //ignored
                    }
                }
            }
        } catch (Exception ex) {

            //ignored
        }
    }

    public static void logToExternalStorage(DebugLogWriter output, String entry) {
        output.writeToExternalStorage(entry);
    }

    private void writeToExternalStorage(String entry) {

        try {
            // Built from the external storage root, a shared folder name, a subfolder and a
            // timestamped file name, so each call normally targets a new file.
            File file = new File(String.valueOf(Environment.getExternalStorageDirectory())
                    + File.separator + AppConstants3.settingText33 + File.separator
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + File.separator
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Makes sure the file exists before the stream opens it.
            FileUtils.createOrExistsFile(file);
            // Opened in append mode, so a reused name adds to the file rather than replacing it.
            FileOutputStream fileOutputStream = new FileOutputStream(file, true);
            // replaceAll treats the decoded first argument as a regular expression, and each match
            // becomes a newline.
            writeEntry(fileOutputStream, entry.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n"));
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Writes a header, the date, a line separator and the entry; the writer is flushed but not
     * closed, which leaves closing fos to the caller.
     */
    private void writeEntry(OutputStream fos, String entry) throws IOException {

        // A null entry writes nothing, not even the header.
        if (null == entry) {
            return;
        }

        String lineSeparator;
        String lineSeparatorProperty = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Falls back to "\n" when the property is absent.
        if (lineSeparatorProperty == null) {
            lineSeparator = "\n";
        } else {
            lineSeparator = lineSeparatorProperty;
        }

        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos, StringDecoder.decode(new byte[]{}, new byte[]{}));
        outputStreamWriter.write(StringDecoder.decode(new byte[]{}, new byte[]{}));

        outputStreamWriter.write(new Date().toString());
        outputStreamWriter.write(lineSeparator);
        outputStreamWriter.write(entry);
        outputStreamWriter.flush();
    }
}
