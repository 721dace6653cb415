/*
 * Draws a rectangular border stroked with a sweep gradient and turns the gradient with a
 * ValueAnimator that runs only while the view is attached. Each frame stores the angle, counts
 * completed turns in mRound and redraws. onDraw picks the colour set from the style and that
 * count, then rotates a new gradient about the centre.
 */
package com.talratra.guang.pack.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The running light around an ad: a border whose colour gradient turns round. Style 2 turns one set of
 * colours; style 3 turns one set and then the other, in turn, each round.
 */
public class AdMarqueeView extends View {

    /**
     * The length of one full 360-degree turn, so the gradient moves 0.18 degrees per millisecond.
     */
    private static final long ROUND_MILLIS = 2000L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Matrix mMatrix = new Matrix();
    private int mStyle;
    private int[] mColors;
    private int[] mFirstColors;
    private int[] mSecondColors;
    private float mAngle;
    private int mRound;
    private ValueAnimator mAnimator;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // Four density-independent pixels: on a screen of density 2 the stroke is 8 pixels wide.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setAdMarqueeViewStyle(int style) {
        mStyle = style;
        invalidate();
    }

    public void setColors(int[] colors) {
        mColors = colors;
        invalidate();
    }

    public void setMultiColors(int[] firstColors, int[] secondColors) {
        mFirstColors = firstColors;
        mSecondColors = secondColors;
        invalidate();
    }

    private int[] currentColors() {
        // Alternating needs style 3 and both sets; in every other case, including style 3 with a
        // set missing, mColors is used. Even rounds use the first set and odd rounds the second.
        if (mStyle == 3 && mFirstColors != null && mSecondColors != null) {
            return mRound % 2 == 0 ? mFirstColors : mSecondColors;
        }
        return mColors;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAnimator = ValueAnimator.ofFloat(0F, 360F);
        mAnimator.setDuration(ROUND_MILLIS);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            float angle = (float) animation.getAnimatedValue();
            // The value wraps from near 360 back to near 0 at each repeat, so a drop marks a new
            // round: 359.5 followed by 0.4 moves mRound from 0 to 1. A new animator started after
            // reattaching begins at 0 and counts one round too.
            if (angle < mAngle) {
                mRound++;
            }
            mAngle = angle;
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] colors = currentColors();
        // SweepGradient needs at least two colours, so with fewer nothing is drawn.
        if (colors == null || colors.length < 2) {
            return;
        }
        float cx = getWidth() / 2F;
        float cy = getHeight() / 2F;
        SweepGradient gradient = new SweepGradient(cx, cy, colors, null);
        mMatrix.setRotate(mAngle, cx, cy);
        gradient.setLocalMatrix(mMatrix);
        mPaint.setShader(gradient);
        // A stroke straddles its path, so insetting the rectangle by half the stroke width keeps
        // the whole border inside the view.
        float inset = mPaint.getStrokeWidth() / 2F;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRect(mRect, mPaint);
    }
}
