/*
 * Replaces the plain setContentView step with a wrapping frame, so the window and the area around
 * the page's own views can take separate colours. Both colours are resource ids that subclasses
 * must supply, as is the layout.
 */
package com.syvetor.basis.base.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * A page shown over the previous one: the window takes {@link #activityBackgroundColor()}, and the layout of
 * {@link #layoutResID()} sits in {@link #baseContentMain}, a full-window frame of {@link #backgroundColor()}.
 */
public abstract class BaseTransparentActivity extends BaseActivity {

    /** The full-window frame around the page's layout (a click on it lands outside the page's views). */
    public FrameLayout baseContentMain;

    @Override
    protected void setupContentView(int layoutId) {
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, activityBackgroundColor())));
        baseContentMain = new FrameLayout(this);
        baseContentMain.setBackgroundColor(ContextCompat.getColor(this, backgroundColor()));
        // attachToRoot true puts the layout inside the frame, so the frame, not the layout,
        // becomes the window content.
        LayoutInflater.from(this).inflate(layoutId, baseContentMain, true);
        setContentView(baseContentMain, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Redeclared abstract so every subclass must name a layout; the inherited 0 would skip this
     * whole setup.
     */
    @Override
    public abstract int layoutResID();

    /** Colour resource of the window. */
    public abstract int activityBackgroundColor();

    /** Colour resource of {@link #baseContentMain}. */
    public abstract int backgroundColor();
}
