/*
 * Loads entitled playback on top of BasePlayerPresenter, forwarding onPlayerEvent, onError and
 * controller to it. prepareSource fetches a session through playbackUseCase and passes the result
 * to PlaybackStarter. loadSource chains the listing lookup into PlaybackSourceLoader and hands the
 * pair to ListingMetadataBinder. Both store their futures so cancelPendingLoads can cancel them,
 * and the companion accessors expose private constructor values to code outside the class.
 */
package app.player.controller

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.jalreto.SettingsCache
import app.channels.ChannelRepository
import app.base2.BaseApplication
import app.drm.status.Listing
import app.entitlement.PlayerPermissions
import app.listing.ListingRepository
import app.login.session.SessionManager
import app.media.session.StreamSource
import app.observable.ObservableFuture
import app.settings.model.Settings
import javax.inject.Inject

class EntitledPlayerPresenter(
    private val activity: Activity,
    private val onPlayerAction: ((Listing) -> Unit)?,
    onPlayerEvent: (StreamSource, Boolean, PlayerPermissions, Settings) -> Unit,
    onError: (String) -> Unit,
    private val onFinished: (() -> Unit)?,
    controller: PlaybackController,
    playWhenReady: Boolean
) : BasePlayerPresenter(onPlayerEvent, onError, controller) {
    /**
     * These lateinit fields are filled by inject, so calling prepareSource or loadSource before
     * inject throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var playbackUseCase: SessionManager
    @Inject
    lateinit var entitlementUseCase: ListingRepository
    @Inject
    lateinit var listingUseCase: ChannelRepository
    @Inject
    lateinit var contentUseCase: SettingsCache
    private var pendingRequest: ObservableFuture<*>? = null
    private var pendingSubscription: ObservableFuture<*>? = null
    private var recording = false
    var stationId: String? = null
    var listingId: String? = null

    override fun supportsSeek(): Boolean {
        return recording
    }

    /**
     * Cancels this class's two futures before the base class cancels its own pending work.
     */
    override fun cancelPendingLoads() {
        pendingRequest?.cancel()
        pendingSubscription?.cancel()
        super.cancelPendingLoads()
    }

    override fun prepareSource(context: Context, viewLifecycleOwner: LifecycleOwner, groupId: String, listingId2: String?) {
        super.prepareSource(context, viewLifecycleOwner, groupId, listingId2)
        // Cancels the earlier session fetch before pendingSubscription is replaced, so two fetches
        // are not left running.
        cancelPendingLoads()
        pendingSubscription = playbackUseCase.fetchSession()
            .onSuccess(PlaybackStarter(this, context, viewLifecycleOwner, groupId, listingId2))
            .onError(ErrorScreenFinisher(this, context))
            .bindTo(viewLifecycleOwner)
    }

    override fun loadSource(viewLifecycleOwner: LifecycleOwner, sourceId: String, listingId: String) {
        setQuery(listingId)
        checkWatchlist(viewLifecycleOwner)
        pendingRequest = ObservableFuture.thenPair(entitlementUseCase.getListing(sourceId), PlaybackSourceLoader(this))
            .onSuccess(ListingMetadataBinder(this))
            .onError(GenericErrorHandler(this))
            .bindTo(viewLifecycleOwner)
    }

    /**
     * Runs during construction, after the property initializers above, and applies the
     * constructor's playWhenReady flag to the base class.
     */
    init {
        setPlayWhenReady(playWhenReady)
    }

    fun inject(context: Context) {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    companion object {
        @JvmStatic fun getActivity(presenter: EntitledPlayerPresenter) = presenter.activity
        @JvmStatic fun getOnListingLoaded(presenter: EntitledPlayerPresenter) = presenter.onPlayerAction
        @JvmStatic fun getOnFinished(presenter: EntitledPlayerPresenter) = presenter.onFinished
    }
}
