/*
 * Schedules exact one-shot alarms that send a reminder broadcast ahead of each listing's start,
 * and cancels the batch set last. Each alarm's request code is the hash of its listing id. Those
 * codes are kept so cancelReminders can rebuild matching pending intents. scheduleReminders
 * cancels first, so each call replaces the whole set.
 */
package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.prefs2.PrefsReader
import app.timesync.TimeProvider
import com.ralrevex.horizongo.core.receiver.ReminderBroadcastReceiver

class ReminderScheduler(
    private val context: Context,
    private val clock: TimeProvider,
    private val settings: PrefsReader
) {

    private val alarmManager: AlarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Pending intent matching ignores extras, so cancelling can use this bare intent.
     */
    fun createIntent(): Intent {
        return Intent(context, ReminderBroadcastReceiver::class.java)
    }

    // Request codes of the alarms set last, one per listing.
    private var scheduledCodes: List<Int> = emptyList()

    fun cancelReminders() {
        for (requestCode in scheduledCodes) {
            val broadcast = PendingIntent.getBroadcast(
                context,
                requestCode,
                createIntent(),
                PendingIntent.FLAG_ONE_SHOT
            )
            alarmManager.cancel(broadcast)
        }
    }

    fun scheduleReminders(alarms: Iterable<AlarmEntry>) {
        // Offset between device time and the provider clock; adding it converts a start time to
        // device wall time. Example: device 1000, clock 900 gives 100.
        val appNow = System.currentTimeMillis() - clock.nowMillis()
        cancelReminders()
        // Extra lead in the same millisecond units; a missing setting adds none.
        val reminderTime = settings.getLong("reminderTime") ?: 0L
        // Listings whose ids hash alike share one request code, so FLAG_UPDATE_CURRENT makes the
        // later alarm replace the earlier.
        scheduledCodes = alarms.map { it.listingId.hashCode() }
        for (alarm in alarms) {
            val intent = createIntent()
                    .putExtra("listingId", alarm.listingId)
                    .putExtra("stationId", alarm.stationId)
                    .putExtra("time", alarm.startTime)
                    .putExtra("profileId", alarm.profileId)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                alarm.listingId.hashCode(),
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Example: offset 100, start 10,000,000, reminderTime 300,000 gives 10,000,100 −
            // 60,000 − 300,000 = 9,640,100.
            val triggerTime = appNow + alarm.startTime - LEAD_TIME_MS - reminderTime
            androidx.core.app.AlarmManagerCompat.setExact(
                alarmManager, AlarmManager.RTC, triggerTime, pendingIntent
            )
        }
    }

    companion object {

        /**
         * Fixed one-minute lead, added to the user's reminderTime.
         */
        private const val LEAD_TIME_MS = 60000L
    }
}
