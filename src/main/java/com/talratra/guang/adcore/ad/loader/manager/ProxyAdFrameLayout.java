/*
 * Every touch on a tracked page passes through this frame first. Only the down event of each
 * gesture is reported, with its screen coordinates, and then normal dispatch continues.
 */
package com.talratra.guang.adcore.ad.loader.manager;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.ActivityAdTracker;

/**
 * The frame that takes over a page's views (the DecorView's children) when the page is tracked for ads.
 */
public class ProxyAdFrameLayout extends FrameLayout {

    public ProxyAdFrameLayout(Context context) {
        super(context);
    }

    /** Each touch-down on the page goes to the tracker, which flags touches that repeat the same point. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ActivityAdTracker.getInstance().recordTouch(ev.getRawX(), ev.getRawY());
        }
        // The event always goes on to the children, so recording a touch never changes how the
        // page responds.
        return super.dispatchTouchEvent(ev);
    }
}
