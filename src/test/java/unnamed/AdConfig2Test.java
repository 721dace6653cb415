package unnamed;

import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * The sign-in answer's fields read from the map the pay SDK hands back (AdConfig2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfig2Test {

    // an answer that carries no result string: the fields it would hold stay unset
    @Test
    public void answerWithoutResultLeavesItsFieldsUnset() {
        AdConfig2 answer = new AdConfig2(new HashMap<>(), true);

        assertNull(answer.getRawParams());
        assertNull(answer.getFirstParam());
    }
}
