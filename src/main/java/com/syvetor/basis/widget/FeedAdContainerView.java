/*
 * Overlay that hosts ad views and places them by translation rather than by layout. attachAdView
 * adds a view hidden, updateAdPosition must follow to place and show it, and detachAdView removes
 * it. update and detach ignore views that are not direct children of this container.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layer over a page (a web page) that holds feed ads at places the page gives: each ad view is added with its
 * width, moved to window coordinates and shown or hidden as the page scrolls, and taken out when it closes.
 */
public class FeedAdContainerView extends FrameLayout {

    private static final long MOVE_MILLIS = 200L;

    /**
     * Reused buffer for this container's window position, so a scroll update does not allocate.
     */
    private final int[] location = new int[2];

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds an ad view of the given width (px, <= 0 for the full width), hidden until it is placed. */
    public void attachAdView(int widthInPx, ViewGroup adView) {
        // Detaching first avoids the exception addView throws for a view that already has a
        // parent.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView.setVisibility(View.INVISIBLE);
        // e.g. 0 or -1 becomes MATCH_PARENT and 300 gives a view 300 px wide; the height always
        // wraps.
        addView(adView, new LayoutParams(widthInPx <= 0 ? LayoutParams.MATCH_PARENT : widthInPx,
                LayoutParams.WRAP_CONTENT));
    }

    /** Moves an ad view to the given window position (px) and shows or hides it. */
    public void updateAdPosition(ViewGroup adView, int x, int y, boolean visible, boolean animate) {
        if (adView.getParent() != this) {
            return;
        }
        getLocationInWindow(location);
        // Turns window coordinates into offsets from this container, e.g. target y 500 with the
        // container at y 100 gives translationY 400.
        float toX = x - location[0];
        float toY = y - location[1];
        // Stops a running move or fade so that it cannot overwrite the new position.
        adView.animate().cancel();
        // Only a view that is already visible slides; a hidden one jumps, so it never slides in
        // from its old place.
        if (animate && adView.getVisibility() == View.VISIBLE) {
            adView.animate().translationX(toX).translationY(toY).setDuration(MOVE_MILLIS).start();
        } else {
            adView.setTranslationX(toX);
            adView.setTranslationY(toY);
        }
        // Visibility changes after the move, so a view being shown appears at its new place.
        adView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Takes an ad view out; one on screen fades out first. */
    public void detachAdView(ViewGroup adView, boolean visible) {
        if (adView == null || adView.getParent() != this) {
            return;
        }
        // A running move is cancelled; a visible view then leaves only after its fade ends.
        adView.animate().cancel();
        if (visible && adView.getVisibility() == View.VISIBLE) {
            adView.animate().alpha(0f).setDuration(MOVE_MILLIS).withEndAction(() -> {
                removeView(adView);
                // Restores alpha so the same view is opaque if it is attached again.
                adView.setAlpha(1f);
            }).start();
        } else {
            removeView(adView);
        }
    }
}
