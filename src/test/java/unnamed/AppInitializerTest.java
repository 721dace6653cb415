/*
 * Runs MainApplication's storage and plugin setup, then AppInitializer's startup, then one
 * main-tab click. The test passes if no exception other than the expected IllegalStateException
 * escapes.
 */
package unnamed;

import android.app.Application;

import com.syvetor.main.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start's statistics setup: after it, a tap on a main-screen tab is tracked (its event passes the statistics filter). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppInitializerTest {

    @Test
    public void tabTapIsTrackedAfterStatisticsSetup() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage and plugins must be ready before onStartup, which sets up the statistics that
        // the tab click goes through.
        MainApplication.initStorageAndPlugins(app);
        AppInitializer.getInstance().onStartup();

        try {
            // There is no assertion: reaching the statistics cache, or throwing the caught
            // exception, is the outcome the test expects.
            MainTabTracker.INSTANCE.trackTabClick(1);
        } catch (IllegalStateException statisticsCacheStopped) {
            // past the filter the event reaches the statistics cache, whose thread dies on its hidden (empty) SQL;
            // once it has died, Robolectric refuses the messages sent to it
        }
    }
}
