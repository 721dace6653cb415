/*
 * Shows one piece of content whose kind is chosen by a server-side configuration. onCreate and
 * onNewIntent read the title, content ID and session ID from the intent. reset then sets the title
 * and, when a content ID is present, loadDataFromNetwork fetches the ContentConfig. showContent
 * picks a fragment by the config's type and platform and places it in the content container. The
 * activity also acts as the LoadingListener that the fragment drives, and it toggles the shared
 * loading and error layouts.
 */
package com.talratra.guang.content.core;

import com.android.volley.Response;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.base.BaseActivity;
import com.talratra.guang.content.R;
import com.talratra.guang.content.baidu.ContentBaiduInfoFragment;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.model.ContentConfigType;
import com.talratra.guang.content.base.network.ContentNetworkController;
import com.talratra.guang.pack.view.CommonActionBar;
import com.talratra.guang.pack.view.CommonErrorView;

import unnamed.AdViewProvider;
import unnamed.ContentLoaderFactory;
import unnamed.LoadingListener;
import unnamed.LogUtils;
import unnamed.ModuleRegistry;
import unnamed.StringDecoder;
import unnamed.ContentParams;
import unnamed.ViewUtils2;

/**
 * 展示内容的页面
 */
public class ContentActivity extends BaseActivity implements LoadingListener {

    /**
     * 标题栏
     */
    private CommonActionBar mActionBar;

    /**
     * 加载布局
     */
    private View mLayoutLoading;

    /**
     * 错误布局
     */
    private CommonErrorView mLayoutError;

    /**
     * 标题
     */
    private String mTitle;
    /**
     * 内容 ID
     */
    private String mContentId;
    /**
     * 会话 ID
     */
    private String mSessionId;

    /**
     * Must run before initSetup, because the reset at its end reads the parsed title and content
     * ID.
     */
    private void initData() {
        parseData(getIntent());
    }

    /**
     * Needs initView to have run first, since it dereferences mActionBar and mLayoutError; the
     * final reset triggers the first load.
     */
    private void initSetup() {
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Retry reloads with the current content ID and session ID.
        mLayoutError.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadDataFromNetwork();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        reset();
    }

    private void initView() {
        mActionBar = (CommonActionBar) findViewById(R.id.content_sdk_content_layout_actionbar);
        mLayoutLoading = findViewById(R.id.content_sdk_content_layout_loading);
        mLayoutError = (CommonErrorView) findViewById(R.id.content_sdk_content_layout_error);
    }

    /**
     * Each call builds a new controller and request. The session ID is set on the controller and
     * is also copied onto the returned config before that config is shown.
     */
    private void loadDataFromNetwork() {
        ViewUtils2.hide(mLayoutError);
        ViewUtils2.show(mLayoutLoading);

        ContentNetworkController controller = new ContentNetworkController(this);
        controller.setSessionId(mSessionId);
        controller.getContentConfig(mContentId)
                .setResponseListener(new Response.Listener<ContentConfig>() {
                    @Override
                    public void onResponse(ContentConfig config) {
                        // 拉取到内容为空，认为内容拉取失败
                        if (config == null) {
                            ViewUtils2.hide(mLayoutLoading);
                            ViewUtils2.show(mLayoutError);
                            return;
                        }
                        config.setSessionId(mSessionId);
                        showContent(config);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    // When the request fails, the loading layout gives way to the error view,
                    // whose retry button calls this method again.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ViewUtils2.hide(mLayoutLoading);
                        ViewUtils2.show(mLayoutError);
                        LogUtils.logThrowable(error);
                    }
                })
                .sendRequest();
    }

    /**
     * A null intent leaves the previous values untouched. Otherwise all three fields are
     * overwritten, and each becomes null when its extra is absent.
     */
    private void parseData(Intent intent) {
        if (intent == null) {
            return;
        }

        mTitle = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mContentId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSessionId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * With an empty content ID nothing is requested, so the content and layout state already
     * showing stay as they are. An empty title likewise keeps the old title.
     */
    private void reset() {
        if (!TextUtils.isEmpty(mTitle)) {
            mActionBar.setTitle(mTitle);
        }

        if (!TextUtils.isEmpty(mContentId)) {
            loadDataFromNetwork();
        }
    }

    /**
     * For example, type INFO with platform BAIDU places a ContentBaiduInfoFragment that carries
     * the whole config. HOT_SEARCH with BAIDU builds a fragment through the registered
     * ContentLoaderFactory. Any other type, or either type on another platform, logs the type and
     * shows the error view through changeError(0).
     */
    private void showContent(ContentConfig config) {
        if (config == null) {
            ViewUtils2.hide(mLayoutLoading);
            ViewUtils2.show(mLayoutError);
            return;
        }

        String type = config.type;
        String platform = config.platform;
        String id = config.contentPosId;
        if (ContentConfigType.INFO.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentBaiduInfoFragment infoFragment = new ContentBaiduInfoFragment();
                Bundle args = new Bundle();
                args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
                infoFragment.setArguments(args);
                // The fragment reports its loading and error changes back through this activity.
                infoFragment.setLoading(this);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, infoFragment);
                // commitAllowingStateLoss lets the transaction go through even when the
                // asynchronous response arrives after the activity has saved its state, where
                // commit would throw.
                transaction.commitAllowingStateLoss();
            } else {
                LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                changeError(0);
            }
        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                // The content position ID from the config is the builder's only input here.
                ContentParams textConfig = ContentParams.builder(id).build();
                Fragment fragment = ModuleRegistry.getModule(ContentLoaderFactory.class).createLoader(this, textConfig, config).createFragment(String.valueOf(1090));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                transaction.commitAllowingStateLoss();

                // Only an AdViewProvider fragment can be handed this listener. For any other
                // fragment nothing here would hide the loading layout later, so it is hidden now.
                if (fragment instanceof AdViewProvider) {
                    ((AdViewProvider) fragment).setLoading(this);
                } else {
                    ViewUtils2.hide(mLayoutLoading);
                }
            } else {
                LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                changeError(0);
            }
        } else {
            LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            changeError(0);
        }
    }

    @Override
    public void changeLoading(int from) {
        ViewUtils2.hide(mLayoutError);
        if (0 == from) {
            ViewUtils2.show(mLayoutLoading);
        } else {
            ViewUtils2.hide(mLayoutLoading);
        }

    }

    @Override
    public void changeError(int from) {
        ViewUtils2.hide(mLayoutLoading);
        if (0 == from) {
            ViewUtils2.show(mLayoutError);
        } else {
            ViewUtils2.hide(mLayoutError);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        setContentView(R.layout.content_sdk_activity_content);

        initView();
        initSetup();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        parseData(intent);
        reset();
    }
}
