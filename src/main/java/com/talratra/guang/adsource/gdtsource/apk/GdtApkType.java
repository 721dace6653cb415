/*
 * The private constructor means this class is never instantiated; it only scopes the Type enum.
 */
package com.talratra.guang.adsource.gdtsource.apk;

/**
 * What happened to an app an ad promoted.
 */
public final class GdtApkType {

    private GdtApkType() {
    }

    public enum Type {
        INSTALL,
        OPEN,
        NO_APP
    }
}
