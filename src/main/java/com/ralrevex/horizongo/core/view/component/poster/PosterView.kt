/*
 * Renders one poster tile: an image in a bordered frame with a title below it, a subtitle or a
 * remaining-time line, and optional lock, checkbox, episode-number, not-available, progress and
 * watched overlays. Data arrives through setViewModel (or setData), which binds the text, image
 * and flags and asks the shared ProfileLiveDataHolder to load data for the item's key and channel.
 * The holder is attached while the view is on a window and detached when it leaves. It calls back
 * with bookmark lists, which drive the progress bar and watched overlay, and with an entitlement,
 * which switches the text area to a remaining-time line. Focus changes arrive through
 * onVisibilityChanged, which raises and shifts the texts and reshapes the overlays, and both paths
 * end in updateSubtitles, which decides which text lines are shown.
 */
package com.ralrevex.horizongo.core.view.component.poster

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import androidx.appcompat.widget.AppCompatTextView

import com.squareup.picasso.Picasso

import app.base2.BaseApplication
import app.R

import app.bookmark.BookmarkInfo

import app.channels.list.PosterViewModel
import app.channels.list.ProfileLiveDataHolder

import app.entitlement.store.PurchaseEntitlement

import app.lifecycle.Refreshable

import app.ui.datetime.TimeFormatter

import c.i.a.a.n.view.ImageStateUtils

import app.net.response.ViewUtils.getViewHeight
import app.net.response.ViewUtils.getViewWidth

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout
import com.ralrevex.horizongo.core.view.component.VideoProgressIndicator

import app.ui.widget.view.CheckableCardView
import app.ui.poster.PosterBackgroundFactory
import app.ui.poster.PosterCornerIconFactory
import app.ui.poster.PosterLockIconFactory
import app.ui.poster.PosterTitleTextFactory

import app.recycler.DataConsumer
import app.recycler.VisibilityListener

import app.image2.ImageLoader
import app.image2.ViewStyler

import kotlin.LazyThreadSafetyMode.NONE

/**
 * Custom component that represents a poster.
 *
 *
 * The view contains a combination of elements such as poster image, title,
 * progress indicator and lock icon.
 */
