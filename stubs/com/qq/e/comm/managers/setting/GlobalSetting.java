// Stand-in for the tencent ad SDK's GlobalSetting: keeps the switches it is given.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private static volatile boolean agreePrivacyStrategy;
    private static volatile boolean enableCollectAppInstallStatus;

    private GlobalSetting() {
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }

    public static boolean isAgreePrivacyStrategy() {
        return agreePrivacyStrategy;
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }

    public static boolean isEnableCollectAppInstallStatus() {
        return enableCollectAppInstallStatus;
    }
}
