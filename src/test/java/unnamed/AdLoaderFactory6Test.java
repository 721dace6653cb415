/*
 * Sends CSJ items through AdLoaderFactory6 with an AdSdkInitializer, then loads on the main looper
 * and records the listener events. The feed test checks the loader class, its presenter and the
 * single loaded event. The interstitial test then shows the ad in a real activity and clicks its
 * view to close it.
 */
package unnamed;

import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A CSJ position (not server-bid) goes through the CSJ loader factory to its type's loader, which loads
 * through the SDK's stand-in: a feed (4) is handed on at once; an express interstitial (6) once it has
 * rendered, and it then shows over the activity and closes on a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderFactory6Test {
    /**
     * JUnit makes a new test instance for each test method, so each test starts with an empty
     * events list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void feedTypeLoadsItsAdThroughTheStandIn() {
        AdLoader loader = load(4);

        assertTrue(loader instanceof TTFeedAdSource);
        // The presenter field is set during loading, so this check is valid only after load has
        // run.
        assertTrue(loader.presenter instanceof CsjNativeAdWrapper);
        assertEquals(Collections.singletonList("loaded"), events);
    }

    @Test
    public void expressInterstitialLoadsOnRenderShowsAndCloses() {
        AdLoader loader = load(6);
        // Load and render have already finished inside load(6), so at this point only the loaded
        // event exists.
        assertEquals(Collections.singletonList("loaded"), events);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader.show(activity);
        // Idling lets the posted show step add its view to the activity before the view is
        // searched for.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The interstitial's view is the last child added to the content frame; clicking it
        // produces the closed event.
        content.getChildAt(content.getChildCount() - 1).performClick();

        assertEquals(Arrays.asList("loaded", "show", "closed"), events);
    }

    /**
     * Shared helper for both tests. It uses the RecordingListener from BaiduFullScreenVideoAdTest,
     * which writes into this test's events list.
     */
    private AdLoader load(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("9001");
        item.setAdType(adType);
        AdLoader loader = new AdLoaderFactory6().createLoader(RuntimeEnvironment.getApplication(), new AdSdkInitializer(), item,
                new BaiduFullScreenVideoAdTest.RecordingListener(events), new AdCallback3(), "position");
        loader.load();
        // Idling before returning means callers see the loaded event already recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return loader;
    }
}
