/*
 * Robolectric test of UrlParamAppender.appendMissingParams: a URL that already has a=1 gets b=2
 * added, and a keeps its value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlParamAppenderTest {

    @Test
    public void appendsOnlyTheParamsTheUrlLacks() {
        // Parsing the result back with Uri and reading each parameter by name keeps the check
        // independent of parameter order and of how the query string is joined.
        String url = UrlParamAppender.appendMissingParams("http://localhost/api?a=1", Collections.singletonMap("b", "2"));
        Uri uri = Uri.parse(url);
        assertEquals("1", uri.getQueryParameter("a"));
        assertEquals("2", uri.getQueryParameter("b"));
    }
}
