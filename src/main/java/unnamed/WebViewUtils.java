/*
 * Configures Android WebViews, routes and rewrites URLs, and injects JavaScript into loaded pages.
 * setupWebView and configureWebView apply two different settings profiles. Both strip legacy
 * JavaScript interfaces and pass the user agent to DeviceInfo2. configureWebView also adds the
 * view to a static list of weak references, which setBlockNetworkImages later walks, pruning
 * cleared entries as it goes. The script helpers send fixed snippets through evaluateScript, which
 * uses evaluateJavascript on KitKat and later and loadUrl below it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {

    /**
     * Wraps the caller's JSON under a third key next to two keys set to 0, serialises the wrapper
     * as UTF-8 and sends it as the body of a POST to url.
     */
    public static void postJson(WebView webView, String url, JSONObject json) {
        JSONObject postData = new JSONObject();
        // A failed put is only printed, so the request is still sent with whatever keys were added
        // before the failure.
        try {
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] datas = postData.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, datas);
        // The same bytes and url are also reported to the analytics helper, after the WebView
        // call.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, datas);

    }


    /**
     * Returns true for a null url or one starting with any of the fixed prefixes.
     */
    private static boolean hasSpecialPrefix(String url) {
        if (url == null) {
            return true;
        }
        // Each prefix is tested in turn and the first hit returns, so the order changes only how
        // many strings are decoded, not the result.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }


    /**
     * Callbacks forwarded by the WebViewClient built in setupWebView; shouldOverrideUrl returning
     * true consumes the navigation, while false lets the default handling run.
     */
    public interface PageListener {
        void onPageFinished2(WebView view, String url);

        boolean shouldOverrideUrl(WebView webView, String url);
    }

    /**
     * Applies the stricter profile: file access, database and geolocation off, content access on,
     * plus a WebViewClient that forwards to listener. If getSettings returns null, it returns
     * after setting only overscroll, debugging and the chrome client.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(DWebView webView, boolean debug, PageListener listener) {
        if (webView == null) {
            return;
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The debugging flag is static on WebView, so it applies to every WebView in the
            // process, not just this one.
            DWebView.setWebContentsDebuggingEnabled(debug);
        }
        WebChromeClient chromeClient = new WebChromeClient();
        webView.setWebChromeClient(chromeClient);
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置是否出现缩放工具
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setGeolocationEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources; the call
            // exists only on Lollipop and later, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Only acts below Jelly Bean MR1, after the settings above are applied.
        removeLegacyJsInterfaces(webView);
        // Hands the user agent string to DeviceInfo2; what it does with it is decided there.
        DeviceInfo2.setStoredId(webSettings.getUserAgentString());
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // The anonymous client captures listener, so a null listener makes both overrides fall
        // back to the superclass behaviour.
        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    // The listener runs before the superclass callback.
                    listener.onPageFinished2(view, url);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (listener != null) {
                    if (listener.shouldOverrideUrl(view, url)) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
        webView.setWebViewClient(client);
    }

    /**
     * For a URL with neither of two prefixes, always returns true: a URL passing hasSpecialPrefix
     * is swallowed, and any other gets an activity launch whose failure is ignored. For a URL with
     * either prefix, an activity starts only if it ends with a fixed suffix, and true comes back
     * only if startActivity did not throw.
     */
    public static boolean handleUrlIntent(Context context, String url) {
        boolean handled = false;
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && !url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (hasSpecialPrefix(url)) {
                return true;
            }
            try {
                context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
            } catch (Exception ignored) {

            }
            // True even when startActivity threw, because the exception above is swallowed.
            return true;
        }
        if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
                handled = true;
            } catch (Exception ignored) {

            }
        }
        return handled;
    }

    /**
     * Skips a null view, a null script and a script that is blank after trimming, such as "   ".
     * Any exception from the call is printed, not rethrown.
     */
    public static void evaluateJs(BaseWebView webView, String jsScript) {
        try {
            if (webView == null || jsScript == null || TextUtils.isEmpty(jsScript.trim())) {
                return;
            }
            webView.evaluateJavascript(jsScript);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Removes three named JavaScript interfaces, but only on API levels below Jelly Bean MR1; on
     * later levels nothing happens.
     */
    public static void removeLegacyJsInterfaces(WebView webView) {
        if (webView != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)) {

            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));

            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));

            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Runs one fixed script through evaluateScript.
     */
    public static void runJsCallback(DWebView webView) {
        WebViewUtils.evaluateScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Prepends a fixed prefix to the script. On KitKat and later, evaluateJavascript runs it with
     * no result callback; below that it is loaded as a URL and the load is reported to the
     * analytics helper.
     */
    private static void evaluateScript(DWebView webView, String jsScript) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsScript, null);
        } else {
            String script = StringDecoder.decode(new byte[]{}, new byte[]{}) + jsScript;
            webView.loadUrl(script);
            SensorsDataAutoTrackHelper.loadUrl2(webView, script);
        }
    }

    /**
     * False for null; otherwise true if the url contains either of two fixed substrings.
     */
    public static boolean containsKeyword(String url) {
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Picks one of two fixed scripts by open and runs it through evaluateScript.
     */
    public static void runToggleScript(DWebView webView, boolean open) {
        String toggle;
        if (open) {
            toggle = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            toggle = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        WebViewUtils.evaluateScript(webView, toggle);
    }

    /**
     * Compiles the trimmed decoded pattern on every call. matches() requires the whole trimmed url
     * to fit the pattern, not just a substring, and a null url throws at trim.
     */
    public static boolean matchesUrlPattern(String url) {
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}).trim());
        Matcher matcher = pattern.matcher(url.trim());
        if (matcher.matches()) {
            return true;
        }
        return matcher.matches();
    }

    /**
     * Returns true only when a back step was taken, so a caller can treat the back press as
     * consumed; false leaves the history untouched.
     */
    public static boolean goBackIfPossible(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * BitmapPool is notified before the fixed script is sent.
     */
    public static void runJsAction(DWebView webView) {
        BitmapPool.INSTANCE.onJsAction();
        WebViewUtils.evaluateScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs one fixed script through evaluateScript.
     */
    public static void callJsHandler(DWebView webView) {
        WebViewUtils.evaluateScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Detaches the view from its parent before destroying it; the cast assumes the parent is a
     * ViewGroup. Child views are removed, then destroy releases the WebView, after which it must
     * not be used.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // Below Ice Cream Sandwich MR1 the view stays attached to its parent while it is
            // destroyed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }


    /**
     * Returned by encodeUrl when encoding fails; set once in the static block.
     */
    public static final String fallbackString;
    /**
     * Weak references to views registered by configureWebView, so the list does not keep destroyed
     * views alive. It is created lazily, read and written only under the class lock, and pruned of
     * cleared entries during registration and setBlockNetworkImages.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    static {
        fallbackString = StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    /**
     * Returns a fixed prefix followed by the form-encoded url, using the decoded charset name; for
     * example "a b&c" encodes to "a+b%26c". An unsupported charset name yields fallbackString
     * instead.
     */
    public static String encodeUrl(@NonNull String url) {
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return fallbackString;
    }

    /**
     * Adds each view instance at most once; a null view is ignored.
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            ArrayList<WeakReference<DWebView>> gcRefList = new ArrayList<>();
            for (WeakReference<DWebView> weakRef : webViews) {
                if (weakRef == null) {
                    gcRefList.add(weakRef);
                } else if (weakRef.get() == null) {
                    gcRefList.add(weakRef);
                } else if (weakRef.get() == webView) {
                    // Returns as soon as the same instance is found, before any pruning. Example:
                    // with [A, cleared, B], registering B returns at B, so the cleared entry stays
                    // until a later call.
                    return;
                }
            }
            // Removal waits until after the loop because removing during the for-each would throw
            // ConcurrentModificationException.
            webViews.removeAll(gcRefList);
            webViews.add(new WeakReference<>(webView));
        }
    }


    /**
     * Applies the looser profile: file access, database and geolocation on, with the database
     * stored in an app directory. It also registers the view for setBlockNetworkImages and turns
     * on analytics tracking. Unlike setupWebView, it sets no WebViewClient and leaves overscroll
     * mode unchanged.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void configureWebView(Context context, DWebView webView, boolean debug) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(debug);
        }
        WebChromeClient chromeClient = new WebChromeClient();
        webView.setWebChromeClient(chromeClient);
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置是否出现缩放工具
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        // getDir creates the directory if it is absent; mode 0 is Context.MODE_PRIVATE.
        webSettings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getPath());
        webSettings.setGeolocationEnabled(true);
        // The view is registered only when getSettings returned settings, since the method returns
        // earlier otherwise.
        registerWebView(webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeLegacyJsInterfaces(webView);
        SensorsTracker.enableWebViewTracking(webView);
        DeviceInfo2.setStoredId(webSettings.getUserAgentString());
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Adds a fixed prefix when the url starts with a certain marker. If the result fully matches
     * matchesUrlPattern it is returned as is; otherwise encodeUrl encodes the whole string,
     * including that prefix.
     */
    public static String normalizeUrl(@NonNull String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }
        if (WebViewUtils.matchesUrlPattern(url)) {
            return url;
        }
        return WebViewUtils.encodeUrl(url);
    }

    /**
     * Sets the flag on every registered view that is still alive and prunes cleared references in
     * the same pass. Does nothing before the first registration, and views registered later keep
     * their default because the flag is not stored.
     */
    public static void setBlockNetworkImages(boolean blockNetworkImages) {
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> gcRefList = new ArrayList<>();
            for (WeakReference<DWebView> weakRef : webViews) {
                if (weakRef == null) {
                    gcRefList.add(weakRef);
                    continue;
                }
                DWebView webView = weakRef.get();
                if (webView == null) {
                    gcRefList.add(weakRef);
                    continue;
                }
                WebSettings webSettings = webView.getSettings();
                if (webSettings != null) {
                    webSettings.setBlockNetworkImage(blockNetworkImages);
                }
            }
            webViews.removeAll(gcRefList);
        }
    }
}
