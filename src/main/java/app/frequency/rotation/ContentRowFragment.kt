/*
 * Presents a home-screen feed of lanes through a LaneListAdapter and turns lane focus changes into
 * callbacks for a Listener. The class registers itself as the adapter's lane listener when built,
 * forwards every lane change to the analytics listener, then picks a callback. On a "most_watched"
 * lane it maps the focused position to a channel id and looks up the matching channel in the
 * loaded content. reloadRow turns adapter focus off before loading the feed, and loadPageItems
 * turns it back on once the base class has handled the page items.
 */
package app.frequency.rotation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.account.model.SessionPermissions
import app.base2.BaseApplication
import app.bookmark.Bookmark
import app.cache.spot.SpotEntry
import app.channels.list.ChannelFilterItem
import app.channels.list.RecordingPosterViewModel
import app.channels.loader.BaseFeedPresenter
import app.detail.actions.ChannelLanesPresenter
import app.drm.status.Listing
import app.guide.model.Channel
import app.home.rows.ContentActionListener
import app.home.rows.ContinueWatchingAdapter
import app.home.rows.LiveAndPopularAdapter
import app.lane.poster.PosterLaneAdapter
import app.lanes.adapter.LaneListAdapter
import app.model.genre.GenreViewModel
import app.settings.model.ListingConfig
import app.ui.recycler.content.DiscoverAdapter

class ContentRowFragment(context: Context,
                         onVideoSelected: (String, Listing, Boolean) -> Unit,
                         onRefreshRequested: () -> Unit,
                         continueWatchingCallbacks: ContinueWatchingAdapter.ContinueWatchingCallbacks,
                         posterClickListener: PosterLaneAdapter.ItemClickListener,
                         actionListener: ContentActionListener<in RecordingPosterViewModel>,
                         onChannelFilter: (ChannelFilterItem) -> Unit,
                         onSpotSelected: (SpotEntry) -> Unit,
                         discoverListener: DiscoverAdapter.DiscoverListener,
                         laneListener: ChannelLanesPresenter.LaneListener,
                         private val analytics: LaneListAdapter.LaneListener,
                         onGenreSelected: (GenreViewModel, List<GenreViewModel>) -> Unit,
                         onProgramClick: (DetailViewModel, Bookmark) -> Unit) : BaseFeedPresenter(context,
    onVideoSelected,
    onRefreshRequested,
    continueWatchingCallbacks,
    posterClickListener,
    actionListener,
    onChannelFilter,
    onSpotSelected,
    discoverListener,
    laneListener,
    onGenreSelected,
    onProgramClick), LaneListAdapter.LaneListener {

    /**
     * Callbacks for the host: a channel picked in the most-watched lane, or a change on any other
     * lane.
     */
    interface Listener {
        fun onItemSelected(channel: Channel)
        fun onMoreClicked()
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * The only adapter this presenter uses; getDataCache returns it to the base class and to every
     * method here.
     */
    private val adapter = LaneListAdapter(context, inflater)

    private var listener: Listener? = null

    /**
     * Stored by setSavedState and passed to loadFeed on every reloadRow; it stays null until set.
     */
    private var savedState: Bundle? = null

    init {
        bindAdapter()
    }

    override fun getDataCache(): LaneListAdapter = adapter

    private fun bindAdapter() {
        getDataCache().setLaneListener(this)
    }

    /**
     * Stores the Listener for lane callbacks; with null, lane changes still reach analytics but no
     * selection or "more" callback fires.
     */
    fun getStateStore(listener: Listener?) {
        this.listener = listener
    }

    fun notifyMostWatched(lanePosition: Int, selectedIndex: Int) {
        // The cast throws if the lane at lanePosition is not a LiveAndPopularAdapter, so callers
        // must only pass most-watched lane positions, as onLaneChanged does.
        val adapter = getDataCache().getLaneAt(lanePosition) as LiveAndPopularAdapter
        var channelId = adapter.getChannelId(selectedIndex)

        // Fall back to the previous position when this one has no channel id
        if (channelId.isEmpty() && selectedIndex > 0) {
            // For example, selectedIndex 3 with no id tries index 2; at index 0 the empty id is
            // kept and the search below runs with it.
            val adapterWorkaround = getDataCache().getLaneAt(lanePosition) as LiveAndPopularAdapter
            channelId = adapterWorkaround.getChannelId(selectedIndex - 1)
        }

        // Picks the first content channel that has any station schedule whose station id equals
        // channelId; with no loaded content or no match, no callback fires.
        val selected = contentItems?.firstOrNull { c ->
            c.stationSchedules?.find { s -> s.station.stationId == channelId } != null
        }

        if (selected != null) {
            listener?.onItemSelected(selected)
        }
    }

    fun reloadRow(owner: LifecycleOwner, config: ListingConfig, title: String?) {
        setTitle(title)

        // Focus stays off from here until loadPageItems runs.
        getDataCache().setFocusEnabled(false)
        loadFeed(owner, config, savedState)
    }

    override fun loadPageItems(owner: LifecycleOwner,
                               permissions: SessionPermissions,
                               config: ListingConfig,
                               bundle: Bundle?) {
        super.loadPageItems(owner, permissions, config, bundle)

        // Turned on only after the base class has processed the page items.
        getDataCache().setFocusEnabled(true)
    }


    fun attachAdapter(view: RecyclerView) {
        view.setAdapter(getDataCache())
    }

    fun setSavedState(state: Bundle?) {
        savedState = state
    }

    override fun onLaneChanged(lanePosition: Int, selectedIndex: Int) {
        analytics.onLaneChanged(lanePosition, selectedIndex)

        // A lanePosition outside feedItems gives null here, so it takes the else branch and
        // reports onMoreClicked.
        if (feedItems.getOrNull(lanePosition)?.type == "most_watched") {
            notifyMostWatched(lanePosition, selectedIndex)
        } else {
            listener?.onMoreClicked()
        }
    }

    fun inject(context: Context) {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }
}
