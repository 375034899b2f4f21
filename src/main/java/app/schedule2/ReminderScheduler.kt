/*
 * Requests program schedules from ProgramScheduleRepository for six-hour slots around the current
 * time. Each slot is keyed by a compact date string and a day-part number from DayPart, both taken
 * from the same Calendar.
 */
package app.schedule2

import app.epg.schedule.ProgramScheduleRepository
import app.timesync.TimeProvider
import app.ui.datetime.TimeFormatter
import java.util.Calendar

class ReminderScheduler(private val calendarSource: TimeProvider, private val store: ProgramScheduleRepository) {

    fun getDateKey(): String = TimeFormatter.formatCompactDate(calendarSource.currentCalendar())

    fun getDayPart(): Int = DAY_PART.classify(calendarSource.currentCalendar())

    /**
     * Requests at most two slots: now, and now plus 6 hours only if that is earlier than now plus
     * offset hours. An offset of 8 requests both; an offset of 6 or less requests only now.
     */
    fun scheduleAt(offset: Int) {
        val now = calendarSource.currentCalendar()
        val target = (now.clone() as Calendar).apply { add(Calendar.HOUR, offset) }

        val slot = (now.clone() as Calendar)
        saveSlot(slot)
        slot.add(Calendar.HOUR, 6)
        if (slot < target) {
            saveSlot(slot)
        }
    }

    fun scheduleRange(from: Int, to: Int) {
        val now = calendarSource.currentCalendar()
        val endOfRange = (now.clone() as Calendar).apply { add(Calendar.HOUR, to) }
        val startOfRange = (now.clone() as Calendar).apply { add(Calendar.HOUR, -from) }

        val cursor = startOfRange.clone() as Calendar
        val slots = mutableListOf<Calendar>()
        // The end is inclusive: from 12 and to 6 collects now-12, now-6, now and now+6.
        while (cursor <= endOfRange) {
            slots.add(cursor.clone() as Calendar)
            cursor.add(Calendar.HOUR, 6)
        }

        if (slots.size > 1) {
            slots.sortWith(CalendarDistanceComparator(now))
        }

        for (slot in slots) {
            saveSlot(slot)
        }
    }

    fun saveSlot(calendar: Calendar) {
        val dateKey = TimeFormatter.formatCompactDate(calendar)
        val dayPart = DAY_PART.classify(calendar)
        // The returned schedule is not used here.
        store.getProgramSchedule(dateKey, dayPart)
    }

    class DayPart {
        fun classify(calendar: Calendar): Int {
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            // Splits the day into six-hour bands: hours 0-5 give 1, 6-11 give 2, 12-17 give 3 and
            // 18-23 give 4. Each six-hour step above therefore moves one band.
            return when {
                hour in 0..5 -> 1
                hour in 6..11 -> 2
                hour in 12..17 -> 3
                else -> 4
            }
        }
    }

    companion object {
        @JvmField
        val DAY_PART = DayPart()
    }
}
