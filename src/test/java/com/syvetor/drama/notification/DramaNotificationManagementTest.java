/*
 * Sets up storage, marks the data centre's index as loaded and resets the session. It then puts a
 * drama on the data centre as current and asks the notification singleton for a sound refresh. The
 * notification is read back through the management's remote views and builder rather than from the
 * system. The built Notification is checked for its content view, tap intent, default sound and
 * shown time. The @After step clears the current drama and the cache store, so later tests start
 * without them.
 */
package com.syvetor.drama.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.provider.Settings;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.IndexConfigSuccess;
import com.syvetor.drama.play.DramaPlayActivityTest;
import com.syvetor.main.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppHelper;
import unnamed.AppSettings2;
import unnamed.DramaItem;
import unnamed.PreferenceStore;
import unnamed.UserInfo3;

/** The drama notification: the play page's sound refresh builds it from the drama being watched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DramaNotificationManagementTest {

    @Before
    public void start() {
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
        // DataCenter's index request stops where the device info asks for hidden names: its answer, the index loaded
        new IndexConfigSuccess(DataCenter.Companion.getInstance()).invoke(true);
        // Reset after the index is marked loaded, so each test starts its session from the reset
        // state.
        ComponentManager.Companion.getInstance().getSessionService().reset();
    }

    @After
    public void end() {
        // DataCenter is a singleton, so a test's current drama would otherwise carry into the next
        // test.
        DataCenter.Companion.getInstance().setCurrentDrama(null);
        // Clears the cache store, so values written during a test do not reach later ones.
        PreferenceStore.openCacheStore(AppHelper.getApplication()).clear();
    }

    @Test
    public void soundRefreshBuildsTheNotificationFromTheWatchedDrama() {
        // the user has agreed (the hidden keys are all "" here, so one stored false says agreed and not switched off)
        AppSettings2.getInstance().setFlagPref(false);
        DramaItem drama = new DramaItem();
        // The notification title is taken from gzZpDrama's dramaName, as the title assertion below
        // shows.
        drama.gzZpDrama = new UserInfo3.ConfigInfo.TopDramaConfig();
        drama.gzZpDrama.dramaName = "Moonlight Return";
        drama.gzZpDrama.current = 3;
        // The refresh builds from the data centre's current drama, so the drama is set before it
        // is called.
        DataCenter.Companion.getInstance().setCurrentDrama(drama);

        DramaNotificationManagement management = DramaNotificationManagement.getInstance();
        management.requestSoundRefresh();
        // the sound notification is handed to the NotificationManager, asked for by a hidden name (null here)
        DramaPlayActivityTest.runFor(0);

        assertEquals(100007, DramaNotificationManagement.getNotificationId());
        // The title on the remote views is the drama name set above.
        assertEquals("Moonlight Return", management.getRemoteViews().title);
        Notification notification = DramaNotificationManagement.getBuilder(management).build();
        // assertSame: the content view is the management's own RemoteViews object.
        assertSame(management.getRemoteViews(), notification.contentView);
        assertNotNull(notification.contentIntent);
        // The sound is the system default notification URI, and EXTRA_SHOW_WHEN true means the
        // builder asked for the time to be shown.
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, notification.sound);
        assertTrue(notification.extras.getBoolean(Notification.EXTRA_SHOW_WHEN));
    }
}
