package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A channel set through setChannel is the one getChannel answers, though a channel was read before. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelUtilsTest {

    @After
    public void tearDown() {
        ChannelUtils.channel = null;
    }

    @Test
    public void setChannelIsReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelUtils.getChannel(app);

        ChannelUtils.setChannel(app, 4321);

        assertEquals("4321", ChannelUtils.getChannel(app));
    }
}
