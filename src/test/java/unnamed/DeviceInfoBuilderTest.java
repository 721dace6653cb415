package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** With the cache on, a first call without a context answers an empty object, as the uncached build does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceInfoBuilderTest {

    @After
    public void tearDown() {
        DeviceInfoBuilder.setCacheEnabled(false);
    }

    @Test
    public void cachedBuildWithoutContextIsEmpty() {
        DeviceInfoBuilder.setCacheEnabled(true);
        assertEquals(0, DeviceInfoBuilder.buildDeviceInfo(null, false, true).length());
    }
}
