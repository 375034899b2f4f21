/*
 * A search-result poster tile built entirely in code: an image frame sits on top of a
 * RelativeLayout, with a title, a subtitle row holding a "now" badge, and an info line stacked
 * under it. setViewModel, also reached through setData, binds an item, loads its image, sets the
 * lock overlay and subscribes to that item's bookmark LiveData with observeForever. onChanged then
 * turns the chosen bookmark into a progress bar and a watched label, each created on first use
 * inside the image frame. onVisibilityChanged raises the tile and slides the text, while refresh
 * and reset detach or reattach the bookmark subscription.
 */
package com.ralrevex.horizongo.core.view.component.poster

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.base2.BaseApplication
import app.R
import app.bookmark.BookmarkDao
import app.bookmark.BookmarkInfo
import app.channels.list.ChannelFilterItem
import app.lifecycle.Refreshable
import app.recycler.DataConsumer
import app.recycler.VisibilityListener
import app.ui.font.TypefaceCache
import app.image2.ImageLoader
import c.i.a.a.n.view.ImageStateUtils
import app.net.response.ViewUtils
import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout
import com.ralrevex.horizongo.core.view.component.VideoProgressIndicator
import com.ralrevex.horizongo.core.view.component.image.ForegroundImageView

/**
 * The view is its own bookmark Observer, so `this` is what observeForever and removeObserver
 * receive; the subscription lasts until setViewModel, refresh or reset removes it.
 */
class SearchPosterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), VisibilityListener, DataConsumer<ChannelFilterItem>, Observer<List<BookmarkInfo>>, Refreshable {
    /**
     * Stays null until obtainProgressIndicator first builds it, so the null-safe hides elsewhere
     * do nothing before that.
     */
    private var progressIndicator: VideoProgressIndicator? = null
    /**
     * Built on demand by getWatchedLabel; null until an item is first reported as completed.
     */
    private var watchedLabel: TextView? = null
    // Set once the lock icon has been created, so it can be hidden again later
    var lockHidden = false
    /**
     * Becomes true on the first real setChecked change and is never reset; it lets
     * onVisibilityChanged skip the lazy checkBox for tiles that were never checked.
     */
    private var checkable = false
    private var viewModel: ChannelFilterItem? = null
    /**
     * Mirrors the last value given to onVisibilityChanged, which returns early on a repeated
     * value.
     */
    private var elevated = false
    private var checked = false
    /**
     * The LiveData currently observed, kept so it can be detached before another one is attached.
     */
    private var watchHistory: LiveData<List<BookmarkInfo>>? = null

