/*
 * Pages a RecyclerView one item per screen: a LinearLayoutManager whose PagerSnapHelper makes each
 * fling settle on a single child. The scroll methods record the latest scroll delta in mDrift.
 * When scrolling goes idle and the snapped child is fully aligned, the listener gets
 * onPageSelected with the direction, the adapter position and a near-end flag. The listener also
 * gets onInitComplete when a child attach leaves exactly one child laid out. onAttachedToWindow
 * must run before the child-attach and scroll-state callbacks, because it sets mRecyclerView.
 */
package com.syvetor.drama.video;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DisplayHelper;
import unnamed.StringDecoder;
import unnamed.VideoPageListener;

public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener, RecyclerView.RecyclerListener {

    // 滑动的距离
    private int mDrift;
    // PagerSnapHelper
    private PagerSnapHelper mPagerSnapHelper;
    // 监听接口
    private VideoPageListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // Created here but attached to a RecyclerView only in onAttachedToWindow.
        mPagerSnapHelper = new PagerSnapHelper();
    }

    public ViewPagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    @Override
    public void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        // Index 0 is extra space before the start and index 1 after the end, so a whole screen
        // height beyond the visible page is laid out ahead of time.
        extraLayoutSpace[0] = 200;
        extraLayoutSpace[1] = DisplayHelper.getRealHeight();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Kept for the position lookups in later callbacks; registering this object routes
        // child-attach and recycle events back into this class.
        mRecyclerView = view;
        mPagerSnapHelper.attachToRecyclerView(view);
        mRecyclerView.addOnChildAttachStateChangeListener(this);
        mRecyclerView.setRecyclerListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                + mRecyclerView.getChildAdapterPosition(view);
        // Fires on any attach that leaves a single child laid out, such as the first page of a
        // list that was empty.
        if (mOnViewPagerListener != null && getChildCount() == 1) {
            mOnViewPagerListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                + mRecyclerView.getChildAdapterPosition(view);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                View snapView = mPagerSnapHelper.findSnapView(ViewPagerLayoutManager.this);
                if (snapView == null) {
                    return;
                }
                int[] snapDistance = mPagerSnapHelper.calculateDistanceToFinalSnap(this, snapView);
                // Index 1 is the vertical distance still to travel; zero means the page is
                // aligned, so a page is reported only once the snap has finished.
                if (snapDistance != null && snapDistance[1] == 0) {
                    // 获取当前位置
                    int position = mRecyclerView.getChildAdapterPosition(snapView);
                    if (mOnViewPagerListener != null && position != RecyclerView.NO_POSITION) {
                        // 调用selected方法
                        mOnViewPagerListener.onPageSelected(mDrift >= 0, position, position >= getItemCount() - 1 - 2);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                + holder.getAdapterPosition();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stores the requested delta, not the consumed one, before delegating.
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    // 设置监听
    public void setOnViewPagerListener(VideoPageListener listener) {
        mOnViewPagerListener = listener;
    }
}
