/*
 * Sets the limiter's configuration through reportIds and checks resolveStatus for one slot and
 * placement. It then records one failure event and checks that the status changes from 0 to 6.
 */
package unnamed;

import org.robolectric.annotation.Config;
import android.app.Application;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The page router hands the server's limits and the failed requests on to the request-rate limiter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StrategyDelegateTest {

    @Test
    public void aFailedRequestCountsTowardsTheConfiguredLimit() {
        // StringDecoder builds both format strings at run time, each from two byte arrays, and
        // they are passed to the delegate as they come.
        String errorFormat = StringDecoder.decode(new byte[]{'J', ',', 'W', '+', 19, '\f', ',', '|'},
                new byte[]{80, 'E', '@', 19, 96, 'q', '(', 31});
        String policyFormat = StringDecoder.decode(new byte[]{'6', 'j', ')', 'd', '\n', 11, 'n', '5'},
                new byte[]{71, 12, 'H', 3, 104, 'p', '\r', 'Y'});
        // reportIds sets the limits before any check; the empty list passes no ids.
        StrategyDelegate.reportIds(60, 1, 0, Collections.<String>emptyList());
        // No failure has been recorded yet, so the status is 0.
        assertEquals(0, StrategyDelegate.resolveStatus("slot", policyFormat, "placement", false, false));

        // Records one failure for the same slot and placement, which the next check takes into
        // account.
        StrategyDelegate.recordEvent("slot", "placement", errorFormat);

        // The same query now gives 6, so a single recorded failure is enough to change the answer.
        assertEquals(6, StrategyDelegate.resolveStatus("slot", policyFormat, "placement", false, false));
    }
}
