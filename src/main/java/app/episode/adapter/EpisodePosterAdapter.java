/*
 * Shows network recording items as episode posters in a lane, each identified by its key. Every
 * item row gets an EpisodeClickListener that selects that row's item. The selection change returns
 * through the base class observer and rebinds the row with its checked state. The end-reached
 * callback given to the constructor is kept, so selecting the last item invokes it.
 */
package app.episode.adapter;

import app.R;
import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.epg.channels.actions.BaseListPresenter;
import app.channels.list.NetworkRecordingItem;
import app.ui.binding.BasePosterBinding;
import app.lane.poster.holder.PosterViewHolder;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class EpisodePosterAdapter extends BaseListAdapter<NetworkRecordingItem> {
    public String selectedId;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return createLoadingViewHolder(parent);
        }
        ViewDataBinding inflate = DataBindingUtil.inflate(getInflater(), R.layout.layout_episode_poster_item, parent, false);
        if (inflate != null) {
            BasePosterBinding binding = (BasePosterBinding) inflate;
            PosterViewHolder posterViewHolder = new PosterViewHolder(binding);
            // The listener reads the holder's item only when clicked, so it stays correct after
            // the holder is rebound to another position.
            posterViewHolder.itemView.setOnClickListener(new EpisodeClickListener(this, posterViewHolder));
            return posterViewHolder;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Item rows hash their key; any position past the items belongs to the loading row.
     */
    public long getItemId(int position) {
        if (position < getItems().size()) {
            return getItems().get(position).getKey().hashCode();
        }
        // stable id of the trailing loading row
        return 53456645456L;
    }

    public boolean areItemsTheSame(List<? extends NetworkRecordingItem> oldItems, List<? extends NetworkRecordingItem> newItems, int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldItems.get(oldItemPosition).getKey(),
                newItems.get(newItemPosition).getKey());
    }

    /**
     * Null for the loading row or any position past the items.
     */
    public String idAt(int position) {
        return position < getItems().size() ? getItems().get(position).getKey() : null;
    }

    /**
     * True when a selected index exists; that item's key is then also passed to selectItem.
     */
    public boolean isPlaying() {
        int position = getSelectedIndex();
        if (position < 0) {
            return false;
        }
        NetworkRecordingItem item = getItems().get(position);
        selectItem(item.getKey());
        return true;
    }

    /**
     * Returns the index of the first item whose key equals id, or -1; a null id matches an item
     * whose key is null.
     */
    public int indexOfId(String id) {
        Iterator<NetworkRecordingItem> it = getItems().iterator();
        int i = 0;
        while (true) {
            if (it.hasNext()) {
                if (Intrinsics.areEqual(it.next().getKey(), id)) {
                    return i;
                }
                i++;
            } else {
                return -1;
            }
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            return;
        }
        int selectedIdx = getSelectedIndex();
        NetworkRecordingItem item = getItems().get(position);
        PosterViewHolder viewHolder = (PosterViewHolder) holder;
        // The selected flag marks only the base class's selected index; checked state is read
        // separately from the selection map.
        viewHolder.bind(item, position == selectedIdx);
        boolean checked = isChecked(item.getKey());
        viewHolder.getBinding().poster.setChecked(checked);
    }

    public EpisodePosterAdapter(Context context, BaseListPresenter presenter,
                                Function0 onEndReached) {
        super(context, presenter, onEndReached);
    }

    @Override
    public String getLaneTitle() {
        return this.selectedId;
    }
}
