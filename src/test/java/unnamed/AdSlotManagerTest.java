package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.content.baidu.ContentBaiduInfoItemXmView;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A position's request (AdSlotManager with its AdRequest5 half): it fails at once before the ad SDK is set up,
 * hands over the higher-priced of two ready ads, keeps the key of the pool its ad came from, and drops a bidding ad
 * priced under the position's floor; with the SDK set up as AdController2Test sets it up, a banner position's
 * request (BannerAdController) shows its banner, and a banner outside any activity asks for nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSlotManagerTest {

    // The ad SDK not set up yet: an earlier test may have run AppManager.init, which nothing undoes.
    @Before
    public void sdkNotSetUp() throws Exception {
        Field initialized = AppManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
    }

    private static AdSlotManager slot(AdListener2 listener) {
        return new AdSlotManager(RuntimeEnvironment.getApplication(), new StringHolder("1001"), new AdCallback3(), listener);
    }

    private static AdLoader loader(double ecpm) {
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), null,
                new PositionConfigBean.PositionConfigItem(), null, null, "1001") {
            @Override
            public void loadAd() {
            }
        };
        loader.setEcpm(ecpm);
        return loader;
    }

    @Test
    public void requestBeforeSdkInitFailsThroughTheListener() {
        final List<String> failures = new ArrayList<>();
        AdSlotManager slot = slot(new NoOpAdListener() {
            @Override
            public void onAdFailed(String message) {
                failures.add(message);
            }
        });

        slot.requestAd();

        assertEquals(1, failures.size());
        assertNull(slot.getCurrentLoader());
    }

    // BannerAdController hands its container to its request in the session and shows the ad once it has loaded
    @Test
    public void bannerControllerPutsTheBannerInItsContainer() throws Exception {
        new AdController2Test().setUp();
        AdController2Test.seed("1021", 10, false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContentBaiduInfoItemXmView view = new ContentBaiduInfoItemXmView(activity);
        activity.setContentView(view);
        // as in AdController2Test.load: the hidden service that the config request asks for, then the statistics'
        AdController2Test.answerHiddenService(Context.WINDOW_SERVICE);
        view.showItem(new StringHolder2("1021"));
        AdController2Test.answerHiddenService(Context.ACTIVITY_SERVICE);
        for (int i = 0; i < 300 && view.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(30);
        }
        assertEquals(1, view.getChildCount());
    }

    // a container outside any activity has no request, so showing its item again asks for none
    @Test
    public void bannerControllerWithoutActivityRetriesNothing() {
        BannerAdController banner = new BannerAdController(new FrameLayout(RuntimeEnvironment.getApplication()), new StringHolder2("1021"));
        banner.retryShow();
        assertNull(banner.getAdView());
    }

    @Test
    public void betterLoaderIsTheHigherPricedOne() {
        AdSlotManager slot = slot(null);
        AdLoader low = loader(10);
        AdLoader high = loader(30);

        assertSame(high, slot.pickBetterLoader(low, high));
        assertSame(high, slot.pickBetterLoader(high, low));
        assertSame(low, slot.pickBetterLoader(low, null));
    }

    // an ad taken from the position-type pool keeps that pool's key as the request's position, not the slot key
    @Test
    public void pooledAdKeepsItsPoolKey() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // a bidding position that an earlier test loaded leaves the pools in bidding mode (forceEnable) for good
        Field override = AdConfigManager.class.getDeclaredField("manualOverride");
        override.setAccessible(true);
        override.setBoolean(AdConfigManager.getInstance(), false);
        AdSlotManager slot = slot(null);
        AdLoader pooled = loader(10);
        pooled.setExpireTime(30);
        pooled.markSearch();
        pooled.bindSlot(slot, null);
        AdCacheManager2.getSourceFactory().storeLoader(slot.getPriorityString(), pooled);
        AdCacheManager2.getTertiaryFactory().saveCache(slot.getPriorityString(), AdCacheManager2.getSourceFactory());

        assertSame(pooled, slot.selectAdLoader(new PositionConfigBean(), true));
        assertEquals(slot.getPriorityString(), slot.positionId);
    }

    @Test
    public void biddingAdUnderTheFloorIsBelowLimit() {
        AdSlotManager slot = slot(null);
        PositionConfigBean bean = new PositionConfigBean();
        bean.setBidEcpmLimit(20);
        AdLoader cheap = loader(10);
        AdLoader dear = loader(30);

        assertFalse(slot.isEcpmBelowLimit(bean, cheap));
        cheap.isBidding = true;
        dear.isBidding = true;
        assertTrue(slot.isEcpmBelowLimit(bean, cheap));
        assertFalse(slot.isEcpmBelowLimit(bean, dear));
    }
}
