/*
 * RecyclerView decoration that adds space before each item and after the last one, on the top and
 * bottom or on the left and right depending on the layout manager.
 */
package com.syvetor.basis.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a linear list: {@code startSpace} before the first item, {@code itemSpace} between items and
 * {@code endSpace} after the last one, along the list's orientation.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int startSpace;
    private final int itemSpace;
    private final int endSpace;

    public SpaceItemDecoration(int startSpace, int itemSpace, int endSpace) {
        this.startSpace = startSpace;
        this.itemSpace = itemSpace;
        this.endSpace = endSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items being removed have no adapter position and get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // With 3 items and (8, 4, 16), item 0 gets 8 before it, item 1 gets 4, and item 2 gets 4
        // before and 16 after; a single item gets both start and end.
        int before = position == 0 ? startSpace : itemSpace;
        int after = position == state.getItemCount() - 1 ? endSpace : 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Anything but a vertical LinearLayoutManager or a subclass of it, including a missing
        // manager, is spaced horizontally.
        boolean vertical = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        if (vertical) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
