package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * After more than five minutes without a tick (the device slept), a stop still ends the session, so the paused
 * time is not counted, and a late tick still schedules the next one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DurationTrackerTest {

    @Test
    public void aLateStopOrTickKeepsTrackingRight() throws Exception {
        DurationTracker tracker = DurationTracker.getInstance();
        tracker.start();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        tracker.stop();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        tracker.start();

        Field seconds = DurationTracker.class.getDeclaredField("accumulatedSeconds");
        seconds.setAccessible(true);
        assertEquals(0L, seconds.getLong(tracker));

        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
