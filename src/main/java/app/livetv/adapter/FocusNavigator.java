/*
 * Keeps a focus cursor as a row and column over the live TV grid and turns it into adapter
 * positions of the LiveTvAdapter. With favorites, row 1 holds the favorites and channel rows start
 * at row 3; without them, channel rows start at row 1. The four move methods change row and
 * column, then call scheduleFocus and applyFocus. scheduleFocus cancels pending handler work, asks
 * the listener to refresh and, when a delay is set, posts a FocusRunnable that reports the focused
 * station later. applyFocus marks the new position in the list and scrolls to it.
 */
package app.livetv.adapter;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Tracks the focused row and column of the live TV list, scrolls the layout manager to the focused item
 * and, after an optional delay, reports the focused station through
 * {@link LiveTvAdapter.LiveTvListener#onProgramFocused}.
 */
public final class FocusNavigator {
    static {
        new Companion();
    }

    private static final class Companion {
    }

    /**
     * Number of channel items per row; it must be positive, since row counts and columns are
     * derived by dividing by it.
     */
    public final int columns;
    /**
     * Milliseconds before FocusRunnable reports the focused station; while null, scheduleFocus
     * posts nothing and only clears pending work.
     */
    public Long delay;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * this navigator.
     */
    public final Handler handler;
    public final LiveTvAdapter.LiveTvListener callbacks;
    /**
     * Pixel offset given to scrollToPositionWithOffset for the focused item.
     */
    public final int offset;
    public final Function2<String, Rect, Unit> onFocusChanged;
    public final LiveTvAdapter list;
    /**
     * Row and column are -1 when nothing is focused, and every move method then falls back to
     * focusFirst; focusedPosition is the adapter position last applied, or -1.
     */
    public int row = -1;
    public int column = -1;
    public int focusedPosition = -1;
    public FocusNavigator(LiveTvAdapter list, int columns, int offset, Function2<? super String, ? super Rect, Unit> onFocusChanged, LiveTvAdapter.LiveTvListener callbacks) {
        super();
        this.list = list;
        this.columns = columns;
        this.offset = offset;
        this.onFocusChanged = (Function2<String, Rect, Unit>) onFocusChanged;
        this.callbacks = callbacks;
        handler = new Handler();
        focusedPosition = -1;
    }

    public static final int getColumn(FocusNavigator navigator) {
        return navigator.column;
    }

    public static final int getRow(FocusNavigator navigator) {
        return navigator.row;
    }

    public static final LiveTvAdapter.LiveTvListener getCallbacks(FocusNavigator navigator) {
        return navigator.callbacks;
    }

    public static final LiveTvAdapter getList(FocusNavigator navigator) {
        return navigator.list;
    }

    public static final int positionOf(FocusNavigator navigator, int row, int column) {
        return navigator.toPosition(row, column);
    }

    public final void applyFocus() {
        // With no favorites, 2 channels and 3 columns, row 1 column 2 gives position 3, which
        // reaches the limit 2 + 0 + 1 and becomes 2.
        int position = toPosition(row, column);
        // Positions past the last item are moved back by one
        position = (position >= list.getChannelCount() + list.getFavoriteCount() + (list.getFavoriteCount() > 0 ? 3 : 1)) ? position - 1 : position;
        list.setFocusedPosition(position);
        // The previously applied position is passed to the list again after the new one.
        if (focusedPosition != -1) {
            list.setFocusedPosition(focusedPosition);
        }
        LinearLayoutManager layoutManager = list.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, offset);
        }
        focusedPosition = position;
    }

    public final void clearCallbacks() {
        // A null token removes every pending callback and message on this handler, including a
        // FocusRunnable not yet run, before the listener is asked to refresh.
        handler.removeCallbacksAndMessages(null);
        callbacks.onRefreshRequested();
    }

    public final void refresh() {
        if (column == -1 && row == -1) {
            return;
        }
        applyFocus();
    }

    /**
     * With 4 favorites and 3 columns, row 1 column 2 maps to 3 and row 3 column 2 to 5 + 0 + 2 + 1
     * = 8; positions 0 and 5 are never produced.
     */
    public final int toPosition(int row, int column) {
        // The favorites row maps directly; channel rows come after the favorites block and the header rows
        return (row == 1 && list.getFavoriteCount() > 0) ? column + 1 : (((list.getFavoriteCount() > 0 ? list.getFavoriteCount() + 1 : list.getFavoriteCount()) + ((row - (list.getFavoriteCount() > 0 ? 3 : 1)) * columns)) + column) + 1;
    }

    public final void cancelFocus() {
        clearCallbacks();
    }

    public final boolean focusFirst() {
        if (row != -1 && column != -1) {
            scheduleFocus();
            applyFocus();
        } else if (list.getFavoriteCount() <= 0 && list.getChannelCount() <= 0) {
            return false;
        } else {
            // Row 1 is the favorites row when favorites exist, otherwise the first channel row.
            row = 1;
            column = 0;
            scheduleFocus();
            applyFocus();
        }
        return true;
    }

    public final boolean isFocusedAt(int position) {
        if (position != 0) {
            int row = this.row;
            if (row != -1 && column != -1) {
                if (position <= list.getFavoriteCount()) {
                    return row == 1 && column == position + -1;
                }
                int favCount = list.getFavoriteCount() > 0 ? list.getFavoriteCount() + 1 : list.getFavoriteCount();
                int index = (position - favCount) - 1;
                // Index -1 is the slot right after the favorites, which has no row or column.
                if (index == -1) {
                    return false;
                }
                int adjustedRow = row - (favCount > 0 ? 2 : 0);
                // Inverts toPosition: with 4 favorites and 3 columns, position 8 gives index 2, so
                // it matches row 3 column 2.
                return adjustedRow == (index / columns) + 1 && column == index % columns;
            }
        }
        return false;
    }

    public final boolean moveDown() {
        int row = this.row;
        if (row == -1 || column == -1) {
            return focusFirst();
        }
        boolean changed = false;
        // Leaving the favorites row maps its column onto the channel grid
        if (row == 1 && list.getFavoriteCount() > 0 && list.getChannelCount() > 0) {
            this.row = row + 2;
            int column = this.column;
            // Favorite columns 0 and 1 go to channel column 0, 2 and 3 to column 1, and any later
            // one to column 2.
            this.column = (column != 0 && column != 1) ? ((column != 2 && column != 3) ? 2 : 1) : 0;
            changed = true;
        }
        // Channel rows rounded up, so 7 channels in 3 columns make 3 rows; on the last row
        // moveDown returns false.
        int rowCount = (list.getChannelCount() / columns) + (list.getChannelCount() % columns > 0 ? 1 : 0);
        int headerCount = list.getFavoriteCount() > 0 ? 3 : 1;
        if (!changed && this.row < (rowCount + headerCount) - 1) {
            // With no favorites, 7 channels and 3 columns, going from row 2 column 2 to row 3
            // tries positions 9 and 8 before settling on 7, column 0.
            this.row++;
            // Step left until the column exists in the last, possibly shorter, row
            while (toPosition(this.row, column) >= list.getChannelCount() + list.getFavoriteCount() + (list.getFavoriteCount() > 0 ? 2 : 1)) {
                int column = this.column;
                this.column = column - 1;
            }
            changed = true;
        }
        if (changed) {
            scheduleFocus();
            applyFocus();
        }
        return changed;
    }

    public final boolean moveLeft() {
        if (row == -1 || column == -1) {
            return focusFirst();
        }
        if (column <= 0) {
            return false;
        }
        column--;
        scheduleFocus();
        applyFocus();
        return true;
    }

    public final boolean moveRight() {
        int row = this.row;
        if (row == -1 || column == -1) {
            return focusFirst();
        }
        boolean changed = true;
        if (row == 1 && list.getFavoriteCount() > 0) {
            if (column + 1 < list.getFavoriteCount()) {
                column++;
            } else {
                changed = false;
            }
        } else {
            int headerCount = list.getFavoriteCount() > 0 ? 2 : 0;
            // row - headerCount is the 1-based channel row; it is full while channels / columns
            // reaches it, otherwise it is the short last row of channels % columns items, so 7
            // channels in 3 columns allow only column 0 on row 3.
            if (list.getChannelCount() / columns >= this.row - headerCount) {
                int current = column;
                if (current + 1 < columns) {
                    column = current + 1;
                } else {
                    changed = false;
                }
            } else if (column + 1 < list.getChannelCount() % columns) {
                column++;
            } else {
                changed = false;
            }
        }
        if (changed) {
            scheduleFocus();
            applyFocus();
        }
        return changed;
    }

    public final boolean moveUp() {
        if (row == -1 || column == -1) {
            return focusFirst();
        }
        if (row == 1) {
            return false;
        }
        // Moving from the first channel row back to the favorites row maps the column
        if (row == 3 && list.getFavoriteCount() > 0) {
            row = 1;
            int current = column;
            // Channel column 0 maps to favorite 0, column 1 to favorite 2, and any other column to
            // favorite 4, capped at the last favorite.
            column = Math.min(current != 0 ? (current != 1 ? 4 : 2) : 0, list.getFavoriteCount() - 1);
        } else {
            this.row--;
        }
        scheduleFocus();
        applyFocus();
        return true;
    }

    public final boolean reportFocus() {
        if (column == -1 || row == -1) {
            return false;
        }
        // i is the program index for getProgramAt, one less than the adapter position; pos, pulled
        // back at the end as in applyFocus, locates the item view.
        int i = toPosition(row, column) - 1;
        int pos = i + 1;
        int headerCount = list.getFavoriteCount() > 0 ? 3 : 1;
        if (pos >= list.getChannelCount() + list.getFavoriteCount() + headerCount) {
            pos--;
        }
        Rect rect = new Rect();
        View findItemView = list.findItemView(pos);
        // When the item view is not laid out, the rect stays empty.
        if (findItemView != null) findItemView.getGlobalVisibleRect(rect);
        onFocusChanged.invoke(list.getProgramAt(i).getStationId(), rect);
        return true;
    }

    public final boolean reset() {
        // The old position goes to the list before being forgotten; scheduleFocus then cancels
        // pending reports and requests a refresh.
        if (focusedPosition != -1) {
            list.setFocusedPosition(focusedPosition);
        }
        focusedPosition = -1;
        row = -1;
        column = -1;
        scheduleFocus();
        return true;
    }

    public final void scheduleFocus() {
        clearCallbacks();
        Long l = delay;
        if (l != null) {
            handler.postDelayed(new FocusRunnable(this), l);
        }
    }

    public final void setDelay(Long delay) {
        this.delay = delay;
    }

    public final void setPosition(int position) {
        // position is a channel index: with favorites and 3 columns, channel 7 becomes row 2 + 3 =
        // 5, column 1.
        row = (position / columns) + (list.getFavoriteCount() > 0 ? 3 : 1);
        column = position % columns;
        applyFocus();
    }

    public final void restoreState(Bundle savedInstanceState) {
        // Missing keys give -1, so nothing is focused; focus is not applied here, so refresh must
        // follow to show it.
        column = savedInstanceState.getInt("saved_col", -1);
        row = savedInstanceState.getInt("saved_row", -1);
    }

    public final Bundle saveState(Bundle outState) {
        outState.putInt("saved_col", column);
        outState.putInt("saved_row", row);
        return outState;
    }
}
