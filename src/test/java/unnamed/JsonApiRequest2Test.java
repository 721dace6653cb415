package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.volley.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A request is built for a given method without a body, as a plain GET is. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonApiRequest2Test {

    @Test
    public void getRequestWithoutBodyIsBuilt() {
        JsonApiRequest2 request = new JsonApiRequest2(Request.Method.GET, "/list", null, response -> { }, error -> { });
        assertEquals(Request.Method.GET, request.getMethod());
    }
}
