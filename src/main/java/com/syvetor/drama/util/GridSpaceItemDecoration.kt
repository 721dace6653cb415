/*
 * Gives each grid item left and right offsets so that every column gives up the same width, which
 * keeps the columns equal while the outer edges and the gaps between columns come out as asked.
 * Rows after the first get the line spacing on top.
 */
package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a grid: [itemSpacing] between columns, [lineSpacing] between rows, and the given left and
 * right edges, with all columns kept the same width.
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val itemSpacing: Int,
    private val lineSpacing: Int,
    private val leftEdge: Int,
    private val rightEdge: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items without an adapter position, such as those being removed, keep the offsets they
        // already have.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // each column gives up the same share of the row's spacing
        val share = (leftEdge + rightEdge + (spanCount - 1) * itemSpacing) / spanCount
        outRect.left = leftEdge + column * (itemSpacing - share)
        outRect.right = share - outRect.left
        // Only the first row, positions 0 to spanCount−1, gets no top space.
        outRect.top = if (position >= spanCount) lineSpacing else 0
    }
}
