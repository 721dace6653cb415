package unnamed;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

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
}
