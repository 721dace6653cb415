/*
 * Runs an unshown and a shown loader of ad type 7 through ImpressionCounter. It checks that only
 * the shown one raises the AdStats count for that type, and that the report callback is never
 * called.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The second impression source of AdSourceManager: a shown ad goes once into the day's show count of its ad type
 * (AdStats); an ad not shown does not, and nothing is reported (AdImpressionCounter reports the impressions).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImpressionCounterTest {

    @Test
    public void shownAdCountedForItsTypeWithoutReport() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // Both loaders share this item with type 7, so they differ only in whether markShown was
        // called.
        item.setAdType(7);
        AdLoader idle = new AdLoader(app, new NamedAdSource("a"), item, null, null, "slot") { };
        AdLoader shown = new AdLoader(app, new NamedAdSource("a"), item, null, null, "slot") { };
        shown.markShown();
        // AdStats is a shared singleton that may already hold counts, so the check compares
        // against the count taken before, not against one.
        int before = AdStats.getInstance().getLoadCount(7);
        List<String> reported = new ArrayList<>();

        ImpressionCounter counter = new ImpressionCounter();
        // A single rise of one after both calls shows that the idle ad added nothing and the shown
        // ad added exactly one.
        counter.fetchPrice(idle, reported::add);
        counter.fetchPrice(shown, reported::add);

        assertEquals(before + 1, AdStats.getInstance().getLoadCount(7));
        // The list is empty, so the counter called the callback for neither ad.
        assertTrue(reported.isEmpty());
    }
}
