/*
 * Shows a full-screen reminder for one listing, started through newIntent with a listing id and a
 * reminder time in milliseconds. Each start stretches the window to the display size, requests the
 * listing (its success handler receives this activity) and runs a once-per-second countdown of at
 * most one minute; onStop cancels the timer. Moving down selects the remove state and moving left
 * the initial state, and canMenu then either just closes or also opens the player for
 * currentListing. The player is started from another visible activity of the app when one exists,
 * otherwise through the splash screen.
 */
package com.ralrevex.horizongo.core.activity.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import app.observable.ObservableFuture
import app.base2.BaseApplication
import app.R
import app.base.activity.BaseActivity
import com.ralrevex.horizongo.core.activity.splash.SplashActivity
import app.ui.binding.ReminderBinding
import app.drm.status.Listing
import app.reminder.ReminderStore
import app.channels.ChannelRepository
import app.listing.ListingRepository
import app.jalreto.SettingsCache
import app.keys.KeyHandler
import app.player.DifferentActivityCheck
import app.player.ReminderCountdownTimer
import app.player.ReminderDismissErrorLogger
import app.player.ReminderLoadErrorLogger
import app.player.ReminderStateHandler
import app.player.ReminderUpdateHandler
import app.timesync.TimeProvider
import java.util.concurrent.TimeUnit

class LinearPlayerReminderActivity : BaseActivity(), KeyHandler {
    companion object {
        private const val LISTING_ID = "listingId"
        private const val TIME = "time"

        /**
         * canMenu reads these: the initial state only closes the reminder, the remove state also
         * opens the player.
         */
        private const val STATE_INITIAL = 1
        private const val STATE_REMOVE = 2

        /**
         * startCountdown subtracts clock.nowMillis() from the time extra, so it must be an
         * absolute timestamp on the same millisecond base as that clock.
         */
        fun newIntent(context: Context, listingId: String, time: Long): Intent {
            val intent = Intent(context, LinearPlayerReminderActivity::class.java)
            intent.putExtra(LISTING_ID, listingId)
            intent.putExtra(TIME, time)
            return intent
        }
    }

    /**
     * None of these lateinit fields is assigned in this class; they must be set before onStart and
     * loadProgramDetails use them, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var playbackHelper: ReminderStore
    lateinit var listingRepository: ListingRepository
    lateinit var streamRepository: ChannelRepository
    lateinit var clock: TimeProvider
    lateinit var channelsRepository: SettingsCache
    lateinit var binding: ReminderBinding
    private var countDownTimer: CountDownTimer? = null
    /**
     * Public and read by openPlayer and openDetails; both do nothing while it is still null.
     */
    var currentListing: Listing? = null
    /**
     * Only briefly the initial state: onCreate calls initReminderButton, which switches to
     * STATE_REMOVE.
     */
    private var state = STATE_INITIAL

    /**
     * The let block discards the Unit from showRemoveButton, so the move always reports true after
     * the focus change.
     */
    override fun canMoveDown() = showRemoveButton().let { true }

    override fun canMoveLeft() = showAddButton().let { true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! makes a missing binding fail here rather than at the first use of binding.
        binding = DataBindingUtil.setContentView<ReminderBinding>(this, R.layout.activity_linear_reminder)!!

        // The window is sized to the full display in pixels; onStart repeats this each time the
        // activity becomes visible.
        val params = window.attributes
        params.width = resources.displayMetrics.widthPixels
        params.height = resources.displayMetrics.heightPixels
        window.attributes = params

        initReminderButton()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Keys that handlesKeyCode does not consume fall through to the default Activity handling.
        val bool = handlesKeyCode(keyCode)
        return bool || super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()

        val params = window.attributes
        params.width = resources.displayMetrics.widthPixels
        params.height = resources.displayMetrics.heightPixels
        window.attributes = params

        // Both run on every start, so coming back from the background reloads the listing and
        // restarts the countdown from the freshly computed remaining time.
        loadListing()
        startCountdown()
    }

    override fun onStop() {
        // Cancelled before super.onStop so the timer no longer ticks while the activity is
        // stopped.
        countDownTimer?.cancel()
        super.onStop()
    }

    override fun canMenu(): Boolean {
        when (state) {
            STATE_INITIAL -> finish()
            STATE_REMOVE -> {
                openPlayer()
                finish()
            }
        }
        // Always reports the menu action as handled, whatever the state.
        return true
    }

    private fun launchPlayer(stationId: String) {

        val homeActivity = (applicationContext as BaseApplication).findVisibleActivity(DifferentActivityCheck(this))
        // If another activity of the app is found, the player is launched from it; otherwise through the splash screen
        if (homeActivity != null) {
            // Built with this activity as context but started from homeActivity, not from this
            // reminder.
            val forwardingIntent = LinearPlayerActivity.createIntent(this, stationId)
            homeActivity.startActivity(forwardingIntent)
        } else {
            val intent = SplashActivity.createIntent(this, stationId)
            startActivity(intent)
        }
    }

    /**
     * Zips settings, channel exclusions and the channel lookup for the listing's station; the
     * lookup's first argument is true only when the navigation controller is not anonymous. The
     * combined result goes to ReminderStateHandler with the listing.
     */
    fun loadProgramDetails(listing: Listing) {
        val channelId = listing.stationId


        ObservableFuture.zip(
                channelsRepository.getSettings(),
                channelsRepository.getChannelExclusions(),
                streamRepository.findChannelByStationId(!navigationController.isAnonymous, channelId))
                .onSuccess(ReminderStateHandler(this, listing))
                .onError(ReminderLoadErrorLogger(this))
                .bindTo(lifecycleOwner)
    }

    fun openPlayer() {
        val listing = currentListing
        if (listing != null) {
            launchPlayer(listing.stationId)
        }
    }

    fun openDetails() {
        val listing = currentListing
        // Removes the stored reminder for the current listing's listingId; does nothing while
        // currentListing is null.
        listing?.let { playbackHelper.removeReminder(it.listingId) }
    }


    private fun loadListing() {
        // The listing id comes from the starting intent; the result goes to ReminderUpdateHandler,
        // errors to ReminderDismissErrorLogger, both holding this activity.
        listingRepository
                .getListing(intent.getStringExtra(LISTING_ID))
                .onSuccess(ReminderUpdateHandler(this))
                .onError(ReminderDismissErrorLogger(this))
                .bindTo(lifecycleOwner)
    }

    private fun startCountdown() {
        // Example: a time 90 s ahead gives 60000 ms, 20 s ahead gives 20000 ms, and a past time or
        // a missing extra (which defaults to now) gives 0.
        val now = clock.nowMillis()
        // Count down at most one minute until the reminder time
        val millisToReminder = Math.min(60000L, Math.max(0L, intent.getLongExtra(TIME, now) - now))
        // A previous timer is cancelled first so repeated starts never leave two timers running.
        countDownTimer?.cancel()
        // The remaining time is passed twice, with a tick interval of 1000 ms.
        countDownTimer = ReminderCountdownTimer(this, millisToReminder, millisToReminder, TimeUnit.SECONDS.toMillis(1)).start()
    }

    private fun initReminderButton() {
        showRemoveButton()
    }

    /**
     * Focuses the reminder view and deselects the subtitle; showAddButton does the reverse.
     */
    private fun showRemoveButton() {
        binding.reminderView.setFocus(true)
        binding.subtitleView.isSelected = false
        state = STATE_REMOVE
    }

    private fun showAddButton() {
        binding.reminderView.setFocus(false)
        binding.subtitleView.isSelected = true
        state = STATE_INITIAL
    }

}