class PosterView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), VisibilityListener, DataConsumer<PosterViewModel?>, Refreshable,
    ProfileLiveDataHolder.Listener {

    /**
     * Center-crop fills the frame and cuts off whatever overhangs, rather than letterboxing the
     * artwork.
     */
    private val posterImage = CheckableCardView(context, null, 0).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    /**
     * Both stay null until onChannelsChanged first needs them. The getters further down create and
     * attach them, and other code uses ?. so that an uncreated one is skipped.
     */
    private var progressIndicator: VideoProgressIndicator? = null
    private var watchedOverlay: TextView? = null
    private val title = TextView(context)
    private val subtitle = TextView(context)
    private val duration = TextView(context)
    private val notAvailable = TextView(context)
    /**
     * Built on first read by the factory, which receives this view; setCheckboxDrawable is the
     * shown path that reads it, and checkBoxShown records that this has happened.
     */
    private val checkBox: ImageView by lazy(NONE, PosterCornerIconFactory(this, context))
    /**
     * The factory is given this view while construction is still running, but the lazy delegate
     * delays the call until the first read, and init never reads it.
     */
    @Suppress("LeakingThis")
    private val numberIndicator: TextView by lazy(NONE, PosterTitleTextFactory(this, context))
    /**
     * Its id is the anchor the title is laid out below. The progress bar, watched overlay and
     * not-available label are added inside it, so they sit on top of the image.
     */
    val imageFrame = BorderedFrameLayout(context).apply {
        id = R.id.poster_image_frame
        setDrawBorder(false)
        addView(posterImage, LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }
    /**
     * Checked before touching lockIcon wherever the icon is only hidden or shifted, so those paths
     * do not create it just to hide it.
     */
    var lockIconShown = false
    private var checkBoxShown = false
    private val lockedForeground: Drawable by lazy(NONE, PosterBackgroundFactory(context))
    private val lockIcon: ImageView by lazy(NONE, PosterLockIconFactory(this, context))
    private var viewModel: PosterViewModel? = null
    /**
     * Mirrors the last value passed to onVisibilityChanged, which returns early when the value is
     * unchanged.
     */
    private var isHighlighted = false
    private var isChecked = false
    private var alwaysShowSubtitle = false
    /** Time info shown in the duration line while it is set.  */
    private var timeInfo: PurchaseEntitlement? = null

    private var subtitleIcon: Drawable? = null
    /**
     * Once setSubtitleIcon has changed the icon, setViewModel stops overwriting the subtitle's
     * drawable for each item.
     */
    private var isSubtitleIconChanged = false
    /**
     * The application must be a BaseApplication, otherwise this cast throws.
     */
    private val presenter: ProfileLiveDataHolder =
            (context.applicationContext as BaseApplication).appComponent.profileLiveDataHolder

    /**
     * @param iconRes the checkbox icon to use
     */
    fun setCheckboxDrawable(@DrawableRes iconRes: Int) {
        checkBox.setImageResource(iconRes)
        // Marks the lazy checkbox as created, which lets setViewModel shift it and
        // onVisibilityChanged restyle it.
        checkBoxShown = true
        checkBox.visibility = VISIBLE
    }

    fun getSubtitleIcon(): Drawable? = subtitleIcon

    /**
     * @param icon the subtitle icon to use
     */
    fun setSubtitleIcon(icon: Drawable?) {
        // The comparison uses equals, so passing the current icon again changes nothing and leaves
        // isSubtitleIconChanged as it is.
        if (subtitleIcon == icon) {
            return
        }

        isSubtitleIconChanged = true
        subtitleIcon = icon
        // Sets the icon on the left side, while setViewModel uses the relative (start) setter
        // instead.
        subtitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        invalidate()
    }

    /**
     * @param on whether the checked state should be on.
     */
    fun setChecked(on: Boolean) {
        if (isChecked == on) {
            return
        }
        isChecked = on
        imageFrame.setChecked(isChecked)
        // Styles the checkbox from both the highlight and checked flags; reading checkBox here
        // creates it if it was never shown.
        ImageStateUtils.INSTANCE.applyImageState(checkBox, isHighlighted, isChecked)
    }

    fun getAlwaysShowSubtitle(): Boolean = alwaysShowSubtitle

    /**
     * @param showAlways whether to show the subtitle always or not
     */
    fun setAlwaysShowSubtitle(showAlways: Boolean) {
        if (alwaysShowSubtitle == showAlways) {
            return
        }
        alwaysShowSubtitle = showAlways
        // flip the state so that the call below re-applies the current highlight
        isHighlighted = !isHighlighted
        // Example: highlighted true is flipped to false, then onVisibilityChanged(true) sees a
        // change, sets it back to true and reruns the full focus path, including updateSubtitles
        // with the new flag.
        onVisibilityChanged(!isHighlighted)
    }

    /**
     * @param episodeNumber the episode number to be shown
     */
    fun setEpisodeNumber(episodeNumber: String?) {
        numberIndicator.text = episodeNumber
        numberIndicator.visibility = VISIBLE
        // Darkens the image so the number text stays readable on top of it.
        posterImage.setShadowForegroundDrawable(ContextCompat.getDrawable(context, R.drawable.episode_text_overlay))
    }

    fun setSubtitleColor(@ColorInt color: Int) {
        subtitle.setTextColor(color)
    }

    fun setViewModel(vm: PosterViewModel?) {
        // With this equality check, rebinding an equal model skips the whole bind, including the
        // holder load.
        if (viewModel == vm) {
            return
        }
        // Drops the previous item's remaining time, so the text area falls back to the subtitle
        // logic until the holder reports again.
        timeInfo = null
        presenter.load(vm?.key, vm?.channelId)
        // The progress and watched overlays stay hidden until onChannelsChanged reports bookmarks
        // for the new item.
        progressIndicator?.visibility = GONE
        watchedOverlay?.visibility = GONE

        // Stops any pending Picasso request for the previous item so that it cannot land on this
        // reused view.
        Picasso.get().cancelRequest(posterImage)

        if (vm != null) {
            title.text = vm.title
            // Sticky items get the linear placeholder and all others the VOD one.
            ImageLoader.loadOrClear(
                    posterImage,
                    vm.item,
                    if (vm.sticky) R.drawable.ic_linear_missing_placeholder else R.drawable.ic_vod_missing_placeholder,
                    true
            )
            // Selected items get a darkening foreground and, when they are also enabled, the lock
            // icon; disabled items show the not-available label instead.
            posterImage.setForegroundCompat(if (vm.selected) lockedForeground else null)
            if (vm.selected && vm.enabled) {
                lockIcon.visibility = VISIBLE
            } else if (lockIconShown) {
                lockIcon.visibility = GONE
            }

            // When the subtitle is null the text is left unchanged here; updateSubtitles sets it
            // from the model whenever the line is shown.
            if (vm.subtitle != null) {
                subtitle.text = vm.subtitle.toString()
            }
            notAvailable.visibility = if (vm.enabled) GONE else VISIBLE
            // Focusable items are drawn stacked, and the corner icons shift left with them: at
            // density 2 the lock moves by -8 px and the checkbox by -16 px.
            posterImage.stacked = vm.focusable

            if (lockIconShown) {
                lockIcon.translationX = (if (vm.focusable) -4 * context.resources.displayMetrics.density else 0).toFloat()
            }
            if (checkBoxShown) {
                checkBox.translationX = (if (vm.focusable) -8 * context.resources.displayMetrics.density else 0).toFloat()
            }

            // Until setSubtitleIcon is called, sticky items show the icon set in init before the
            // subtitle, and other items show none.
            if (!isSubtitleIconChanged) {
                if (vm.sticky) {
                    subtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(subtitleIcon, null, null, null)
                } else {
                    subtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            }
        } else {
            title.text = null
            posterImage.stacked = false
            posterImage.setImageDrawable(null)
            posterImage.setForegroundCompat(null)
            subtitle.text = null
            if (lockIconShown) {
                lockIcon.visibility = GONE
            }
            notAvailable.visibility = GONE
        }

        // Stored before updateSubtitles, which reads the subtitle from it.
        viewModel = vm
        updateSubtitles()
    }

    override fun setData(vm: PosterViewModel?) {
        setViewModel(vm)
    }

    /**
     * Runs on detach: it stops updates and unregisters from the holder, so callbacks stop reaching
     * a view that is off the window.
     */
    override fun refresh() {
        setStopped(true)
        presenter.detach()
    }

    /**
     * Runs on attach: it registers with the holder, then repeats the load for the current item so
     * that callbacks follow for it.
     */
    override fun reset() {
        setStopped(false)
        presenter.attach(this)
        val key = viewModel?.key
        presenter.load(key, viewModel?.channelId)
    }

    override fun onChannelsChanged(programs: List<BookmarkInfo>?) {
        // A null or empty list clears both overlays.
        if (programs == null || programs.isEmpty()) {
            progressIndicator?.visibility = GONE
            watchedOverlay?.visibility = GONE
            return
        }

        // Bookmarks are matched by id against the model's badgeText; when nothing matches, the
        // last entry is used.
        var program: BookmarkInfo? = programs.find { it.id == viewModel?.badgeText }
        if (program == null) {
            program = programs.last()
        }

        // Completed programs show a full bar plus the watched label. For example,
        // percentageWatched 0.05 with offset 200000 still shows a bar at 0.05. When neither branch
        // applies, the overlays keep their previous state.
        if (program.completed || program.viewingState == VIEWING_STATE_COMPLETED) {
            getProgressIndicator().apply {
                visibility = VISIBLE
                setRawProgress(1.0)
            }
            getWatchedOverlay().visibility = VISIBLE
        } else if (program.percentageWatched >= 0.1f || program.offset >= 180000L) {
            // at least a tenth or three minutes have been watched
            getProgressIndicator().apply {
                visibility = VISIBLE
                setRawProgress(program.percentageWatched.toDouble())
            }
            watchedOverlay?.visibility = GONE
        }
    }

    override fun onProfileChanged(purchaseEntitlement: PurchaseEntitlement?) {
        // The entitlement is kept, and while it is non-null updateSubtitles shows the
        // remaining-time line.
        timeInfo = purchaseEntitlement
        updateSubtitles()
    }

    fun updateSubtitles() {
        val info = timeInfo
        if (info != null) {
            // A single title line leaves room for the duration line, which replaces the subtitle
            // while an entitlement is set.
            title.maxLines = 1
            title.minLines = 1
            subtitle.visibility = GONE
            duration.visibility = VISIBLE
            // The interval comes from the holder relative to the entitlement's end time and is
            // formatted as time remaining.
            val interval = presenter.elapsedSince(info.endTimeUTC)
            duration.text = TimeFormatter.formatTimeRemaining(context, interval)
        } else {
            duration.visibility = GONE
            // Reads as alwaysShowSubtitle || (isHighlighted && subtitle present). Unfocused with
            // alwaysShowSubtitle false gives a two-line title and no subtitle; focused with a
            // subtitle gives one title line plus the subtitle.
            if (alwaysShowSubtitle || isHighlighted && viewModel?.subtitle != null) {
                title.maxLines = 1
                title.minLines = 1
                subtitle.visibility = VISIBLE
                subtitle.text = viewModel?.subtitle
            } else {
                title.maxLines = 2
                title.minLines = 2
                subtitle.visibility = GONE
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // A true value raises the view and shifts the texts; the early return keeps repeat calls
        // from restarting the animations.
        if (isVisible == isHighlighted) {
            return
        }
        isHighlighted = isVisible

        // scale the imageView up if the container is in focus
        var scaleFactor = 1f
        if (isVisible) {
            // scaleFactor only feeds the text offsets below; the frame and image react through
            // their own onVisibilityChanged calls.
            scaleFactor = 1.15f
            elevation = 20f
        } else {
            elevation = 0f
        }

        imageFrame.onVisibilityChanged(isVisible)
        posterImage.onVisibilityChanged(isVisible)

        if (isVisible) {
            imageFrame.elevation = 40f
            title.translationZ = 40f
            subtitle.translationZ = 40f
            duration.translationZ = 40f
        } else {
            imageFrame.elevation = 0f
            title.translationZ = 0f
            subtitle.translationZ = 0f
            duration.translationZ = 0f
        }

        if (checkBoxShown) {
            ImageStateUtils.INSTANCE.applyImageState(checkBox, isHighlighted, isChecked)
        }

        // keeps the view at centre
        val parentHeight = getViewHeight(imageFrame, 0)
        val parentWidth = getViewWidth(imageFrame, 0)
        // Example: with a 200 px frame height and a 140 px width, factor 1.15 gives translationY
        // 15 and translationX -10.5, moving the texts down and left by half of the extra 15
        // percent; unfocused gives 0 for both.
        val translationY = (scaleFactor - 1) * parentHeight / 2
        val translationX = -(scaleFactor - 1) * parentWidth / 2

        // show or hide the subtitle depending on the current visibility status of
        // posterView
        updateSubtitles()

        // Cancelling first stops any running 100 ms move before the new one starts from the
        // current position.
        title.animate().cancel()
        title.animate().translationY(translationY).translationX(translationX).setDuration(100).start()
        subtitle.animate().cancel()
        subtitle.animate().translationY(translationY).translationX(translationX).setDuration(100).start()
        duration.animate().cancel()
        duration.animate().translationY(translationY).translationX(translationX).setDuration(100).start()

        // At density 2 the padding is 4 px, and a 140 px wide frame gives scale (140 - 8) / 140,
        // about 0.94, so the bar narrows by the padding on each side and lifts by 4 px.
        val padding = 2 * context.resources.displayMetrics.density
        val scale = (imageFrame.width - 2 * padding) / imageFrame.width
        val indicator = progressIndicator
        if (indicator != null) {
            indicator.animate().cancel()
            indicator.animate().scaleX(
                    if (isVisible) scale else 1f
            ).translationY(
                    (if (isVisible) -padding else 0).toFloat()
            ).setDuration(100).start()
        }

        val overlay = watchedOverlay
        if (overlay != null) {
            overlay.animate().cancel()
            overlay.animate().translationY(
                    (if (isVisible) -padding else 0).toFloat()
            ).setDuration(100).start()
            // The margins match the padding so the overlay lines up with the narrowed bar, and
            // requestLayout applies the changed params.
            val params = overlay.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = if (isVisible) padding.toInt() else 0
            params.rightMargin = if (isVisible) padding.toInt() else 0
            overlay.requestLayout()
        }
    }

    override fun onAttachedToWindow() {
        // Attach and detach tie the holder registration to the window lifetime.
        super.onAttachedToWindow()
        reset()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        refresh()
    }

    /**
     * Hook called when the view stops or resumes updating.
     *
     * @param stopped true if view should stop updating
     */
    fun setStopped(stopped: Boolean) {
    }

    /**
     * Appends the bound model to the default description.
     */
    override fun toString() = "${super.toString()} $viewModel"

    /**
     * Created once on the first call and added at the bottom of the frame with the progress
     * height; later calls return the same view.
     */
    fun getProgressIndicator(): VideoProgressIndicator {
        var indicator = progressIndicator
        if (indicator == null) {
            indicator = VideoProgressIndicator(context)
            progressIndicator = indicator
            val padding = context.resources.getDimensionPixelSize(R.dimen.poster_progress_height)
            val lp = FrameLayout.LayoutParams(MATCH_PARENT, padding)
            lp.gravity = Gravity.BOTTOM
            imageFrame.addView(indicator, lp)
        }
        return indicator
    }

    /**
     * Created once and anchored at the bottom of the frame, lifted by the progress height so it
     * sits just above the bar.
     */
    fun getWatchedOverlay(): TextView {
        var watchedOverlay = watchedOverlay
        if (watchedOverlay == null) {
            watchedOverlay = AppCompatTextView(context)
            this.watchedOverlay = watchedOverlay
            val height = context.resources.getDimensionPixelSize(R.dimen.poster_watched_height)
            val params = FrameLayout.LayoutParams(MATCH_PARENT, height)
            params.gravity = Gravity.BOTTOM
            params.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.poster_progress_height)
            imageFrame.addView(watchedOverlay, params)
            watchedOverlay.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            watchedOverlay.setPadding(
                    0, 0, 0,
                    context.resources.getDimensionPixelSize(R.dimen.poster_watched_pad_bottom)
            )
            watchedOverlay.setBackgroundResource(R.drawable.poster_watched_overlay)
            watchedOverlay.setText(R.string.detail_label_watched)
        }
        return watchedOverlay
    }

    /**
     * Runs after the property initializers above, so every child view it configures already
     * exists.
     */
    init {
        LayoutParams(
                MATCH_PARENT,
                context.resources.getDimensionPixelSize(R.dimen.poster_image_height)
        ).let { params ->
            addView(imageFrame, params)
        }
        title.apply {
            setId(R.id.poster_title)
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 2
            minLines = 2
            setTextColor(ContextCompat.getColor(this.context, R.color.moonlight))
            textSize = 14f
            paint.isSubpixelText = true
            paint.isLinearText = true
            ViewStyler.setText(this, context.getString(R.string.font_light))
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                // The title hangs below the frame. Subtitle and duration are both placed below the
                // title and overlap, and updateSubtitles keeps at most one of them visible.
                addRule(BELOW, R.id.poster_image_frame)
                topMargin = (4 * context.resources.displayMetrics.density).toInt()
            }
            addView(this)
        }
        subtitle.apply {
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            minLines = 1
            setTextColor(ContextCompat.getColor(this.context, R.color.gloom))
            textSize = 14f
            paint.isSubpixelText = true
            paint.isLinearText = true
            compoundDrawablePadding = (6 * context.resources.displayMetrics.density).toInt()
            // The same replay icon is stored as subtitleIcon at the end of this block.
            setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this@PosterView.context, R.drawable.ic_replay_inline), null, null, null
            )
            ViewStyler.setText(this, context.getString(R.string.font_light))
            visibility = GONE
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                addRule(BELOW, title.getId())
            }
            addView(this)
        }
        duration.apply {
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            minLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.interaction))
            textSize = 12f
            paint.isSubpixelText = true
            paint.isLinearText = true
            ViewStyler.setText(this, context.getString(R.string.font_light))
            visibility = GONE
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                addRule(BELOW, title.getId())
            }
            addView(duration)
        }
        // Fills the whole frame with a dimmed background and a centered label; setViewModel shows
        // it for disabled items.
        notAvailable.apply {
            setTextColor(ContextCompat.getColor(context, R.color.moonlight_80))
            setBackgroundColor(ContextCompat.getColor(context, R.color.darkness_60))
            gravity = Gravity.CENTER
            paint.isSubpixelText = true
            paint.isLinearText = true
            textSize = 14f
            text = context.getString(R.string.general_label_not_available)
            ViewStyler.setText(this, context.getString(R.string.font_light))
            visibility = GONE
            imageFrame.addView(this, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }

        subtitleIcon = ContextCompat.getDrawable(context, R.drawable.ic_replay_inline)
        // Turning off clipping lets the raised and shifted texts and the focused frame draw beyond
        // this view's bounds.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false
    }

    /**
     * The constant is compared with BookmarkInfo.viewingState in onChannelsChanged.
     */
    private companion object {
        /** Viewing state of a program that has been watched to the end. */
        const val VIEWING_STATE_COMPLETED = "completelyViewed"
    }
}
