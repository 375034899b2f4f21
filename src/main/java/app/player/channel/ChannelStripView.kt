/*
 * Manages a channel strip overlay for the player. It is inflated lazily from layout_channel_strip
 * and driven by a ChannelGuidePresenter taken from the app component. onHide inflates on its first
 * call, attaches the root to the given group and schedules refreshItem under the
 * "channelStripUpdate" key. onShow cancels that schedule and detaches the root. While the strip is
 * attached, key callbacks move the presenter across channels or playouts, flush pending bindings
 * and then start strip animations from measured window positions, and select, menu and rewind pass
 * the current channel or listing to the player or message callbacks.
 */
package app.player.channel

import app.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base2.BaseApplication
import app.ui.binding.ChannelStripBaseBinding
import app.drm.status.Listing
import app.channels.lastwatched.ChannelGuidePresenter
import app.detail.options.MessageListener
import app.breadcrumb.OverlayVisibilityListener
import app.keys.KeyHandler
import app.ticker.TickScheduler
import app.timesync.TimeProvider
import app.ui.observe.ViewUtilsKt
import javax.inject.Inject

/**
 * Player overlay showing the channel strip with the current, previous and next channels.
 */
class ChannelStripView(
    val context: Context,
    private val callbacks: PlayerEventListener,
    private val navigator: MessageListener
) : OverlayVisibilityListener, KeyHandler {

    /**
     * Runs the periodic strip refresh. Injection happens in init, so this is set before any other
     * member runs.
     */
    @Inject
    lateinit var pageTracker: TickScheduler
    @Inject
    lateinit var eventBus: TimeProvider

    /**
     * Null until inflateBinding first runs. Every view access uses safe calls, so view work is
     * skipped rather than failing while it is null.
     */
    private var stripBinding: ChannelStripBaseBinding? = null
    /**
     * Assigned only in inflateBinding. Any key handler that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stripPresenter: ChannelGuidePresenter
    /**
     * True between onHide and onShow. canPlay and canFastForward return false while it is false.
     */
    private var isAttached = false

    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    override fun isRepeatableKey(keyCode: Int): Boolean {
        return super.isRepeatableKey(keyCode)
    }

    override fun handlesKeyCode(keyCode: Int): Boolean {
        return super.handlesKeyCode(keyCode)
    }

    /**
     * Inflates without attaching to parent, since onHide adds the root itself. It routes the
     * container's key events to this handler, stores the binding, and creates the presenter and
     * sets it as the layout's channelStrip variable.
     */
    fun inflateBinding(parent: ViewGroup): ChannelStripBaseBinding = DataBindingUtil.inflate<ChannelStripBaseBinding>(
        LayoutInflater.from(parent.context),
        R.layout.layout_channel_strip, parent, false
    )!!.apply {
        stripContainer.setKeyListener(KeyPressLambda(this@ChannelStripView))
        itemStrip.titleLogoView.desaturateLogo = true
        itemStrip.logoView.desaturateLogo = true
        stripBinding = this
        itemStrip.root.isSelected = true
        // The presenter from the app component is passed through track on the container, and the
        // result is what is kept.
        stripPresenter =
            stripContainer.track((context.applicationContext as BaseApplication).appComponent.channelGuidePresenter())
        stripPresenter.attachContext(parent.context)
        channelStrip = stripPresenter
    }

    override fun isFocusable(): Boolean {
        return super.isFocusable()
    }

    /**
     * Selects the previous channel and animates only when the presenter accepts the move. It
     * returns false on both paths.
     */
    override fun canMoveUp(): Boolean {
        if (stripPresenter.selectPreviousChannel()) {
            // Applies the new channel data to the views at once, so the animations below start
            // from updated content.
            stripBinding?.executePendingBindings()
        } else {
            return false
        }
        // The vertical start for the title and footer animations is the title logo's y in window
        // coordinates, or 0 when there is no binding.
        val offsetTop = stripBinding?.itemStrip?.titleLogoView?.let { ViewUtilsKt.getWindowLocation(it).y } ?: 0
        stripBinding?.itemStrip?.stripItem?.animateTitles(offsetTop.toFloat())
        stripBinding?.itemStrip?.stripItem?.animateFooter(offsetTop.toFloat())
        return false
    }

    override fun canMoveDown(): Boolean {
        // When the next playout is not stale, this returns true and changes nothing. Otherwise it
        // moves to the next playout and animates the change.
        val upNextStripNotPlayingProgramme = stripPresenter.isNextPlayoutStale()
        if(!upNextStripNotPlayingProgramme) return true
        // The clones are filled before jumpToNextPlayout changes the bound data.
        stripBinding?.leftSide?.stripView?.copyTextToClones()
        stripBinding?.rightSide?.stripView?.copyTextToClones()
        stripPresenter.jumpToNextPlayout()
        stripBinding?.executePendingBindings()
        // Translations are cleared before the positions below are read, so those positions are
        // taken with no leftover animation offset.
        stripBinding?.rightSide?.titleView?.translationX = 0f
        stripBinding?.itemStrip?.subtitleView?.translationX = 0f
        stripBinding?.itemStrip?.stripLayout?.translationX = 0f
        // endLeft falls back to 0 without a binding. pastLeft stays nullable until it is used,
        // where it also becomes 0.
        val endLeft: Int = stripBinding?.rightSide?.titleView?.let { ViewUtilsKt.getWindowLocation(it).x } ?: 0
        val pastLeft: Int?  = stripBinding?.itemStrip?.subtitleView?.let { ViewUtilsKt.getWindowLocation(it).x }
        stripBinding?.itemStrip?.stripItem?.animateLogos(endLeft.toFloat())
        stripBinding?.rightSide?.stripView?.slideToRightEdge()
        stripBinding?.leftSide?.stripView?.showFromLeft((pastLeft ?: 0).toFloat())
        stripBinding?.stripContainer?.fadeIn()
        return false
    }

    /**
     * Works like canMoveDown but with the previous playout. The right side shows from the right,
     * the left side slides out, and the container fades out instead of in.
     */
    override fun canMoveLeft(): Boolean {
        val upNextStripHidden = stripPresenter.isPreviousPlayoutStale()
        if(!upNextStripHidden) return true
        stripBinding?.leftSide?.stripView?.copyTextToClones()
        stripBinding?.rightSide?.stripView?.copyTextToClones()
        stripPresenter.jumpToPreviousPlayout()
        stripBinding?.executePendingBindings()
        stripBinding?.leftSide?.titleView?.translationX = 0f
        stripBinding?.itemStrip?.subtitleView?.translationX = 0f
        stripBinding?.itemStrip?.stripLayout?.translationX = 0f
        val endLeft: Int = stripBinding?.leftSide?.titleView?.let { ViewUtilsKt.getWindowLocation(it).x } ?: 0
        val pastLeft: Int?  = stripBinding?.itemStrip?.subtitleView?.let { ViewUtilsKt.getWindowLocation(it).x }
        stripBinding?.itemStrip?.stripItem?.animateLogos(endLeft.toFloat())
        stripBinding?.rightSide?.stripView?.showFromRight((pastLeft ?: 0).toFloat())
        stripBinding?.leftSide?.stripView?.slideOut()
        stripBinding?.stripContainer?.fadeOut()
        return false
    }

    override fun canMoveRight(): Boolean {
        if (stripPresenter.selectNextChannel()) {
            stripBinding?.executePendingBindings()
        } else {
            return false
        }
        val offsetTop = stripBinding?.itemStrip?.logoView?.let { ViewUtilsKt.getWindowLocation(it).y } ?: 0
        stripBinding?.itemStrip?.stripItem?.animateTitles(offsetTop.toFloat())
        stripBinding?.itemStrip?.stripItem?.animateFooter(offsetTop.toFloat())
        return false
    }

    /**
     * If the channel is live and already selected, nothing happens. If it is live but not
     * selected, the player is asked to play the current channel. If it is not live, the current
     * listing's id is sent to the navigator when a listing exists. Every path returns true.
     */
    override fun canSelect(): Boolean {
        if(stripPresenter.live.get()) {
            if (stripPresenter.selected.get()) {
                return true
            }
            callbacks.onPlayChannel(stripPresenter.currentChannelId, false)
            return true
        }
        val watchActionEvent: Listing? = stripPresenter.currentProgramme.get() as Listing?
        if(watchActionEvent != null) {
            navigator.onMessage(watchActionEvent.listingId)
        }
        return true
    }

    override fun canBack(): Boolean {
        return super.canBack()
    }

    /**
     * Play reuses the move-up behaviour, but only while the strip is attached.
     */
    override fun canPlay(): Boolean {
        if(!isAttached) return false
        return canMoveUp()
    }

    override fun canPause(): Boolean {
        return super.canPause()
    }

    override fun canStop(): Boolean {
        return super.canStop()
    }

    override fun canRewind(): Boolean {
        // With no current listing the key is still consumed, returning true without any event.
        val watchActionEvent: Listing = stripPresenter.currentProgramme.get() as Listing? ?: return true
        callbacks.onPlayerEvent(watchActionEvent)
        return true
    }

    override fun canFastForward(): Boolean {
        if(!isAttached) return false
        return canMoveRight()
    }

    override fun canMenu(): Boolean {
        // A live, unselected channel is treated like select, which starts it playing. Otherwise
        // the current listing, if any, is sent to the player.
        if(stripPresenter.live.get() && !stripPresenter.selected.get()) return canSelect()
        val current: Listing = stripPresenter.currentProgramme.get() as Listing? ?: return true
        callbacks.onPlayerEvent(current)
        return true
    }

    /**
     * Cancels the periodic refresh and detaches the strip root. The binding and presenter are kept
     * for the next onHide.
     */
    override fun onShow(group: ViewGroup) {
        pageTracker.cancel("channelStripUpdate")
        stripBinding?.root?.let {
            group.removeView(it)
            isAttached = false
        }
    }

    override fun onHide(group: ViewGroup) {
        // inflate on first use, then (re)attach to the parent
        val stripBinding = stripBinding ?: inflateBinding(parent = group)
        // The root is removed first, so adding it again does not find it still parented by this
        // group.
        group.removeView(stripBinding.root)
        group.addView(stripBinding.root)
        pageTracker.cancel("channelStripUpdate")
        // periodically refresh the highlighted strip item while attached
        pageTracker.schedule("channelStripUpdate", ::refreshItem)
        isAttached = true
    }

    /**
     * Passes the given value straight to the presenter's channel selection.
     */
    fun sendEvent(scanMillis: String?) {
        stripPresenter.selectChannel(scanMillis)
    }

    /**
     * Called by the scheduler. It does nothing before inflation.
     */
    fun refreshItem() {
        stripBinding?.itemStrip?.stripItem?.refresh()
    }

    companion object
}
