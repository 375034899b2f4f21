/*
 * Lays out a landscape card with a cropped background image under an overlay, plus a small logo, a
 * one-line title and a row holding a reminder icon and a start-to-end time text, all pinned to the
 * bottom-left. The view tree is built in init, bind fills it with data, and setFocus shows or
 * hides a centred play icon. TimeProvider is injected at the end of init through the application
 * component, and bind reads it. Visibility changes are routed into setFocus.
 */
package com.ralrevex.horizongo.core.view.component.player

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import app.base2.BaseApplication
import app.R
import app.ui.datetime.TimeFormatter
import app.timesync.TimeProvider
import app.image.ImageUrl
import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout
import com.ralrevex.horizongo.core.view.component.logo.LogoOrTitleView
import app.image2.ImageLoader
import app.image2.ViewStyler
import javax.inject.Inject

class LinearReminderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BorderedFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by the inject call at the end of init; bind uses it to turn epoch millis into calendars.
     */
    @Inject
    lateinit var timeProvider: TimeProvider

    private val backgroundImage: ImageView
    // Created the first time the card gets focus
    private val playIconLazy: Lazy<ImageView> = lazy(LazyThreadSafetyMode.NONE) {
        ImageView(context).also {
            // A 32 dp square centred on the card; e.g. at density 3.0 it is 96 px.
            val size = (32 * density).toInt()
            addView(it, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            it.setImageResource(R.drawable.ic_play)
        }
    }
    private val playIcon: ImageView
        get() = playIconLazy.value
    private val logo: LogoOrTitleView
    private val titleView: TextView
    private val timeText: TextView
    private val actionRow: LinearLayout
    private val replayIcon: ImageView
    /**
     * Initialised before the init block below, which uses it for every dp size.
     */
    private val density: Float = context.resources.displayMetrics.density

    /**
     * Starts false, so a first setFocus(false) changes nothing and does not create the play icon.
     */
    private var focused = false

    init {
        backgroundImage = ImageView(context).also {
            addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            it.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        // Full-size overlay added after the background image and before the text views, so it is
        // drawn between them.
        addView(View(context).apply {
            background = ContextCompat.getDrawable(context, R.drawable.landscape_card_overlay)
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // A 48 by 32 dp box at the bottom-left, 12 dp in from the left edge.
        logo = LogoOrTitleView(context).also {
            addView(it, FrameLayout.LayoutParams(
                (48 * density).toInt(),
                (32 * density).toInt(),
                Gravity.LEFT or Gravity.BOTTOM
            ).apply {
                bottomMargin = (22 * density).toInt()
                leftMargin = (12 * density).toInt()
            })
            it.setMaxLines(1)
            it.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        titleView = TextView(context).also {
            addView(it, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT or Gravity.BOTTOM
            ).apply {
                // 70 dp clears the logo's 12 dp margin plus its 48 dp width, leaving a 10 dp gap;
                // the action row uses the same margin.
                leftMargin = (70 * density).toInt()
                // 35 dp from the bottom puts the title above the action row, which sits 18 dp from
                // the bottom.
                bottomMargin = (35 * density).toInt()
            })
            it.setMaxLines(1)
            it.ellipsize = TextUtils.TruncateAt.END
            it.setTextSize(14f)
            ViewStyler.setText(it, context.getString(R.string.font_light))
            it.setTextColor(ContextCompat.getColor(context, R.color.moonlight))
        }

        actionRow = LinearLayout(context).also {
            addView(it, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT or Gravity.BOTTOM
            ).apply {
                bottomMargin = (18 * density).toInt()
                leftMargin = (70 * density).toInt()
            })
            it.gravity = Gravity.CENTER_VERTICAL
        }

        replayIcon = ImageView(context).also {
            actionRow.addView(it, LinearLayout.LayoutParams(
                (12 * density).toInt(),
                (12 * density).toInt()
            ).apply {
                // Leaves a 6 dp gap between the 12 dp reminder icon and the time text.
                rightMargin = (6 * density).toInt()
            })
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_replay)!!
            drawable.setTint(ContextCompat.getColor(context, R.color.gloom))
            it.setImageDrawable(drawable)
        }

        timeText = TextView(context).also {
            actionRow.addView(it, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ))
            it.setMaxLines(1)
            it.setTextSize(12f)
            it.setTextColor(ContextCompat.getColor(context, R.color.moonlight))
            it.gravity = Gravity.CENTER_VERTICAL
            ViewStyler.setText(it, context.getString(R.string.font_light))
        }

        clipChildren = true
        clipToPadding = false
        clipToOutline = false
        background = ColorDrawable(ContextCompat.getColor(context, R.color.night))

        Picasso.get()
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    fun setFocus(focusedFlag: Boolean) {
        // Returns early when the value has not changed, so repeated calls leave the play icon
        // alone.
        if (focused == focusedFlag) {
            return
        }

        focused = focusedFlag

        // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        val visibility = if (focused) View.VISIBLE else View.GONE
        playIcon.visibility = visibility
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        title: String?,
        backgroundImageUrl: ImageUrl?,
        logoImageUrl: ImageUrl?,
        isReminderSet: Boolean?,
        startUtcMillis: Long?,
        endUtcMillis: Long?
    ) {
        ImageLoader.loadImage(backgroundImage, backgroundImageUrl, 0)
        titleView.text = title
        logo.setImageUrl(logoImageUrl)

        // A null time stays null and is passed as null to formatTimeOfDay.
        val startTime = startUtcMillis?.let { timeProvider.calendarAt(it) }
        val endTime = endUtcMillis?.let { timeProvider.calendarAt(it) }

        // The start and end text are joined with " - ", whatever formatTimeOfDay returns for a
        // null time.
        timeText.text = TimeFormatter.formatTimeOfDay(startTime) + " - " + TimeFormatter.formatTimeOfDay(endTime)
        // Only an explicit true shows the icon; both null and false hide it.
        replayIcon.visibility = if (isReminderSet == true) View.VISIBLE else View.GONE
    }

    override fun onVisibilityChanged(focused: Boolean) {
        // Passes the flag to setFocus before the base implementation runs.
        setFocus(focused)
        super.onVisibilityChanged(focused)
    }
}
