package app.channels.view

import android.content.Context
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseApplication
import app.R
import app.analytics.events.ErrorEvents
import app.jalreto.SettingsCache
import app.personalization2.PersonalizationRepository
import app.login.session.SessionManager
import app.lifecycle.LifecycleItem
import app.drm.status.Listing
import app.livetv.adapter.LiveTvAdapter
import app.observable.ObservableFuture
import app.prefs2.PrefsReader
import javax.inject.Inject
import service.api.UserSession

class ChannelListViewModel(
    internal val context: Context,
    internal val onListingLoaded: (Listing) -> Unit) : LifecycleItem() {
    @Inject
    lateinit var lineupRepository: app.channels.ChannelRepository
    @Inject
    lateinit var personalizationRepository: PersonalizationRepository
    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var errorEvents: ErrorEvents
    @Inject
    lateinit var channelRepository: ChannelRepository
    @Inject
    lateinit var prefsReader: PrefsReader
    @Inject
    lateinit var userSession: UserSession
    @Inject
    lateinit var appConfig: SettingsCache

    /**
     * The current channel data request in progress.
     */
    private var loadingRequest: ObservableFuture<*>? = null

    private var searchRequest: ObservableFuture<*>? = null

    /**
     * The current channel filter type.
     */
    var filter: Int = 0
        get() = field
        set(value) {
            field=value
        }

    /**
     * The current channel sorting type.
     */
    var sorting: Int = 0
        get() = field
        set(value) {
            field=value
        }

    val spanLookup = EpgSpanSizeLookup()

    val loadingFlag = ObservableBoolean()

    val noResults = ObservableBoolean()

    val searchActive = ObservableBoolean()

    /**
     * The title of the channel filter.
     */
    val filterLabel = ObservableField<String>()

    /**
     * The title of the channel sorting.
     */
    val sortLabel = ObservableField<String>()

    init {
        // Inject the app state
        val base = context.applicationContext as BaseApplication
        base.appComponent.inject(this)
    }

    override fun onDestroy() {
        // Both the channel load and the listing lookup are canceled with this item.
        loadingRequest?.cancel()
        searchRequest?.cancel()
        super.onDestroy()
    }

    /**
     * Refresh the displayed text for the current channel filters.
     */
    fun updateLabels() {
        // Only 0 and 1 have a label; any other value sets null.
        filterLabel.set(when (filter) {
            0 -> context.getString(R.string.livetv_label_all_channels)
            1 -> context.getString(R.string.watch_tv_filter_my_channels)
            else -> null
        })
        sortLabel.set(when (filter) {
            0 -> context.getString(R.string.livetv_label_all_channels)
            1 -> context.getString(R.string.watch_tv_filter_my_channels)
            else -> null
        })
    }

    fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return spanLookup
    }

    /**
     * Restores the view model state from the specified bundle.
     *
     * @param bundle The bundle with the saved state.
     */
    fun restoreState(bundle: Bundle) {
        // Restore the filter type
        filter = bundle.getInt("filter")
        // getInt returns 0 for a missing key, so a bundle without saved state restores 0 for both.
        sorting = bundle.getInt("sorting")

        // Update the filter title
        updateLabels()
    }

    /**
     * Saves the view model state to the specified bundle.
     *
     * @param bundle The bundle to save state.
     */
    fun saveState(bundle: Bundle) {
        // Save the state
        bundle.putInt("filter", filter)
        // The keys must match those read in restoreState.
        bundle.putInt("sorting", sorting)
    }

    /**
     * Loads the profile for as long as the lifecycle owner lives.
     *
     * @param owner The lifecycle owner to determine the life time of the events.
     */
    fun loadStations(owner: LifecycleOwner) {
        // Not stored, so onDestroy does not cancel it; its life is bound to owner.
        personalizationRepository.getCurrentProfile()
                .onSuccess(EmptyStateUpdater(this))
                .onError(LoadErrorHandler(this))
                .bindTo(owner)
    }

    /**
     * Loads the channels for the current filter.
     */
    fun loadChannels(owner: LifecycleOwner, adapter: LiveTvAdapter, isGrid: Boolean, view: RecyclerView) {
        // Cancel any pending request
        loadingRequest?.cancel()

        // Update the filter title
        updateLabels()

        // Launch the request for channels
        loadingFlag.set(true)
        // Only filter 1 passes true to refreshChannelIds; 0 and any other value pass false. The
        // request is bound to owner and also kept so a new load or onDestroy can cancel it.
        loadingRequest =
                ObservableFuture.zip(appConfig.getSettings(), lineupRepository.refreshChannelIds(filter == 1))
                        .onSuccess(ChannelListRenderer(this, adapter, view, isGrid))
                        .onError(ChannelsErrorHandler(this))
                        .bindTo(owner)
    }

    /**
     * Loads the current listing of the specified channel.
     *
     * @param channelId The channel identifier.
     */
    fun loadListing(channelId: String) {
        // Cancel any existing request
        searchRequest?.cancel()

        loadingFlag.set(true)
        // Kept apart from loadingRequest, so a listing lookup and a channel load never cancel each
        // other; it runs on the main thread rather than being bound to an owner.
        val request = channelRepository.getProgram(channelId)
                .onSuccess(PlaybackRequestHandler(this))
                .onError(ShowErrorHandler(this))
        request.start(ObservableFuture.mainThread())
        searchRequest = request
    }

    /**
     * Updates the view model for a new channel filter.
     *
     * @param filter         The filter type of channel.
     * @param adapter        The adapter for the channel list.
     * @param view           The recycler view of the channel list.
     */
    fun loadChannelsWithFilter(owner: LifecycleOwner, filter: Int, adapter: LiveTvAdapter, isGrid: Boolean, view: RecyclerView) {
        // Store the filter and update for data
        this.filter = filter
        // The filter is stored first so the labels and the request both use the new value.
        loadChannels(owner, adapter, isGrid, view)
    }

    companion object {
        // The callbacks beside this class read the constructor values through these.
        @JvmStatic fun getContext(viewModel: ChannelListViewModel) = viewModel.context

        @JvmStatic fun getOnChannelClick(viewModel: ChannelListViewModel) = viewModel.onListingLoaded
    }
}
