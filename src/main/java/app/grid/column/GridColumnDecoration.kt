/*
 * Splits a horizontal inset between each single-span item's left and right sides so that the left
 * share grows and the right share shrinks across the columns, and adds a fixed bottom margin;
 * items spanning several columns get no offsets set here.
 */
package app.grid.column

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridColumnDecoration(
    val spanCount: Int,
    val horizontalPadding: Float,
    val bottomMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        if (layoutParams.spanSize > 1) return
        val columnWidth = (parent.width - horizontalPadding) / (spanCount - 1)
        val column = layoutParams.spanIndex
        // Left plus right is always columnWidth*(spanCount-1)/spanCount, so every column is
        // narrowed by the same amount; e.g. width 1000, padding 100 and 4 spans give columnWidth
        // 300, and columns 0, 1 and 3 get left/right of 0/225, 75/150 and 225/0.
        outRect.left = (columnWidth * (column / spanCount.toFloat())).toInt()
        outRect.right = (columnWidth * ((spanCount - (column + 1)) / spanCount.toFloat())).toInt()
        outRect.bottom = bottomMargin
    }
}
