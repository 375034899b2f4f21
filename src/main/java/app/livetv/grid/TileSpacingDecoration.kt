/*
 * Adds horizontal gaps between tiles in a RecyclerView grid. For each child, getItemOffsets reads
 * the view type and, for types 2 and 3, the GridLayoutManager span index. It then writes a
 * right-side offset from one of two dimension resources, or zero at span index 5 or 4
 * respectively.
 */
package app.livetv.grid

import app.R
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TileSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Both gaps are read once as pixel sizes when the decoration is built.
     */
    private val recentSpacing = context.resources.getDimensionPixelSize(R.dimen.livetv_recent_horizontal)
    private val tileSpacing = context.resources.getDimensionPixelSize(R.dimen.livetv_tile_horizontal)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder: RecyclerView.ViewHolder = parent.getChildViewHolder(view)
        if (viewHolder.itemViewType == 1) {
            // outRect[l, t, r] = b is Kotlin's indexed-set form of Rect.set(left, top, right,
            // bottom), so type 1 gets no offset on any side.
            outRect[0, 0, 0] = 0
        } else if (viewHolder.itemViewType == 2) {
            // The cast needs GridLayoutManager params; params from any other layout manager make
            // it throw ClassCastException.
            val params: GridLayoutManager.LayoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            // spanIndex equal to 5 gets no right gap; other values get recentSpacing. itemViewType values other
            // than 1, 2 and 3 leave outRect as passed in.
            if (params.spanIndex == 5) {
                outRect[0, 0, 0] = 0
            } else {
                outRect[0, 0, recentSpacing] = 0
            }
        } else if (viewHolder.itemViewType == 3) {
            val params: GridLayoutManager.LayoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            // Type 3 uses span index 4 rather than 5 as its gap-free position; for example,
            // spanIndex 2 gives Rect(0, 0, tileSpacing, 0).
            if (params.spanIndex == 4) {
                outRect[0, 0, 0] = 0
            } else {
                outRect[0, 0, tileSpacing] = 0
            }
        }
    }

}
