/*
 * Sets up storage and plugins before each case. Then asks AdParams2.findPlace for a position name
 * that matches nothing and checks that the result has no match but can still be described.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.syvetor.main.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A position's price band: the result findPlace gives when no layout matches can still be described.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdParams2Test {

    @Before
    public void setUp() {
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
    }

    @Test
    public void resultWithoutLayoutIsDescribed() {
        // Only the position name is chosen so that it will not match; the other arguments are
        // ordinary values.
        AdParams2.PlaceResult result = AdParams2.findPlace(1, "no such position", 1, 2.5, "edition");

        assertNull(result.match);
        // describe() must work on a result whose match is null.
        assertNotNull(result.describe());
    }
}
