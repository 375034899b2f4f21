/*
 * Cursor for a grid whose position 0 is a single header item alone on row 0, with the remaining
 * items from position 1 filling rows 1 and up in spanCount columns. While row is 0, left and right
 * moves are passed to the StatefulItem header and its result is returned, and updateHeader calls
 * allowsSeek or allowsCasting on it depending on whether the header row is current. The header can
 * arrive after restoreState, so pendingState holds the header's saved Bundle until setHeader
 * applies it. selectFirst and clearSelection change nothing until a header has been set. Other
 * moves notify the old and new adapter positions and report through onHighlightMoved, as a plain
 * grid cursor does.
 */
package app.grid.selection;

import android.os.Bundle;

import app.ui.recycler.StatefulItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HeaderGridCursor {

    public final GridSelectionAdapter<?> adapter;
    public int col;
    /**
     * Null until setHeader is called.
     */
    public StatefulItem header;
    /**
     * When set and there are at least two items, selectFirst starts on row 1, and reselect moves
     * off row 0 and col 0 to row 1, col 0.
     */
    public final boolean headerFirst;
    /**
     * moveDown fails unless getItemCount() exceeds this count, plus one when the adapter reports a
     * header.
     */
    public final int leadingCount;
    public Bundle pendingState;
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
     * Pending state is applied once and then dropped; updateHeader then brings the header in line
     * with the current row.
     */
    public final void setHeader(StatefulItem headerIn) {
        this.header = headerIn;
        Bundle bundle = this.pendingState;
        if (bundle != null) {
            headerIn.restoreState(bundle);
            this.pendingState = null;
        }
        updateHeader();
    }

    public final boolean selectFirst() {
        if (this.header == null) {
            // Without a header this only reports whether either coordinate is non-negative.
            return this.col >= 0 || this.row >= 0;
        }
        // A TRUE result means row 0 is current and the header took the selection, so the adapter
        // is not notified.
        Boolean updateHeader = updateHeader();
        if (updateHeader != null) {
            return updateHeader.booleanValue();
        }
        if (this.adapter.getItemCount() > 0) {
            if (this.row == -1 || this.col == -1) {
                // With 2 or more items and headerFirst, the start is position 1, the first grid
                // item, instead of the header.
                if (this.adapter.getItemCount() > 1 && this.headerFirst) {
                    this.row = 1;
                    this.col = 0;
                } else {
                    this.row = 0;
                    this.col = 0;
                }
            }
            this.adapter.notifyItemChanged(getPosition());
            this.adapter.scrollToHighlightWithOffset(true);
            return true;
        }
        return false;
    }

    // Row 0 holds only the header item at position 0; the grid rows start at position 1.
    public final int getPosition() {
        // With spanCount 4, row 1 col 0 gives 4 + 0 - 3 = 1, and row 2 col 3 gives 8 + 3 - 3 = 8.
        return this.row == 0 ? 0 : ((this.row * this.spanCount) + this.col) - (this.spanCount - 1);
    }

    public final boolean hasSelection() {
        return !(this.col == -1 || this.row == -1);
    }

    public final boolean moveDown() {
        int i;
        if (this.row == -1 || this.col == -1 || this.adapter.getItemCount() <= this.leadingCount + (this.adapter.hasHeader() ? 1 : 0)) {
            return false;
        }
        if (this.row == 0) {
            StatefulItem navigable = this.header;
            if (navigable != null) {
                // The header is released before the row checks, so it loses its selection even
                // when the move then fails.
                navigable.allowsCasting();
            }
        }
        if (this.row >= getRowCount() - 1) {
            return false;
        }
        // A target whose index reaches getItemCount() - 2 counts as handled, but the highlight does not move.
        if (this.adapter.hasHeader() && (i = ((this.row + 1) * this.spanCount) + this.col) - (this.spanCount - 1) >= this.adapter.getItemCount() - 2) {
            return true;
        }
        this.adapter.notifyItemChanged(getPosition());
        this.row++;
        if (getPosition() > this.adapter.getItemCount() - 1) {
            // With 10 items, spanCount 4 and no adapter header, moving down from row 2 col 3
            // (position 8) gives 12 > 9, so col becomes 9 % 4 - 1 = 0 and position 12 + 0 - 3 = 9
            // is used.
            this.col = ((this.adapter.getItemCount() - 1) % this.spanCount) - 1;
        }
        GridSelectionAdapter<?> gridSelectionAdapter = this.adapter;
        gridSelectionAdapter.notifyItemChanged(getPosition());
        gridSelectionAdapter.scrollToHighlightWithOffset(false);
        gridSelectionAdapter.onHighlightMoved(this.row, this.col);
        return true;
    }

    public final boolean moveLeft() {
        if (this.row == -1 || this.col == -1) {
            return false;
        }
        if (this.row == 0) {
            StatefulItem navigable = this.header;
            if (navigable != null) {
                // On the header row, left and right return the header's own answer and leave row
                // and col unchanged.
                return navigable.allowsDownload();
            }
        }
        if (this.col <= 0) {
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
        if (this.row == -1 || this.col == -1) {
            return false;
        }
        if (this.row == 0) {
            StatefulItem navigable = this.header;
            if (navigable != null) {
                return navigable.allowsPip();
            }
        }
        // Fails at the last column or on the last item.
        if (this.col >= this.spanCount - 1 || getPosition() == this.adapter.getItemCount() - 1) {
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
        // Moving up from row 1 lands on position 0 whatever col is; the header is not notified
        // here.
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
        int d = this.adapter.getItemCount() - 1;
        int i = this.spanCount;
        // Adds the header row to a ceiling over the other items: getItemCount() = 10 with spanCount 4 gives 2
        // + 1 + 1 = 4 rows.
        return (d / i) + 1 + (d % i == 0 ? 0 : 1);
    }

    public final boolean clearSelection() {
        // Without a header this returns true and leaves row and col as they are.
        if (this.header == null) {
            return true;
        }
        if (!(this.col == -1 || this.row == -1)) {
            this.adapter.notifyItemChanged(getPosition());
        }
        if (this.row == 0) {
            StatefulItem navigable = this.header;
            // The header is told to drop its selection when the cleared highlight was on it.
            navigable.allowsCasting();
        }
        this.row = -1;
        this.col = -1;
        return true;
    }

    /**
     * Returns TRUE after allowsSeek when row is 0, and null both after allowsCasting on other rows
     * and when there is no header.
     */
    public final Boolean updateHeader() {
        StatefulItem navigable = this.header;
        if (navigable != null) {
            if (this.row == 0) {
                navigable.allowsSeek();
                return true;
            }
            navigable.allowsCasting();
        }
        return null;
    }

    public HeaderGridCursor(GridSelectionAdapter<?> adapter, int spanCount, boolean headerFirst, int leadingCount, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 4 of defaultsMask forces headerFirst to true, and bit 8 forces leadingCount to 1.
        this(adapter, spanCount, (defaultsMask & 4) != 0 ? true : headerFirst, (defaultsMask & 8) != 0 ? 1 : leadingCount);
    }

    public final void selectPosition(int position) {
        // Positions past the last item are ignored; negative ones clear the highlight without
        // notifying.
        if (position <= this.adapter.getItemCount() - 1) {
            if (position < 0) {
                this.row = -1;
                this.col = -1;
                return;
            }
            // Inverse of getPosition: with spanCount 4, position 6 gives row 1 + 5 / 4 = 2 and col
            // 5 % 4 = 1, and 8 + 1 - 3 = 6.
            this.row = (position == 0 ? 0 : 1) + ((position - (position == 0 ? 0 : 1)) / this.spanCount);
            this.col = ((position - (position == 0 ? 0 : 1)) % this.spanCount);
            reselect();
        }
    }

    public final void reselect() {
        // Does nothing without a header or without a highlight.
        if (this.header != null && this.row != -1 && this.col != -1) {
            // With headerFirst and items besides the header, a selection on the header row or in
            // the first column moves to the first grid item, and the header loses its selection.
            if (this.headerFirst && this.adapter.getItemCount() > 1 && (this.row == 0 || this.col == 0)) {
                this.row = 1;
                this.col = 0;
                StatefulItem navigable = this.header;
                navigable.allowsCasting();
            }
            this.adapter.notifyItemChanged(getPosition());
            this.adapter.scrollToHighlightWithOffset(true);
        }
    }

    public final Bundle saveState(Bundle bundle) {
        bundle.putInt("saved_row", this.row);
        bundle.putInt("saved_col", this.col);
        StatefulItem statefulItem = this.header;
        // The header's state is nested under header_state, or stored as null when there is no
        // header.
        bundle.putBundle("header_state", statefulItem != null ? statefulItem.saveState() : null);
        return bundle;
    }

    public final void restoreState(Bundle bundle) {
        this.row = bundle.getInt("saved_row", -1);
        this.col = bundle.getInt("saved_col", -1);
        // Row and col are not notified here; the header state waits for setHeader.
        this.pendingState = bundle.getBundle("header_state");
    }

    public HeaderGridCursor(GridSelectionAdapter<?> adapter, int spanCount, boolean headerFirst, int leadingCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
        this.headerFirst = headerFirst;
        this.leadingCount = leadingCount;
        this.row = -1;
        this.col = -1;
    }
}
