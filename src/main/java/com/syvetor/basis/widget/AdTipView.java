/*
 * Floating overlay that stores one tip and one click listener per ad position and shows the
 * matching pair over the activity's decor view. show adds the view when it is detached, swaps in
 * the text and listener, and restarts a timer after which hideRunnable removes the view. A later
 * show adds it again.
 */
package com.syvetor.basis.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A tip line shown for a few seconds at the top of the page while an ad of a position is on screen.
 */
public class AdTipView extends FrameLayout {

    /**
     * Each show restarts this countdown, so repeated calls keep the tip up until 3 s after the
     * last one.
     */
    private static final long SHOW_MILLIS = 3000L;

    private final Activity activity;
    private final TextView tipView;
    /**
     * Keyed by position id; setting a position again replaces both its tip and its listener.
     */
    private final Map<String, CharSequence> tips = new HashMap<>();
    private final Map<String, OnClickListener> clickListeners = new HashMap<>();

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        // Gives 10dp of horizontal padding and half of that vertically.
        int padding = dp(10);
        tipView = new TextView(activity);
        tipView.setTextColor(Color.WHITE);
        tipView.setGravity(Gravity.CENTER);
        tipView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        // Black at about 60% alpha (0x99 of 0xFF).
        background.setColor(0x99000000);
        background.setCornerRadius(dp(16));
        tipView.setBackground(background);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        params.topMargin = dp(48);
        addView(tipView, params);
    }

    /** The tip (and what a click on it does, may be null) for the ad of the position. */
    public void setTip(String positionId, CharSequence tip, OnClickListener clickListener) {
        tips.put(positionId, tip);
        clickListeners.put(positionId, clickListener);
    }

    /** Shows the tip of the position over the page, for a few seconds. */
    public void show(String positionId) {
        CharSequence tip = tips.get(positionId);
        // An unknown position or a finishing activity shows nothing and leaves any current tip and
        // timer as they are.
        if (tip == null || activity.isFinishing()) {
            return;
        }
        tipView.setText(tip);
        // A null listener removes the one left by an earlier position.
        tipView.setOnClickListener(clickListeners.get(positionId));
        View decor = activity.getWindow().getDecorView();
        // Added only while detached, so repeated shows reuse one overlay; the MATCH_PARENT width
        // lets the tip centre across the window.
        if (getParent() == null && decor instanceof ViewGroup) {
            ((ViewGroup) decor).addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Removing the pending hide first keeps only one hide queued.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, SHOW_MILLIS);
    }

    private final Runnable hideRunnable = () -> {
        // Does nothing if the view is already out of its parent.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    };

    /**
     * Converts dp to pixels and truncates, e.g. 16dp at density 2.0 gives 32 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
