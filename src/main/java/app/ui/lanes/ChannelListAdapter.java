/*
 * Drives a grid of a channel's videos: position 0 is a header holder bound to the
 * DetailActionsViewModel, positions 1..n are the videos, and while the model's isLoadingVideos
 * flag is true one loading row follows the last video. Navigation calls are forwarded to a
 * HeaderGridCursor, whose position decides what isPlaying clicks and which holders bind as
 * selected. Between attach and detach the adapter listens to the video list through an
 * AdapterDataObserver and to the loading flag through a FocusUpdateHandler, which inserts or
 * removes the trailing row. The focused position is kept across saveState and restoreState under
 * one bundle key.
 */
package app.ui.lanes;

import app.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BindingIds;
import app.bookmark.Bookmark;
import app.detail.actions.DetailActionsViewModel;
import app.frequency.model.FrequencyVideo;
import app.grid.selection.GridSelectionAdapter;
import app.grid.selection.HeaderGridCursor;
import c.i.a.a.n.adapter.AdapterDataObserver;
import c.i.a.a.n.adapter.CallbackFactory;
import app.ui.binding.DetailActionsBindingBase;
import app.ui.recycler.BindingViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelListAdapter extends GridSelectionAdapter<RecyclerView.ViewHolder> {
    public HeaderHolder headerHolder;
    /**
     * Registered on the video list only while the adapter is attached to a RecyclerView.
     */
    public final AdapterDataObserver<Bookmark> observer;
    public final HeaderGridCursor selection;
    public final Observable.OnPropertyChangedCallback lifecycleListener;
    public final DetailActionsViewModel channel;
    public final LayoutInflater inflater;
    public final int itemWidth;
    public final Function1<FrequencyVideo, Unit> onItemClick;
    public final Function0<Unit> onHeaderClick;
    public final Function1<Integer, Unit> onFocusChanged;
    public final Function0<Unit> onEndReached;
    /**
     * Used as the column count for the superclass and the cursor, and as the span of the header
     * and loading rows, so each of those fills a whole row.
     */
    public final int itemLayoutId;

    static {
        new ChannelListAdapter.Companion((DefaultConstructorMarker) null);
    }

    @Override
    public boolean isExpandable() {
        // This and the other navigation overrides forward to the cursor and return its result;
        // this one maps to moving down.
        return this.selection.moveDown();
    }

    @Override
    public boolean isCollapsible() {
        return this.selection.moveUp();
    }

    @Override
    public void updateHighlight() {
        this.selection.reselect();
    }

    @Override
    public int flatPosition() {
        return this.selection.getPosition();
    }

    @Override
    public boolean hasHeader() {
        // True while videos load; this controls only the trailing loading row, since the header at
        // position 0 is counted in every case.
        return this.channel.isLoadingVideos().get();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Listeners are added after super here and removed before super on detach, so they are
        // active only while attached.
        this.channel.getVideos().addOnListChangedCallback(this.observer);
        this.channel.isLoadingVideos().addOnPropertyChangedCallback(this.lifecycleListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.channel.getVideos().removeOnListChangedCallback(this.observer);
        this.channel.isLoadingVideos().removeOnPropertyChangedCallback(this.lifecycleListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public final BindingViewHolder createItemHolder(ViewGroup parent) {
        int layID = R.layout.layout_frequency_video;
        Object inflated = DataBindingUtil.inflate(this.inflater, layID, parent, false);
        if (inflated == null) {
            Intrinsics.throwNpe();
        }

        ViewDataBinding binding = (ViewDataBinding) inflated;
        // Each video cell is forced to the itemWidth given to the constructor, whatever width the
        // layout declares.
        binding.getRoot().getLayoutParams().width = this.itemWidth;
        return new BindingViewHolder(binding, BindingIds.item, BindingIds.selected);
    }

    @Override
    public int getItemCount() {
        // Videos plus the header, plus the loading row while loading. Example: 5 videos while
        // loading gives 7, with the loading row at position 6.
        return this.channel.getVideos().size() + 1 + (this.hasHeader() ? 1 : 0);
    }

    @Override
    public void onHighlightMoved(int row, int column) {
        // Fires onEndReached when the highlight enters the cursor's last row.
        if (row == this.selection.getRowCount() - 1) {
            this.onEndReached.invoke();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The loading-row check comes first, so while loading the last position is never taken as
        // a video; otherwise 0 is the header and 1 a video.
        return this.hasHeader() && position == this.getItemCount() - 1 ? 2 : (position == 0 ? 0 : 1);
    }

    public final int getSpanSize(int position) {
        int viewType = this.getItemViewType(position);
        // Header and loading rows span itemLayoutId columns; videos take one.
        return viewType == 0 || viewType == 2 ? this.itemLayoutId : 1;
    }

    public final void scrollTo(int position) {
        this.selection.selectPosition(position);
    }

    @Override
    public boolean allowsPip() {
        return this.selection.moveRight();
    }

    @Override
    public boolean allowsCasting() {
        return this.selection.clearSelection();
    }

    @Override
    public boolean allowsDownload() {
        return this.selection.moveLeft();
    }

    @Override
    public boolean isPlaying() {
        int pos = this.flatPosition();
        // While loading, any position past the header returns true with no callback; only the
        // header still reacts.
        if (this.hasHeader() && pos > 0) {
            return true;
        } else if (pos == 0) {
            this.onHeaderClick.invoke();
            return true;
        } else {
            // The video at flat position p is videos[p - 1] because the header holds position 0.
            this.onItemClick.invoke(this.channel.getVideos().get(this.flatPosition() - 1));
            return true;
        }
    }

    public final HeaderHolder createHeaderHolder(ViewGroup parent) {
        int layId = R.layout.layout_frequency_channel_header;
        Object inflated = DataBindingUtil.inflate(this.inflater, layId, parent, false);
        if (inflated == null) {
            Intrinsics.throwNpe();
        }
        DetailActionsBindingBase binding = (DetailActionsBindingBase) inflated;

        // Each call replaces both the stored holder and the one the cursor knows, so both refer to
        // the latest header holder.
        headerHolder = new HeaderHolder(binding, this.channel);
        selection.setHeader(headerHolder);
        return headerHolder;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int headerTypeInt) {
        RecyclerView.ViewHolder holder;
        switch (headerTypeInt) {
            case 0:
                holder = (RecyclerView.ViewHolder) this.createHeaderHolder(parent);
                break;
            case 2:
                holder = (RecyclerView.ViewHolder) this.createLoadingHolder(parent);
                break;
            default:
                holder = (RecyclerView.ViewHolder) this.createItemHolder(parent);
        }

        return holder;
    }

    @Override
    public boolean allowsSeek() {
        return this.selection.selectFirst();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.getItemViewType(position)) {
            case 0: {
                ((HeaderHolder) holder).bind(this.channel, this.isSelected(position));
                break;
            }
            case 1: {
                // Offset by one for the header at position 0.
                final FrequencyVideo item = (FrequencyVideo) this.channel.getVideos().get(position - 1);
                boolean isSelected = this.isSelected(position);
                ((BindingViewHolder)holder).bindValues(new Object[]{item, isSelected});
                break;
            }
            // The loading row has no data to bind.
            case 2:
                break;
        }
    }

    @Override
    public void restoreState(Bundle state) {
        super.restoreState(state);
        // Runs after super has restored its own state; a missing key reads as 0 under
        // Bundle.getInt.
        final int focusPosition = state.getInt("focusPosition");
        this.onFocusChanged.invoke(focusPosition);
    }

    public final LoadingHolder createLoadingHolder(ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.layout_row_loading_indicator, parent, false);
        return new LoadingHolder(view);
    }

    @Override
    public Bundle saveState(Bundle state) {
        // Written before super saves its own state, under the key restoreState reads back.
        state.putInt("focusPosition", this.flatPosition());
        super.saveState(state);
        return state;
    }

    public ChannelListAdapter(DetailActionsViewModel channel, LayoutInflater inflater, int itemWidth, Function1<? super FrequencyVideo, Unit> onItemClick, Function0<Unit> onHeaderClick, Function1<? super Integer, Unit> onFocusChanged, Function0<Unit> onEndReached, int rowCount, int itemLayoutId) {
        super(itemLayoutId, rowCount);
        this.channel = channel;
        this.inflater = inflater;
        this.itemWidth = itemWidth;
        this.onItemClick = (Function1<FrequencyVideo, Unit>) onItemClick;
        this.onHeaderClick = onHeaderClick;
        this.onFocusChanged = (Function1<Integer, Unit>) onFocusChanged;
        this.onEndReached = onEndReached;
        this.itemLayoutId = itemLayoutId;
        this.observer = new AdapterDataObserver<>(this);
        this.selection = new HeaderGridCursor((GridSelectionAdapter)this, this.itemLayoutId, false, 0, 8, (DefaultConstructorMarker)null);
        // Wraps FocusUpdateHandler so changes of the boolean loading flag reach it; it is
        // registered in onAttachedToRecyclerView.
        this.lifecycleListener = CallbackFactory.booleanCallback(new FocusUpdateHandler(this));
        this.setHasStableIds(true);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
