/*
 * Adds a debug menu group with an edit item that opens the typed route path through ARouter from
 * the given activity. The path is passed unchanged to ARouter's build, and navigation uses the
 * activity as its context.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * 调试菜单：输入路由路径并打开
 */
public class DebugCreateRoute {

    public DebugModel getDebugModel(Activity activity) {
        DebugModelItem routeItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public String editDialogTitleShow() {
                return "Route path";
            }

            @Override
            public String rightButtonShow() {
                return "Open";
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Empty input returns false, and nothing is opened.
                if (TextUtils.isEmpty(value)) {
                    return false;
                }
                ARouter.getInstance().build(value).navigation(activity);
                // True is returned whenever a non-empty path was handed to the router, whether or
                // not a page opened.
                return true;
            }

            @Override
            public String showTitle() {
                return "Open route";
            }
        });
        return DebugModel.newDebugModel(activity, "Route").appendItem(routeItem);
    }
}
