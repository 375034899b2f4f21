/*
 * Turns a channel list view model into a lane of poster cells, with one optional "view all" cell
 * after the last item. The adapter registers dataObserver on the view model's observable item list
 * when it is attached to a RecyclerView and removes it on detach. Positions serve as ids. The base
 * class's selected index drives both focus display and selection. isBuffering and isPlaying both
 * call handleClick, which either starts the view-all action or reports a promotion-open event and
 * selects the item. Taps on poster cells reach the same listener through PosterClickListener.
 */
package app.lane.poster;

import app.R;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.PromotionEvents;
import app.base2.Drawables;
import app.channels.list.ChannelListViewModel;
import app.channels.list.ChannelStreamItem;
import c.i.a.a.n.adapter.AdapterListUpdateCallback;
import app.drm.status.Listing;
import app.home.rows.ContentActionListener;
import app.lane.poster.holder.SimplePosterViewHolder;
import app.lanes.adapter.LaneAdapter;
import app.model.genre.GenreViewModel;
import app.ui.binding.IconLabelBinding;
import app.ui.binding.HomePosterBinding;
import app.ui.recycler.BindingViewHolder;

public final class PosterLaneAdapter extends LaneAdapter<RecyclerView.ViewHolder> {

    /**
     * Registered on the lane's item list only between onAttachedToRecyclerView and
     * onDetachedFromRecyclerView; it is built around this adapter.
     */
    public final AdapterListUpdateCallback<Listing> dataObserver;
    public final String                             laneId;
    public final ChannelListViewModel               lane;
    public final PromotionEvents                    analytics;
    public final ItemClickListener                  listener;

    /**
     * When true and the list is not empty, one extra cell is added after the last item. Change it
     * through setShowViewAll so the view is refreshed.
     */
    public boolean showViewAll;
    public String  title;

    /**
     * Narrows ContentActionListener to ChannelStreamItem. The adapter calls its onItemSelected for
     * items and onAction for the view-all cell.
     */
    public interface ItemClickListener extends ContentActionListener<ChannelStreamItem> {
    }

    public PosterLaneAdapter(Context context, String laneId, String laneTitle, @LayoutRes int laneItem,
                             ChannelListViewModel lane, PromotionEvents analytics, boolean showViewAll,
                             ItemClickListener listener, String playbackUrl) {
        super(context, laneItem);
        dataObserver = new AdapterListUpdateCallback<>(this, null);
        this.laneId = laneId;
        title = laneTitle;
        this.lane = lane;
        this.analytics = analytics;
        this.showViewAll = showViewAll;
        this.listener = listener;
        setHasStableIds(true);
    }

    /**
     * Static accessor that PosterClickListener uses to reach the listener.
     */
    public static final ItemClickListener getListener(PosterLaneAdapter adapter) {
        return adapter.listener;
    }

    @Nullable
    @Override
    public String getLaneTitle() {
        return title;
    }

