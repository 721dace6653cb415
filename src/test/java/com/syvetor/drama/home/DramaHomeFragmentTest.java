/*
 * Adds the home fragment to an activity and removes it again, checking its EventBus registration
 * after each step. The page is expected to register while attached and to unregister as part of
 * its removal.
 */
package com.syvetor.drama.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.main.MainApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Home: the page is on EventBus while its view lives, and off it once the view is gone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DramaHomeFragmentTest {

    /**
     * Runs the app's storage and plugin start, so the page is built against initialised stores.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
    }

    @Test
    public void removedPageLeavesEventBus() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DramaHomeFragment home = new DramaHomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // commitNow has already run the fragment's attach callbacks, so the registration is
        // visible immediately.
        assertTrue(EventBus.getDefault().isRegistered(home));

        // A registration left behind would keep the removed fragment reachable from the default
        // bus.
        activity.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(home));
    }
}
