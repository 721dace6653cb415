/*
 * A fragment that hosts a QuanWebView from its layout. When the view is created it attaches the
 * default bridge object, with this fragment as the container, and loads the url from its
 * arguments, with the back history cut at that page. It forwards resume and pause to the WebView,
 * lets back presses walk the page history, and destroys the web view together with the fragment's
 * view.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.R;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.web.view.QuanWebView;

import unnamed.InjectJsContainer;
import unnamed.StringDecoder;

/**
 * A tab page that shows a web page of the app (its url in the arguments under {@link #KEY_URL}) with the app's bridge.
 * The back key goes back in the page's history first.
 */
public class CommonWebViewFragment extends LayoutBaseFragment implements InjectJsContainer {

    /**
     * The argument key read in onViewCreated; callers must put the url under this same constant.
     */
    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public QuanWebView mQuanWebView;

    @Override
    public int layoutResID() {
        return R.layout.basis_common_web_view_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQuanWebView = view.findViewById(R.id.quan_web_view);
        // A null bridge object makes QuanWebView fall back to its default DramaWebInterface.
        mQuanWebView.setJsCallback(null, this);
        Bundle arguments = getArguments();
        String url = arguments == null ? null : arguments.getString(KEY_URL);
        // Without a url argument nothing is loaded.
        if (url != null) {
            // True drops the back history once the page has loaded, so pressing back never returns
            // to what was shown before it.
            mQuanWebView.loadWebUrl(url, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mQuanWebView.getWebView().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mQuanWebView.getWebView().onPause();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when there is no history so the host handles the back press; the null
        // check covers a back press that comes after onDestroyView.
        if (mQuanWebView != null && mQuanWebView.getWebView().canGoBack()) {
            mQuanWebView.getWebView().goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onResume and onPause assume mQuanWebView is set, so they rely on the view existing
        // between onViewCreated and onDestroyView.
        mQuanWebView.destroy();
        mQuanWebView = null;
    }
}
