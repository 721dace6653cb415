// Stand-in for the sensors analytics SDK's PushAutoTrackHelper: the notification and broadcast hooks its
// build plugin puts after notify/getBroadcast/getActivity/onReceive; they record their arguments (see
// AutoTrackRecorder) and do nothing else.
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.AutoTrackRecorder;

public final class PushAutoTrackHelper {
    private PushAutoTrackHelper() {
    }

    public static void onNotify(NotificationManager manager, int id, Notification notification) {
        AutoTrackRecorder.record("onNotify", manager, id, notification);
    }

    public static void onNotify(NotificationManager manager, String tag, int id, Notification notification) {
        AutoTrackRecorder.record("onNotify", manager, tag, id, notification);
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
        AutoTrackRecorder.record("onBroadcastReceiver", receiver, context, intent);
    }

    public static void hookIntentGetBroadcast(Context context, int requestCode, Intent intent, int flags) {
        AutoTrackRecorder.record("hookIntentGetBroadcast", context, requestCode, intent, flags);
    }

    public static void hookPendingIntentGetBroadcast(PendingIntent pendingIntent, Context context, int requestCode,
                                                     Intent intent, int flags) {
        AutoTrackRecorder.record("hookPendingIntentGetBroadcast", pendingIntent, context, requestCode, intent, flags);
    }

    public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {
        AutoTrackRecorder.record("hookIntentGetActivity", context, requestCode, intent, flags);
    }

    public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode,
                                                    Intent intent, int flags) {
        AutoTrackRecorder.record("hookPendingIntentGetActivity", pendingIntent, context, requestCode, intent, flags);
    }
}
