/*
 * Builds a feed list with pull-to-refresh and load-more: a SwipeRefreshLayout wraps a ListView
 * whose single footer holds a loading row (spinner plus text) and a retry row. A pull-down gesture
 * is passed to the listener's onRefresh. The view is its own scroll listener: onScroll records
 * where the visible range ends, and when scrolling stops with the last row showing,
 * onScrollStateChanged shows the loading row and calls onLoadMore. The isLoading flag is shared by
 * onScrollStateChanged, onLoadComplete and updateFooter, and it stops a second load until the
 * caller ends the current one with either of the latter two. Tapping the retry row runs the same
 * end-of-list check again.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.FloatConverter;
import unnamed.StringDecoder;

/**
 * 信息流下拉刷新上拉加载组件
 */
public final class ContentBaiduInfoLoadView extends LinearLayout
        implements AbsListView.OnScrollListener {

    /**
     * These fields point at the same view instances that initViews builds and wires, so the public
     * methods change the views that are on screen.
     */
    private ListView listView;
    private View loadingLayout, retryLayout;
    private ViewGroup footerLayout;
    private SwipeRefreshLayout refreshLayout;

    /**
     * onScroll fills both fields. visibleEndIndex is the first visible position plus the visible
     * count, so the two values are equal only when the last row the list counts is on screen. Both
     * start at 0, so an idle event that comes before any onScroll also counts as being at the end.
     */
    private int totalItemCount, visibleEndIndex;
    /**
     * This flag is true from the moment onLoadMore is fired until onLoadComplete or updateFooter
     * clears it. While it is true, further idle events at the end of the list do nothing.
     */
    private boolean isLoading = false;

    private OnLoadMoreListener loadMoreListener;


    /**
     * Each constructor calls initViews, so the whole view tree exists whichever way the view is
     * created.
     */
    public ContentBaiduInfoLoadView(final Context context) {
        super(context);
        initViews(context);
    }

    public ContentBaiduInfoLoadView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ContentBaiduInfoLoadView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The tree it builds is this view, then the SwipeRefreshLayout, then the ListView, then the
     * footer FrameLayout, which holds the retry row and the loading row. It then attaches the
     * refresh, scroll and click listeners.
     */
    private void initViews(final Context context) {
        long startTime = System.currentTimeMillis();
        //上拉加载中尾布局
        final LinearLayout loadingLayout = new LinearLayout(context);
        //上拉加载中进度条
        final ProgressBar progressBar = new ProgressBar(context);
        //上拉加载中文字
        final TextView loadingText = new TextView(context);
        //加载失败重试文字
        final TextView retryText = new TextView(context);
        //加载失败重试布局
        final LinearLayout retryLayout = new LinearLayout(context);
        //下拉刷新布局
        refreshLayout = new SwipeRefreshLayout(context);
        //列表布局
        final ListView listView = new ListView(context);
        //尾部布局
        final FrameLayout footerLayout = new FrameLayout(context);


        // The locals are copied into fields so that the listener callbacks and public methods can
        // reach these views after construction.
        this.loadingLayout = loadingLayout;
        this.retryLayout = retryLayout;
        this.listView = listView;
        this.footerLayout = footerLayout;

        //初始化布局文字
        final int textColor = Color.parseColor(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        loadingText.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Both texts share one colour and a 14 dp size.
        loadingText.setTextColor(textColor);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        retryText.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        retryText.setTextColor(textColor);
        retryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        //初始尾部布局
        loadingLayout.setOrientation(HORIZONTAL);
        loadingLayout.setGravity(Gravity.CENTER);
        // Both rows start hidden, so the footer is present but shows nothing until a load or a
        // failure switches one of them on.
        loadingLayout.setVisibility(GONE);
        retryLayout.setOrientation(HORIZONTAL);
        retryLayout.setGravity(Gravity.CENTER);
        retryLayout.setVisibility(GONE);

        //初始化布局参数
        final LayoutParams progressBarParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        final LayoutParams loadingTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        final LayoutParams retryTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        final LayoutParams refreshLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        final ViewGroup.LayoutParams listViewParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        final FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        final FrameLayout.LayoutParams retryLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        //重试按钮文字间隔
        final int marginSize = FloatConverter.toDpSize(6.0F);
        // The same margin is applied to all four sides of the retry text.
        retryTextParams.setMargins(marginSize, marginSize, marginSize, marginSize);

        //加载中布局添加
        loadingLayout.addView(progressBar, progressBarParams);
        loadingLayout.addView(loadingText, loadingTextParams);
        //重试布局添加
        retryLayout.addView(retryText, retryTextParams);
        //尾部布局添加
        footerLayout.addView(retryLayout, retryLayoutParams);
        // The retry row is added first and the loading row second, so the loading row draws on
        // top. The code never shows both rows at once.
        footerLayout.addView(loadingLayout, loadingLayoutParams);

        //列表添加尾布局
        listView.addFooterView(footerLayout);
        //下拉刷新布局添加列表
        refreshLayout.addView(listView, listViewParams);
        //控件添加下拉刷新布局
        addView(refreshLayout, refreshLayoutParams);


        //下拉刷新设置监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // The listener is called only if one is set. The spinner stays visible until
            // setRefreshing(false) runs, either directly or through onLoadComplete, or through
            // updateFooter when no load is in progress.
            @Override
            public void onRefresh() {
                long startTime = System.currentTimeMillis();
                //刷新回调
                if (loadMoreListener != null) loadMoreListener.onRefresh();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240146092L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        //列表设置滚动监听
        listView.setOnScrollListener(this);

        //点击重试时按滚动到底部处理
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                long startTime = System.currentTimeMillis();
                // A tap is routed through the idle-scroll check, so it starts a load only when the
                // list is still at its end, a listener is set and no load is running. updateFooter
                // clears isLoading when it shows this row, so the tap can go through.
                onScrollStateChanged(listView, SCROLL_STATE_IDLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240146093L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146093L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置下拉刷新状态
     */
    public void setRefreshing(final boolean refreshing) {
        long startTime = System.currentTimeMillis();
        // Only the pull-to-refresh indicator changes here; the footer and isLoading stay as they
        // are.
        refreshLayout.setRefreshing(refreshing);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146093L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 下拉刷新是否正在刷新中
     */
    public boolean isRefreshing() {
        long startTime = System.currentTimeMillis();
        boolean refreshing = refreshLayout.isRefreshing();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146093L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return refreshing;
    }

    /**
     * 上拉加载完成的时候调用
     */
    public void onLoadComplete() {
        // Call this after a refresh or load succeeds. It stops the refresh spinner, allows the
        // next load and hides the whole footer. The footer comes back when onScrollStateChanged
        // starts another load.
        long startTime = System.currentTimeMillis();
        setRefreshing(false);
        isLoading = false;
        footerLayout.setVisibility(GONE);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146093L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否启用下拉刷新
     */
    public void setRefreshEnabled(final boolean enabled) {
        long startTime = System.currentTimeMillis();
        // Turning this off stops the pull gesture but leaves load-more on scroll working, because
        // that path goes through the list's scroll listener.
        refreshLayout.setEnabled(enabled);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146093L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 列表获取
     */
    public ListView getListView() {
        long startTime = System.currentTimeMillis();
        // The caller gets the list that owns the footer. Setting its adapter or its own scroll
        // listener from outside would change how the end check gets its counts.
        ListView listView = this.listView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146093L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listView;
    }

    /**
     * 下拉刷新 上拉加载监听
     */
    public void setLoadMoreListener(final OnLoadMoreListener listener) {
        long startTime = System.currentTimeMillis();
        // The listener may be null, and then neither refresh nor load-more calls anything.
        this.loadMoreListener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146093L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The two branches cover different cases. If a load was running, it swaps the footer to the
     * retry row and leaves the refresh indicator as it is. Otherwise it hides the footer and stops
     * the refresh spinner. In both cases isLoading is cleared, so a retry tap or the next idle
     * scroll at the end can start a new load.
     */
    public void updateFooter() {
        long startTime = System.currentTimeMillis();
        if (!isLoading) {
            //不在上拉加载状态 移除底部布局移除刷新状态
            footerLayout.setVisibility(GONE);
            setRefreshing(false);
        } else {
            //加载中显示重试布局 重置状态
            footerLayout.setVisibility(VISIBLE);
            retryLayout.setVisibility(VISIBLE);
            loadingLayout.setVisibility(GONE);
        }
        isLoading = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146093L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        long startTime = System.currentTimeMillis();
        // For example, with first visible item 5 and 6 visible rows, visibleEndIndex is 11. If the
        // list reports 11 items in total, the last row is on screen.
        this.visibleEndIndex = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146093L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        long startTime = System.currentTimeMillis();
        // All four conditions must hold: the last row is visible, scrolling has stopped, a
        // listener is set and no load is running. Flinging past the end without stopping does not
        // trigger a load.
        if (totalItemCount == visibleEndIndex
                && scrollState == SCROLL_STATE_IDLE
                && loadMoreListener != null && !isLoading) {
            //显示加载中界面
            isLoading = true;
            footerLayout.setVisibility(VISIBLE);
            loadingLayout.setVisibility(VISIBLE);
            retryLayout.setVisibility(GONE);
            loadMoreListener.onLoadMore();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146093L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 自定义监听
     */
    public interface OnLoadMoreListener {
        /**
         * 下拉刷新开始
         */
        void onRefresh();

        /**
         * 上拉加载开始
         */
        void onLoadMore();
    }
}
