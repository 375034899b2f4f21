/*
 * Base adapter that holds a highlight as row and col, and flatPosition turns that pair into an
 * adapter position, which isSelected compares against. It remembers the RecyclerView it is
 * attached to, so that scrollToHighlightWithOffset can reach its GridLayoutManager and scroll the
 * highlighted position to this.offset. hasHeader and onHighlightMoved are hooks that subclasses
 * can override; by default there is no header and nothing reacts to moves. The cursor classes keep
 * their own row and col, and scrollToHighlightWithOffset always scrolls to this adapter's pair.
 * Row and col go to and from a Bundle under saved_row and saved_col.
 */
package app.grid.selection;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.DelegatingAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class GridSelectionAdapter<T extends RecyclerView.ViewHolder> extends DelegatingAdapter<T> {

    /**
     * Column count for flatPosition; offset is handed to scrollToPositionWithOffset.
     */
    public final int spanCount;
    public final int offset;
    /**
     * Both row and col are -1 when there is no highlight.
     */
    public int row;
    public int col;
    /**
     * Set on attach and nulled on detach; scrolling does nothing while it is null.
     */
    public RecyclerView recyclerView;

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    /**
     * With no highlight this gives -spanCount - 1, so -5 for 4 columns, and isSelected matches no
     * position.
     */
    public int flatPosition() {
        return (row * spanCount) + col;
    }

    public boolean hasHeader() {
        return false;
    }

    public final int getCol() {
        return this.col;
    }

    public final int getRow() {
        return this.row;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves.
        return position;
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Forces a scroll on attach so that a highlight restored earlier becomes visible.
        if (this.row != -1 && this.col != -1) {
            scrollToHighlightWithOffset(true);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Cleared before the super call, so no scroll targets a detached view.
        this.recyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void onHighlightMoved(int row, int col) {
    }

    /**
     * Binding code can use this to draw the highlight; only one position can match.
     */
    public boolean isSelected(int position) {
        return position == flatPosition();
    }

    public final void setCol(int col) {
        this.col = col;
    }

    public final void setRow(int row) {
        this.row = row;
    }

    public GridSelectionAdapter(int spanCount, int offset) {
        this.spanCount = spanCount;
        this.offset = offset;
        this.row = -1;
        this.col = -1;
    }

    // Unless force is set, nothing is scrolled while the highlighted item lies in the visible range.
    public final void scrollToHighlightWithOffset(boolean force) {
        int position = flatPosition();
        RecyclerView recyclerView = this.recyclerView;
        LinearLayoutManager linearLayoutManager = null;
        RecyclerView.LayoutManager layoutManager = (recyclerView != null ? recyclerView.getLayoutManager() : null);
        if (layoutManager instanceof GridLayoutManager) {
            linearLayoutManager = (GridLayoutManager) layoutManager;
        }
        if (!force) {
            // Without a GridLayoutManager the range is first = getItemCount() and last = 0, which
            // is empty, so the code goes on to scrolling, which then does nothing.
            int findFirstVisibleItemPosition = (linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : getItemCount());
            int findLastVisibleItemPosition = (linearLayoutManager != null ? linearLayoutManager.findLastVisibleItemPosition() : 0);
            if (findFirstVisibleItemPosition <= position && findLastVisibleItemPosition >= position) {
                return;
            }
        }
        // Negative positions, such as no highlight, scroll to the top with offset 0.
        if (position >= 0) {
            RecyclerView recyclerView2 = this.recyclerView;
            RecyclerView.LayoutManager layoutManager2 = (recyclerView2 != null ? recyclerView2.getLayoutManager() : null);
            GridLayoutManager gridLayoutManager = (GridLayoutManager) (layoutManager2 instanceof GridLayoutManager ? layoutManager2 : null);
            if (gridLayoutManager != null) {
                gridLayoutManager.scrollToPositionWithOffset(position, this.offset);
                return;
            }
            return;
        }
        RecyclerView recyclerView3 = this.recyclerView;
        RecyclerView.LayoutManager layoutManager3 = (recyclerView3 != null ? recyclerView3.getLayoutManager() : null);
        GridLayoutManager gridLayoutManager2 = (GridLayoutManager) (layoutManager3 instanceof GridLayoutManager ? layoutManager3 : null);
        if (gridLayoutManager2 != null) {
            gridLayoutManager2.scrollToPositionWithOffset(0, 0);
        }
    }

    public abstract void updateHighlight();

    public void restoreState(Bundle bundle) {
        // The restored values are not notified or scrolled here.
        this.row = bundle.getInt("saved_row", -1);
        this.col = bundle.getInt("saved_col", -1);
    }

    public Bundle saveState(Bundle bundle) {
        bundle.putInt("saved_row", this.row);
        bundle.putInt("saved_col", this.col);
        return bundle;
    }
}
