/*
 * Plays the station whose id arrives in the launch intent, using a player fragment declared in the
 * layout. On each start it checks connectivity and opens an error screen when offline. Otherwise
 * it activates playback, hides the overlay once per saved state, and, if the fragment has no
 * station yet, looks up the channel before asking the fragment to play it. onCreate must bind the
 * fragment before onStart or onBackPressed use it.
 */
package com.ralrevex.horizongo.core.activity.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.R
import app.base.activity.BaseActivity
import app.channels.ChannelRepository
import app.ui.binding.HorizonFrameBinding
import app.language.ui.BasePlayerFragment
import app.network2.NetworkUtils
import app.analytics.AppSection
import app.analytics.SectionTracker
import app.listing.manager.ListingStore
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity
import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment
import java.net.UnknownHostException
import javax.inject.Inject

class LinearPlayerActivity : BaseActivity(), BasePlayerFragment.PlayerHost {

    @Inject
    lateinit var streamLoader: ChannelRepository

    @Inject
    lateinit var tracker: SectionTracker

    @Inject
    lateinit var playbackState: ListingStore

    /**
     * Read once, on first use; a missing extra becomes an empty string instead of null.
     */
    private val channelId: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("stationId").orEmpty()
    }

    lateinit var fragment: LinearPlayerFragment

    private var interfaceShown: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 26, any result other than RESULT_OK, cancellation included, closes the
        // player.
        if (requestCode == 26 && resultCode != Activity.RESULT_OK) {
            stopAndFinish()
        }
    }

    override fun onBackPressed() {
        // The fragment returns true when it has handled the press, so the activity closes only
        // otherwise.
        if (!fragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<HorizonFrameBinding>(this, R.layout.activity_linear)!!
        fragment = supportFragmentManager.findFragmentById(
            R.id.fragment_player) as LinearPlayerFragment

        // Restoring the flag means a recreated activity, for example after rotation, does not hide
        // the overlay again.
        interfaceShown = savedInstanceState?.getBoolean("shownInterface", false) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("shownInterface", interfaceShown)
    }

    override fun onStart() {
        super.onStart()

        if (!NetworkUtils.isConnected(this)) {
            startActivity(
                GenericErrorActivity.Companion.createIntent(
                    this, null, null, UnknownHostException("<No internet>")
                )
            )
            // Returning here skips playback, channel lookup and tracking, but leaves this activity
            // open beneath the error screen.
            return
        }

        fragment.setPlaybackActive(true)
        if (!interfaceShown) {
            fragment.hideOverlay()
            interfaceShown = true
        }

        // The lookup runs only while the fragment has no station, so a restart keeps the current
        // one playing.
        if (fragment.stationId == null) {
            with(streamLoader) {
                findChannelByStationId(!navigationController.isAnonymous, channelId)
                    .onSuccess { fragment.playStationIfAllowed(channelId) }
                    .onError {
                        startActivity(
                            GenericErrorActivity.Companion.createIntent(this@LinearPlayerActivity, null, null, it)
                        )
                    }
                    .bindTo(this@LinearPlayerActivity)
            }
        }

        tracker.addSectionAndTrack(AppSection.player, null)
    }

    override fun stopAndFinish() {
        // The store is reset only when it holds loaded data.
        if (playbackState.isLoaded) {
            playbackState.onReset()
        }
        finish()
    }

    companion object Launcher {
        /**
         * The extra key must match the one channelId reads.
         */
        fun createIntent(context: Context, stationId: String): Intent = with(context) {
            Intent(this, LinearPlayerActivity::class.java)
                .putExtra("stationId", stationId)
        }
    }

}
