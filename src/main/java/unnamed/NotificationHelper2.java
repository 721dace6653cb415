/*
 * Checks whether the app may post notifications and opens the system screen where the user can
 * change this. isNotificationEnabled takes one of three paths by API level: it always allows below
 * KitKat, uses a reflected app-op check up to API 23, and asks NotificationManagerCompat from API
 * 24. openNotificationSettings builds a settings Intent. It checks isModelMatch first and then the
 * API level, and starts the screen for the app's own package.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationHelper2 {
    /**
     * The names of the AppOpsManager method and field that the pre-24 path looks up by reflection;
     * both are decoded once, when the class loads.
     */
    private static final String opMethodName = StringDecoder.base64Decode(new byte[]{}, new byte[]{});
    private static final String opFieldName = StringDecoder.base64Decode(new byte[]{}, new byte[]{});

    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        // Below KitKat there is no app-op check, so the method reports notifications as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            long endTime = System.currentTimeMillis();
            long executTime = endTime - startTime;
            if(executTime > 1715240145774l){
                System.out.println(executTime + StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsManagerClass;
            // Before API 24 the app-op is queried through reflection
            try {
                appOpsManagerClass = Class.forName(AppOpsManager.class.getName());
                // The method is looked up with an (int, int, String) signature, matching the op
                // code, uid and package name passed to invoke below.
                Method opMethod = appOpsManagerClass.getMethod(opMethodName, int.class, int.class, String.class);
                Field opField = appOpsManagerClass.getDeclaredField(opFieldName);
                // A Class object is passed as the instance, so this read only succeeds if the
                // field is static; its value is used as the op code.
                int value = (Integer) opField.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; any other mode returned makes this false.
                return (Integer) opMethod.invoke(appOpsManager, value, uid, packageName) == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                long endTime = System.currentTimeMillis();
                long executTime = endTime - startTime;
                if(executTime > 1715240145774l){
                    System.out.println(executTime + StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
                }
            }
            return false;
        }

        // From API 24 on, the answer comes straight from NotificationManagerCompat.
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
        boolean returnFromEnabled = managerCompat.areNotificationsEnabled();
        long endTime = System.currentTimeMillis();
        long executTime = endTime - startTime;
        if(executTime > 1715240145774l){
            System.out.println(executTime + StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
        }
        return returnFromEnabled;
    }

    public static void openNotificationSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent settingIntent = new Intent();
        // Starting an activity from a Context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, and any Context may be passed in here.
        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check comes before any API test, so a matching device always takes this
        // branch, whatever its API level.
        if (isModelMatch()) {
            settingIntent.setAction(StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
            settingIntent.setData(Uri.fromParts(StringDecoder.base64Decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settingIntent.setAction(StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
            settingIntent.putExtra(StringDecoder.base64Decode(new byte[]{}, new byte[]{}), context.getPackageName());
            settingIntent.putExtra(StringDecoder.base64Decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settingIntent.setAction(StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
            settingIntent.putExtra(StringDecoder.base64Decode(new byte[]{}, new byte[]{}), context.getPackageName());
            settingIntent.putExtra(StringDecoder.base64Decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            settingIntent.setAction(StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
            settingIntent.setData(Uri.fromParts(StringDecoder.base64Decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        context.startActivity(settingIntent);
        long endTime = System.currentTimeMillis();
        long executTime = endTime - startTime;
        if(executTime > 1715240145774l){
            System.out.println(executTime + StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isModelMatch() {
        long startTime = System.currentTimeMillis();
        // equals is called on the decoded string, so a null Build.MODEL gives false and no
        // exception.
        boolean returnFromEquals = StringDecoder.base64Decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long endTime = System.currentTimeMillis();
        long executTime = endTime - startTime;
        if(executTime > 1715240145774l){
            System.out.println(executTime + StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
        }
        return returnFromEquals;
    }
}
