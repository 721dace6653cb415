/*
 * Registered as Application.ActivityLifecycleCallbacks, it keeps a weak reference to the activity
 * most recently created, started or resumed, which getCurrentActivity reads statically, and counts
 * started activities to detect when the app enters and leaves the foreground. When startedCount
 * goes from zero to one, it schedules a session refresh, posts AppStateEvent(1) on the default
 * EventBus and refreshes the UserService plugin. When the count falls back to zero, it posts
 * AppStateEvent(2). When the config has a non-empty extra URL, a UsageTimer2 observer also
 * receives the created, started and stopped callbacks, with the current started count where one
 * applies.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

// 跟踪当前Activity及应用前后台切换
public final class ActivityTracker3 implements Application.ActivityLifecycleCallbacks {
    // 当前应用程序处于前台显示状态的Activity
    private static WeakReference<Activity> currentActivity;

    /**
     * Counts activities between onActivityStarted and onActivityStopped: A started (1), B started
     * (2), A stopped (1) posts nothing, B stopped (0) posts the background event.
     */
    private int startedCount;
    /**
     * Cleared on the first onActivityCreated and never set back to true in this class.
     */
    private boolean firstActivityPending = true;
    /**
     * Null when no extra URL is configured; every use below checks for null first.
     */
    private final UsageTimer2 observer;

    /**
     * A null config or a null or empty URL leaves observer null, so no usage timing is done.
     */
    public ActivityTracker3(SdkConfig2 config) {
        String appExtraUrl = config == null ? null : config.getAppExtraUrl();
        if (TextUtils.isEmpty(appExtraUrl)) {
            observer = null;
        } else {
            observer = new UsageTimer2(appExtraUrl);
        }
    }

    /**
     * Replaces the tracked reference only when it points elsewhere or its referent is gone:
     * tracking A and then calling with B clears A's reference, so the null-referent check below
     * makes a new one for B; calling with A again keeps the existing reference.
     */
    private void trackActivity(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentActivity != null) {
            // 释放旧的引用
            if (currentActivity.get() != activity) {
                currentActivity.clear();
            }
        }
        if (currentActivity == null || currentActivity.get() == null) {
            currentActivity = new WeakReference<Activity>(activity);
        }
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145740L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null before any activity has been tracked, or after the tracked one was destroyed or
     * garbage collected.
     */
    public static Activity getCurrentActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        Activity activity = currentActivity == null ? null : currentActivity.get();
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145740L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.info( StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        trackActivity(activity);
        if (observer != null) {
            // At creation the observer's onActivityPaused hook is the one called.
            observer.onActivityPaused(activity);
        }
        if (firstActivityPending) {
            firstActivityPending = false;
        }
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145740L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Clears only when the destroyed activity is the tracked one, so destroying a background
        // activity keeps the current reference.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity.clear();
        }
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145740L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145740L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.info( StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        trackActivity(activity);
        // Runs after trackActivity, so getCurrentActivity already returns this activity while the
        // check executes.
        ActivityCheckManager.check(activity);
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145740L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long currentTimeMillis = System.currentTimeMillis();
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145740L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.info( StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        trackActivity(activity);
        // Pre-increment: only the step from zero to one counts as entering the foreground, so
        // later starts skip the refresh and event.
        if (++startedCount == 1) {
            SessionManager.getInstance().scheduleRefresh();
            EventBus.getDefault().post(new AppStateEvent(1));
            PluginRegistry.getPlugin(UserService.class).refresh();
        }
        if (observer != null) {
            // Receives the count after incrementing, e.g. 1 for the first started activity.
            observer.onActivityResumed(activity, startedCount);
        }
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145740L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Pre-decrement: reaching zero means no started activity remains, so the background event
        // is posted once per foreground period.
        if (--startedCount == 0) {
            EventBus.getDefault().post(new AppStateEvent(2));
        }
        if (observer != null) {
            // Receives the count after decrementing, so 0 marks that the last started activity
            // stopped.
            observer.onActivityStarted(activity, startedCount);
        }
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1715240145740L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
