/*
 * Checks the launcher's hand-off after the splash. MainActivity must start
 * DramaCheckPermissionActivity and show no main fragment until that page receives a permission
 * answer; after the answer, the "main" fragment appears in the same activity. setUp repeats the
 * app's storage and plugin start on Robolectric's plain Application. tearDown drops the sticky
 * settings event so it does not reach later tests that use the default EventBus.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.permission.DramaCheckPermissionActivity;
import com.syvetor.main.view.SplashScreen;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import unnamed.AppHelper;
import unnamed.PreferenceStore;
import unnamed.SettingsChangedEvent;

/** The launcher: when the splash ends it asks for the permissions through the permission page, then shows the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // what the app's start does for the stores and the app plugin (AppHelper's application)
        Application app = RuntimeEnvironment.getApplication();
        // Needed because the configured Application is android.app.Application, so
        // MainApplication's own onCreate never runs.
        MainApplication.initStorageAndPlugins(app);
        // the stores' hidden keys are all "": a String an earlier test left there would be read as a Boolean
        PreferenceStore.openCacheStore(AppHelper.getApplication()).clear();
    }

    @After
    public void tearDown() {
        // Sticky events stay on the process-wide default bus after the test ends; without this, a
        // later test would find the privacy choice already made.
        EventBus.getDefault().removeStickyEvent(SettingsChangedEvent.class);
    }

    @Test
    public void splashEndsInPermissionPageThenMainScreen() {
        // the privacy choice saved: AppSettings2.setFlagAndPostEvent posts this once its (hidden) key is stored
        EventBus.getDefault().postSticky(new SettingsChangedEvent(true));
        // The event is posted before the activity is built, and EventBus replays sticky events on
        // register, so a subscriber that registers during setup still receives it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles just past SplashScreen.SHOW_MILLIS so the splash's delayed end runs; the extra 100
        // ms covers a task scheduled exactly at the boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SHOW_MILLIS + 100));

        // Reads the first startActivity intent recorded on the Application, which is where the
        // splash's hand-off lands.
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the permission page is started", started);
        assertEquals(DramaCheckPermissionActivity.class.getName(), started.getComponent().getClassName());
        // Checked before any answer is given: the launcher must wait for the permission page.
        assertNull("no main screen before the answer", activity.getSupportFragmentManager().findFragmentByTag("main"));

        // the page's own onCreate stops on its hidden texts: it is built and given the user's answer (request code 1)
        Robolectric.buildActivity(DramaCheckPermissionActivity.class, started).get()
                .onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        // Checked right after the call without idling the looper, so the fragment must already be
        // findable by its tag when onRequestPermissionsResult returns.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("main") instanceof DramaMainFragment);
    }
}
