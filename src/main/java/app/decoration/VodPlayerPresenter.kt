/*
 * Drives the on-screen decorations of video-on-demand playback as a small state machine over the
 * inherited state field: HIDDEN, STILL_WATCHING (controls shown), PLAYING (binge panel shown),
 * PAUSED (idle screen) and BUFFERING. Key presses arrive through the KeyHandler methods and
 * canMenu, which pause or resume the playbackController and call show, hide or pause. show and
 * onPause put decorations into the bottom overlay and the breadcrumb into the top one. One Handler
 * holds at most one pending call to pause: scheduleHide posts it, and showing the overlay or the
 * end of loading cancels it. attachTo must run before anything touches the binding or the
 * overlays, and bindVideo supplies the player whose loading flag drives that timer. While a
 * channel title is shown, show, pause and onPause do nothing and Menu goes to stillWatchingEvents.
 */
package app.decoration

import app.R
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsContentMetadata
import app.analytics.SectionTracker
import app.jalreto.SettingsCache
import app.base2.BaseApplication
import app.breadcrumb.BreadcrumbView
import app.breadcrumb.OverlayCallback
import app.breadcrumb.StillWatchingEvents
import app.breadcrumb.StillWatchingTimeoutListener
import app.channels.lastwatched.SubtitleLoader
import app.content.mapping.MediaRepository
import app.detail.viewmodel.DetailViewModel
import app.entitlement.PlayerPermissions
import app.keys.KeyHandler
import app.listing.manager.ListingSink
import app.listing.manager.ListingStore
import app.player.controller.BasePlayerPresenter
import app.player.decoration.overlay.AbstractStillWatchingDecoration
import app.player.decoration.overlay.BottomSlideOverlay
import app.player.decoration.overlay.FadeOverlay
import app.player.decoration.overlay.TopSlideOverlay
import app.player.endscreen.PlaybackController
import app.ticker.TickScheduler
import app.ui.binding.TitleBindingBase
import app.ui.observe.LiveDataObserveKt.observe
import app.detail.DetailQuickLookViewModel
import javax.inject.Inject

