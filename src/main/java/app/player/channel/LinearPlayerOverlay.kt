/*
 * Runs the overlay of the linear player as a small state machine over state, which holds one of
 * the companion's constants. Remote keys arrive through the KeyHandler overrides, and digits
 * arrive through isRepeatableKey. Each handler picks an action by the current state: it opens the
 * channel strip or numeric entry in the left panel, slides the hard zap panel into the top panel,
 * or dismisses the coachmark in the center panel. inflateOverlay must run first, because it
 * creates binding, the bottom slide overlay returned as view, and infoBar. Delayed hides are
 * posted on one Handler, and most transitions clear its queue before they change panels.
 */
package app.player.channel

import android.content.Context
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import app.R
import app.analytics.AnalyticsContentMetadata
import app.analytics.AppSection
import app.analytics.SectionTracker
import app.listing.manager.ListingSink
import app.listing.manager.ListingStore
import app.ui.binding.MultiPanelBinding
import app.detail.options.MessageListener
import app.drm.status.Listing
import app.breadcrumb.BreadcrumbView
import app.breadcrumb.OverlayCallback
import app.breadcrumb.LinearOverlayCallback
import app.player.decoration.overlay.AbstractStillWatchingDecoration
import app.player.decoration.overlay.BottomSlideOverlay
import app.player.decoration.overlay.TopSlideOverlay
import app.keys.KeyHandler
import app.prefs2.PrefsReader
import javax.inject.Inject

/**
 * As PlayerEventListener and ListingSink, it also receives play requests from the strip through
 * onPlayChannel and onPlayerEvent, and listing changes through onListing.
 */
