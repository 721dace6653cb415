/*
 * Downloads in the notification bar. createListener returns a listener that posts a notification
 * when it is built. The listener reposts that notification on prepare and whenever the percentage
 * rises, and cancels it on error or completion. On completion it also hands the top activity to
 * the installer held by the task's callbacks. Channel id and name constants are wrapped by
 * createChannelInfo for callers that need them.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

/**
 * 通知栏下载实现
 */
public class DownloadNotification extends BaseDownloadTask {

    public static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public DownloadListener createListener(DownloadRequest request, Activity activity) {
        return new NotificationProgressListener(activity);
    }

    public static ChannelInfo createChannelInfo() {
        return new ChannelInfo(CHANNEL_ID, CHANNEL_NAME);
    }

    /**
     * Static accessor for the task's callbacks field, used by the inner listener to reach the
     * installer after a finished download.
     */
    public static UpdateCallbacks getCallbacks(DownloadNotification notification) {
        return notification.callbacks;
    }

    /**
     * Non-static inner class, so each listener is tied to the DownloadNotification that created it
     * through DownloadNotification.this.
     */
    public class NotificationProgressListener implements DownloadListener {
        public NotificationManager manager;
        public Notification.Builder builder;
        /**
         * Last percentage shown, starting at 0; only larger values trigger a repost.
         */
        public int progress;
        /**
         * One random id per listener, so every notify and cancel call of this listener updates or
         * removes the same entry.
         */
        public int notificationId;

        public NotificationProgressListener(Activity activity) {
            manager = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The small icon is chosen by the result of DeviceUtils.isOnline().
            int icon = DeviceUtils.isOnline() ?
                    R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
            builder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(AppUtils2.getAppName(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(icon)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})  //设置震动规则,开关
                    .setLights(0x000000, 00, 00)
                    .setSound(null)  //设置声音，当sound为空时，无声音
                    .setAutoCancel(false);
            // Notification channels exist only from Android O on, so the channel is created and
            // its id set on the builder only there; vibration and sound are cleared on the channel
            // as well.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel =
                        new NotificationChannel(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                NotificationManager.IMPORTANCE_HIGH);
                //设置声音，当sound为空时，无声音
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
                manager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification notification = builder.build();

            // When getNetworkTypeCode returns 5 the notification is also marked ongoing; otherwise
            // it only clears on tap.
            if (DeviceUtils.getNetworkTypeCode() == 5) {
                //ONGOING_EVENT - 常驻 + AUTO_CANCEL - 点击后清除
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;//AUTO_CANCEL - 点击后清除
            }
            this.notificationId = Math.abs(UUID.randomUUID().hashCode());
            int id = notificationId;
            // After each notify, the same id and notification are passed to the analytics helper.
            manager.notify(id, notification);
            PushAutoTrackHelper.onNotify(manager, id, notification);
        }

        @Override
        public void onComplete(File file) {
            // The notification is removed before the installer runs, so no stale progress entry
            // stays.
            manager.cancel(notificationId);
            //安装更新
            getCallbacks(DownloadNotification.this).getInstaller().install(ActivityUtils.getTopActivity());
        }

        @Override
        public void onError(Throwable throwable) {
            manager.cancel(notificationId);
        }

        @Override
        public void onPrepare() {
            // Reposts the builder's current state under the same id, replacing the entry rather
            // than adding a new one.
            int id = notificationId;
            Notification notification = builder.build();
            manager.notify(id, notification);
            PushAutoTrackHelper.onNotify(manager, id, notification);
        }

        @Override
        public void onDownloadProgress(long currentSize, long totalSize) {
            // Percentage is computed in float and truncated, e.g. 2,500,000 of 10,000,000 bytes
            // gives 0.25 * 100 = 25.
            int currProgress = (int) ((float) currentSize * 1.0f / totalSize * 100);
            // Only a rise in percentage reposts, which caps updates at about one per percent and
            // ignores equal or lower values.
            if (progress < currProgress) {
                progress = currProgress;
                // Determinate bar with a fixed maximum of 100 to match the percentage scale.
                builder.setProgress(100, currProgress, false);
                int id = notificationId;
                Notification notification = builder.build();
                manager.notify(id, notification);
                PushAutoTrackHelper.onNotify(manager, id, notification);
            }
        }
    }
}
