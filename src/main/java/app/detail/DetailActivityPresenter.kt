/*
 * Turns a media id, a media item or a channel listing into a detail view model and hands it to the
 * host through onViewModelReady. Each load entry point first checks for an existing view model and
 * reuses it. Otherwise it starts an asynchronous repository request whose results go to handler
 * objects that are given this presenter. The companion functions let outside code set mediaType
 * and listing and reach the private steps. createViewModel picks one of three presenter types by
 * mediaType, and resetViewModel then feeds it the stored mediaGroup or listing. So mediaType and
 * the matching data must be set before createViewModel runs, and every failure ends in
 * reportError.
 */
package app.detail

import android.content.Context
import android.os.Bundle
import app.analytics.SectionTracker
import app.analytics.AppSection
import app.guide.feed.EpisodeListPresenter
import app.vod.player.SeriesPresenter
import app.vod.player.VodPresenter
import app.lifecycle.LifecycleItem
import app.listing.ListingRepository
import app.log.LogFacade
import app.media.detail.DetailMedia
import app.media.detail.DetailMediaGroup
import app.observable.ObservableFuture
import app.content.mapping.MediaRepository
import app.purchase.PurchaseRepository
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity
import app.drm.status.Listing
import javax.inject.Inject

/**
 * onViewModelReady gets the view model plus true only when mediaType is 3 or 4. lifecycleRegistry
 * is registered on each view model's flag in resetViewModel.
 */
