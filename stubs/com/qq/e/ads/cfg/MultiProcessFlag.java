// Stand-in for the tencent ad SDK's MultiProcessFlag: keeps the flag it is given.
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    private static volatile boolean multiProcess;

    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean enabled) {
        multiProcess = enabled;
    }

    public static boolean isMultiProcess() {
        return multiProcess;
    }
}
