/*
 * An abstract adapter for one horizontal lane: it inflates a lane row that holds its own
 * horizontal RecyclerView, configures that list from a LaneConfig, and tracks keyboard-style focus
 * by item id (focusId) and by position (selectedIndex). allowsSeek picks a focus target,
 * allowsCasting clears focus but keeps the old id, and allowsPip and allowsDownload step one item
 * forward or back. Each focus change updates selectedIndex, redraws the affected items, scrolls
 * through updateFocus and notifies lane and selection listeners. Scroll position and focus ids go
 * to and come from a Bundle. While no list is attached, the target position waits in restoredIndex
 * or pendingScrollIndex until onAttachedToRecyclerView applies it.
 */
package app.lanes.adapter;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler.AdapterHolder;
import app.recycler.DelegatingAdapter;
import app.recycler.SnapSmoothScroller;
import app.recycler.SpacingDecoration;
import app.ui.binding.FixedListBinding;

import androidx.databinding.DataBindingUtil;

import com.ralrevex.horizongo.core.view.component.recycler.ExtraSpaceLinearLayoutManager;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * T is the holder type for the lane's own items, while the row this lane hands to its host is an
 * AdapterHolder.
 */
public abstract class LaneAdapter<T extends RecyclerView.ViewHolder> extends DelegatingAdapter<T>
    implements LaneContract<AdapterHolder> {

    public final Context context;
    public final int layoutResId;
    public final LayoutInflater inflater;
    /**
     * Built once in the constructor and read by configureRecyclerView each time a row is created.
     */
    public final LaneConfig laneStyle;

    /**
     * Holds a dimension resource id, not pixels; it is passed into LaneConfig as is.
     */
    public final int itemSpacing;
    /**
     * Set on attach and cleared on detach; scroll code checks it and queues the position when it
     * is null.
     */
    public RecyclerView recyclerView;

    /**
     * -1 means nothing is selected; getSelectedIndex and getFocusIndex both return this value.
     */
    public int selectedIndex = -1;
    /**
     * Null means the lane has no focus; the position is recomputed with indexOfId whenever needed,
     * so it follows the item if the data shifts.
     */
    public String focusId;

    /**
     * Set by scrollToIndex when no LinearLayoutManager is available, and consumed once by
     * onAttachedToRecyclerView.
     */
    public int pendingScrollIndex = -1;
    /**
     * Together with pendingOffset, this comes from restoreState; on attach it wins over
     * pendingScrollIndex, and all three are then reset.
     */
    public int restoredIndex = -1;
    public int pendingOffset;

    /**
     * Sets, so adding the same listener twice registers it once; the order of notification is not
     * defined.
     */
    public final Set<LaneListener> laneListeners = new HashSet<>();
    public final Set<SelectionListener> selectionListeners = new HashSet<>();

    // Focus id remembered when focus is cleared, used to restore it later.
    public String focusOldId;

    // A lane whose title is hidden binds a null title.
    public boolean titleVisible = true;

    public LaneAdapter(Context context, @LayoutRes int layoutResId) {
        this(context, layoutResId, LayoutInflater.from(context));
    }

    /**
     * Bit 4 of mask leaves out the inflater, which then comes from the context.
     */
    public LaneAdapter(Context context, @LayoutRes int layoutResId, LayoutInflater inflater, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 ignores the inflater argument and uses LayoutInflater.from(context),
        // while mask 0 keeps the given inflater; the marker is not read.
        this(context, layoutResId, (mask & 4) != 0 ? LayoutInflater.from(context) : inflater);
    }

    public LaneAdapter(Context context, @LayoutRes int layoutResId, LayoutInflater inflater) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.inflater = inflater;
        // Assigned before the LaneConfig is built because it is passed into it.
        itemSpacing = R.dimen.poster_item_spacing;
        // 382 marks the options left at their defaults
        laneStyle = new LaneConfig(context, 0, 0, 0, 0, 0, 0, itemSpacing, 0,
            context.getResources().getDimensionPixelSize(R.dimen.menu_side_offset), 382, null);
    }

    public abstract String getLaneTitle();

    /**
     * Callers treat a negative result as not found: scrollToIndex ignores it, and allowsSeek falls
     * back to item 0.
     */
    public abstract int indexOfId(String id);

    /**
     * May return null; allowsSeek then leaves the lane without focus and selectedIndex at -1.
     */
    public abstract String idAt(int index);

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final Context getContext() {
        return context;
    }

    public final int getFocusIndex() {
        return selectedIndex;
    }

    public final String getFocusId() {
        return focusId;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when items are inserted or removed.
        return position;
    }

    public final LaneConfig getLaneStyle() {
        return laneStyle;
    }

    public final LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public int getLayoutResId() {
        return layoutResId;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final void setFocusId(String id) {
        this.focusId = id;
    }

    public final void setFocusOldId(String id) {
        this.focusOldId = id;
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public final void setRestoredIndex(int index) {
        restoredIndex = index;
    }

    public final void setPendingOffset(int offset) {
        pendingOffset = offset;
    }

    public final void setTitleVisible(boolean visible) {
        titleVisible = visible;
    }

    /**
     * Redraws the lane's items and tells the lane listeners, so a host can recount the lanes that
     * have items.
     */
    public final void notifyLaneChanged() {
        // The whole lane is redrawn first; listeners are then told, which lets them call hasItems
        // on the updated data.
        notifyDataSetChanged();
        for (LaneListener listener : laneListeners) {
            listener.onLaneChanged(this);
        }
    }

    @Override
    public void addListener(LaneListener listener) {
        laneListeners.add(listener);
    }

    public final void addSelectionListener(SelectionListener listener) {
        selectionListeners.add(listener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Clearing the field makes later scroll requests go to pendingScrollIndex instead of to a
        // list that is no longer attached.
        this.recyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean hasItems() {
        return getItemCount() > 0;
    }

    @Override
    public AdapterHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        final FixedListBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_lanes_lane,
            parent, false);
        // Configured before wrapping, so the holder receives a list that is already laid out and
        // styled.
        configureRecyclerView(binding);
        return new AdapterHolder(binding);
    }

    @Override
    public void bindViewHolder(AdapterHolder holder, boolean isItemSelected) {
        // The isItemSelected flag is not used here; only the title depends on titleVisible.
        holder.updateAdapter(this, titleVisible ? getLaneTitle() : null);
    }

    public void configureRecyclerView(FixedListBinding binding) {
        // A horizontal, non-reversed list whose extra space comes from the style's start padding.
        binding.recyclerView.setLayoutManager(
            new ExtraSpaceLinearLayoutManager(context, RecyclerView.HORIZONTAL, false,
                laneStyle.getStartPadding()));
        // The column spacing is a resource id, converted to pixels here and passed as the
        // decoration's third argument.
        binding.recyclerView.addItemDecoration(new SpacingDecoration(0, 0,
            context.getResources().getDimensionPixelSize(laneStyle.getColumnSpacing()),
            0));
        binding.setBackgroundColor(laneStyle.getEndPadding());
        // A value of zero or less leaves the binding's margin and start padding unset.
        if (laneStyle.getItemSpacing() > 0) {
            binding.setMarginEnd(laneStyle.getItemSpacing());
        }
        if (laneStyle.getItemLimit() > 0) {
            binding.setPaddingStart(laneStyle.getItemLimit());
        }
        binding.setAlpha(laneStyle.getRowSpacing());
        // When an offset is not positive, the padding falls back to the root's current padding on
        // the opposite side, so bottom takes top and top takes bottom.
        binding.setPaddingBottom(laneStyle.getLeadingOffset() > 0
            ? laneStyle.getLeadingOffset() : binding.getRoot().getPaddingTop());
        binding.setPaddingTop(laneStyle.getTrailingOffset() > 0
            ? laneStyle.getTrailingOffset() : binding.getRoot().getPaddingBottom());
        // Applies the binding values right away so the first layout pass already uses them.
        binding.executePendingBindings();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // A restored position has priority, and all three fields are reset so it is applied only
        // once. Example: restoredIndex 6 and pendingOffset 16 place item 6 sixteen pixels from the
        // list's start padding.
        if (restoredIndex >= 0) {
            LinearLayoutManager layoutManager = recyclerView.getLayoutManager() instanceof LinearLayoutManager
                ? (LinearLayoutManager) recyclerView.getLayoutManager() : null;
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(restoredIndex, pendingOffset);
            }
            restoredIndex = -1;
            pendingOffset = 0;
            pendingScrollIndex = -1;
        } else if (pendingScrollIndex >= 0) {
            // The field is cleared before the scroll so the request cannot be replayed by a later
            // attach.
            final int scrollTo = pendingScrollIndex;
            pendingScrollIndex = -1;
            recyclerView.scrollToPosition(scrollTo);
        }
    }

    /**
     * Does nothing when unfocused. A focus id that is no longer in the data gives -1, which
     * scrollToIndex ignores.
     */
    public void updateFocus(boolean allowSpinner) {
        if (focusId != null) {
            final int newPosition = indexOfId(focusId);
            scrollToIndex(newPosition, allowSpinner);
        }
    }

    @Override
    public Bundle saveState(Bundle savedInstanceState) {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = recyclerView.getLayoutManager() instanceof LinearLayoutManager
                ? (LinearLayoutManager) recyclerView.getLayoutManager() : null;
            if (layoutManager != null) {
                // When no item is fully visible, no holder is found and the scroll keys are left
                // out; only the focus keys are written then.
                int firstIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
                RecyclerView.ViewHolder firstHolder = recyclerView.findViewHolderForAdapterPosition(firstIndex);
                if (firstHolder != null) {
                    // Example: the decorated left edge is 48 and the left padding is 32, so an
                    // offset of 16 is saved, which scrollToPositionWithOffset later reproduces.
                    int leftEdgeNoPadding =
                        layoutManager.getDecoratedLeft(firstHolder.itemView) - recyclerView.getPaddingLeft();
                    savedInstanceState.putInt("first_index", firstIndex);
                    savedInstanceState.putInt("first_offset", leftEdgeNoPadding);
                }
            }
        }
        // Focus ids are saved even when the lane is not attached to a list.
        savedInstanceState = saveFocusState(savedInstanceState);
        return savedInstanceState;
    }

    public void scrollToIndex(int newPosition, boolean allowSpinner) {
        // Out-of-range requests, including -1, are ignored.
        if (newPosition >= 0 && newPosition < getItemCount()) {
            LinearLayoutManager layoutManager = recyclerView != null
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager
                ? (LinearLayoutManager) recyclerView.getLayoutManager() : null;
            if (layoutManager != null) {
                if (allowSpinner) {
                    RecyclerView.SmoothScroller scroller = new SnapSmoothScroller(context, false, 0, 0, 12, null);
                    if (recyclerView != null) {
                        // Stopping the current fling or scroll lets the new smooth scroll target
                        // take over.
                        recyclerView.stopScroll();
                    }
                    scroller.setTargetPosition(newPosition);
                    layoutManager.startSmoothScroll(scroller);
                } else {
                    // scrollToPosition() is called only when findFirstVisibleItemPosition() is negative or newPosition lies outside
                    // first..last visible. Example: first 3, last 7: position 5 makes no call, 9 calls scrollToPosition(9).
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisible < 0) {
                        recyclerView.scrollToPosition(newPosition);
                    } else if (newPosition < firstVisible
                        || newPosition > layoutManager.findLastVisibleItemPosition()) {
                        recyclerView.scrollToPosition(newPosition);
                    }
                }
            } else {
                // Only the latest request is kept; onAttachedToRecyclerView applies it unless a
                // restored position is waiting.
                pendingScrollIndex = newPosition;
            }
        }
    }

    public void restoreFocus(Bundle savedInstanceState) {
        // The key's absence gives null focus, while focusOldId keeps its current value when its
        // key is absent.
        focusId = savedInstanceState.getString("focus", null);
        focusOldId = savedInstanceState.getString("focusOld", focusOldId);
        // The index is looked up against the current data instead of being saved, so it matches
        // items that moved.
        selectedIndex = focusId == null ? -1 : indexOfId(focusId);
    }

    public Bundle saveFocusState(Bundle savedInstanceState) {
        savedInstanceState.putString("focus", focusId);
        savedInstanceState.putString("focusOld", focusOldId);
        return savedInstanceState;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // -1 means no scroll position was saved, so nothing is applied on attach.
        restoredIndex = savedInstanceState.getInt("first_index", -1);
        pendingOffset = savedInstanceState.getInt("first_offset", 0);

        restoreFocus(savedInstanceState);
        RecyclerView recyclerView = getRecyclerView();
        // With an attached list the saved position is applied now. Otherwise it stays pending for
        // onAttachedToRecyclerView, and updateFocus scrolls to the restored focus instead.
        if (recyclerView != null && recyclerView.getLayoutManager() != null &&
            restoredIndex >= 0) {
            recyclerView.stopScroll();
            LinearLayoutManager layoutManager = recyclerView.getLayoutManager() instanceof LinearLayoutManager
                ? (LinearLayoutManager) recyclerView.getLayoutManager() : null;

            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(restoredIndex, pendingOffset);
            }
            restoredIndex = -1;
            pendingOffset = 0;
            pendingScrollIndex = -1;
        } else {
            updateFocus(false);
        }
    }

    @Override
    public boolean allowsSeek() {
        // Selection is reset first, and an empty lane returns false without taking focus. Example:
        // focusId "b" is no longer found, so focus moves to idAt(0) at index 0.
        selectedIndex = -1;
        if (getItemCount() == 0) {
            return false;
        }
        if (focusId != null) {
            int newFocusIndex = indexOfId(focusId);
            if (newFocusIndex < 0) {
                focusId = idAt(0);
                newFocusIndex = 0;
            }
            if (focusId != null) {
                this.selectedIndex = newFocusIndex;

                for (LaneListener listener : laneListeners) {
                    listener.onLaneChanged(this);
                }
                for (SelectionListener selectionListener : selectionListeners) {
                    selectionListener.onSelectionChanged(this, selectedIndex);
                }
                notifyItemChanged(selectedIndex);
                updateFocus(false);
                return true;
            }
        }
        // Falls back to the id saved by allowsCasting, otherwise to the first item. Example: focus
        // was cleared on item "c" at index 2, so it returns to index 2.
        focusId = focusOldId != null ? focusOldId : idAt(0);
        if (focusId != null) {
            int foundIndex = indexOfId(focusId);
            if (foundIndex < 0) {
                foundIndex = 0;
                focusId = idAt(0);
            }

            selectedIndex = foundIndex;
            notifyItemChanged(foundIndex);
            updateFocus(false);
            for (LaneListener listener : laneListeners) {
                listener.onLaneChanged(this);
            }
            for (SelectionListener selectionListener : selectionListeners) {
                selectionListener.onSelectionChanged(this, foundIndex);
            }
        } else {
            // Only reached when idAt(0) gave null; the method still returns true.
            selectedIndex = -1;
        }

        return true;
    }

    @Override
    public boolean allowsCasting() {
        // in this method deselect item.
        this.selectedIndex = -1;
        // With nothing focused, it returns at once without redrawing anything or notifying
        // listeners.
        if (focusId == null) {
            return true;
        }
        // The id is kept so that allowsSeek can put focus back on the same item.
        focusOldId = focusId;
        focusId = null;
        // Redraws the item that lost focus; listeners are not told of this change.
        notifyItemChanged(indexOfId(focusOldId));
        return true;
    }

    @Override
    public boolean allowsPip() {
        // Moves forward one item; false when unfocused or on the last item. Example: getItemCount()=5, index
        // 3 moves to 4, index 4 returns false. A missing id (-1) moves focus to item 0.
        if (focusId != null) {
            int index = indexOfId(focusId);
            if (index < getItemCount() - 1) {
                final int newIndex = selectedIndex = index + 1;
                focusId = idAt(selectedIndex);
                // Both the old and the new item are redrawn, and updateFocus(true) scrolls
                // smoothly to the new one.
                notifyItemChanged(index);
                notifyItemChanged(selectedIndex);
                updateFocus(true);
                for (LaneListener listener : laneListeners) {
                    listener.onLaneChanged(this);
                }
                for (SelectionListener selectionListener : selectionListeners) {
                    selectionListener.onSelectionChanged(this, newIndex);
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean allowsDownload() {
        // Moves back one item and returns false at index 0 or when unfocused. Example: index 3
        // moves to 2 and focusId becomes idAt(2).
        if (focusId != null) {
            int index = indexOfId(focusId);
            if (index > 0) {
                final int newIndex = selectedIndex = index - 1;
                focusId = idAt(selectedIndex);
                notifyItemChanged(index);
                notifyItemChanged(selectedIndex);
                updateFocus(true);
                for (LaneListener listener : laneListeners) {
                    listener.onLaneChanged(this);
                }
                for (SelectionListener selectionListener : selectionListeners) {
                    selectionListener.onSelectionChanged(this, newIndex);
                }
                return true;
            }
        }
        return false;
    }

    public interface SelectionListener {

        /**
         * index is the new selectedIndex after a focus move.
         */
        void onSelectionChanged(LaneAdapter<?> lane, int index);
    }
}
