package unnamed;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A position's chain (AdChainController over AbstractAdChain) handed a loader's result once bidding is complete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbstractAdChainTest {

    // storage, the ad SDK and its platforms, as AdController2Test sets them up
    @Before
    public void setUp() throws Exception {
        new AdController2Test().setUp();
    }

    // the position has no high-price config, so no bid floor: a loaded result is handled, not dropped as under it
    @Test
    public void resultAfterBiddingWithoutAFloorIsHandled() {
        AdSlotManager slot = new AdSlotManager(RuntimeEnvironment.getApplication(), new StringHolder("1001"), new AdCallback3(), null);
        slot.addFlags(64);
        RequestConfig config = new RequestConfig();
        config.setHandler(slot);
        config.setSnapshot(new RequestConfig.Snapshot());
        AdChainController chain = new AdChainController(config);
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), null,
                new PositionConfigBean.PositionConfigItem(), null, null, "1001") {
            @Override
            public void loadAd() {
            }
        };
        loader.setEcpm(10.0);
        chain.addLoader(loader);

        chain.handleLoader(loader);

        assertFalse(loader.belowLimit);
    }
}
