/*
 * Makes the layout and init hooks of AnimationDialog final and splits init into ordered steps.
 * onDismissed is hooked into callDismiss, so it runs before the window closes.
 */
package com.syvetor.basis.base.dialog;

import android.content.Context;
import android.view.View;

/**
 * An {@link AnimationDialog} whose subclasses work in steps: {@link #initWindow()}, {@link #initViews()} on the
 * layout of {@link #getLayoutId()}, {@link #onLayoutReady()} once the views are laid out (their places on screen
 * are known), and {@link #onDismissed()} when the dialog goes.
 */
public abstract class AnimationDialog2 extends AnimationDialog {

    public AnimationDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The layout of the dialog. */
    public abstract int getLayoutId();

    @Override
    public final int getLayoutResource() {
        return getLayoutId();
    }

    @Override
    public final void init() {
        initWindow();
        initViews();
        View content = findViewById(android.R.id.content);
        if (content != null) {
            // Posted, so onLayoutReady runs on a later turn of the main loop rather than inside
            // onCreate.
            content.post(this::onLayoutReady);
        }
    }

    /** Window setup (bars, sizes). */
    public void initWindow() {
    }

    /** Binds the views of the layout. */
    public void initViews() {
    }

    /** The views are laid out. */
    public void onLayoutReady() {
    }

    /** The dialog is going; its views are still in place. */
    public void onDismissed() {
    }

    @Override
    public void callDismiss() {
        // Runs before super.callDismiss clears the animation and closes the window, so the views
        // are still attached here.
        onDismissed();
        super.callDismiss();
    }
}
