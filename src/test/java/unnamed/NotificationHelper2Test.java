/*
 * Switches notifications off and then on through the Robolectric shadow of NotificationManager.
 * After each switch it checks that NotificationHelper2.isNotificationEnabled gives the matching
 * answer.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Whether the app may post notifications follows the user's switch in the system settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationHelper2Test {

    @Test
    public void notificationsFollowTheSystemSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        // Off comes first, then on, so a helper that always gave the same answer would fail one of
        // the two checks.
        shadowOf(manager).setNotificationsEnabled(false);
        assertFalse(NotificationHelper2.isNotificationEnabled(app));

        shadowOf(manager).setNotificationsEnabled(true);
        assertTrue(NotificationHelper2.isNotificationEnabled(app));
    }
}
