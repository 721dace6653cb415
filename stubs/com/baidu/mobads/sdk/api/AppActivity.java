// Stand-in for the baidu ad SDK's landing-page activity: the code tells it apart from other activities and
// sets whether it may show over the lock screen; the stand-in opens no landing pages.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {
    private static volatile boolean lpShowWhenLocked;

    public static void canLpShowWhenLocked(boolean show) {
        lpShowWhenLocked = show;
    }

    public static boolean isLpShowWhenLocked() {
        return lpShowWhenLocked;
    }
}
