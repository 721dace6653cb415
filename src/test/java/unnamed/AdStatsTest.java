/*
 * Checks AdStats through its singleton. It reads a position's count, increments it twice and
 * compares the result against the count read first.
 */
package unnamed;

import org.robolectric.annotation.Config;
import android.app.Application;

import static org.junit.Assert.assertEquals;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Shows counted per position key for the day: the count that the waterfall compares with a position's
 * maximum show count (AdChainBuilder) goes up by one per show, for that key only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdStatsTest {

    @Test
    public void countsShowsPerPositionKey() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AdStats stats = AdStats.getInstance();
        // The count persists and the instance is shared, so the test measures the change from a
        // baseline rather than from zero.
        int before = stats.getCount("position-a");

        stats.incrementCount("position-a");
        stats.incrementCount("position-a");

        assertEquals(before + 2, stats.getCount("position-a"));
        // The zero for "position-b" holds only as long as no other test increments that key.
        assertEquals(0, stats.getCount("position-b"));
    }
}
