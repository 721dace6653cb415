/*
 * Builds a debug menu group with one switch for the privacy-agreed flag kept by AppSettings2. The
 * switch takes its value from the stored flag. Flipping it passes the new value to
 * setFlagAndPostEvent and shows a toast asking for a restart.
 */
package com.syvetor.main.debug;

import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.AppHelper;
import unnamed.AppSettings2;
import unnamed.ToastUtil;

/**
 * 调试菜单：功能开关
 */
public final class FunctionSwitch {

    private FunctionSwitch() {
    }

    public static DebugModel getDebugModel() {
        DebugModelItem agreedSwitch = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                return AppSettings2.getInstance().getFlagPref();
            }

            @Override
            public void onChangeValue(Context context, boolean enable) {
                AppSettings2.getInstance().setFlagAndPostEvent(enable);
                // Only a toast follows the change; nothing here reapplies the setting, hence the
                // restart hint.
                ToastUtil.show(context, "Restart the app to apply");
            }

            @Override
            public String showTitle() {
                return "Privacy agreed";
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });
        // The group is bound to the application context from AppHelper rather than to an activity,
        // so the factory needs no arguments.
        return DebugModel.newDebugModel(AppHelper.getApplication(), "Function switch").appendItem(agreedSwitch);
    }
}
