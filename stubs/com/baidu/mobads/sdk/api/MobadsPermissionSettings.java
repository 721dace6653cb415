// Stand-in for the baidu ad SDK's MobadsPermissionSettings: keeps the permission switches it is given.
package com.baidu.mobads.sdk.api;

/**
 * These switches are only stored in this stub, while the Baidu SDK reads them to decide which
 * device data it may use.
 */
public final class MobadsPermissionSettings {
    private static volatile boolean readDeviceId;
    private static volatile boolean storage;
    private static volatile boolean location;
    private static volatile boolean appList;

    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceId = allowed;
    }

    public static void setPermissionStorage(boolean allowed) {
        storage = allowed;
    }

    public static void setPermissionLocation(boolean allowed) {
        location = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }

    public static boolean isPermissionReadDeviceID() {
        return readDeviceId;
    }

    public static boolean isPermissionStorage() {
        return storage;
    }

    public static boolean isPermissionLocation() {
        return location;
    }

    public static boolean isPermissionAppList() {
        return appList;
    }
}
