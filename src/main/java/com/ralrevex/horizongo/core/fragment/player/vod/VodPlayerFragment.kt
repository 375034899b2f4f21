/*
 * Plays on-demand content inside the base player fragment, covering three kinds of content: a
 * replay listing bound to a recording, an entitled listing, and an item from a media group.
 * bindPlayer, playListing and playMediaGroup each release the previous presenter, attach a new
 * one, bind it to the controls UI and hand it the current player, if any. applyPlaybackState then
 * records permissions and padding offsets and starts the stream through playStreamSource. Once a
 * surface exists, onSurfaceReady performs the pending seek, passes the player to the presenter,
 * the controls and the media session, and starts the end ticker. The fields listing, channel,
 * mediaGroup, asset and startPosition are shared across all of these paths, and onCreateView must
 * run first because it creates overlay and playerUi.
 */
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
import app.api.model.OespFailureResponse
import app.player.endscreen.OffsetProvider
import app.model.playback.offset.OffsetSource
import app.entitlement.EntitledInfo
import app.entitlement.PlayerPermissions
import app.guide.model.Image
import app.drm.status.Listing
import app.media.detail.DetailMedia
import app.media.detail.DetailMediaGroup
import app.channels.lastwatched.SubtitleLoader
import app.detail.SummaryLoader
import app.player.controller.BasePlayerPresenter
import app.player.controller.EntitledPlayerPresenter
import app.player.controller.ProviderPlayerPresenter
import app.player.controller.RecordingPlayerPresenter
import app.player.controller.PlayerStateHolder
import app.detail.viewmodel.DetailViewModel
import app.image.MediaItem
import app.image.findImageFromMedia
import app.image.durationInSeconds
import app.model.recording.Recording
import app.media.session.MediaSessionManager
import app.media.session.StreamConfig
import app.media.session.StreamSource
import app.settings.model.Settings
import app.ui.args.VodOptionsFragment
import app.language.ui.BasePlayerFragment
import app.language.ui.PlaybackParams
import app.base.activity.BaseActivity
import app.player.endscreen.PlayerStateProvider
import app.player.endscreen.OpenedFromCheck
import app.player.endscreen.ProgressSyncAction
import app.player.endscreen.ReleaseScreenOnAction
import app.player.endscreen.KeepScreenOnAction
import app.player.endscreen.ListingAndRecordingReference
import app.player.endscreen.OnStreamsRef
import app.player.endscreen.OnNotEntitledRef
import app.player.endscreen.ProviderPlaybackUpdateAction
import app.player.endscreen.ProviderSeekCallback
import app.player.endscreen.ListingLoadedReference
import app.player.endscreen.OnStreamsListener
import app.player.endscreen.NotEntitledReference
import app.player.endscreen.ReplayNotEntitledRef
import app.player.endscreen.EntitledPlaybackUpdateAction
import app.player.endscreen.EntitledSeekCallback
import app.player.endscreen.OnMediaItemLoadedRef
import app.player.endscreen.StreamsReference
import app.player.endscreen.NotEntitledCallback
import app.player.endscreen.RecordingPlaybackUpdateAction
import app.player.endscreen.RecordingSeekCallback
import app.player.endscreen.DiscardErrorHandler
import app.player.endscreen.ErrorLogger
import app.player.endscreen.IgnoreErrorHandler
import app.player.endscreen.SilentErrorHandler
import app.player.endscreen.TickerUpdateReference
import app.keys.KeyHandler
import app.overlay.BackHandler
import app.ticker2.TickListener
import app.player.ContentSourceProvider
import app.drm.PlayerSurfaceView
import app.drm.SupportedDrmConfig
import app.breadcrumb.OverlayCallback
import app.breadcrumb.StillWatchingEvents
import app.decoration.BingeDecoration
import app.decoration.VodPlayerPresenter
import app.player.endscreen.PlaybackController
import app.ticker.TickScheduler
import app.timesync.TimeProvider

/**
 * Besides playing content, the fragment is its own overlay, binge, key, back and tick listener. It
 * passes itself into playerUi and the presenters, so their callbacks land back in the methods
 * below.
 */
