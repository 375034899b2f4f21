package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Class used for setting spacing on items on grid view
 * which use [androidx.recyclerview.widget.GridLayoutManager] layout manager
 *
 * @param spanCount number of columns in grid
 * @param topSpacing space above items in grid
 * @param sideSpacing space between columns
 * @param bottomSpacing space under items on grid
 */
class GridRowSpacing(private val spanCount: Int, private val topSpacing: Int, private val sideSpacing: Int, private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as GridLayoutManager.LayoutParams
        // Items whose spanSize is above 1 keep the rect as passed in.
        if (lp.spanSize > 1) {
            return
        }

        // Items where spanIndex equals spanCount - 1 get no right spacing; every other item gets
        // sideSpacing on the right only.
        val isLastColumn = lp.spanIndex == (spanCount - 1)
        if (isLastColumn) {
            outRect.set(0, topSpacing, 0, bottomSpacing)
        } else {
            outRect.set(0, topSpacing, sideSpacing, bottomSpacing)
        }
    }
}
