package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Alarms are set with the system in a form Android 12 and later accept (the hidden service name answers the alarm
 * service), and cancelling all forgets them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmSchedulerTest {

    @Test
    public void alarmsAreSetAndCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        shadowOf(app).setSystemService("", alarms);
        AlarmScheduler scheduler = new AlarmScheduler(app, app.getPackageName() + ".alarm");

        scheduler.scheduleOneShot(1, 1000, true, id -> { });

        assertTrue(scheduler.isScheduled(1));
        // Android 12 and later refuse a pending intent that says neither mutable nor immutable
        assertTrue(shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).isImmutable());
        scheduler.cancelAll();
        assertFalse(scheduler.isScheduled(1));
    }
}
