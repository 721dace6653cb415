/*
 * Installs itself as the process-wide default uncaught exception handler and turns each reported
 * throwable, together with package, build, storage and memory data, into a key=value report file
 * on external storage. sendReport fills the shared Properties object through collectDeviceInfo and
 * formatCustomData and adds the full stack text. writeReportFile then stores everything through
 * storeProperties and sets the two crash flags that decide whether onReportReady runs. install
 * must run before any report, because it supplies the Context that device collection, file listing
 * and the process restart all read. After reporting, uncaughtException either passes the throwable
 * on to the previous handler or restarts the process.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import com.syvetor.basis.crashreport.ReportingInteractionMode;
import com.syvetor.basis.utils.ProcessPhoenix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * getInstance gives a shared instance, but the constructor is public, so separate instances are
 * possible; the Properties object is never cleared, so keys from an earlier report stay in later
 * ones unless they are overwritten.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    /**
     * Tag for most AppLog2 calls in this class; the thread error log in UploadThread uses its own
     * tag.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static CrashReporter instance;
    /**
     * Keys under which collectDeviceInfo stores package and build values; storeProperties writes
     * each one as the left side of a key=value line.
     */
    private static final String versionNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String versionCodeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pendingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String packageNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String filesDirKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String modelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String osVersionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String boardKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String brandKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String deviceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String displayKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String fingerprintKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String hostKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String buildIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String deviceModelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String productKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tagsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String totalStorageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String availableStorageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String customDataKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stackTraceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * writeReportFile sets javaCrashFound only when the stack text contains both this marker and
     * secondaryMarker; nativeCrashMarker is checked only when that pair does not match.
     */
    private static final String javaCrashMarker = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String secondaryMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String nativeCrashMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Despite its name, collectDeviceInfo puts the text from MemoryMonitor.describeMemory under
     * this key.
     */
    private static final String deviceIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String densityKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String maxMemoryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stackKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Report content built up by collectDeviceInfo and sendReport and written by writeReportFile;
     * as a Hashtable it rejects null values, so every put must supply a non-null string.
     */
    private Properties properties = new Properties();
    /**
     * Put by reportSilentException; while present, writeReportFile adds filePrefix to the file
     * name, and nothing here removes it again.
     */
    public static final String silentKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * allStartWithPrefix checks names against filePrefix, and fileSuffix ends every report file
     * name.
     */
    public static final String filePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String fileSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Entries from putCustomParam; formatCustomData folds them into a single property per report,
     * in HashMap order, which is unspecified.
     */
    public Map<String, String> customData = new HashMap();

    /**
     * Defaults to SILENT; uncaughtException reads it to choose between passing the throwable on
     * and restarting the process.
     */
    private ReportingInteractionMode interactionMode;
    private Bundle extras = new Bundle();
    private Context context;
    /**
     * Handler that was registered before install; restoreDefaultHandler puts it back, and SILENT
     * mode forwards crashes to it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Built once by getReportDirectory and reused on every later call.
     */
    private String cachedDirectory = null;
    /**
     * sendReport resets both flags before each write, and writeReportFile sets them from the stack
     * text.
     */
    private boolean javaCrashFound = false;
    private boolean nativeCrashFound = false;

    private static final int maxRetries = 5;

    public static final String reportVersionKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public CrashReporter() {
        interactionMode = ReportingInteractionMode.SILENT;
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /**
     * 将报告文件写入设备
     *
     * @return the path and name of the new file written to the device, or null if the write failed.
     */
    private String writeReportFile() {
        // The path is made of the cached directory, an optional prefix, a fixed part, the current
        // time in milliseconds and the suffix. Any exception, including a missing stack trace
        // property or an unwritable directory, is logged and returns null.
        try {
            AppLog2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long timestamp = System.currentTimeMillis();
            final String pending = properties.getProperty(silentKey);
            final String dirPath = getReportDirectory();
            final String finalPath = dirPath + (pending != null ? filePrefix : "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + fileSuffix;
            File outputFile = new File(finalPath);

            // Append mode: if a file with the same millisecond name already exists, the new report
            // goes after its content rather than replacing it.
            FileOutputStream trace = new FileOutputStream(outputFile, true);
            AppLog2.infoObj(logTag, finalPath, this);
            String str = properties.getProperty(stackTraceKey);
            // The markers are checked on the raw stack text, before the replacement below alters
            // it.
            if (str.contains(javaCrashMarker) && str.contains(secondaryMarker)) {
                javaCrashFound = true;
            } else if (str.contains(nativeCrashMarker)) {
                nativeCrashFound = true;
            }
            // replaceAll treats its first argument as a regular expression and turns each match
            // into a newline; the result replaces the stored stack trace, so the file gets the
            // converted text.
            String tmp = str.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n");
            properties.setProperty(stackTraceKey, tmp);
            storeProperties(trace, properties);
            trace.flush();
            trace.close();

            return finalPath;
        } catch (Exception e) {
            AppLog2.errorThrowable(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return null;
        }
    }

    private void attachFile(Context context, String fileName) {
        FileUtils2.readFileToString(fileName);
        FileUtils2.getFileName(fileName);
    }

    /**
     * Block count times block size of the data partition, computed in long. For example, 1,000,000
     * blocks of 4096 bytes give 4,096,000,000 bytes, which would overflow an int.
     */
    public static long getTotalStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long Total = statFs.getBlockCount();
        long size = statFs.getBlockSize();
        return Total * size;
    }

    private static void uploadReport(Context context, final Properties properties) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        URL reportURL = new URL(reportUri.toString());
        AppLog2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + reportURL.toString());
        FormPoster.postForm(properties, reportURL);
    }

    /**
     * Same calculation as getTotalStorage, but with the blocks still available to the app instead
     * of all blocks.
     */
    public static long getAvailableStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long available = statFs.getAvailableBlocks();
        long size = statFs.getBlockSize();
        return available * size;
    }

    private void collectDeviceInfo(Context ctx) {
        // A failure at any step is logged and stops the remaining puts; keys already stored stay
        // in the report.
        try {
            PackageManager manager = ctx.getPackageManager();
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            if (info != null) {
                String versionName = info.versionName;
                // A fallback string stands in for a null versionName, because Properties cannot
                // hold null values.
                properties.put(versionNameKey, versionName == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : versionName);
                properties.put(versionCodeKey, "" + info.versionCode);
            } else {
                properties.put(packageNameKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            properties.put(packageNameKey, ctx.getPackageName());
            properties.put(modelKey, android.os.Build.MODEL);
            properties.put(osVersionKey, android.os.Build.VERSION.RELEASE);
            properties.put(boardKey, android.os.Build.BOARD);
            properties.put(brandKey, android.os.Build.BRAND);
            properties.put(deviceKey, android.os.Build.DEVICE);
            properties.put(displayKey, android.os.Build.DISPLAY);
            properties.put(fingerprintKey, android.os.Build.FINGERPRINT);
            properties.put(hostKey, android.os.Build.HOST);
            properties.put(buildIdKey, android.os.Build.ID);
            properties.put(deviceModelKey, android.os.Build.MODEL);
            int versionCode = AppUtils2.getAppVersionCode(ctx, ctx.getPackageName());
            // The product key joins Build.PRODUCT, two fixed strings and the version code that
            // AppUtils2 reports.
            properties.put(productKey, android.os.Build.PRODUCT + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + versionCode);
            properties.put(tagsKey, android.os.Build.TAGS);
            properties.put(timeKey, "" + android.os.Build.TIME);
            properties.put(typeKey, android.os.Build.TYPE);
            properties.put(userKey, android.os.Build.USER);
            properties.put(totalStorageKey, "" + getTotalStorage());
            properties.put(availableStorageKey, "" + getAvailableStorage());
            properties.put(filesDirKey, ctx.getFilesDir().getAbsolutePath());

            // Uses the context field rather than the ctx parameter; sendReport passes that same
            // field, so the two agree there.
            MemoryMonitor memInfo = new MemoryMonitor(context);
            String memory = memInfo.describeMemory();
            if (memory != null) {
                properties.put(deviceIdKey, memory);
            } else {
                properties.put(deviceIdKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            properties.put(densityKey, String.valueOf(ctx.getResources().getDisplayMetrics().density));
            // Bytes divided twice by 1024 give whole megabytes, truncated: 268,435,456 bytes
            // become 256, and 268,435,455 become 255.
            properties.put(maxMemoryKey, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (Exception e) {
            AppLog2.errorThrowable(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    private String getReportDirectory() {
        // Only the first call builds the path from the external storage root, fixed parts and the
        // configured directory name. The result of mkdirs is ignored, so a directory that cannot
        // be created still yields this path, and opening the file fails later.
        if (cachedDirectory == null) {
            cachedDirectory = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{});
            cachedDirectory += AppContextProvider.getInstance().getConfig().getDirectoryName();
            cachedDirectory += StringDecoder.decode(new byte[]{}, new byte[]{});
            cachedDirectory += StringDecoder.decode(new byte[]{}, new byte[]{});

            File d = new File(cachedDirectory);
            if (!d.exists()) {
                d.mkdirs();
            }
        }

        return cachedDirectory;
    }

    /**
     * Gives one line per entry as key, separator, value and newline; an empty map gives an empty
     * string.
     */
    private String formatCustomData() {
        String customDataText = "";

        for (Map.Entry<String, String> entry : customData.entrySet()) {
            customDataText += entry.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.getValue() + "\n";
        }
        return customDataText;
    }

    public void deleteReportFiles() {
        // Names come from listReportFiles and are resolved against the app files directory; a null
        // list (no context) deletes nothing, and each delete result is ignored.
        String[] files = listReportFiles();

        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File fl = new File(context.getFilesDir(), files[i]);
                fl.delete();
            }
        }
    }

    /**
     * Unlike Properties.store, this writes no escapes, so a value with newlines, such as the
     * converted stack trace, spans several lines. Keys and values are cast to String. The writer
     * is flushed but not closed, so the caller must close the stream.
     */
    public synchronized void storeProperties(OutputStream out, Properties props) throws IOException {
        if (props == null) {
            return;
        }

        // We do this so that the resulting properties file has a timestamp in it
        final String lineSeperator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Falls back to a newline when the line separator system property is missing.
        String store = lineSeperator == null ? "\n" : lineSeperator;
        StringBuilder sb = new StringBuilder(200);
        OutputStreamWriter osw = new OutputStreamWriter(out, StringDecoder.decode(new byte[]{}, new byte[]{}));
        osw.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        osw.write(new Date().toString());
        osw.write(store);

        // Hashtable iteration order is unspecified, so the line order can vary between reports.
        for (Map.Entry<Object, Object> entry : props.entrySet()) {
            sb.append((String) entry.getKey());
            sb.append('=');
            sb.append((String) entry.getValue());
            sb.append(store);
            osw.write(sb.toString());
            // Clears the builder so each entry is written alone.
            sb.setLength(0);
        }
        osw.flush();
    }

    private static Uri reportUri;

    public synchronized void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    private Context getContext() {
        return context;
    }

    /**
     * 报告异常
     */
    public void sendReport(Throwable e, ReportingInteractionMode rim) {

        // A null mode falls back to the configured mode, and a null throwable is replaced by a new
        // Exception, so a report is always written.
        if (rim == null) {
            rim = interactionMode;
        }

        if (e == null) {
            e = new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        collectDeviceInfo(context);
        properties.put(customDataKey, formatCustomData());

        StringWriter result = new StringWriter();

        PrintWriter printWriter = new PrintWriter(result);

        // Writer.append writes the text "null" when the message is null; the message comes before
        // the trace that printStackTrace writes.
        printWriter.append(e.getMessage());
        e.printStackTrace(printWriter);
        AppLog2.stackTraceOf(e);

        Throwable cause = e.getCause();
        // Each cause's full trace is printed again, in addition to the Caused by sections that
        // printStackTrace already wrote.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        String stacktrace = result.toString();

        properties.put(stackTraceKey, stacktrace);

        printWriter.close();

        // The flags are cleared here so that only writeReportFile's check for this report decides
        // the branch below.
        javaCrashFound = false;
        nativeCrashFound = false;

        String filename = writeReportFile();
        AppLog2.infoObj(logTag, filename, this);
        // onReportReady runs only when no crash marker was found and the mode is SILENT or TOAST;
        // other modes do nothing further here.
        if (!(javaCrashFound || nativeCrashFound)) {
            if (rim != ReportingInteractionMode.SILENT && rim != ReportingInteractionMode.TOAST) {
                if (rim == ReportingInteractionMode.NOTIFICATION) {
                }
            } else {
                onReportReady(context, null);
            }
        }
    }

    public void restoreDefaultHandler() {
        // Does nothing unless install captured a handler.
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    public void setInteractionMode(ReportingInteractionMode mode) {
        this.interactionMode = mode;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * Inner (non-static) class, so run reaches the enclosing reporter's context and attachFile;
     * exceptions from run are logged instead of ending the thread with an error.
     */
    public final class UploadThread extends Thread {
        private String reportPath = null;

        public void setReportPath(String p) {
            reportPath = p;
        }

        public void ensureContext(Context ctx) {
            // Sets the reporter's context only if none is set yet, so an existing context is kept.
            if (getContext() == null) {
                setContext(ctx);
            }
        }

        private String reportName = null;

        public void setReportName(String name) {
            reportName = name;
        }

        @Override
        public void run() {
            try {
                CrashReporter.this.attachFile(getContext(), reportName);
            } catch (Exception ef) {
                AppLog2.errorObj(StringDecoder.decode(new byte[]{}, new byte[]{}), "", this);
            }
        }
    }

    public void startUploadThread() {
        // Each call creates and starts a new UploadThread.
        UploadThread t = new UploadThread();
        t.start();
    }

    private Context setContext(Context ctx) {
        this.context = ctx;
        return ctx;
    }

    /**
     * Lists the report files inside the files directory.
     *
     * @return Array containing report filenames.
     */
    public String[] listReportFiles() {
        // Returns null when there is no context or files directory; File.list also returns null on
        // an I/O error, and the filter keeps names ending in a fixed suffix.
        if (context == null) {
            return null;
        }

        File dir = context.getFilesDir();

        if (dir == null) {
            return null;
        }

        return dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name != null) {
                    return name.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }
        });
    }

    public void putCustomParam(String key, String val) {
        // A duplicate key replaces the earlier value.
        customData.put(key, val);
    }

    public void reportException(Throwable e) {
        sendReport(e, interactionMode);
    }

    public void reportSilentException(Throwable e) {
        // Marks the report as silent so that its file name gets filePrefix, then reports without
        // any user-facing mode.
        properties.put(silentKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
        sendReport(e, ReportingInteractionMode.SILENT);
    }

    public boolean allStartWithPrefix(String[] fileNames) {
        // An empty array returns true; a null array or null element throws NullPointerException.
        boolean ret = true;
        for (String tmp : fileNames) {
            if (!tmp.startsWith(filePrefix)) return false;
        }
        return ret;
    }

    /**
     * 处理程序注册
     */
    public void install(Context ctx) {
        // The previous handler is saved before this one is registered, so it can be restored or
        // forwarded to later.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = ctx;
    }

    /**
     * 一出现异常 主动调用者此函数
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            // The previous handler is restored first, so a crash during reporting goes there
            // instead of back into this method; reporting exceptions are swallowed so that
            // forwarding or restart still happens.
            restoreDefaultHandler();
            reportException(e);

        } catch (Exception ignored) {
        }

        if (interactionMode == ReportingInteractionMode.TOAST) {
            try {
                // In TOAST mode the thread waits 4000 ms before going on.
                Thread.sleep(4000); // Wait a few seconds in toast mode
            } catch (InterruptedException ex) {
                AppLog2.errorThrowable(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        , ex);
            }
        }

        if (interactionMode == ReportingInteractionMode.SILENT) {
            // SILENT mode hands the crash to the handler saved by install.
            defaultHandler.uncaughtException(t, e);
        } else {
            // Other modes look up the app label for the log line; the finally block logs the
            // process id and restarts the process even when the lookup fails.
            CharSequence appName = StringDecoder.decode(new byte[]{}, new byte[]{});

            try {
                ApplicationInfo app;
                app = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);

                appName = app.loadLabel(context.getPackageManager());
                AppLog2.errorThrowable(logTag, appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage(), e);

            } catch (PackageManager.NameNotFoundException nfe) {
                AppLog2.errorThrowable(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), nfe);
            } finally {
                AppLog2.infoObj(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid(), this);
                ProcessPhoenix.triggerRebirth(context);
            }
        }
    }

    /**
     * 报告写入后调用
     *
     * @param context
     * @param path
     */
    public void onReportReady(Context context, String path) {
    }

}
