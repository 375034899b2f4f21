/*
 * Represents a calendar offset read from an ISO-8601-style duration string and applies it to a
 * java.util.Calendar. Parser splits the text at 'T' into a date part matched by DATE_PATTERN and a
 * time part matched by TIME_PATTERN. It fills a Period whose fields default to zero, and addTo
 * then adds each field to a Calendar in a fixed order.
 */
package app.json

import java.util.Calendar

class Period(var setDays: Int = 0, var months: Int = 0, var weeks: Int = 0, var days: Int = 0, var hours: Int = 0, var minutes: Int = 0, var seconds: Int = 0) {
    fun negate(): Period {
        // Builds a new Period and leaves the receiver unchanged.
        return Period(-setDays, -months, -weeks, -days, -hours, -minutes, -seconds)
    }

    /**
     * Changes the given calendar and returns it. Larger units are added first, so month-end
     * clamping happens before days are added: Jan 31 plus 1 month and 1 day becomes Feb 28 in a
     * non-leap year, then Mar 1.
     */
    fun addTo(calendar: Calendar): Calendar {
        with(calendar) {
            // setDays is applied as years, matching the Y group of DATE_PATTERN.
            add(Calendar.YEAR, setDays)
            add(Calendar.MONTH, months)
            add(Calendar.WEEK_OF_YEAR, weeks)
            add(Calendar.DAY_OF_YEAR, days)
            add(Calendar.HOUR, hours)
            add(Calendar.MINUTE, minutes)
            add(Calendar.SECOND, seconds)
        }
        return calendar
    }

    class Parser {
        fun parse(input: String): Period {
            // There is a date part only when a 'P' is present. Splitting at 'T' keeps the date M
            // (months) apart from the time M (minutes).
            val datePart = if (input.contains('P')) {
                if (input.contains('T')) input.split('T')[0] else input
            } else null
            // A 'T' gives a time part even when there is no 'P'.
            val timePart = if (input.contains('T')) input.split('T')[1] else null
            val period = Period()
            if (datePart != null) {
                val match = DATE_PATTERN.matchEntire(datePart)
                // If a part does not match its pattern, its fields stay zero. A number too large
                // for Int also stays zero, because toIntOrNull returns null. For example,
                // "P1Y2MT3M" gives setDays 1, months 2 and minutes 3.
                if (match != null) {
                    match.groups[1]?.value?.trimEnd(*charArrayOf())?.toIntOrNull()?.let { period.setDays = it }
                    match.groups[2]?.value?.trimEnd(*charArrayOf())?.toIntOrNull()?.let { period.months = it }
                    match.groups[3]?.value?.trimEnd(*charArrayOf())?.toIntOrNull()?.let { period.weeks = it }
                    match.groups[4]?.value?.trimEnd(*charArrayOf())?.toIntOrNull()?.let { period.days = it }
                }
            }
            if (timePart != null) {
                val match = TIME_PATTERN.matchEntire(timePart)
                if (match != null) {
                    match.groups[1]?.value?.trimEnd(*charArrayOf())?.toIntOrNull()?.let { period.hours = it }
                    match.groups[2]?.value?.trimEnd(*charArrayOf())?.toIntOrNull()?.let { period.minutes = it }
                    match.groups[3]?.value?.trimEnd(*charArrayOf())?.toIntOrNull()?.let { period.seconds = it }
                }
            }
            return period
        }
    }

    companion object {
        @JvmField val PARSER = Parser()
        private val DATE_PATTERN = "P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?".toRegex()
        private val TIME_PATTERN = "(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?".toRegex()
    }
}
