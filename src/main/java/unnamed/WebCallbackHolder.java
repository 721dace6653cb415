/*
 * Holds a Context plus weak references to a WebView and an InjectJsContainer, so holding this
 * object does not by itself keep the view or the callback alive. The getters return null once a
 * referent is collected or after destroy(). destroy() clears both references, drops the context
 * and sets destroyed, so callers must handle null from either getter.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebCallbackHolder {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public WeakReference<WebView> webViewRef;

    public WeakReference<InjectJsContainer> callbackRef;

    /**
     * Unlike the view and the callback, the context is held strongly until destroy().
     */
    public Context context;

    public boolean destroyed = false;

    public WebCallbackHolder(Context context, WebView webView, InjectJsContainer callback) {
        this.context = context;
        this.webViewRef = new WeakReference<>(webView);
        this.callbackRef = new WeakReference<>(callback);
    }

    public InjectJsContainer getCallback() {
        long start = System.currentTimeMillis();
        InjectJsContainer callback = null;
        // callbackRef is null after destroy(), and the check makes the getter return null instead
        // of failing.
        if (callbackRef != null) {
            callback = callbackRef.get();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1715240146118L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public WebView getWebView() {
        long start = System.currentTimeMillis();
        WebView webView = null;
        if (webViewRef != null) {
            webView = webViewRef.get();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1715240146118L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return webView;
    }

    /**
     * Can be called repeatedly, because the null checks leave a second call only reassigning the
     * flag and the context.
     */
    public void destroy() {
        long start = System.currentTimeMillis();
        destroyed = true;
        if (webViewRef != null) {
            webViewRef.clear();
            webViewRef = null;
        }
        if (callbackRef != null) {
            callbackRef.clear();
            callbackRef = null;
        }
        context = null;
        long end = System.currentTimeMillis();
        if (end - start > 1715240146118L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
