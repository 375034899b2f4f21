/*
 * Lane of search posters whose content, title and visibility are driven from outside. setPosters
 * swaps the list, can rename the lane and scroll to the start, then notifies the lane. setExpanded
 * hides or shows all items by making getItemCount report 0 without dropping the list. The base
 * LaneAdapter supplies the selected index used by binding, refreshFocus and isPlaying, and both
 * clicks and the confirm key end in onPosterSelected.
 */
package app.ui.search;

import app.R;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SearchPosterBinding;
import app.channels.list.ChannelFilterItem;
import app.ui.recycler.PosterHolder;
import app.lanes.adapter.LaneAdapter;

import androidx.databinding.DataBindingUtil;

import com.ralrevex.horizongo.core.view.component.poster.SearchPosterView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PosterLaneAdapter extends LaneAdapter<PosterHolder<SearchPosterView, ChannelFilterItem>> {

    public final Function1<ChannelFilterItem, Unit> onPosterSelected;
    /**
     * Controls both whether the lane title is shown and whether items get stable ids (see
     * getItemId).
     */
    public final boolean showPosterTitles;
    public String title;
    public List<ChannelFilterItem> posters;
    public boolean expanded;

    public PosterLaneAdapter(final Context context,
                             final int subType,
                             final String title,
                             final Function1<? super ChannelFilterItem, Unit> onPosterSelected,
                             final boolean showTitles) {
        super(context, subType, null, 4, null);
        this.title = title;
        this.onPosterSelected = (Function1<ChannelFilterItem, Unit>) onPosterSelected;
        this.showPosterTitles = showTitles;
        this.posters = CollectionsKt.emptyList();
        // Lanes start expanded, so the first posters set are shown.
        expanded = true;
        setTitleVisible(this.showPosterTitles);
    }

    public PosterLaneAdapter(final Context context,
                             final int subType,
                             final String title,
                             final Function1 onPosterSelected,
                             final boolean showTitles,
                             final int mask,
                             final DefaultConstructorMarker marker) {
        // Default-argument bridge: bit 0x10 means the fifth argument was omitted, and showTitles
        // then becomes false. SearchLanesAdapter passes 16, so its poster lanes hide titles.
        this(context, subType, title, onPosterSelected, (mask & 0x10) != 0 ? false : showTitles);
    }

    public static final Function1 access$getOnPosterSelected$p(final PosterLaneAdapter adapter) {
        return adapter.onPosterSelected;
    }

    @Override
    public final String getLaneTitle() {
        return this.title;
    }

    public final void reset() {
        setFocusId((String) null);
        setFocusOldId((String) null);
        setRestoredIndex(-1);
        setPendingOffset(0);
    }

    public final void setExpanded(final boolean expand) {
        // Only a real change notifies the lane, so repeated calls with the same value do nothing.
        if (expanded != expand) {
            expanded = expand;
            notifyLaneChanged();
        }
    }

    public static void setPosters(final PosterLaneAdapter posterLane,
                                  final List newPosters,
                                  final String title,
                                  final boolean scrollToTop,
                                  final int mask,
                                  final Object ob) {
        // Mask bit 2 keeps the current title, because a null title skips setTitle, and bit 4
        // forces a scroll to the start. Example: mask 6 with any title and false keeps the old
        // title and scrolls.
        posterLane.setPosters(newPosters,
                ((mask & 2) != 0) ? null : title,
                ((mask & 4) != 0) || scrollToTop);
    }

    public final void setPosters(final List<ChannelFilterItem> newPosters,
                                 final String newTitle,
                                 final boolean scrollToTop) {
        // The list is stored as given, not copied, so later changes the caller makes to it are
        // seen by this adapter.
        this.posters = newPosters;
        if (newTitle != null) {
            this.setTitle(newTitle);
        }
        if (scrollToTop) {
            RecyclerView.LayoutManager layoutManager;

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
        }

        notifyLaneChanged();
    }

    public void setTitle(final String newTitle) {
        this.title = newTitle;
    }

    @Override
    public final long getItemId(final int index) {
        if (this.showPosterTitles) {
            // With titles shown, each position is its own id; otherwise every item returns -1, the
            // value of RecyclerView.NO_ID.
            return index;
        } else {
            return -1;
        }
    }

    @Override
    public final int getItemCount() {
        // Collapsed lanes report no items, which also makes them count as zero in
        // SearchLanesAdapter.countItems.
        return expanded ? this.posters.size() : 0;
    }

    @Override
    public final String idAt(final int index) {
        // idAt and indexOfId read the full list even while the lane is collapsed; past the end,
        // idAt gives null.
        if (index < this.posters.size()) {
            return this.posters.get(index).getKey();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isPlaying() {
        int selectedIndex = getSelectedIndex();
        // No selection (-1) leaves the key to the caller.
        if (selectedIndex >= 0) {
            this.onPosterSelected.invoke(this.posters.get(selectedIndex));
            return true;
        } else {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public PosterHolder<SearchPosterView, ChannelFilterItem> onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ViewDataBinding dataBinding = DataBindingUtil.inflate(getInflater(), R.layout.layout_search_poster_item, parent, false);
        if (dataBinding == null) {
            // throwNpe always throws, so the following throw null is never reached.
            Intrinsics.throwNpe();
            throw null;
        } else {
            SearchPosterBinding binding = (SearchPosterBinding) dataBinding;
            SearchPosterView posterView = binding.searchPoster;

            final PosterHolder<SearchPosterView, ChannelFilterItem> holder = new PosterHolder<>(posterView);
            // Each holder gets its own listener that reads the holder's data at click time, so a
            // recycled holder reports the poster it currently shows.
            posterView.setOnClickListener(new PosterClickListener(this, holder));
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(final PosterHolder<SearchPosterView, ChannelFilterItem> holder, final int position) {
        final int selectedIndex = getSelectedIndex();
        final boolean focused = selectedIndex == position;
        ChannelFilterItem data = this.posters.get(position);
        holder.setData(data, focused);
    }

    @Override
    public int indexOfId(final String id) {
        // Returns the first poster whose key equals id, else -1; duplicate keys resolve to the
        // earliest position.
        int idx = 0;
        for (ChannelFilterItem poster: posters) {
            if (Intrinsics.areEqual(poster.getKey(), id)) {
                return idx;
            }
            idx++;
        }
        return -1;
    }

    public void refreshFocus(final PosterHolder<SearchPosterView, ChannelFilterItem> holder) {
        // Re-applies the focus flag by calling setData again with the same poster and the new
        // focused state.
        final int holderPosition = holder.getAdapterPosition();
        final boolean focused = holderPosition == getSelectedIndex();
        holder.setData(this.posters.get(holderPosition), focused);
    }

}
