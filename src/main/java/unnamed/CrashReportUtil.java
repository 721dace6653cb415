/*
 * Sets up Bugly crash reporting and offers helpers around it. initCrashReport builds a
 * UserStrategy from the device, channel and version data passed in, reads the app ID from
 * application meta-data, and starts the SDK. readProcessName finds the current process name so
 * that initCrashReport can limit uploads to the main process. At crash time, extra key-value data
 * comes from the caller's CrashExtrasProvider. The other methods trigger test crashes, post caught
 * exceptions and read the version name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class CrashReportUtil {

    /**
     * Supplies the extra key-value data attached to each crash report, given the crash type, error
     * type, message and stack.
     */
    public interface CrashExtrasProvider {

        Map<String, String> getCrashExtras(int crashType, String errorType, String errorMessage, String errorStack);
    }

    public static void initCrashReport(Context context,
                                       final String channel,
                                       final String deviceId,
                                       final String deviceModel,
                                       final String versionName,
                                       final String versionCode,
                                       boolean isDebug,
                                       CrashExtrasProvider extrasProvider) {
        // Any failure, such as absent meta-data, is caught and printed. Reporting then stays
        // uninitialized and nothing is thrown to the caller.
        try {
            final String packageName = context.getPackageName();
            String processName = readProcessName(android.os.Process.myPid());

            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // Only the process whose name equals the package name uploads. If the name can't be
            // read, the process is treated as main and uploads too.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            strategy.setDeviceID(deviceId);
            strategy.setDeviceModel(deviceModel);
            strategy.setAppChannel(channel);
            // Version name and code are combined through one format string, so both show up in
            // reports.
            strategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName, versionCode));
            strategy.setAppPackageName(packageName);
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    // extrasProvider must be non-null. The method is synchronized on the single
                    // callback object, so concurrent crashes query the provider one at a time.
                    return extrasProvider.getCrashExtras(crashType, errorType, errorMessage, errorStack);
                }
            });

            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none. That throws here and ends in the
            // catch above.
            String bugly = appInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            CrashReport.initCrashReport(context, bugly, isDebug, strategy);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 触发Native崩溃
     */
    public static void triggerNativeCrash() {
        CrashReport.testNativeCrash();
    }

    /**
     * 触发Java崩溃
     */
    public static void triggerJavaCrash() {
        CrashReport.testJavaCrash();
    }

    /**
     * 触发ANR
     */
    public static void triggerAnrCrash() {
        CrashReport.testANRCrash();
    }

    /**
     * 上报捕捉的异常
     *
     * @param caught 捕捉的异常
     */
    public static void reportCaughtException(Throwable caught) {
        CrashReport.postCatchedException(caught);
    }

    /**
     * Reads and trims the first line of a file whose path is built around the pid. It returns null
     * if reading fails. An empty or null line is returned untrimmed. The reader is closed in
     * finally on both paths.
     */
    public static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{})));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the package info is null, and an empty string when the package isn't
     * found. Callers must handle both.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return null;
            }
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