class DetailActivityPresenter(
    private val context: Context,
    private val lifecycleRegistry: androidx.databinding.Observable.OnPropertyChangedCallback,
    private val mediaId: String,
    private val mediaTitle: String,
    private val onViewModelReady: (DetailViewModel, Boolean) -> Unit,
    private val onListingLoaded: (Listing) -> Unit,
    private val onMediaGroupLoaded: (String, DetailMediaGroup) -> Unit,
    private val onError: (String) -> Unit,
    private val onMediaType: (Int) -> Unit
) : LifecycleItem() {

    /**
     * Injection runs at construction, so the lateinit repositories below are set before any load
     * call. The application context must be a BaseApplication, or this cast throws
     * ClassCastException.
     */
    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    /**
     * Request started by loadListingById; it is cancelled before a new one starts so an older
     * response cannot replace a newer one.
     */
    private var loadSignal: ObservableFuture<*>? = null
    /**
     * Request started by loadMediaItemFromSource, cancelled the same way.
     */
    private var reloadSignal: ObservableFuture<*>? = null
    /**
     * Request started by loadMediaItem, cancelled the same way.
     */
    private var pendingSignal: ObservableFuture<*>? = null
    /**
     * Built once by createViewModel. While it is set, every public load call skips the repository
     * and only re-sends and reloads it.
     */
    private var viewModel: DetailViewModel? = null
    // 1 = movie, 2 = tv series, 3 and 4 = listing based details
    internal var mediaType = 0
    /**
     * Read by resetViewModel for types 3 and 4; in this class it is written only through the
     * companion's store.
     */
    internal var listing: Listing? = null
    /**
     * Saved state passed to SeriesPresenter.loadDetails and EpisodeListPresenter.onItemReady; it
     * may be null.
     */
    var bundle: Bundle? = null
    /**
     * Set when the medium resolves to movie or tv. It is read by createViewModel for type 2 and by
     * resetViewModel for types 1 and 2.
     */
    var mediaGroup: DetailMediaGroup? = null
        private set

    @Inject
    lateinit var mediaRepository: ListingRepository

    @Inject
    lateinit var resourceHelper: PurchaseRepository

    @Inject
    lateinit var analytics: SectionTracker

    @Inject
    lateinit var playerRepository: MediaRepository

    /**
     * Checks three cases in order. An existing view model is re-sent and reloaded. An item with a
     * subtitle goes through loadListing. Otherwise the item is fetched by id. The mediaGroup
     * argument only reaches the handlers.
     */
    fun loadMediaItem(lifecycle: LifecycleOwner, mediaId: String, mediaItem: DetailMedia?, mediaGroup: DetailMediaGroup) {
        val viewModel = viewModel
        if (viewModel != null) {
            onViewModelReady(viewModel, mediaType == 4 || mediaType == 3)
            resetViewModel(lifecycle)
            return
        }
        if (mediaItem?.subtitle != null) {
            loadListing(lifecycle, mediaItem)
            return
        }
        // Cancel before replacing, so only the latest fetch can deliver its result.
        pendingSignal?.cancel()
        pendingSignal = playerRepository.getMediaItem(mediaId)
            .onSuccess(MediaItemLoadHandler(this, lifecycle, mediaItem, mediaGroup))
            .onError(MediaItemFailureHandler(this, mediaItem, lifecycle, mediaGroup, mediaId))
            .bindTo(lifecycle)
    }

    /**
     * Same order as loadMediaItem, but the fallback fetches a media group and mediaGroup may be
     * null.
     */
    fun loadMediaItemFromSource(lifecycle: LifecycleOwner, mediaId: String, mediaItem: DetailMedia?, mediaGroup: DetailMediaGroup?) {
        val viewModel = viewModel
        if (viewModel != null) {
            onViewModelReady(viewModel, mediaType == 4 || mediaType == 3)
            resetViewModel(lifecycle)
            return
        }
        if (mediaItem?.subtitle != null) {
            loadListing(lifecycle, mediaItem)
            return
        }
        reloadSignal?.cancel()

        reloadSignal = playerRepository
            .getMediaGroup(mediaId)
                .onSuccess(MediaGroupHandler(this, lifecycle))
                .onError(MediaGroupFailureHandler(this, mediaItem, lifecycle, mediaGroup, mediaId))
                .bindTo(lifecycle)
    }

    /**
     * The medium is lower-cased before matching, so "Movie" gives type 1 and "TV" gives type 2. A
     * missing or other medium throws, and the catch turns that into reportError instead of a
     * crash.
     */
    private fun loadMediaGroup(lifecycle: LifecycleOwner, mediaItem: DetailMediaGroup) {
        try {
            when ((mediaItem.medium ?: throw IllegalStateException("Could not make detail of mediaGroup without medium")).toLowerCase()) {
                VOD_MEDIUM_MOVIE -> {
                    mediaType = 1
                    mediaGroup = mediaItem
                    createViewModel(lifecycle)
                }
                VOD_MEDIUM_SERIES -> {
                    mediaType = 2
                    mediaGroup = mediaItem
                    createViewModel(lifecycle)
                }
                else -> throw IllegalStateException(
                    "Don't know how to make detail of medium: " + mediaItem.medium +
                        " of mediaGroup " + mediaItem
                )
            }
        } catch (ex: IllegalStateException) {
            reportError(ex)
        }
    }

    /**
     * Has no subtitle shortcut. It fetches the listing for channelId, and the listing argument
     * only reaches the error handler.
     */
    fun loadListingById(lifecycle: LifecycleOwner, channelId: String, listing: Listing) {
        val viewModel = viewModel
        if (viewModel != null) {
            onViewModelReady(viewModel, mediaType == 4 || mediaType == 3)
            resetViewModel(lifecycle)
            return
        }
        loadSignal?.cancel()
        loadSignal = mediaRepository.getListing(channelId)
                .onSuccess(DetailMediumDispatcher(this, lifecycle))
                .onError(ListingFailureHandler(this, listing, lifecycle, channelId))
                .bindTo(lifecycle)
    }

    /**
     * Callers only reach this when subtitle is non-null. The listing asked for is the group's latest
     * broadcast (its listingId, kept as tagline); media with none is shown as it is.
     */
    private fun loadListing(lifecycle: LifecycleOwner, mediaItem: DetailMedia) {
        val channelId = mediaItem.subtitle!!
        // A null tagline skips the request and builds the detail straight from the item's medium.
        val assetId = mediaItem.tagline ?: return createDetailForMedium(lifecycle, mediaItem)
        mediaRepository.getListing(assetId)
                .onSuccess(ListingLoadHandler(this, lifecycle, mediaItem))
                .onError(ListingErrorHandler(this, lifecycle, mediaItem))
                .bindTo(lifecycle)
    }

    /**
     * Uses the same medium switch as loadMediaGroup, but wraps the single item into a group with
     * createMediaGroup. error() throws IllegalStateException, so the catch also covers an unknown
     * medium.
     */
    private fun createDetailForMedium(lifecycle: LifecycleOwner, mediaItem: DetailMedia) {
        try {
            when ((mediaItem.medium ?: throw IllegalStateException("Could not make detail of mediaGroup without medium")).toLowerCase()) {
                VOD_MEDIUM_MOVIE -> {
                    mediaType = 1
                    mediaGroup = DetailMediaGroup.COMPANION.createMediaGroup(mediaItem)
                    createViewModel(lifecycle)
                }
                VOD_MEDIUM_SERIES -> {
                    mediaType = 2
                    mediaGroup = DetailMediaGroup.COMPANION.createMediaGroup(mediaItem)
                    createViewModel(lifecycle)
                }
                else -> error(
                    "Don't know how to make detail of medium: " + mediaItem.medium +
                        " of mediaGroup " + mediaItem
                )
            }
        } catch (ex: IllegalStateException) {
            reportError(ex)
        }

    }

    /**
     * Builds the presenter for the current mediaType, injects it through attachTo, reports it to
     * the host and then loads it. On a missing series group or an unknown type, it reports an
     * error and returns with viewModel left unchanged.
     */
    internal fun createViewModel(lifecycle: LifecycleOwner) {
        viewModel = when (mediaType) {
            1 -> VodPresenter(
                context, resourceHelper, DetailHeaderViewModel(context, lifecycle),
                    DetailsViewModel()
            )
            2 -> {
                // The series presenter needs the group for its selection action, so without one
                // creation stops before any view model is assigned.
                val mediaGroup = mediaGroup ?: run {
                    reportError(IllegalStateException("Trying to createMediaGroup a viewModel for a mediaGroup that does not exist"))
                    return
                }
                SeriesPresenter(
                    context, resourceHelper, DetailHeaderViewModel(context, lifecycle),
                    DetailsViewModel(), onError,
                    MediaItemSelectionAction(this, mediaGroup)
                )
            }
            // Item clicks on listing details: a playable item's tag is cast to Listing and sent to
            // onListingLoaded.
            3, 4 -> EpisodeListPresenter(
                context, DetailHeaderViewModel(context, lifecycle),
                DetailsViewModel(), onError, { item ->
                    if (item.isPlayable) {
                        onListingLoaded(item.tag as Listing)
                    } else {
                        // Example: timeInterval 1 sends 0 to onMediaType; any other value sends 1.
                        onMediaType(if (item.timeInterval == 1) 0 else 1)
                    }
                }
            )
            else -> {
                reportError(IllegalStateException("Unable to create viewmodel for unknown medium " + mediaType))
                return
            }
        }
        // Every branch that reaches this line has assigned viewModel.
        viewModel!!.attachTo(context)
        onViewModelReady(viewModel!!, mediaType == 4 || mediaType == 3)
        resetViewModel(lifecycle)
    }

    /**
     * Resets the viewmodel for which type of layout was passed in.
     * This requires unpacking the right type of argument.
     */
    private fun resetViewModel(lifecycle: LifecycleOwner) {
        // Called after creation and on every repeat load, so each call reloads the presenter with
        // the current data.
        val viewModel = viewModel ?: return
        // Registers the host callback on the view model's flag, which the header view model also
        // holds as primaryFlag.
        viewModel.disposables.addOnPropertyChangedCallback(lifecycleRegistry)
        // Each cast relies on createViewModel having built the presenter for this same mediaType.
        // Changing mediaType with setState after creation makes the cast throw ClassCastException.
        when (mediaType) {
            1 -> {
                val mediaGroup = mediaGroup ?: run {
                    reportError(IllegalStateException("Trying to load mediaGroup, but mediaGroup was null"))
                    return
                }
                (viewModel as VodPresenter).load(lifecycle, mediaGroup)
                // Tracks the titlecard section under the group's title.
                analytics.addSectionAndTrack(AppSection.titlecard, mediaGroup.title)
            }
            2 -> {
                val mediaGroup = mediaGroup ?: run {
                    reportError(IllegalStateException("Trying to load mediaGroup, but mediaGroup was null"))
                    return
                }
                (viewModel as SeriesPresenter).loadDetails(lifecycle, mediaGroup, mediaId, mediaTitle, bundle)
                analytics.addSectionAndTrack(AppSection.titlecard, mediaGroup.title)
            }
            3, 4 -> {
                val listing = listing ?: run {
                    reportError(IllegalStateException("Trying to load listing, but listing was null"))
                    return
                }
                (viewModel as EpisodeListPresenter).onItemReady(lifecycle, listing, bundle)
                // program may be null, and then a null title is tracked.
                analytics.addSectionAndTrack(AppSection.titlecard, listing.program?.title)
            }
            else -> throw IllegalStateException("Trying to reset an unknown type of detail viewmodel")
        }
    }

    /**
     * Every failure path above ends here, so each error is logged and also opens the generic error
     * screen carrying the throwable.
     */
    private fun reportError(throwable: Throwable) {
        LogFacade.error(throwable)
        // 1863 is the request code of the generic error screen
        BaseApplication.startActivityForResultInContext(
                context,
                GenericErrorActivity.Companion.createIntent(context, null, null, throwable),
                1863
        )
    }

    companion object {

        // Entry points for the Java load and error handlers of this class.
        @JvmStatic fun resetWithMedia(presenter: DetailActivityPresenter, lifecycle: LifecycleOwner, media: DetailMedia) = presenter.createDetailForMedium(lifecycle, media)
        @JvmStatic fun loadMediaDetail(presenter: DetailActivityPresenter, lifecycle: LifecycleOwner, media: DetailMedia) = presenter.loadListing(lifecycle, media)
        @JvmStatic fun loadMediaGroup(presenter: DetailActivityPresenter, lifecycle: LifecycleOwner, group: DetailMediaGroup) = presenter.loadMediaGroup(lifecycle, group)
        @JvmStatic fun reportError(presenter: DetailActivityPresenter, throwable: Throwable) = presenter.reportError(throwable)
        /**
         * For listing details, store and setState must run before bindViewModel, since
         * createViewModel and resetViewModel read listing and mediaType.
         */
        @JvmStatic fun store(presenter: DetailActivityPresenter, listing: Listing) { presenter.listing = listing }
        @JvmStatic fun setState(presenter: DetailActivityPresenter, mediaType: Int) { presenter.mediaType = mediaType }
        @JvmStatic fun bindViewModel(presenter: DetailActivityPresenter, lifecycle: LifecycleOwner) = presenter.createViewModel(lifecycle)
        /**
         * Gives code that holds only the presenter access to the private constructor callbacks.
         */
        @JvmStatic fun getItemSelectedCallback(presenter: DetailActivityPresenter) = presenter.onMediaGroupLoaded
        @JvmStatic fun getIndexCallback(presenter: DetailActivityPresenter) = presenter.onMediaType

        /**
         * Compared against the lower-cased medium, so this must stay lower case.
         */
        private const val VOD_MEDIUM_MOVIE = "movie"

        /**
         * Same rule: lower case, matched after toLowerCase.
         */
        private const val VOD_MEDIUM_SERIES = "tv"
    }
}