class VodPlayerPresenter(
    val context: Context,
    val stillWatchingEvents: StillWatchingEvents,
    val bingeListener: BingeDecoration.BingeListener,
    val subtitleLoader: SubtitleLoader,
    private val playbackController: PlaybackController,
    val detailViewModel: DetailViewModel,
    val onRestart: () -> Unit,
    val onBackPressed: () -> Unit,
    val onClose: () -> Unit
) : AbstractStillWatchingDecoration(), KeyHandler,
    StillWatchingTimeoutListener, ListingSink {

    @Inject
    lateinit var listingStore: ListingStore

    private var fadeOverlay: FadeOverlay? = null
    private var topSlideOverlay: TopSlideOverlay? = null
    /**
     * Set by bindVideo. Until then hide never schedules the idle pause, because the loading-flag
     * check compares null with false.
     */
    private var playerPresenter: BasePlayerPresenter? = null
    /**
     * Null until setPermissions runs. With null permissions, Menu shows the controls without
     * pausing playback.
     */
    private var playerPermissions: PlayerPermissions? = null
    /**
     * Set by setTitle. While true, show, pause and onPause return without changing state, and
     * canMenu forwards to stillWatchingEvents.
     */
    private var showingChannel = false
    private lateinit var binding: TitleBindingBase
    private lateinit var callbacks: OverlayCallback
    @Inject
    lateinit var sectionTracker: SectionTracker

    @Inject
    lateinit var tickScheduler: TickScheduler

    @Inject
    lateinit var mediaRepository: MediaRepository

    @Inject
    lateinit var settingsCache: SettingsCache
    /**
     * Set by togglePlayback when the binge panel is still in PLAYING, and cleared only by reset.
     * While it is set, isIdle reports false even when the overlay is hidden.
     */
    private var pauseBlocked: Boolean = false

    /**
     * Bottom overlay created by attachTo. It hosts the controls and binge decorations and is what
     * getView returns.
     */
    private lateinit var view: BottomSlideOverlay
    /**
     * This lazy is not synchronized, so its first access must happen on a single thread. The other
     * decorations use the default synchronized lazy.
     */
    val controlsDecoration: VodControlsDecoration by lazy(LazyThreadSafetyMode.NONE, VodControlsFactory(this))
    val bingeDecoration: BingeDecoration by lazy(BingeDecorationFactory(this))
    val breadCrumbDecoration: BreadcrumbView by lazy(BreadcrumbViewFactory(this))
    val pausedIdleDecoration: PausedIdleDecoration by lazy(PausedIdleFactory(this))
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this presenter. Every use first clears all of its pending messages.
     */
    val handler = Handler()

    private val isPlaying: Boolean
        get() = state == State.PLAYING

    init {
        val appComponent = (context.applicationContext as BaseApplication).appComponent
        appComponent.inject(this)
    }

    /**
     * Read on every scheduleHide, so a new value takes effect from the next scheduling. Defaults
     * to 20000 ms.
     */
    var hideDelayMs = TIMEOUT_DELAY_MILLIS

    /**
     * Clears the pause block and the binge panel's next item, then hides. Hiding also starts the
     * idle timer when the player is not loading.
     */
    fun reset() {
        pauseBlocked = false
        bingeDecoration.clearNextItem()
        hide()
    }

    fun refresh() {
        hide()
    }

    /**
     * Replaces any pending handler work with a single call to pause after hideDelayMs. With the
     * default 20000 ms, the idle screen appears 20 s later unless show, onPause or the end of
     * loading cancels it.
     */
    fun scheduleHide() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(this::pause, hideDelayMs)
    }

    /**
     * Acts only while hidden and not on a channel. If the binge panel has a current item and is
     * not buffering, it enters PLAYING with the breadcrumb on top and cancels the idle timer.
     * Otherwise onNextItemReady receives two nulls.
     */
    fun onPause() {
        if (!showingChannel && state == State.HIDDEN) {
            if (bingeDecoration.isNotBuffering && bingeDecoration.hasCurrentItem()) {
                state = State.PLAYING
                view.show(bingeDecoration, false)
                topSlideOverlay?.show(breadCrumbDecoration)
                handler.removeCallbacksAndMessages(null)
            } else {
                bingeListener.onNextItemReady(null, null)
            }
        }
    }

    /**
     * Does nothing when already PAUSED. Otherwise it slides both overlays away and fades in the
     * paused idle screen; this is what the delayed handler call runs.
     */
    fun pause() {
        if (!showingChannel && state != State.PAUSED) {
            state = State.PAUSED
            view.slideOut()
            topSlideOverlay?.slideOut()
            fadeOverlay?.show(pausedIdleDecoration)
        }
    }

    fun updateBreadcrumb() {
        // The label stays empty unless a listing exists and isLive is not true. A null isLive
        // gives replay TV, or recording when the listing has one. A false isLive gives movies and
        // series. For example, no listing or isLive true clears the breadcrumb title.
        var label = ""
        val listing: AnalyticsContentMetadata? = listingStore.listing
        listing?.let {
            val isLive: Boolean? = it.isLive
            if (isLive != true) {
                if (isLive == null) {
                    label = if (it.recording == null) {
                        context.getString(R.string.breadcrumb_label_replay_tv)
                    } else {
                        context.getString(R.string.breadcrumb_label_recording)
                    }.toUpperCase()
                } else {
                    label = context.getString(R.string.breadcrumb_label_movies_and_series)
                        .toUpperCase()
                }
            }
        }
        breadCrumbDecoration.setTitle(label)
    }

    /**
     * Outside PLAYING, Back first runs the Menu logic and discards its result. A hidden overlay
     * therefore shows (pausing when allowed) and a paused one resumes, while the return value
     * still comes from the VOD controller.
     */
    override fun canBack(): Boolean {
        if (state != State.PLAYING) {
            canMenu()
        }
        return controlsDecoration.vodController.canBack()
    }

    /**
     * Same pattern as canBack, for the Pause key.
     */
    override fun canPause(): Boolean {
        if (state != State.PLAYING) {
            canMenu()
        }
        return controlsDecoration.vodController.canPause()
    }

    override fun canSelect(): Boolean {
        return super.canSelect()
    }

    override fun canPlay(): Boolean {
        return super.canPlay()
    }

    override fun canStop(): Boolean {
        return super.canStop()
    }

    override fun canRewind(): Boolean {
        return super.canRewind()
    }

    override fun canFastForward(): Boolean {
        return super.canFastForward()
    }

    /**
     * Up and Right show the controls without resetting the controller; Down and Left also reset
     * it. Each returns false when the overlay is already up, so the key passes on.
     */
    override fun canMoveUp(): Boolean {
        return show(false)
    }

    override fun canMoveDown(): Boolean {
        return show(true)
    }

    override fun canMoveLeft(): Boolean {
        return show(true)
    }

    override fun canMoveRight(): Boolean {
        return show(false)
    }

    /**
     * Always consumes the key. HIDDEN pauses playback if permissions allow and shows the controls.
     * PAUSED resumes playback and hides. PLAYING lets the binge panel decide. BUFFERING and
     * STILL_WATCHING fall through with no effect.
     */
    override fun canMenu(): Boolean {
        if (showingChannel) {
            stillWatchingEvents.onPlay()
            return true
        }
        when (state) {
            State.HIDDEN -> {
                if (playerPermissions?.canPause == true) {
                    playbackController.pause()
                }
                show()
            }
            State.PAUSED -> {
                playbackController.resume()
                hide()
            }
            State.PLAYING -> bingeDecoration.canMenu()
        }
        return true
    }

    override fun isFocusable(): Boolean {
        return super.isFocusable()
    }

    override fun handlesKeyCode(keyCode: Int): Boolean {
        return super.handlesKeyCode(keyCode)
    }

    override fun isRepeatableKey(keyCode: Int): Boolean {
        return super.isRepeatableKey(keyCode)
    }

    /**
     * Back closes whatever the overlay shows and is consumed; with nothing shown it passes on.
     */
    override fun offerBack(): Boolean {
        if (state == State.HIDDEN) {
            return false
        }
        hide()
        return true
    }

    fun isIdle(): Boolean {
        return state == State.HIDDEN && !pauseBlocked
    }

    fun cancelHide() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun isDismissable(): Boolean {
        return true
    }

    /**
     * Re-arms the bottom overlay's auto-hide with the same argument that show uses.
     */
    override fun onTimeout() {
        view.scheduleAutoHide(true)
    }

    /**
     * The argument is not read; the label is rebuilt from listingStore.listing.
     */
    override fun onListing(listing: AnalyticsContentMetadata) {
        updateBreadcrumb()
    }

    /**
     * Returns false only when hidden. STILL_WATCHING or BUFFERING slides the bottom overlay out.
     * PLAYING ends the binge countdown, slides out and, if still PLAYING, sets pauseBlocked.
     * PAUSED becomes HIDDEN before hide, so hide skips its per-state decoration call. Every path
     * that does not return early also slides the top overlay out.
     */
    fun togglePlayback(): Boolean {
        if (state == State.HIDDEN) {
            return false
        }
        if (state == State.STILL_WATCHING || state == State.BUFFERING) {
            view.slideOut()
        } else if (state == State.PLAYING) {
            bingeListener.onCountdownEnd()
            view.slideOut()
        } else if (state == State.PAUSED) {
            state = State.HIDDEN
            hide()
        }
        if (state == State.PLAYING) {
            pauseBlocked = true
            view.slideOut()
        }
        topSlideOverlay?.slideOut()
        return true
    }

    /**
     * Order matters: the per-state decoration call reads the old state, so state becomes HIDDEN
     * only afterwards. Both frames then stop animating and leave the layout. The idle timer starts
     * only when a bound player reports that it is not loading.
     */
    override fun hide() {
        super.hide()
        breadCrumbDecoration.onShow(binding.centerFrame)
        when (state) {
            State.BUFFERING -> stillWatchingDecoration.onShow(binding.titleFrame)
            State.STILL_WATCHING -> controlsDecoration.onShow(binding.titleFrame)
            State.PLAYING -> bingeDecoration.onShow(binding.titleFrame)
        }
        state = State.HIDDEN
        fadeOverlay?.hide()
        binding.titleFrame.clearAnimation()
        binding.titleFrame.visibility = View.GONE
        binding.centerFrame.clearAnimation()
        binding.centerFrame.visibility = View.GONE
        if (playerPresenter?.loadingFlag?.get() == false) {
            scheduleHide()
        }
    }

    /**
     * Null before attachTo runs.
     */
    override fun getMediaSourceFactory(): TopSlideOverlay? {
        return topSlideOverlay
    }

    /**
     * A channel title shows the linear container, forces the overlay hidden and selects the title
     * view. Because showingChannel is set first, later show and pause calls are ignored until a
     * non-channel title arrives.
     */
    fun setTitle(title: String?, isChannel: Boolean) {
        binding.setTitle(title)
        binding.linearContainer.visibility = if (isChannel) View.VISIBLE else View.GONE
        this.showingChannel = isChannel
        if (showingChannel) {
            hide()
            binding.titleView.isSelected = true
        }
    }

    /**
     * Opens only from HIDDEN or PAUSED, and never on a channel. It moves to STILL_WATCHING, swaps
     * the idle screen for the controls, starts the auto-hide and cancels the pending idle pause.
     * Passing true for animateHidden also resets the controller state.
     */
    fun show(animateHidden: Boolean = false): Boolean {
        if (showingChannel || state != State.HIDDEN && state != State.PAUSED) {
            return false
        }
        state = State.STILL_WATCHING
        view.show(controlsDecoration, true)
        fadeOverlay?.hide()
        if (animateHidden) {
            controlsDecoration.vodController.resetState()
        }
        view.scheduleAutoHide(true)
        handler.removeCallbacksAndMessages(null)
        topSlideOverlay?.show(breadCrumbDecoration)
        return true
    }

    /**
     * Must run before any method that reads binding, view or callbacks, since those are lateinit.
     * The layout is inflated straight into the container, key presses on the right frame go
     * through KeyDownHandler, and the settings subscription is tied to lifecycleOwner.
     */
    fun attachTo(
        container: ViewGroup,
        lifecycleOwner: LifecycleOwner,
        callbacks: OverlayCallback
    ) {
        binding = DataBindingUtil
            .inflate<TitleBindingBase>(
                LayoutInflater.from(container.context),
                R.layout.layout_player_vod_decoration, container, true
            )!!
        binding.rightFrame.setKeyListener(KeyDownHandler(this))
        fadeOverlay = FadeOverlay(binding.leftFrame)
        view = BottomSlideOverlay(binding.titleFrame, sectionTracker, ActionHandler(this))
        topSlideOverlay = TopSlideOverlay(binding.centerFrame)
        settingsCache.getSettings()
            .doOnSuccess(TimeoutUpdater(this))
            .bindTo(lifecycleOwner)
        this.callbacks = callbacks
    }

    fun bindVideo(
        playerPresenter: BasePlayerPresenter,
        lifecycleOwner: LifecycleOwner,
        onPlay: () -> Unit,
        onTitle: (Long, Boolean) -> Unit
    ) {
        this.playerPresenter = playerPresenter
        controlsDecoration.bind(playerPresenter, onPlay, onTitle)
        bingeDecoration.bindPlaybackItem(playerPresenter)
        pausedIdleDecoration.setPlaybackItem(playerPresenter)
        updateBreadcrumb()

        // Keeps the idle timer in step with loading: true restarts the delayed pause, false
        // cancels pending handler work, and a null value is skipped.
        observe(playerPresenter.loadingFlag, lifecycleOwner) {
            if (it ?: return@observe) {
                // on start of buffer
                scheduleHide()
            } else {
                handler.removeCallbacksAndMessages(null)
            }
        }
    }


    fun setProgressInfo(progressInfo: DetailQuickLookViewModel) {
        pausedIdleDecoration.setProgressInfo(progressInfo)
    }

    fun setPermissions(permissions: PlayerPermissions?) {
        playerPermissions = permissions
        controlsDecoration.setPermissions(permissions)
    }

    /**
     * Throws until attachTo has stored the callbacks.
     */
    override fun getCallbacks(): OverlayCallback = callbacks

    override fun getView(): BottomSlideOverlay = view

    /**
     * Values for the inherited state field. HIDDEN and BUFFERING are the base class's hidden (-1)
     * and shown (1) values, so its hide and show keep working.
     */
    object State {
        const val HIDDEN = -1
        const val BUFFERING = 1
        const val STILL_WATCHING = 2
        const val PLAYING = 3
        const val PAUSED = 4
    }

    private companion object {
        /**
         * 20 seconds, the starting value of hideDelayMs.
         */
        const val TIMEOUT_DELAY_MILLIS = 20000L
    }
}
