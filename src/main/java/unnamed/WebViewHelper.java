/*
 * Static helpers that configure, drive and tear down Android WebViews, and build strings to pass
 * to page script. setupWebView applies a fixed set of WebSettings and registers the view in a
 * shared list of weak references. It then strips JavaScript interfaces on old platform versions.
 * setBlockNetworkImage later walks that same list to toggle image loading on every live view. Both
 * list methods lock on the class object and prune entries whose view has been collected, so the
 * list never keeps a WebView alive. Other helpers post JSON bodies, run or probe scripts, route
 * URLs to an Intent and publish events on the default EventBus.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Created lazily by registerWebView and null until the first registration, which
     * setBlockNetworkImage treats as nothing to update. Entries are weak, so a view that is no
     * longer referenced elsewhere can be collected and its entry is pruned on the next walk. Read
     * and written only while holding the WebViewHelper class lock.
     */
    private static ArrayList<WeakReference<WebView>> webViewRefs;

    /**
     * @param blocked 设置 webview是否不加载图片，为Weview节省流量
     */
    public static void setBlockNetworkImage(boolean blocked) {
        // The start time feeds the elapsed-time check repeated before every return and rethrow in
        // this class, which prints the elapsed value only when it exceeds the fixed threshold.
        long startTime = System.currentTimeMillis();
        // Same lock as registerWebView, so a registration cannot add to the list while it is being
        // iterated here.
        synchronized (WebViewHelper.class) {
            try {
                if (webViewRefs != null) {
                    ArrayList<WeakReference<WebView>> staleRefs = new ArrayList<>();
                    for (WeakReference<WebView> webViewRef : webViewRefs) {
                        // Dead entries are collected and removed after the loop, because removing
                        // from the list inside the for-each would throw
                        // ConcurrentModificationException.
                        if (webViewRef == null) {
                            staleRefs.add(webViewRef);
                            continue;
                        }
                        WebView webView = webViewRef.get();
                        if (webView == null) {
                            staleRefs.add(webViewRef);
                            continue;
                        }
                        WebSettings settings = webView.getSettings();
                        if (settings != null) {
                            // For example, with refs to views A, B and a cleared C, A and B get
                            // the new flag and C's ref is dropped from the list.
                            settings.setBlockNetworkImage(blocked);
                        }
                    }
                    webViewRefs.removeAll(staleRefs);
                }
            } catch (Throwable throwable) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145779L)
                    System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                // The lock is released as the exception leaves the synchronized block, and the
                // list may still hold the stale entries since removeAll was not reached.
                throw throwable;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145779L)
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * 向WebView发起POST请求，POST json格式
     *
     * @param webView webView对象
     * @param url     请求url
     * @param params  请求参数
     */
    public static void postJson(WebView webView, String url, JSONObject params) {
        long startTime = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        // The body has two keys set to 0 and a third holding params. If a put throws, the trace is
        // printed and whatever was filled so far is still sent.
        try {
            body.put(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), 0);
            body.put(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), 0);
            body.put(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // String.getBytes() without a charset uses the platform default, which on Android is
        // UTF-8.
        byte[] bytes = body.toString().getBytes();
        webView.postUrl(url, bytes);
        // The same URL and byte array are handed to the Sensors Data helper after the WebView has
        // been asked to post them.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, bytes);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145779L)
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * 在旧版本系统上移除webview的三个JavaScript接口
     *
     * @param webView webView对象
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        long startTime = System.currentTimeMillis();
        // Only below API 17 (JELLY_BEAN_MR1), where page script can reach every public method of
        // an injected object. On 17 and later, and for a null view, nothing is removed.
        if (webView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145779L)
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * 销毁webview对象
     *
     * @param webView webView对象
     */
    public static void destroyWebView(WebView webView) {
        long startTime = System.currentTimeMillis();
        if (webView != null) {
            // The parent is cast to ViewGroup, so a parent of another type would throw
            // ClassCastException. Below API 15 the view is destroyed while still attached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            // Children are removed before destroy(), and destroy() comes last because the view
            // must not be used afterwards.
            webView.removeAllViews();
            webView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145779L)
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * 字符串格式化, 在第一个标记后依次填充参数的值
     *
     * @param sourceStr 源字符串
     * @param args      待填充参数
     */
    public static String formatPlaceholders(String sourceStr, Object... args) {
        long startTime = System.currentTimeMillis();
        String result = sourceStr;
        do {
            // For a null or blank source or a null args array, the source comes back unchanged.
            if (sourceStr == null || TextUtils.isEmpty(sourceStr.trim()) || args == null)
                break;
            // Only the first occurrence of the marker is used; later markers are left as they are.
            int markIndex = sourceStr.indexOf(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            if (markIndex == -1)
                break;
            StringBuffer buffer = new StringBuffer();
            // The prefix runs one character past the marker's start. For a marker at index 3,
            // characters 0 to 3 are copied, the values follow, and then the source resumes at
            // index 4.
            buffer.append(sourceStr.substring(0, markIndex + 1));
            int appendedCount = 0;
            for (Object arg : args) {
                // Null arguments are skipped entirely. They add no value and no separator, so args
                // (x, null, 5) yields x, one separator, then 5.
                if (arg != null) {
                    if (arg instanceof String) {
                        // Only String values are wrapped in the two lookup strings. Numbers,
                        // booleans and other objects go in through their toString().
                        arg = lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + arg
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
                    }
                    // appendedCount counts only non-null values, so a separator goes before every
                    // appended value except the first.
                    if (appendedCount == 0) {
                        buffer.append(arg);
                    } else {
                        buffer.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        buffer.append(arg);
                    }
                    ++appendedCount;
                }
            }
            buffer.append(sourceStr.substring(markIndex + 1, sourceStr.length()));
            // An empty args array, or one that is all nulls, rebuilds a string identical to the
            // source.
            result = buffer.toString();
        } while (false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145779L)
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 在webview中异步执行javascript代码，兼容各个版本
     *
     * @param webview webview对象
     * @param code    js代码
     */
    public static void evaluateJs(DWebView webview, String code) {
        long startTime = System.currentTimeMillis();
        do {
            if (webview == null || code == null)
                break; // 空判断
            // A code string that is blank after trimming is not evaluated.
            if (TextUtils.isEmpty(code.trim()))
                break;
            try {
                // The single-argument DWebView call is used, so no result is returned to the
                // caller. Any exception is printed and swallowed.
                webview.evaluateJavascript(code);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145779L)
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

    }

    /**
     * 设置WebView订制环境
     *
     * @param context 上下文
     * @param webview webview对象
     * @param debug   是否开启WebView调试
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(Context context, WebView webview, boolean debug) {
        long startTime = System.currentTimeMillis();
        do {
            if (webview == null || context == null)
                break; // 空判断
            // The application context resolves the database directory, and getDir with mode 0
            // (MODE_PRIVATE) creates that directory if it is missing.
            Context appContext = context.getApplicationContext();
            int sdkInt = Build.VERSION.SDK_INT;

            if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                // This switch is static and applies to every WebView in the process, not just this
                // one.
                WebView.setWebContentsDebuggingEnabled(debug);
            }
            // 开启WebView渲染进度监听
            webview.setWebChromeClient(new WebChromeClient());

            WebSettings webSettings = webview.getSettings();
            // With no settings object, every later step is skipped, including registration and
            // interface removal.
            if (webSettings == null)
                break; // 空判断

            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setAllowFileAccess(true);
            webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 缓存策略
            webSettings.setSupportMultipleWindows(false);

            webSettings.setDatabaseEnabled(true);
            webSettings.setDatabasePath(appContext.getDir(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), 0).getPath()); //设置数据库路径
            webSettings.setGeolocationEnabled(true);

            // Pins text zoom at 100 percent, overriding any earlier value.
            webSettings.setTextZoom(100);

            webSettings.setAllowUniversalAccessFromFileURLs(false);

            // Registering here lets later setBlockNetworkImage calls reach this view.
            // registerWebView ignores a view that is already in the list, so repeated setup does
            // not duplicate it.
            registerWebView(webview);
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                // 在5.0上WebView默认不允许加载Http与Https混合内容，兼容模式下允许图片等被动内容，仍拦截不安全的脚本
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // Runs last, after all settings are applied. It only removes anything below API 17.
            removeJavascriptInterfaces(webview);

        } while (false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145779L)
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

    }

    /**
     * 在当前页面执行检测脚本，通过回调返回结果
     *
     * @param webView  WebView对象
     * @param jsName   检测的js名称
     * @param callback 结果回调，可为null
     */
    public static void checkJsExists(WebView webView, String jsName, final ValueCallback<Boolean> callback) {
        long startTime = System.currentTimeMillis();
        // An empty or null name reports false without touching the WebView.
        if (TextUtils.isEmpty(jsName)) {
            if (callback != null) {
                callback.onReceiveValue(false);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Two regex replacements strip matches from the name, and the cleaned name is then
                // inserted twice into the script template.
                String cleanedName = jsName.replaceAll(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), "")
                        .replaceAll(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), "");
                // evaluateJavascript is asynchronous, so the callback fires later with the script
                // result encoded as a JSON string, not within this call.
                webView.evaluateJavascript(String.format(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), cleanedName, cleanedName), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        long callbackStart = System.currentTimeMillis();
                        if (callback != null) {
                            // Reports true only when the returned string equals the expected
                            // lookup value exactly, and false for any other result, including
                            // null.
                            callback.onReceiveValue(TextUtils.equals(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), value));
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1715240145779L)
                            System.out.println(callbackElapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                });
            } catch (Exception e) {
                if (callback != null) {
                    callback.onReceiveValue(true);
                }
            }
        } else {
            if (callback != null) {
                callback.onReceiveValue(true);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145779L)
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

    }

    /**
     * 事件推送
     *
     * @param type    事件类型
     * @param message 消息
     */
    public static void postEvent(int type, String message) {
        long startTime = System.currentTimeMillis();
        // A null message posts nothing.
        if (message == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145779L)
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            return;
        }
        final JsEventMessage eventMessage = new JsEventMessage(type, message);
        // Subscribers to JsEventMessage on the default bus receive the type and message, delivered
        // according to each subscriber's thread mode.
        EventBus.getDefault().post(eventMessage);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145779L)
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

    }

    /**
     * Adds a view once, comparing by identity. For list [A, cleared, B], registering B returns at
     * once with the list unchanged, while registering C drops the cleared entry and gives [A, B,
     * C]. A null view is ignored.
     */
    public static void registerWebView(WebView webView) {
        long startTime = System.currentTimeMillis();
        if (webView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145779L)
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            return;
        }
        synchronized (WebViewHelper.class) {
            try {
                // The list is created on first use, under the same lock that setBlockNetworkImage
                // takes.
                if (webViewRefs == null) {
                    webViewRefs = new ArrayList<>();
                }
                ArrayList<WeakReference<WebView>> staleRefs = new ArrayList<>();
                for (WeakReference<WebView> webViewRef : webViewRefs) {
                    if (webViewRef == null) {
                        staleRefs.add(webViewRef);
                        continue;
                    }
                    if (webViewRef.get() == null) {
                        staleRefs.add(webViewRef);
                        continue;
                    }
                    // Found already registered: this returns early, so stale entries seen so far
                    // are not pruned on this path.
                    if (webViewRef.get() == webView) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145779L)
                            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        return;
                    }
                }
                webViewRefs.removeAll(staleRefs);
                // Pruning happens before the add, so the new entry joins a list of live refs only.
                webViewRefs.add(new WeakReference<>(webView));
            } catch (Throwable throwable) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145779L)
                    System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                throw throwable;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145779L)
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns false only when url starts with one of the two prefixes, leaving the WebView to load
     * it; every other URL is consumed and true is returned. url must be non-null because
     * startsWith is called before any check.
     */
    public static boolean handleUrl(Context context, String url) {
        long startTime = System.currentTimeMillis();
        if (!url.startsWith(lil11lll.li1llI1ll(new byte[]{}, new byte[]{})) && !url.startsWith(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))) {
            // For URLs matching isSpecialScheme, true is returned and nothing is launched.
            if (WebViewHelper.isSpecialScheme(url)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145779L)
                    System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                // 特殊链接，不做处理
                return true;
            }

            try {
                // The Intent action comes from the lookup and the data is the parsed URL. Any
                // exception from startActivity, such as no matching activity, is swallowed and the
                // URL still counts as handled.
                Intent intent = new Intent(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145779L)
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            return true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145779L)
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * 在第一个标记后插入参数
     *
     * @param sourceStr 字符串
     * @param args      参数
     */
    public static String replaceFirstPlaceholder(String sourceStr, Object args) {
        long startTime = System.currentTimeMillis();
        do {
            // Unlike formatPlaceholders, a null value leaves the source unchanged instead of
            // simply being skipped.
            if (sourceStr == null || TextUtils.isEmpty(sourceStr.trim()) || args == null)
                break;
            int markIndex = sourceStr.indexOf(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            if (markIndex == -1)
                break;
            if (args instanceof String) {
                args = lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + args
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
            }
            // Uses the same split as formatPlaceholders: for a marker at index 3, characters 0 to
            // 3, then the value, then the source from index 4.
            sourceStr = sourceStr.substring(0, markIndex + 1) + args + sourceStr.substring(markIndex + 1, sourceStr.length());

        } while (false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145779L)
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return sourceStr;
    }

    /**
     * 是否为特殊链接
     *
     * @param url aTag的href链接
     */
    private static boolean isSpecialScheme(String url) {
        // A null url counts as special. Otherwise the result is true when url starts with any of
        // the four lookup prefixes, tested in order, and false when none match.
        long startTime = System.currentTimeMillis();
        if (url == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145779L)
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            return true;
        }
        if (url.startsWith(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145779L)
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            return true;
        }
        if (url.startsWith(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145779L)
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            return true;
        }
        if (url.startsWith(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145779L)
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            return true;
        }
        boolean startsWith = url.startsWith(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145779L)
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return startsWith;
    }

}
