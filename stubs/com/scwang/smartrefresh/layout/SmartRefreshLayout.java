// Replacement for the SmartRefreshLayout (1.x) library's SmartRefreshLayout: a FrameLayout that holds its
// content; pulling the content down from its top past the header's height starts a refresh (the header
// stays shown and the OnRefreshListener is called) until finishRefresh() ends it. autoRefresh() starts one
// from code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout {
    /** The pull distance counts this fraction of the finger's move. */
    static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private View header;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Takes any View as the header and adds it as a child sized by headerHeight(), where the
     * library's setRefreshHeader takes a RefreshHeader.
     */
    public SmartRefreshLayout setRefreshHeader(View refreshHeader) {
        if (header != null) {
            removeView(header);
        }
        header = refreshHeader;
        if (header != null) {
            addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight()));
            header.setVisibility(INVISIBLE);
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as if the content had been pulled down. */
    public boolean autoRefresh() {
        // The refresh starts at once: the content jumps to the header's height and onRefresh runs
        // before this returns, where the library first animates the pull.
        if (refreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    /** Ends the refresh: the header hides and the content moves back. */
    public SmartRefreshLayout finishRefresh() {
        // The header drops back at once, with none of the library's delay or closing animation.
        refreshing = false;
        moveTo(0);
        return this;
    }

    private int headerHeight() {
        if (header != null && header.getMinimumHeight() > 0) {
            return header.getMinimumHeight();
        }
        return Math.round(ClassicsHeader.HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                return child;
            }
        }
        return null;
    }

    private boolean contentCanScrollUp() {
        View content = content();
        return content != null && content.canScrollVertically(-1);
    }

    private void moveTo(float newOffset) {
        offset = newOffset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setTranslationY(offset - headerHeight());
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }

    private void startRefresh() {
        refreshing = true;
        moveTo(headerHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getY() - downY > touchSlop && !contentCanScrollUp()) {
                    dragging = true;
                    downY = event.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(Math.max(0f, (event.getY() - downY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (offset >= headerHeight()) {
                    startRefresh();
                } else {
                    moveTo(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                moveTo(0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
