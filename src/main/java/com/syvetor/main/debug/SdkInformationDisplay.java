/*
 * Shows a dialog with the ad SDK's version name and code from the ad service, plus the component
 * value string from the component provider. Nothing is kept between calls: each call reads fresh
 * values and builds a new dialog on the given activity.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.ad.IAdService;

/**
 * 调试菜单：广告sdk版本与已注册组件
 */
public final class SdkInformationDisplay {

    private SdkInformationDisplay() {
    }

    public static void display(Activity activity) {
        IAdService adService = ComponentManager.Companion.getInstance().getAdService();
        String components = ComponentManager.Companion.getInstance().getComponentProvider().getComponentValue();
        String message = "SDK version: " + adService.getSDKVersionName() + " (" + adService.getSDKVersionCode() + ")"
                + "\nComponents: " + (components == null ? "" : components);
        new AlertDialog.Builder(activity)
                .setTitle("SDK info")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
