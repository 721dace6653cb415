/*
 * Shows a scrolling list of content items with an ad entry inserted after every few of them,
 * inside a load view that offers refresh and load-more. initData reads the content position id
 * from the arguments, creates the adapter and backing list, then initSetup hands the id to
 * SdkInitializer with this fragment as the style. The SDK later calls onLoaded with a loader and
 * channels, and the fragment asks that loader for the first channel; results come back through
 * onLoadedContent or one of the error callbacks. initView has to run before initData, because
 * initSetup uses mLoadView and mRecyclerView.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.base.BaseFragment;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.model.ContentConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdViewProvider;
import unnamed.ContentEvents;
import unnamed.ContentFragmentProvider;
import unnamed.ContentInfo2;
import unnamed.ContentInfoWrapper;
import unnamed.ContentLoadListener;
import unnamed.ContentParams;
import unnamed.LoadingListener;
import unnamed.SdkInitializer;
import unnamed.StringDecoder;
import unnamed.StringHolder2;
import unnamed.Style;
import unnamed.ToastUtils2;
import unnamed.ViewUtils2;

/**
 * Acts as its own style for ContentParams and its own ContentLoadListener for loadContent, so
 * every SDK result lands in this class.
 */
public final class ContentBaiduInfoFragment extends BaseFragment implements AdViewProvider, Style, ContentLoadListener {
    private ContentBaiduInfoLoadView mLoadView;

    private ListView mRecyclerView;

    private ContentBaiduInfoAdapter mAdapter;

    /**
     * Holds ContentInfoWrapper content items and StringHolder2 ad items in display order; the same
     * list instance is handed to the adapter through setData.
     */
    private List<ContentEvents> mInfoData;

    /**
     * The loader and channels from the latest onLoaded, kept so load-more and refresh can repeat
     * the same request.
     */
    private ContentFragmentProvider mLoader;

    private List<String> mChannels;

    /**
     * Set through setLoading and null until then; while it is null, the loading and error state
     * changes are skipped.
     */
    private LoadingListener mPluginViewState;

    /**
     * Counts content items added since the last ad item. It carries across batches and is reset
     * only by refresh or after an ad is inserted.
     */
    private int mCount = 0;

    /**
     * With 3, ads follow content items 3, 6, 9 and so on. Starting from zero, a batch of 5 gets
     * one ad after item 3 and leaves mCount at 2, so the first item of the next batch triggers the
     * next ad.
     */
    private static final int BAIDU_COUNT = 3;

    private static final String[] XM_AD_POSITION = {};

    /**
     * Index of the next ad position id; it wraps around so the ids cycle.
     */
    private int mAdIdIndex;

    /**
     * Comes from ContentConfig.contentPosId; if it stays empty, loadData configures nothing and no
     * content ever loads.
     */
    private String mContentId;

    private void initSetup() {
        long ct1 = System.currentTimeMillis();
        // Only starts SDK configuration; content arrives later through onLoaded, so wiring the
        // listeners afterwards is enough.
        loadData();
        mLoadView.setLoadMoreListener(new ContentBaiduInfoLoadView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                long ct1 = System.currentTimeMillis();
                // Before the first onLoaded, the loader and channels are both null, so this call
                // takes the empty-channel branch and does nothing.
                onLoaded(mLoader, mChannels);

                long ct2 = System.currentTimeMillis() - ct1;
                if (ct2 > 1715240146090L) {
                    System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }    }

            @Override
            public void onRefresh() {
                long ct1 = System.currentTimeMillis();
                // Restarts ad spacing for the refreshed list; the old items themselves are cleared
                // in onLoadedContent while isRefreshing is true.
                mCount = 0;
                onLoaded(mLoader, mChannels);

                long ct2 = System.currentTimeMillis() - ct1;
                if (ct2 > 1715240146090L) {
                    System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }    }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long ct1 = System.currentTimeMillis();
                int realPos = position;
                // Positions beyond the data list are tracked but not dispatched to any item.
                if (realPos >= mInfoData.size()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);

                    long ct2 = System.currentTimeMillis() - ct1;
                    if (ct2 > 1715240146090L) {
                        System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }                    return;
                }
                ContentEvents item = mInfoData.get(realPos);
                // Only content wrappers react to clicks; ad items are ignored here.
                if (item instanceof ContentInfoWrapper) {
                    ((ContentInfoWrapper) item).onClick(view);
                }

                // Runs on both paths, so every click is recorded, including the early return
                // above.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);

