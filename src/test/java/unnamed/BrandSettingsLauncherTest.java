/*
 * Checks the fallback in BrandSettingsLauncher.openPermissionSettings. A ContextWrapper records
 * every intent it is asked to start and throws ActivityNotFoundException for the first one, so the
 * launcher has to try a second intent. That second intent must carry FLAG_ACTIVITY_NEW_TASK,
 * because the context is the application and not an activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * When the settings page can't be opened, the fallback page opens instead, also from a context that is no activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrandSettingsLauncherTest {

    @Test
    public void fallbackPageOpensFromTheApplication() {
        List<Intent> started = new ArrayList<>();
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                started.add(intent);
                // Only the first start fails; later intents go on to the application, which starts
                // activities only in a new task.
                if (started.size() == 1) {
                    throw new ActivityNotFoundException("no such page");
                }
                super.startActivity(intent);
            }
        };

        BrandSettingsLauncher.openPermissionSettings(context);

        // Exactly two recorded intents mean one fallback attempt after the failure, with no
        // further retries.
        assertEquals(2, started.size());
        assertTrue((started.get(1).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
