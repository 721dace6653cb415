/*
 * Feeds one shown loader with ecpm 123.4561 to the EcpmAccumulator2 singleton. It checks both the
 * ARPU the accumulator holds and the value passed to the report callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A shown ad's ecpm goes into the day's sum, and the ARPU (sum * 100 / 1000, rounded up to three places) that it
 * gives is reported when it changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EcpmAccumulator2Test {

    // The accumulator is a singleton: its store is the one of the test that first made it. Clear that store.
    @Before
    public void clearTheAccumulatorsStore() throws Exception {
        // MMKV must be initialized before the singleton's store can be reached and cleared.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The store field is private, so reflection reaches it. Clearing it makes the sum start
        // from zero, so the expected ARPU does not depend on test order.
        Field storage = EcpmAccumulator2.class.getDeclaredField("storage");
        storage.setAccessible(true);
        ((MMKV) storage.get(EcpmAccumulator2.getInstance())).clearAll();
    }

    @Test
    public void shownEcpmGivesReportedArpu() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AdLoader shown = new AdLoader(app, null, null, null, null, "slot") { };
        // Worked number: 123.4561 * 100 / 1000 = 12.34561, which rounded up at three places gives
        // 12.346.
        shown.setEcpm(123.4561);
        List<String> reported = new ArrayList<>();

        // The callback receives the ARPU as a string, and the list keeps every report, so a single
        // entry shows exactly one report.
        EcpmAccumulator2.getInstance().fetchPrice(shown, reported::add);

        // BigDecimal.equals also compares scale, so the result must carry exactly three decimal
        // places.
        assertEquals(new BigDecimal("12.346"), EcpmAccumulator2.getInstance().getAccumulativeArpu());
        assertEquals(List.of("12.346"), reported);
    }
}
