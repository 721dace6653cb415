package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

/** Before the plugins are set up there is no app plugin: the device id is then not read and comes back empty, and the app flag is off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceInfoTest {

    @Test
    @SuppressWarnings("unchecked")
    public void uniqueIdentifierWithoutAppPluginIsEmpty() throws Exception {
        Field field = PluginRegistry.class.getDeclaredField("plugins");
        field.setAccessible(true);
        Map<String, Loggable> plugins = (Map<String, Loggable>) field.get(null);
        Loggable app = plugins.remove(AppApplication.class.getCanonicalName());
        try {
            assertEquals("", DeviceInfo.getUniqueIdentifier(RuntimeEnvironment.getApplication()));
            assertFalse(DeviceInfo.resolveAppFlag());
        } finally {
            if (app != null) plugins.put(AppApplication.class.getCanonicalName(), app);
        }
    }
}
