/*
 * Creates BiddingAdLoader subclasses that count notifyLose calls and leave prepareLoad and
 * notifyWin empty. It then settles one loss against a winner priced at 12.7. The bidding case
 * checks the price in cents, the loss notice, the status and the winner recorded in BidTracker;
 * the waterfall case checks that nothing changes.
 */
package unnamed;

import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Bidding settlement: a loader whose ad rule is in bidding mode (property 5) that loses sends its loss
 * notice with the winner's price in cents (price plus the base ratio, rounded down) and names the winner;
 * a waterfall loader takes no part in the settlement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiddingAdLoaderTest {

    private Application app;
    /**
     * Incremented by the overridden notifyLose; because it is an instance field, it starts at zero
     * in each test.
     */
    private int lossNotices;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AppManager.init(app, SdkConfig2.builder().build());
    }

    @Test
    public void biddingLoaderLosingSendsTheWinnersPrice() {
        BiddingAdLoader loser = loader(5);
        // The GdtPlatform gives the winner a channel, which BidTracker then reports as the winner
        // id.
        AdLoader winner = new AdLoader(app, new GdtPlatform(), null, null, null, "winner") { };
        winner.setEcpm(12.7);

        loser.onBidLose(winner);

        // The winner's 12.7 comes out as 1300 in lowerPrice, as the rule in the class comment
        // describes.
        assertEquals(1300, loser.lowerPrice);
        assertEquals(1, lossNotices);
        assertEquals(8, loser.biddingStatus);
        assertEquals(winner.getChannel(), BidTracker.getInstance().getWinnerId());
    }

    @Test
    public void waterfallLoaderIgnoresTheSettlement() {
        // Property 1 is not bidding mode, so onBidLose should leave the loader untouched.
        BiddingAdLoader loader = loader(1);
        AdLoader winner = new AdLoader(app, null, null, null, null, "winner") { };
        winner.setEcpm(12.7);

        loader.onBidLose(winner);

        // lowerPrice keeps its default of 0, and notifyLose is never called.
        assertEquals(0, loader.lowerPrice);
        assertEquals(0, lossNotices);
    }

    /**
     * notifyWin and notifyLose are overridden to do no network work, and the loss notice only
     * increments the counter.
     */
    private BiddingAdLoader loader(int property) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("9001");
        item.setProperty(property);
        return new BiddingAdLoader(app, null, item, null, null, "position") {
            @Override
            public void prepareLoad() {
            }

            @Override
            public void notifyWin() {
            }

            @Override
            public void notifyLose() {
                lossNotices++;
            }
        };
    }
}
