/*
 * Shows ChannelStreamItem posters for a lane on top of BaseListAdapter, which keeps the items, the
 * selected index and the checked state. Type 0 rows reuse the base class's loading holder. Other
 * types inflate the poster layout into a ContentViewHolder with an ItemClickListener, so a click
 * reports the bound item's key back to selectItem. Keys drive diffing, stable ids, lookups and the
 * checked flag.
 */
package app.episode.adapter;

import app.R;
import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.epg.channels.actions.BaseListPresenter;
import app.channels.list.ChannelStreamItem;
import app.ui.binding.HomePosterBinding;
import app.lane.poster.holder.ContentViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class SelectablePosterAdapter extends BaseListAdapter<ChannelStreamItem> {
    public String title;

    @Override
    public String getLaneTitle() {
        return this.title;
    }

    public SelectablePosterAdapter(Context context, BaseListPresenter<?> baseListPresenter) {
        // In the Kotlin default-argument constructor form, the null, 4, null arguments mark the
        // third parameter as defaulted through mask bit 4, instead of passing a function as
        // PosterAdapter does.
        super(context, baseListPresenter, null, 4, null);
    }

    @Override
    public boolean areItemsTheSame(List<? extends ChannelStreamItem> oldList, List<? extends ChannelStreamItem> newList, int oldPosition, int newPosition) {
        // Rows match by key alone, compared null-safely, so an item whose other fields change
        // still counts as the same item.
        return Intrinsics.areEqual(oldList.get(oldPosition).getKey(), newList.get(newPosition).getKey());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return createLoadingViewHolder(viewGroup);
        }
        ViewDataBinding binding = DataBindingUtil.inflate(getInflater(), R.layout.layout_home_poster_item, viewGroup, false);
        ContentViewHolder contentViewHolder = new ContentViewHolder((HomePosterBinding) binding);
        contentViewHolder.itemView.setOnClickListener(new ItemClickListener(this, contentViewHolder));
        return contentViewHolder;
    }

    @Override
    public long getItemId(int position) {
        // Past the end of the list a fixed id is returned. Otherwise the key's hash is the id,
        // which gives a row the same id across reorders.
        if (position >= getItems().size()) {
            return 53456645456L;
        }
        return (long) getItems().get(position).getKey().hashCode();
    }

    @Override
    public String idAt(int position) {
        // Returns null rather than throwing for positions outside the list.
        if (position < getItems().size()) {
            return getItems().get(position).getKey();
        }
        return null;
    }

    @Override
    public boolean isPlaying() {
        // Returns false only when nothing is selected. Otherwise it reselects the current item by
        // key and reports true.
        int selectedIndex = getSelectedIndex();
        if (selectedIndex < 0) {
            return false;
        }
        selectItem(getItems().get(selectedIndex).getKey());
        return true;
    }

    @Override
    public int indexOfId(String id) {
        Iterator<ChannelStreamItem> it = getItems().iterator();
        int index = 0;
        while (true) {
            if (it.hasNext()) {
                if (Intrinsics.areEqual(it.next().getKey(), id)) {
                    break;
                }
                index++;
            } else {
                index = -1;
                break;
            }
        }
        return index;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Nothing is bound for positions past the item list, such as the trailing loading row.
        // Every other position is read straight from the item list.
        if (position >= getItems().size()) {
            return;
        }
        int selectedIndex = getSelectedIndex();
        ChannelStreamItem channelStreamItem = getItems().get(position);
        ContentViewHolder contentViewHolder = (ContentViewHolder) viewHolder;
        contentViewHolder.bind(channelStreamItem, position == selectedIndex);
        // The checked mark is looked up by key and does not depend on whether the row is the
        // selected one.
        contentViewHolder.getBinding().posterView.setChecked(isChecked(channelStreamItem.getKey()));
    }
}
