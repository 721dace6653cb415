// Stand-in for the tencent ad SDK's GDTAdSdk: keeps the app id it is given; no ad network.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();
    private static String appId;

    private GDTAdSdk() {
    }

    public static synchronized void init(Context context, String id) {
        appId = id;
    }

    public static synchronized String getAppId() {
        return appId;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
