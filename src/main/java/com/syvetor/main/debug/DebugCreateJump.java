/*
 * Builds a debug menu group with one edit item whose typed text is taken as an activity class name
 * and started from the given activity. The anonymous settings object supplies the item's labels
 * and empty default, and the value onChangeValue returns reports whether the jump went ahead.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AppUtils2;

/**
 * 调试菜单：输入页面类名并跳转
 */
public class DebugCreateJump {

    public DebugModel getDebugModel(Activity activity) {
        DebugModelItem jumpItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public String editDialogTitleShow() {
                return "Activity class name";
            }

            @Override
            public String rightButtonShow() {
                return "Jump";
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Null or empty input is refused with false, and no intent is built.
                if (TextUtils.isEmpty(value)) {
                    return false;
                }
                Intent intent = new Intent();
                // The class is looked up in the activity's own package, so the value must be a
                // fully qualified class name from this app; the result of startActivitySafely is
                // passed back as the item's result.
                intent.setClassName(activity, value);
                return AppUtils2.startActivitySafely(activity, intent);
            }

            @Override
            public String showTitle() {
                return "Jump to page";
            }
        });
        return DebugModel.newDebugModel(activity, "Jump").appendItem(jumpItem);
    }
}
