/*
 * Calls SessionManager.checkLogin with a callback that collects its answers. It checks that
 * exactly one answer came back, carrying the expected retryCount.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The session check at start: with no session stored yet and no network, the check answers at once with
 * the "no network" code (-1) instead of a session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionManagerTest {

    @Test
    public void checkWithoutStoredSessionOrNetworkAnswersNoNetwork() {
        // The holder is set first, so the check runs against the test application.
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        List<RequestConfig2> answers = new ArrayList<>();

        // The assertions follow the call directly, with no looper idling, so the answer must
        // arrive during the call itself.
        SessionManager.getInstance().checkLogin(answers::add, false);

        assertEquals(1, answers.size());
        // The code is carried in the retryCount field of the RequestConfig2 answer.
        assertEquals(-1, answers.get(0).retryCount);
    }
}
