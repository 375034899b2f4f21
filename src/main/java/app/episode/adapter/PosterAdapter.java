/*
 * Shows RecordingPosterViewModel items as poster rows on top of BaseListAdapter, which holds the
 * item list, the selected index and the checked state. View type 0 gets the base class's loading
 * holder. Any other type inflates the poster layout into a ChannelViewHolder whose click listener
 * is wired to this adapter. Diffing, stable ids, idAt and indexOfId all answer identity questions
 * by comparing item keys.
 */
package app.episode.adapter;

import app.R;
import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.epg.channels.actions.BaseListPresenter;
import app.channels.list.RecordingPosterViewModel;
import app.ui.binding.HomePosterBinding;
import app.lane.poster.holder.ChannelViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class PosterAdapter extends BaseListAdapter {
    /**
     * Public and never assigned in this class, so getLaneTitle returns null until a caller sets
     * it.
     */
    public String title;

    @Override
    public String getLaneTitle() {
        return this.title;
    }

    public PosterAdapter(Context context, BaseListPresenter baseListPresenter, kotlin.jvm.functions.Function0 zeroArgFunction) {
        super(context, baseListPresenter, zeroArgFunction);
    }

    @Override
    public boolean areItemsTheSame(List oldList, List newList, int oldPosition, int newPosition) {
        // Intrinsics.areEqual is null-safe, so two items with null keys also count as the same.
        return Intrinsics.areEqual(((RecordingPosterViewModel) oldList.get(oldPosition)).getKey(), ((RecordingPosterViewModel) newList.get(newPosition)).getKey());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return createLoadingViewHolder(viewGroup);
        }
        ViewDataBinding binding = DataBindingUtil.inflate(getInflater(), R.layout.layout_home_poster_item, viewGroup, false);
        ChannelViewHolder channelViewHolder = new ChannelViewHolder((HomePosterBinding) binding);
        channelViewHolder.itemView.setOnClickListener(new PosterClickListener(this, channelViewHolder));
        return channelViewHolder;
    }

    @Override
    public long getItemId(int position) {
        // Positions at or past the item count get one fixed id. Every other row uses its key's
        // hash, so a row keeps its id when it moves.
        if (position >= getItems().size()) {
            return 53456645456L;
        }
        return (long) ((RecordingPosterViewModel) getItems().get(position)).getKey().hashCode();
    }

    @Override
    public String idAt(int position) {
        if (position < getItems().size()) {
            return ((RecordingPosterViewModel) getItems().get(position)).getKey();
        }
        return null;
    }

    @Override
    public boolean isPlaying() {
        int selectedIndex = getSelectedIndex();
        // With no selection the index is negative and nothing is selected. Otherwise the selected
        // item is selected again by its key.
        if (selectedIndex < 0) {
            return false;
        }
        selectItem(((RecordingPosterViewModel) getItems().get(selectedIndex)).getKey());
        return true;
    }

    @Override
    public int indexOfId(String id) {
        // Example: keys [a, b, c] and id "b" stop the scan at index 1. An absent id or an empty
        // list gives -1.
        Iterator<RecordingPosterViewModel> it = getItems().iterator();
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
        if (getItemViewType(position) == 0) {
            return;
        }
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) viewHolder;
        int selectedIndex = getSelectedIndex();
        RecordingPosterViewModel recordingPosterViewModel = (RecordingPosterViewModel) getItems().get(position);
        channelViewHolder.bind(recordingPosterViewModel, position == selectedIndex);
        channelViewHolder.getBinding().posterView.setChecked(isChecked(recordingPosterViewModel.getKey()));
    }
}
