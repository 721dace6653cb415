/*
 * Starts the ad SDK on the test Application, then feeds AdConfigManager two strategies that differ
 * only in adReqFreqConfig.clientBid. It checks that isEnabled follows each strategy. applyConfig
 * acts on the same singleton both times, so the second call overrides the first.
 */
package unnamed;

import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The strategy's client-bid switch (adReqFreqConfig.clientBid) turns client-side bidding on and off
 * (GdtBidSource then asks for its bid as JSON); the strategy also reaches the cache monitor's switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfigManagerTest {

    @Test
    public void clientBidSwitchFollowsTheStrategy() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // AppManager.init must run before the checks below; the event-bus subscriber is expected
        // to exist right after it.
        AppManager.init(app, SdkConfig2.builder().build());
        AdConfigManager manager = AdConfigManager.getInstance();
        // the ad SDK's start has the strategy's events switch the cache monitor on and off
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(SessionValidator.class));

        // isEnabled follows clientBid: true gives enabled.
        AdConfigManager.applyConfig(manager, strategy(true));
        assertTrue(manager.isEnabled());

        // Applying a later strategy with false turns it off again on the same instance.
        AdConfigManager.applyConfig(manager, strategy(false));
        assertFalse(manager.isEnabled());
    }

    /**
     * Builds a strategy with only the client-bid switch set; every other field keeps the value the
     * constructors give it.
     */
    private static AdStrategyConfig2 strategy(boolean clientBid) {
        AdStrategyConfig2 config = new AdStrategyConfig2();
        config.adReqFreqConfig = new AdStrategyConfig2.AdReqFreqConfig();
        config.adReqFreqConfig.clientBid = clientBid;
        return config;
    }
}
