/*
 * Loads and shows a BaiduFullScreenVideoAd on the main looper and asserts the recorded events
 * after each step. The nested RecordingListener is reused by other tests to turn callbacks into
 * names.
 */
package unnamed;

import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A Baidu full-screen video position loads, shows, plays to the end and closes through the Baidu SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaiduFullScreenVideoAdTest {

    @Test
    public void loadsShowsAndClosesThroughTheStandIn() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // AppManager.init must come before the ad is built, as in the other platform tests.
        AppManager.init(app, SdkConfig2.builder().build());
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("7001");
        // The events list is passed into the listener and read back by the asserts, so order of
        // arrival is what gets checked.
        List<String> events = new ArrayList<>();
        BaiduFullScreenVideoAd ad = new BaiduFullScreenVideoAd(app, new BaiduAdProvider(), item,
                new RecordingListener(events), new AdCallback3(), "position");

        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        // After loading, only "loaded" is recorded; show must not fire before showAd is called.
        assertEquals(Collections.singletonList("loaded"), events);

        ad.showAd(Robolectric.buildActivity(Activity.class).setup().get());
        // Idling runs the show, video-end and close callbacks that were posted during showAd.
        shadowOf(Looper.getMainLooper()).idle();
        // Playback ends ("videoFinish") before "closed", and no click, skip or reward appears
        // along the way.
        assertEquals(Arrays.asList("loaded", "show", "videoFinish", "closed"), events);
    }

    /** Records the listener calls by name (shared with the other ad-platform tests). */
    static final class RecordingListener implements AdListener2 {
        /**
         * The list belongs to the caller; the listener only appends to it and never clears it.
         */
        private final List<String> events;

        RecordingListener(List<String> events) {
            this.events = events;
        }

        /**
         * Each callback appends a fixed name, and tests compare these names in order; renaming one
         * breaks every test that expects it.
         */
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String msg) { events.add("failed"); }
        @Override public void onAdShow() { events.add("show"); }
        @Override public void onAdShowFailed() { events.add("showFailed"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdDismissed() { events.add("dismissed"); }
        @Override public void onRewardFinish() { events.add("reward"); }
        @Override public void onVideoFinish() { events.add("videoFinish"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onSkippedVideo() { events.add("skipped"); }
    }
}
