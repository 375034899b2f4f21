/*
 * Extends GridSelectionAdapter so that the adapter moves its own inherited row/col through the
 * overridden hooks: isExpandable moves down, isCollapsible moves up, allowsPip moves right,
 * allowsDownload moves left, allowsSeek selects and allowsCasting clears. Each successful move
 * notifies the old flatPosition before changing row or col and then notifies the new one. Vertical
 * moves start a GridSmoothScroller on layoutManager, while allowsSeek jumps with
 * scrollToPositionWithOffset. clearSelection copies the current row/col into savedRow/savedCol,
 * and allowsSeek uses that pair when nothing is highlighted.
 */
package app.grid.selection;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.GridSmoothScroller;

/**
 * Moves the highlight with the keys and keeps the last cleared position so that allowsSeek can
 * bring it back.
 */
public abstract class GridNavigableAdapter<VH extends RecyclerView.ViewHolder> extends GridSelectionAdapter<VH> {

    public final Context context;
    public GridLayoutManager layoutManager;
    /**
     * Copies of the constructor's offset and spanCount; the same values also go to the superclass,
     * so flatPosition and getRowCount use the same column count.
     */
    public final int offset2;
    public final int spanCount2;

    /**
     * savedRow/savedCol use -1 for nothing stored.
     */
    public int savedRow;
    public int savedCol;

    @Override
    public boolean isExpandable() {
        // Fails with no highlight or when already on the last row.
        if (getRow() == -1 || getCol() == -1 || getRow() >= getRowCount() - 1) {
            return false;
        }
        notifyItemChanged(flatPosition());
        setRow(getRow() + 1);
        getRow();
        int flatPosition = flatPosition();
        // A short last row can lack the column: with getItemCount() = 10 and spanCount2 4, moving down from
        // position 7 lands on 11, so the column becomes 9 % 4 = 1 and position 9 is used.
        if (flatPosition > getItemCount() - 1) {
            // d is the last valid position, used both for the column and as the scroll target.
            int d = getItemCount() - 1;
            setCol(d % this.spanCount2);
            flatPosition = d;
        }
        notifyItemChanged(flatPosition());
        // recyclerView is null while detached, so no scroll is started then.
        if (getRecyclerView() != null) {
            GridSmoothScroller gridSmoothScroller = new GridSmoothScroller(this.context, this.layoutManager, true, this.offset2, 0, 16, null);
            gridSmoothScroller.setTargetPosition(flatPosition);
            this.layoutManager.startSmoothScroll(gridSmoothScroller);
        }
        return true;
    }

    @Override
    public boolean isCollapsible() {
        // Fails with no highlight or when already on the top row.
        if (getRow() == -1 || getCol() == -1 || getRow() <= 0) {
            return false;
        }
        notifyItemChanged(flatPosition());
        setRow(getRow() - 1);
        getRow();
        int flatPosition = flatPosition();
        notifyItemChanged(flatPosition());
        if (getRecyclerView() != null) {
            GridSmoothScroller gridSmoothScroller = new GridSmoothScroller(this.context, this.layoutManager, true, this.offset2, 0, 16, null);
            gridSmoothScroller.setTargetPosition(flatPosition);
            this.layoutManager.startSmoothScroll(gridSmoothScroller);
        }
        return true;
    }

    /**
     * Ceiling division: 10 items with spanCount2 4 give 2 + 1 = 3 rows.
     */
    public int getRowCount() {
        int d = getItemCount();
        int i = this.spanCount2;
        return (d / i) + (d % i == 0 ? 0 : 1);
    }

    /**
     * Later smooth scrolls and jumps in this class use the replacement manager.
     */
    public final void setLayoutManager(GridLayoutManager gridLayoutManager) {
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public boolean allowsSeek() {
        // On an empty adapter this returns false and leaves the saved pair untouched.
        if (getItemCount() > 0) {
            if (getRow() == -1 || getCol() == -1) {
                if (this.savedCol == -1 || this.savedRow == -1) {
                    setRow(0);
                    setCol(0);
                } else {
                    setRow(this.savedRow);
                    setCol(this.savedCol);
                    // The saved pair is used once; the next clearSelection overwrites it.
                    this.savedRow = -1;
                    this.savedCol = -1;
                }
            }
            notifyItemChanged(flatPosition());
            if (getRecyclerView() != null) {
                this.layoutManager.scrollToPositionWithOffset(flatPosition(), this.offset2);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean allowsPip() {
        // Fails at the last column or on the last item.
        if (getRow() == -1 || getCol() == -1 || getCol() >= this.spanCount2 - 1 || flatPosition() == getItemCount() - 1) {
            return false;
        }
        notifyItemChanged(flatPosition());
        setCol(getCol() + 1);
        getCol();
        notifyItemChanged(flatPosition());
        return true;
    }

    @Override
    public boolean allowsCasting() {
        return clearSelection();
    }

    public boolean clearSelection() {
        if (!(getCol() == -1 || getRow() == -1)) {
            notifyItemChanged(flatPosition());
        }
        // The pair is saved even without a highlight, so clearing twice stores -1/-1 and drops the
        // earlier position.
        this.savedRow = getRow();
        this.savedCol = getCol();
        setRow(-1);
        setCol(-1);
        return true;
    }

    @Override
    public boolean allowsDownload() {
        // Fails with no highlight or in the first column.
        if (getRow() == -1 || getCol() == -1 || getCol() <= 0) {
            return false;
        }
        notifyItemChanged(flatPosition());
        setCol(getCol() - 1);
        getCol();
        notifyItemChanged(flatPosition());
        return true;
    }

    public GridNavigableAdapter(Context context, GridLayoutManager layoutManager, int offset, int spanCount) {
        // The superclass takes spanCount first and offset second.
        super(spanCount, offset);
        this.context = context;
        this.layoutManager = layoutManager;
        this.offset2 = offset;
        this.spanCount2 = spanCount;
        this.savedRow = -1;
        this.savedCol = -1;
    }
}
