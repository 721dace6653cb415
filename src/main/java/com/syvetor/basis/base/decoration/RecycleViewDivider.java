/*
 * Reserves space after every item but the last in getItemOffsets and paints a rectangle into that
 * space in onDraw. Both skip the same positions, so the reserved gaps and the drawn lines line up.
 * The margins shorten the line along its length but do not change the gap, and the orientation
 * must be one of the two linear directions, checked once when the divider is built.
 */
package com.syvetor.basis.base.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given thickness and colour between the items of a linear list (not after the last one),
 * optionally inset at both ends.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerSize;
    private final int marginStart;
    private final int marginEnd;
    /**
     * Anti-aliased fill paint; its colour is set once in the constructor and shared by every line
     * drawn.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation, dividerSize, 0, 0, dividerColor);
    }

    /**
     * @param orientation  {@link LinearLayoutManager#VERTICAL} or {@link LinearLayoutManager#HORIZONTAL}
     * @param dividerSize  thickness in px
     * @param marginStart  inset of the line at its start in px
     * @param marginEnd    inset of the line at its end in px
     * @param dividerColor colour of the line
     */
    public RecycleViewDivider(Context context, int orientation, int dividerSize, int marginStart, int marginEnd,
                              int dividerColor) {
        // Only the two LinearLayoutManager directions are accepted; any other int throws while the
        // divider is being built.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation " + orientation);
        }
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers a view that is not bound to an adapter position; the last item gets
        // no gap. Example: with 5 items, positions 0 to 3 get dividerSize after them and position
        // 4 gets none.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts just past the child's bottom margin, filling the gap reserved
                // below it, and spans the parent's padded width minus the insets. Example: width
                // 1080, no padding, marginStart 16, marginEnd 16 draws from x 16 to 1064.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft() + marginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - marginEnd, top + dividerSize, paint);
            } else {
                // Mirrors the vertical case: the line fills the gap to the right of the child and
                // spans the padded height minus the insets.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop() + marginStart,
                        left + dividerSize, parent.getHeight() - parent.getPaddingBottom() - marginEnd, paint);
            }
        }
    }
}
