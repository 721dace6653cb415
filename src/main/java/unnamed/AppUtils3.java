/*
 * Static helpers that wrap PackageManager and Context.startActivity to query installed packages
 * (icons, labels, versions, install state, launch intents), open activities and URIs, find the
 * current process name and build an install intent for a file. Most methods turn null input or a
 * caught framework exception into a neutral result (null, false, 0 or an empty string) instead of
 * throwing. Several helpers build on each other: installApk builds its intent with
 * createInstallIntent and starts it through startActivitySafely, the store-page openers and
 * launchActionSafely also start through startActivitySafely, and getProcessName can fall back to
 * getProcessNameReflective. The only shared state is the cached first install time. Each method
 * also measures its own elapsed wall-clock time and prints it only when it exceeds a fixed
 * threshold, which never changes the returned value.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils3 {

    // 缓存的首次安装时间，0 表示尚未读取
    private static long firstInstallTime = 0;

    /**
     * 检查外部存储状态，状态匹配时返回其根路径，否则返回 null。
     */
    public static String getExternalStoragePath() {
        // Every method follows this pattern: take a start time here, then, before each return,
        // print the elapsed milliseconds with a decoded suffix if the difference exceeds the long
        // constant.
        long t = System.currentTimeMillis();
        // The storage state is compared, ignoring case, with one decoded expected state; every
        // other state falls through to the null return.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String str = Environment.getExternalStorageDirectory().toString();
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1715240146151L) {
                System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1715240146151L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取指定活动的应用程序图标。
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        long t = System.currentTimeMillis();
        Drawable drawable = null;
        // Null arguments return null before PackageManager is touched, so callers get the same
        // result for bad input as for a failed lookup.
        if (context == null || componentName == null) {
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1715240146151L) {
                System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            // A missing component or other exception is printed, while an OutOfMemoryError from
            // loading the image is swallowed silently; in both cases drawable stays null.
            drawable = context.getPackageManager().getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        long t3 = System.currentTimeMillis() - t;
        if (t3 > 1715240146151L) {
            System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * 安全启动一个Activity，捕获可能抛出的异常。
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long t = System.currentTimeMillis();
        try {
            // Any Exception, including ActivityNotFoundException when nothing handles the intent,
            // gives false; true only means startActivity returned without throwing.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1715240146151L) {
                System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long t3 = System.currentTimeMillis() - t;
        if (t3 > 1715240146151L) {
            System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 以新任务方式启动一个固定操作的 Activity。
     */
    public static void launchAction(final Context context) {
        long t = System.currentTimeMillis();
        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed when context is not an Activity. No
        // try block here, so a failure to start propagates to the caller, unlike
        // launchActionSafely.
        intent.addFlags(268435456);
        context.startActivity(intent);
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1715240146152L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查是否有Activity可以处理指定的URI Intent。
     */
    public static boolean canHandleIntent(final Context context) {
        long t = System.currentTimeMillis();
        final Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // Only checks that some activity resolves the decoded action and URI; nothing is started.
        boolean b = intent.resolveActivity(context.getPackageManager()) != null;
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1715240146151L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * 已有权限时启动对应页面，否则在 Activity 中请求权限。
     */
    public static void requestPermission(final Context context) {
        long t = System.currentTimeMillis();
        // 0 is PackageManager.PERMISSION_GRANTED, so the activity is launched only when the
        // decoded permission is already held.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
        else if (context instanceof Activity) {
            // When the permission is missing and context is not an Activity, nothing happens. The
            // result reaches the Activity's onRequestPermissionsResult under request code 1001.
            ActivityCompat.requestPermissions((Activity) context, new String[]{}, 1001);
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1715240146152L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 获取当前应用的进程名。
     */
    public static String getProcessName(final Context context) {
        long t = System.currentTimeMillis();
        // On API 28 and later the framework call is tried first; an empty or null name falls
        // through to the file read below.
        if (Build.VERSION.SDK_INT >= 28) {
            final String currentProcessName = Application.getProcessName();
            if (!TextUtils.isEmpty(currentProcessName)) {
                long t2 = System.currentTimeMillis() - t;
                if (t2 > 1715240146151L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return currentProcessName;
            }
        }
        try {
            // The path is a decoded prefix, the pid and a decoded suffix. Only the first line is
            // read and trimmed; if it is null, trim throws, the catch below prints it, and control
            // moves on to the ActivityManager lookup.
            final BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            final String trim = bufferedReader.readLine().trim();
            bufferedReader.close();
            if (!TextUtils.isEmpty(trim)) {
                long t2 = System.currentTimeMillis() - t;
                if (t2 > 1715240146151L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return trim;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        final int myPid = android.os.Process.myPid();
        // The decoded service name must give an ActivityManager, because a different object fails
        // this cast outside any try block and the exception reaches the caller.
        final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getRunningAppProcesses();
        // A non-null list with no entry for this pid returns null at once; the reflective lookup
        // is reached only when the list itself is null.
        if (runningAppProcesses != null) {
            for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                if (runningAppProcessInfo.pid == myPid) {
                    final String processName = runningAppProcessInfo.processName;
                    long t2 = System.currentTimeMillis() - t;
                    if (t2 > 1715240146151L) {
                        System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return processName;
                }
            }
            long t3 = System.currentTimeMillis() - t;
            if (t3 > 1715240146151L) {
                System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        final String processNameReflective = getProcessNameReflective();
        long t4 = System.currentTimeMillis() - t;
        if (t4 > 1715240146151L) {
            System.out.println(t4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processNameReflective;
    }

    /**
     * 获取应用程序图标资源ID。
     */
    public static int getAppIconRes(final Context context, final String s) {
        long t = System.currentTimeMillis();
        // 0 is the shared "no result" value for null input, a missing package and a swallowed
        // OutOfMemoryError, so it cannot tell these apart from an app whose icon field is 0.
        if (context == null || s == null) {
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1715240146151L) {
                System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        try {
            final int icon = context.getPackageManager().getApplicationInfo(s, 0).icon;
            long t3 = System.currentTimeMillis() - t;
            if (t3 > 1715240146151L) {
                System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        long t4 = System.currentTimeMillis() - t;
        if (t4 > 1715240146152L) {
            System.out.println(t4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 启动指定包名的应用程序。
     */
    public static boolean launchApp(final Context context, final String s) {
        long t = System.currentTimeMillis();
        boolean b2;
        try {
            // Resolving the launch intent and starting it are both inside the try, so any
            // exception from either step turns into false instead of propagating.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(s));
            b2 = true;
        }
        catch (Exception e) {
            e.printStackTrace();
            b2 = false;
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1715240146151L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b2;
    }

    /**
     * 检查指定的包是否已安装。
     */
    public static boolean isPackageInstalled(final Context context, final String s) {
        long t = System.currentTimeMillis();
        boolean b = false;
        if (context == null || s == null) {
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1715240146151L) {
                System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // A lookup failure such as NameNotFoundException for an uninstalled package is
            // swallowed silently and leaves packageInfo null, which maps to false.
            packageInfo = context.getPackageManager().getPackageInfo(s, 0);
        }
        catch (Exception ex) {}
        if (packageInfo != null) {
            b = true;
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1715240146151L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * 检查指定组件名称的Activity是否可解析。
     */
    public static boolean isActivityResolvable(final Context context, final ComponentName componentName) {
        long t = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1715240146151L) {
                System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            final PackageManager packageManager = context.getPackageManager();
            final Intent intent = new Intent();
            // An explicit intent that carries only the component; a non-empty query result means
            // the system can resolve that exact activity.
            intent.setComponent(componentName);
            final List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
            if (queryIntentActivities != null && !queryIntentActivities.isEmpty()) {
                long t2 = System.currentTimeMillis() - t;
                if (t2 > 1715240146151L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        long t3 = System.currentTimeMillis() - t;
        if (t3 > 1715240146151L) {
            System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 获取当前应用的首次安装时间。
     */
    public static long getFirstInstallTime(final Context context) {
        long t = System.currentTimeMillis();
        // 0 marks "not loaded yet". If the lookup below fails the field stays 0, so this call
        // returns 0 and the next call queries PackageManager again.
        if (AppUtils3.firstInstallTime != 0L) {
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1715240146152L) {
                System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return AppUtils3.firstInstallTime;
        }
        final PackageManager packageManager = context.getPackageManager();
        try {
            final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Logs both the first install time and the last update time under decoded tag and text
            // before the first value is cached.
            AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
            AppUtils3.firstInstallTime = packageInfo.firstInstallTime;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        long t3 = AppUtils3.firstInstallTime;
        long t4 = System.currentTimeMillis() - t;
        if (t4 > 1715240146152L) {
            System.out.println(t4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t3;
    }

    /**
     * 获取用户安装的所有非系统应用的包名列表。
     */
    public static List<String> getUserPackageNames(final Context context) {
        long t = System.currentTimeMillis();
        if (context == null) {
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1715240146152L) {
                System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Null context returns null, not an empty list, so callers must check for both.
        final List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        final List<String> list = new ArrayList<>();
        for (final PackageInfo packageInfo : installedPackages) {
            // Bit 0x1 is ApplicationInfo.FLAG_SYSTEM. For example, flags 0x1 excludes the package,
            // while flags 0x0 includes it.
            if ((packageInfo.applicationInfo.flags & 0x1) == 0x0) {
                list.add(packageInfo.packageName);
            }
        }
        long t3 = System.currentTimeMillis() - t;
        if (t3 > 1715240146152L) {
            System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * 获取指定应用程序的标签。
     */
    public static String getAppLabel(final Context context, final ApplicationInfo applicationInfo) {
        long t = System.currentTimeMillis();
        // Null input returns an empty string; a null label from loadLabel also leaves the empty
        // string.
        String s = "";
        if (context == null || applicationInfo == null) {
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1715240146152L) {
                System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        final CharSequence loadLabel = applicationInfo.loadLabel(context.getPackageManager());
        if (loadLabel != null) {
            s = loadLabel.toString();
        }
        long t3 = System.currentTimeMillis() - t;
        if (t3 > 1715240146152L) {
            System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 获取应用的启动Intent。
     */
    public static Intent getLaunchIntent(final String s, final Context context) {
        long t = System.currentTimeMillis();
        // The package name comes before the context here, unlike the other helpers. The result is
        // null when either argument is null or the package has no launch intent.
        if (s != null) {
            if (context != null) {
                final Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(s);
                long t2 = System.currentTimeMillis() - t;
                if (t2 > 1715240146152L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return launchIntentForPackage;
            }
        }
        long t3 = System.currentTimeMillis() - t;
        if (t3 > 1715240146152L) {
            System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取指定应用包名的应用图标。
     */
    public static Drawable getAppIcon(final Context context, final String s) {
        long t = System.currentTimeMillis();
        Drawable loadIcon = null;
        if (context == null || s == null) {
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1715240146151L) {
                System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            final PackageManager packageManager = context.getPackageManager();
            // Same outcome rules as getActivityIcon2: a printed exception or a silent
            // OutOfMemoryError both leave the result null.
            loadIcon = packageManager.getApplicationInfo(s, 0).loadIcon(packageManager);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        long t3 = System.currentTimeMillis() - t;
        if (t3 > 1715240146151L) {
            System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadIcon;
    }

    /**
     * 安全地启动一个动作，如果无法启动则捕获异常。
     */
    public static void launchActionSafely(final Context context) {
        long t = System.currentTimeMillis();
        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setFlags replaces any flags already on the intent, where launchAction uses addFlags. The
        // boolean from startActivitySafely is discarded, so the caller cannot tell whether the
        // launch worked.
        intent.setFlags(268435456);
        startActivitySafely(context, intent);
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1715240146152L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射调用一个无参静态方法，结果为字符串时返回它，否则返回 null。
     */
    public static String getProcessNameReflective() {
        long t = System.currentTimeMillis();
        String processNameReflective;
        try {
            // Passing false loads the decoded class without running its static initializers, and
            // it is looked up through the class loader that loaded Application.
            final Class<?> forName = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            final Method declaredMethod = forName.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), (Class<?>[])new Class[0]);
            // The method may be non-public, so access checks are turned off. It is invoked with a
            // null receiver, so it must be static and take no arguments.
            declaredMethod.setAccessible(true);
            final Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                processNameReflective = (String)invoke;
            }
            else {
                processNameReflective = null;
            }
        }
        catch (Throwable t2) {
            processNameReflective = null;
        }
        long t3 = System.currentTimeMillis() - t;
        if (t3 > 1715240146151L) {
            System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processNameReflective;
    }

    /**
     * 用本应用包名构造 URI 打开页面，首选 URI 无法处理时改用备用 URI。
     */
    public static void openAppStorePage(final Context context) {
        long t = System.currentTimeMillis();
        // The primary URI is a decoded prefix followed by this app's package name, opened with a
        // decoded action and the new-task flag.
        final Uri parse = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(parse);
        intent.setFlags(268435456);
        // The fallback URI is tried only when no activity resolves the primary one. If neither
        // resolves, the method returns without doing anything or reporting it.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        }
        else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(268435456);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1715240146151L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取指定包名的应用版本名。
     */
    public static String getVersionName(final Context context, final String s) {
        long t = System.currentTimeMillis();
        String versionName;
        try {
            // An empty string marks only a failed lookup. A successful lookup returns versionName
            // exactly as PackageInfo holds it.
            versionName = context.getPackageManager().getPackageInfo(s, 0).versionName;
        }
        catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1715240146151L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * 打开指定的URI。
     */
    public static boolean openUri(final Context context, final String s) {
        long t = System.currentTimeMillis();
        boolean b = false;
        // Null input returns false before parsing. Otherwise true only when startActivity returned
        // without an exception.
        if (s == null) {
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1715240146151L) {
                System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Uri parse = Uri.parse(s);
        if (parse != null) {
            final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), parse);
            intent.setFlags(268435456);
            try {
                context.startActivity(intent);
                b = true;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        long t3 = System.currentTimeMillis() - t;
        if (t3 > 1715240146151L) {
            System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * 获取应用的图标Drawable。
     */
    public static Drawable getIconDrawable(final Context context, final ApplicationInfo applicationInfo) {
        long t = System.currentTimeMillis();
        // No try block here: unlike getAppIcon, an exception from loadIcon propagates to the
        // caller.
        if (context != null && applicationInfo != null) {
            final Drawable loadIcon = applicationInfo.loadIcon(context.getPackageManager());
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1715240146152L) {
                System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loadIcon;
        }
        long t3 = System.currentTimeMillis() - t;
        if (t3 > 1715240146152L) {
            System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取指定包名的应用版本号。
     */
    public static int getVersionCode(final Context context, final String s) {
        long t = System.currentTimeMillis();
        int versionCode = 0;
        try {
            // 0 is returned on any lookup failure, so it cannot be told apart from a package whose
            // version code really is 0.
            versionCode = context.getPackageManager().getPackageInfo(s, 0).versionCode;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1715240146151L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    /**
     * 为指定文件创建 Intent，按目标 SDK 与系统版本选用 FileProvider URI 或文件 URI。
     */
    public static Intent createInstallIntent(final Context context, final File file) {
        long t = System.currentTimeMillis();
        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The flags let a non-Activity context start the intent and let the receiver read a
        // content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // file must be non-null because exists() is called on it. A null context or a missing or
        // non-regular file returns the intent with action and flags but no data or type.
        if (context != null && file.exists() && file.isFile()) {
            Uri uri;
            // A file URI is used when either the app's target SDK or the device is below 24. For
            // example, target 23 on an API 30 device uses Uri.fromFile, while target 30 on API 30
            // uses FileProvider.
            if (context.getApplicationInfo().targetSdkVersion < 24 || Build.VERSION.SDK_INT < 24) {
                uri = Uri.fromFile(file);
            }
            else {
                // The authority is the package name plus a decoded suffix. It must match a
                // FileProvider declared in the manifest, or getUriForFile throws
                // IllegalArgumentException.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            }
            intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1715240146152L) {
                System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        }
        long t3 = System.currentTimeMillis() - t;
        if (t3 > 1715240146152L) {
            System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * 用指定包名构造 URI 打开页面，首选 URI 无法处理时改用备用 URI。
     */
    public static void openStoreForPackage(final Context context, final String s) {
        long t = System.currentTimeMillis();
        // Same primary-then-fallback logic as openAppStorePage, but with the caller's package
        // name. A null s is concatenated as the text "null".
        final Uri parse = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(parse);
        intent.setFlags(268435456);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        }
        else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + s));
            intent.setFlags(268435456);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1715240146151L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取指定包名应用的标签。
     */
    public static String getAppLabelFromPackage(final Context context, final String s) {
        long t = System.currentTimeMillis();
        String string;
        try {
            final PackageManager packageManager = context.getPackageManager();
            // An empty string is returned on any failure, including a package that is not
            // installed.
            string = packageManager.getApplicationLabel(packageManager.getApplicationInfo(s, 0)).toString();
        }
        catch (Exception e) {
            e.printStackTrace();
            string = "";
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1715240146152L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * 为指定文件创建 Intent 并安全启动。
     */
    public static boolean installApk(final Context context, final File file) {
        long t = System.currentTimeMillis();
        // context must be non-null here, because getApplicationContext is called on it even though
        // createInstallIntent accepts a null context.
        final Intent installIntent = createInstallIntent(context, file);
        // Starting from the application context works only because createInstallIntent sets
        // FLAG_ACTIVITY_NEW_TASK. A missing file still starts the data-less intent, so the result
        // depends on whether anything handles that bare action.
        final boolean startActivitySafely = startActivitySafely(context.getApplicationContext(), installIntent);
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1715240146152L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return startActivitySafely;
    }
}
