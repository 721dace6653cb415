/*
 * Checks that AdImpressionCounter.fetchPrice reports a count only for a loader marked shown,
 * through a callback that collects the reports into a list. A second counter instance continues
 * the sequence, so the count is not held in any one instance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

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
 * Impressions counted: only a shown ad adds one, each count is reported, and the count survives a restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdImpressionCounterTest {

    @Test
    public void countsShownAdsOnlyAndKeepsTheCount() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        List<String> reported = new ArrayList<>();
        // The empty bodies are only there to make instances of AdLoader; the two loaders differ
        // only in that markShown is called on the second one.
        AdLoader idle = new AdLoader(app, null, null, null, null, "slot") { };
        AdLoader shown = new AdLoader(app, null, null, null, null, "slot") { };
        shown.markShown();

        AdImpressionCounter counter = new AdImpressionCounter();
        // The idle loader was never marked shown, so this call adds nothing to the reported list.
        counter.fetchPrice(idle, reported::add);
        counter.fetchPrice(shown, reported::add);
        counter.fetchPrice(shown, reported::add);
        // A brand-new counter reports "3" rather than "1", which is how the test shows that the
        // count is kept across instances.
        new AdImpressionCounter().fetchPrice(shown, reported::add);

        assertEquals(List.of("1", "2", "3"), reported);
    }
}
