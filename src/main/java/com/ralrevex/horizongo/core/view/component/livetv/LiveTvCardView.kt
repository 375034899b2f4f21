/*
 * Builds a live TV program card in code and keeps it in step with a ProgramDetailViewModel. Ten
 * observable fields of the view model each have an observer that sets one bit in dirtyFlags. When
 * the mask changes, a Choreographer frame callback is posted unless one is already pending. On
 * that frame, updateViews copies only the flagged fields into the child views and resets the mask.
 * Observers are added by subscribe when the card is attached, or when a new model is set while
 * attached, and are removed on detach or when the model is swapped.
 */
package com.ralrevex.horizongo.core.view.component.livetv

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Choreographer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import app.base2.BaseApplication
import app.R
import app.image.ImageUrl
import app.channels.view.ProgramDetailViewModel
import com.ralrevex.horizongo.core.util.binding.ObservableCallbacks
import app.ticker.TickScheduler
import app.ui.datetime.TimeFormatter
import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout
import com.ralrevex.horizongo.core.view.component.VideoProgressIndicator
import com.ralrevex.horizongo.core.view.component.logo.LogoOrTitleView
import app.ui.font.TypefaceCache
import app.image2.ImageLoader
import java.util.Calendar

class LiveTvCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BorderedFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Bit mask of stale parts: 0x1 background image, 0x2 title, 0x4 logo image, 0x8 start time,
     * 0x10 end time, 0x20 replay icon, 0x40 progress, 0x80 logo title, 0x100 subtitle and 0x200
     * favorite icon. A value of 0 means the views already match the view model.
     */
    private var dirtyFlags = 0

    private var viewModel: ProgramDetailViewModel? = null
    private var focused: Boolean = false
    /**
     * True from the moment scheduleUpdate posts frameCallback until updateViews runs or the card
     * is detached. It stops the same callback from being queued twice in one frame.
     */
    private var updateScheduled: Boolean = false
    /**
     * Pixels per dp, used to convert every size below. For example, 12 dp at density 2.0 gives 24
     * px, and toInt() drops any fraction, so 12 dp at 1.33 gives 15 px.
     */
    private val density: Float = context.resources.displayMetrics.density

    private val backgroundImage: ImageView
    private val progressIndicator: VideoProgressIndicator
    private val logo: LogoOrTitleView
    private val titleView: TextView
    private val playIcon: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        // Only created once the card gets focus for the first time
        ImageView(context).also {
            addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            it.setImageResource(R.drawable.ic_play)
        }
    }
    private val infoLayout: LinearLayout
    private val replayIcon: ImageView
    private val favoriteIcon: AppCompatImageView
    private val subtitleView: TextView
    private val timeRangeView: TextView
    private val choreographer: Choreographer
    private val frameCallback: Choreographer.FrameCallback
    private val imageObserver: Observable.OnPropertyChangedCallback
    private val titleObserver: Observable.OnPropertyChangedCallback
    private val logoObserver: Observable.OnPropertyChangedCallback
    private val startTimeObserver: Observable.OnPropertyChangedCallback
    private val endTimeObserver: Observable.OnPropertyChangedCallback
    private val replayObserver: Observable.OnPropertyChangedCallback
    private val progressObserver: Observable.OnPropertyChangedCallback
    private val genreObserver: Observable.OnPropertyChangedCallback
    private val backgroundObserver: Observable.OnPropertyChangedCallback
    private val favoriteObserver: Observable.OnPropertyChangedCallback
    private val eventBus: TickScheduler
    private val job: Picasso

    /**
     * Children are added in this order: image, scrim, progress strip, logo, title, info row,
     * favorite icon and subtitle. Later children draw over earlier ones, and the lazily added play
     * icon draws over all of them.
     */
    init {
        backgroundImage = ImageView(context).also {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            addView(it, params)
        }
        // Scrim over the image so the texts at the edges stay readable
        val scrimView = View(context)
        val darkness60 = ContextCompat.getColor(context, R.color.darkness_60)
        val darkness40 = ContextCompat.getColor(context, R.color.darkness_40)
        val darkness0 = ContextCompat.getColor(context, R.color.darkness_0)
        val darkness90 = ContextCompat.getColor(context, R.color.darkness_90)
        // The six colors are spread evenly from top to bottom. They shade the top, leave the
        // middle clear and are darkest along the bottom, where the logo, title and info row sit.
        scrimView.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(darkness60, darkness40, darkness0, darkness0, darkness60, darkness90)
        )
        addView(scrimView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        progressIndicator = VideoProgressIndicator(context).also {
            // A 3 dp strip pinned to the bottom edge, which is 6 px at density 2.0.
            addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (3 * density).toInt(), Gravity.BOTTOM))
        }
        logo = LogoOrTitleView(context).also {
            // A 48 by 32 dp box in the bottom-left corner. With its 12 dp left margin it ends at
            // 60 dp, which is why the title and info row start at 70 dp.
            val params = FrameLayout.LayoutParams((48 * density).toInt(), (32 * density).toInt(), Gravity.BOTTOM or Gravity.LEFT)
            params.bottomMargin = (19 * density).toInt()
            params.leftMargin = (12 * density).toInt()
            it.setMaxLines(1)
            it.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            addView(it, params)
        }
        titleView = TextView(context).also {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.LEFT)
            params.leftMargin = (70 * density).toInt()
            // At 35 dp from the bottom, the single ellipsized title line sits above the info row,
            // which is placed 18 dp from the bottom.
            params.bottomMargin = (35 * density).toInt()
            params.rightMargin = (12 * density).toInt()
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            it.textSize = 14.0f
            TypefaceCache.INSTANCE.applyTypeface(it, context.getString(R.string.font_light))
            it.setTextColor(ContextCompat.getColor(context, R.color.moonlight))
            addView(it, params)
        }
        infoLayout = LinearLayout(context).also {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.LEFT)
            params.bottomMargin = (18 * density).toInt()
            params.leftMargin = (70 * density).toInt()
            it.setGravity(Gravity.CENTER_VERTICAL)
            addView(it, params)
        }
        // The replay icon, the now badge and the time range are laid out left to right inside
        // infoLayout, in the order they are added.
        replayIcon = ImageView(context).also {
            val size = (12 * density).toInt()
            val params = LinearLayout.LayoutParams(size, size)
            params.rightMargin = (6 * density).toInt()
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_replay)!!
            drawable.setTint(ContextCompat.getColor(context, R.color.gloom))
            it.setImageDrawable(drawable)
            infoLayout.addView(it, params)
        }
        favoriteIcon = AppCompatImageView(context).also {
            // Sits in the top-right corner, outside infoLayout, and is shown or hidden only by the
            // 0x200 bit.
            val params = FrameLayout.LayoutParams((14 * density).toInt(), (13 * density).toInt(), Gravity.TOP or Gravity.RIGHT)
            params.topMargin = (7 * density).toInt()
            params.rightMargin = (10 * density).toInt()
            it.setImageResource(R.drawable.ic_heart)
            addView(it, params)
        }
        // The now badge is fixed content between the replay icon and the time range. No dirty bit
        // changes it, and clearCard leaves it visible.
        val nowBadge = TextView(context)
        val nowBadgeParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        nowBadgeParams.rightMargin = (6 * density).toInt()
        nowBadge.background = ContextCompat.getDrawable(context, R.drawable.background_now)
        nowBadge.text = context.getString(R.string.general_label_badge_now)
        nowBadge.setTextColor(ContextCompat.getColor(context, R.color.pitch))
        nowBadge.textSize = 10.0f
        TypefaceCache.INSTANCE.applyTypeface(nowBadge, context.getString(R.string.font_light))
        infoLayout.addView(nowBadge, nowBadgeParams)
        // Added to the card itself rather than to infoLayout; its padding moves its text 8 dp
        // right and 5 dp down.
        subtitleView = TextView(context).also {
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setPadding((8 * density).toInt(), (5 * density).toInt(), 0, 0)
            it.textSize = 12.0f
            it.setTextColor(ContextCompat.getColor(context, R.color.moonlight))
            TypefaceCache.INSTANCE.applyTypeface(it, context.getString(R.string.font_light))
            addView(it, params)
        }
        timeRangeView = TextView(context).also {
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.maxLines = 1
            it.textSize = 12.0f
            it.setTextColor(ContextCompat.getColor(context, R.color.moonlight))
            it.gravity = Gravity.CENTER_VERTICAL
            TypefaceCache.INSTANCE.applyTypeface(it, context.getString(R.string.font_light))
            infoLayout.addView(it, params)
        }
        // Choreographer.getInstance() belongs to the thread that builds the view, so updateViews
        // runs on that thread at its next frame.
        choreographer = Choreographer.getInstance()
        // A single callback object is kept so that removeFrameCallback in onDetachedFromWindow can
        // cancel exactly what scheduleUpdate posted.
        frameCallback = Choreographer.FrameCallback { updateViews() }
        // Each observer marks the part of the card that its field feeds as dirty
        imageObserver = ObservableCallbacks.onChanged { setDirtyFlags(dirtyFlags or 0x1) }
        titleObserver = ObservableCallbacks.onChanged { setDirtyFlags(dirtyFlags or 0x2) }
        logoObserver = ObservableCallbacks.onChanged { setDirtyFlags(dirtyFlags or 0x4) }
        startTimeObserver = ObservableCallbacks.onChanged { setDirtyFlags(dirtyFlags or 0x8) }
        endTimeObserver = ObservableCallbacks.onChanged { setDirtyFlags(dirtyFlags or 0x10) }
        // The primitive boolean and long fields use the matching ObservableCallbacks helpers.
        // Every one of the ten lambdas only ORs in its bit and does not read the new value; the
        // value is read later, in updateViews.
        replayObserver = ObservableCallbacks.onBooleanChanged { setDirtyFlags(dirtyFlags or 0x20) }
        progressObserver = ObservableCallbacks.onLongChanged { setDirtyFlags(dirtyFlags or 0x40) }
        genreObserver = ObservableCallbacks.onChanged { setDirtyFlags(dirtyFlags or 0x80) }
        backgroundObserver = ObservableCallbacks.onChanged { setDirtyFlags(dirtyFlags or 0x100) }
        favoriteObserver = ObservableCallbacks.onBooleanChanged { setDirtyFlags(dirtyFlags or 0x200) }
        setClipChildren(true)
        setClipToPadding(false)
        setClipToOutline(false)
        background = ColorDrawable(ContextCompat.getColor(context, R.color.night))
        // The cast throws if the application object is not a BaseApplication.
        eventBus = (context.applicationContext as BaseApplication).appComponent.tickScheduler
        job = Picasso.get()
        // clearCard() leaves dirtyFlags at 0, which equals its start value, so no frame is posted
        // during construction.
        clearCard()
    }

    /**
     * Stores the new mask and calls scheduleUpdate only when it differs from the old one, so ORing
     * in a bit that is already set posts nothing. Dropping from a non-zero mask to 0 does post a
     * frame, and that frame returns at the zero check in updateViews.
     */
    private fun setDirtyFlags(flags: Int) {
        val dirty = dirtyFlags != flags
        dirtyFlags = flags
        if (dirty) {
            scheduleUpdate()
        }
    }

    /**
     * Cancels the tick registration made in start().
     */
    override fun stop() {
        super.stop()
        eventBus.cancel(this)
    }

    /**
     * 0x3ff sets all ten bits, 0x1 through 0x200. With no view model set, only a frame is posted,
     * and that frame does work only if the mask is still non-zero.
     */
    fun subscribe() {
        viewModel?.apply {
            programs.addOnPropertyChangedCallback(imageObserver)
            title.addOnPropertyChangedCallback(titleObserver)
            schedule.addOnPropertyChangedCallback(logoObserver)
            startDate.addOnPropertyChangedCallback(startTimeObserver)
            endDate.addOnPropertyChangedCallback(endTimeObserver)
            loadingFlag.addOnPropertyChangedCallback(replayObserver)
            timeOffset.addOnPropertyChangedCallback(progressObserver)
            stationName.addOnPropertyChangedCallback(genreObserver)
            stationNumber.addOnPropertyChangedCallback(backgroundObserver)
            updatingFlag.addOnPropertyChangedCallback(favoriteObserver)
            // Every field is stale after (re)subscribing
            setDirtyFlags(0x3ff)
        } ?: scheduleUpdate()
    }

    /**
     * Runs on the frame after a change, or directly from updateStation. updateScheduled is cleared
     * first so that changes made while applying can post the next frame. Each set bit refreshes
     * only its own views. For example, a mask of 0x18 (start and end) sets both progress times but
     * writes the time range text once, in the 0x8 branch.
     */
    fun updateViews() {
        updateScheduled = false
        if (dirtyFlags == 0) {
            return
        }
        // Without a view model the card is cleared rather than updated, and clearCard() zeroes the
        // flags.
        viewModel?.also { viewModel: ProgramDetailViewModel ->
            if (dirtyFlags and 0x1 != 0) {
                ImageLoader.loadImage(backgroundImage, viewModel.programs.get() as ImageUrl?, 0)
            }
            if (dirtyFlags and 0x2 != 0) {
                titleView.text = viewModel.title.get()
            }
            if (dirtyFlags and 0x4 != 0) {
                logo.setImageUrl(viewModel.schedule.get() as ImageUrl?)
            }
            if (dirtyFlags and 0x8 != 0) {
                val startDate = viewModel.startDate.get() as Calendar?
                progressIndicator.setStartTime(startDate?.timeInMillis ?: 0L)
                // Only the start time decides whether the time range is shown; a null start hides
                // it and gives the progress indicator 0 ms.
                timeRangeView.visibility = if (startDate == null) View.GONE else View.VISIBLE
                setTimeRange(startDate, viewModel.endDate.get() as Calendar?)
            }
            if (dirtyFlags and 0x10 != 0) {
                val endDate = viewModel.endDate.get() as Calendar?
                progressIndicator.setEndTime(endDate?.timeInMillis ?: 0L)
                // Skipped when 0x8 is also set, because that branch has already written the text
                // using the current end date.
                if (dirtyFlags and 0x8 == 0) {
                    setTimeRange(viewModel.startDate.get() as Calendar?, endDate)
                }
            }
            if (dirtyFlags and 0x20 != 0) {
                replayIcon.visibility = if (viewModel.loadingFlag.get()) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x40 != 0) {
                progressIndicator.setTime(viewModel.timeOffset.get())
            }
            if (dirtyFlags and 0x80 != 0) {
                logo.setTitle(viewModel.stationName.get())
            }
            if (dirtyFlags and 0x100 != 0) {
                subtitleView.text = viewModel.stationNumber.get()
            }
            if (dirtyFlags and 0x200 != 0) {
                favoriteIcon.visibility = if (viewModel.updatingFlag.get()) View.VISIBLE else View.GONE
            }
            setDirtyFlags(0)
        } ?: clearCard()
    }

    /**
     * Between frames only the first call posts frameCallback. Later calls return until updateViews
     * or onDetachedFromWindow resets updateScheduled.
     */
    fun scheduleUpdate() {
        if (!updateScheduled) {
            updateScheduled = true
            choreographer.postFrameCallback(frameCallback)
        }
    }

    /**
     * Removes the observers from the current model only, so it has to run before viewModel is
     * reassigned. Otherwise the old model keeps marking this card dirty.
     */
    fun unsubscribe() {
        viewModel?.also {
            it.programs.removeOnPropertyChangedCallback(imageObserver)
            it.title.removeOnPropertyChangedCallback(titleObserver)
            it.schedule.removeOnPropertyChangedCallback(logoObserver)
            it.startDate.removeOnPropertyChangedCallback(startTimeObserver)
            it.endDate.removeOnPropertyChangedCallback(endTimeObserver)
            it.loadingFlag.removeOnPropertyChangedCallback(replayObserver)
            it.timeOffset.removeOnPropertyChangedCallback(progressObserver)
            it.stationName.removeOnPropertyChangedCallback(genreObserver)
            it.stationNumber.removeOnPropertyChangedCallback(backgroundObserver)
            it.updatingFlag.removeOnPropertyChangedCallback(favoriteObserver)
        }
    }

    /**
     * Resets every bound view to empty: no image or logo, empty texts, zeroed progress, and a
     * hidden time range, replay icon and favorite icon. Zeroing the mask at the end discards any
     * changes still pending.
     */
    fun clearCard() {
        ImageLoader.loadImage(backgroundImage, null, 0)
        logo.setTitle(null)
        logo.setImageUrl(null as String?)
        titleView.text = null
        subtitleView.text = null
        progressIndicator.setStartTime(0L)
        progressIndicator.setEndTime(0L)
        progressIndicator.setTime(0L)
        timeRangeView.visibility = View.GONE
        replayIcon.visibility = View.GONE
        favoriteIcon.visibility = View.GONE
        setDirtyFlags(0)
    }

    /**
     * updateScheduled is reset so that no leftover flag blocks scheduleUpdate. subscribe then
     * marks every field dirty and posts a fresh frame.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateScheduled = false
        subscribe()
    }

    /**
     * Observers are removed before the frame callback, so no late change can post the callback
     * again after it is cancelled.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unsubscribe()
        choreographer.removeFrameCallback(frameCallback)
        updateScheduled = false
    }

    /**
     * Calls that repeat the current value return early. Because focused starts false, the lazy
     * play icon is built only on the first call with true.
     */
    fun setFocus(hasFocus: Boolean) {
        if (focused == hasFocus){
            return
        }
        focused = hasFocus
        playIcon.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }

    /**
     * The old model's observers are removed before the field changes. The new model is subscribed
     * at once only if the card is attached; otherwise onAttachedToWindow subscribes it. Passing
     * the model already set returns without doing anything.
     */
    fun setViewModel(viewModel: ProgramDetailViewModel?) {
        if (this.viewModel == viewModel) {
            return
        }
        this.viewModel?.also { unsubscribe() }
        unsubscribe()
        this.viewModel = viewModel
        viewModel?.also {}
        if (isAttachedToWindow) {
            subscribe()
        }
    }

    /**
     * Replaces any earlier registration with a tick that marks the background image dirty, so each
     * tick leads to loadImage being called again on the following frame.
     */
    override fun start() {
        super.start()
        eventBus.cancel(this)
        eventBus.schedule(this) { setDirtyFlags(dirtyFlags or 0x1) }
    }

    /**
     * Forwards the station data to the view model and then applies the dirty mask right away
     * instead of waiting for the frame. A frame that was already posted then finds the mask at 0
     * and returns, unless newer changes have arrived.
     */
    fun updateStation(channel: String?, imageUrl: String?, viewIndex: Int?) {
        viewModel?.updateStation(channel, imageUrl, viewIndex)
        updateViews()
    }

    /**
     * Focus follows visibility, so the play icon shows whenever the card is reported visible.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        setFocus(isVisible)
        super.onVisibilityChanged(isVisible)
    }

    /**
     * Writes the two TimeFormatter results joined by " - ". It is called from updateViews whenever
     * the start bit or the end bit is set.
     */
    @SuppressLint("SetTextI18n")
    fun setTimeRange(startTime: Calendar?, endTime: Calendar?) {
        timeRangeView.text = "${TimeFormatter.formatTimeOfDay(startTime)} - ${TimeFormatter.formatTimeOfDay(endTime)}"
    }

    private companion object
}
