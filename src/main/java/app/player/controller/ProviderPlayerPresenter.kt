/*
 * Plays a recording together with its listing, built on BasePlayerPresenter. The generic
 * loadSource path throws, so callers must use initWithRecording. That method resets completion and
 * duration state and cancels earlier loads. It also marks the presenter as a recording so
 * supportsSeek returns true, then zips the playout load with settings and hands both to
 * RecordingMetadataBinder.
 */
package app.player.controller

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.jalreto.SettingsCache
import app.base2.BaseApplication
import app.entitlement.PlayerPermissions
import app.listing.ListingRepository
import app.login.session.SessionManager
import app.drm.status.Listing
import app.media.session.StreamSource
import app.model.recording.Recording
import app.observable.ObservableFuture
import app.settings.model.Settings
import javax.inject.Inject

class ProviderPlayerPresenter(
    private val activity: Activity,
    private val onProviderAction: ((Listing, Recording) -> Unit)?,
    onPlayerEvent: (StreamSource, Boolean, PlayerPermissions, Settings) -> Unit,
    onError: (String) -> Unit,
    controller: PlaybackController
) : BasePlayerPresenter(onPlayerEvent, onError, controller) {
    @Inject
    lateinit var playbackUseCase: SessionManager
    @Inject
    lateinit var entitlementUseCase: ListingRepository
    @Inject
    lateinit var listingUseCase: SettingsCache
    private var pendingSubscription: ObservableFuture<*>? = null
    private var pendingRequest: ObservableFuture<*>? = null
    private var recording = false
    var stationId: String? = null

    override fun cancelPendingLoads() {
        pendingSubscription?.cancel()
        pendingRequest?.cancel()
        super.cancelPendingLoads()
    }

    override fun supportsSeek(): Boolean {
        return recording
    }

    override fun loadSource(viewLifecycleOwner: LifecycleOwner, sourceId: String, listingId: String) {
        // Throwing here makes any call through the generic entry fail at once, instead of loading
        // without a recording or listing.
        throw IllegalStateException("Wrong initEntitled called: ensure that initEntitled with recording and listingId is called")
    }

    fun initWithRecording(
            viewLifecycleOwner: LifecycleOwner,
            recording: Recording,
            listing: Listing,
            listingId: String) {
        setCompleted(false)
        setDurationKnown(false)
        // Cancelling before assigning pendingSubscription stops a previous zip from delivering
        // after this one starts.
        cancelPendingLoads()
        this.recording = true
        setQuery(listingId)
        checkWatchlist(viewLifecycleOwner)
        // The binder receives the playout and the settings together, and a failure of either goes
        // to PlaybackErrorHandler.
        pendingSubscription = ObservableFuture.zip(
            playerModel.loadNdvrPlayout(recording.requireRecordingId()),
            listingUseCase.getSettings())
            .onSuccess(RecordingMetadataBinder(this, listing, recording))
            .onError(PlaybackErrorHandler(this))
            .bindTo(viewLifecycleOwner)
    }

    /**
     * Starts with playWhenReady off. Unlike the entitled presenter, there is no constructor flag
     * for it.
     */
    init {
        setPlayWhenReady(false)
    }

    fun inject(context: Context) {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    companion object {
        @JvmStatic fun getActivity(presenter: ProviderPlayerPresenter) = presenter.activity
        @JvmStatic fun getOnListingLoaded(presenter: ProviderPlayerPresenter) = presenter.onProviderAction
    }
}
