/*
 * A DSBridge DWebView subclass whose two constructors both turn on JavaScript and DOM storage, so
 * every page, whether inflated from a layout or built in code, can run scripts and use
 * localStorage.
 */
package com.syvetor.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import wendu.dsbridge.DWebView;

/**
 * The app's web view: a bridge web view with scripts and page storage on.
 */
public class BaseWebView extends DWebView {

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
