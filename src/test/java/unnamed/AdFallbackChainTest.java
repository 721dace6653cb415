package unnamed;

import static org.junit.Assert.assertSame;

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
 * A waterfall layer (WaterfallAd over AdFallbackChain) handed bidding ads while an ad ahead of them still loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdFallbackChainTest {

    // storage, the ad SDK and its platforms, as AdController2Test sets them up
    @Before
    public void setUp() throws Exception {
        new AdController2Test().setUp();
    }

    private static AdLoader loader(double ecpm, boolean bidding) {
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), null,
                new PositionConfigBean.PositionConfigItem(), null, null, "1001") {
            @Override
            public void loadAd() {
            }
        };
        loader.setEcpm(ecpm);
        loader.isBidding = bidding;
        return loader;
    }

    // the dearer bidding ad stays the one held for the layer when a cheaper one comes after it
    @Test
    public void heldBiddingAdIsTheHigherPricedOne() {
        AdSlotManager slot = new AdSlotManager(RuntimeEnvironment.getApplication(), new StringHolder("1001"), new AdCallback3(), null);
        RequestConfig config = new RequestConfig();
        config.setHandler(slot);
        config.setSnapshot(new RequestConfig.Snapshot());
        WaterfallAd layer = new WaterfallAd(config);
        AdLoader loading = loader(50.0, false);
        AdLoader dear = loader(30.0, true);
        AdLoader cheap = loader(10.0, true);
        layer.addLoader(loading);
        layer.addLoader(dear);
        layer.addLoader(cheap);

        layer.handleLoaded(dear);
        layer.handleLoaded(cheap);

        assertSame(dear, layer.currentLoader);
    }
}
