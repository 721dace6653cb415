/*
 * Builds an App info debug group of four button items showing the device id, channel, version and
 * user id; tapping an item copies its value to the clipboard. All values are read once, when the
 * group is built, so they do not refresh while the menu stays open. createDebugModel simply
 * returns getDebugModel's result.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ClipboardUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;

import unnamed.AppUtils2;
import unnamed.ChannelUtils;
import unnamed.DeviceInfoBuilder;
import unnamed.ToastUtil;

/**
 * 调试菜单：应用信息展示，点击复制
 */
public final class InformationDisplay {

    private InformationDisplay() {
    }

    public static DebugModel getDebugModel(Activity activity) {
        String deviceId = DeviceInfoBuilder.resolveDeviceId(activity);
        String channel = ChannelUtils.getChannel(activity);
        // The version reads as the name followed by the code in brackets, e.g. 1.2.0 (120).
        String version = AppUtils2.getAppVersionName(activity, activity.getPackageName())
                + " (" + AppUtils2.getAppVersionCode(activity, activity.getPackageName()) + ")";
        String userId = ComponentManager.Companion.getInstance().getAccountService().getUserId();
        return DebugModel.newDebugModel(activity, "App info")
                .appendItem(infoItem("Device id", deviceId))
                .appendItem(infoItem("Channel", channel))
                .appendItem(infoItem("Version", version))
                .appendItem(infoItem("User id", userId));
    }

    public static DebugModel createDebugModel(Activity activity) {
        return getDebugModel(activity);
    }

    private static DebugModelItem infoItem(String label, String value) {
        // A null value becomes an empty text, so the button never shows the word null and the
        // clipboard gets an empty string instead.
        final String text = value == null ? "" : value;
        return new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(label + ": " + text) {
            @Override
            public void onClick(Context context) {
                // Copies the value alone, without the label shown on the button.
                ClipboardUtils.copyText(text);
                ToastUtil.show(context, label + " copied");
            }
        });
    }
}
