package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A position's chain built from its config (AdChainBuilder.buildAdChain).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdChainBuilderTest {

    // storage, the ad SDK and its platforms, as AdController2Test sets them up
    @Before
    public void setUp() throws Exception {
        new AdController2Test().setUp();
    }

    // a waterfall-only position: its config holds no bid items at all
    @Test
    public void positionWithoutBidItemsBuildsItsWaterfall() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("701001");
        item.setAdType(6);
        item.setAdPlatform("");
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdConfig(new ArrayList<>(Arrays.asList(item)));
        AdChainBuilder.LoadRequest request = new AdChainBuilder.LoadRequest();
        request.sceneId = "1001";
        request.context = RuntimeEnvironment.getApplication();
        request.positionConfig = bean;
        request.adSession = new AdSlotManager(RuntimeEnvironment.getApplication(), new StringHolder("1001"), new AdCallback3(), null);
        request.listener = new StringHolder("1001");

        assertNotNull(AdChainBuilder.buildAdChain(request));
    }

    // a bidding position with bid items only, read back from the saved configs: bidding is off for a saved config,
    // so there is nothing to load and the request fails through its listener
    @Test
    public void savedBidOnlyPositionFailsThroughItsListener() throws Exception {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("709401");
        item.setAdType(6);
        item.setAdPlatform("");
        PositionConfigBean bean = new PositionConfigBean();
        bean.setBidConfigs(new ArrayList<>(Arrays.asList(item)));
        bean.setBidStrategyType(1);
        AdPositionCache.savePositionConfig("9401", bean);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdController2Test.load(new AdController2(activity, "9401", AdController2Test.recorder(events)), events);
        assertEquals(Arrays.asList("failed"), events);
    }
}
