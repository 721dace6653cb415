/*
 * Manages a single tagged notification with custom remote views, which is posted either with sound
 * or with vibration settings. The request methods pass a request object to
 * DataCenter.fetchDramaSourceType. The integer results enter through the on*Result and on*Callback
 * methods, where status 2 and users in group L are ignored. Each show path first runs the one-time
 * setup in registerReceiverAndNotify, which builds the shared builder, the remote views and the
 * receiver. It then replaces the remote views after more than MAX_REBUILD_COUNT posts and asks the
 * remote views, through updateContent, whether to post. RouterBroadcastReceiver turns one
 * broadcast action into a tracking event plus a vibrate refresh. The shared state (builder,
 * remoteViews, rebuildCount, receiverRegistered) has no locking apart from the singleton creation.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.util.UserGroupTestManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppConstants3;
import unnamed.AppHelper;
import unnamed.AppSettings2;
import unnamed.ChannelInfo;
import unnamed.ChannelRefreshRequest;
import unnamed.MainThreadRunner;
import unnamed.NotificationHelper;
import unnamed.NotificationUtils;
import unnamed.PushEventTracker;
import unnamed.ResultCallback2;
import unnamed.SoundRefreshRequest;
import unnamed.StringDecoder;
import unnamed.TestRefreshRequest;
import unnamed.VibrateRefreshRequest;
import unnamed.m80;

public class DramaNotificationManagement {
    public static final String ACTION_NOTIFY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CATEGORY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String EXTRA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static volatile DramaNotificationManagement instance;
    private static final String NOTIFICATION_TAG = AppConstants3.settingText33;
    /**
     * Derived by parsing the tag as an int and adding 100000, so a tag of "7" gives id 100007; a
     * non-numeric tag makes class initialisation throw NumberFormatException.
     */
    private static final int NOTIFICATION_ID = Integer.parseInt(NOTIFICATION_TAG) + 100000;
    /**
     * Once rebuildCount exceeds this, which is at the 11th counted post, the show paths discard
     * the remote views and build new ones.
     */
    private static final int MAX_REBUILD_COUNT = 10;
    private final ChannelInfo soundReceiver = new ChannelInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    private final ChannelInfo vibrateReceiver = new ChannelInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    private boolean receiverRegistered = false;
    private Notification.Builder builder;
    private IDramaNotificationRemoteViews remoteViews;
    private int rebuildCount;

    private DramaNotificationManagement() {

    }

    private m80 onSoundSwitchResult(Integer result) {
        // Status 2 ends processing with no effect; the m80 return value is always null here.
        if (result == 2) {
            return null;
        }

        if (!UserGroupTestManager.Companion.getInstance().isInGroupL()) {
            showSoundNotification();
        }
        return null;
    }

    /**
     * Needs builder to be non-null, so it may run only after registerReceiverAndNotify has built
     * it; on API 21 and above the content is marked private for lock screens.
     */
    private void createRemoteViews() {
        remoteViews = new DramaNotificationRemoteViews(AppHelper.getApplication());
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        builder.setContent(remoteViews);
    }

    private static boolean isNotificationActive() {
        NotificationManager notificationManager = (NotificationManager) AppHelper.getApplication()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A match needs the same tag and id and, on API 26 and above, either of the two channel
        // ids; below 26 the channel test always passes.
        for (StatusBarNotification statusBarNotification : notificationManager.getActiveNotifications()) {
            boolean isSameId = false;
            boolean isInChannel = true;
            boolean isSameTag = TextUtils.equals(statusBarNotification.getTag(), NOTIFICATION_TAG);
            if (statusBarNotification.getId() == NOTIFICATION_ID) {
                isSameId = true;
            }
            if (Build.VERSION.SDK_INT >= 26) {
                isInChannel = TextUtils.equals(statusBarNotification.getNotification().getChannelId(), CHANNEL_ID_PRIMARY) ||
                        TextUtils.equals(statusBarNotification.getNotification().getChannelId(), CHANNEL_ID_SECONDARY);
            }
            if (isSameTag && isSameId && isInChannel) {
                return true;
            }
        }
        return false;
    }

    public static ChannelInfo getSoundReceiver(DramaNotificationManagement management) {
        return management.soundReceiver;
    }

    private void dispatchCallback(ResultCallback2<Boolean> needCreate) {
        // Does nothing before setup, when remoteViews is still null; otherwise updateContent
        // decides whether to post by calling back with needCreate.
        if (remoteViews != null) {
            remoteViews.updateContent(needCreate);
        }
    }

    private m80 onVibrateSwitchResult(Integer result) {
        if (result == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().isInGroupL()) {
            showVibrateNotification();
        }
        return null;
    }

    private void showSoundNotification() {
        if (!AppSettings2.getInstance().isAvailable()) {
            return;
        }
        // Runs before the rebuild check because createRemoteViews writes into builder, which this
        // setup creates.
        registerReceiverAndNotify();
        // recreate the remote views after too many updates
        if (rebuildCount > MAX_REBUILD_COUNT) {
            remoteViews = null;
            rebuildCount = 0;
            createRemoteViews();
        }
        dispatchCallback(new ResultCallback2<Boolean>() {

            @Override
            public void onResult(Boolean needCreate) {
                // The builder changes and the post are moved onto the main thread via
                // MainThreadRunner.
                MainThreadRunner.post(() -> applySound(needCreate));
            }

            private void applySound(Boolean needCreate) {
                // When no post is needed, rebuildCount stays unchanged, so only actual posts move
                // toward the rebuild threshold.
                if (!needCreate) {
                    return;
                }
                rebuildCount++;
                DramaNotificationManagement.this.builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI,
                        Notification.AUDIO_ATTRIBUTES_DEFAULT);
                DramaNotificationManagement.this.builder.setVibrate(new long[]{});
                DramaNotificationManagement.this.builder.setWhen(System.currentTimeMillis());
                DramaNotificationManagement.this.builder.setShowWhen(true);
                // The final two arguments differ from the vibrate path (true, false here versus
                // false, true there), and the ChannelInfo passed is the other instance.
                NotificationHelper.getInstance(AppHelper.getApplication())
                        .notifyTagged(getTag(), getNotificationId(),
                                getVibrateReceiver(DramaNotificationManagement.this),
                                getBuilder(DramaNotificationManagement.this), true, false);
            }
        });
    }

    private m80 onChannelCheckResult(Integer priorityCheckResult) {
        if (priorityCheckResult == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().isInGroupL()) {
            // Only refreshes the notification when it is already showing; it never creates a new
            // one here.
            if (isNotificationActive()) {
                showVibrateNotification();
            }
        }
        return null;
    }

    public static String getTag() {
        return NOTIFICATION_TAG;
    }

    public static int incrementUpdateCount(DramaNotificationManagement management) {
        // Post-increment returns the old value: a count of 3 returns 3 and leaves 4 stored.
        return management.rebuildCount++;
    }

    public static m80 onTestResult(Integer soundStatus) {
        if (soundStatus == 2) {
            return null;
        }

        if (!UserGroupTestManager.Companion.getInstance().isInGroupL()) {
            // Cancels by the same tag and id that every post uses.
            NotificationHelper.getInstance(AppHelper.getApplication()).cancelNotification(NOTIFICATION_TAG, NOTIFICATION_ID);
        }
        return null;
    }

    public static DramaNotificationManagement getInstance() {
        // Double-checked locking: the volatile field ensures other threads see a fully built
        // instance, and the inner check stops two threads from both creating one.
        if (instance == null) {
            synchronized (DramaNotificationManagement.class) {
                if (instance == null) {
                    instance = new DramaNotificationManagement();
                }
            }
        }
        return instance;
    }

    private void showVibrateNotification() {
        if (!AppSettings2.getInstance().isAvailable()) {
            return;
        }
        registerReceiverAndNotify();
        // recreate the remote views after too many updates
        if (rebuildCount > MAX_REBUILD_COUNT) {
            remoteViews = null;
            rebuildCount = 0;
            createRemoteViews();
        }
        // Unlike the sound path, this callback runs on whichever thread updateContent calls it
        // from, without MainThreadRunner.
        dispatchCallback(new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean needCreate) {
                if (!needCreate) {
                    return;
                }
                rebuildCount++;
                DramaNotificationManagement.this.builder.setVibrate(new long[]{});
                // Clears any sound left on the shared builder by an earlier sound post.
                DramaNotificationManagement.this.builder.setSound(null);
                DramaNotificationManagement.this.builder.setWhen(System.currentTimeMillis());
                DramaNotificationManagement.this.builder.setShowWhen(true);

                NotificationHelper.getInstance(AppHelper.getApplication())
                        .notifyTagged(getTag(), getNotificationId(),
                                getSoundReceiver(DramaNotificationManagement.this),
                                getBuilder(DramaNotificationManagement.this), false, true);
            }
        });
    }

    public static Notification.Builder getBuilder(DramaNotificationManagement management) {
        return management.builder;
    }

    public static ChannelInfo getVibrateReceiver(DramaNotificationManagement management) {
        return management.vibrateReceiver;
    }

    public static int getNotificationId() {
        return NOTIFICATION_ID;
    }

    public void requestSoundRefresh() {
        DataCenter.Companion.getInstance().fetchDramaSourceType(new SoundRefreshRequest(this));
    }

    public void requestVibrateRefresh() {
        DataCenter.Companion.getInstance().fetchDramaSourceType(VibrateRefreshRequest.INSTANCE);
    }

    public void requestChannelRefresh() {
        DataCenter.Companion.getInstance().fetchDramaSourceType(new ChannelRefreshRequest(this));
    }

    public void requestTestRefresh() {
        DataCenter.Companion.getInstance().fetchDramaSourceType(new TestRefreshRequest(this));
    }

    public void registerReceiverAndNotify() {
        // The flag is set before any other work, so the setup runs only once per process no matter
        // how many show calls reach it.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        RouterBroadcastReceiver routerBroadcastReceiver = new RouterBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NOTIFY);
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(AppHelper.getApplication(), routerBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        Intent intent = new Intent(ACTION_NOTIFY);
        intent.setClass(AppHelper.getApplication(), NotificationPolytechnicActivity.class);
        Application application = AppHelper.getApplication();
        // The analytics helper is called before and after PendingIntent.getActivity with the same
        // arguments, wrapping that one call.
        PushAutoTrackHelper.hookIntentGetActivity(application, 0, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent resultIntent = PendingIntent.getActivity(application, 0, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(resultIntent, application, 0, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);

        // This builder is shared and changed again by later post callbacks; the timestamp is
        // hidden at first and shown once a callback posts.
        builder = new Notification.Builder(AppHelper.getApplication())
                .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setOngoing(false)
                .setDefaults(Notification.FLAG_AUTO_CANCEL)
                .setContentIntent(resultIntent);

        createRemoteViews();
        // Both channels are updated on setup and differ only in the third flag.
        NotificationHelper.getInstance(AppHelper.getApplication()).updateChannel(soundReceiver, true, true);
        NotificationHelper.getInstance(AppHelper.getApplication()).updateChannel(vibrateReceiver, true, false);
    }

    public IDramaNotificationRemoteViews getRemoteViews() {
        return remoteViews;
    }

    /**
     * Public entry points for fetch results; each forwards to its private handler and returns
     * null.
     */
    public m80 onSoundCallback(Integer priorityCheckResult) {
        onChannelCheckResult(priorityCheckResult);
        return null;
    }

    public m80 onSoundResult(Integer isPriority) {
        onSoundSwitchResult(isPriority);
        return null;
    }

    public m80 onVibrateResult(Integer soundStatus) {
        onVibrateSwitchResult(soundStatus);
        return null;
    }

    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Forwards every broadcast to the analytics helper before filtering by action.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null) {
                String action = intent.getAction();
                // For the matching action, the event is tracked with the current remote views'
                // drama fields if they exist, a vibrate refresh is requested, and the notification
                // panel is collapsed.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
                    if (remoteViews != null) {
                        PushEventTracker.trackPushWithElement(
                                remoteViews.dramaId,
                                remoteViews.dramaName,
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                remoteViews.dramaType
                        );
                    }

                    DramaNotificationManagement.getInstance().requestVibrateRefresh();
                    NotificationUtils.collapsePanels(AppHelper.getApplication());
                }
            }
        }
    }
}
