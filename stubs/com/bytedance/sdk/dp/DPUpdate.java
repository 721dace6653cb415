// Stand-in for the bytedance short-drama content SDK's DPUpdate: keeps the personal-recommendation switch.
package com.bytedance.sdk.dp;

public final class DPUpdate {
    private static volatile boolean personalRec = true;

    private DPUpdate() {
    }

    public static boolean getPersonRec() {
        return personalRec;
    }

    public static void setPersonalRec(boolean enabled) {
        personalRec = enabled;
    }
}
