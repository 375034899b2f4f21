/*
 * Item decoration that adds top padding to the first adapter item and bottom padding to the last,
 * leaving other items unpadded; each padding is half of the parent height minus offset.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Pads the first and last items so they can be scrolled to the vertical centre.
public final class EdgeOffsetDecoration extends RecyclerView.ItemDecoration {
    public final float offset;

    public EdgeOffsetDecoration(float offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(itemView);
        if (itemPosition == 0) {
            // For example, parent height 1000 and offset 200 give (1000 - 200) / 2 = 400 px, which
            // centres an item 200 px tall.
            outRect.top = (int) ((((float) parent.getHeight()) - this.offset) / ((float) 2));
        } else {
            outRect.top = 0;
        }
        // Turns the position into a count so that the last item (position count - 1) matches
        // getItemCount; with a single item, that item gets both paddings.
        itemPosition++;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null && itemPosition == adapter.getItemCount()) {
            outRect.bottom = (int) ((((float) parent.getHeight()) - this.offset) / ((float) 2));
        } else {
            outRect.bottom = 0;
        }
    }
}
