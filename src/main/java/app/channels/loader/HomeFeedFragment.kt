/*
 * Presents a home feed through one LaneListAdapter and an observable loading flag. loadFeed raises
 * the flag, and the base class then loads page items. When the config names an alternative
 * channel, a channel lanes lane is built on a fresh carousel at the top and filled by a repository
 * request, whose handlers can fall back to loadDefaultFeed. The first updateKeys call clears the
 * flag again. The channel lanes presenter and its request are kept so that their timer can be
 * started or stopped from outside and both can be torn down in onDestroy.
 */
package app.channels.loader

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseApplication
import app.account.model.SessionPermissions
import app.settings.model.ListingConfig
import app.bookmark.Bookmark
import app.cache.spot.SpotEntry
import app.frequency.rotation.DetailViewModel
import app.carousel.ChannelCarousel
import app.detail.actions.ChannelLanesPresenter
import app.channels.list.ChannelFilterItem
import app.channels.list.RecordingPosterViewModel
import app.home.rows.ContentActionListener
import app.home.rows.ContinueWatchingAdapter.ContinueWatchingCallbacks
import app.lanes.adapter.LaneListAdapter
import app.lanes.adapter.LaneContract
import app.model.genre.GenreViewModel
import app.drm.status.Listing
import app.observable.ObservableFuture
import app.lane.poster.PosterLaneAdapter.ItemClickListener
import app.ui.recycler.content.DiscoverAdapter

class HomeFeedFragment(
    context: Context,
    onPlay: (String, Listing, Boolean) -> Unit,
    onReplay: () -> Unit,
    handler: ContinueWatchingCallbacks,
    posterListener: ItemClickListener,
    recordingPickListener: ContentActionListener<RecordingPosterViewModel>,
    emptyListener: (ChannelFilterItem) -> Unit,
    channelListener: (SpotEntry) -> Unit,
    discoverListener: DiscoverAdapter.DiscoverListener,
    laneListener: ChannelLanesPresenter.LaneListener,
    libraryListener: (GenreViewModel, List<GenreViewModel>) -> Unit,
    private val contentSelectionListener: ContentSelectionListener,
    laneAdapterListener: LaneListAdapter.LaneListener,
    val channelLanesCallback: () -> Unit,
    detailHandler: (DetailViewModel, Bookmark) -> Unit
    ) : BaseFeedPresenter(context, onPlay, onReplay, handler, posterListener, recordingPickListener, emptyListener, channelListener, discoverListener, laneListener, libraryListener, detailHandler) {

    // The running channel lanes request, so it can be canceled if necessary.
    private var channelLanesRequest: ObservableFuture<*>? = null

    var isRefreshing: Boolean = false

    /**
     * True from loadFeed until the next updateKeys call. Each lane update clears it, so it turns
     * false when the first lane arrives, not the last.
     */
    private val loading: ObservableBoolean = ObservableBoolean(false)

    /**
     * getLaneAdapter and getDataCache return this same instance, so the base class and any
     * attached RecyclerView share one adapter.
     */
    private val laneAdapter =
            LaneListAdapter(context, LayoutInflater.from(context))

    // The presenter of the channel lanes of the active feed, and the key it is added under.
    private var channelLanesPresenter: HeaderPresenter? = null
    private var channelLanesKey: String? = null

    /**
     * The lane listener is set once, at construction.
     */
    init {
        getLaneAdapter().setLaneListener(laneAdapterListener)
    }

    /**
     * Cancels the pending request and stops the timer before the presenter reference is dropped
     * and the base teardown runs.
     */
    override fun onDestroy() {
        channelLanesRequest?.cancel()
        stopChannelLanes()
        channelLanesPresenter = null
        super.onDestroy()
    }

    fun getLaneAdapter(): LaneListAdapter = laneAdapter

    override fun getDataCache(): LaneListAdapter = laneAdapter

    /**
     * Both timer calls do nothing until loadChannelLanes has created a presenter.
     */
    fun startChannelLanes() {
        channelLanesPresenter?.restartAdvanceTimer()
    }

    fun stopChannelLanes() {
        channelLanesPresenter?.cancelAdvanceTimer()
    }

    fun getLoadingState(): ObservableBoolean {
        return loading
    }

    fun attach(view: RecyclerView) {
        view.adapter = getLaneAdapter()
    }

    override fun loadFeed(owner: LifecycleOwner, config: ListingConfig, bundle: Bundle?) {
        isRefreshing = false
        loading.set(true)
        super.loadFeed(owner, config, bundle)
    }

    override fun loadPageItems(owner: LifecycleOwner, permissions: SessionPermissions?, config: ListingConfig, bundle: Bundle?) {
        val channelId = config.style?.alternativeJalretoUri
        // Null and empty strings both take the base path.
        if (!channelId.isNullOrEmpty()) {
            loadChannelLanes(owner, channelId, permissions, config, bundle)
        } else {
            super.loadPageItems(owner, permissions, config, bundle)
        }
    }

    fun loadChannelLanes(owner: LifecycleOwner, channelId: String, permissions: SessionPermissions?, config: ListingConfig, bundle: Bundle?) {
        // The old presenter's timer is stopped and any lane under the new id is removed, so a
        // reload with the same id replaces its lane instead of stacking a second one.
        channelLanesPresenter?.cancelAdvanceTimer()
        getLaneAdapter().removeLane(channelId)
        val lanesModel = ChannelCarousel()
        val presenter = HeaderPresenter(contentSelectionListener, lanesModel)
        getLaneAdapter().addLane(channelId, presenter, 0, true)
        channelLanesPresenter = presenter
        channelLanesKey = channelId

        // Only one channel lanes request runs at a time. It starts on the main thread and is kept
        // so the next call or onDestroy can cancel it.
        channelLanesRequest?.cancel()
        // Both handlers get this presenter plus the original load arguments, which loadDefaultFeed
        // needs if they fall back.
        val request = jalretoRepository.loadJalreTo(channelId)
                .onSuccess(FeedsLoadSuccessHandler(
                        this, lanesModel, channelId, owner, permissions, config, bundle))
                .onError(FeedsLoadErrorHandler(
                        this, owner, permissions, config, bundle, lanesModel, channelId))
        request.start(ObservableFuture.mainThread())
        channelLanesRequest = request
    }

    // Lets the channel lanes callbacks fall back to the default feed.
    fun loadDefaultFeed(owner: LifecycleOwner, permissions: SessionPermissions?, config: ListingConfig, bundle: Bundle?) {
        super.loadPageItems(owner, permissions, config, bundle)
        // The base feed starts from an empty adapter, so the channel lanes go back on top.
        val presenter = channelLanesPresenter
        val key = channelLanesKey
        // Both are null before the first loadChannelLanes call, in which case only the base feed
        // is shown.
        if (presenter != null && key != null) {
            getLaneAdapter().addLane(key, presenter, 0, true)
        }
    }

    override fun updateKeys(id: String, lane: LaneContract<*>) {
        super.updateKeys(id, lane)
        loading.set(false)
    }

    /**
     * The application context must be a BaseApplication, otherwise the cast throws.
     */
    fun inject(context: Context) {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    companion object
}