class LinearPlayerOverlay(
        private val context: Context,
        private val lifecycleOwner: LifecycleOwner,
        messageListener: MessageListener
) : AbstractStillWatchingDecoration(), KeyHandler, PlayerEventListener, ListingSink {
    /**
     * The three injected fields are set by appComponent.inject in init; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferences: PrefsReader
    /**
     * Used here to record AppSection.filter when the top panel slides in or out, and handed to the
     * bottom slide overlay.
     */
    @Inject
    lateinit var playbackController: SectionTracker
    /**
     * Its listing feeds updateBreadCrumbs; a null listing leaves the breadcrumb title empty.
     */
    @Inject
    lateinit var contentSource: ListingStore
    private lateinit var slideOverlay: BottomSlideOverlay
    private lateinit var callback: OverlayCallback

    /**
     * Is the same object as callback, cast in inflateOverlay; channel plays and listing option
     * requests go to it.
     */
    private lateinit var channelListener: LinearOverlayCallback
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the delayed hide
     * runnables run on that thread.
     */
    private val handler = Handler()
    private lateinit var binding: MultiPanelBinding

    /*
     * Decorations shown in the overlay panels, created on first use.
     */
    val breadCrumbDecoration by lazy(LazyThreadSafetyMode.NONE) { BreadcrumbView(context).apply {
            setTitle(context.getString(R.string.player_label_search_channel_title)) } }
    val channelDecoration by lazy(LazyThreadSafetyMode.NONE) { ChannelStripView(context, this, messageListener) }
    val hardZapDecoration by lazy(LazyThreadSafetyMode.NONE) { HardZapPanel(context, this) }
    val numericDecoration by lazy(LazyThreadSafetyMode.NONE) { NumericInputPresenter(context, lifecycleOwner, this) }
    /**
     * Holds the last channel text given to setSearchText. The strip receives it when it opens, and
     * the hard zap panel receives it as the selected id. It stays empty until the first call.
     */
    private var searchText = ""

    /**
     * Injection runs here so the injected fields are set before any other member is used. The
     * application context must be a BaseApplication.
     */
    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    /**
     * Stays null until inflateOverlay, so every use checks it first.
     */
    var infoBar: TopSlideOverlay? = null

    /**
     * Every use of view in this class resolves to this bottom overlay, built on leftPanel.
     */
    override fun getView(): BottomSlideOverlay = slideOverlay

    override fun getCallbacks(): OverlayCallback = callback

    override fun getMediaSourceFactory(): TopSlideOverlay? = infoBar

    /**
     * Pending delayed hides are dropped first, so none fires after hide() has already reset the
     * overlay.
     */
    fun release() {
        handler.removeCallbacksAndMessages(null)
        hide()
    }

    /**
     * Moves the top panel left by its own width over 300 ms. Queued hides are cancelled so they
     * cannot run during the animation, and the end of the animation is handled by
     * AnimationEndListener, which gets this overlay. It returns true in every case.
     */
    fun slideOut(): Boolean {
        handler.removeCallbacksAndMessages(null)
        binding.topPanel.clearAnimation()
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        animation.setDuration(300)
        animation.setAnimationListener(AnimationEndListener(this))
        binding.topPanel.startAnimation(animation)
        playbackController.addSection(AppSection.filter)
        return true
    }

    /**
     * Restarts a 5000 ms timer. Clearing the queue first means repeated key presses extend the
     * display instead of stacking several hides.
     */
    fun scheduleHide() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(OverlayRunnable(this), 5000)
    }

    /**
     * Opens only from NONE and returns unchanged in any other state, so callers in other states
     * set state to NONE first.
     */
    fun showChannelStrip() {
        if (state != NONE) {
            return
        }
        state = CHANNEL_ZAP
        view.show(channelDecoration, true)
        view.scheduleAutoHide(true)
        // Seeds the strip with the last channel text.
        channelDecoration.sendEvent(searchText)
        if (infoBar != null) {
            infoBar!!.show(breadCrumbDecoration)
        }
    }

    /**
     * Does nothing and returns false unless state is NONE; the key handlers ignore this result.
     */
    fun showHardZap(): Boolean {
        if (state != NONE) {
            return false
        }
        state = HARDZAP
        slideInPanel()
        hardZapDecoration.setSelectedId(searchText)
        hardZapDecoration.onHide(binding.topPanel)
        scheduleHide()
        return true
    }

    /**
     * Mirrors slideOut: the panel moves from one width to the left back into place over 300 ms. No
     * end listener is set, so nothing runs when it completes.
     */
    fun slideInPanel(): Boolean {
        binding.topPanel.clearAnimation()
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        animation.setDuration(300)
        binding.topPanel.startAnimation(animation)
        binding.topPanel.visibility = View.VISIBLE
        playbackController.addSectionAndTrack(AppSection.filter, null)
        return true
    }

    /**
     * The prefix depends on isLive. When it is true, the live label is used. When it is null, the
     * recording label is used if a recording exists and the replay label otherwise. When it is
     * false, there is no prefix. The display name is appended after ": " only while infoBar is
     * locked, for example the upper-cased live label, then ": ", then the name.
     */
    fun updateBreadCrumbs() {
        val builder = StringBuilder()
        val metadata = contentSource.listing
        if (metadata != null) {
            if (metadata.isLive == true) {
                builder.append(context.getString(R.string.breadcrumb_label_live_tv).toUpperCase())
            } else if (metadata.isLive == null) {
                if (metadata.recording == null) {
                    builder.append(context.getString(R.string.breadcrumb_label_replay_tv).toUpperCase())
                } else {
                    builder.append(context.getString(R.string.breadcrumb_label_recording).toUpperCase())
                }
            }
            val title = metadata.displayName
            if (title != null && infoBar != null && infoBar!!.isLocked) {
                builder.append(": ").append(title)
            }
        }
        breadCrumbDecoration.setTitle(builder.toString())
    }

    /**
     * Back returns true in every state except NONE, and it cancels pending hides first.
     * STILL_WATCHING, CHANNEL_ZAP and NUMERIC_ZAP close through the bottom overlay's slideOut,
     * HARDZAP closes through this class's animated slideOut, and COACHMARK is hidden directly.
     */
    override fun offerBack() = when (state) {
        NONE -> false
        else -> {
            handler.removeCallbacksAndMessages(null)
            when (state) {
                STILL_WATCHING, CHANNEL_ZAP -> view.slideOut()
                HARDZAP -> slideOut()
                COACHMARK -> {
                    binding.centerPanel.visibility = View.GONE
                    state = NONE
                }
                NUMERIC_ZAP -> view.slideOut()
            }
            true
        }
    }

    /**
     * From NONE, up opens the channel strip. In an open strip or hard zap panel it only restarts
     * the auto-hide timer. A coachmark is dismissed and replaced by the strip. Other states are
     * left alone, and the method returns true in every state.
     */
    override fun canMoveUp(): Boolean {
        when (state) {
            NONE -> showChannelStrip()
            CHANNEL_ZAP -> view.scheduleAutoHide(true)
            HARDZAP -> scheduleHide()
            COACHMARK -> {
                handler.removeCallbacksAndMessages(null)
                binding.centerPanel.visibility = View.GONE
                state = NONE
                showChannelStrip()
            }
        }
        return true
    }

    /**
     * Works like canMoveUp, except that NONE and COACHMARK open the hard zap panel.
     */
    override fun canMoveDown(): Boolean {
        when (state) {
            NONE -> showHardZap()
            CHANNEL_ZAP -> view.scheduleAutoHide(true)
            HARDZAP -> this.scheduleHide()
            COACHMARK -> {
                handler.removeCallbacksAndMessages(null)
                binding.centerPanel.visibility = View.GONE
                state = NONE
                showHardZap()
            }
        }
        return true
    }

    /**
     * Differs from canMoveDown only in HARDZAP, where left closes the panel through slideOut.
     */
    override fun canMoveLeft(): Boolean {
        when (state) {
            NONE -> showHardZap()
            CHANNEL_ZAP -> view.scheduleAutoHide(true)
            HARDZAP -> slideOut()
            COACHMARK -> {
                handler.removeCallbacksAndMessages(null)
                binding.centerPanel.visibility = View.GONE
                state = NONE
                showHardZap()
            }
        }
        return true
    }

    /**
     * Follows the same branches as canMoveUp.
     */
    override fun canMoveRight(): Boolean {
        when (state) {
            NONE -> showChannelStrip()
            CHANNEL_ZAP -> view.scheduleAutoHide(true)
            HARDZAP -> scheduleHide()
            COACHMARK -> {
                handler.removeCallbacksAndMessages(null)
                binding.centerPanel.visibility = View.GONE
                state = NONE
                showChannelStrip()
            }
        }
        return true
    }

    /**
     * Play moves the hard zap selection forward. From NONE or COACHMARK it opens the panel first.
     * In CHANNEL_ZAP it only extends the timer, and only while the bottom overlay is visible.
     */
    override fun canPlay(): Boolean {
        when (state) {
            NONE -> {
                showHardZap()
                // Runs after showHardZap so that the step starts from the channel set by
                // setSelectedId(searchText).
                hardZapDecoration.selectNext()
            }
            CHANNEL_ZAP -> if (view.isVisible) {
                view.scheduleAutoHide(true)
            }
            HARDZAP -> {
                scheduleHide()
                hardZapDecoration.selectNext()
            }
            COACHMARK -> {
                handler.removeCallbacksAndMessages(null)
                binding.centerPanel.visibility = View.GONE
                state = NONE
                showHardZap()
                hardZapDecoration.selectNext()
            }
        }
        return true
    }

    /**
     * Mirrors canPlay, but steps backward with selectPrevious.
     */
    override fun canFastForward(): Boolean {
        when (state) {
            NONE -> {
                showHardZap()
                hardZapDecoration.selectPrevious()
            }
            CHANNEL_ZAP -> if (view.isVisible) {
                view.scheduleAutoHide(true)
            }
            HARDZAP -> {
                scheduleHide()
                hardZapDecoration.selectPrevious()
            }
            COACHMARK -> {
                handler.removeCallbacksAndMessages(null)
                binding.centerPanel.visibility = View.GONE
                state = NONE
                showHardZap()
                hardZapDecoration.selectPrevious()
            }
        }
        return true
    }

    /**
     * Menu opens the strip only from NONE or after dismissing a coachmark. Other states keep their
     * panels, and it still returns true.
     */
    override fun canMenu(): Boolean {
        when (state) {
            NONE -> showChannelStrip()
            COACHMARK -> {
                handler.removeCallbacksAndMessages(null)
                binding.centerPanel.visibility = View.GONE
                state = NONE
                showChannelStrip()
            }
        }
        return true
    }

    // the hard zap coachmark is shown at most ten times
    fun showCoachmark() {
        // A missing count reads as 0. For example, a stored 9 shows the coachmark and writes 10,
        // and the next call reads 10 and skips it.
        val shown = preferences.getLong("playerHardzapCoachmarkCount") ?: 0L
        if (shown < 10L) {
            state = COACHMARK
            binding.centerPanel.visibility = View.VISIBLE
            val editor = preferences.edit()
            // The count rises when the coachmark is shown, so it counts even if a key dismisses it
            // at once.
            editor.putLong("playerHardzapCoachmarkCount", shown + 1)
            editor.commit()
            // Dismisses the coachmark after 5000 ms unless a key handler clears the queue sooner.
            // This post does not clear the queue first.
            handler.postDelayed(OverlayHideRunnable(this), 5000)
        }
    }

    /**
     * Calls onShow on the current decoration with the panel it used, then resets state to NONE,
     * clears the animations and hides all three panels. The breadcrumb stays while infoBar is
     * locked; otherwise the info bar slides out.
     */
    override fun hide() {
        super.hide()
        // This must read state before the reset below.
        when (state) {
            CHANNEL_ZAP -> channelDecoration.onShow(binding.leftPanel)
            HARDZAP -> hardZapDecoration.onShow(binding.topPanel)
            NUMERIC_ZAP -> numericDecoration.onShow(binding.leftPanel)
        }
        state = NONE
        binding.leftPanel.clearAnimation()
        binding.topPanel.clearAnimation()
        binding.leftPanel.visibility = View.GONE
        binding.topPanel.visibility = View.GONE
        binding.centerPanel.visibility = View.GONE
        if (infoBar != null && infoBar!!.isLocked) {
            breadCrumbDecoration.onHide(binding.overlayPanel)
        } else {
            infoBar?.slideOut()
        }
    }

    /**
     * A true answer from the KeyHandler default is returned as is. Otherwise digits open numeric
     * zap with their key code and report true, and all other keys report false.
     */
    override fun isRepeatableKey(keyCode: Int): Boolean {
        if (super<KeyHandler>.isRepeatableKey(keyCode)) {
            return true
        }
        when (keyCode) {
            // digit keys of the top row and of the numpad start the numeric zap
            in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9,
            in KeyEvent.KEYCODE_NUMPAD_0..KeyEvent.KEYCODE_NUMPAD_9 -> {
                showNumericZap(keyCode)
                return true
            }
        }
        return false
    }

    /**
     * Must run before any method that touches binding, view or channelListener, because those are
     * lateinit. overlayCallback must also be a LinearOverlayCallback.
     */
    fun inflateOverlay(group: ViewGroup, lifecycleOwner: LifecycleOwner,
                                overlayCallback: OverlayCallback) {
        // Inflated with attachToRoot set to true, so the layout is added to group; the !! throws
        // if the inflation result is null.
        binding = DataBindingUtil
                .inflate<MultiPanelBinding>(LayoutInflater.from(group.context),
                        R.layout.layout_player_linear_decoration, group, true)!!
        slideOverlay = BottomSlideOverlay(binding.leftPanel, playbackController,
                OverlayDismissLambda(this))
        infoBar = TopSlideOverlay(binding.overlayPanel)
        binding.bottomPanel.setKeyListener(KeyDownLambda(this))
        callback = overlayCallback
        // Throws ClassCastException for any other callback type, and by then callback has already
        // been assigned.
        channelListener = overlayCallback as LinearOverlayCallback
    }

    /**
     * A null subtitle falls back to the content representative label, but the title is set as
     * given, even when it is null.
     */
    fun showTitle(show: Boolean, title: String? = null, subtitle: String? = null) {
        binding.setTitle(title)
        binding.setSubtitle(subtitle
                ?: context.getString(R.string.player_label_content_representative))
        binding.centerPanel.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Locking refreshes the breadcrumb and shows it in the info bar, and shortMode decides whether
     * the breadcrumb itself shows. Unlocking hides the breadcrumb and slides the bar out.
     */
    fun setPanelVisible(locked: Boolean, shortMode: Boolean) {
        if (infoBar != null) {
            infoBar!!.setLocked(locked)
            updateBreadCrumbs()
            if (locked) {
                if (shortMode) {
                    breadCrumbDecoration.show()
                } else {
                    breadCrumbDecoration.hide()
                }
                infoBar!!.show(breadCrumbDecoration)
            } else {
                breadCrumbDecoration.hide()
                infoBar!!.slideOut()
            }
        }
        // The center panel moves up by the dimension only when locked and shortMode are both true;
        // in every other case it returns to 0.
        binding.centerPanel.animate().translationY(if (shortMode && locked) -1f * context.resources.getDimensionPixelSize(
                R.dimen.livetv_home_error_offset) else 0f).setInterpolator(AccelerateDecelerateInterpolator()).start()
    }

    /**
     * The argument is not used; updateBreadCrumbs reads the listing from contentSource.
     */
    override fun onListing(metadata: AnalyticsContentMetadata) {
        updateBreadCrumbs()
    }

    /**
     * The text is stored in every state but only pushed into the strip while the strip is open;
     * other panels read it when they open.
     */
    fun setSearchText(text: String) {
        searchText = text
        if (state == CHANNEL_ZAP) {
            channelDecoration.sendEvent(searchText)
        }
    }

    /**
     * The text is stored and played before any panel change. With showStrip, the other panels
     * close without animation and state returns to NONE, so the NONE check in showChannelStrip
     * passes. In CHANNEL_ZAP the strip already got the text from setSearchText.
     */
    override fun onPlayChannel(text: String, showStrip: Boolean) {
        setSearchText(text)
        channelListener.playChannel(text)
        if (showStrip) {
            when (state) {
                HARDZAP -> {
                    // No slide here: its end calls hide(), which would close the strip again.
                    handler.removeCallbacksAndMessages(null)
                    hardZapDecoration.onShow(binding.topPanel)
                    binding.topPanel.clearAnimation()
                    binding.topPanel.visibility = View.GONE
                    state = NONE
                    showChannelStrip()
                }
                COACHMARK -> {
                    handler.removeCallbacksAndMessages(null)
                    binding.centerPanel.visibility = View.GONE
                    state = NONE
                    showChannelStrip()
                }
                NUMERIC_ZAP -> {
                    numericDecoration.onShow(binding.leftPanel)
                    state = NONE
                    showChannelStrip()
                }
            }
        }
    }

    /**
     * Forwards the listing to the overlay callback to show its options.
     */
    override fun onPlayerEvent(listing: Listing) {
        channelListener.showListingOptions(listing)
    }

    /**
     * If NUMERIC_ZAP is already open, this returns before handleKeyEvent, so only the digit that
     * opens the entry is passed on here.
     */
    fun showNumericZap(keyCode: Int) {
        when (state) {
            CHANNEL_ZAP -> channelDecoration.onShow(binding.leftPanel)
            HARDZAP -> slideOut()
            COACHMARK -> {
                handler.removeCallbacksAndMessages(null)
                binding.centerPanel.visibility = View.GONE
                state = NONE
            }
            NUMERIC_ZAP -> return
        }
        state = NUMERIC_ZAP
        // Shows numeric entry in the left panel, the panel the bottom overlay was built on.
        view.show(numericDecoration, true)
        numericDecoration.handleKeyEvent(keyCode)
        view.scheduleAutoHide(true)
    }

    /**
     * The state values. NONE is -1, and STILL_WATCHING is handled in this class only by offerBack.
     */
    companion object {
        private const val NONE = -1
        private const val STILL_WATCHING = 1
        private const val CHANNEL_ZAP = 2
        private const val HARDZAP = 3
        private const val COACHMARK = 4
        private const val NUMERIC_ZAP = 5

        // OverlayHideRunnable hides the coachmark panel through this.
        @JvmStatic fun getBinding(overlay: LinearPlayerOverlay) = overlay.binding
    }
}
