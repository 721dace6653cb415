/*
 * Runs WebViewHelper.setupWebView on a new WebView, with false as its last argument, and reads
 * back the mixed content mode it left in that view's settings.
 */
package unnamed;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The WebView set-up: a secure page it loads takes no insecure scripts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewHelperTest {

    @Test
    public void setUpWebViewDoesNotAllowAllMixedContent() {
        Application app = RuntimeEnvironment.getApplication();
        WebView webView = new WebView(app);

        WebViewHelper.setupWebView(app, webView, false);

        // Any mode but MIXED_CONTENT_ALWAYS_ALLOW passes, so both never-allow and compatibility
        // mode count.
        assertNotEquals(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, webView.getSettings().getMixedContentMode());
    }
}
