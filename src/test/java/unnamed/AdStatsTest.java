package unnamed;

import org.robolectric.annotation.Config;
import android.app.Application;

import static org.junit.Assert.assertEquals;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Shows counted per position key for the day: the count that the waterfall compares with a position's
 * maximum show count (AdChainBuilder) goes up by one per show, for that key only; a show is counted for its ad type
 * even when the loader has no controller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdStatsTest {

    @Test
    public void countsShowsPerPositionKey() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AdStats stats = AdStats.getInstance();
        int before = stats.getCount("position-a");

        stats.incrementCount("position-a");
        stats.incrementCount("position-a");

        assertEquals(before + 2, stats.getCount("position-a"));
        assertEquals(0, stats.getCount("position-b"));
    }

    // a shown ad whose loader has no controller still counts for its type, in the total and for today
    @Test
    public void countsShowOfLoaderWithoutController() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AdStats stats = AdStats.getInstance();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(7);
        int before = stats.getRequestCount(7);

        stats.recordAdLoader(new AdLoader(RuntimeEnvironment.getApplication(), null, item, null, null, "101") { });

        assertEquals(before + 1, stats.getRequestCount(7));
    }
}
