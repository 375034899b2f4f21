package app.vod.player

import android.content.Context
import android.content.Intent
import android.os.Handler
import app.base2.BaseApplication
import app.detail.DetailViewModel2
import app.detail.DetailsViewModel
import app.media.detail.DetailMediaGroup
import app.image.MediaItem
import app.entitlement.store.UserRentalEntitlement
import app.jalreto.SettingsCache
import app.timesync.TimeProvider
import app.observable.ObservableFuture
import app.purchase.PurchaseRepository
import com.ralrevex.horizongo.core.activity.player.VodActivity

/**
 * Detail presenter for a single VOD item. playbackRequest is lateinit and is set only by load(),
 * so render() before load() throws.
 */
class VodPresenter(context: Context,
                   private val appConfig: PurchaseRepository,
                   viewModel: DetailViewModel2,
                   detailsViewModel: DetailsViewModel)
    : BaseSeasonPresenter(viewModel, detailsViewModel) {
    private val context = context
    val handler = Handler()
    private val settingsRepository: TimeProvider
    private val preferences: SettingsCache
    private lateinit var playbackRequest: DetailMediaGroup
    var asset: MediaItem? = null
    var assets: List<MediaItem>?=null
    var entitlement: UserRentalEntitlement? = null
    private var pendingCall: ObservableFuture<*>? = null

    /**
     * Throws ClassCastException if the application context is not a BaseApplication.
     */
    init {
        settingsRepository = (context.applicationContext as BaseApplication).appComponent.timeProvider
        preferences = (context.applicationContext as BaseApplication).appComponent.authProvider.get()
    }

    private fun clearState() {
        asset = null
        assets= null
    }

    /**
     * Does nothing until a load has produced an asset.
     */
    override fun refresh() {
        val asset = asset
        if (asset != null) {
            viewModel.setState(
                    bookmarks?.find({it.contentId == asset.id}), isPlaying, null,
                    entitlements?.find({it.entitledId == selectedId}), null, null, false)
        }
    }

    fun render(){
        // Copied into locals so the null checks stay valid for the smart casts below.
        val asset = asset
        val assets = assets
        if (asset != null && assets!=null) {
            // Without a root id the detail comes from the request itself; otherwise from the
            // loaded asset.
            if (playbackRequest.rootId == null) {
                viewModel.setDetail(playbackRequest, asset, entitlement )
                detailsViewModel.setAssetDetails(playbackRequest, asset)
            } else {
                viewModel.setDetailFromAsset(asset, entitlement)
                detailsViewModel.setRelated(asset)
            }
            detailsViewModel.setAssets(assets, entitlements)
            viewModel.setState(
                bookmarks?.find({it.contentId == asset.id}), isPlaying, null, entitlements?.find({it.entitledId == asset.id}), null, null, false)
            loadedState.set(true)
        }
    }

    fun load(owner: Any, request: DetailMediaGroup) {
        // Cleared first so nothing from the previous request is shown while this one loads.
        clearState()
        playbackRequest = request
        setContentId(request.id)
        loadedState.set(false)
        // Drops the previous load's result and any expiry callbacks it posted on handler, so they
        // cannot fire for the new request.
        pendingCall?.cancel()
        handler.removeCallbacksAndMessages(null)
        // results are read back by index in PlaybackDataHandler
        pendingCall = ObservableFuture.combine(listOf(
                mediaRepository.getAssets(request.id).asFuture(),
                bookmarkRepository.getBookmark(request.id).asFuture(),
                mediaRepository.getEntitledInfo(request.id),
                playbackRepository.getStatus(request.id).asFuture(),
                preferences.getSettings(),
                appConfig.getUserPurchaseEntitlements()))
            .onSuccess(PlaybackDataHandler(this, request, owner))
            .onError(VodLoadErrorHandler(this))
            .bind(owner)
        // Seasons load alongside the main data. They have no error handler, so a failure leaves
        // the seasons unset.
        loadSeasons(owner, request)
    }

    fun loadRecommendations(owner: Any, request: DetailMediaGroup) {
        recommendationsCall = recommendationRepository.getRecommendations(request.id)
            .onSuccess(RecommendationsLoadedHandler(this))
            .onError(RecommendationsErrorHandler)
            .bind(owner)
    }

    override fun requestPlayback(owner: Any) {
        playbackCall?.cancel()
        // Returns without requesting when any id is missing; the previous call is already
        // cancelled by then.
        val id = selectedId ?: return
        val asset = asset ?: return
        val assetId = asset.id ?: return
        val externalId = asset.externalId ?: return
        playbackCall = (if (isPlaying) playbackRepository.preparePlayback(id, id)
                else playbackRepository.preparePlayback(assetId, getPlayerType(), externalId, "Asset", id, null))
            .onSuccess(PlaybackPreparedHandler(this, owner, id))
            .onError(PlaybackErrorHandler(this))
            .bind(owner)
    }

    override fun loadDetail(ctxt: Any) {
        super.loadDetail(ctxt)
        clearState()
    }

    fun loadSeasons(owner: Any, request: DetailMediaGroup) {
        seasonsCall = ObservableFuture.combine(
                seasonRepository.getSeasons(request.id, request.seriesId, request.seasonId).asFuture(),
                profileRepository.getProfile())
            .onSuccess(SeasonsLoadedHandler(this, owner, request))
            .bind(owner)
    }

    override fun createIntent(context: Context): Intent? = null

    override fun createPlayerIntent(context: Context, resumePlayback: Boolean): Intent? {
        val asset = asset ?: return null
        val itemId = asset.id ?: return null
        val bookmark = bookmarks?.find({it.contentId==itemId})
        // With no bookmark for this item, the offset is -1.
        val offset = bookmark?.offset ?: -1L
        return VodActivity.createMediaItemIntent(
            context, itemId, playbackRequest, offset, false)
    }

    override fun createTrailerIntent(context: Context, startFromBeginning: Boolean): Intent? {
        val asset = asset ?: return null
        val itemId = asset.id ?: return null
        // Trailers always start at offset 0.
        return VodActivity.createMediaItemIntent(
            context, itemId, playbackRequest, 0L, false)
    }

    override fun getPlayerType(): Int {
        return 2
    }

    @Suppress("UNCHECKED_CAST")
    fun createEntitledInfo(collection: Collection<MediaItem>): MediaItem {
        return collection.firstOrNull({ it.mediaType.equals("FeatureFilm", ignoreCase = true) })
            ?: collection.last()
    }

    /**
     * Positions of the results in the list combined in load(); that order must match these values.
     */
    companion object {
        const val ASSETS_DATA_INDEX = 0
        const val LAST_PLAYED_BOOKMARK_DATA_INDEX = 1
        const val ENTITLEMENTS_VOD_DATA_INDEX = 2
        const val IS_LOADING_VOD_DATA_INDEX = 3
        const val SETTINGS_VOD_DATA_INDEX = 4
        const val PURCHASE_VOD_DATA_INDEX = 5
    }
}
