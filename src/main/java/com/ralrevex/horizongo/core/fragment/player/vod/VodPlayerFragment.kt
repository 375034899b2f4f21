package com.ralrevex.horizongo.core.fragment.player.vod

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.observable.Markers
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import app.R
import com.ralrevex.horizongo.core.activity.detail.DetailActivity
import com.ralrevex.horizongo.core.activity.player.LinearPlayerActivity
import com.ralrevex.horizongo.core.activity.player.VodActivity
import com.ralrevex.horizongo.core.activity.settings.ReplayOptionActivity
import app.analytics.AnalyticsContentMetadata
import app.playback.thumbs.ThumbsPlaybackCache
import app.content.mapping.MediaRepository
import app.api.model.player.PlaybackError
import com.ralrevex.horizongo.core.domain.analytics.PlaybackAnalytics
import app.entitlement.EntitledInfo
import app.entitlement.PlayerPermissions
import app.guide.model.Image
import app.drm.status.Listing
import app.media.detail.DetailMedia
import app.media.detail.DetailMediaGroup
import com.ralrevex.horizongo.core.domain.player.content.PlaybackOverlayController
import com.ralrevex.horizongo.core.domain.player.loader.ContentLoader
import app.player.controller.BasePlayerPresenter
import app.player.controller.EntitledPlayerPresenter
import app.channels.lastwatched.PlaybackPresenter
import app.player.controller.PlayerStateHolder
import com.ralrevex.horizongo.core.domain.player.session.RecordingPlaybackPresenter
import com.ralrevex.horizongo.core.domain.player.viewmodel.VodDetailViewModel
import app.image.MediaItem
import com.ralrevex.horizongo.core.domain.program.selectImage
import app.model.recording.Recording
import app.media.session.MediaSessionManager
import app.media.session.StreamConfig
import app.media.session.StreamSource
import app.settings.model.Settings2
import app.ui.args.VodOptionsFragment
import app.language.ui.BasePlayerFragment
import com.ralrevex.horizongo.core.fragment.player.PlaybackPayload
import com.ralrevex.horizongo.core.fragment.toast
import app.player.ContentSourceProvider
import app.drm.PlayerSurfaceView
import app.drm.SupportedDrmConfig
import app.breadcrumb.OverlayCallback
import app.breadcrumb.StillWatchingEvents
import app.decoration.BingeDecoration
import app.decoration.VodPlayerPresenter
import app.ticker.TickScheduler
import app.timesync.TimeProvider

class VodPlayerFragment : BasePlayerFragment(), OverlayCallback, StillWatchingEvents, PlayerStateHolder, BingeDecoration.BingeListener {

    override fun isReplayContent(): Boolean {
        // True once any listing was bound through bindPlayer or playListing. It stays true when a
        // media group plays afterwards, because listing is never cleared.
        return listing != null
    }


    override fun logDeviceInfo() {
        super.logDeviceInfo()
        // Unlike the concurrency, discard and blackout errors, this one leaves retry enabled.
        setRetryEnabled(true)
        releasePlayer()
        binding.setLoading(false)
        context?.let {
            playerUi.setTitle(it.getString(R.string.player_error_device_unsupported), true)
            emitVodErrorAnalytics("Technical Error", "NO_DRM")
        }
    }

    lateinit var playerUi: VodPlayerPresenter

    lateinit var ticker: TickScheduler

    lateinit var sessionTracker2: TimeProvider
    lateinit var progressReporter: ThumbsPlaybackCache
    lateinit var overlayController: PlaybackOverlayController
    lateinit var playerFactory: MediaRepository

    private lateinit var overlay: MediaSessionManager

    private var listing: Listing? = null
    private var asset: BasePlayerPresenter? = null
    private var channel: Recording? = null

    private var mediaGroup: DetailMediaGroup? = null
    private var mediaRef: MediaItem? = null

    private var startPosition: Long = 0
    // When set, the pending start position is relative to the presenter's start offset
    private var isFastForwarding = false
    /**
     * Every control is allowed until applyPlaybackState supplies the stream's permissions.
     */
    private var controlFlags = PlayerPermissions(true, true, true, true)

