package app.ui.grid.inset

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Class used for setting spacing on items on grid view
 * which use [androidx.recyclerview.widget.GridLayoutManager] layout manager
 *
 * @param spanCount number of columns in grid
 * @param leftInset space fom left
 * @param topInset space from top
 * @param rightInset space from right
 * @param bottomInset space from bottom
 */
class GridInsetDecoration(val spanCount: Int, val leftInset: Int = 0, val topInset: Int = 0, val rightInset: Int = 0, val bottomInset: Int = 0) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as GridLayoutManager.LayoutParams
        // Items whose spanSize equals spanCount count as headers and get no offsets.
        val isHeader: Boolean = lp.spanSize == spanCount
        if (isHeader) {
            outRect.set(0, 0, 0, 0)
        } else {
            outRect.left = leftInset
            outRect.top = topInset
            outRect.right = rightInset
            outRect.bottom = bottomInset

            val position: Int = lp.spanIndex
            // With spanCount 3, items in column 0 lose the left inset and items in column 2 the right one.
            // With spanCount 1 only left is cleared.
            if (position % spanCount == 0) {
                outRect.left = 0
            } else if (position % spanCount == spanCount - 1) {
                outRect.right = 0
            }
        }
    }
}
