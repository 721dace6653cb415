/*
 * Checks that a config string saved through ConfigStore is still there after StorageManager.init
 * runs a second time. The save happens between the two init calls, so the read at the end goes
 * through stores opened after the save.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The daily ad config kept by ConfigStore in the app's key-value store: what one run saves, the next run
 * (stores opened afresh after start-up's StorageManager.init) reads back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigStoreTest {

    @Test
    public void savedConfigIsReadBackOnTheNextRun() {
        Application app = RuntimeEnvironment.getApplication();
        // The holder gets the application before the first init, in the same order as at start-up.
        AppContextHolder.setApplication(app);
        StorageManager.getInstance().init();
        ConfigStore.saveConfig("{\"count\":3}");

        // Running init again reopens the stores, so the read below sees only what was persisted.
        StorageManager.getInstance().init();

        assertEquals("{\"count\":3}", ConfigStore.loadRawConfig());
    }
}
