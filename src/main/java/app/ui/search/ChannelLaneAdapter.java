/*
 * Horizontal lane of channel tiles for search. setChannels replaces the list by converting each
 * source item through a caller-supplied function, then scrolls back to the start and notifies the
 * lane. The base LaneAdapter keeps the selected index that onBindViewHolder, refreshFocus and
 * isPlaying compare against. A click through ChannelClickListener and the confirm key in isPlaying
 * both end in the same onChannelSelected callback.
 */
package app.ui.search;

import app.R;
import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BindingIds;
import app.ui.binding.LogoOrTitleBindingBase;
import app.channels.list.ChannelIdItem;
import app.ui.recycler.BindingViewHolder;
import app.lanes.adapter.LaneAdapter;

import androidx.databinding.DataBindingUtil;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChannelLaneAdapter extends LaneAdapter<BindingViewHolder> {

    public final Function1<ChannelIdItem, Unit> onChannelSelected;
    public String title;
    public List<ChannelIdItem> channels;

    public ChannelLaneAdapter(final Context context,
                              final int subtypeId,
                              final Function1<? super ChannelIdItem, Unit> onChannelSelected) {
        // Mask 4 makes the third base-constructor argument take its default, so the null passed is
        // ignored.
        super(context, subtypeId, null, 4, null);
        this.onChannelSelected = (Function1<ChannelIdItem, Unit>) onChannelSelected;
        this.title = context.getString(R.string.search_channels_title_lane);
        this.channels = CollectionsKt.emptyList();
        setTitleVisible(true);
    }

    /**
     * Static accessor that lets ChannelClickListener reach the callback.
     */
    public static final Function1 access$getOnChannelSelected$p(final ChannelLaneAdapter adapter) {
        return adapter.onChannelSelected;
    }

    @Override
    public final String getLaneTitle() {
        return this.title;
    }

    /**
     * Drops the saved focus ids, sets the restored index to -1 (none) and zeroes the pending
     * scroll offset, so the next display starts without restored focus.
     */
    public final void reset() {
        setFocusId((String) null);
        setFocusOldId((String) null);
        setRestoredIndex(-1);
        setPendingOffset(0);
    }

    @Override
    public final int getItemCount() {
        return this.channels.size();
    }

    @Override
    public final String idAt(final int index) {
        // Indexes at or past the end give null instead of throwing.
        if (index < this.channels.size()) {
            return this.channels.get(index).getChannelId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isPlaying() {
        int selectedIndex = getSelectedIndex();
        // With no selection (-1) the key is not consumed and the caller handles it.
        if (selectedIndex >= 0) {
            this.onChannelSelected.invoke(this.channels.get(selectedIndex));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBindViewHolder(final BindingViewHolder holder, final int position) {
        final int selectedIndex = getSelectedIndex();
        holder.bindValues(new Object[]{this.channels.get(position)});
        holder.setFocused(selectedIndex == position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(getInflater(), R.layout.layout_search_channel, parent, false);
        // throwNpe always throws, so the following throw null is never reached.
        if (dataBinding == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            LogoOrTitleBindingBase binding = (LogoOrTitleBindingBase) dataBinding;
            final BindingViewHolder holder = new BindingViewHolder(binding, BindingIds.channel);
            // Each holder gets its own listener that reads the holder's bound values at click
            // time, so a recycled holder reports the channel it currently shows.
            holder.itemView.setOnClickListener(new ChannelClickListener(this, holder));
            return holder;
        }
    }

    @Override
    public int indexOfId(final String id) {
        // Linear scan by channel id that returns the first match, or -1 when no id matches.
        int i = 0;
        for (ChannelIdItem channel : this.channels) {
            if (Intrinsics.areEqual(channel.getChannelId(), id)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public void refreshFocus(final BindingViewHolder holder) {
        final int holderPosition = holder.getAdapterPosition();
        final int selected = getSelectedIndex();
        holder.setFocused(holderPosition == selected);
    }

    public final <T> void setChannels(final List<? extends T> newChannels,
                                      final Function1<? super T, ChannelIdItem> transform) {
        // Initial capacity is the source size for a Collection, else 10. The list is rebuilt
        // rather than mutated, so the previous list object is left unchanged.
        Collection<ChannelIdItem> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newChannels, 10));
        for (T item : newChannels) {
            collection.add(transform.invoke(item));
        }
        this.channels = (List<ChannelIdItem>) collection;

        RecyclerView.LayoutManager layoutManager;

        // The scroll to position 0 with offset 0 happens only when the lane is attached to a
        // RecyclerView with a LinearLayoutManager; otherwise it is skipped silently.
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            layoutManager = recyclerView.getLayoutManager();
        } else {
            layoutManager = null;
        }

        LinearLayoutManager linearLayoutManager;
        if (!(layoutManager instanceof LinearLayoutManager)) {
            linearLayoutManager = null;
        } else {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        }

        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }

        notifyLaneChanged();
    }

}