                long ct2 = System.currentTimeMillis() - ct1;
                if (ct2 > 1715240146090L) {
                    System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }            }
        });
        long ct2 = System.currentTimeMillis() - ct1;
        if (ct2 > 1715240146090L) {
            System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    private void loadData() {
        long ct1 = System.currentTimeMillis();
        if (TextUtils.isEmpty(mContentId)) {
            long ct2 = System.currentTimeMillis() - ct1;
            if (ct2 > 1715240146090L) {
                System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }            return;
        }
        ContentParams params = ContentParams.builder(mContentId)
                .setStyle(this)
                .build();
        // requireActivity throws if the fragment is not attached at this point.
        SdkInitializer.getInstance().onConfigured(requireActivity(), params);

        long ct2 = System.currentTimeMillis() - ct1;
        if (ct2 > 1715240146090L) {
            System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }


    @Override
    public int getLayoutId() {
        long ct1 = System.currentTimeMillis();
        int r1 = R.layout.content_sdk_fragment_content_baidu;

        long ct2 = System.currentTimeMillis() - ct1;
        if (ct2 > 1715240146090L) {
            System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }        return r1;
    }
    @Override
    public void initData() {
        long ct1 = System.currentTimeMillis();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bundle, or a value that is not a ContentConfig, leaves mContentId null,
            // and loadData then returns early.
            Serializable extra = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (extra instanceof ContentConfig) {
                ContentConfig params = (ContentConfig) extra;
                mContentId = params.contentPosId;
                mAdIdIndex = 0;
            }
        }
        // Created before initSetup because the listeners and load callbacks use both of them.
        mAdapter = new ContentBaiduInfoAdapter();
        mInfoData = new ArrayList<>();
        initSetup();

        long ct2 = System.currentTimeMillis() - ct1;
        if (ct2 > 1715240146090L) {
            System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }


    @Override
    public void initView() {
        long ct1 = System.currentTimeMillis();
        mLoadView = (ContentBaiduInfoLoadView) findViewById(R.id.content_sdk_content_layout);
        mRecyclerView = mLoadView.getListView();
        // Stays hidden until the first content batch arrives and onLoadedContent shows it.
        ViewUtils2.hide(mLoadView);

        long ct2 = System.currentTimeMillis() - ct1;
        if (ct2 > 1715240146090L) {
            System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    @Override
    public void onDestroy() {
        long ct1 = System.currentTimeMillis();
        // Only the item views attached to the list at this moment are reached; each one releases
        // the ad controllers it holds.
        if (mRecyclerView != null) {
            int count = mRecyclerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = mRecyclerView.getChildAt(i);
                if (view instanceof ContentBaiduInfoItemXmView) {
                    ((ContentBaiduInfoItemXmView) view).release();
                }
            }
        }
        super.onDestroy();

        long ct2 = System.currentTimeMillis() - ct1;
        if (ct2 > 1715240146090L) {
            System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    @Override
    public void onLoaded(@NonNull ContentFragmentProvider loader, List<String> channels) {
        long ct1 = System.currentTimeMillis();
        // Remembers the arguments so load-more and refresh can call back into this method with the
        // same values.
        if (channels != mChannels) {
            mChannels = channels;
        }
        if (loader != mLoader) {
            mLoader = loader;
        }
        if (channels != null && !channels.isEmpty()) {
            // Requests only the first channel, with this fragment as the listener for the result.
            mLoader.loadContent(channels.get(0), this);
            long ct2 = System.currentTimeMillis() - ct1;
            if (ct2 > 1715240146090L) {
                System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }        } else {
            long ct2 = System.currentTimeMillis() - ct1;
            if (ct2 > 1715240146090L) {
                System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }        }
    }

    @Override
    public void onLoadedContent(String channelId, List<ContentInfo2> contentInfos) {
        long ct1 = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(4);
        }
        // Content is added only when the adapter exists; the load view still gets onLoadComplete
        // below in every case.
        if (mAdapter != null) {
            ViewUtils2.show(mLoadView);
            // A refresh replaces the list with the new batch; otherwise the batch is appended.
            if (mLoadView.isRefreshing()) {
                mInfoData.clear();
            }

            if (contentInfos != null && !contentInfos.isEmpty()) {
                for (int i = 0; i < contentInfos.size(); i++) {
                    ContentEvents infoWrapper = new ContentInfoWrapper(contentInfos.get(i));
                    mInfoData.add(infoWrapper);

                    // an ad item follows every BAIDU_COUNT content items
                    mCount++;
                    if (mCount == BAIDU_COUNT) {
                        // Brings the index back into range so the ad ids repeat in order.
                        if (mAdIdIndex >= XM_AD_POSITION.length) {
                            mAdIdIndex = mAdIdIndex % XM_AD_POSITION.length;
                        }
                        ContentEvents baiduItem = new StringHolder2(XM_AD_POSITION[mAdIdIndex++]);
                        mInfoData.add(baiduItem);
                        mCount = 0;
                    }
                }
                // Reset on every non-empty batch. It removes an item only if it is an ad item that
                // is still in the list, and then rebinds the adapter.
                mAdapter.setItemRemoveListener(new ContentBaiduInfoItemXmView.ItemRemoveListener() {
                    @Override
                    public void onItemRemove(ContentEvents item) {
                        long ct1 = System.currentTimeMillis();
                        synchronized (this) {
                            if (item instanceof StringHolder2) {
                                if (mInfoData.remove(item)) {
                                    mAdapter.setData(mInfoData);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        long ct2 = System.currentTimeMillis() - ct1;
                        if (ct2 > 1715240146090L) {
                            System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }                    }
                });
                mAdapter.setData(mInfoData);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Runs for null and empty results as well, so the refresh or load-more state always ends.
        mLoadView.onLoadComplete();

        long ct2 = System.currentTimeMillis() - ct1;
        if (ct2 > 1715240146090L) {
            System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    @Override
    public void onLoadedContentError(String channelId) {
        long ct1 = System.currentTimeMillis();
        // A toast with the channel id appears only during a refresh; a failed load-more only
        // updates the footer.
        if (mLoadView.isRefreshing()) {
            ToastUtils2.showToast(requireContext(), channelId);
        }
        mLoadView.updateFooter();

        long ct2 = System.currentTimeMillis() - ct1;
        if (ct2 > 1715240146090L) {
            System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    @Override
    public void onLoadedError(String msg) {
        long ct1 = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeError(0);
        }
        mLoadView.updateFooter();

        long ct2 = System.currentTimeMillis() - ct1;
        if (ct2 > 1715240146090L) {
            System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    @Override
    public void setLoading(LoadingListener loadingListener) {
        long ct1 = System.currentTimeMillis();
        // Read later by onLoadedContent and onLoadedError.
        mPluginViewState = loadingListener;

        long ct2 = System.currentTimeMillis() - ct1;
        if (ct2 > 1715240146090L) {
            System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

}