    public final ChannelListViewModel getLane() {
        return lane;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Paired with the removal in onDetachedFromRecyclerView, so the callback stays registered
        // only while the adapter is attached.
        lane.getItems().addOnListChangedCallback(dataObserver);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        final int count = lane.getItems().size();
        int total = 0;
        // An empty list gives zero cells even when showViewAll is set, so the view-all cell never
        // appears alone. For example, 5 items with view-all gives 6 cells, and 0 items gives 0.
        if (count != 0) {
            total = count + (showViewAll ? 1 : 0);
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is type 1, the view-all cell, and only while showViewAll is set.
        // Every other position is type 0, a poster.
        if (showViewAll && position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Nullable
    @Override
    public String idAt(int index) {
        // The id is the position as a decimal string. It is valid for 0..size-1, and also for size
        // when showViewAll is on; otherwise it is null. For example, with 3 items and view-all,
        // index 3 gives "3" and index 4 gives null.
        return index < lane.getItems().size() || showViewAll && index == lane.getItems().size() ? String.valueOf(index) : null;
    }

    @Override
    public int indexOfId(String id) {
        // Inverse of idAt. It throws NumberFormatException if the id is null or not a decimal
        // integer.
        return Integer.parseInt(id);
    }

    @Override
    public boolean isBuffering() {
        // The buffering path passes true as the partial flag, which handleClick forwards to
        // onItemSelected.
        return handleClick(true);
    }

    @Override
    public boolean isPlaying() {
        // The playing path passes false as the partial flag.
        return handleClick(false);
    }

    /**
     * Returns false when nothing is selected (a negative index); otherwise it acts on the selected
     * cell and returns true.
     */
    public final boolean handleClick(boolean partial) {
        final int index = getSelectedIndex();
        if (index >= 0) {
            if (showViewAll && index == getItemCount() - 1) {
                final String laneTitle = getLaneTitle();
                // The view-all cell sends the lane id and title to onAction instead of selecting
                // an item. A null title is sent as an empty string.
                listener.onAction(laneId, laneTitle == null ? "" : laneTitle);
            } else {
                final ChannelStreamItem model = lane.getItems().get(index);
                final String availabilityId = model.getAvailability() != null ? model.getAvailability().getId() : null;
                // The content id is the stream id when stream info exists. The third argument is
                // the availability id, or the channel id if there is none. The last argument is
                // the selected position.
                analytics.sendPromotionOpen(laneId, model.getStreamInfo() != null ? model.getStreamInfo().getId() : null, availabilityId != null ? availabilityId : model.getChannelId(), null,
                        null, index);
                listener.onItemSelected(lane.getItems().get(index), partial);

            }
            return true;
        }
        return false;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes the callback after the base detach, the reverse of the order used on attach.
        lane.getItems().removeOnListChangedCallback(dataObserver);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Poster cells get the item at this position; the view-all cell only gets its focus state.
        // Both show focus when the position equals the selected index.
        if (holder.getItemViewType() == 0) {
            final String message = "Bind poster " + position;
            ((SimplePosterViewHolder) holder).bind(lane.getItems().get(position), position == getSelectedIndex());
        } else {
            ((BindingViewHolder) holder).setFocused(position == getSelectedIndex());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            final HomePosterBinding binding = DataBindingUtil.inflate(getInflater(), R.layout.layout_home_poster_item, parent, false);
            final SimplePosterViewHolder holder = new SimplePosterViewHolder(binding);
            // Each poster cell gets its own click listener, so taps reach the listener with
            // partial set to false.
            holder.itemView.setOnClickListener(new PosterClickListener(this, holder));
            return holder;
        } else if (viewType == 1) {
            // The view-all cell uses the icon-label layout with a fixed localized label and the
            // grid icon.
            final IconLabelBinding binding = DataBindingUtil.inflate(getInflater(), R.layout.layout_poster_trigger, parent, false);
            binding.setLabel(getContext().getString(R.string.lane_button_view_all));
            binding.setIcon(ContextCompat.getDrawable(getContext(), Drawables.ic_grid));
            return new BindingViewHolder(binding);
        } else {
            // getItemViewType only returns 0 or 1, so any other type is a programming error.
            throw new IllegalStateException("Unknown view type");
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Applies focus again when a cell is attached, by comparing the holder's adapter position
        // with the selected index.
        if (holder.getItemViewType() == 0) {
            final SimplePosterViewHolder sph = (SimplePosterViewHolder) holder;
            sph.setFocused(sph.getAdapterPosition() == getSelectedIndex());
        } else {
            final BindingViewHolder bvh = (BindingViewHolder) holder;
            bvh.setFocused(bvh.getAdapterPosition() == getSelectedIndex());
        }
    }

    public final void setShowViewAll(boolean showViewAll) {
        // Refreshes only on a real change. A full refresh is used because both the item count and
        // the type of the last cell depend on this flag.
        if (this.showViewAll != showViewAll) {
            this.showViewAll = showViewAll;
            notifyDataSetChanged();
        }
    }

    private static final class Companion {
        private Companion() {
        }
    }

    public interface ItemActionListener {
        void onItemClicked(ChannelStreamItem model, boolean playIfPossible);

        void onViewAllClicked(String laneId, String title, GenreViewModel genre);
    }
}
