/*
 * Keeps a debug reward ecpm as a string under one key in MediaStorePropertyStore and offers debug
 * menu items to edit and clear it. getDebugValue is the read side for other code. The edit item
 * shows the stored value as its default and saves whatever is entered. The Debug values group
 * pairs that edit item with a clear button, and createItem returns the same item as
 * createEditItem.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.MediaStorePropertyStore;
import unnamed.ToastUtil;

/**
 * 调试菜单：调试用的激励价格（ecpm），设置后激励请求按该价格模拟
 */
public final class InformationEdit {

    /**
     * This one key is shared by the getter, the edit item and the clear button; changing it leaves
     * values already stored under the old key unread.
     */
    private static final String KEY_DEBUG_VALUE = "debug_reward_ecpm";

    private InformationEdit() {
    }

    public static String getDebugValue() {
        // When the key was never written, the read falls back to the same value the clear button
        // stores, so a cleared key and an unset key read alike.
        return MediaStorePropertyStore.getInstance().get(KEY_DEBUG_VALUE, "");
    }

    public static DebugModelItem createEditItem(Activity activity) {
        return new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return getDebugValue();
            }

            @Override
            public String editDialogTitleShow() {
                return "Reward ecpm";
            }

            @Override
            public String rightButtonShow() {
                return "Save";
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Unlike the other edit items in this menu, empty input is not refused here, so
                // saving an empty field has the same effect as the clear button.
                MediaStorePropertyStore.getInstance().put(KEY_DEBUG_VALUE, value);
                ToastUtil.show(context, "Saved");
                // Always reports success; the value is saved as text without any parsing.
                return true;
            }

            @Override
            public String showTitle() {
                return "Debug reward ecpm";
            }
        });
    }

    public static DebugModelItem createItem(Activity activity) {
        return createEditItem(activity);
    }

    public static DebugModel getDebugModel(Activity activity) {
        DebugModelItem clearItem = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton("Clear debug reward ecpm") {
            @Override
            public void onClick(Context context) {
                MediaStorePropertyStore.getInstance().put(KEY_DEBUG_VALUE, "");
                ToastUtil.show(context, "Cleared");
            }
        });
        return DebugModel.newDebugModel(activity, "Debug values")
                .appendItem(createEditItem(activity))
                .appendItem(clearItem);
    }
}
