/*
 * Exercises QuanWebView against Robolectric's ShadowWebView, which records loads and evaluated
 * scripts but runs no page. The tests call the installed WebViewClient's callbacks by hand in
 * browser order (started, an optional error, finished). They read the outcome through the page
 * callback and needsReload. The bridge test installs EchoBridge through setJsCallback, then calls
 * the DWebView JavaScript interface by reflection, as page script would. It checks the reply
 * script that is evaluated back on the view.
 */
package com.syvetor.web.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.InjectJsContainer;
import unnamed.WebViewLifecycle;
import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/** The app's web view: loads a page, tells whether it loaded, and its bridge object answers the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuanWebViewTest {

    /**
     * Bridge object handed to setJsCallback. onCreate records both arguments so the test can check
     * they arrive unchanged.
     */
    public static class EchoBridge implements WebViewLifecycle {
        DWebView webView;
        InjectJsContainer container;

        @Override
        public void onCreate(DWebView dWebView, InjectJsContainer injectJsContainer) {
            webView = dWebView;
            container = injectJsContainer;
        }

        @Override
        public void onDestroy(DWebView dWebView) {
        }

        @JavascriptInterface
        public void echo(JSONObject args, CompletionHandler handler) {
            handler.complete(args.optString("text"));
        }
    }

    private QuanWebView newView() {
        // Each view gets a freshly set-up AppCompatActivity as its context.
        return new QuanWebView(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
    }

    @Test
    public void loadsPageAndBridgeAnswers() throws Exception {
        QuanWebView view = newView();
        EchoBridge bridge = new EchoBridge();
        InjectJsContainer container = new InjectJsContainer() { };
        // The bridge's onCreate must have run by the time setJsCallback returns, which the two
        // assertSame checks below rely on.
        view.setJsCallback(bridge, container);
        assertSame(view.getWebView(), bridge.webView);
        assertSame(container, bridge.container);

        AtomicReference<Boolean> loaded = new AtomicReference<>();
        // The callback's Boolean lands in the AtomicReference; null means no outcome was reported
        // yet.
        view.setPageCallback(loaded::set);
        // Loaded with true; by the time the page finishes, the test expects clearHistory to have
        // been called.
        view.loadWebUrl("https://example.com/page", true);
        ShadowWebView web = shadowOf(view.getWebView());
        assertEquals("https://example.com/page", web.getLastLoadedUrl());
        // The shadow never fires client callbacks itself, so started and finished are driven by
        // hand in the order a browser uses.
        web.getWebViewClient().onPageStarted(view.getWebView(), "https://example.com/page", null);
        web.getWebViewClient().onPageFinished(view.getWebView(), "https://example.com/page");
        // TRUE arrives only after onPageFinished with no main-frame error between start and
        // finish.
        assertEquals(Boolean.TRUE, loaded.get());
        assertTrue(web.wasClearHistoryCalled());
        assertFalse(view.needsReload());

        // getMethod plus setAccessible reaches call without compiling against the class of the
        // object registered under BRIDGE_NAME.
        Object js = web.getJavascriptInterface(DWebView.BRIDGE_NAME);
        Method call = js.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        // The arguments follow dsbridge's call shape: the method name, a JSON string whose data
        // member carries the arguments, and the name of the page callback for the reply.
        call.invoke(js, "echo", "{\"data\":{\"text\":\"hi\"}}", "onEcho");
        // Idled so that a reply queued on the main looper is evaluated before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The script must name the callback and carry the echoed value as a quoted JSON string;
        // the failure message shows the whole script.
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("onEcho")
                && web.getLastEvaluatedJavascript().contains("\"hi\""));
    }

    @Test
    public void failedLoadIsReportedAndNeedsReload() {
        QuanWebView view = newView();
        AtomicReference<Boolean> loaded = new AtomicReference<>();
        view.setPageCallback(loaded::set);
        // Loaded with false this time, so no history clearing is checked.
        view.loadWebUrl("https://example.com/down", false);
        WebView webView = view.getWebView();
        ShadowWebView web = shadowOf(webView);
        web.getWebViewClient().onPageStarted(webView, "https://example.com/down", null);
        // A main-frame error between start and finish is what turns this load into a failure.
        web.getWebViewClient().onReceivedError(webView, mainFrameRequest(), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        // Finished still fires after the error, as in a browser, and the failure must survive it.
        web.getWebViewClient().onPageFinished(webView, "https://example.com/down");
        // FALSE, not null: a failed load is still reported to the callback.
        assertEquals(Boolean.FALSE, loaded.get());
        // needsReload stays true after the failed load, telling the owner to load again.
        assertTrue(view.needsReload());
    }

    /**
     * A request for the failed URL marked as main frame; the other fields hold fixed neutral
     * values.
     */
    private static WebResourceRequest mainFrameRequest() {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse("https://example.com/down");
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
