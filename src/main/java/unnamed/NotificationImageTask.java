/*
 * As a Runnable, run downloads the picture at imageUrl, sets it on contentView under targetViewId,
 * then posts the notification under notificationId. A failed download still posts the
 * notification, only without the picture, so the user always gets it while a manager exists.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a notification's picture in the background, puts it into the notification's view and posts the
 * notification (without the picture when it cannot be loaded).
 */
public class NotificationImageTask implements Runnable {

    private final NotificationHelper helper;
    private final Context context;
    private final String imageUrl;
    private final NotificationManager notificationManager;
    private final int notificationId;
    private final Notification notification;
    private final RemoteViews contentView;
    private final int targetViewId;

    public NotificationImageTask(NotificationHelper helper, Context context, String imageUrl,
                                 NotificationManager notificationManager, int notificationId,
                                 Notification notification, RemoteViews contentView, int targetViewId) {
        this.helper = helper;
        this.context = context;
        this.imageUrl = imageUrl;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
        this.notification = notification;
        this.contentView = contentView;
        this.targetViewId = targetViewId;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            // Any failure from here on, such as a malformed url or a network error, is caught
            // below and leaves bitmap null.
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null when the bytes are not a picture, which also skips the
                // image step.
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                // The connection is let go in finally whether or not the download worked;
                // try-with-resources closes the stream.
                connection.disconnect();
            }
        }
        if (bitmap != null) {
            contentView.setImageViewBitmap(targetViewId, bitmap);
        }
        // Posting again under the same notificationId replaces an earlier notification with that
        // id. A null manager means nothing is posted or reported.
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
            // Reports the posted notification to the analytics SDK's push tracking under the same
            // id.
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }
    }
}
