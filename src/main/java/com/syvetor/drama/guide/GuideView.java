/*
 * Full-size overlay that draws a translucent mask and cuts a rectangle where the holder's target
 * view is. The hole is recomputed from screen positions on every draw and every tap. The view
 * starts invisible; callers set the holder and listener and then call show. Every touch is
 * consumed, and each finished tap reports whether it landed on the target.
 */
package com.syvetor.drama.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.DramaHolderBUIDoneEvent;
import unnamed.ResultCallback2;

/**
 * A dark mask over the page with a hole over the highlighted drama. A tap on the hole answers true,
 * a tap elsewhere false.
 */
public class GuideView extends View {
    /**
     * The 0xB3 alpha gives roughly 70% black.
     */
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect holeRect = new Rect();
    private DramaHolderBUIDoneEvent dramaHolder;
    private ResultCallback2<Boolean> onMaskClickListener;

    public GuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0xB3000000);
        // CLEAR erases pixels to transparent, which punches the hole through the mask.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A software layer gives the view its own bitmap, so CLEAR erases only the mask rather
        // than leaving black.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setVisibility(INVISIBLE);
    }

    public void setDramaHolder(DramaHolderBUIDoneEvent dramaHolder) {
        this.dramaHolder = dramaHolder;
    }

    public void setOnMaskClickListener(ResultCallback2<Boolean> onMaskClickListener) {
        this.onMaskClickListener = onMaskClickListener;
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    // the target's place in this view's coordinates
    private boolean findHole() {
        // Without a holder or a target there is no hole, and every tap reports false.
        if (dramaHolder == null || dramaHolder.targetView == null) {
            return false;
        }
        View target = dramaHolder.targetView;
        int[] targetPosition = new int[2];
        int[] ownPosition = new int[2];
        target.getLocationOnScreen(targetPosition);
        getLocationOnScreen(ownPosition);
        // Subtracts the two screen positions, e.g. a target at (40, 300) and this view at (0, 80)
        // give a hole starting at (40, 220).
        int left = targetPosition[0] - ownPosition[0];
        int top = targetPosition[1] - ownPosition[1];
        holeRect.set(left, top, left + target.getWidth(), top + target.getHeight());
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        // The hole follows the target only when something calls invalidate again.
        if (findHole()) {
            canvas.drawRect(holeRect, clearPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP reports, once per tap; getX and getY are in this view's coordinates, the
        // same as holeRect.
        if (event.getAction() == MotionEvent.ACTION_UP && onMaskClickListener != null) {
            boolean onTarget = findHole() && holeRect.contains((int) event.getX(), (int) event.getY());
            onMaskClickListener.onResult(onTarget);
        }
        // Returning true consumes every touch, so nothing under the mask, the target included,
        // receives it.
        return true;
    }
}
