/*
 * Shows the current time as "HH:mm" using the TimeProvider's calendar. Text updates come from
 * updateTime on init, reset, attach and tick. Attach and reset cancel and then schedule a
 * TickScheduler registration for this view under 10000. Detach and refresh only cancel it. In the
 * layout editor, injection and ticking are skipped.
 */
package com.ralrevex.horizongo.core.view.component

import app.R
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.base2.BaseApplication
import app.grid.SimpleClockTickCallback
import app.grid.SimpleClockTickFunction
import app.lifecycle.Refreshable
import app.ui.font.TypefaceCache
import app.ticker.TickScheduler
import app.timesync.TimeProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class SimpleClockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : AppCompatTextView(context, attrs, defStyle),
        Refreshable {

    /**
     * The locale is fixed at construction from the device default.
     */
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * One Date is reused; each update overwrites its time.
     */
    private val currentDate = Date()

    @Inject
    lateinit var contentTicker: TickScheduler

    @Inject
    lateinit var timeProvider: TimeProvider

    init {
        // The typeface is applied even in edit mode.
        TypefaceCache.INSTANCE.applyTypeface(this, resources.getString(R.string.font_light))

        // In edit mode the injected fields stay uninitialized, so attach and detach also return
        // early.
        if (!isInEditMode) {
            (context.applicationContext as BaseApplication).appComponent.inject(this)
            updateTime()
        }
    }

    fun setStopped(boolean: Boolean) {

    }

    override fun refresh() {
        setStopped(true)
        // Cancels without rescheduling, so the time stays frozen until reset or reattach.
        contentTicker.cancel(this, 10000)
    }

    override fun reset() {
        // The earlier registration for this view is cancelled before a new one is scheduled.
        contentTicker.cancel(this, 10000)
        contentTicker.schedule(this, 10000, SimpleClockTickCallback(this) as () -> Unit)
        updateTime()
    }

    /**
     * Same effect as updateTime.
     */
    fun tick() {
        updateTime()
    }

    fun updateTime() {
        val calendar = timeProvider.currentCalendar()
        // Formatting then uses the provider calendar's time zone instead of the format's default.
        timeFormat.calendar = calendar
        // A calendar at 14:05 gives the text "14:05".
        currentDate.time = calendar.timeInMillis
        text = timeFormat.format(currentDate)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
        contentTicker.cancel(this, 10000)
        contentTicker.schedule(this, 10000, SimpleClockTickFunction(this) as () -> Unit)
        updateTime()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) {
            return
        }
        // Stops ticking while the view is off screen; attaching schedules it again.
        contentTicker.cancel(this, 10000)
    }

    companion object
}