    private val posterImage: ForegroundImageView = ForegroundImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * Unsynchronized lazy; on first access it adds itself to the top-end corner of imageFrame.
     */
    private val checkBox: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        ImageView(context).also {
            imageFrame.addView(it, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END))
        }
    }

    /**
     * Property initializers run in declaration order, so this frame is added first and the later
     * BELOW rules can point at its id.
     */
    val imageFrame: BorderedFrameLayout = BorderedFrameLayout(context).apply {
        id = R.id.poster_image_frame
        addView(posterImage, RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        setBackgroundColor(ContextCompat.getColor(context, R.color.night))
    }.also {
        addView(it, RelativeLayout.LayoutParams(MATCH_PARENT,
                context.resources.getDimensionPixelSize(R.dimen.poster_image_height)))
    }

    private val titleView: TextView = TextView(context).apply {
        id = R.id.poster_title
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 2
        minLines = 2
        setTextColor(ContextCompat.getColor(context, R.color.moonlight))
        textSize = 11f
        paint.isSubpixelText = true
        paint.isLinearText = true
        TypefaceCache.INSTANCE.applyTypeface(this, context.getString(R.string.font_light))
        layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            addRule(RelativeLayout.BELOW, R.id.poster_image_frame)
            // 4 dp converted to pixels; at density 2.0 this is 8 px.
            topMargin = (4 * context.resources.displayMetrics.density).toInt()
        }
    }.also { addView(it) }

    /**
     * Child clipping is off so the badge and subtitle can still draw while the row is translated.
     */
    private val subtitleContainer: LinearLayout = LinearLayout(context).apply {
        id = R.id.poster_subtitle_container
        orientation = LinearLayout.HORIZONTAL
        layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            addRule(RelativeLayout.BELOW, R.id.poster_title)
        }
        setClipChildren(false)
    }.also { addView(it) }

    private val nowBadge: TextView = TextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            marginEnd = (context.resources.displayMetrics.density * 6).toInt()
        }
        background = ContextCompat.getDrawable(context, R.drawable.background_now)
        text = context.getString(R.string.general_label_badge_now)
        textSize = 10f
        setAllCaps(true)
        setTextColor(ContextCompat.getColor(context, R.color.pitch))
        TypefaceCache.INSTANCE.applyTypeface(this, context.getString(R.string.font_light))
    }.also { subtitleContainer.addView(it) }

    private val subtitleView: TextView = TextView(context).apply {
        id = R.id.poster_subtitle
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1
        minLines = 1
        setTextColor(ContextCompat.getColor(context, R.color.dawn))
        textSize = 10f
        paint.isSubpixelText = true
        paint.isLinearText = true
        // 6 dp gap between the badge icon set in setViewModel and the text.
        compoundDrawablePadding = (6 * context.resources.displayMetrics.density).toInt()
        TypefaceCache.INSTANCE.applyTypeface(this, context.getString(R.string.font_light))
        // Weight 1 lets the subtitle take whatever width the "now" badge leaves.
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            weight = 1f
        }
    }.also { subtitleContainer.addView(it) }

    private val infoView: TextView = TextView(context).apply {
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1
        minLines = 1
        setTextColor(ContextCompat.getColor(context, R.color.dawn))
        textSize = 10f
        paint.isSubpixelText = true
        paint.isLinearText = true
        TypefaceCache.INSTANCE.applyTypeface(this, context.getString(R.string.font_light))
        layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            addRule(RelativeLayout.BELOW, R.id.poster_subtitle_container)
        }
    }.also { addView(it) }

    /**
     * An opaque night-coloured layer placed over the poster of locked items; built only when the
     * first locked item is bound.
     */
    private val lockedForeground: Drawable by lazy(LazyThreadSafetyMode.NONE) {
        ColorDrawable(ContextCompat.getColor(context, R.color.night))
    }

    /**
     * Creating the icon also adds it centred in the frame and sets lockHidden, so unlocked items
     * never force it into existence.
     */
    private val lockIcon: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        ImageView(context).also {
            it.setImageResource(R.drawable.ic_lock)
            imageFrame.addView(it, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
            lockHidden = true
        }
    }

    /**
     * Throws ClassCastException if the application is not a BaseApplication.
     */
    private val historyRepository: BookmarkDao =
            (context.applicationContext as BaseApplication).appComponent.bookmarkDao

    /**
     * Clipping is disabled so the raised frame and the shifted text can draw outside this view's
     * bounds.
     */
    init {
        setClipChildren(false)
        setClipToPadding(false)
        setClipToOutline(false)
    }

    /**
     * A non-empty subtitle gives the title one line and shows the subtitle; a null or empty one
     * (takeIf yields null for "") gives the title two lines and removes the subtitle.
     */
    private fun updateLines() {
        val singleLine = viewModel?.subtitle?.takeIf { it.isNotEmpty() } != null
        if (singleLine) {
            titleView.maxLines = 1
            titleView.minLines = 1
            subtitleView.visibility = VISIBLE
        } else {
            titleView.maxLines = 2
            titleView.minLines = 2
            subtitleView.visibility = GONE
        }
    }

    /**
     * On its first call it builds the label and pins it to the bottom of the frame, lifted by
     * bottomMargin equal to the progress bar height so it sits just above the bar.
     */
    fun getWatchedLabel(): TextView {
        return watchedLabel ?: AppCompatTextView(context).also {
            imageFrame.addView(it, FrameLayout.LayoutParams(MATCH_PARENT,
                    context.resources.getDimensionPixelSize(R.dimen.poster_watched_height)).apply {
                gravity = Gravity.BOTTOM
                bottomMargin = context.resources.getDimensionPixelSize(R.dimen.poster_progress_height)
            })
            it.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            it.setPadding(0, 0, 0, context.resources.getDimensionPixelSize(R.dimen.poster_watched_pad_bottom))
            it.setBackgroundResource(R.drawable.poster_watched_overlay)
            it.setText(R.string.detail_label_watched)
        }.also { watchedLabel = it }
    }

    fun setStopped(stopped: Boolean) {}

    /**
     * Drops only the subscription; viewModel is kept, so a later reset can query the same item
     * again.
     */
    override fun refresh() {
        setStopped(true)
        watchHistory?.removeObserver(this)
        watchHistory = null
    }

    /**
     * Detaches first so the view is never registered twice; with no viewModel, watchHistory ends
     * up null.
     */
    override fun reset() {
        setStopped(false)
        watchHistory?.removeObserver(this)
        watchHistory = viewModel?.let {
            historyRepository.queryBookmarks(it.key, it.sortOption?.titleId)
                    .apply { observeForever(this@SearchPosterView) }
        }
    }

    /**
     * A repeated value returns at once; the first change marks the tile checkable and creates the
     * checkbox through applyImageState.
     */
    fun setChecked(checked: Boolean) {
        if (this.checked == checked) return

        this.checked = checked
        checkable = true
        imageFrame.setChecked(checked)
        ImageStateUtils.INSTANCE.applyImageState(checkBox, elevated, this.checked)
    }

    /**
     * Equality uses equals, so an equal item skips the whole rebind, including the bookmark query.
     */
    fun setViewModel(viewModel: ChannelFilterItem?) {
        if (this.viewModel == viewModel) return

        // The previous item's subscription goes first, so its bookmark updates stop reaching this
        // tile.
        watchHistory?.removeObserver(this)
        watchHistory = null

        // Bookmark views start hidden for every item; onChanged shows them again if the new item's
        // bookmarks call for it.
        progressIndicator?.visibility = GONE
        watchedLabel?.visibility = GONE

        viewModel?.let {
            titleView.text = it.title
            ImageLoader.loadOrClear(posterImage, it.item,
                    if (it.sticky) R.drawable.ic_linear_missing_placeholder else R.drawable.ic_vod_missing_placeholder,
                    true)
            posterImage.setForegroundCompat(if (it.isLocked()) lockedForeground else null)

            // Locked items show the icon, creating it if needed; an unlocked item hides it only if
            // it already exists, and otherwise it is left uncreated.
            when {
                it.isLocked() -> lockIcon.visibility = VISIBLE
                lockHidden -> lockIcon.visibility = GONE
            }

            watchHistory = historyRepository.queryBookmarks(it.key, it.sortOption?.titleId)
                    .apply { observeForever(this@SearchPosterView) }
        } ?: run {
            titleView.text = null
            subtitleView.text = null
            posterImage.setImageDrawable(null)
            posterImage.setForegroundCompat(null)

            // Checking lockHidden avoids creating the icon just to hide it.
            if (lockHidden) lockIcon.visibility = GONE
        }

        // updateLines and the bookmark matching in onChanged read this field.
        this.viewModel = viewModel

        subtitleView.text = viewModel?.subtitle
        infoView.text = viewModel?.searchTerm
        // The badge appears only when enabled is exactly true; null or false removes it.
        nowBadge.visibility = if (viewModel?.enabled == true) VISIBLE else GONE

        // A null badge icon (channelNumber) still reaches the call as null, which clears any icon
        // left by the previous item.
        viewModel?.channelNumber?.let { ContextCompat.getDrawable(context, it) }.let {
            subtitleView.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
        }

        updateLines()
    }

    override fun toString(): String {
        return super.toString() + " " + viewModel
    }

    override fun setData(data: ChannelFilterItem?) {
        setViewModel(data)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible == elevated) return

        elevated = visible
        // Visible gives scale 1.15 with elevation 20, hidden gives 1 with elevation 0.
        val scale = when (visible) {
            true -> 1.15f.also { setElevation(20f) }
            else -> 1f.also { setElevation(0f) }
        }

        imageFrame.onVisibilityChanged(visible)

        when (visible) {
            true -> {
                imageFrame.elevation = 40f
                titleView.translationZ = 40f
                subtitleView.translationZ = 40f
                infoView.translationZ = 40f
            }
            else -> {
                imageFrame.elevation = 0f
                titleView.translationZ = 0f
                subtitleView.translationZ = 0f
                infoView.translationZ = 0f
            }
        }

        // Only refreshed once setChecked has run, so an unchecked tile never builds the checkbox.
        if (checkable) ImageStateUtils.INSTANCE.applyImageState(checkBox, elevated, checked)
        // With a 200 px tall, 120 px wide frame and scale 1.15, translationY is 200*0.15/2 = 15
        // and translationX is -120*0.15/2 = -9; at scale 1 both are 0, which returns the text to
        // place.
        val translationY = ViewUtils.getViewHeight(imageFrame, 0) * (scale - 1) / 2
        val translationX = -ViewUtils.getViewWidth(imageFrame, 0) * (scale - 1) / 2

        updateLines()

        // Cancelling first stops any running 100 ms slide from an earlier toggle before the new
        // one starts.
        titleView.animate().cancel()
        titleView.animate()
                .translationY(translationY)
                .translationX(translationX)
                .setDuration(100)
                .start()

        subtitleContainer.animate().cancel()
        subtitleContainer.animate()
                .translationY(translationY)
                .translationX(translationX)
                .setDuration(100)
                .start()

        infoView.animate().cancel()
        infoView.animate()
                .translationY(translationY)
                .translationX(translationX)
                .setDuration(100)
                .start()
    }

    /**
     * A null or empty list hides whichever bookmark views exist.
     */
    override fun onChanged(list: List<BookmarkInfo>?) {
        if (list == null || list.isEmpty()) {
            progressIndicator?.visibility = GONE
            watchedLabel?.visibility = GONE
        } else {
            // Prefer the bookmark belonging to the shown item, else take the first one
            val info = list.firstOrNull { it.contentType == viewModel?.badgeText } ?: list.first()
            // A completed bookmark fills the bar and shows the watched label; otherwise at least
            // 10% watched or an offset of at least 180000 ms shows partial progress. For 5% and
            // 120000 ms neither branch runs, and the views stay hidden as setViewModel left them.
            when {
                info.isCompleted
                        || info.viewingState == "completelyViewed" -> {
                    obtainProgressIndicator().apply {
                        visibility = VISIBLE
                        setRawProgress(1.0)
                    }
                    getWatchedLabel().visibility = VISIBLE
                }
                info.percentageWatched >= 0.1f || info.offset >= 3 * DateUtils.MINUTE_IN_MILLIS -> {
                    obtainProgressIndicator().apply {
                        visibility = VISIBLE
                        setRawProgress(info.percentageWatched.toDouble())
                    }
                    watchedLabel?.visibility = GONE
                }
            }
        }
    }

    /**
     * Built on first call, docked to the bottom of the frame at poster_progress_height, and stored
     * so later calls reuse it.
     */
    fun obtainProgressIndicator(): VideoProgressIndicator {
        return progressIndicator ?: VideoProgressIndicator(context).also {
            imageFrame.addView(it, FrameLayout.LayoutParams(MATCH_PARENT,
                    context.resources.getDimensionPixelSize(R.dimen.poster_progress_height)).apply {
                gravity = Gravity.BOTTOM
            })
        }.also { progressIndicator = it }
    }

}
