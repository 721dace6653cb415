/*
 * Tests AdListLoader's sortAds and rankByEcpm on candidates whose config items are parsed from
 * JSON.
 */
package unnamed;

import org.robolectric.annotation.Config;
import android.app.Application;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The waterfall's order: candidates sorted by eCPM, highest first, and ranked so that equal prices share
 * a rank ({@link AdLoadScheduler} loads one rank at a time).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdListLoaderTest {

    private static AdCandidate candidate(String adId, double ecpm) {
        AdCandidate candidate = new AdCandidate();
        // The price is written as thirdEcpm and read back through getEcpmPrice, so the test relies
        // on that getter reflecting the parsed field.
        candidate.item = new Gson().fromJson("{\"adId\":\"" + adId + "\",\"thirdEcpm\":" + ecpm + "}",
                PositionConfigBean.PositionConfigItem.class);
        return candidate;
    }

    @Test
    public void sortsByEcpmAndGivesEqualPricesOneRank() {
        // Null collaborators are enough because only the sorting and ranking methods are called.
        AdListLoader loader = new AdListLoader(null, null, null, false);
        List<AdCandidate> list = new ArrayList<>(Arrays.asList(
                candidate("low", 10), candidate("top", 30), candidate("mid", 20), candidate("top2", 30)));

        // Input 10, 30, 20, 30 sorts to 30, 30, 20, 10. Ranks are dense and start at 1: both 30s
        // get 1, then 20 gets 2, not 3, and 10 gets 3.
        List<AdCandidate> ranked = loader.rankByEcpm(loader.sortAds(list, null));

        double[] prices = new double[ranked.size()];
        int[] ranks = new int[ranked.size()];
        for (int i = 0; i < ranked.size(); i++) {
            prices[i] = ranked.get(i).item.getEcpmPrice();
            ranks[i] = ranked.get(i).index;
        }
        assertEquals("[30.0, 30.0, 20.0, 10.0]", Arrays.toString(prices));
        assertEquals("[1, 1, 2, 3]", Arrays.toString(ranks));
    }

    @Test
    public void sortsManyCandidatesWithRepeatedPrices() {
        AdListLoader loader = new AdListLoader(null, null, null, false);
        List<AdCandidate> list = new ArrayList<>();
        // Even i gets 10 and odd i gets 20, so there are 16 of each price.
        for (int i = 0; i < 32; i++) {
            list.add(candidate("ad" + i, i % 2 == 0 ? 10 : 20));
        }

        List<AdCandidate> sorted = loader.sortAds(list, null);

        // Index 15 is the last 20 and index 16 the first 10, so every higher price comes before
        // every lower one.
        assertEquals(20.0, sorted.get(15).item.getEcpmPrice(), 0);
        assertEquals(10.0, sorted.get(16).item.getEcpmPrice(), 0);
        // ad1 is the first 20 in input order; being first shows that equal prices keep their input
        // order.
        assertEquals("ad1", sorted.get(0).item.getAdId());
    }
}
