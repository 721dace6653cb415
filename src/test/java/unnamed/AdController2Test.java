package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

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
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A position's ad from the callers' entry (AdController2.load, then show), on the ad SDKs' stand-ins: a reward position
 * is loaded, shown, rewarded and closed; a second request for the position is served from its saved config; an
 * unknown position fails; splash and feed ads go into the request's container; a loader that fills at once is
 * reported loaded once; a position loads a second time; an ad filled after its controller was destroyed is shown by
 * the next one.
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
        seed("1001", 6, false);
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
        assertEquals(Arrays.asList("loaded", "shown", "video", "reward", "closed"), events);

        List<String> again = new ArrayList<>();
        load(new AdController2(activity, "1001", recorder(again)), again);
        assertEquals(Arrays.asList("loaded"), again);

        List<String> unknown = new ArrayList<>();
        load(new AdController2(activity, "9999", recorder(unknown)), unknown);
        assertEquals(Arrays.asList("failed"), unknown);
    }

    @Test
    public void splashPositionShowsInTheRequestsContainerAndCloses() {
        List<String> events = new ArrayList<>();
        assertEquals(1, showInContainer("1002", 8, events));
        assertEquals(Arrays.asList("loaded", "shown", "video", "closed"), events);
    }

    @Test
    public void feedPositionShowsInTheRequestsContainer() {
        List<String> events = new ArrayList<>();
        assertEquals(1, showInContainer("1003", 17, events));
        assertEquals(Arrays.asList("loaded", "shown"), events);
    }

    // AdLoaderImpl fills while its layer starts it: the layer's timeout must not load the position again
    @Test
    public void synchronousFillReportsLoadedOnce() {
        seed("1004", 15, false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        load(new AdController2(activity, "1004", recorder(events)), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(Arrays.asList("loaded"), events);
    }

    // each fill saves a bidding record under the loader's record id, and the second compares with the first. The
    // records share the strategy's hidden key (""), so the second load's strategy read fails and is reported to the
    // statistics first: the activity service is answered from the start (the config request's screen read then fails
    // inside its device info)
    @Test
    public void cachedPositionLoadsASecondTime() {
        seed("1005", 15, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> first = new ArrayList<>();
        load(new AdController2(activity, "1005", recorder(first)), first);
        List<String> second = new ArrayList<>();
        load(new AdController2(activity, "1005", recorder(second)), second, Context.ACTIVITY_SERVICE);
        assertEquals(Arrays.asList("loaded"), second);
    }

    // a controller destroyed while its reward ad loads leaves the late fill in the position's pool; the next controller
    // for the position is served that ad and shows it
    @Test
    public void lateFillAfterDestroyIsShownByTheNextController() {
        seed("9201", 13, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController2 destroyed = new AdController2(activity, "9201", recorder(new ArrayList<>()));
        destroyed.load();
        answerHiddenService(Context.WINDOW_SERVICE);
        shadowOf(Looper.getMainLooper()).idle();
        answerHiddenService(Context.ACTIVITY_SERVICE);
        // the config request's failure comes back to the main thread and starts the load there; the fill is posted
        for (int i = 0; i < 300 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).runOneTask();
        destroyed.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // the fill saved a bidding record: the activity service is answered first, as in cachedPositionLoadsASecondTime
        List<String> events = new ArrayList<>();
        AdController2 controller = new AdController2(activity, "9201", recorder(events));
        load(controller, events, Context.ACTIVITY_SERVICE);
        controller.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList("loaded", "shown", "video", "reward"), events);
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    // A position of the given ad type loaded and shown through AdController2 with a container in its request; answers
    // the container's children once the show has run
    private static int showInContainer(String position, int adType, List<String> events) {
        seed(position, adType, false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdController2 controller = new AdController2(activity, position, container, recorder(events));
        load(controller, events);
        controller.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return container.getChildCount();
    }

    static void seed(String position, int adType, boolean enableCache) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("70" + position);
        item.setAdType(adType);
        item.setAdPlatform("");
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdConfig(new ArrayList<>(Arrays.asList(item)));
        bean.setBidConfigs(new ArrayList<>());
        bean.setEnableCache(enableCache);
        AdPositionCache.savePositionConfig(position, bean);
    }

    static AdCallback recorder(List<String> events) {
        return new AdCallback() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("shown"); }
            @Override public void onVideoFinished() { events.add("video"); }
            @Override public void onReward() { events.add("reward"); }
            @Override public void onAdClosed() { events.add("closed"); }
        };
    }

    // Steps that ask getSystemService for a hidden name ("") are handed the service they ask for: the window service
    // while the config request reads the screen size, then the activity service for the statistics. The config
    // request (its address is hidden) fails on the network's threads and falls back to the saved config.
    static void load(AdController2 controller, List<String> events) {
        load(controller, events, Context.WINDOW_SERVICE);
    }

    private static void load(AdController2 controller, List<String> events, String firstService) {
        controller.load();
        answerHiddenService(firstService);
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

    // The window service is handed over until the screen has been read: the steps after it (the config request's
    // answer, which may come back before the test's next step) are answered the activity service
    static void answerHiddenService(String service) {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        Object answer = base.getSystemService(service);
        if (Context.WINDOW_SERVICE.equals(service)) {
            WindowManager windows = (WindowManager) answer;
            answer = Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class},
                    (proxy, method, args) -> {
                        answerHiddenService(Context.ACTIVITY_SERVICE);
                        return method.invoke(windows, args);
                    });
        }
        ((ShadowContextImpl) Shadow.extract(base)).setSystemService("", answer);
    }
}
