/*
 * Image view that clips its drawing to a path rebuilt on every draw, either a circle or a rounded
 * rectangle from the stored corner radii. The setters only store values and invalidate. onDraw
 * reads the current size, so the shape follows size changes without extra hooks.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView clipped to rounded corners (4dp unless set), to a circle with {@link #setAutoCircle(boolean)}.
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Eight values, an x and a y radius per corner, in the order Path.addRoundRect expects: top
     * left, top right, bottom right, bottom left.
     */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private boolean autoCircle;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels, e.g. 12 px at density 3.0.
        setCusCorner(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics()));
    }

    /** Clips to the largest circle that fits the view. */
    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    /** The same radius (px) at all four corners. */
    public void setCusCorner(float radius) {
        setCusCorner(radius, radius, radius, radius);
    }

    /** Radii (px) of the corners, clockwise from the top left. */
    public void setCusCorner(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Each corner gets equal x and y radii, so the corners are circular arcs.
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        clipPath.reset();
        if (autoCircle) {
            // e.g. a view 200 by 100 px gets a circle of radius 50 centred at (100, 50), and the
            // sides outside it are cut off.
            clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            bounds.set(0, 0, width, height);
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        // Save and restore limit the clip to the image, so later drawing on this canvas is not
        // clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
