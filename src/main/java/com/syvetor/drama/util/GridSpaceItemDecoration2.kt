/*
 * Gives each grid item offsets so that every column gives up the same width, with the gap between
 * columns as asked and nothing at the outer edges. Rows after the first get the vertical spacing
 * on top.
 */
package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a grid: [horizontalSpacing] between columns and [verticalSpacing] between rows, nothing at
 * the edges, with all columns kept the same width.
 */
class GridSpaceItemDecoration2(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Example: 3 columns, spacing 12. The columns get left/right offsets of 0/8, 4/4 and 8/0,
        // so each gap is 8+4 = 12 and every column loses 8.
        outRect.left = column * horizontalSpacing / spanCount
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        outRect.top = if (position >= spanCount) verticalSpacing else 0
    }
}
