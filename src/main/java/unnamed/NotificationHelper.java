/*
 * Builds and posts system notifications and manages their channels through one process-wide
 * instance that holds the NotificationManager. Callers either pass a prepared Notification.Builder
 * to notifyDefault or notifyTagged, which recreate the channel through updateChannel before
 * posting, or pass raw texts to showNotification. showNotification picks a sound, fills
 * placeholders, then posts either a standard notification or a custom RemoteViews layout through
 * buildCustomNotification. Posts made directly here are also reported to
 * PushAutoTrackHelper.onNotify. On Android O and later each notification takes its channel id from
 * a ChannelInfo; below O the channel steps are skipped.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile NotificationHelper instance;
    private final NotificationManager notificationManager;

    private final int styleOne = 1;
    private final int styleTwo = 2;
    private final int styleThree = 3;

    private final String iphoneSoundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String goldSoundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String nameTagPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String secondTagPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    private NotificationHelper(Context context) {
        // Only the Context passed to the first getInstance call is used and later contexts are
        // ignored; the manager may be null, which updateChannel and the cancel methods check for.
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    private void configureChannel(boolean mute, NotificationChannel notificationChannel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mute) {
                // Muted channels get no sound and an empty vibration pattern; the non-muted branch
                // also sets an empty pattern, so vibration and lights depend on enableVibration
                // and enableLights below.
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(new long[]{});
            } else {
                notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notificationChannel.setVibrationPattern(new long[]{});
            }
            notificationChannel.enableLights(!mute);
            notificationChannel.enableVibration(!mute);
        }
    }

    private Notification.Builder createBaseBuilder(
            Context context,
            PendingIntent pendingIntent,
            Uri soundUri) {

        // The small icon variant depends on DeviceUtils.isOnline().
        int avatar = DeviceUtils.isOnline() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(avatar)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    private Uri resolveSoundUri(Context context, String soundId) {
        Uri soundUri = null;
        // soundId must be non-null because equals is called on it; an id matching neither key
        // gives a null Uri, which leaves the builder without a custom sound and makes
        // setChannelSound do nothing.
        if (soundId.equals(iphoneSoundKey)) {
            // The Uri is built from two decoded pieces placed around the package name, followed by
            // the raw resource id.
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (soundId.equals(goldSoundKey)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return soundUri;
    }

    private void setChannelSound(Uri soundUri, NotificationChannel channel) {
        if (soundUri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setSound(soundUri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
        }
    }

    public void notifyDefault(int id, ChannelInfo channelInfo, Notification.Builder builder, boolean sound,
                              boolean mute) {
        notifyTagged(null, id, channelInfo, builder, sound, mute);
    }

    public void notifyTagged(String tag, int id, ChannelInfo channelInfo, Notification.Builder builder, boolean sound,
                             boolean mute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel settings are applied before the channel id is attached, so the posted
            // notification uses the channel just created.
            updateChannel(channelInfo, sound, mute);
            builder.setChannelId(channelInfo.id);
        }
        Notification notification = builder.build();
        notificationManager.notify(tag, id, notification);
        // Posting uses the tag, so the same id with different tags gives separate notifications,
        // and cancelNotification must be given the same tag.
        PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);

    }

    public void updateChannel(ChannelInfo channelInfo, boolean sound, boolean mute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                return;
            }

            String channelId = channelInfo.id;
            String channelName = channelInfo.name;

            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(mute, notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            } else {
                // An existing channel is deleted and created again instead of edited, so the mute
                // settings from configureChannel replace the old channel's settings; both branches
                // end with the same fresh IMPORTANCE_HIGH channel.
                notificationManager.deleteNotificationChannel(channelId);
                notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(mute, notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    public void showNotification(Context context, ChannelInfo channelInfo, int notificationID, PendingIntent pendingIntent,
                                 String title, String content, String title2, String content2, int style, String url,
                                 String playSoundId) {
        Uri muteUri = resolveSoundUri(context, playSoundId);
        // 原始数据 或 格式化
        String apiTitle = title;
        String apiContent = content;
        // The second title and content pair is used only when both are non-empty; otherwise title
        // and content are shown unchanged in the standard layout, whatever the style.
        boolean isOri = !TextUtils.isEmpty(title2) && !TextUtils.isEmpty(content2);
        if (isOri) {
            String defaultNickname = StringDecoder.decode(new byte[]{}, new byte[]{});
            String localNickname = AppSettings2.getInstance().getNullableStringPref();
            // The stored nickname wins when it is non-empty; otherwise the decoded default fills
            // the name placeholder.
            String nickname = TextUtils.isEmpty(localNickname) ? defaultNickname : localNickname;
            String secondTitleTag = StringDecoder.decode(new byte[]{}, new byte[]{});

            // Every occurrence of each placeholder is replaced, in the title and the content
            // alike.
            if (title2.contains(nameTagPlaceholder)) {
                title2 = title2.replace(nameTagPlaceholder, nickname);
            }
            if (title2.contains(secondTagPlaceholder)) {
                title2 = title2.replace(secondTagPlaceholder, secondTitleTag);
            }
            apiTitle = title2;
            if (content2.contains(nameTagPlaceholder)) {
                content2 = content2.replace(nameTagPlaceholder, nickname);
            }
            if (content2.contains(secondTagPlaceholder)) {
                content2 = content2.replace(secondTagPlaceholder, secondTitleTag);
            }
            apiContent = content2;

            // Only styles 1 and 2 take the custom layout path and return early; style 3 and any
            // other value fall through to the standard builder.
            if (style == styleOne || style == styleTwo) {
                buildCustomNotification(context, channelInfo, notificationID, pendingIntent, apiTitle, apiContent, style, url, muteUri);
                return;
            }
        }

        Notification.Builder notificationBuilder = createBaseBuilder(context, pendingIntent, muteUri);
        notificationBuilder.setContentTitle(Html.fromHtml(apiTitle));
        notificationBuilder.setContentText(Html.fromHtml(apiContent));

        // The large app icon is left out only for style 3.
        if (style != styleThree) {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }

        // This local manager comes from the caller's Context rather than from the singleton's
        // field.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Unlike updateChannel, this does not delete the channel first; on O and later it creates
        // the channel with the resolved sound and attaches it to the builder.
        ensureChannel(channelInfo, muteUri, notificationBuilder, notificationManager);

        Notification notification = notificationBuilder.build();

        // The ongoing flag is added only when DeviceUtils.getNetworkTypeCode() returns 5;
        // auto-cancel is set in both branches.
        if (DeviceUtils.getNetworkTypeCode() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        // Posted without a tag, which is the same as a null tag, so cancelNotification(null, id)
        // removes it.
        notificationManager.notify(notificationID, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationID, notification);
    }

    private void ensureChannel(ChannelInfo channelInfo, Uri muteUri, Notification.Builder notificationBuilder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = channelInfo.id;
            String channelName = channelInfo.name;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(muteUri, channel);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channelInfo.id);
        }
    }

    private void buildCustomNotification(Context context, ChannelInfo channelInfo,
                                         final int notificationId, PendingIntent pendingIntent,
                                         String title, String content, int style,
                                         String imageUrl, Uri soundUri) {
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        contentView.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        contentView.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        // 0 marks that no image view is shown, which later skips the hand-off to
        // NotificationImageTask.
        int imgViewId = 0;
        if (style == styleOne) {
            imgViewId = R.id.iv_right;
            contentView.setViewVisibility(R.id.iv_left, View.GONE);
            contentView.setViewVisibility(R.id.iv_right, View.VISIBLE);
        } else if (style == styleTwo) {
            imgViewId = R.id.iv_left;
            contentView.setViewVisibility(R.id.iv_left, View.VISIBLE);
            contentView.setViewVisibility(R.id.iv_right, View.GONE);
        } else {
            contentView.setViewVisibility(R.id.iv_left, View.GONE);
            contentView.setViewVisibility(R.id.iv_right, View.GONE);
        }

        // 暗黑模式标题配色
        try {
            // Colors are overridden only when the system's default notification text is not close
            // to black; any failure while checking or reading colors is logged and leaves the
            // layout's own colors.
            if (isDarkTheme(context)) {
                contentView.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                contentView.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification.Builder builder = createBaseBuilder(context, pendingIntent, soundUri);
        builder.setContent(contentView);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ensureChannel(channelInfo, soundUri, builder, notificationManager);

        Notification notification = builder.build();
        // Custom notifications are always ongoing and auto-cancel, regardless of network type.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;

        // With an image view and a non-empty URL, posting is handed to NotificationImageTask on
        // ThreadUtils together with the built notification and its RemoteViews, and this method
        // does not call notify itself.
        if (imgViewId != 0 && !TextUtils.isEmpty(imageUrl)) {
            final int targetViewId = imgViewId;
            ThreadUtils.post(new NotificationImageTask(this, context, imageUrl, notificationManager, notificationId, notification, contentView, targetViewId));
        } else {
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }
    }

    private boolean isDarkTheme(Context context) {
        // Black is the reference: when the default text color is far from black the text is light,
        // which the code treats as a dark theme.
        boolean primaryTextDefaultMaterialDark = isSimilarColor(Color.BLACK, getDefaultTextColor(context));
        return !primaryTextDefaultMaterialDark;
    }

    /**
     * 比较两个颜色是不是相似
     *
     * @param baseColor a color that as compared base
     * @param color     another color
     * @return true if is a similar color, otherwise false
     */
    private boolean isSimilarColor(int baseColor, int color) {
        // OR with 0xff000000 forces full alpha, so only the RGB channels affect the distance.
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int baseRed = Color.red(simpleBaseColor) - Color.red(simpleColor);
        int baseGreen = Color.green(simpleBaseColor) - Color.green(simpleColor);
        int baseBlue = Color.blue(simpleBaseColor) - Color.blue(simpleColor);
        // Euclidean RGB distance, from 0 up to about 441.7; for example, black against (80,80,80)
        // gives sqrt(3*6400) ≈ 138.6, under 180 and so similar, while (117,117,117) gives about
        // 202.6 and is not similar.
        double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue * baseBlue);

        return value < 180.0;
    }

    private int getDefaultTextColor(Context context) {
        // An empty notification is built only to learn the platform's default content layout.
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        RemoteViews remoteViews = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N on, the layout comes from builder.createContentView(); earlier versions read
            // notification.contentView.
            remoteViews = builder.createContentView();
        }else {
            remoteViews = notification.contentView;
        }

        int layoutId = remoteViews.getLayoutId();

        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);

        // The title view's color is preferred, and findTextColor is the fallback when the layout
        // has no android.R.id.title.
        if (viewGroup.findViewById(android.R.id.title) != null) {
            return ((TextView) viewGroup.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return findTextColor(viewGroup);
    }

    private int findTextColor(ViewGroup viewGroup) {
        int currentColor = 0;
        LinkedList<ViewGroup> viewTree = new LinkedList<ViewGroup>();
        viewTree.add(viewGroup);
        // Breadth-first walk: each ViewGroup's children are scanned, nested groups are queued at
        // the end, and the processed group is removed from the front.
        while (viewTree.size() > 0) {
            ViewGroup child = viewTree.getFirst();
            for (int i = 0; i < child.getChildCount(); i++) {
                if (child.getChildAt(i) instanceof ViewGroup) {
                    viewTree.add((ViewGroup) child.getChildAt(i));
                } else if (child.getChildAt(i) instanceof TextView) {
                    // -1 is opaque white (0xFFFFFFFF), so white text is skipped; a later TextView
                    // overrides an earlier one, and 0 is returned when no TextView qualifies.
                    if (((TextView) child.getChildAt(i)).getCurrentTextColor() != -1) {
                        currentColor = ((TextView) child.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            viewTree.remove(child);
        }
        return currentColor;
    }

    public void cancelNotification(String tag,int notificationId){
        NotificationManager notificationManager = this.notificationManager;
        if(notificationManager != null){
            // Tag and id must match what was posted; notifications from notifyDefault and
            // showNotification use a null tag.
            notificationManager.cancel(tag,notificationId);
        }
    }

    public void cancelAllNotifications(){
        NotificationManager notificationManager = this.notificationManager;
        if(notificationManager != null){
            notificationManager.cancelAll();
        }
    }

    public void createChannel(ChannelInfo channelInfo) {
        // Creates or recreates the channel unmuted, with the default sound, lights and vibration
        // from configureChannel.
        updateChannel(channelInfo, true, false);
    }
}
