/*
 * Hosts a content feed inside a fragment. loadInfo stores the request parameters, and once
 * onCreateView has built a FrameLayout root, a ContentConfig is taken from the fragment arguments
 * or fetched over the network. A CpuAdContainer is then built from that config and its view is
 * added full-size to the root. Either order of loadInfo and onCreateView works, because each one
 * starts loading when the other has already run. Loading and error states are forwarded to the
 * listener given through setLoading, and lifecycle, back-key and reload calls go to the container
 * once it exists.
 */
package com.talratra.guang.content.baidu;

import com.android.volley.Response;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.network.ContentNetworkController;

import unnamed.AdViewProvider;
import unnamed.CpuAdContainer;
import unnamed.ContentRequestConfig;
import unnamed.DataRequester;
import unnamed.EventTracker;
import unnamed.LoadListener;
import unnamed.LoadingListener;
import unnamed.StringDecoder;
import unnamed.ContentParams;

public final class BaiduInfoFragment extends Fragment
        implements AdViewProvider, LoadingListener, DataRequester {

  private LoadingListener mPluginViewState;
  private ViewGroup mContentView;
  private CpuAdContainer mAdLayout;
  private ContentConfig mConfig;
  private ContentParams mParams;
  private String mChannel;

  private void loadInfoView(ContentParams config, ContentConfig rule) {
    mConfig = rule;
    // The container is created only once. Later calls reuse it and just add a fresh view, keeping
    // the channel chosen the first time.
    if (null == mAdLayout) {
      // A channel passed in the arguments takes precedence. Otherwise the config's channel id is
      // used, or null when no config was supplied.
      if (TextUtils.isEmpty(mChannel)) {
        mChannel = rule == null ? null : String.valueOf(rule.getChannelId());
      }
      mAdLayout = new CpuAdContainer(new ContentRequestConfig(config, rule, mChannel));
    }
    View layout = mAdLayout.createView(mContentView.getContext());
    if (null == mAdLayout) {
      changeLoading(4);
    } else {
      mAdLayout.setLoading(this);
    }
    // Both -1 values are MATCH_PARENT, so the container view fills the root frame.
    mContentView.addView(layout, -1, -1);
  }


  private void nativeLoadInfo(@NonNull ContentParams config) {
    Bundle args = getArguments();
    ContentConfig contentConfig = null;
    if (args != null) {
      // Arguments may carry a ready config, which skips the network request below.
      contentConfig = (ContentConfig) args
              .getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
      mChannel = args.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    // Without a config, one is fetched by key. A response continues into loadInfoView, while a
    // failure reports error state 0 and passes the error message to the style's listener, if there
    // is one.
    if (null == contentConfig) {
      new ContentNetworkController(mContentView.getContext())
              .getContentConfig(config.getKey())
              .setResponseListener(new Response.Listener<ContentConfig>() {
                @Override
                public void onResponse(ContentConfig rule) {
                  loadInfoView(config, rule);
                }
              }).setErrorListener(new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          changeError(0);
          LoadListener listener = config.getStyle();
          if (listener != null) {
            listener.onLoadedError(error.getMessage());
          }
        }
      }).sendRequest();
    } else {
      loadInfoView(config, contentConfig);
    }
  }

  @Override
  public void changeError(int state) {
    // Forwarding does nothing until setLoading has supplied a listener.
    if (mPluginViewState != null) {
      mPluginViewState.changeError(state);
    }
  }

  @Override
  public void changeLoading(int state) {
    if (mPluginViewState != null) {
      mPluginViewState.changeLoading(state);
    }
  }

  @Override
  public CpuAdView getContentView() {
    // Returns null until loadInfoView has built the container.
    return mAdLayout == null ? null : mAdLayout.getCpuAdView();
  }

  public void loadInfo(ContentParams config) {
    mParams = config;
    if (mContentView != null && config != null) {
      nativeLoadInfo(config);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mContentView = new FrameLayout(inflater.getContext());
    if (null != mParams) {
      nativeLoadInfo(mParams);
    }
    return mContentView;
  }

  @Override
  public void onDestroy() {
    if (mAdLayout != null) {
      mAdLayout.destroy();
    }
    super.onDestroy();
  }

  /**
   * This is not a Fragment callback, so the host must call it. A false result means the key was
   * not consumed.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (mAdLayout != null) {
      return mAdLayout.handleBackKey(keyCode, event);
    }
    return false;
  }

  @Override
  public void onPause() {
    super.onPause();
    if (null != mAdLayout) {
      mAdLayout.pause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (null != mAdLayout) {
      mAdLayout.resume();
    }
  }

  @Override
  public void requestData() {
    // A reload and its tracking event happen only after the container exists. The event carries
    // the config stored by the last loadInfoView call.
    if (mAdLayout != null) {
      mAdLayout.reload();
      EventTracker.createBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
              .withContent(mConfig).send();
    }
  }

  @Override
  public void setLoading(LoadingListener listener) {
    // The container reports to this fragment rather than to the listener directly. State therefore
    // reaches the listener through changeLoading and changeError, and swapping the listener later
    // needs no re-registration with the container.
    mPluginViewState = listener;
    if (mAdLayout != null) {
      mAdLayout.setLoading(this);
    }
  }
}
