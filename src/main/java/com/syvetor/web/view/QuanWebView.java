/*
 * Builds its layers in code: a SwipeRefreshLayout holding a BaseWebView, then a centered spinner
 * and a full-size error text on top, both hidden at first. The inner PageClient drives these
 * layers from the load events. A page start clears the failure flag and shows the spinner, and a
 * main-frame error sets the flag. The finish hides the spinner, ends the refresh, may clear the
 * history, swaps between page and error view, and reports the result. Pulling down or tapping the
 * error view reloads the page; setJsCallback swaps the bridge object and destroy releases it.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvetor.drama.web.DramaWebInterface;

import unnamed.InjectJsContainer;
import unnamed.ResultCallback2;
import unnamed.StringDecoder;
import unnamed.WebViewLifecycle;

/**
 * A page of the app in a {@link BaseWebView}, with pull-to-refresh, a loading spinner and an error view (each may be
 * turned off), the app's bridge object, and a callback told whether each page load succeeded.
 */
public class QuanWebView extends FrameLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final BaseWebView webView;
    private final ProgressBar loadingView;
    private final TextView errorView;

    private boolean loadingViewEnabled = true;
    private boolean errorViewEnabled = true;
    /**
     * Set only by a main-frame error and reset on every page start; onPageFinished and needsReload
     * read it.
     */
    private boolean loadFailed;
    /**
     * One-shot flag: loadWebUrl sets it and the next finished page clears it, so only that load
     * trims the history.
     */
    private boolean clearHistoryOnLoad;
    private WebViewLifecycle jsObject;
    private ResultCallback2<Boolean> pageCallback;

    public QuanWebView(Context context) {
        this(context, null);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new BaseWebView(context);
        webView.setWebViewClient(new PageClient());
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A pull reloads the current page; PageClient ends the refresh indicator when that page
        // finishes.
        refreshLayout.setOnRefreshListener(webView::reload);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorView.setVisibility(GONE);
        // Tapping the error text reloads the page, and onPageStarted then hides the text again.
        errorView.setOnClickListener(v -> webView.reload());
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void enablePullToRefresh(boolean enable) {
        // Turns off only the pull gesture; the web view inside keeps showing.
        refreshLayout.setEnabled(enable);
    }

    public void enableLoadingView(boolean enable) {
        loadingViewEnabled = enable;
        if (!enable) {
            // Hides the spinner at once so one already showing does not stay up; turning it back
            // on takes effect only at the next page start.
            loadingView.setVisibility(GONE);
        }
    }

    public void enableErrorView(boolean enable) {
        errorViewEnabled = enable;
        if (!enable) {
            // With the error view off, onPageFinished leaves the web view visible even after a
            // failed load, instead of blanking it.
            errorView.setVisibility(GONE);
        }
    }

    /**
     * Adds the page's bridge object (the app's {@link DramaWebInterface} when null); the object is told of the web
     * view and of the container that hosts the page.
     */
    public void setJsCallback(WebViewLifecycle jsObject, InjectJsContainer container) {
        if (this.jsObject != null) {
            // The old bridge object is told of its end before it is replaced.
            this.jsObject.onDestroy(webView);
        }
        this.jsObject = jsObject != null ? jsObject : new DramaWebInterface();
        // onCreate runs before the object is added to the web view, so it already has the web view
        // and container when a page can first reach it.
        this.jsObject.onCreate(webView, container);
        webView.addJavascriptObject(this.jsObject, null);
    }

    /**
     * Loads a page.
     *
     * @param clearHistory whether the back history ends at this page once it has loaded
     */
    public void loadWebUrl(String url, boolean clearHistory) {
        // Stored before the load starts so the first onPageFinished for this load sees it.
        clearHistoryOnLoad = clearHistory;
        webView.loadUrl(url);
    }

    /** Whether the last page load failed (so the page should be loaded again). */
    public boolean needsReload() {
        // Becomes false again as soon as the next load starts.
        return loadFailed;
    }

    public WebView getWebView() {
        return webView;
    }

    /** Told with true when a page has loaded, false when its load failed. */
    public void setPageCallback(ResultCallback2<Boolean> callback) {
        pageCallback = callback;
    }

    /** The same as {@link #setPageCallback}. */
    public void setCallback(ResultCallback2<Boolean> callback) {
        setPageCallback(callback);
    }

    /** The same as {@link #setPageCallback}. */
    public void setWebViewCallback(ResultCallback2<Boolean> callback) {
        setPageCallback(callback);
    }

    /** Ends the page: the bridge object is told, the web view destroyed. */
    public void destroy() {
        if (jsObject != null) {
            // The object is told before the web view is destroyed, and jsObject is then nulled so
            // a second destroy does not tell it again.
            jsObject.onDestroy(webView);
            jsObject = null;
        }
        removeAllViews();
        webView.destroy();
    }

    private final class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadFailed = false;
            errorView.setVisibility(GONE);
            // No spinner during a pull refresh, since the refresh indicator already shows
            // progress.
            if (loadingViewEnabled && !refreshLayout.isRefreshing()) {
                loadingView.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors for sub-resources such as images are ignored; only a failed main page counts
            // as a failed load.
            if (request.isForMainFrame()) {
                loadFailed = true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingView.setVisibility(GONE);
            refreshLayout.setRefreshing(false);
            // History is cleared once the page has finished, so the entries before it are dropped;
            // e.g. loadWebUrl(url, true) after other pages makes back stop at url.
            if (clearHistoryOnLoad) {
                view.clearHistory();
                clearHistoryOnLoad = false;
            }
            // INVISIBLE rather than GONE keeps the web view's layout; both lines test the same two
            // flags, so exactly one of page and error view shows.
            webView.setVisibility(loadFailed && errorViewEnabled ? INVISIBLE : VISIBLE);
            errorView.setVisibility(loadFailed && errorViewEnabled ? VISIBLE : GONE);
            if (pageCallback != null) {
                // Reports true on success; a main-frame error earlier in this same load makes it
                // false.
                pageCallback.onResult(!loadFailed);
            }
        }
    }
}
