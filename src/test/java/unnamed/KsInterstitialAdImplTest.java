/*
 * Builds a KsInterstitialAdImpl with an empty position config and the recording listener from
 * BaiduFullScreenVideoAdTest, then checks the events that listener records. Showing before any
 * load must record only showFailed; running the two static steps of a load error must record only
 * failed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A Kuaishou interstitial position that has no ad to show, or whose load fails, tells its listener that it failed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KsInterstitialAdImplTest {

    @Test
    public void showWithoutALoadedAdReportsShowFailed() {
        Application app = RuntimeEnvironment.getApplication();
        // The show test sets up MMKV and AppManager before building the ad; the error test below
        // builds its ad without them.
        MMKV.initialize(app);
        AppManager.init(app, SdkConfig2.builder().build());
        List<String> events = new ArrayList<>();
        KsInterstitialAdImpl ad = new KsInterstitialAdImpl(app, new AdSdkAdapter(), new PositionConfigBean.PositionConfigItem(),
                new BaiduFullScreenVideoAdTest.RecordingListener(events), new AdCallback3(), "position");

        // A fully set up activity, so the failure comes from having no loaded ad rather than from
        // the activity.
        ad.showAd(Robolectric.buildActivity(Activity.class).setup().get());

        assertEquals(Collections.singletonList("showFailed"), events);
    }

    @Test
    public void loadErrorReportsFailedNotClosed() {
        List<String> events = new ArrayList<>();
        KsInterstitialAdImpl ad = new KsInterstitialAdImpl(RuntimeEnvironment.getApplication(), new AdSdkAdapter(),
                new PositionConfigBean.PositionConfigItem(), new BaiduFullScreenVideoAdTest.RecordingListener(events),
                new AdCallback3(), "position");

        // what the SDK's onError runs
        KsInterstitialAdImpl.finishWithError(ad);
        // Called after finishWithError, in the order the comment above gives; the error code and
        // text come as one string.
        KsInterstitialAdImpl.reportError(ad, "40003 no ad");

        // A list of exactly one event, so a close reported alongside the failure would fail the
        // test.
        assertEquals(Collections.singletonList("failed"), events);
    }
}
