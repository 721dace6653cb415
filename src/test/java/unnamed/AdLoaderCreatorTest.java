/*
 * Builds a loader through AdLoaderCreator for a type-11 item with a BaiduAdProvider, then drives
 * it through load and show on the main looper. A listener records four callbacks by name, and the
 * test asserts their full order, ending in the reward.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Baidu source's factory (the one its initializer registers) makes a reward loader for type 11 whose reward reaches the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderCreatorTest {

    @Test
    public void type11LoadsShowsAndRewardsThroughTheStandIn() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // AppManager.init runs before the loader is created, since the provider's setup depends on
        // the SDK config being in place.
        AppManager.init(app, SdkConfig2.builder().build());
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("7011");
        item.setAdType(11);
        final List<String> events = new ArrayList<>();
        // Only the four callbacks under test are overridden; NoOpAdListener leaves every other
        // callback empty, so extra events cannot enter the list.
        AdLoader loader = new AdLoaderCreator().createLoader(app, new BaiduAdProvider(), item, new NoOpAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onVideoFinish() { events.add("videoFinish"); }
            @Override public void onRewardFinish() { events.add("reward"); }
        }, new AdCallback3(), "position");

        loader.load();
        // Work posted to the main looper runs only when it is idled, so "loaded" must arrive here
        // before showAd is called.
        shadowOf(Looper.getMainLooper()).idle();
        loader.showAd(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        // The loaded event comes first, then show, and the video finishes before the reward is
        // granted.
        assertEquals(Arrays.asList("loaded", "show", "videoFinish", "reward"), events);
    }
}
