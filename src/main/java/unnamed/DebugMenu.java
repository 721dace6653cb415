/*
 * Shows the debug menu once a runtime permission is granted. showDebugMenu asks PermissionUtils
 * for the permission and sets the screen to full screen while asking. If the user refuses, it
 * shows messages. If the user grants it, it collects the debug models from the debug classes into
 * the core DebugModelManager and then flushes the manager.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.DebugCreateJump;
import com.syvetor.main.debug.DebugCreateJumpAd;
import com.syvetor.main.debug.DebugCreateRoute;
import com.syvetor.main.debug.FunctionSwitch;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class DebugMenu {

    public static void showDebugMenu(Activity activity) {
        // The rationale callback always calls again(true), so the request is repeated each time a
        // rationale would be shown rather than being dropped.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((transActivity, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onDenied(List<String> permissionsDenied, List<String> permissionsPermanentDenied) {
                        // The exit dialog appears only when the temporary-denied list has entries;
                        // the toast after it is shown on every denial, permanent ones included.
                        if (!permissionsDenied.isEmpty()) {
                            AppHelper.showExitDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastUtil.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Each debug model is built from the same activity before registration, so
                        // all of them are ready before the manager is touched.
                        DebugModel displayModel = InformationDisplay.getDebugModel(activity);

                        DebugModel alterLongItemList = new DebugCreateRoute().getDebugModel(activity);
                        DebugModel jumpModel = new DebugCreateJump().getDebugModel(activity);
                        DebugModel jumpAdModel = new DebugCreateJumpAd().getDebugModel(activity);

                        DebugModel editModel = InformationEdit.getDebugModel(activity);

                        // Models are added in a fixed chain: a first model built inline from the
                        // application holding one edit item, then the ad-jump, display, route,
                        // jump, edit and function-switch models.
                        DebugModelManager manager = Bootstrap.getCore(AppHelper.getApplication())
                                .addModel(DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .appendItem(InformationEdit.createEditItem(activity))
                                )
                                .addModel(jumpAdModel)
                                .addModel(displayModel)
                                .addModel(alterLongItemList)
                                .addModel(jumpModel)
                                .addModel(editModel)
                                .addModel(FunctionSwitch.getDebugModel());

                        // The component provider may return no model, so it is added only when
                        // non-null, and always after the fixed models.
                        DebugModel cmptModule = ComponentManager.Companion.getInstance()
                                .getDebugProvider().getDebugModel();
                        if (cmptModule != null) {
                            manager.addModel(cmptModule);
                        }
                        // flush runs once, after every model including the optional component one
                        // has been added.
                        manager.flush();
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }
}