    override val vodControls: VodControls by lazy(LazyThreadSafetyMode.NONE, PlayerStateProvider(this))

    val openedFromLive: Boolean by lazy(LazyThreadSafetyMode.NONE, OpenedFromCheck(this))

    /**
     * Falls back to startPosition when there is no player, so the result can be -1 after a pending
     * seek was consumed.
     */
    val playbackPosition: Long
        get() = playerView?.player?.currentPosition ?: startPosition


    override fun onPlaybackStarted() {
        context?.let {
            emitVodErrorAnalytics("Concurrency")
            setRetryEnabled(false)
            releasePlayer()
            playerUi.setTitle(it.getString(R.string.player_error_concurrent), true)
        }
    }

    override fun onDiscarded() {
        context?.let {
            emitVodErrorAnalytics("Discarded stream")
            setRetryEnabled(false)
            releasePlayer()
            playerUi.setTitle(it.getString(R.string.player_error_discarded_stream), true)
        }
    }

    override fun onUnlicensed() {
        context?.let {
            emitVodErrorAnalytics("Blackout")
            setRetryEnabled(false)
            releasePlayer()
            playerUi.setTitle(it.getString(R.string.playback_error_blackout_subtitle), true)
        }
    }

    override fun onIpBlocked() {
        context?.let {
            playerUi.setTitle(it.getString(R.string.player_error_geolocation), true)
        }
    }

    override fun onStreamError(mediaError: ExoPlaybackException?) {
        context?.let {
            playerUi.setTitle(it.getString(R.string.player_error_stream), true)
        }
    }

    override fun onStreamsBlocked(errors: List<PlaybackError>?) {
        context?.let {
            // One analytics event per blocked-stream error; a null list emits none but still shows
            // the error.
            errors?.forEach { error ->
                emitVodErrorAnalytics("Technical Error", error.code)
            }

            setRetryEnabled(false)
            releasePlayer()
            playerUi.setTitle(it.getString(R.string.player_error_ckc), true)
        }
    }

    fun updateResumePosition() {
        asset?.refreshPosition(viewLifecycleOwner)
        asset?.remainingSeconds?.get()?.let {
            if (hasPlaybackProgress() || isPlayerLoading) {
                // The host receives the presenter's offset, or 0 when there is no presenter.
                findHost<PositionListener>()?.setOffset(asset?.positionOffset ?: 0L)
                // Fifteen or fewer remaining seconds opens the binge prompt, but only while
                // progress is shown or the player is loading and binge is enabled.
                if (it <= 15) {
                    playerUi.apply {
                        if (isBingeEnabled()) showBinge()
                    }
                }
            }
        }
    }

    override fun handleRetryError() {
        super.handleRetryError()
        context?.let {
            playerUi.setTitle(it.getString(R.string.player_error_rooted), true)
        }
    }

    override fun onPlaybackPaused() {
        super.onPlaybackPaused()
        context?.let {
            playerUi.setTitle(it.getString(R.string.settings_devices_maximum_subtitle), true)
        }
    }

