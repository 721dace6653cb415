/*
 * Draws a round-capped arc whose sweep is the stored progress times 360 degrees, starting at
 * twelve o'clock. The setters change the paint or the progress and redraw. An animator handed in
 * is started here and cancelled on detach.
 */
package com.talratra.guang.pack.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0..1), e.g. the countdown around a splash close button.
 */
public class CircleProgressView2 extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mProgress;
    private ValueAnimator mAnimator;

    public CircleProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProcessColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setProcessWidth(int width) {
        mPaint.setStrokeWidth(width);
        invalidate();
    }

    public void updateProcess(float progress) {
        // Clamped to 0..1: 1.3 becomes 1 and -0.2 becomes 0.
        mProgress = Math.max(0F, Math.min(1F, progress));
        invalidate();
    }

    /** Runs the animator that drives the progress; it stops when the view leaves the window. */
    public void setAnimator(ValueAnimator animator) {
        // The previous animator is cancelled first, so only one runs at a time.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = animator;
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            // The animator is only cancelled: the reference is kept, and the animator is not
            // restarted on reattach.
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mPaint.getStrokeWidth() / 2F;
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 degrees is the top, so progress 0.25 sweeps 90 degrees clockwise to the right side.
        // The oval is inset by half the stroke so the ring stays inside the view.
        canvas.drawArc(mOval, -90F, 360F * mProgress, false, mPaint);
    }
}
