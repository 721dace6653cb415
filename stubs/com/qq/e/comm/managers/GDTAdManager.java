// Stand-in for the tencent ad SDK's ad manager (the type of GDTAdSdk.getGDTAdManger()): no buyer id is
// available and there is no downloaded app to offer, so no dialog is shown.
package com.qq.e.comm.managers;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

import java.util.Map;

public class GDTAdManager {
    /** The answer of showOpenOrInstallAppDialog when there is no app to open or install. */
    public static final int NO_APP = 0;

    /** No ad network, so no buyer id: null. */
    public String getBuyerId(Map<String, Object> params) {
        return null;
    }

    public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
        return NO_APP;
    }
}
