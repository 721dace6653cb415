/*
 * Drives two kinds of runtime permission flows. requestPermission uses PermissionUtils for a
 * single permission. Once it is granted, two debug models are registered with the Bootstrap core;
 * on denial, an exit dialog and a toast are shown. The storage flows follow a check, rationale,
 * request and result cycle. requestStorage and requestStorageNotPhoneState either report success
 * at once, hand the activity a rationale object, or ask the system using a request code.
 * onPermissionResult must be called from the activity's result callback to route that code back to
 * the matching MustCheckPermissionActivity method.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.SdkInformationDisplay;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import com.syvetor.basis.permission.MustCheckPermissionActivity;
import java.lang.ref.WeakReference;

public final class PermissionHelper2 {
    public static void requestPermission(final Activity activity) {
        // 使用PermissionUtils库请求权限
        PermissionUtils.permission(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))
                .rationale((transActivity, shouldRequest) -> {
                    // 直接允许再次显示权限请求
                    shouldRequest.again(true);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // 当用户授予权限时，初始化DebugModel和SdkInformationDisplay
                        DebugModel debugModel = InformationDisplay.createDebugModel(activity);
                        // The second model runs SdkInformationDisplay.display on the same activity
                        // when its action is invoked.
                        DebugModel debugModel2 = DebugModel.newDebugModel(
                                activity,
                                StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                () -> SdkInformationDisplay.display(activity));

                        // Both models are added to the core obtained from the Application, and
                        // flush is called once at the end of the chain.
                        Bootstrap.getCore(AppHelper.getApplication())
                                .addModel(debugModel)
                                .addModel(debugModel2)
                                .flush();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                        // 当用户拒绝权限时，显示退出对话框
                        if (!permissionsDenied.isEmpty()) {
                            AppHelper.showExitDialog(activity,
                                    StringDecryptor.decrypt(new byte[]{}, new byte[]{}), false);
                        }
                        // 显示权限提示
                        ToastUtil.showToast(activity, StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen).request();
    }

    private static final String[] storagePermissions = new String[]{};

    private static final String[] storageNotPhoneStatePermissions = new String[]{};

    /**
     * The two request codes must stay distinct, because onPermissionResult tells the flows apart
     * only by this value and the rationale classes reuse them.
     */
    private static final int storageRequestCode = 0;
    private static final int storageNotPhoneStateRequestCode = 1;

    private PermissionHelper2() {

    }

    /**
     * Each code has three outcomes. All granted continues the check. A denial with no rationale to
     * show is treated as never ask again. Any other denial is reported as a plain denial. Unknown
     * codes are ignored.
     */
    public static void onPermissionResult(@NonNull MustCheckPermissionActivity permissionActivity,
                                          int requestCode, int[] grantResults) {
        switch (requestCode) {
            case storageRequestCode: {

                if (PermissionUtils2.verifyPermissions(grantResults)) {
                    permissionActivity.checkStorageNeedPermission();
                } else if (!PermissionUtils2.shouldShowRationale(permissionActivity, storagePermissions)) {
                    permissionActivity.onStorageNeverAskAgain();
                } else {
                    permissionActivity.onStorageDenied();
                }

                break;
            }

            case storageNotPhoneStateRequestCode: {

                if (PermissionUtils2.verifyPermissions(grantResults)) {
                    permissionActivity.checkStorageNotPhoneStateNeedPermission();
                } else if (!PermissionUtils2.shouldShowRationale(permissionActivity, storageNotPhoneStatePermissions)) {
                    permissionActivity.onStorageNotPhoneStateNeverAskAgain();
                } else {
                    permissionActivity.onStorageNotPhoneStateDenied();
                }

                break;
            }

            default:
                break;
        }
    }


    public static String[] getStoragePermissions() {
        return storagePermissions;
    }

    /**
     * If the permissions are already granted, the system dialog is skipped. Otherwise the activity
     * gets a rationale that it must answer with proceed or cancel, or the system request is sent
     * at once. The system's answer comes back through onPermissionResult with storageRequestCode.
     */
    public static void requestStorage(@NonNull MustCheckPermissionActivity activity) {

        String[] permissions = getStoragePermissions();

        if (PermissionUtils2.hasPermissions(activity, permissions)) {
            activity.checkStorageNeedPermission();
        } else {
            if (PermissionUtils2.shouldShowRationale(activity, permissions)) {
                activity.onStorageShowRationale(new StoragePermissionRationale(activity));
            } else {
                ActivityCompat.requestPermissions(activity, permissions, storageRequestCode);
            }
        }
    }

    public static String[] getStorageNotPhoneStatePermissions() {
        return storageNotPhoneStatePermissions;
    }

    /**
     * Same cycle as requestStorage, using the second permission set and its request code.
     */
    public static void requestStorageNotPhoneState(@NonNull MustCheckPermissionActivity activity) {

        String[] permissions = getStorageNotPhoneStatePermissions();

        if (PermissionUtils2.hasPermissions(activity, permissions)) {
            activity.checkStorageNotPhoneStateNeedPermission();
        } else {
            if (PermissionUtils2.shouldShowRationale(activity, permissions)) {
                activity.onStorageNotPhoneStateShowRationale(new StorageNotPhoneStateRationale(activity));
            } else {
                ActivityCompat.requestPermissions(activity, permissions, storageNotPhoneStateRequestCode);
            }
        }
    }

    /**
     * Holds the activity weakly so that a pending rationale does not keep a finished activity
     * alive. Once the activity is collected, proceed and cancel do nothing.
     */
    public static final class StoragePermissionRationale implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> activryRef;

        private StoragePermissionRationale(@NonNull MustCheckPermissionActivity activity) {
            activryRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity activity = activryRef.get();
            if (activity == null) {
                return;
            }
            String[] permissions = getStoragePermissions();
            // Reuses storageRequestCode so that the answer lands in the storage case of
            // onPermissionResult.
            ActivityCompat.requestPermissions(activity, permissions, storageRequestCode);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activryRef.get();
            if (activity == null) {
                return;
            }
            // Cancelling the rationale is reported like a denial, without asking the system.
            activity.onStorageDenied();
        }
    }

    /**
     * Mirror of StoragePermissionRationale for the second permission set and its request code.
     */
    public static final class StorageNotPhoneStateRationale implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> activryRef;

        private StorageNotPhoneStateRationale(@NonNull MustCheckPermissionActivity activity) {
            activryRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity activity = activryRef.get();
            if (activity == null) {
                return;
            }
            String[] permissions = getStorageNotPhoneStatePermissions();
            ActivityCompat.requestPermissions(activity, permissions, storageNotPhoneStateRequestCode);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activryRef.get();
            if (activity == null) {
                return;
            }
            activity.onStorageNotPhoneStateDenied();
        }
    }
}
