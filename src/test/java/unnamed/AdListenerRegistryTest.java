/*
 * Checks that a listener registered with the shared AdListenerRegistry gets the AdSourceInfo that
 * AdPoolPreloader's static notify sends out, and gets nothing once it is unregistered. The
 * priority passed to each notify call shows which call reached the listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdListenerRegistryTest {

    @Test
    public void registeredListenerHearsPoolResultsUntilUnregistered() {
        List<AdSourceInfo> heard = new ArrayList<>();
        ResultCallback4<AdSourceInfo> listener = heard::add;

        AdListenerRegistry.getInstance().register(listener);
        AdPoolPreloader.notifyListenersStatic(AdPoolPreloader.getInstance(), new AdSlotConfig2(), 3);
        AdListenerRegistry.getInstance().unregister(listener);
        // This call, with priority 4, comes after unregistering, so only the entry with priority 3
        // may be in the list.
        AdPoolPreloader.notifyListenersStatic(AdPoolPreloader.getInstance(), new AdSlotConfig2(), 4);

        assertEquals(1, heard.size());
        assertEquals(3, heard.get(0).priority);
    }
}
