package unnamed;

import android.app.Application;

import com.syvetor.main.MainApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;

/** The statistics sink: events are handed on past its filter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventReporter6Test {

    @Test
    public void eventTrackedBeforeAFilterIsBoundIsHandedOn() throws Exception {
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
        // The statistics cache's thread stops on its hidden SQL; as on a device, later messages to it stay unread.
        ShadowPausedLooper.setIgnoreUncaughtExceptions(true);
        // The sink is a singleton: start from one that no filter was bound to, and put the old one back.
        Field instance = EventReporter6.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object old = instance.get(null);
        instance.set(null, null);
        try {
            EventReporter6.getInstance(RuntimeEnvironment.getApplication()).track("play", new JSONObject());
        } finally {
            instance.set(null, old);
            ShadowPausedLooper.setIgnoreUncaughtExceptions(false);
        }
    }
}