class VodPlayerFragment : BasePlayerFragment(), OverlayCallback, StillWatchingEvents, PlayerStateHolder, BingeDecoration.BingeListener,
        KeyHandler, BackHandler, TickListener {

    /**
     * A listing is stored only by bindPlayer and playListing, and nothing here clears it. Content
     * therefore stays replay content even after playMediaGroup has started a media group item.
     */
    override fun isReplayContent(): Boolean {
        return listing != null
    }


    /**
     * After the base handling, this releases the player, hides subtitles, shows the
     * unsupported-device title and sends a NO_DRM analytics event. Unlike the concurrency,
     * discard, blackout and blocked-stream handlers, it leaves isStopped false. Without a context
     * only the release and the subtitle change happen.
     */
    override fun logDeviceInfo() {
        super.logDeviceInfo()
        isStopped = false
        releasePlayer()
        binding.setSubtitlesVisible(false)
        context?.let {
            playerUi.setTitle(it.getString(R.string.player_error_device_unsupported), true)
            emitVodErrorAnalytics("Technical Error", "NO_DRM")
        }
    }

    /**
     * Created in onCreateView, so any method that reaches it before the view exists throws.
     */
    lateinit var playerUi: VodPlayerPresenter

    /**
     * Schedules and cancels the repeating task registered under the key "vodEndTicker".
     */
    lateinit var ticker: TickScheduler

    lateinit var timeProvider: TimeProvider
    lateinit var progressReporter: ThumbsPlaybackCache
    lateinit var subtitleController: SubtitleLoader
    lateinit var playerFactory: MediaRepository

    /**
     * The media session is created in onCreateView, activated in onStart, deactivated in onStop
     * and released in onDestroyView.
     */
    private lateinit var overlay: MediaSessionManager

    /**
     * Read by isReplayContent, onWatchLive, showMoreOptions and onComplete.
     */
    private var listing: Listing? = null
    /**
     * The presenter currently in use. Each play entry point hands the old one to
     * presenters::release before attaching its replacement.
     */
    private var asset: BasePlayerPresenter? = null
    /**
     * Set only by bindPlayer. While it is non-null, progress is reported with the recording id and
     * without the listing id.
     */
    private var channel: Recording? = null

    /**
     * Stored even when playMediaGroup returns early, so onComplete can still open the group's
     * details.
     */
    private var mediaGroup: DetailMediaGroup? = null
    /**
     * Last item passed to loadMediaItem. Its id and parentId go into the details intent.
     */
    private var mediaRef: MediaItem? = null

    /**
     * Pending seek target in milliseconds. onSurfaceReady consumes it and sets it to -1,
     * onPositionChanged overwrites it, and onNextItemReady resets it to 0. applyPlaybackState
     * seeks to the pre-padding only while it is still 0.
     */
    private var startPosition: Long = 0
    // When set, the pending start position is relative to the presenter's start offset
    private var isFastForwarding = false
    /**
     * Every flag starts as true until applyPlaybackState stores what the presenter reports. In
     * this class only canPause is read, in handleKeyUp.
     */
    private var controlFlags = PlayerPermissions(true, true, true, true)
    // Pre- and post-padding of the current recording stream, reported with the progress.
    var endOffset = 0L
        private set
    /**
     * Makes onPlayerError send at most one analytics event per stream. playStreamSource resets it
     * before each playVideo call.
     */
    private var playbackErrorReported = false
    /**
     * Set by onNextItemReady when no next item plays for non-replay content. From then on
     * playMediaGroup stores the group and returns, and nothing here resets the flag.
     */
    private var endOfAssetReached = false

    /**
     * Built on first read without synchronization, and shared as the tracker and player holder for
     * every presenter.
     */
    val vodControls: PlaybackController by lazy(LazyThreadSafetyMode.NONE, PlayerStateProvider(this))

    /**
     * Returns the same lazily built instance, so the base fragment and this class drive one
     * controller.
     */
    override fun getControls(): app.player.controller.PlaybackController = vodControls

    /**
     * Computed once on first read and cached for the life of the fragment.
     */
    val openedFromLive: Boolean by lazy(LazyThreadSafetyMode.NONE, OpenedFromCheck(this))

    /**
     * Falls back to the pending startPosition when no player exists. For example, with no view
     * player and startPosition 45000, this returns 45000.
     */
    val playbackPosition: Long
        get() = playerView?.player?.currentPosition ?: startPosition


    /**
     * Handled as a concurrency error: the analytics event goes out first, then the fragment is
     * marked stopped, the player is released and the concurrent-stream title is shown. Without a
     * context nothing happens, not even the release.
     */
    override fun onPlaybackStarted() {
        context?.let {
            emitVodErrorAnalytics("Concurrency")
            isStopped = true
            releasePlayer()
            playerUi.setTitle(it.getString(R.string.player_error_concurrent), true)
        }
    }

    /**
     * Same sequence as the concurrency case, with the discarded-stream event and title.
     */
    override fun onDiscarded() {
        context?.let {
            emitVodErrorAnalytics("Discarded stream")
            isStopped = true
            releasePlayer()
            playerUi.setTitle(it.getString(R.string.player_error_discarded_stream), true)
        }
    }

    /**
     * Same sequence again, with the blackout event and title.
     */
    override fun onUnlicensed() {
        context?.let {
            emitVodErrorAnalytics("Blackout")
            isStopped = true
            releasePlayer()
            playerUi.setTitle(it.getString(R.string.playback_error_blackout_subtitle), true)
        }
    }

    /**
     * Only shows the geolocation title; the player is neither released nor marked stopped.
     */
    override fun onIpBlocked() {
        context?.let {
            playerUi.setTitle(it.getString(R.string.player_error_geolocation), true)
        }
    }

    /**
     * Only sets the stream error title. Analytics for player errors are sent from onPlayerError.
     */
    override fun onPlaybackError(mediaError: ExoPlaybackException?) {
        context?.let {
            playerUi.setTitle(it.getString(R.string.player_error_stream), true)
        }
    }

    /**
     * Sends one analytics event per failure code; a null list sends none but still stops and
     * releases.
     */
    override fun onStreamsBlocked(errors: List<OespFailureResponse>?) {
        context?.let {
            errors?.forEach { error ->
                emitVodErrorAnalytics("Technical Error", error.code)
            }

            isStopped = true
            releasePlayer()
            playerUi.setTitle(it.getString(R.string.player_error_ckc), true)
        }
    }

    /**
     * Called at the end of onSurfaceReady. It refreshes the presenter's playback first and then
     * reads its remaining time, so the checks below use the refreshed values.
     */
    fun updateResumePosition() {
        asset?.updatePlayback(viewLifecycleOwner)
        asset?.remainingTime?.get()?.let {
            // Passes when the duration is positive, or when it is unknown but the loading flag is
            // set; pausePlayback clears that flag.
            if ((asset?.duration?.get() ?: 0L) > 0L || asset?.loadingFlag?.get() == true) {
                // Finds a PositionListener through findHost. If no host implements it, nothing is
                // reported.
                findHost<PositionListener>()?.setOffset(asset?.startOffset ?: 0L)
                // Fifteen or fewer remaining seconds opens the binge prompt, but only while
                // the duration is known or the player is playing, and a next item is ready.
                if (it <= 15) {
                    playerUi.apply {
                        if (isIdle() && bingeDecoration.hasCurrentItem()) onPause()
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

    /**
     * Maps the message to a string resource via EntitledInfo.toErrorCode and hides subtitles, but
     * keeps the player.
     */
    fun showErrorMessage(msg: String) {
        context?.let {
            binding.setSubtitlesVisible(false)
            val messageErrorCode = EntitledInfo.toErrorCode(msg)
            playerUi.setTitle(it.getString(messageErrorCode), true)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        context?.let {
            playerUi.setTitle(it.getString(R.string.player_error_device_unregistered), true)
        }
    }

    /**
     * Clears the loading flag on both the presenter and the tracker, so updateResumePosition no
     * longer passes on that flag alone.
     */
    fun pausePlayback() {
        playerView?.pause()
        asset?.loadingFlag?.set(false)
        vodControls.tracker?.loadingFlag?.set(false)
    }

    /**
     * Captures the position before playVideo rebuilds playback, then seeks to it again. A position
     * of 90000 is restored as 90000. When params is null nothing is replayed, but the seek still
     * runs.
     */
    fun restartPlayer() {
        val position = playbackPosition
        params?.let { playVideo(it, drmConfig, live, withLicense, true) }
        if (position >= 0L) {
            playerView?.player?.seekTo(position)
        }
    }

    /**
     * Places the video at left/top with the given size, as the end-of-asset screen shrinks it.
     */
    fun setVideoLayoutParams(left: Int, top: Int, width: Int, height: Int) {
        // Does nothing until the fragment view exists.
        val root = view ?: return
        // Reuses the root's margin params when it has them, otherwise builds new ones, since a
        // non-margin type cannot carry left and top.
        val params = root.layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(width, height)
        params.leftMargin = left
        params.topMargin = top
        params.width = width
        params.height = height
        root.layoutParams = params
    }

    /**
     * The immediate seek ignores the start offset. If a new surface arrives before any position
     * change, onSurfaceReady seeks again and adds the offset when isFromSeekbar was true. For
     * example, d 60000 with offset 120000 becomes 180000.
     */
    fun seekTo(d: Long, isFromSeekbar: Boolean) {
        startPosition = d
        isFastForwarding = isFromSeekbar
        playerView?.player?.seekTo(startPosition)
    }


    /**
     * Builds the media session and the controls presenter before anything else can use them. The
     * view model is registered through attachPresenter, and playerUi is attached to the top layout
     * with this fragment as its listener.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Fails fast when no context is available, because the session and presenter both need
        // one.
        val hostContext = context ?: throw IllegalStateException("onCreateView called without valid context")
        overlay = MediaSessionManager(hostContext)
        val viewModel = attachPresenter(DetailViewModel(playerFactory))
        playerUi = VodPlayerPresenter(hostContext,
                                      this, this, subtitleController, vodControls,
                                      viewModel,
                                      ProgressSyncAction(this, viewModel),
                                      ReleaseScreenOnAction(this), KeepScreenOnAction(this))
        playerUi.attachTo(binding.mTopLayout, viewLifecycleOwner,
                      this)

        binding.setControlsVisible(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the controls again after the base view setup has run.
        binding.setControlsVisible(true)
    }

    /**
     * Leaves the player through the activity's back handling.
     */
    override fun onPlay() {
        activity?.onBackPressed()
    }

    /**
     * Ends the session first. When opened from live, the station id goes back to the caller, and
     * it is null without a listing. Otherwise the live player starts only if a station id exists.
     */
    fun onWatchLive() {
        onSessionExpired()
        if (openedFromLive) {
            activity?.let {
                it.setResult(Activity.RESULT_OK, Intent().putExtra("extra_station_id", listing?.stationId))
                it.finish()
            }
        } else {
            listing?.stationId?.let {
                startActivity(LinearPlayerActivity.createIntent(requireContext(), it))
            }
        }
    }

    /**
     * Pauses first, then adds the options fragment only when a track selector exists, so playback
     * stays paused either way.
     */
    fun showMoreOptions() {

        vodControls.pause()
        if (trackSelector != null) {
            val mediaItem = asset?.currentVideo?.get()
            val transaction = childFragmentManager.beginTransaction()
            // The media type comes from the current video, falling back to the listing's program;
            // "TV" and "tv" both map to "Series".
            val type = (mediaItem?.mediaType ?: listing?.program?.mediaType)?.toLowerCase()
            val assetType = if (type == "tv") "Series" else "Asset"
            transaction.add(VodOptionsFragment.FACTORY.newInstance(mediaItem?.id,
                                                           listing?.listingId,
                                                           listing?.scCridImi,
                                                           mediaItem?.providerId,
                                                           asset?.visibilityFlag?.get() ?: false,
                                                           mediaItem?.mediaGroupId ?: "",
                                                           isReplayContent(),
                                                           asset?.title?.get(),
                                                           asset?.description?.get(),
                                                           mediaItem?.year,
                                                           mediaItem?.parentalRating,
                                                           mediaItem?.categories?.mapNotNullTo(ArrayList()) { it.title },
                                                           mediaItem?.images?.let { findImageFromMedia(it, Image.posterKeys) },
                                                           asset?.duration?.get() ?: -1L,
                                                           playbackPosition,
                                                           asset?.startOffset ?: 0L,
                                                           assetType),
                            VOD_OPTION_FRAGMENT_TAG)
            transaction.commit()
        }
    }

    /**
     * Each tick hides the controls and returns false.
     */
    override fun onTick(): Boolean {
        playerUi.hide()
        return false
    }

    /**
     * Ends the session before finishing the activity.
     */
    override fun onOverlayDismissed() {
        onSessionExpired()
        activity?.finish()
    }

    /**
     * Throws when no activity is attached. The options dialog is removed with state loss allowed,
     * so this also works after state saving.
     */
    override fun onComplete() {
        val mightBeContext = activity ?: throw IllegalStateException("Receiving actions on detached context")

        mightBeContext.let { activity ->
            childFragmentManager.findFragmentByTag(VOD_OPTION_FRAGMENT_TAG)?.let { optionsDialog ->
                childFragmentManager.beginTransaction().apply {
                    remove(optionsDialog)
                }.commitAllowingStateLoss()
            }

            // With a listing, details open for a result under REQUEST_CODE_DETAILS. Otherwise a
            // stored media group opens details without a result, and with neither nothing opens.
            listing?.run {
                onSessionExpired()
                startActivityForResult(DetailActivity.intentForListing(activity,
                                                                       listingId,
                                                                       this,
                                                                       false),
                                       REQUEST_CODE_DETAILS)
            } ?: mediaGroup?.let { detailsMedia ->
                onSessionExpired()
                startActivity(DetailActivity.intentForDetailMediaGroup(activity,
                                                                       detailsMedia,
                                                                       mediaRef?.id,
                                                                       mediaRef?.parentId))
            }
        }
    }

    /**
     * The three play and pause keys are always consumed, even when pausing is refused and only the
     * toast appears. Other keys return false.
     */
    override fun handleKeyUp(keyCode: Int): Boolean {
        val handled = keyCode == KeyEvent.KEYCODE_BUTTON_START || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
        if (handled) {
            // controlFlags holds the last permissions stored by applyPlaybackState.
            if (!controlFlags.canPause) {
                showToast(R.string.player_error_permission_pause)
            } else {
                playerUi.show(false)
                // playWhenReady decides the direction: true pauses, while false or no player
                // resumes.
                if (vodControls.player?.playWhenReady == true) vodControls.pause() else vodControls.resume()
            }
        }
        return handled
    }
    /**
     * Each query shows the controls before delegating the answer to playerUi.
     */
    override fun canPause(): Boolean {
        playerUi.show(false)
        return playerUi.canPause()
    }
    override fun canBack(): Boolean {
        playerUi.show(false)
        return playerUi.canBack()
    }
override fun offerBack(): Boolean {
    return playerUi.offerBack()
}
    /**
     * Resumes playback if needed, stores the flag in the presenter's visibilityFlag and asks the
     * presenter to recheck the watchlist.
     */
    fun setMuted(mute: Boolean) {
        vodControls.resumeIfNeeded()
        asset?.visibilityFlag?.set(mute)
        asset?.checkWatchlist(viewLifecycleOwner)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Released after the base view teardown; overlay was created in onCreateView.
        overlay.release()
    }

    override fun onStart() {
        super.onStart()
        // Marks the session as not coming from a live tile before activating the media session.
        sessionTracker.onExtras(mapOf(
                "liveTile" to "False"
                                  ))
        overlay.activate()
    }

    override fun onPause() {
        // The sink is cleared before base pause and set after base resume, so playerUi receives
        // session output only while resumed.
        sessionTracker.clearSink()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        sessionTracker.setSink(playerUi)
    }

    override fun onStop() {
        // Cancels any pending hide before hiding, and stops the end ticker, so no tick fires while
        // stopped.
        playerUi.cancelHide()
        playerUi.hide()
        ticker.cancel("vodEndTicker")
        overlay.deactivate()
        super.onStop()
    }

    /**
     * Returns the listing, not the presenter.
     */
    fun getAsset(): Listing? {
        return listing
    }

    /**
     * Recording path. It runs only while an activity is attached, which also guarantees the
     * context!! below.
     */
    fun bindPlayer(listing: Listing, channel: Recording) {
        activity?.let {
            this.listing = listing
            this.channel = channel

            binding.setSubtitlesVisible(true)

            // The previous presenter is released before the new one is attached, so only one stays
            // registered.
            this.asset?.let(presenters::release)

            val presenter = attachPresenter(ProviderPlayerPresenter(it, ListingAndRecordingReference(this) as (Listing, Recording) -> Unit,
                    OnStreamsRef(this) as (StreamSource, Boolean, PlayerPermissions, Settings) -> Unit, OnNotEntitledRef(this) as (String) -> Unit, vodControls))
            presenter.inject(context!!)
            // A listing without a program is initialised with an empty program id.
            presenter.initWithRecording(
                viewLifecycleOwner,
                channel,
                listing,
                listing.program?.id ?: ""
            )

            playerUi.bindVideo(presenter,
                    viewLifecycleOwner,
                    ProviderPlaybackUpdateAction(this, presenter),
                    ProviderSeekCallback(this, presenter)
            )


            vodControls.tracker = presenter
            // Before a surface exists the view player is null, and onSurfaceReady hands it over
            // later.
            presenter.setPlayer(playerView?.player)
            vodControls.setPlayer(playerView?.player)

            asset = presenter
            // The media session describes what the presenter now holds, whichever of surface and item comes first.
            overlay.setMetadata(presenter)
        }
    }

    /**
     * Entitled path. fromStart is passed straight to the presenter, and channel is not touched
     * here.
     */
    fun playListing(listing: Listing, fromStart: Boolean) {
        activity?.let {
            this.listing = listing

            binding.setSubtitlesVisible(true)

            this.asset?.let(presenters::release)

            val presenter = attachPresenter(EntitledPlayerPresenter(it, ListingLoadedReference(this) as (Listing) -> Unit,
                    OnStreamsListener(this) as (StreamSource, Boolean, PlayerPermissions, Settings) -> Unit, NotEntitledReference(this) as (String) -> Unit,
                    ReplayNotEntitledRef(this) as () -> Unit, vodControls, fromStart))
            presenter.inject(context!!)
            // A missing program id is sent as an empty string.
            presenter.prepareSource(
                context!!,
                viewLifecycleOwner,
                listing.listingId,
                listing.program?.id ?: ""
            )

            playerUi.bindVideo(presenter,
                    viewLifecycleOwner,
                    EntitledPlaybackUpdateAction(this, presenter),
                    EntitledSeekCallback(this, presenter)
            )

            vodControls.tracker = presenter
            presenter.setPlayer(playerView?.player)
            vodControls.setPlayer(playerView?.player)

            asset = presenter
            // The media session describes what the presenter now holds, whichever of surface and item comes first.
            overlay.setMetadata(presenter)
        }
    }

    fun getChannel(): Recording? {
        return channel
    }

    /**
     * The current presenter, exposed read-only.
     */
    val session: BasePlayerPresenter?
        get() = asset


    /**
     * A cancelled result from the replay options finishes the activity in onActivityResult.
     */
    fun launchReplayOptions() {
        val myContext = context!!
        val details = Intent(myContext, ReplayOptionActivity::class.java)
        startActivityForResult(details, VOD_TAG_NAME)
    }

    /**
     * Only two results are handled: replay options cancelled finishes the activity, and details
     * returning OK forwards its data as this activity's result before finishing. All other results
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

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

    /**
     * Shown only when the host activity is a BaseActivity.
     */
    fun showToast(messageRes: Int) {
       (activity as? BaseActivity)?.showToast(messageRes)
    }

    /**
     * The controls report a refused key with the message to show.
     */
    override fun onProgress(progress: Int) {
        showToast(progress)
    }

    /**
     * Permissions reach the controls and the media session before the stream starts. For a
     * StreamConfig with pre-padding 120000 and startPosition 0, this seeks to 120000 without the
     * offset flag, and the next surface seeks to 120000 as well. A resume position other than 0 is
     * kept.
     */
    fun applyPlaybackState(streamSource: StreamSource, drmInformation: Boolean, playerPermissions: PlayerPermissions, pictureQuality: Settings) {
        controlFlags = playerPermissions
        playerUi.setPermissions(playerPermissions)
        overlay.applyPlaybackOptions(playerPermissions)
        playerUi.setTitle(null, false)
        if (streamSource is StreamConfig) {
            asset?.startOffset = streamSource.prePaddingTime
            endOffset = streamSource.postPaddingTime

            if (startPosition == 0L) {
                seekTo(streamSource.prePaddingTime, false)
            }
        } else {
            // Streams without padding clear both offsets, so progress reports carry zeros.
            asset?.startOffset = 0L
            endOffset = 0L
        }
        binding.setControlsVisible(true)
        playStreamSource(streamSource, drmInformation, pictureQuality)
    }

    /**
     * Each call returns a new provider built from appConfig and this fragment.
     */
    fun createAnalyticsListener(): OffsetSource {
        return OffsetProvider(appConfig, this)
    }

    override fun onPositionChanged(streamPosition: Long) {
        super.onPositionChanged(streamPosition)

        // Stored first, so playbackPosition and any later onSurfaceReady seek use the latest
        // position.
        startPosition = streamPosition

        // Progress (the resume point) is reported, and isFastForwarding cleared, once playback has
        // ended, as it has when the player is released, or for replay content. Durations are in
        // seconds and are converted to milliseconds, so 1800 s is sent as 1800000.
        if (isPlaybackEnded || isReplayContent()) {
            isFastForwarding = false

            progressReporter.clearStreamsAndFetch(asset?.currentVideo?.get()?.id,
                                            if (channel == null) listing?.listingId else null,
                                            channel?.id,
                                            streamPosition,
                                            asset?.startOffset,
                                            endOffset,
                                            asset?.currentVideo?.get()?.durationInSeconds?.let { (it * 1000L).toLong() }
                                                    ?: listing?.durationSeconds?.let { (it * 1000L).toLong() }
                               ).onError(DiscardErrorHandler(this))
                               .observe(Markers.getFirst())
        }

        // Runs on every call, whether or not progress was reported: presenter and controls drop
        // the player and the session tracker resets.
        asset?.setPlayer(null)
        vodControls.setPlayer(null)
        sessionTracker.onReset()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                val player = playerView!!.player
                // Finished when within 400 ms of a positive duration. For a duration of 1800000, a
                // position of 1799700 passes, since the threshold is 1799600.
                if (player.currentPosition > 0 &&
                        player.duration > 0 &&
                        player.currentPosition >= player.duration - 400) {
                    findHost<PositionListener>()?.onPlaybackFinished()
                }
            }
            Player.STATE_READY -> {
                // Volume is restored to full each time the player becomes ready.
                playerView?.setVolume(1f)
            }
            Player.STATE_ENDED -> {
                val player = playerView!!.player
                // At the ended state only the 400 ms window is checked, with no positivity test.
                if (player.currentPosition >= player.duration - 400) {
                    findHost<PositionListener>()?.onPlaybackFinished()
                }
            }
        }
    }

    override fun onPlayerError(mediaError: ExoPlaybackException?) {
        super.onPlayerError(mediaError)

        // The error type goes into the event name, or null when no exception is given.
        if (!playbackErrorReported) {
            playbackErrorReported = true
            emitVodErrorAnalytics("Technical Error", "EXOPLAYER_ERROR_TYPE_${mediaError?.type}")
        }
    }

    /**
     * Cancels the end ticker in every branch. Only while playerUi is PLAYING, with a non-null id
     * and streams, is the next group played from position 0.
     */
    override fun onNextItemReady(content: MediaItem?, streams: DetailMedia?) {
        ticker.cancel("vodEndTicker")

        if (playerUi.state == VodPlayerPresenter.State.PLAYING && content != null && content.id != null && streams != null) {
            playerUi.reset()
            isStopped = false
            releasePlayer()

            startPosition = 0
            isFastForwarding = false

            // The group built from streams is played with a not-expired position.
            playMediaGroup(content.id, DetailMediaGroup.COMPANION.createMediaGroup(streams), false)
        } else {
            if (isReplayContent()) {
                // Replay content only marks the content source ready.
                findHost<ContentSourceProvider>()?.contentSource?.ready = true
            } else {
                asset?.currentVideo?.get()?.let {
                    binding.setControlsVisible(false)
                    // Set before the channel stream loads, so a later playMediaGroup stops after
                    // storing its group.
                    endOfAssetReached = true

                    findHost<ContentSourceProvider>()?.contentSource
                            ?.loadChannelStream(viewLifecycleOwner, asset!!.currentVideo.get()!!)
                }
            }
        }
    }

    fun loadListing(listing: Listing) {
        // The title takes the form "[id] title", so listing L1 with program News gives "[L1]
        // News"; without a program it reads "[L1] null".
        val metadata = AnalyticsContentMetadata("[${listing.listingId}] ${listing.program?.title}", null, listing,
                null, null, null, startPosition, null, 1)
        sessionTracker.onListingUpdated(metadata)
        // Summary failures are sent to ErrorLogger, while successes fill the progress info.
        SummaryLoader(requireContext()).createLoadObservable(listing, viewLifecycleOwner)
                .onError(ErrorLogger(this))
                .onSuccess { playerUi.setProgressInfo(it) }
                .observe(viewLifecycleOwner)
    }

    fun loadRecording(listing: Listing, recording: Recording) {
        // Like loadListing, but the recording is included and failures go to IgnoreErrorHandler.
        val metadata = AnalyticsContentMetadata("[${listing.listingId}] ${listing.program?.title}", null, listing, recording,
                null, null, startPosition, null, 3)
        sessionTracker.onListingUpdated(metadata)
        SummaryLoader(requireContext()).createLoadObservable(listing, viewLifecycleOwner)
                .onError(IgnoreErrorHandler(this))
                .onSuccess { playerUi.setProgressInfo(it) }
                .observe(viewLifecycleOwner)
    }

    fun loadMediaItem(item: MediaItem) {
        mediaRef = item
        // Built by plain concatenation, so a null id or title appears as "null".
        val title = item.id + " " + item.title
        val metadata = AnalyticsContentMetadata(title, false, null, null, item, mediaGroup,
                startPosition, null, 2)
        sessionTracker.onListingUpdated(metadata)
        // Uses createSummary for media items, with failures handled by SilentErrorHandler.
        SummaryLoader(requireContext()).createSummary(item, viewLifecycleOwner)
                .onError(SilentErrorHandler(this))
                .onSuccess { playerUi.setProgressInfo(it) }
                .observe(viewLifecycleOwner)
    }

    fun playMediaGroup(sessionId: String?, streamInfo: DetailMediaGroup, positionExpired: Boolean) {
        // Stored before the early return, so onComplete can still reach details after the end of
        // the asset.
        mediaGroup = streamInfo
        if (endOfAssetReached) {
            return
        }

        binding.setSubtitlesVisible(true)

        asset?.let(presenters::release)

        val presenter = attachPresenter(RecordingPlayerPresenter(
                requireContext(),
                OnMediaItemLoadedRef(this) as (MediaItem) -> Unit,
                positionExpired,
                StreamsReference(this) as (StreamSource, Boolean, PlayerPermissions, Settings) -> Unit,
                NotEntitledCallback(this) as (String) -> Unit,
                vodControls))
        presenter.inject(context!!)
        // A null session id is sent as an empty string.
        presenter.prepareSource(
            context!!,
            viewLifecycleOwner,
            sessionId ?: "",
            streamInfo.id)

        playerUi.bindVideo(presenter,
                viewLifecycleOwner,
                RecordingPlaybackUpdateAction(this, presenter),
                RecordingSeekCallback(this, presenter)
        )

        vodControls.tracker = presenter
        presenter.setPlayer(playerView?.player)
        vodControls.setPlayer(playerView?.player)

        asset = presenter
        overlay.setMetadata(presenter)
    }

    /**
     * Requires the host activity to be a VodActivity, since the cast throws otherwise.
     */
    override fun onCountdownEnd() {
        (activity as VodActivity).pausePlayback()
    }

    /**
     * Surface setup. The pending seek runs once and is then marked consumed as -1. For example,
     * startPosition 60000 with the offset flag and a start offset of 120000 seeks to 180000, and
     * without the flag to 60000.
     */
    override fun onSurfaceReady(surfaceView: PlayerSurfaceView) {

        super.onSurfaceReady(surfaceView)

        val player = surfaceView.player
        overlay.setPlayer(player)

        if (startPosition >= 0) {
            player.seekTo(startPosition + if (isFastForwarding) asset?.startOffset ?: 0L else 0L)
            startPosition = -1
            isFastForwarding = false
        }

        // Presenter, controls and media session all receive the new player, and the session
        // metadata is refreshed from the current presenter.
        asset?.setPlayer(player)
        vodControls.setPlayer(player)
        asset?.let {
            overlay.setMetadata(it)
        }

        val currentPlayer = playerView?.player
        if (currentPlayer != null) {
            // While another content source is showing, the tracker keeps the player instead of the controls
            if (findHost<ContentSourceProvider>()?.contentSource?.ready == true) {
                if (sessionTracker.isLoaded) {
                    sessionTracker.onResult(currentPlayer)
                } else {
                    // With the content source ready but the tracker not loaded, the player goes to
                    // onFailure instead.
                    sessionTracker.onFailure(currentPlayer, 2)
                }
            } else {
                vodControls.setPlayer(currentPlayer)
            }
        }

        ticker.cancel("vodEndTicker")
        // Any earlier ticker is cancelled first, then a new one is scheduled under the same key
        // with 1000.
        ticker.schedule("vodEndTicker", 1000, TickerUpdateReference(this) as () -> Unit)

        // Runs after the player is handed over, so the presenter refreshes against the live
        // player.
        updateResumePosition()

        playerUi.show(false)
    }


    fun playStreamSource(streamSource: StreamSource, mediaSessionId: Boolean, drmInformation: Settings) {
        // The license is requested only when mediaSessionId is true. The multi-period fix applies
        // only when the setting is exactly true.
        val info  = PlaybackParams(streamSource.contentLocator, streamSource.url, null, null, drmInformation.fixMultiPeriodDash == true)
        // Reset before playVideo, so the first error of the new stream is reported.
        playbackErrorReported = false

        // Starts playback with a fixed DRM config and live set to false, then loads the thumbnail
        // service URL into subtitleController.
        playVideo(info, SupportedDrmConfig(true, false), false, mediaSessionId, true)
        subtitleController.loadUrl(streamSource.thumbnailServiceUrl)
    }

    /**
     * Found through findHost; this class does not implement it, so the lookup starts with the
     * activity.
     */
    interface PositionListener {

        /**
         * Empty by default, so implementers may ignore offsets.
         */
        fun setOffset(offset: Long) {}

        fun onPlaybackFinished()
    }

    /**
     * Opens the options instead of rewinding and always reports the request as handled.
     */
    override fun canRewind(): Boolean {
        showMoreOptions()
        return true
    }

    fun isVodPlayer(): Boolean {
        return true
    }

    // Looks for T on this fragment, the activity, the parent chain, then the activity's and this fragment's child fragments
    private inline fun <reified T> findHost(): T? {
        // Returns the first match in the order of the comment above. Only added fragments have
        // their children searched, and the result is null when nothing matches.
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

    /**
     * The two request codes tell the results apart in onActivityResult, and the tag lets
     * onComplete find and remove the options fragment.
     */
    companion object {
        private const val REQUEST_CODE_DETAILS = 23
       private const val VOD_TAG_NAME = 212
        private const val VOD_OPTION_FRAGMENT_TAG = "more options"
    }
}
