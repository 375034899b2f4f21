/*
 * Builds the search screen's lane list from three poster lanes, a channel lane and a frequency
 * lane, each registered under a string key used by restoreState and invalidateLane. The selection
 * callbacks passed in go straight to the matching lane, so clicks and confirm keys reach the
 * caller without passing through this class. Focus is saved as the selected lane key. It is
 * restored by invalidating every lane, asking the saved lane to take focus and scrolling to it.
 */
package app.ui.search;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channels.list.ChannelFilterItem;
import app.channels.list.ChannelIdItem;
import app.catalog.search.SearchResultItem;
import app.util.focus.FocusTarget;
import app.lanes.adapter.LaneAdapter;
import app.lanes.adapter.LaneListAdapter;
import app.lanes.adapter.LaneContract;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchLanesAdapter extends LaneListAdapter {

    public final PosterLaneAdapter moviesAndSeriesLane;
    public final PosterLaneAdapter listingsLane;
    public final PosterLaneAdapter searchResultsLane;
    public final ChannelLaneAdapter channelsLane;
    public final ChannelSearchAdapter frequencyLane;
    /**
     * Only the second element of each pair is read in this class, by countItems.
     */
    public final Pair<Integer, LaneAdapter<? extends RecyclerView.ViewHolder>>[] lanes2;

    static {
        new Companion(null);
    }

    public SearchLanesAdapter(final Context context,
                              final LayoutInflater inflater,
                              final Function1<? super ChannelFilterItem, Unit> moviesSelectionListener,
                              final Function1<? super ChannelFilterItem, Unit> linearSelectionListener,
                              final Function1<? super ChannelIdItem, Unit> channelSelectionListener,
                              final Function1<? super ChannelFilterItem, Unit> accessSelectionListener,
                              final Function1<? super SearchResultItem, Unit> frequencyClickListener) {
        super(context, inflater);

        // Subtype ids 1 to 5 tag the five lanes. The 16 passed to each poster lane sets bit 0x10,
        // so showTitles defaults to false and their titles are hidden.
        moviesAndSeriesLane = new PosterLaneAdapter(
                context,
                1,
                context.getString(R.string.search_movies_and_series_title_lane),
                moviesSelectionListener, false, 16, null);

        listingsLane = new PosterLaneAdapter(
                context,
                2,
                context.getString(R.string.search_linear_title_lane),
                linearSelectionListener, false, 16, null);

        channelsLane = new ChannelLaneAdapter(
                context,
                3,
                channelSelectionListener);

        searchResultsLane = new PosterLaneAdapter(
                context,
                4,
                context.getString(R.string.search_linear_title_lane),
                accessSelectionListener,
                false, 16, null);

        frequencyLane = new ChannelSearchAdapter(
                context,
                5,
                context.getString(R.string.menu_label_web_feed),
                frequencyClickListener);

        // the frequency lane is not counted by countItems()
        lanes2 = new Pair[]{
                TuplesKt.to(this.moviesAndSeriesLane.getLayoutResId(), this.moviesAndSeriesLane),
                TuplesKt.to(this.listingsLane.getLayoutResId(), this.listingsLane),
                TuplesKt.to(this.channelsLane.getLayoutResId(), this.channelsLane),
                TuplesKt.to(this.searchResultsLane.getLayoutResId(), this.searchResultsLane)};

        // Mask 12 gives the third and fourth addLane arguments their defaults, so the 0 and false
        // passed here are ignored.
        LaneListAdapter.addLane$default(this, "search_channels", channelsLane, 0, false, 12, null);
        LaneListAdapter.addLane$default(this, "search_listings", listingsLane, 0, false, 12, null);
        LaneListAdapter.addLane$default(this, "search_movies_and_series", moviesAndSeriesLane, 0, false, 12, null);
        LaneListAdapter.addLane$default(this, "search_results", searchResultsLane, 0, false, 12, null);
        LaneListAdapter.addLane$default(this, "frequency", frequencyLane, 0, false, 12, null);

        notifyDataSetChanged();
    }

    @Override
    public void clearState() {
        // After the base state is cleared, the outer list scrolls back to its first lane when it
        // has a LinearLayoutManager.
        super.clearState();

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

    public final ChannelLaneAdapter getChannelsLane() {
        return this.channelsLane;
    }

    public final ChannelSearchAdapter getFrequencyLane() {
        return this.frequencyLane;
    }

    public final PosterLaneAdapter getListingsLane() {
        return this.listingsLane;
    }

    /**
     * Collapsed poster lanes add 0. Example: 3 movies, 0 listings, 2 channels and 5 results give
     * 10.
     */
    public final int countItems() {
        int itemCount = 0;
        for (Pair<Integer, LaneAdapter<? extends RecyclerView.ViewHolder>> lane : this.lanes2) {
            itemCount += lane.getSecond().getItemCount();
        }
        return itemCount;
    }

    public final PosterLaneAdapter getSearchResultsLane() {
        return this.searchResultsLane;
    }

    public final PosterLaneAdapter getMoviesAndSeriesLane() {
        return this.moviesAndSeriesLane;
    }

    @Override
    public final void restoreState(final Bundle state) {
        clearPendingKeys();
        super.restoreState(state);

        String key = state.getString("internalFocusId");
        // With no internalFocusId saved, only the base state is restored and no lane is asked to
        // take focus.
        if (key != null) {
            setFocusedKey(key);
            notifyDataSetChanged();
            invalidateLane("search_channels");
            invalidateLane("search_listings");
            invalidateLane("search_movies_and_series");
            invalidateLane("search_results");
            invalidateLane("frequency");
            // The saved lane takes focus through allowsSeek only after all lanes are invalidated,
            // and the list is then scrolled to it; a key with no registered lane skips the focus
            // step.
            LaneContract<?> lane = getLane(key);
            if (lane != null) {
                lane.allowsSeek();
            }
            scrollToFocused(false);
        }

    }

    @Override
    public final Bundle saveState(final Bundle state) {
        // The focused lane key is written under internalFocusId before the base state is saved,
        // and restoreState reads it after restoring the base state.
        state.putString("internalFocusId", getSelectedKey());
        super.saveState(state);
        return state;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

}
