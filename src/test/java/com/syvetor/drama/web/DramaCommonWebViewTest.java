/*
 * Shows and hides the shared float window DramaCommonWebView over a real activity, counting the
 * DramaOverallWebView children of the content frame after each step. Showing needs the index
 * marked as loaded and the session reset first, then one simulated second on the main looper
 * before the overlay is there. Hiding is checked with no looper run at all.
 */
package com.syvetor.drama.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.IndexConfigSuccess;

import java.time.Duration;
import com.syvetor.main.MainApplication;


/** The float window: shown, the withdraw page lies over the page; hidden, it is gone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DramaCommonWebViewTest {

    @Before
    public void setUp() {
        // what the app's start does for the stores and the app plugin (AppHelper's application)
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
    }

    /**
     * Counts only direct children of the content frame that are DramaOverallWebView, so a result
     * of 1 means exactly one overlay lies directly in the frame.
     */
    private static int overlays(ViewGroup content) {
        int count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof DramaOverallWebView) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void floatWindowShowsAndHides() {
        // try-with-resources closes the controller when the test ends, whether it passes or fails.
        try (ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class)) {
            AppCompatActivity activity = controller.setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The companion's getInstance gives the one shared window, so show and hide act on the
            // same object.
            DramaCommonWebView floatWindow = DramaCommonWebView.Companion.getInstance();
            // DataCenter's index request stops where the device info asks for hidden names: its answer, the index loaded
            new IndexConfigSuccess(DataCenter.Companion.getInstance()).invoke(true);
            // the start's session reset: a session request of an earlier test may still be pending
            ComponentManager.Companion.getInstance().getSessionService().reset();

            floatWindow.show(activity);
            // Idling the main looper for one simulated second runs the work show left queued,
            // including anything delayed up to that long, before the overlays are counted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1, overlays(content));

            floatWindow.hide();
            // No looper run comes before this count, so hide must remove the overlay
            // synchronously.
            assertEquals(0, overlays(content));
        }
    }
}