    fun showErrorMessage(msg: String) {
        context?.let {
            binding.setLoading(false)
            val messageErrorCode = EntitledInfo.errorMessageFor(msg)
            playerUi.setTitle(it.getString(messageErrorCode), true)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        context?.let {
            playerUi.setTitle(it.getString(R.string.player_error_device_unregistered), true)
        }
    }

    override fun pausePlayback() {
        super.pausePlayback()
        asset?.playing?.set(false)
        vodControls.state?.playing?.set(false)
    }

    override fun restartPlayer() {
        // Read the position before super.restartPlayer(), because playbackPosition reads the live
        // player, which the restart can reset. A negative value (startPosition after -1 was
        // consumed and no player present) skips the seek.
        val position = playbackPosition
        super.restartPlayer()
        if (position >= 0L) {
            playerView?.player?.seekTo(position)
        }
    }

    fun seekTo(d: Long, isFromSeekbar: Boolean) {
        startPosition = d
        isFastForwarding = isFromSeekbar
        playerView?.player?.seekTo(startPosition)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val hostContext = context ?: throw IllegalStateException("onCreateView called without valid context")
        overlay = MediaSessionManager(hostContext)
        val viewModel = bindToLifecycle(VodDetailViewModel(playerFactory))
        playerUi = VodPlayerPresenter(hostContext,
                                      this, this, overlayController, vodControls,
                                      viewModel,
                                      EventForwarder(this, viewModel),
                                      StateEventForwarder(this), ReadyEventForwarder(this))
        playerUi.bind(binding.playerControls, viewLifecycleOwner,
                      this)

        setLoadingVisible(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLoadingVisible(true)
    }

    override fun onPlay() {
        activity?.onBackPressed()
    }

    override fun onWatchLive() {
        onSessionExpired()
        // When opened from live, the station id is returned as the result instead of starting a
        // new linear player on top.
        if (openedFromLive) {
            activity?.let {
                it.setResult(Activity.RESULT_OK, Intent().putExtra("extra_station_id", listing?.stationId))
                it.finish()
            }
        } else {
            // Nothing starts when there is no listing or station id.
            listing?.stationId?.let {
                startActivity(LinearPlayerActivity.createIntent(requireContext(), it))
            }
        }
    }

    override fun showMoreOptions() {

        vodControls.hide()
        // Without a track selector the options sheet is not shown, but the controls are still
        // hidden.
        if (trackSelector != null) {
            val mediaItem = asset?.mediaItem?.get()
            val transaction = childFragmentManager.beginTransaction()
            val type = (mediaItem?.type ?: listing?.program?.type)?.toLowerCase()
            // Only type "tv" (case-insensitive) is labelled "Series"; everything else, including
            // an unknown type, is "Asset".
            val assetType = if (type == "tv") "Series" else "Asset"
            transaction.add(VodOptionsFragment.newInstance(asset?.mediaItem?.get()?.id,
                                                           listing?.id,
                                                           asset?.seriesId,
                                                           asset?.providerId,
                                                           asset?.muted?.get() ?: false,
                                                           asset?.contentId ?: "",
                                                           asset?.isAudioEnabled == true,
                                                           asset?.title?.get(),
                                                           asset?.episodeTitle?.get(),
                                                           asset?.genre?.get(),
                                                           asset?.posterUrl?.get(),
                                                           asset?.languages?.get()?.mapNotNullTo(ArrayList()) { it.code },
                                                           asset?.images?.get()?.let { selectImage(it, Image.posterType()) },
                                                           asset?.duration?.get() ?: -1L,
                                                           playbackPosition,
                                                           asset?.startOffset ?: 0L,
                                                           assetType),
                            VOD_OPTION_FRAGMENT_TAG)
            transaction.commit()
        }
    }

    override fun onTick(): Boolean {
        playerUi.hideOverlay()
        return false
    }

    override fun onOverlayDismissed() {
        onSessionExpired()
        activity?.finish()
    }

    override fun onComplete() {
        val mightBeContext = activity ?: throw IllegalStateException("Receiving actions on detached context")

        // The options dialog is removed with commitAllowingStateLoss because completion can arrive
        // after the state was saved.
        mightBeContext.let { activity ->
            childFragmentManager.findFragmentByTag(VOD_OPTION_FRAGMENT_TAG)?.let { optionsDialog ->
                childFragmentManager.beginTransaction().apply {
                    remove(optionsDialog)
                }.commitAllowingStateLoss()
            }

            // A listing takes precedence over a media group. Only the listing path waits for a
            // result, under REQUEST_CODE_DETAILS, which onActivityResult forwards.
            listing?.run {
                onSessionExpired()
                startActivityForResult(DetailActivity.intentForListing(activity,
                                                                       id,
                                                                       this,
                                                                       (asset as? PlaybackPresenter)
                                                                               ?.isAudioEnabled ?: false),
                                       REQUEST_CODE_DETAILS)
            } ?: mediaGroup?.let { detailsMedia ->
                onSessionExpired()
                startActivity(DetailActivity.intentForDetailMediaGroup(activity,
                                                                       detailsMedia,
                                                                       mediaRef?.id,
                                                                       mediaRef?.seriesId))
            }
        }
    }

    override fun handleKeyUp(keyCode: Int): Boolean {
        // These keys are reported handled even when pausing is not permitted, so the key is
        // consumed and only a toast is shown.
        val handled = keyCode == KeyEvent.KEYCODE_BUTTON_START || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
        if (handled) {
            if (!controlFlags.canPause) {
                showToast(R.string.player_error_permission_pause)
            } else {
                playerUi.showControls()
                vodControls.togglePlayPause()
            }
        }
        return handled
    }
    override fun canPause(): Boolean {
        playerUi.showControls()
        return playerUi.onPauseKey()
    }
    override fun canBack(): Boolean {
        playerUi.showControls()
        return playerUi.onBackKey()
    }
override fun isFocusable2(): Boolean {
    return playerUi.isFocusable2()
}
    fun setMuted(mute: Boolean) {
        vodControls.onMuteChanged()
        asset?.muted?.set(mute)
        asset?.refreshAudio(viewLifecycleOwner)
    }

    override fun onHostCreate() {
        super.onHostCreate()

        overlay.release()
    }

    override fun onHostStart() {
        super.onHostStart()
        tracker.start(mapOf(
                "liveTile" to "False"
                                  ))
        overlay.start()
    }

    override fun onHostPause() {
        // Tracking is paused before the base pause runs. On stop, pending UI actions, the binge
        // prompt, the end ticker and the overlay are all stopped before super.onHostStop().
        tracker.pause()
        super.onHostPause()
    }

    override fun onHostResume() {
        super.onHostResume()
        tracker.resume(playerUi)
    }

    override fun onHostStop() {
        playerUi.cancelPendingActions()
        playerUi.hideBinge()
        ticker.cancel("vodEndTicker")
        overlay.stop()
        super.onHostStop()
    }

    fun getAsset(): Listing? {
        return listing
    }

    fun bindPlayer(listing: Listing, channel: Recording) {
        activity?.let {
            this.listing = listing
            this.channel = channel

            binding.setLoading(true)

            // The previous presenter is released before the new one is built. asset is replaced
            // last, so the old presenter stays reachable until the new one is wired.
            this.asset?.let(::release)

            val presenter = bindToLifecycle(RecordingPlaybackPresenter(it, OnStreamsRef(this), OnNotEntitledRef(this),
                    NotEntitledCallback(this), vodControls))
            presenter.setup(context!!)
            presenter.load(
                viewLifecycleOwner,
                channel,
                listing,
                listing.programId ?: ""
            )

            playerUi.attach(presenter,
                    viewLifecycleOwner,
                    PositionSyncAction(this, presenter),
                    TickerUpdateRef(this, presenter)
            )


            vodControls.bind(presenter)
            presenter.attachPlayer(playerView?.player)
            vodControls.setPlayer(playerView?.player)

            asset = presenter
        }
    }

    fun playListing(listing: Listing, fromStart: Boolean) {
        activity?.let {
            this.listing = listing

            binding.setLoading(true)

            // Same order as bindPlayer: release the old presenter, wire the new one, then store it
            // in asset.
            this.asset?.let(::release)

            val presenter = bindToLifecycle(PlaybackPresenter(it, ListingStreamsRef(this), ListingNotEntitledRef(this),
                    ListingNotEntitledCallback(this), ListingErrorRef(this), vodControls, fromStart))
            presenter.setup(context!!)
            presenter.load(
                context!!,
                viewLifecycleOwner,
                listing.id,
                listing.programId ?: ""
            )

            playerUi.attach(presenter,
                    viewLifecycleOwner,
                    ListingPositionSyncAction(this, presenter),
                    ListingTickerUpdateRef(this, presenter)
            )

            vodControls.bind(presenter)
            presenter.attachPlayer(playerView?.player)
            vodControls.setPlayer(playerView?.player)

            asset = presenter
        }
    }

    fun getChannel(): Recording? {
        return channel
    }

    val session: BasePlayerPresenter?
        get() = asset


    fun launchReplayOptions() {
        val myContext = context!!
        val details = Intent(myContext, ReplayOptionActivity::class.java)
        startActivityForResult(details, VOD_TAG_NAME)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelling the replay options screen closes the player. A successful details result is
        // passed up unchanged before finishing.
        if (requestCode == VOD_TAG_NAME && resultCode == Activity.RESULT_CANCELED) {
            activity?.finish()
        } else if (requestCode == REQUEST_CODE_DETAILS && resultCode == Activity.RESULT_OK) {
            val currentActivity = activity
            if (currentActivity != null) {
                currentActivity.setResult(Activity.RESULT_OK, data)
                currentActivity.finish()
            }
        }
    }

    override fun showToast(messageRes: Int) {
       toast(messageRes)
    }

    fun applyPlaybackState(streamSource: StreamSource, drmInformation: Boolean, playerPermissions: PlayerPermissions, pictureQuality: Settings2) {
        controlFlags = playerPermissions
        playerUi.setPermissions(playerPermissions)
        overlay.setPermissions(playerPermissions)
        playerUi.setTitle(null, false)
        if (streamSource is StreamConfig) {
            asset?.startOffset = streamSource.startOffset
            asset?.endOffset = streamSource.endOffset

            // Jump to the stream's start offset only when no resume position is pending. seekTo
            // also sets startPosition to that offset and clears isFastForwarding.
            if (startPosition == 0L) {
                seekTo(streamSource.startOffset, false)
            }
        } else {
            asset?.startOffset = 0L
            asset?.endOffset = 0L
        }
        setLoadingVisible(true)
        playStreamSource(streamSource, drmInformation, pictureQuality)
    }

    override fun createAnalyticsListener(): PlaybackAnalytics.AnalyticsListener {
        return ProgressReporterHelper(appConfig, this)
    }

    override fun setOffset(streamPosition: Long) {
        super.setOffset(streamPosition)

        // The reported stream position becomes the start position for the next player. Because it
        // is non-zero, applyPlaybackState will not override it with the start offset.
        startPosition = streamPosition

        // Progress is reported, and isFastForwarding cleared, only in the completed or live state.
        // Durations are in seconds and are converted to milliseconds, so 1800 s is sent as
        // 1800000.
        if (isCompletedOrLive()) {
            isFastForwarding = false

            progressReporter.reportProgress(asset?.mediaItem?.get()?.id,
                                            if (channel == null) listing?.id else null,
                                            channel?.id,
                                            streamPosition,
                                            asset?.mediaItem?.get()?.durationSeconds?.let { (it * 1000L).toLong() }
                                                    ?: listing?.durationSeconds?.let { (it * 1000L).toLong() },
                                            asset?.startOffset,
                                            asset?.endOffset
                               ).onError(ProgressCallback(this))
                               .observe(Markers.getFirst())
        }

        // The player is detached from the presenter and the controls after the offset is taken,
        // and playback analytics are cleared with it.
        asset?.attachPlayer(null)
        vodControls.setPlayer(null)
        playbackAnalytics?.clear()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                val player = playerView!!.player
                // A position within 400 ms of the duration counts as finished. Both values must be
                // positive, so the buffering at the start (position 0) or with an unknown duration
                // is ignored. With a duration of 600000, a position of 599700 ends playback.
                if (player.currentPosition > 0 &&
                        player.duration > 0 &&
                        player.currentPosition >= player.duration - 400) {
                    findHost<PositionListener>()?.onPlaybackFinished()
                }
            }
            Player.STATE_READY -> {
                playerView?.setVolume(1f)
            }
            Player.STATE_ENDED -> {
                val player = playerView!!.player
                // Unlike the buffering case there is no positive check here, so an ended state
                // with an unknown duration can also finish playback.
                if (player.currentPosition >= player.duration - 400) {
                    findHost<PositionListener>()?.onPlaybackFinished()
                }
            }
        }
    }

