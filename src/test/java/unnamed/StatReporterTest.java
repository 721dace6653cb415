/*
 * Gives StatReporter a sink that collects payloads, then reports a batch of two stats and an empty
 * batch. It checks that the sink received one payload holding both stats.
 */
package unnamed;

import org.robolectric.annotation.Config;
import android.app.Application;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The upload step of the statistics cache: the cached stats are packed into one payload and handed to the
 * storage that sends it. The hidden field names decode to "", so the stats sit under the key "".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatReporterTest {

    @Test
    public void cachedStatsAreUploadedInOnePayload() throws Exception {
        List<JSONObject> sent = new ArrayList<>();
        StatReporter reporter = new StatReporter(sent::add);

        // createStat builds each stat from an event name and its parameters.
        reporter.report(Arrays.asList(
                StatUtils.createStat("play", new JSONObject().put("episode", 1)),
                StatUtils.createStat("unlock", new JSONObject().put("episode", 2))));
        // The empty batch must produce no payload, so the sink still holds one.
        reporter.report(new ArrayList<>());

        assertEquals(1, sent.size());
        // The stats array is read under the empty key.
        JSONArray stats = sent.get(0).getJSONArray("");
        assertEquals(2, stats.length());
    }
}
