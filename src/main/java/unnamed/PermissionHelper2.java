package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.SdkInformationDisplay;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class PermissionHelper2 {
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
                        DebugModel debugModel2 = DebugModel.newDebugModel(
                                activity,
                                StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                () -> SdkInformationDisplay.display(activity));

                        Bootstrap.getCore(AppHelper.getApplication())
                                .addDebugModel(debugModel)
                                .addDebugModel(debugModel2)
                                .start();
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
}
