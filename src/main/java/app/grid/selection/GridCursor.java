/*
 * Keeps a row and column highlight over the adapter's items laid out in spanCount columns,
 * flattening it to position row * spanCount + col. The move methods reject a move when there is no
 * highlight or it would leave the grid. Otherwise they notify the old position, change row or col,
 * notify the new position so both items rebind, and report the move through onHighlightMoved.
 * Vertical moves also ask the adapter to scroll. The values -1/-1 mean no highlight; selectFirst
 * leaves that state, clearSelection enters it, and saveState/restoreState carry row and col
 * through a Bundle.
 */
package app.grid.selection;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GridCursor {

    /**
     * Receives every change notification and scroll request, and its getItemCount bounds every
     * move.
     */
    public final GridSelectionAdapter<?> adapter;
    /**
     * Every check treats either col or row being -1 as no highlight; the constructor and
     * clearSelection always set both together.
     */
    public int col;
    public int row;
    public final int spanCount;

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
     * With no highlight getPosition is negative (-5 for spanCount 4), so the adapter's scroll then
     * falls back to the top.
     */
    public final void reselect() {
        this.adapter.notifyItemChanged(getPosition());
        this.adapter.scrollToHighlightWithOffset(true);
    }

    /**
     * An existing highlight is kept and only re-shown; on an empty adapter this returns false and
     * changes nothing.
     */
    public final boolean selectFirst() {
        if (this.adapter.getItemCount() > 0) {
            if (this.row == -1 || this.col == -1) {
                this.row = 0;
                this.col = 0;
            }
            this.adapter.notifyItemChanged(getPosition());
            this.adapter.scrollToHighlightWithOffset(true);
            return true;
        }
        return false;
    }

    /**
     * Row 2, col 1 with spanCount 4 gives 2 * 4 + 1 = 9.
     */
    public final int getPosition() {
        return (this.row * this.spanCount) + this.col;
    }

    public final boolean hasSelection() {
        return !(this.col == -1 || this.row == -1);
    }

    public final boolean moveDown() {
        int i;
        // Needs at least two items and a highlight above the last row.
        if (this.row == -1 || this.col == -1 || this.adapter.getItemCount() <= 1 || this.row >= getRowCount() - 1) {
            return false;
        }
        // With a header, a target whose shifted index reaches getItemCount() - 2 counts as handled, but the
        // highlight stays where it is.
        if (this.adapter.hasHeader() && (i = ((this.row + 1) * this.spanCount) + this.col) - (this.spanCount - 1) >= this.adapter.getItemCount() - 2) {
            return true;
        }
        // The old position is notified before row changes, so that item rebinds without the
        // highlight.
        this.adapter.notifyItemChanged(getPosition());
        this.row++;
        // Clamps into a short last row: with 9 items and spanCount 4, moving down from position 7
        // gives 11 > 8, so col becomes 8 % 4 = 0 and position 8 is used.
        if (getPosition() > this.adapter.getItemCount() - 1) {
            this.col = (this.adapter.getItemCount() - 1) % this.spanCount;
        }
        GridSelectionAdapter<?> gridSelectionAdapter = this.adapter;
        gridSelectionAdapter.notifyItemChanged(getPosition());
        // Passing false scrolls only when the new item is off screen.
        gridSelectionAdapter.scrollToHighlightWithOffset(false);
        gridSelectionAdapter.onHighlightMoved(this.row, this.col);
        return true;
    }

    public final boolean moveLeft() {
        if (this.row == -1 || this.col == -1 || this.col <= 0) {
            return false;
        }
        this.adapter.notifyItemChanged(getPosition());
        this.col--;
        GridSelectionAdapter<?> gridSelectionAdapter = this.adapter;
        gridSelectionAdapter.notifyItemChanged(getPosition());
        gridSelectionAdapter.onHighlightMoved(this.row, this.col);
        return true;
    }

    public final boolean moveRight() {
        // Stops at the last column or at the last item of a short row.
        if (this.row == -1 || this.col == -1 || this.col >= this.spanCount - 1 || getPosition() == this.adapter.getItemCount() - 1) {
            return false;
        }
        this.adapter.notifyItemChanged(getPosition());
        this.col++;
        GridSelectionAdapter<?> gridSelectionAdapter = this.adapter;
        gridSelectionAdapter.notifyItemChanged(getPosition());
        gridSelectionAdapter.onHighlightMoved(this.row, this.col);
        return true;
    }

    public final boolean moveUp() {
        if (this.row == -1 || this.col == -1 || this.row <= 0) {
            return false;
        }
        this.adapter.notifyItemChanged(getPosition());
        this.row--;
        GridSelectionAdapter<?> gridSelectionAdapter = this.adapter;
        gridSelectionAdapter.notifyItemChanged(getPosition());
        gridSelectionAdapter.scrollToHighlightWithOffset(false);
        gridSelectionAdapter.onHighlightMoved(this.row, this.col);
        return true;
    }

    public final int getRowCount() {
        // Ceiling division: getItemCount() = 9 with spanCount 4 gives 9 / 4 = 2, plus 1 for the short last row, which
        // is 3.
        int d = this.adapter.getItemCount();
        int i = this.spanCount;
        return (d / i) + (d % i == 0 ? 0 : 1);
    }

    /**
     * Always returns true; the adapter is notified only when something was highlighted.
     */
    public final boolean clearSelection() {
        if (!(this.col == -1 || this.row == -1)) {
            this.adapter.notifyItemChanged(getPosition());
        }
        this.row = -1;
        this.col = -1;
        return true;
    }

    /**
     * Missing keys give -1; nothing is notified or scrolled here.
     */
    public final void restoreState(Bundle bundle) {
        this.row = bundle.getInt("saved_row", -1);
        this.col = bundle.getInt("saved_col", -1);
    }

    public final Bundle saveState(Bundle bundle) {
        bundle.putInt("saved_row", this.row);
        bundle.putInt("saved_col", this.col);
        return bundle;
    }

    public GridCursor(GridSelectionAdapter<?> adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
        this.row = -1;
        this.col = -1;
    }
}
