// Stand-in for the umeng analytics SDK's MobclickAgent: records the page-collection mode and the
// kill-process notices it is given; sends nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private static volatile PageMode pageCollectionMode;
    private static volatile int killProcessCount;

    private MobclickAgent() {
    }

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageCollectionMode = mode;
    }

    public static PageMode getPageCollectionMode() {
        return pageCollectionMode;
    }

    public static void onKillProcess(Context context) {
        // Only counts the call; the umeng SDK saves its pending analytics data at this point.
        killProcessCount++;
    }

    public static int getKillProcessCount() {
        return killProcessCount;
    }
}