    override fun onPlayerError(mediaError: ExoPlaybackException?) {
        super.onPlayerError(mediaError)

        // Only the first error is reported. A null error produces the type text "null".
        if (!hasPlaybackError()) {
            emitVodErrorAnalytics("Technical Error", "EXOPLAYER_ERROR_TYPE_${mediaError?.type}")
        }
    }

    override fun onMediaItemLoaded(content: MediaItem?, streams: DetailMedia?) {
        ticker.cancel("vodEndTicker")

        if (playerUi.isBingeRequested() && content != null && content.id != null && streams != null) {
            playerUi.resetBinge()
            setRetryEnabled(true)
            releasePlayer()

            // Zero, not -1, so the next group's start offset is applied in applyPlaybackState. The
            // binge item then starts from its beginning and not from the old position.
            startPosition = 0
            isFastForwarding = false

            playMediaGroup(content.id, DetailMediaGroup.from(streams), false)
        } else {
            // Live content only marks the content source completed. Otherwise controls are hidden
            // and the source loads the current media item, but only when one is present.
            if (asset?.isLive() == true) {
                findHost<ContentSourceProvider>()?.contentSource?.setCompleted(true)
            } else {
                asset?.mediaItem?.get()?.let {
                    binding.setControlsVisible(false)
                    setEnded(true)

                    findHost<ContentSourceProvider>()?.contentSource
                            ?.load(viewLifecycleOwner, asset!!.mediaItem.get()!!)
                }
            }
        }
    }

