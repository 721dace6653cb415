package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.syvetor.main.MainApplication;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A position's ad from the callers' entry (AdController2.load, then show), on the GDT stand-in: a reward position
 * is loaded, shown, rewarded and closed; a second request for the position is served from its saved config; an
 * unknown position fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdController2Test {

    @Before
    public void setUp() throws Exception {
        // The statistics reporter is a singleton: an earlier test's start may have made it for that test's Application.
        Field instance = StatsReporter2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
        // the stores' hidden keys are all "": a String an earlier test left there would be read as a Boolean
        PreferenceStore.openCacheStore(AppHelper.getApplication()).clear();
        // statistics off: with them on, the request's first report asks for the hidden system service too
        AppManager.init(app, SdkConfig2.builder().reportKey(false).build());
        // what the signed-in session (the platforms) and the strategy (the ad source's app id) would have given
        AdPlatformManager platforms = AdPlatformManager.getInstance(AppManager.getAppConfig());
        AdStrategyConfig2 strategy = new AdStrategyConfig2();
        strategy.appSourceConfig = "[{\"platform\":\"\",\"appId\":\"1001\"}]";
        AdConfigManager.applyConfig(AdConfigManager.getInstance(), strategy);
        platforms.initAllPlatforms();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("7011");
        item.setAdType(6);
        item.setAdPlatform("");
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdConfig(new ArrayList<>(Arrays.asList(item)));
        bean.setBidConfigs(new ArrayList<>());
        AdPositionCache.savePositionConfig("1001", bean);
    }

    @Test
    public void rewardPositionLoadsShowsRewardsAndClosesAndAnUnknownOneFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdController2 controller = new AdController2(activity, "1001", recorder(events));
        load(controller, events);
        assertTrue(controller.isReady());
        controller.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // the stand-in's full-screen ad closes when tapped
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList("loaded", "shown", "reward", "closed"), events);

        List<String> again = new ArrayList<>();
        load(new AdController2(activity, "1001", recorder(again)), again);
        assertEquals(Arrays.asList("loaded"), again);

        List<String> unknown = new ArrayList<>();
        load(new AdController2(activity, "9999", recorder(unknown)), unknown);
        assertEquals(Arrays.asList("failed"), unknown);
    }

    private static AdCallback recorder(List<String> events) {
        return new AdCallback() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("shown"); }
            @Override public void onReward() { events.add("reward"); }
            @Override public void onAdClosed() { events.add("closed"); }
        };
    }

    // Steps that ask getSystemService for a hidden name ("") are handed the service they ask for: the window service
    // while the config request reads the screen size, then the activity service for the statistics. The config
    // request (its address is hidden) fails on the network's threads and falls back to the saved config.
    private static void load(AdController2 controller, List<String> events) {
        controller.load();
        answerHiddenService(Context.WINDOW_SERVICE);
        shadowOf(Looper.getMainLooper()).idle();
        answerHiddenService(Context.ACTIVITY_SERVICE);
        for (int i = 0; i < 300 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void answerHiddenService(String service) {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        ((ShadowContextImpl) Shadow.extract(base)).setSystemService("", base.getSystemService(service));
    }
}
