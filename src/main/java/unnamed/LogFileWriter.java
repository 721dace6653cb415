/*
 * Appends text lines to a log file in the app's external files directory, or in internal storage
 * as a fallback. The disk work runs on a background IO thread. The file name is fixed at
 * construction, with a decoded default used when none is given. Before each append the file size
 * is checked, and a file over the limit is deleted so the write starts a new file.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

public class LogFileWriter {
    /**
     * 日志默认最大为 256M
     */
    private static final long MAX_LOG_SIZE = 256 * 1024 * 1024L;
    private static final String LOG_DIR_NAME = StringDecoder.decode(new byte[]{},new byte[]{});
    private final String fileName;

    public LogFileWriter(@Nullable String file) {
        if (TextUtils.isEmpty(file)){
            fileName=StringDecoder.decode(new byte[]{},new byte[]{});
        }else {
            fileName = file;
        }
    }

    public static String getFileName(LogFileWriter logFileWriter) {
        return logFileWriter.fileName;
    }

    public void writeLog(String message) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                // Without an application instance there is no directory to resolve, so the message
                // is dropped.
                Application app = PluginRegistry.getPlugin(AppApplication.class).getApplication();
                if (app == null) {
                    return null;
                }
                File logFile = new File(FileUtils4.getExternalFilesDirOrInternal(app, StringDecoder.decode(new byte[]{},new byte[]{})), getFileName(LogFileWriter.this));
                long size = FileUtils4.getTotalSize(logFile);
                // Deleting rather than truncating means the append below recreates the file, so
                // the log restarts from this message.
                if (logFile.exists() && size > MAX_LOG_SIZE) {
                    //超过需要清空
                    FileUtils4.deleteFileQuiet(logFile.getPath());
                }
                // The true flag appends, and a newline is added so each call produces exactly one
                // line.
                FileIOUtils.writeFileFromString(logFile, message + '\n', true);

                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {

            }

            // Failures, including IO errors from the write, end here with no action, so callers
            // are never told that a line was lost.
            @Override
            public void onFail(Throwable t) {

            }
        });
    }
}