    fun loadListing(listing: Listing) {
        val metadata = AnalyticsContentMetadata("[${listing.id}] ${listing.program?.title}", null, listing,
                position = startPosition, contentType = 1)
        tracker.setContent(metadata)
        ContentLoader(requireContext()).load(listing, viewLifecycleOwner)
                .onError(ListingErrorHandler(this))
                .onResult(ListingResultHandler(this))
                .observe(viewLifecycleOwner)
    }

    fun loadRecording(listing: Listing, recording: Recording) {
        val metadata = AnalyticsContentMetadata("[${listing.id}] ${listing.program?.title}", null, listing, recording,
                position = startPosition, contentType = 3)
        tracker.setContent(metadata)
        ContentLoader(requireContext()).load(listing, viewLifecycleOwner)
                .onError(RecordingErrorHandler(this))
                .onResult(RecordingResultHandler(this))
                .observe(viewLifecycleOwner)
    }

    fun loadMediaItem(item: MediaItem) {
        mediaRef = item
        val title = item.id + " " + item.title
        val metadata = AnalyticsContentMetadata(title, false, mediaItem = item, mediaGroup = mediaGroup,
                position = startPosition, contentType = 2)
        tracker.setContent(metadata)
        ContentLoader(requireContext()).load(item, viewLifecycleOwner)
                .onError(MediaItemErrorHandler(this))
                .onResult(MediaItemResultHandler(this))
                .observe(viewLifecycleOwner)
    }

