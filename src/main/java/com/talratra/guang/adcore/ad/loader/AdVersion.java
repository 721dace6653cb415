/*
 * For each ad source module, lists the lowest version code it must register and the matching name.
 * Each constant sets both once in its constructor, and the two getters read them.
 */
package com.talratra.guang.adcore.ad.loader;

/**
 * The version that the ad core needs of each ad source module: a source module that registers a lower
 * version code is too old for this core (see AdVersionRegistry / AdPlatformManager's version check).
 */
public enum AdVersion {
    CSJ(30001, "3.0.0.1"),
    /**
     * GDT and KuaiShou need 30002, while every other source needs 30001.
     */
    GDT(30002, "3.0.0.2"),
    KuaiShou(30002, "3.0.0.2"),
    MOBVISTA(30001, "3.0.0.1"),
    BAIDU(30001, "3.0.0.1"),
    Sigmob(30001, "3.0.0.1"),
    Vloveplay(30001, "3.0.0.1"),
    MUSTANG(30001, "3.0.0.1"),
    CSJMediation(30001, "3.0.0.1"),
    TopOn(30001, "3.0.0.1"),
    Bingomobi(30001, "3.0.0.1"),
    OPPO(30001, "3.0.0.1"),
    VIVO(30001, "3.0.0.1"),
    TANX(30001, "3.0.0.1"),
    ZJ(30001, "3.0.0.1");

    private final int targetCode;
    private final String targetName;

    AdVersion(int targetCode, String targetName) {
        this.targetCode = targetCode;
        this.targetName = targetName;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }
}
