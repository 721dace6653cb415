/*
 * Static Android helpers that open system screens, share text, open files with other apps, show
 * permission dialogs, read device and installed-app data, and keep a persistent random id. Most of
 * them take their Context from getApplication, which asks AppContextProvider for the application,
 * so that provider must be set up before these helpers are called. The four float-window,
 * background and popup checks all go through isPermissionGranted. That method can let a stored
 * property decide the answer in debug mode before it falls back to PermissionUtils2.
 * showSettingsDialog is showExitDialog without finishing, and the positive button of that dialog
 * leads to openAppSettings.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppHelper {
    private AppHelper() {
    }

    /**
     * 打开app设置界面
     */
    public static void openAppSettings() {
        Context context = getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        // The context here is the application and not an Activity, so Android needs a new task to
        // start the settings screen from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @return 是否获取了权限
     */
    public static boolean isFloatWindowAllowed() {
        return isPermissionGranted(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isFloatWindowAllowedFor(Context context) {
        return isPermissionGranted(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns a two-slot array: index 0 holds the device id and index 1 the MAC. Both slots stay
     * null when context is null. If getMac throws after getDeviceId succeeds, only index 0 is
     * filled.
     */
    public static String[] getDeviceIdAndMac(Context context) {
        String[] result = new String[2];
        if (context != null) {
            try {
                result[0] = DeviceConfig.getDeviceId(context);
                result[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
                // 获取失败时保留空值
            }
        }
        return result;
    }

    public static void showSettingsDialog(Context context, String msg){
        // Passes false, so the calling activity stays open whichever button is pressed.
        showExitDialog(context,msg,false);
    }

    public static Application getApplication(){
        return AppContextProvider.getInstance().getApplication().getApplicationContext();
    }

    /**
     * 通过其他应用打开文件
     */
    public static void openFileWithIntent(String path, Context context) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File f = new File(path);
        IntentFiles.setDataAndTypeForFile(context, intent, StringDecoder.decode(new byte[]{}, new byte[]{}), f, false);
        AppUtils2.startActivitySafely(context,intent);

    }


    /**
     * 显示权限请求说明的dialog
     */
    public static void showRationaleDialog(Activity activity, String msg, final PermissionUtils.OnRationaleListener.ShouldRequest request) {
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(msg)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // The user's choice goes back to the pending PermissionUtils request: true
                        // lets the request go ahead, and false drops it.
                        request.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        request.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }

    /**
     * 持久化标记id
     */
    public static String getPersistentId() {
        // The id is created lazily. An empty or missing stored value means none was kept yet, so a
        // new id is generated, written and committed before it is returned.
        PreferenceStore store = PreferenceStore.openCacheStore(getApplication());
        String pid = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(pid)) {
            pid = generateRandomId();
            store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), pid);
            store.commitEdits();
        }
        return pid;
    }



    /**
     * 跳转分享文本
     */
    public static void shareText(String text, String title) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent = Intent.createChooser(intent, null);
        // 使用Application启动时需要新任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Shares through a chooser, so the user picks the target app each time.
        getApplication().startActivity(intent);
    }



    public static boolean isBackgroundPermitted() {
        return isPermissionGranted(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void showExitDialog(final Context context, final String msg, final boolean finish) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(msg);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // Each button first dismisses the dialog. When finish is set, it then closes the
                // activity that the context resolves to. If that lookup gives null, nothing is
                // finished.
                dialog.dismiss();
                if (finish) {
                    Activity act = ActivityUtils.getActivityByContext(context);
                    if (act != null) act.finish();
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // The activity is finished before the settings screen is opened. The settings
                // launch uses the application context, so it does not depend on the finished
                // activity.
                dialog.dismiss();
                if (finish) {
                    Activity act = ActivityUtils.getActivityByContext(context);
                    if (act != null) act.finish();
                }
                openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // The dialog cannot be cancelled by back or outside taps, so the user must press one of
        // the two buttons. Both buttons apply the finish behaviour.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 获取已安装的非系统应用的包名和名称
     */
    public static Map<String, String> getNonSystemAppNames(Context context) {
        Map<String, String> map = new HashMap<>();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
            for (int i = 0; i < packageInfoList.size(); i++) {
                PackageInfo pi = packageInfoList.get(i);
                // Tests the FLAG_SYSTEM bit. A result of 0 means a non-system app, which is the
                // only case that gets listed.
                if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    String key = pi.packageName;
                    CharSequence val = pm.getApplicationLabel(packageInfoList.get(i).applicationInfo);
                    // Entries whose label equals the package name are skipped. For example,
                    // package a.b labelled "a.b" is left out, while the label "Notes" gives the
                    // entry a.b to Notes.
                    if (!val.equals(key)) map.put(key, String.valueOf(val));
                }
            }
        }
        return map;
    }

    /**
     * 调试模式下可由配置值覆盖权限检查结果
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        // Outside debug mode this whole block is skipped and only the runtime check below decides.
        if (DebugConfig.isEnabled()) {
            int index = -1;
            // The switch on hashCode picks a candidate, and equals confirms the exact string,
            // since different strings can share a hash. A match sets index to 0–3, and an
            // unmatched permission leaves it at -1.
            switch (permission.hashCode()) {
                case -973170826:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case -69877540:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                case 1855462465:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 2049668591:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }

            String ret;
            // Each recognised permission reads its own property from MediaStorePropertyStore.
            // Index -1 sets ret to "" with no lookup.
            switch (index) {
                case 0:
                    ret = MediaStorePropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 1:
                    ret = MediaStorePropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 2:
                    ret = MediaStorePropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 3:
                    ret = MediaStorePropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                default:
                    ret = "";
                    break;
            }

            // One stored value forces true and another forces false. Any other value falls through
            // to the real permission check.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ret)) return true;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ret)) return false;
        }
        // The real runtime check, reached always when debug is off and otherwise when no override
        // decided the result.
        return PermissionUtils2.hasPermissions(context, permission);
    }


    /**
     * 生成由时间戳和随机数组成的id
     */
    private static String generateRandomId() {
        // The id is the current millisecond time followed by five random digits 0–9. For example,
        // time 123456 with digits 4,0,9,1,7 gives "12345640917". A new Random is created on each
        // call.
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public static boolean isPopupPermitted() {
        return isPermissionGranted(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
