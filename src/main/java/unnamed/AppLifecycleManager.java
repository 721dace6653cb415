/*
 * Tracks whether any of the app's activities is visible by counting started and stopped activities
 * through one registered lifecycle callback, and acts when that count crosses between zero and
 * one. On the way up it resumes a usage timer and may route to another screen after a long enough
 * background stay. It also restarts a ten-second tick and notifies the component layer. On the way
 * down it stops the timer, records the stop time, may schedule delayed work from cached
 * preferences and notifies the component layer again. All counters live in the one instance, so
 * each extra registration would add another callback over the same state.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppLifecycleManager {
    /**
     * The nested holder creates the instance when its class first loads, so this field and the
     * holder share one object.
     */
    private static final AppLifecycleManager instance = SingletonHolder.getInstance();
    /**
     * Local class names, filled in the static block, that isIgnoredActivity matches exactly;
     * starting one of them skips the return-from-background routing and the foreground
     * notification.
     */
    private static final List<String> ignoredActivities = new ArrayList<>();

    static {
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Activities between onStart and onStop; zero means no activity is visible. It starts at zero,
     * so the first start counts as entering foreground.
     */
    private int startedActivityCount;
    private long lastStartTime = System.currentTimeMillis();
    /**
     * -1 means there is no background stay to measure; it is reset on each return to foreground
     * and when MainActivity is created.
     */
    private long lastStopTime = -1;

    /**
     * Grows by 10 per tick, in step with the ten-second repost.
     */
    private int tickCount = 0;
    private Runnable delayedStartTask = () -> { };
    private Runnable tickTask = () -> tick();

    private long lastRefreshTime = 0;
    private long lastCleanupTime = 0;

    /**
     * Accepts at most one foreground refresh per 1000 ms of elapsed realtime, a clock that
     * wall-clock changes do not move. A value of 0 means nothing has been accepted yet, so the
     * first call always passes. Example: if a call was accepted at 5000, a call at 5800 returns
     * early, and a call at 6000 passes because 1000 is not below 1000.
     */
    private void refreshThrottled() {
        if (lastRefreshTime != 0 && SystemClock.elapsedRealtime() - lastRefreshTime < 1000) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return;
        }
        lastRefreshTime = SystemClock.elapsedRealtime();
        ComponentManager.Companion.getInstance().getAppStateHandler().onForegroundRefresh();
    }

    public static AppLifecycleManager getInstance() {
        return instance;
    }

    /**
     * Same one-second throttle with its own timestamp. It reports the top of the ad source stack
     * before asking for the background refresh.
     */
    private void cleanupAndRefresh() {
        if (lastCleanupTime != 0 && SystemClock.elapsedRealtime() - lastCleanupTime < 1000) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return;
        }
        lastCleanupTime = SystemClock.elapsedRealtime();

        AdSourceStack.getInstance().reportTop();

        ComponentManager.Companion.getInstance().getAppStateHandler().onBackgroundRefresh();
    }

    /**
     * Exact name matches win first. Otherwise, a class whose full name contains the configured
     * fragment is passed to a static method looked up by reflection on a configured class, and
     * that method's boolean is the answer. Any exception from the lookup, the invocation or the
     * boolean cast is printed, and the activity then counts as not ignored.
     */
    private boolean isIgnoredActivity(Activity activity) {
        if (ignoredActivities.contains(activity.getLocalClassName())) {
            return true;
        }
        if (activity.getClass().getName().contains(AppConstants3.settingText57)) {
            try {
                Class<?> aClass = Class.forName(AppConstants3.settingText54);
                Method checkMethod = aClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.class);
                Object invoke = checkMethod.invoke(null, activity);
                return (boolean) invoke;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Reposts itself, so once posted it keeps running every ten seconds until removeCallbacks
     * targets it.
     */
    private void tick() {
        tickCount += 10;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + tickCount;
        // 继续下一轮 tick，10 秒一次
        MainThreadRunner.postDelayed(tickTask, 10_000L);
    }


    /**
     * Every activity event must pass through this one callback for the started count to stay
     * balanced.
     */
    public void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                String localClassName = activity.getLocalClassName();
                // An activity whose local name contains either fragment is tracked only if the
                // component layer does not already report it as the top activity. That early
                // return also skips the MainActivity handling and the stack push below.
                if (localClassName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || localClassName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String topActiveActivity = ComponentManager.Companion.getInstance().getActivityState().getTopActivityName();
                    if(TextUtils.equals(topActiveActivity,localClassName)){
                        return;
                    }
                    ActivityTracker.getInstance().track(activity);
                }

                // Clearing the stop time here keeps MainActivity's first start from being measured
                // as a return from background. The initializer runs only while the preference is
                // unset.
                if (activity instanceof MainActivity) {
                    lastStopTime = -1;
                    if(!AppSettings2.getInstance().isPrefSet()){
                        AppInitializer.getInstance().start();
                    }
                }
                // Each created activity is pushed under its local class name; onActivityDestroyed
                // removes a wrapper built the same way.
                ValueWrapper.Text text = new ValueWrapper.Text();
                text.text = activity.getLocalClassName();
                ValueWrapper valueWrapper = ValueWrapper.ofPath(text);
                AdSourceStack.getInstance().push(valueWrapper);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                startedActivityCount++;
                // Only the transition from zero to one started activities runs the foreground
                // work; later starts just increment.
                if (startedActivityCount == 1) {
                    UsageTimer.getInstance().resume();

                    lastStartTime = System.currentTimeMillis();
                    if (lastStopTime != -1) {
                        // Navigate when the app stayed in background longer than the threshold
                        String message6 = StringDecoder.decode(new byte[]{}, new byte[]{}) + isIgnoredActivity(activity);
                        if (!isIgnoredActivity(activity)) {
                            // The stored threshold is in seconds; a negative value falls back to
                            // the configured default. Example: 30 gives 30,000 ms, so a 45-second
                            // stay (45,000 > 30,000) routes, provided both flags hold and relaunch
                            // is not suppressed.
                            long pinTime = AppSettings2.getInstance().getMemoryInt() * 1000L;
                            if (pinTime < 0) {
                                pinTime = AppConstants3.settingLong01;
                            }
                            if (lastStartTime - lastStopTime > pinTime && AppSettings2.getInstance().getFlagPrefTrue() && AppSettings2.getInstance().isPrefSet()) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                String message3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                boolean relaunchSuppressed = ComponentManager.Companion.getInstance().getAppStateHandler().isRelaunchSuppressed();
                                if (!relaunchSuppressed) {
                                    // Navigates from the starting activity with no enter or exit
                                    // animation.
                                    ARouter.getInstance()
                                            .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .withTransition(0, 0)
                                            .navigation(activity);
                                }
                            }
                        }
                        // Cleared whether or not routing happened, so each background stay is
                        // measured only once.
                        lastStopTime = -1;
                    }
                    // Cancels work scheduled at the last background transition, then starts
                    // ticking at once.
                    MainThreadRunner.removeCallbacks(delayedStartTask);
                    MainThreadRunner.post(tickTask);
                    if (!isIgnoredActivity(activity)) {
                        ComponentManager.Companion.getInstance().getAppStateHandler().onEnterForeground();
                        refreshThrottled();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                ActivityTracker.getInstance().markResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                startedActivityCount--;
                // Only the drop from one to zero runs the background work.
                if (startedActivityCount == 0) {
                    UsageTimer.getInstance().stop();

                    lastStopTime = System.currentTimeMillis();
                    // Reads a disable flag and a delay in seconds from the cache store. Delayed
                    // work and the tick are scheduled only when neither the flag nor the feature
                    // switch is on and the delay is positive. Example: a delay of 5 schedules the
                    // task after 5000 ms.
                    PreferenceStore encryptedPrefs = PreferenceStore.openCacheStore(AppContextHolder.getApplication());
                    boolean disable = encryptedPrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    int imageName = encryptedPrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message5 = StringDecoder.decode(new byte[]{}, new byte[]{}) + disable + imageName;
                    if (!disable) {
                        if (!AppSettings2.getInstance().isFeatureOff()) {
                            if (imageName > 0) {
                                MainThreadRunner.runDelayed(delayedStartTask,imageName*1000 );
                                MainThreadRunner.postDelayed(tickTask, 10_000L);

                            }
                        }
                    }


                    // Notified on every background transition whatever the delayed-work check
                    // decided; the throttled cleanup follows.
                    ComponentManager.Companion.getInstance().getAppStateHandler().onEnterBackground();

                    cleanupAndRefresh();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                // Undoes the tracking and the stack entry that onActivityCreated may have added,
                // matching by the same local class name.
                ActivityTracker.getInstance().untrack(activity);

                ValueWrapper.Text text = new ValueWrapper.Text();
                text.text = activity.getLocalClassName();
                ValueWrapper valueWrapper = ValueWrapper.ofPath(text);
                AdSourceStack.getInstance().remove(valueWrapper);
            }
        });
    }


    private AppLifecycleManager() {
    }


    /**
     * Holds the instance; the outer static field reads it when AppLifecycleManager is initialised.
     */
    public static class SingletonHolder {
        private static final AppLifecycleManager instance = new AppLifecycleManager();

        private SingletonHolder() {
        }

        public static AppLifecycleManager getInstance() {
            return instance;
        }
    }
}
