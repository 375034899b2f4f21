package app.ui.focus;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.lanes.adapter.LaneAdapter;

/**
 * A lane that holds the focus itself: focusId names the focused row while the lane has focus, and
 * focusOldId keeps it while the focus is elsewhere. Subclasses bind rows through bindItemView.
 */
public abstract class FocusLaneAdapter<T extends RecyclerView.ViewHolder> extends LaneAdapter<T> {

    public FocusLaneAdapter(Context context, int layoutResId, LayoutInflater inflater) {
        super(context, layoutResId, inflater);
    }

    public abstract void bindItemView(T holder, int position);

    @Override
    public void onBindViewHolder(T holder, int position) {
        bindItemView(holder, position);
    }

    /**
     * Moves the selection to the row of focusId, redraws it and scrolls to it.
     */
    public final void notifyFocusChanged() {
        setSelectedIndex(getFocusId() == null ? -1 : indexOfId(getFocusId()));
        if (getSelectedIndex() >= 0) {
            notifyItemChanged(getSelectedIndex());
        }
        updateFocus(true);
    }

    public final void scrollToPosition(int position, boolean smooth) {
        scrollToIndex(position, smooth);
    }

    /**
     * Gives the lane the focus back on the row it had, or on the first row.
     */
    public final void focus() {
        if (getFocusId() == null && getItemCount() > 0) {
            setFocusId(focusOldId != null ? focusOldId : idAt(0));
            notifyFocusChanged();
        }
    }

    /**
     * Takes the focus from the lane; focusOldId keeps the row for the next focus().
     */
    public final void release() {
        if (getFocusId() != null) {
            setFocusOldId(getFocusId());
            setFocusId(null);
            int index = getSelectedIndex();
            setSelectedIndex(-1);
            if (index >= 0) {
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Moves the focus one row to the left; false on the first row or without focus.
     */
    public boolean canMoveLeft() {
        int index = getSelectedIndex();
        if (getFocusId() == null || index <= 0) {
            return false;
        }
        notifyItemChanged(index);
        setFocusId(idAt(index - 1));
        notifyFocusChanged();
        return true;
    }
}
