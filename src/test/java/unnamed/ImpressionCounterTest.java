package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Impression bookkeeping: a loader marked shown is handed once to AdSourceManager, whose ImpressionCounter adds it to
 * the day's show count of its ad type (AdStats); an ad not shown is not counted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImpressionCounterTest {

    @Test
    public void shownAdCountedOnceForItsType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(7);
        AdLoader idle = new AdLoader(app, new NamedAdSource("a"), item, null, null, "slot") { };
        AdLoader shown = new AdLoader(app, new NamedAdSource("a"), item, null, null, "slot") { };
        int before = AdStats.getInstance().getLoadCount(7);

        new ImpressionCounter().fetchPrice(idle, value -> { });
        shown.markShown();
        shown.markShown();

        for (int i = 0; i < 100 && AdStats.getInstance().getLoadCount(7) == before; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        assertEquals(before + 1, AdStats.getInstance().getLoadCount(7));
    }
}
