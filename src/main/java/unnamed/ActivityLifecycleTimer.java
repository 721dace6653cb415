/*
 * Measures how long AppActivity instances live and reports each lifetime as a tracking event. As
 * an Application.ActivityLifecycleCallbacks, it stores a timestamp in onActivityCreated and reads
 * it back in onActivityDestroyed. It then sends the elapsed time through EventTracker together
 * with the static ContentConfig, which setContentConfig must set beforehand or null is passed. The
 * other callbacks do nothing but time themselves.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity lifecycle timer logger.
 */
public final class ActivityLifecycleTimer implements Application.ActivityLifecycleCallbacks {

    /**
     * Record the create time of an activity.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();

    /**
     * The global configuration.
     */
    private static ContentConfig contentConfig;

    /**
     * Sets the content config that is reported with the activity statistics.
     *
     * @param contentConfig The content config
     */
    public static void setContentConfig(ContentConfig contentConfig) {
        // The methods time their own body and print the elapsed milliseconds with a decoded suffix
        // only when it exceeds the fixed threshold; the real work is the lines in between.
        long startTime = System.currentTimeMillis();
        ActivityLifecycleTimer.contentConfig = contentConfig;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151029L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        if (activity instanceof AppActivity) {
            // Only AppActivity creations are recorded; other activity types are ignored here and
            // in onActivityDestroyed.
            activityStartTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151029L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151029L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151029L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151029L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151029L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151029L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity instanceof AppActivity) {
            // Falls back to 0 when no creation time was stored, in which case spendedTime becomes
            // the whole current epoch millisecond value rather than a lifetime.
            Long startTimeLong = activityStartTimes.get(AppActivity.class.getName());
            if (startTimeLong == null) {
                startTimeLong = 0L;
            }
            long spendedTime = System.currentTimeMillis() - startTimeLong;
            // One event per destroyed AppActivity, carrying the shared config and the elapsed
            // time; for example, created at 10000 and destroyed at 13500 reports 3500.
            EventTracker.createBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withContent(contentConfig)
                    .put(StringDecoder.decode(new byte[]{}, new byte[]{}), spendedTime).send();
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715240151029L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
