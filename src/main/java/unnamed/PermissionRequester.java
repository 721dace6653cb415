/*
 * Maps a stored identity value to a label, and runs a runtime permission request that either warns
 * the user or registers a debug model. requestPermission builds the request with PermissionUtils
 * and asks again after any rationale. When some permission is denied forever it shows an exit
 * dialog, and it shows a toast on every denial. On grant it adds a DebugModel, carrying an item
 * made from the held activity, to the core and flushes it.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class PermissionRequester {
    /**
     * The activity used for the dialog, the toast and the InformationEdit item; it is fixed at
     * construction.
     */
    private Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * Compares the stored identity against four values in turn and returns the label of the first
     * match, or an empty string when none match.
     */
    public static String getNetworkType() {
        String settingText32 = DeviceInfoBuilder.getStoredIdentity(true);
        String networkType = "";
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingText32)) {
            networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AppConstants3.settingText36.equals(settingText32)) {
            networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingText32)) {
            networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingText32)) {
            networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return networkType;
    }

    public void requestPermission() {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .rationale((activity1, shouldRequest) -> shouldRequest.again(true)).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    // Only forever-denied permissions lead to the exit dialog; ordinary denials
                    // get just the toast below.
                    if (!permissionsDeniedForever.isEmpty()) {
                        // 系统弹框内点击不再提醒勾选框不点击，直接进这里
                        AppHelper.showExitDialog(activity,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            false);
                    }
                    // Runs on every denial, including after the exit dialog has been shown.
                    ToastUtil.showToast(activity,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onGranted(List<String> permissionsGranted) {
                    // The item is appended before flush, so the model reaches the core with
                    // InformationEdit already in it.
                    Bootstrap.getCore(AppHelper.getApplication()).addModel(DebugModel.newDebugModel(AppHelper.getApplication(),
                            StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .appendItem(InformationEdit.createItem(activity))).flush();
                }
            }).theme(ScreenUtils::setFullScreen).request();
    }
}
