/*
 * Gives each single-span item in a GridLayoutManager grid a left inset that grows with its column,
 * no right inset, and a top gap after the first items; items spanning more than one column get no
 * offsets set here.
 */
package app.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
        val spanCount: Int,
        val spacing: Int,
        val margin: Int,
        val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val column = layoutParams.spanIndex
        val position = parent.getChildAdapterPosition(view)
        if (layoutParams.spanSize > 1) return
        val width = parent.width.toFloat()
        val columnWidth = (width - spacing * spanCount - margin * 2f) / (spanCount - 1)
        // Column 0 gets just the margin; e.g. width 1000, 4 spans, spacing 20 and margin 10 give
        // columnWidth 300 and left insets 10, 80, 150 and 220 for columns 0 to 3.
        outRect.left = if (column == 0) margin else (margin + (spacing + columnWidth) * column - (width / spanCount * column)).toInt()
        outRect.right = 0
        // Adapter positions start at 0, so with 4 spans positions 0 to 4 get no top gap and 5
        // onward get verticalSpacing.
        if (position > spanCount) outRect.top = verticalSpacing
    }
}
