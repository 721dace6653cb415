/*
 * Static helpers for the running app and for installed packages: posting a notification that is
 * cancelled two seconds later, checking whether the app's task or process is in front, finding the
 * current process name, and reading labels, icons, versions and archive info from PackageManager.
 * Several methods get a system service through StringDecoder, cast it to ActivityManager or
 * NotificationManager, then scan the task or process lists it returns. Most package queries catch
 * exceptions and return null, false, an empty string or zero instead of throwing. getProcessName
 * tries three lookups in turn and ends in getProcessNameByReflection only when the process list is
 * null.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;


public class AppUtils2 {

    /**
     * 弹出push消息窗口
     *
     * @param icon  通知的小图标
     * @param cont  上下文
     * @param title 通知消息的标题
     * @param msg   消息的内容
     */
    public static void showNotification(@DrawableRes int icon, Context cont, String title, String msg) {

        // Any exception from the service lookup, the builder or notify is swallowed, so a failure
        // leaves no notification and reports no error.
        try {
            //消息管理器
            final NotificationManager notificationManager = (NotificationManager) cont
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            //消息的构建器
            Notification notification = new NotificationCompat.Builder(cont)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            //发送消息
            String tag = cont.getString(R.string.app_name);
            // The tag and id together identify the notification, so the delayed cancel below must
            // use the same pair: the app_name string and this same number.
            int notifyId=65670;
            notificationManager.notify(tag, notifyId, notification);
            // Reports the posted notification to the analytics helper, using the same manager,
            // tag, id and notification that were passed to notify.
            PushAutoTrackHelper.onNotify(notificationManager,tag,notifyId,notification);

            // Each call starts its own thread, which holds the manager and context for two seconds
            // and then cancels by tag and id. A second call within that window posts over the same
            // notification, and the first thread's cancel then removes it.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // If the sleep is interrupted, the stack trace is printed and the cancel
                        // runs at once.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //2秒后取消消息
                    notificationManager.cancel(cont.getString(R.string.app_name), 65670);
                }
            }).start();

        } catch (Exception e) {
        }
    }


    /**
     * Scans up to 50 running tasks and returns true as soon as any task's top activity belongs to
     * this package, wherever that task sits in the list. Returns false when none match.
     */
    public static boolean isAppOnTop(Context context) {
        String app_package_name = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo taskInfo : tasks) {
            ComponentName topActivity = taskInfo.topActivity;
            if (topActivity.getPackageName().equals(app_package_name)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Matches the application's process name rather than a pid, so any process with that name
     * reporting importance 100 counts as foreground.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 100 为前台进程的重要性级别
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.importance == 100 && processInfo.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries three sources in order and returns the first non-empty name:
     * Application.getProcessName on API 28 and later, then the first line of a file whose path
     * contains the current pid, then the running-process list matched by pid.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }

        // 从文件中按进程号读取进程名
        try {
            // The path joins a decoded prefix, the pid and a decoded suffix. A missing file makes
            // the constructor throw, and an empty file makes readLine return null so trim throws;
            // either way the catch falls through to the process list.
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            String name = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int myPid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A non-null list with no matching pid returns null without trying reflection. Only a null
        // list reaches getProcessNameByReflection.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                if (processInfo.pid == myPid) {
                    return processInfo.processName;
                }
            }
            return null;
        } else {
            return getProcessNameByReflection();
        }
    }

    /**
     * Outside an Activity the caller's intent is changed in place by adding a flag before the
     * start. Returns false and prints the trace when startActivity throws.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }

            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean launchApp(Context context, String packageName) {
        boolean launched = false;

        // launched becomes true only when startActivity returns without throwing. Any exception,
        // including one from resolving the launch intent, leaves it false.
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            launched = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return launched;
    }

    /**
     * Returns the empty string when getPackageInfo throws, for example for a package that is not
     * installed.
     */
    public static String getAppVersionName(Context context, String packageName) {
        String versionName = "";

        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Reads the int versionCode field and returns 0 when the package lookup throws.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        int versionCode = 0;

        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * A null context or empty package name returns null without touching PackageManager. A failed
     * lookup also returns null.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            PackageManager packageManager = context.getPackageManager();

            try {
                return packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * A package counts as installed when getPackageInfo returns without throwing. A null context
     * or empty name gives false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            PackageInfo packageInfo = null;

            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception e) {
            }

            return packageInfo != null;
        } else {
            return false;
        }
    }

    /**
     * Looks at up to 10 tasks and picks the first whose top or base activity is in this package;
     * if none match, index stays 0. For tasks [other, other, ours] the index is 2, but for [other,
     * other] it is 0, so the top activity of another app is returned. A null or empty list returns
     * null.
     */
    public static String getTopActivityClassName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(10);
        String packageName = context.getPackageName();
        if (tasks != null && !tasks.isEmpty()) {
            // 取本应用所在的任务，找不到时取第一个任务
            int index = 0;
            int size = tasks.size();

            for (int i = 0; i < size; ++i) {
                ActivityManager.RunningTaskInfo taskInfo = tasks.get(i);
                if (taskInfo.topActivity.getPackageName().equals(packageName) || taskInfo.baseActivity.getPackageName().equals(packageName)) {
                    index = i;
                    break;
                }
            }

            ActivityManager.RunningTaskInfo taskInfo = tasks.get(index);
            return taskInfo.topActivity.getClassName();
        } else {
            return null;
        }
    }

    /**
     * The archive is valid when getPackageArchiveInfo parses it and gives a non-empty package
     * name. A null result or any exception leaves packageName empty and returns false, so the
     * boxed Boolean is never null.
     */
    public static Boolean isArchiveValid(Context context, String archivePath) {
        String packageName = "";

        try {
            PackageInfo packageInfo;
            if ((packageInfo = context.getPackageManager().getPackageArchiveInfo(archivePath, 1)) != null) {
                packageName = packageInfo.applicationInfo.packageName;
            }
        } catch (Exception e) {
        }

        return !TextUtils.isEmpty(packageName);
    }

    /**
     * Moves the first of up to 50 tasks whose top activity is in this package to the front, then
     * stops; nothing happens when none match. Unlike getTopActivityClassName, it checks only the
     * top activity, not the base activity.
     */
    public static void bringAppToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(50);

        for (ActivityManager.RunningTaskInfo taskInfo : tasks) {
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(taskInfo.id, 0);
                break;
            }
        }

    }

    /**
     * Loads a class named by a decoded string without initializing it, makes one of its declared
     * no-argument methods accessible, and invokes it with a null receiver, which works only for a
     * static method. A String result is returned; any other result or any Throwable gives null.
     */
    public static String getProcessNameByReflection() {
        String processName = null;

        try {
            String className = StringDecoder.decode(new byte[]{}, new byte[]{});
            Method method;
            (method = Class.forName(className, false, Application.class.getClassLoader()).getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}))).setAccessible(true);
            Object result;
            if ((result = method.invoke((Object) null)) instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
        }

        return processName;
    }
}
