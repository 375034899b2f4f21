package app.ui.grid.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Class used for setting spacing on items on grid view
 * which use [androidx.recyclerview.widget.GridLayoutManager] layout manager
 *
 * @param spanCount number of columns in grid
 * @param spacing space between columns
 * @param edgeSpacing space on sides of grid
 * @param topSpacing space above items in grid
 */
class GridItemSpacing(val spanCount: Int,
                      val spacing: Int,
                      val edgeSpacing: Int,
                      val topSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as GridLayoutManager.LayoutParams

        // Items whose spanSize is above 1 get no offsets at all; the rect is returned as passed in.
        if (lp.spanSize > 1) {
            return
        }

        val position = lp.spanIndex
        val viewWidth = parent.width.toFloat()
        // Example: width 1000, edgeSpacing 20, spacing 10, spanCount 3 gives (1000 - 40 - 30) / 2
        // + 10 = 475.
        val childWidth = (viewWidth - edgeSpacing * 2 - spacing * spanCount) / (spanCount - 1) + spacing
        // With those numbers, position 1 gets 20 + 475 - 333.3 = 161 and position 2 gets 303.
        rect.left = if (position == 0) edgeSpacing else (edgeSpacing + childWidth * position - viewWidth / spanCount * position).toInt()
        // Only left and top are set; bottom is left as passed in.
        rect.right = 0
        rect.top = topSpacing
    }
}
