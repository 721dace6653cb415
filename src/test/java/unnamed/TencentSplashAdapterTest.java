/*
 * Robolectric test of the splash adapter's load-then-show path. The setup loads one ad for ad id
 * 8001 and drains the main looper, so every case starts from an ad already reported as loaded.
 * Each case then shows that ad and checks two outputs: the event names appended to events, and the
 * views placed into the container. After construction, the session object is the only link between
 * the test and the adapter. A container given to it before showAd is where the ad goes; with none,
 * the show fails.
 */
package unnamed;

import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A GDT splash position loads through the SDK's stand-in
 * and shows into the session's container until its countdown ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TencentSplashAdapterTest {
    /**
     * Filled in call order by the listener handed to the adapter; both tests compare it as a whole
     * list, so any extra, missing or reordered event fails them.
     */
    private final List<String> events = new ArrayList<>();
    private final AdCallback3 session = new AdCallback3();
    private TencentSplashAdapter ad;

    /**
     * JUnit makes a new test instance for each case, so events and session start empty and this
     * setup runs again each time.
     */
    @Before
    public void loadAd() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AppManager.init(app, SdkConfig2.builder().build());
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("8001");
        ad = new TencentSplashAdapter(app, new GdtPlatform(), item,
                new BaiduFullScreenVideoAdTest.RecordingListener(events), session, "position");
        ad.load();
        // Runs whatever the load queued on the paused main looper; both tests expect "loaded" to
        // be recorded already when they begin.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsIntoTheContainerUntilTheCountdownEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        session.setContainer(container);

        ad.showAd(activity);
        // idle() only runs tasks already due; idleFor moves the paused clock three seconds ahead,
        // so tasks posted with a delay up to then also run, which lets the countdown end and
        // "closed" appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Exactly one child means the shown ad was put into the container the session was given.
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("loaded", "show", "videoFinish", "closed"), events);
    }

    @Test
    public void withoutAContainerTheShowFails() {
        // No setContainer call here, so the session has no container; the show must report
        // "failed" straight after "loaded", with no show or close events.
        ad.showAd(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("loaded", "failed"), events);
    }
}
