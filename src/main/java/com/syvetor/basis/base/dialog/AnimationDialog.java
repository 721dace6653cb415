/*
 * Wraps Dialog show and dismiss with enter and exit animations on the first child of the window's
 * content frame. dismiss only starts the exit animation; callDismiss does the real close once it
 * ends. Either animation getter may return null, and the dialog then shows or closes without that
 * animation.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.annotation.Nullable;

import com.syvetor.basis.R;

import unnamed.AnimationHelper;

/**
 * A dialog with the layout of {@link #getLayoutResource()} that animates its content in when shown and out when
 * dismissed; {@link #callDismiss()} runs once the out animation has ended and closes the window.
 */
public abstract class AnimationDialog extends Dialog {

    /**
     * True from the first dismiss until callDismiss has closed the window; show resets it, so a
     * dialog that is shown again can be dismissed again.
     */
    private boolean dismissing;

    public AnimationDialog(Context context) {
        this(context, R.style.drama_common_animation_dialog);
    }

    public AnimationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The layout of the dialog. */
    public abstract int getLayoutResource();

    /** Binds the views of the layout; runs once, when the dialog is first created. */
    public void init() {
    }

    @Nullable
    public AnimationSet getInAnimation() {
        return AnimationHelper.createEnterAnimation(getContext());
    }

    @Nullable
    public AnimationSet getOutAnimation() {
        return AnimationHelper.createExitAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        init();
    }

    @Override
    public void show() {
        super.show();
        dismissing = false;
        View content = contentView();
        Animation in = getInAnimation();
        if (content != null && in != null) {
            content.startAnimation(in);
        }
    }

    @Override
    public void dismiss() {
        // A dialog that is not showing, or is already animating out, is left alone, so a second
        // dismiss during the exit animation does nothing.
        if (!isShowing() || dismissing) {
            return;
        }
        dismissing = true;
        View content = contentView();
        Animation out = getOutAnimation();
        if (content == null || out == null) {
            callDismiss();
            return;
        }
        // Keeps the content at the animation's end state until the window closes, so it does not
        // jump back between the end of the animation and the dismissal.
        out.setFillAfter(true);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted to the view's queue, so callDismiss runs after this animation callback
                // has returned.
                content.post(AnimationDialog.this::callDismiss);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(out);
    }

    /** Closes the window; runs after the out animation. */
    public void callDismiss() {
        View content = contentView();
        if (content != null) {
            content.clearAnimation();
        }
        super.dismiss();
        dismissing = false;
    }

    @Nullable
    private View contentView() {
        // The dialog's layout is the single child of the content frame; the result is null before
        // any content is set, and both animations are then skipped.
        View parent = findViewById(android.R.id.content);
        if (parent instanceof android.view.ViewGroup && ((android.view.ViewGroup) parent).getChildCount() > 0) {
            return ((android.view.ViewGroup) parent).getChildAt(0);
        }
        return null;
    }
}
