/*
 * Handles reminder broadcasts whose extras carry listing, station, start time and profile. It
 * opens the linear player reminder activity only when three checks pass: a reminder is still
 * stored for the listing, the start time has not passed, and the reminded station is not the
 * current one.
 */
package com.ralrevex.horizongo.core.receiver

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.injection.InjectingBroadcastReceiver
import app.base2.BaseApplication
import com.ralrevex.horizongo.core.activity.player.LinearPlayerReminderActivity
import app.reminder.ReminderStore
import app.listing.manager.ListingController
import app.timesync.TimeProvider
import javax.inject.Inject

class ReminderBroadcastReceiver : InjectingBroadcastReceiver() {

    @Inject
    lateinit var timeProvider: TimeProvider

    @Inject
    lateinit var reminderRepository: ReminderStore

    @Inject
    lateinit var playbackSession: ListingController

    override fun onReceive(context: Context, intent: Intent) {
        // Runs before any injected field is read.
        super.onReceive(context, intent)
        // Without a "listingId" extra the broadcast is ignored.
        val listingId = intent.getStringExtra("listingId") ?: return
        val channelId = intent.getStringExtra("stationId")
        // A missing "time" extra defaults to -1, which the time check below rejects.
        val startTime = intent.getLongExtra("time", -1)
        val profileId = intent.getStringExtra("profileId")
        if (!reminderRepository.hasReminder(listingId)) {
            return
        }
        // With start 1000 and now 1001 the reminder is dropped; when now equals start it still
        // passes.
        if (startTime < 0 || timeProvider.nowMillis() > startTime) {
            return
        }
        // With no station extra this comparison is skipped and the reminder is shown.
        if (channelId != null && playbackSession.criteria?.stationId == channelId) {
            // The reminded station is already the current one
            return
        }

        val intent = LinearPlayerReminderActivity.newIntent(context, listingId, startTime)

        val application = context.applicationContext as BaseApplication

        // A visible activity starts the reminder within its own task.
        val activity: Activity? = application.findVisibleActivity()
        if (activity != null) {
            activity.startActivity(intent)
        } else {
            // Starting from the receiver's context needs NEW_TASK; CLEAR_TASK also clears the
            // existing task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object
}
