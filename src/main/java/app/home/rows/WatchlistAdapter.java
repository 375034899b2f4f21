/*
 * Feeds one horizontal lane of watchlist entries, optionally followed by a "go to watchlist"
 * footer item showing a fixed label and a grid icon. Selection is resolved from the lane's
 * selected index: an entry goes to the ItemClickListener's onItemSelected, and the footer goes to
 * onAction with a sentinel id and the lane title. Unlike ContinueWatchingAdapter, the ids are
 * positions, and setItems does not restore the selection from a saved focus id.
 */
package app.home.rows;

import app.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BindingIds;
import app.base2.Drawables;
import app.ui.binding.HomePosterBinding;
import app.channels.list.ChannelStreamItem;
import app.ui.recycler.BindingViewHolder;
import app.ui.recycler.PosterHolder;
import app.lanes.adapter.LaneAdapter;
import app.lanes.adapter.LaneConfig;
import app.lane.poster.PosterLaneAdapter.ItemClickListener;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class WatchlistAdapter extends LaneAdapter<RecyclerView.ViewHolder> {
    /**
     * The footer label and icon are resolved once in the constructor and bound again on every
     * footer bind.
     */
    public final String addLabel;
    public final Drawable addIcon;
    public final ItemClickListener listener;
    /**
     * Adds one position after the entries, but only when the list is non-empty.
     */
    public boolean hasFooter;
    public String title;
    public List<? extends ChannelStreamItem> items;

    static {
        new Companion(null);
    }

    public WatchlistAdapter(Context context, String title, int laneId, ItemClickListener listener, boolean hasFooter) {
        super(context, laneId, null, 4, null);
        this.listener = listener;
        this.hasFooter = hasFooter;
        // A null title falls back to the localized watchlist label.
        this.title = title == null ? context.getString(R.string.home_label_your_watchlist) : title;
        this.items = CollectionsKt.emptyList();
        this.addIcon = ContextCompat.getDrawable(context, Drawables.ic_grid);
        this.addLabel = context.getString(R.string.home_label_go_to_watchlist);
        // The stable ids here are positions (see getItemId), so moving an entry changes its id.
        setHasStableIds(true);
        LaneConfig drawable = getLaneStyle();
        drawable.setEndPadding(ContextCompat.getColor(context, R.color.moonlight_10));
        getLaneStyle().setLeadingOffset(context.getResources().getDimensionPixelSize(R.dimen.home_watchlist_title_top_padding));
        getLaneStyle().onConfigChanged(context.getResources().getDimensionPixelSize(R.dimen.home_watchlist_top_margin));
        getLaneStyle().setItemSpacing(context.getResources().getDimensionPixelSize(R.dimen.home_watchlist_bottom_margin));
    }

    @Override
    public String getLaneTitle() {
        return this.title;
    }

    @Override
    public int getItemCount() {
        if (this.items.isEmpty())
            return 0;
        // For example, 5 entries with a footer give 6; an empty list gives 0 whatever hasFooter
        // says.
        return this.items.size() + (this.hasFooter ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        if (position == this.items.size()) {
            // The footer gets Long.MAX_VALUE; every other position is its own id, which can't
            // clash with it because an int position never reaches that value.
            return 9223372036854775807L;
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position < this.items.size() ? 0 : 1;
    }

    // The item after the watchlist entries is the "go to watchlist" trigger
    @Override
    public String idAt(int position) {
        // The footer uses the sentinel id and entries use their key; positions past the footer
        // return null.
        if (position == this.items.size()) {
            return "__special__id__watched__$!*@#(&&";
        }
        if (position < this.items.size()) {
            return this.items.get(position).getKey();
        }
        return null;
    }

    @Override
    public boolean isBuffering() {
        // Returns true only when a listener call was made; the footer also needs a non-null lane
        // title, and a negative index selects nothing.
        int i = getSelectedIndex();
        if (i == this.items.size()) {
            String str = getLaneTitle();
            if (str != null) {
                this.listener.onAction("__special__id__watched__$!*@#(&&", str);
                return true;
            }
            return false;
        }
        if (i >= 0) {
            this.listener.onItemSelected(this.items.get(i), true);
            return true;
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        // Resolves the selection the same way as isBuffering but passes false as the
        // primary-action flag.
        int i = getSelectedIndex();
        if (i == this.items.size()) {
            String str = getLaneTitle();
            if (str != null) {
                this.listener.onAction("__special__id__watched__$!*@#(&&", str);
                return true;
            }
            return false;
        }
        if (i >= 0) {
            this.listener.onItemSelected(this.items.get(i), false);
            return true;
        }
        return false;
    }

    @Override
    public int indexOfId(String id) {
        int i = 0;
        // The sentinel maps to the footer position; otherwise the first entry with an equal key
        // wins, or -1 if none matches.
        if (Intrinsics.areEqual(id, "__special__id__watched__$!*@#(&&")) {
            return this.items.size();
        }
        for (Iterator<? extends ChannelStreamItem> iterator = this.items.iterator(); iterator.hasNext(); ) {
            ChannelStreamItem localChannelStreamItem = iterator.next();
            if (Intrinsics.areEqual(localChannelStreamItem.getKey(), id)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ViewDataBinding itemBinding = DataBindingUtil.inflate(getInflater(), R.layout.layout_home_poster_item, parent, false);
            if (itemBinding == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            HomePosterBinding binding = (HomePosterBinding) itemBinding;
            return new PosterHolder<>(binding.posterView);
        }
        ViewDataBinding triggerBinding = DataBindingUtil.inflate(getInflater(), R.layout.layout_poster_trigger, parent, false);
        if (triggerBinding == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The footer binding takes two variables, the label and then the icon, matching the value
        // order in onBindViewHolder.
        return new BindingViewHolder(triggerBinding, new int[] { BindingIds.label, BindingIds.icon });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int i = getSelectedIndex();

        if (position < this.items.size()) {
            PosterHolder holder = (PosterHolder) viewHolder;

            holder.setData(this.items.get(position), position == i);
        } else {
            BindingViewHolder holder = (BindingViewHolder) viewHolder;
            // The values follow the id order given at holder creation: label first, then icon.
            holder.bindValues(new Object[] { this.addLabel, this.addIcon });
            holder.setFocused(position == i);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        // Only poster cells refresh their focus on attach; the footer's focus is set in
        // onBindViewHolder.
        if (viewHolder.getItemViewType() == 0) {
            PosterHolder holder = (PosterHolder) viewHolder;
            holder.setFocused(viewHolder.getAdapterPosition() == getSelectedIndex());
        }
    }

    public final void setItems(List<? extends ChannelStreamItem> items) {
        // The selected index is not recalculated here, so it keeps its old numeric value against
        // the new list.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Instantiated once by the static initializer; the instance is not stored.
     */
    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
