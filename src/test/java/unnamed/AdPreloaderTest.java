package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.syvetor.main.MainApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The web page's ads: an ad dismissed (released) is not loaded again; the next load for its id makes a new one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPreloaderTest {

    @Before
    public void setUp() {
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loadAfterDismissMakesNewAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdPreloader preloader = new AdPreloader(activity);
        // the config's keys are hidden (""): its ad id is the one value under ""
        JSONObject config = new JSONObject().put("", "1001");

        AdComponent first = preloader.loadAd(config, event -> { });
        assertTrue(preloader.dismiss(config));
        AdComponent second = preloader.loadAd(config, event -> { });

        assertNotSame(first, second);
    }
}
