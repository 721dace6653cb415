package unnamed;

import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An auth result without the cookie entry still reads: the cookie fields stay empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseParamsTest {

    @Test
    public void resultWithoutCookiesStillReads() {
        ResponseParams params = new ResponseParams(Collections.singletonMap("resultStatus", "6001"), true);

        assertNull(params.getRawCookies());
        assertNull(params.getPath());
    }
}