    fun playMediaGroup(sessionId: String?, streamInfo: DetailMediaGroup, positionExpired: Boolean) {
        mediaGroup = streamInfo
        // mediaGroup is stored before this early return, so onComplete can still open details for
        // it after the end of the asset.
        if (hasReachedEndOfAsset()) {
            return
        }

        binding.setLoading(true)

        // The previous presenter is released before the new one is bound to the lifecycle and
        // controls.
        asset?.let(::release)

        val presenter = bindToLifecycle(EntitledPlayerPresenter(
                requireContext(),
                ListingLoadedNotify(this),
                positionExpired,
                ListingFailedNotify(this),
                PlaybackFailedNotify(this),
                vodControls))
        presenter.setup(context!!)
        presenter.load(
            context!!,
            viewLifecycleOwner,
            sessionId,
            streamInfo.mediaId)

        playerUi.attach(presenter,
                viewLifecycleOwner,
                MediaGroupPositionSyncAction(this, presenter),
                MediaGroupTickerUpdateRef(this, presenter)
        )

        vodControls.bind(presenter)
        presenter.attachPlayer(playerView?.player)
        vodControls.setPlayer(playerView?.player)

        asset = presenter
    }

    override fun onCountdownEnd() {
        (activity as VodActivity).pausePlayback()
    }

