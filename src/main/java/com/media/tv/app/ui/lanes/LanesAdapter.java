/*
 * Presents RowItem sections of ChannelStreamItem posters in a grid through SectionedAdapter, whose
 * section manager holds the focused adapter position. Focus and section changes scroll a
 * GridLayoutManager so the target sits scrollPadding pixels below the top. Section changes also
 * reach the quick-scroll list and onPageChanged. isBuffering and isPlaying pass the focused item
 * to the ItemListener. saveState and restoreState keep the focused position, and a restore that
 * arrives before any items is held in pendingState until setSections applies it.
 */
package com.media.tv.app.ui.lanes;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BindingIds;
import app.channels.list.ChannelStreamItem;
import app.ui.paging.RowItem;
import app.ui.binding.HomePosterBinding;
import app.ui.recycler.BindingViewHolder;
import app.ui.recycler.ItemListener;
import app.lane.poster.holder.SimplePosterViewHolder;
import app.ui.sections.QuickScrollAdapter;
import app.ui.sections.Section;
import app.ui.sections.SectionedAdapter;
import app.recycler.GridSmoothScroller;

import kotlin.collections.CollectionsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class LanesAdapter extends SectionedAdapter {
    public final Context context;
    /**
     * Holds saved state that arrived before any items existed. setSections applies its position
     * and then clears it.
     */
    public Bundle pendingState;
    /**
     * Receives the focused item from isBuffering, as onItemSelected, and from isPlaying, as
     * onItemClicked.
     */
    public final ItemListener<ChannelStreamItem> posterAdapter;
    /**
     * Optional. It is called with a section index whenever the selected section changes, from
     * either onSelectionChanged or selectItem.
     */
    public final Function1<Integer, Unit> onPageChanged;
    /**
     * Pixel offset read from a dimension resource and used as the gap above the target row in
     * every scroll this adapter starts.
     */
    public final int scrollPadding;

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    public LanesAdapter(Context context, int spanCount, LayoutInflater layoutInflater, ItemListener<ChannelStreamItem> itemListener, Function1<? super Integer, Unit> pageChangedListener) {
        super(layoutInflater, spanCount);
        this.context = context;
        this.posterAdapter = itemListener;
        this.onPageChanged = (Function1<Integer, Unit>) pageChangedListener;
        this.scrollPadding = this.context.getResources().getDimensionPixelSize(R.dimen.movies_and_series_scroll_top);
        // Tells RecyclerView that item ids stay the same for the same item, so it can keep holders
        // across updates.
        setHasStableIds(true);
    }

    @Override
    public int getSelectedIndex() {
        // With no focus the first section counts as selected. Otherwise this is the index of the
        // section that holds the focused position.
        if (getSectionManager().getPosition() == -1) {
            return 0;
        }
        return getSections().indexOf(getSectionItem(getSectionManager().getPosition()).getFirst());
    }

    @Override
    public void notifySectionChanged() {
        int target;
        int position = getSectionManager().getPosition();
        // No focus (-1) scrolls to the top position.
        if (position < 0) {
            target = 0;
        } else {
            target = position;
        }
        RecyclerView recyclerView = getRecyclerView();
        RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        // Only a GridLayoutManager is handled. With any other manager, or with no attached
        // RecyclerView, the call does nothing.
        if (!(layoutManager instanceof GridLayoutManager)) {
            layoutManager = null;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        if (gridLayoutManager != null) {
            RecyclerView scrollingView = getRecyclerView();
            if (scrollingView != null) {
                // A fling or an earlier smooth scroll that is still running is stopped, so the new
                // scroll starts from rest.
                scrollingView.stopScroll();
            }
            RecyclerView.SmoothScroller gridSmoothScroller = new GridSmoothScroller(this.context, gridLayoutManager, true, this.scrollPadding, 0);
            gridSmoothScroller.setTargetPosition(target);
            gridLayoutManager.startSmoothScroll(gridSmoothScroller);
        }
    }

    /**
     * Jumps without animation and places the focused position scrollPadding pixels below the top
     * edge. It is used after state is restored or sections change.
     */
    public final void scrollToSelected() {
        int target;
        int position = getSectionManager().getPosition();
        if (position < 0) {
            target = 0;
        } else {
            target = position;
        }
        RecyclerView recyclerView = getRecyclerView();
        RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        if (!(layoutManager instanceof GridLayoutManager)) {
            layoutManager = null;
        }
        // GridLayoutManager is a LinearLayoutManager, which supplies scrollToPositionWithOffset.
        LinearLayoutManager linearLayoutManager = (GridLayoutManager) layoutManager;
        if (linearLayoutManager != null) {
            RecyclerView scrollingView = getRecyclerView();
            if (scrollingView != null) {
                scrollingView.stopScroll();
            }
            linearLayoutManager.scrollToPositionWithOffset(target, this.scrollPadding);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, Section section, int indexInSection) {
        // Every section is cast to RowItem, so any other Section type throws ClassCastException
        // here.
        bindItem(viewHolder, position, (RowItem) section, indexInSection);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup) {
        ViewDataBinding inflate = DataBindingUtil.inflate(getInflater(), R.layout.layout_lanes_title_item_no_pad, viewGroup, false);
        int[] variableIds = {BindingIds.text};
        return new BindingViewHolder(inflate, variableIds);
    }

    @Override
    public void onSelectionChanged(int sectionIndex) {
        // Finds the adapter position of the section's first item. Each earlier section takes its
        // size plus one header slot, and the first item sits right after its own header. With
        // sizes 5 and 3, section 2 starts at 1 + 6 + 4 = 11.
        int target = 1;
        for (int index = 0; index < sectionIndex; index++) {
            target += ((RowItem) getSections().get(index)).getSize() + 1;
        }
        // Stored as pending, so the cursor adopts it only when it next restores focus from an
        // unfocused state. The cursor's setSections discards it.
        getSectionManager().setPendingPosition(target);
        RecyclerView recyclerView = getRecyclerView();
        RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        if (!(layoutManager instanceof GridLayoutManager)) {
            layoutManager = null;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        if (gridLayoutManager != null) {
            RecyclerView scrollingView = getRecyclerView();
            if (scrollingView != null) {
                scrollingView.stopScroll();
            }
            RecyclerView.SmoothScroller gridSmoothScroller = new GridSmoothScroller(this.context, gridLayoutManager, true, this.scrollPadding, 0);
            gridSmoothScroller.setTargetPosition(target);
            gridLayoutManager.startSmoothScroll(gridSmoothScroller);
        }
        // Listeners hear about the page after the scroll has started.
        Function1<Integer, Unit> listener = this.onPageChanged;
        if (listener != null) {
            Unit invoke = listener.invoke(Integer.valueOf(sectionIndex));
        }
    }

    @Override
    public void selectItem(int sectionIndex) {
        // SectionCursor calls this when an up or down move crosses into another section. It keeps
        // the quick-scroll list in step and notifies onPageChanged, but it does not scroll the
        // grid.
        QuickScrollAdapter quickScroll = getQuickScroll();
        if (quickScroll != null) {
            quickScroll.onSelectionChanged(sectionIndex);
        }
        Function1<Integer, Unit> listener = this.onPageChanged;
        if (listener != null) {
            Unit invoke = listener.invoke(Integer.valueOf(sectionIndex));
        }
    }

    @Override
    public boolean isBuffering() {
        // With no focus this returns false. Otherwise it returns true even when the focused row
        // has no loaded item at that index; in that case getOrNull yields null and the listener is
        // not called.
        int position = getSectionManager().getPosition();
        if (position < 0) {
            return false;
        }
        Pair<RowItem, Integer> sectionItem = getSectionItem(position);
        ChannelStreamItem itemAt = CollectionsKt.getOrNull(sectionItem.getFirst().getItems(), sectionItem.getSecond().intValue());
        if (itemAt != null) {
            this.posterAdapter.onItemSelected(itemAt);
        }
        return true;
    }

    @Override
    public boolean isPlaying() {
        // Uses the same lookup as isBuffering, but the focused item goes to onItemClicked.
        int position = getSectionManager().getPosition();
        if (position < 0) {
            return false;
        }
        Pair<RowItem, Integer> sectionItem = getSectionItem(position);
        ChannelStreamItem itemAt = CollectionsKt.getOrNull(sectionItem.getFirst().getItems(), sectionItem.getSecond().intValue());
        if (itemAt != null) {
            this.posterAdapter.onItemClicked(itemAt);
        }
        return true;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, int position, Section section) {
        bindTitle(viewHolder, position, (RowItem) section);
    }

    public final void restoreState(Bundle bundle) {
        // With items present, the position is applied at once. Otherwise the bundle waits in
        // pendingState for setSections. A bundle without the key yields 0 from getInt.
        if (getTotalCount() > 0) {
            getSectionManager().setPosition(bundle.getInt("currentIndex"));
            scrollToSelected();
            return;
        }
        this.pendingState = bundle;
        scrollToSelected();
    }

    public final void saveState(Bundle bundle) {
        // Writes -1 when nothing is focused, and restoreState later hands that value back to the
        // cursor.
        bundle.putInt("currentIndex", getSectionManager().getPosition());
    }

    @Override
    public void setSections(List list) {
        super.setSections(list);
        // The cursor's setSections clears its pending position, so the stored bundle position must
        // be applied after that call or it would be lost.
        getSectionManager().setSections(list);
        Bundle bundle = this.pendingState;
        if (bundle != null) {
            getSectionManager().setPosition(bundle.getInt("currentIndex"));
            this.pendingState = null;
        }
        scrollToSelected();
    }

    public void bindTitle(RecyclerView.ViewHolder viewHolder, int position, RowItem rowItem) {
        ((BindingViewHolder) viewHolder).bindValues(new Object[]{rowItem.getTitle()});
    }

    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, RowItem rowItem, int indexInSection) {
        // isPosition marks the poster as focused when its adapter position is the cursor's
        // position.
        if (rowItem.getItems().isEmpty()) {
            // Items not loaded yet: request them and show an empty poster meanwhile.
            rowItem.load(this, getRecyclerView(), position);
            ((SimplePosterViewHolder) viewHolder).bind((ChannelStreamItem) null, getSectionManager().isPosition(position));
            return;
        }
        ((SimplePosterViewHolder) viewHolder).bind(CollectionsKt.getOrNull(rowItem.getItems(), indexInSection), getSectionManager().isPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        ViewDataBinding inflate = DataBindingUtil.inflate(getInflater(), R.layout.layout_home_poster_item, viewGroup, false);
        return new SimplePosterViewHolder((HomePosterBinding) inflate);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
