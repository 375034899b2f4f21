/*
 * Loads media items for playback. prepareSource requests a recommendation from the group's item
 * entitlements. loadSource zips the media item with settings, passes the pair to SourceLoader and
 * binds the outcome through ContentLoadHandler. Seek support comes straight from the constructor's
 * recording flag. Two futures are tracked, loadingSubscription set here and pendingSubscription
 * set from outside through setSubscription, and cancelPendingLoads cancels both before the base
 * class's own work.
 */
package app.player.controller

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.jalreto.SettingsCache
import app.base2.BaseApplication
import app.content.mapping.MediaRepository
import app.entitlement.PlayerPermissions
import app.image.MediaItem
import app.media.session.StreamSource
import app.observable.ObservableFuture
import app.settings.model.Settings
import javax.inject.Inject

class RecordingPlayerPresenter(
    private val context: Context,
    private val onRecordingAction: ((MediaItem) -> Unit)?,
    private val recording: Boolean,
    onPlayerEvent: (StreamSource, Boolean, PlayerPermissions, Settings) -> Unit,
    onError: (String) -> Unit,
    controller: PlaybackController
) : BasePlayerPresenter(onPlayerEvent, onError, controller) {
    /**
     * Filled by inject, which must run before prepareSource or loadSource reads these lateinit
     * fields.
     */
    @Inject
    lateinit var listingUseCase: MediaRepository
    @Inject
    lateinit var contentUseCase: SettingsCache
    private var loadingSubscription: ObservableFuture<*>? = null
    private var pendingSubscription: ObservableFuture<*>? = null

    override fun supportsSeek(): Boolean {
        return recording
    }

    override fun cancelPendingLoads() {
        loadingSubscription?.cancel()
        pendingSubscription?.cancel()
        super.cancelPendingLoads()
    }

    override fun prepareSource(context: Context, viewLifecycleOwner: LifecycleOwner, groupId: String, listingId2: String?) {
        super.prepareSource(context, viewLifecycleOwner, groupId, listingId2)
        // Runs after the base prepareSource and before loadRecommendation, so earlier loads are
        // cancelled before the new request starts.
        cancelPendingLoads()
        loadRecommendation(context, viewLifecycleOwner, listingUseCase.getItemEntitlements(groupId), groupId, listingId2)
    }

    /**
     * Stores the query and checks the watchlist before starting the load; listingId, sourceId and
     * the owner are passed on to ContentLoadHandler.
     */
    override fun loadSource(viewLifecycleOwner: LifecycleOwner, sourceId: String, listingId: String) {
        setQuery(listingId)
        checkWatchlist(viewLifecycleOwner)
        // Item and settings are zipped so a single success handler gets both and a single error
        // handler covers either failure.
        // The handler gets the (item, settings) pair together with the streams resolved from it.
        loadingSubscription = ObservableFuture.thenPair(ObservableFuture.zip(listingUseCase.getMediaItem(sourceId), contentUseCase.getSettings()),
            SourceLoader(this))
            .onSuccess(ContentLoadHandler(this, listingId, sourceId, viewLifecycleOwner))
            .onError(ErrorDisplayHandler(this))
            .bindTo(viewLifecycleOwner)
    }

    fun inject(context: Context) {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    companion object {
        @JvmStatic fun getContext(presenter: RecordingPlayerPresenter) = presenter.context
        @JvmStatic fun getOnMediaItemLoaded(presenter: RecordingPlayerPresenter) = presenter.onRecordingAction
        /**
         * Lets code outside the class store a future in pendingSubscription, so the next
         * cancelPendingLoads cancels it too.
         */
        @JvmStatic fun setSubscription(presenter: RecordingPlayerPresenter, subscription: ObservableFuture<*>?) { presenter.pendingSubscription = subscription }
    }
}
