/*
 * Gets the DWebView and its JS container on creation, and the same web view again on destruction.
 */
package unnamed;

import wendu.dsbridge.DWebView;

/**
 * A bridge object added to a web view: told when the web view is made and destroyed.
 */
public interface WebViewLifecycle {
    void onCreate(DWebView dWebView, InjectJsContainer injectJsContainer);

    void onDestroy(DWebView dWebView);
}
