/*
 * Drives a VOD detail screen for one media group. load clears the asset state, cancels the earlier
 * zipped call and all posted callbacks, then zips six requests whose results PlaybackDataHandler
 * reads by the index constants; seasons start alongside. That handler fills asset, assets,
 * listings, seasons, loading and entitlement, which render, refresh, the watchlist toggle and the
 * intent builders then read.
 */
package app.vod.player

import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import app.detail.DetailHeaderViewModel
import app.detail.DetailsViewModel
import app.media.detail.DetailMediaGroup
import app.image.MediaItem
import app.entitlement.store.UserRentalEntitlement
import app.jalreto.SettingsCache
import app.timesync.TimeProvider
import app.observable.ObservableFuture
import app.purchase.PurchaseRepository
import com.ralrevex.horizongo.core.activity.player.VodActivity

class VodPresenter(context: Context,
                   private val appConfig: PurchaseRepository,
                   viewModel: DetailHeaderViewModel,
                   detailsViewModel: DetailsViewModel)
    : BaseSeasonPresenter(viewModel, detailsViewModel) {
    private val context = context
    /**
     * Handler() binds to the creating thread's Looper; the data handler posts expiry reloads here.
     */
    val handler = Handler()
    private val settingsRepository: TimeProvider
    private val preferences: SettingsCache
    /**
     * render and the intent builders read this, so load must run first or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playbackRequest: DetailMediaGroup
    var asset: MediaItem? = null
    var assets: List<MediaItem>?=null
    var entitlement: UserRentalEntitlement? = null
    private var pendingCall: ObservableFuture<*>? = null
    private var recommendationsCall: ObservableFuture<*>? = null
    private var seasonsCall: ObservableFuture<*>? = null

    init {
        // applicationContext must be a BaseApplication, or the cast throws during construction.
        settingsRepository = (context.applicationContext as BaseApplication).appComponent.timeProvider
        preferences = (context.applicationContext as BaseApplication).appComponent.authProvider.get()
    }

    /**
     * Only asset and assets are reset; listings, seasons and entitlement keep their values until
     * the next data handler overwrites them.
     */
    private fun clearState() {
        asset = null
        assets= null
    }

    /**
     * Rebinds only playback state, using the bookmark and entitlement whose ids match the current
     * asset, or null when none match.
     */
    override fun refresh() {
        val asset = asset
        if (asset != null) {
            lifecycleOwner.bindPlayback(
                    listings?.find({it.contentId == asset.id}), loading, null,
                    seasons?.find({it.entitledId == asset.id}), null, null, false)
        }
    }

    /**
     * Binds nothing until both asset and assets are set. A null rootId binds from the request and
     * tags for the offer, otherwise from the asset alone; the disposables flag becomes true only
     * after a full bind, and load resets it to false.
     */
    fun render(){
        val asset = asset
        val assets = assets
        if (asset != null && assets!=null) {
            if (playbackRequest.rootId == null) {
                lifecycleOwner.bindDetailFromSource(playbackRequest, asset, entitlement )
                owner.updateTagsForOffer(playbackRequest, asset)
            } else {
                lifecycleOwner.bindDetail(asset, entitlement)
                owner.updateTags(asset)
            }
            owner.selectDetails(assets, seasons)
            lifecycleOwner.bindPlayback(
                listings?.find({it.contentId == asset.id}), loading, null, seasons?.find({it.entitledId == asset.id}), null, null, false)
            disposables.set(true)
        }
    }

    fun load(owner: LifecycleOwner, request: DetailMediaGroup) {
        // State is cleared and the previous call cancelled before the new request starts;
        // removeCallbacksAndMessages(null) drops every expiry reload still pending from an earlier
        // load.
        clearState()
        playbackRequest = request
        mediaId = request.id
        disposables.set(false)
        pendingCall?.cancel()
        handler.removeCallbacksAndMessages(null)
        // results are read back by index in PlaybackDataHandler
        pendingCall = ObservableFuture.zipAll(listOf(
                playerRepository.getMediaItemsByGroup(request.id),
                tracker.getBookmark(request.id),
                playerRepository.getEntitlements(request.id),
                resourceHelper.isInWatchlist(request.id),
                preferences.getSettings(),
                appConfig.loadPurchases()))
            .onSuccess(PlaybackDataHandler(this, request, owner))
            .onError(ShowErrorHandler(this))
            .bind(owner)
        // Related titles load alongside the main data. They have no error handler, so a failure
        // leaves them unset.
        loadSeasons(owner, request)
    }

    /**
     * Results go to SeasonEventForwarder and failures to the logger singleton; the handle is kept
     * in recommendationsCall.
     */
    fun loadRecommendations(owner: LifecycleOwner, request: DetailMediaGroup) {
        recommendationsCall = contentRepository.getChannelSelection(request.id)
            .onSuccess(SeasonEventForwarder(this))
            .onError(ThrowableLoggerSingleton.INSTANCE)
            .bind(owner)
    }

    /**
     * Toggles the watchlist, where loading holds the isInWatchlist result from index 3: true
     * deletes, false adds with player type 2 and the asset title. Any earlier toggle is cancelled
     * first, and it returns silently if mediaId, asset, its id or title is null.
     */
    fun requestPlayback(owner: LifecycleOwner) {
        pendingSignal?.cancel()
        val id = mediaId ?: return
        val asset = asset ?: return
        val assetId = asset.id ?: return
        val externalId = asset.title ?: return
        pendingSignal = (if (loading) resourceHelper.deleteFromWatchlist(id, id)
                else resourceHelper.addToWatchlist(assetId, getPlayerType(), externalId, "Asset", id, null))
            .onSuccess(ToggleFlagAction(this, owner, id))
            .onError(EmptyErrorHandlerWithOwner(this))
            .bind(owner)
    }

    /**
     * Clears asset state only and issues no request.
     */
    override fun loadDetail(ctxt: LifecycleOwner) {
        clearState()
    }

    fun loadSeasons(owner: LifecycleOwner, request: DetailMediaGroup) {
        seasonsCall = ObservableFuture.combine(
                mediaRepository.fetchRecommendations(request.id, request.vodType, request.vodSubType),
                epgRepository.getProfileAsync())
            .onSuccess(SeasonResultHandler(this, owner, request))
            .bind(owner)
    }

    override fun createLinearIntent(context: Context): Intent = createPlayerIntent(context, false)

    /**
     * Without an asset or asset id the intent targets the whole group; otherwise it starts at the
     * matching bookmark's offset, or -1 when there is none.
     */
    override fun createPlayerIntent(context: Context, resumePlayback: Boolean): Intent {
        val asset = asset ?: return VodActivity.createMediaGroupIntent(context, playbackRequest)
        val itemId = asset.id ?: return VodActivity.createMediaGroupIntent(context, playbackRequest)
        val bookmark = listings?.find({it.contentId==itemId})
        val offset = bookmark?.offset ?: -1L
        return VodActivity.createMediaItemIntent(
            context, itemId, playbackRequest, offset, false)
    }

    /**
     * Always starts the asset at offset 0.
     */
    override fun createVodIntent(context: Context, startFromBeginning: Boolean): Intent {
        val asset = asset ?: return VodActivity.createMediaGroupIntent(context, playbackRequest)
        val itemId = asset.id ?: return VodActivity.createMediaGroupIntent(context, playbackRequest)
        return VodActivity.createMediaItemIntent(
            context, itemId, playbackRequest, 0L, false)
    }

    fun getPlayerType(): Int {
        return 2
    }

    @Suppress("UNCHECKED_CAST")
    fun createEntitledInfo(collection: Collection<MediaItem>): MediaItem {
        return collection.firstOrNull({ it.mediaType.equals("FeatureFilm", ignoreCase = true) })
            ?: collection.last()
    }

    companion object {
        /**
         * These positions must match the order of the futures zipped in load, or the handler's
         * casts read the wrong results.
         */
        const val ASSETS_DATA_INDEX = 0
        const val LAST_PLAYED_BOOKMARK_DATA_INDEX = 1
        const val ENTITLEMENTS_VOD_DATA_INDEX = 2
        const val IS_LOADING_VOD_DATA_INDEX = 3
        const val SETTINGS_VOD_DATA_INDEX = 4
        const val PURCHASE_VOD_DATA_INDEX = 5

        // Entry points for the Java handlers of this class.
        @JvmStatic fun activityOf(presenter: VodPresenter) = presenter.context
        @JvmStatic fun timeProviderOf(presenter: VodPresenter) = presenter.settingsRepository
        @JvmStatic fun handlerOf(presenter: VodPresenter) = presenter.handler
    }
}
