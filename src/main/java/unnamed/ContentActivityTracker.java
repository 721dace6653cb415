/*
 * Records when either of the two checked content activity classes is created and, when it is
 * destroyed, sends an event carrying how many milliseconds it lived, tagged with the shared
 * content configuration. Start times live in an instance map keyed by class name, so a second
 * instance of the same class created before the first is destroyed replaces the first one's start
 * time.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.core.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.act.DPNewsDetailActivity;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

public final class ContentActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static and shared by every tracker instance; it is read at destroy time, so the event
     * carries whatever config was set last, or null if none was set.
     */
    private static ContentConfig contentConfig;
    /**
     * Keyed by class name, not by activity instance; the entry stays after destroy and is
     * overwritten at the next creation.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();

    public static void setContentConfig(ContentConfig config) {
        contentConfig = config;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (activity instanceof DPDrawPlayActivity || activity instanceof DPNewsDetailActivity) {
            activityStartTimes.put(activity.getClass().getName(), System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity instanceof DPDrawPlayActivity || activity instanceof DPNewsDetailActivity) {
            Long start = activityStartTimes.get(activity.getClass().getName());
            // With no recorded start, for example when the tracker was registered after the
            // activity was created, start falls back to 0 and the duration equals the current
            // epoch milliseconds.
            if (start == null) {
                start = 0L;
            }
            // For example, created at 1000 and destroyed at 4500 gives 3500.
            final long duration = System.currentTimeMillis() - start;

            EventTracker
                    .createBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withContent(contentConfig)
                    .put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration)
                    .send();
        }
    }
}