    override fun release(surfaceView: PlayerSurfaceView) {

        super.release(surfaceView)

        val player = surfaceView.player
        overlay.setPlayer(player)

        // A non-negative startPosition is a pending seek, and -1 marks it as used, so a later
        // surface release does not seek again. With isFastForwarding set, the value counts from
        // the presenter's start offset: for example, 30000 with a startOffset of 5000 seeks to
        // 35000.
        if (startPosition >= 0) {
            // When asset is null the offset falls back to 0, so the raw startPosition is used.
            player.seekTo(startPosition + if (isFastForwarding) asset?.startOffset ?: 0L else 0L)
            startPosition = -1
            isFastForwarding = false
        }

        asset?.attachPlayer(player)
        vodControls.setPlayer(player)
        asset?.let {
            overlay.setPresenter(it)
        }

        val currentPlayer = playerView?.player
        if (currentPlayer != null) {
            // While another content source is showing, the tracker keeps the player instead of the controls
            if (findHost<ContentSourceProvider>()?.contentSource?.isShowing() == true) {
                if (tracker.isTracking()) {
                    tracker.attachPlayer(currentPlayer)
                } else {
                    tracker.attachPlayer(currentPlayer, 2)
                }
            } else {
                vodControls.setPlayer(currentPlayer)
            }
        }

        // Cancel before scheduling so only one "vodEndTicker" task is queued per surface release.
        ticker.cancel("vodEndTicker")
        ticker.schedule("vodEndTicker", 1000, EndTickerAction(this))

        updateResumePosition()

        playerUi.showControls()
    }


    fun playStreamSource(streamSource: StreamSource, mediaSessionId: Boolean, drmInformation: Settings2) {
        // License data is included only when mediaSessionId is true. The secure flag is true only
        // when isSecure is exactly true.
        val info  = PlaybackPayload(streamSource.url, streamSource.contentType, streamSource.drmToken, if (mediaSessionId) drmInformation.licenseData else null, drmInformation.isSecure == true)

        playVideo(info, SupportedDrmConfig(true, false), false, mediaSessionId, true)
        overlayController.load(streamSource.thumbnailUrl)
    }

    interface PositionListener {

        fun setOffset(offset: Long) {}

        fun onPlaybackFinished()
    }

    override fun canRewind(): Boolean {
        showMoreOptions()
        return true
    }

    override fun isVodPlayer(): Boolean {
        return true
    }

    // Looks for T on this fragment, the activity, the parent chain, then the activity's and this fragment's child fragments
    private inline fun <reified T> findHost(): T? {
        if (this is T) return this as T
        (activity as? T)?.let { return it }
        var parent = parentFragment
        while (parent != null) {
            if (parent is T) return parent as T
            parent = parent.parentFragment
        }
        val hostActivity = activity as? AppCompatActivity
        if (hostActivity != null) {
            val fragments = hostActivity.supportFragmentManager.fragments
            val found = fragments.firstOrNull { it is T }
                    ?: fragments.asSequence()
                            .mapNotNull { fragment ->
                                if (fragment.isAdded) fragment.childFragmentManager.fragments.firstOrNull { it is T } else null
                            }
                            .firstOrNull()
            if (found != null) return found as T
        }
        return if (isAdded) childFragmentManager.fragments.firstOrNull { it is T } as T? else null
    }

    companion object {
        private const val REQUEST_CODE_DETAILS = 23
       private const val VOD_TAG_NAME = 212
        private const val VOD_OPTION_FRAGMENT_TAG = "more options"
    }
}
