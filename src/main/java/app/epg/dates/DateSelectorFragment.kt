/*
 * Offers the days of an EPG window as picker options and hands the chosen day to the parent
 * fragment. newInstance stores the hour spans from Settings and the current date's millis as
 * arguments. buildItems turns them into one option per day and preselects the stored date's day,
 * and onItemSelected forwards the picked option's millis.
 */
package app.epg.dates

import android.os.Bundle
import app.settings.model.Settings
import app.timesync.TimeProvider
import app.ui.datetime.TimeFormatter.formatDayLabel
import app.ui.datetime.DayComparisons.isSameDay
import app.ui.options2.OptionSelectorDialog
import java.util.ArrayList
import java.util.Calendar
import java.util.TreeSet
import javax.inject.Inject

class DateSelectorFragment : OptionSelectorDialog<DateOption>() {
    @Inject
    lateinit var calendarProvider: TimeProvider

    interface DateListener {
        fun onDateSelected(selector: DateSelectorFragment, date: Long)
    }

    override fun buildItems(): List<DateOption> {
        val args = checkNotNull(arguments) { "No arguments passed" }

        val hoursForward = args.getInt("extra_hours_forward", -1)
        val hoursBackward = args.getInt("extra_hours_backward", -1)
        val currentTime = calendarProvider.currentCalendar()
        currentTime.timeInMillis = args.getLong("extra_current")
        val currentDate = calendarProvider.currentCalendar()
        val startTime = currentDate.clone() as Calendar
        val endTime = currentDate.clone() as Calendar
        // Both bounds start from the provider's clock, and the stored date is used only to pick
        // the preselected day. An absent span reads as -1, which moves that bound one hour the
        // other way.
        startTime.add(Calendar.HOUR, -hoursBackward)
        endTime.add(Calendar.HOUR, hoursForward)

        // Both bounds move to 01:00 of their day, so the loop below steps in whole days from a
        // fixed hour.
        resetTimeFields(startTime)
        resetTimeFields(endTime)

        // Sorted ascending, so each option's index follows date order.
        val timestamps: MutableSet<Long> = TreeSet()
        while (startTime < endTime) {
            timestamps.add(startTime.timeInMillis)
            startTime.add(Calendar.DAY_OF_YEAR, 1)
        }

        // The loop stops before the end bound, so the end day is added here. For example, 48 hours
        // back and 24 forward gives two days ago, yesterday, today and tomorrow: four options.
        timestamps.add(endTime.timeInMillis)

        val result = ArrayList<DateOption>(timestamps.size)
        for ((index, timestamp) in timestamps.withIndex()) {
            startTime.timeInMillis = timestamp

            val day = formatDayLabel(resources, startTime, calendarProvider)
            val item = DateOption(timestamp, index, day, null)
            // Only the option on the stored date's day is preselected, and if none matches,
            // selectedItem stays as it was.
            if (isSameDay(startTime, currentTime)) {
                selectedItem = item
            }
            result.add(item)
        }

        return result
    }

    private fun resetTimeFields(startTime: Calendar) {
        startTime[Calendar.HOUR_OF_DAY] = 1
        startTime[Calendar.MINUTE] = 0
        startTime[Calendar.SECOND] = 0
        startTime[Calendar.MILLISECOND] = 0
    }

    /**
     * The parent fragment must implement DateListener, or this cast throws.
     */
    override fun onItemSelected(option: DateOption) {
        (parentFragment as DateListener).onDateSelected(this@DateSelectorFragment, option.date)
    }

    companion object {
        fun newInstance(settings: Settings, currentDate: Calendar) = DateSelectorFragment().apply {
            arguments = Bundle().apply {
                putInt("extra_hours_backward", settings.epgHoursBackward)
                putInt("extra_hours_forward", settings.epgHoursForward)
                putLong("extra_current", currentDate.timeInMillis)
            }
        }
    }
}
