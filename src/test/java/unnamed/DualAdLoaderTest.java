/*
 * Drives a DualAdLoader, which loads a primary and a secondary ad into one container, and counts
 * how often its callback hears onAdLoaded. The test reaches each ad's own request listener through
 * the loader's private fields and plays the answers by hand: the primary loads first, then the
 * secondary fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DualAdLoaderTest {

    /**
     * Reads the named private AdComponent field of the loader and returns its request's listener,
     * so the test can answer as the ad network would; reflection throws NoSuchFieldException if
     * the loader has no such field.
     */
    private static AdCallback adCallback(DualAdLoader loader, String name) throws Exception {
        Field field = DualAdLoader.class.getDeclaredField(name);
        field.setAccessible(true);
        return ((AdComponent) field.get(loader)).getRequest().getListener();
    }

    // the primary ad loaded and was reported; the secondary failing afterwards reports nothing more
    @Test
    public void secondaryFailingAfterPrimaryLoadedReportsLoadedOnce() throws Exception {
        // A one-element array, so the anonymous callback can count; only onAdLoaded adds to it.
        int[] loaded = {0};
        DualAdLoader loader = new DualAdLoader();
        loader.setCallback(new DualAdLoader.AdCallback() {
            public void onAdClicked2() {}
            public void onAdResult(boolean result) {}
            public void onAdClosed() {}
            public void onAdNoFill() {}
            public void onAdTimeout() {}
            public void onAdLoaded() {
                loaded[0]++;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(app);
        // asked off the main thread, the two ads' own loads wait on the main looper: only the answers below come
        Thread load = new Thread(() -> loader.loadAd(app, "1", "2", container));
        load.start();
        // join waits until loadAd has returned, so the loader's ad fields are read only after it
        // has finished.
        load.join();

        adCallback(loader, "primaryAd").onAdLoaded();
        adCallback(loader, "secondaryAd").onAdFailed("no fill");

        assertEquals(1, loaded[0]);
    }
}
