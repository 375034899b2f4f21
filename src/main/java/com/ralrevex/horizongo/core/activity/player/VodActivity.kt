/*
 * Plays video on demand. The companion factories build an intent whose extras choose what to play.
 * On each onStart the activity checks the network, then passes those extras to a
 * PlaybackPresenter, which calls back into the activity to drive the VodPlayerFragment. The
 * presenter holds the shared state: savedPosition and ended decide the seek before playback,
 * playing decides whether the fragment starts paused, and ready and muted together gate finishing.
 * onPause copies position and play state out of the fragment for the next start, and
 * saveState/restoreState carry the presenter across recreation.
 */
package com.ralrevex.horizongo.core.activity.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.databinding.DataBindingUtil
import app.R
import app.base2.BaseApplication
import app.ui.binding.BlurredImageBinding
import app.drm.status.Listing
import app.image.MediaItem
import app.media.detail.DetailMediaGroup
import app.channels.lastwatched.PlaybackPresenter
import app.detail.viewmodel.ItemDetailsViewModel
import app.model.recording.Recording
import app.base.activity.BaseActivity
import app.player.ContentSourceProvider
import app.player.VodResumeRunnable
import app.jalreto.SettingsCache
import app.analytics.AppSection
import app.analytics.SectionTracker
import app.listing.manager.ListingStore
import app.language.ui.BasePlayerFragment
import app.player.endscreen.EndOfAssetFragment
import app.network2.NetworkUtils
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity
import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment
import java.net.UnknownHostException
import javax.inject.Inject

class VodActivity : BaseActivity(), EndOfAssetFragment.Callbacks,
        VodPlayerFragment.PositionListener, BasePlayerFragment.PlayerHost, PlaybackPresenter.PlaybackListener,
        ContentSourceProvider {
    @Inject lateinit var tracker: SectionTracker
    @Inject lateinit var dialogHelper: ListingStore
    @Inject lateinit var playbackHelper: SettingsCache

    /**
     * Carries the delayed VodResumeRunnable posted by onRecordingSelected; onFocusReturned and
     * onStop clear every pending callback on it.
     */
    private val handler = Handler()
    private lateinit var playerFragment: VodPlayerFragment
    private lateinit var presenter: PlaybackPresenter

    private var binding: BlurredImageBinding? = null
    /**
     * Stays null until bindViewModel runs, so the binding set up in onCreate starts with no view
     * model.
     */
    private var viewModel: ItemDetailsViewModel? = null
    override fun getContentSource(): PlaybackPresenter = presenter

    /**
     * Sets ready and finishes only if muted is already set. onPlaybackFinished does the same in
     * the other order, so the activity closes once both calls have happened, whichever comes
     * first.
     */
    fun pausePlayback() {
        presenter.ready = true

        if (presenter.muted) {
            onPlaybackFinished()
        }
    }

    /**
     * Runs on every onStart, so playback is requested again each time the activity becomes
     * visible. The first matching extra wins, and that order matters: createMediaGroupItemIntent
     * puts both mediaGroupId and mediaItemId, so mediaGroupId must be checked before mediaItemId
     * to reach loadTrailer.
     */
    fun startPlaybackFromIntent() {
        when {
            intent.hasExtra("recording_id") -> {
                val recordingId = intent.getStringExtra("recording_id")
                presenter.loadEpisode(lifecycleOwner, recordingId!!)
            }
            intent.hasExtra("recording") -> {
                // The episode is played by the programme id, or by the series listing id when
                // there is none; with neither, the error screen opens under request code 1863,
                // whose result finishes this activity.
                val recording: Recording = intent.getParcelableExtra<Recording>("recording")!!
                val listingId = recording.programId ?: recording.series?.listingId

                if (listingId == null) {
                    startActivityForResult(GenericErrorActivity.Companion.createIntent(this, null, null,
                            IllegalArgumentException(
                                    "Not playing recording " +
                                            "because we have no recording and " +
                                            "listing id's")), 1863)
                    return
                }

                presenter.loadRatingForType(lifecycleOwner, recording, listingId)
            }
            intent.hasExtra("listing_id") -> {
                val listingId = intent.getStringExtra("listing_id")
                presenter.loadRating(lifecycleOwner, listingId!!)
            }
            intent.hasExtra("listing") -> {
                presenter.loadSession(lifecycleOwner, intent.getParcelableExtra<Listing>("listing")!!)
            }
            intent.hasExtra("mediaGroupId") -> {
                val mediaItemId = intent.getStringExtra("mediaItemId")
                val mediaGroupId = intent.getStringExtra("mediaGroupId")
                presenter.loadTrailer(lifecycleOwner, mediaItemId, mediaGroupId!!)
            }
            intent.hasExtra("mediaItemId") -> {
                // Chosen by createMediaItemIntent: a non-null mediaGroup argument leads to
                // loadPlaybackSession, and a null one leads to loadContent.
                if (intent.hasExtra("mediaGroup")) {
                    presenter.loadPlaybackSession(lifecycleOwner,
                            intent.getStringExtra("mediaItemId"),
                            intent.getParcelableExtra<DetailMediaGroup>("mediaGroup")!!)
                } else {
                    presenter.loadContent(lifecycleOwner, intent.getStringExtra("mediaItemId")!!)
                }
            }
            else -> {
                if (presenter.mediaItemId != null) {
                    presenter.loadPlaybackSession(lifecycleOwner, presenter.mediaItemId!!,
                            intent.getParcelableExtra<DetailMediaGroup>("mediaGroup")!!)
                } else {
                    presenter.loadStream(lifecycleOwner, intent.getParcelableExtra<DetailMediaGroup>("mediaGroup")!!)
                }
            }
        }

        // A negative savedPosition means no resume point. The -1 default that factories put in
        // "offset" falls here and skips the seek.
        if (presenter.savedPosition >= 0) {
            playerFragment.seekTo(presenter.savedPosition, presenter.ended)
        }
        // presenter.playing is the value onPause captured (or a successful request 26 result set),
        // so a session left paused comes back paused.
        if (!presenter.playing) {
            playerFragment.pausePlayback()
        }
    }

    fun onBackPressed2() {
        finish()
    }

    /**
     * Marks the asset as finished, then closes only if pausePlayback has already set ready.
     */
    override fun onPlaybackFinished() {
        presenter.muted = true
        if (presenter.ready) {
            finish()
        }
    }

    /**
     * Clearing ready stops a later pausePlayback/onPlaybackFinished pair from closing the activity
     * at once, and removing callbacks cancels the pending 15 second VodResumeRunnable.
     */
    override fun onFocusReturned() {
        presenter.ready = false
        handler.removeCallbacksAndMessages(null)
    }

    override fun onProgressChanged(progress: Int) {
        // The presenter's start position; the fragment's onProgress is the controls' refused-key message.
        playerFragment.seekTo(progress.toLong(), false)
    }

    override fun stopAndFinish() {
        finish()
    }

    /**
     * The fragment is told the session is over before the activity finishes, so every path through
     * finish, including result handling and stopAndFinish, notifies it.
     */
    override fun finish() {
        playerFragment.onSessionExpired()
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A successful result lets playback resume unpaused. Any other result resets
            // dialogHelper if it is loaded and then closes the player.
            26 -> if (resultCode == RESULT_OK) {
                presenter.playing = true
            } else {
                if (dialogHelper.isLoaded) {
                    dialogHelper.onReset()
                }
                finish()
            }
            1863 ->
                finish()
        }
    }

    override fun onBackPressed() {
        // The fragment can consume Back first, for example to handle its own UI; only when it
        // refuses is the session ended and default Back handling run.
        if (playerFragment.offerBack()) {
            return
        }
        playerFragment.onSessionExpired()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The two booleans default to false when the intent lacks them; only
        // createListingIntent/createListingIdIntent and createMediaItemIntent set them.
        presenter = track(PlaybackPresenter(
                this,
                this,
                intent.getBooleanExtra("has_back_to_live", false),
                intent.getBooleanExtra("isTrailer", false)))

        binding = DataBindingUtil.setContentView<BlurredImageBinding>(this, R.layout.activity_vod)!!
        binding?.setViewModel(viewModel)

        playerFragment = supportFragmentManager
                .findFragmentById(R.id.fragment_player) as VodPlayerFragment

        val openedFromDetails = intent.getBooleanExtra("openedFrom", false)
        // Worked example: offset 1 gives ended = true whatever the settings; offset 5000 gives
        // ended = false only when cachedSettings reports oespVersion 2, and true when settings are
        // missing or another version.
        if (intent.hasExtra("offset")) {
            presenter.savedPosition = intent.getLongExtra("offset", -1L)

            // Only an offset outside 0..1 with settings version 2 leaves the asset not ended
            presenter.ended = presenter.savedPosition in 0L..1L || playbackHelper.cachedSettings?.oespVersion != 2
        }

        // Restoring after the intent offset is applied lets whatever the saved state holds
        // override the values just read from the intent.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState)
        }

        // After recreation the end-of-asset fragment survives in the fragment manager, so ready is
        // cleared and the player controls stay hidden under it.
        val endOfAsset = supportFragmentManager.findFragmentByTag("end of asset")
        if (endOfAsset != null) {
            presenter.ready = false
            playerFragment.binding.setControlsVisible(false)
        }
    }

    override fun onPause() {
        // The null-safe comparison stores false when the view or its player is absent, so a
        // missing player resumes paused.
        playerFragment.let {
            presenter.savedPosition = it.playbackPosition
            presenter.playing = it.playerView?.player?.playWhenReady == true
        }

        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveState(outState)
    }

    override fun onStart() {
        super.onStart()

        // Without a connection the error screen opens and the method returns before tracking or
        // loading, so nothing is requested from the presenter.
        if (!NetworkUtils.isConnected(this)) {
            BaseApplication.startActivityInContext(
                    this,
                    GenericErrorActivity.Companion.createIntent(
                            this, null, null,
                            UnknownHostException("<No internet>")))
            return
        }

        tracker.addSectionAndTrack(AppSection.player, null)
        startPlaybackFromIntent()
    }

    override fun onStop() {
        // Stops the delayed VodResumeRunnable from firing while the activity is not visible.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        val endOfAsset = supportFragmentManager.findFragmentByTag("end of asset")
        if (endOfAsset != null) {
            presenter.ready = false
            playerFragment.binding.setControlsVisible(false)
            // Reapplies the shrunken end-of-asset video size, so the layout matches the
            // end-of-asset screen again when fragments resume.
            playerFragment.setVideoLayoutParams(
                    resources.getDimensionPixelSize(R.dimen.overscan_padding_horizontal),
                    resources.getDimensionPixelSize(R.dimen.overscan_padding_vertical),
                    resources.getDimensionPixelSize(R.dimen.end_of_asset_player_width),
                    resources.getDimensionPixelSize(R.dimen.end_of_asset_player_height)
            )
        }
    }

    override fun startActivity(intent: Intent) {
        if (intent.component?.className != LinearPlayerReminderActivity::class.java.name) {
            // Only notify Listing player fragment are we leaving activity when we are not opening reminder dialog
            playerFragment.onSessionExpired()
        }
        super.startActivity(intent)
    }

    /**
     * Reports the fragment's live position, not presenter.savedPosition, which is only refreshed
     * in onPause.
     */
    override fun getPosition(): Long = playerFragment.playbackPosition

    /**
     * Like onSessionChanged and onStreamSelected, this presenter callback applies any pending
     * resume point before starting the content, passing ended so the fragment knows whether the
     * position counts as finished.
     */
    override fun onPlayStateChanged(listing: Listing, playing: Boolean) {
        if (presenter.savedPosition >= 0) {
            playerFragment.seekTo(presenter.savedPosition, presenter.ended)
        }
        playerFragment.playListing(listing, playing)
    }

    override fun onSessionChanged(listing: Listing, recording: Recording?) {
        if (presenter.savedPosition >= 0) {
            playerFragment.seekTo(presenter.savedPosition, presenter.ended)
        }
        // Without a recording the listing plays as a replay.
        if (recording != null) playerFragment.bindPlayer(listing, recording) else playerFragment.playListing(listing, false)
    }

    override fun onStreamSelected(streamId: String, mediaGroup: DetailMediaGroup,
                                  nextAssetRequested: Boolean) {
        if (presenter.savedPosition >= 0) {
            playerFragment.seekTo(presenter.savedPosition, presenter.ended)
        }
        playerFragment.playMediaGroup(streamId, mediaGroup, nextAssetRequested)
    }

    override fun onRecordingSelected(mediaItem: MediaItem) {
        // Shrinks the video to the end-of-asset size before the end-of-asset fragment is shown
        // beside it.
        playerFragment.setVideoLayoutParams(
                resources.getDimensionPixelSize(R.dimen.overscan_padding_horizontal),
                resources.getDimensionPixelSize(R.dimen.overscan_padding_vertical),
                resources.getDimensionPixelSize(R.dimen.end_of_asset_player_width),
                resources.getDimensionPixelSize(R.dimen.end_of_asset_player_height)
        )

        val old = supportFragmentManager.findFragmentByTag("end of asset")
        if (old != null) {
            // commitNow removes any earlier end-of-asset fragment at once, so only one fragment
            // carries the "end of asset" tag when the new one is added.
            supportFragmentManager.beginTransaction().remove(old).commitNow()
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(EndOfAssetFragment.newInstance(mediaItem), "end of asset")
        transaction.commit()

        // The runnable fires after 15 seconds unless focus returns or the activity stops first.
        handler.postDelayed(VodResumeRunnable(this), 15000L)
    }

    /**
     * The field keeps the latest view model alongside the binding.
     */
    override fun bindViewModel(viewModel: ItemDetailsViewModel) {
        binding?.setViewModel(viewModel)
        this.viewModel = viewModel
    }

    companion object {
        /**
         * A recording is resolved in startPlaybackFromIntent through its programme or series
         * listing id. An offset of -1 means no seek.
         */
        fun createRecordingIntent(context: Context, recording: Recording,
                                  offset: Long = -1L): Intent =
                Intent(context, VodActivity::class.java)
                        .putExtra("recording", recording)
                        .putExtra("offset", offset)

        fun createRecordingIdIntent(context: Context, recordingId: String,
                                    offset: Long = -1L): Intent =
                Intent(context, VodActivity::class.java)
                        .putExtra("recording_id", recordingId)
                        .putExtra("offset", offset)

        fun createListingIntent(context: Context, listing: Listing, hasBackToLive: Boolean,
                                offset: Long = -1L, openedFromDetails: Boolean = false): Intent =
                Intent(context, VodActivity::class.java)
                        .putExtra("listing", listing)
                        .putExtra("has_back_to_live", hasBackToLive)
                        .putExtra("offset", offset)
                        .putExtra("openedFrom", openedFromDetails)

        fun createListingIdIntent(context: Context, listingId: String, hasBackToLive: Boolean,
                                  offset: Long, openedFromDetails: Boolean): Intent =
                Intent(context, VodActivity::class.java)
                        .putExtra("listing_id", listingId)
                        .putExtra("has_back_to_live", hasBackToLive)
                        .putExtra("offset", offset)
                        .putExtra("openedFrom", openedFromDetails)

        /**
         * mediaGroup is optional here. Passing it chooses loadPlaybackSession over loadContent in
         * startPlaybackFromIntent.
         */
        fun createMediaItemIntent(context: Context, mediaItemId: String, mediaGroup: DetailMediaGroup?,
                                  offset: Long = -1L, openedFromDetails: Boolean = false,
                                  isTrailer: Boolean = false): Intent {
            val intent = Intent(context, VodActivity::class.java)
                    .putExtra("mediaItemId", mediaItemId)
                    .putExtra("offset", offset)
                    .putExtra("isTrailer", isTrailer)
                    .putExtra("openedFrom", openedFromDetails)
            if (mediaGroup != null) {
                intent.putExtra("mediaGroup", mediaGroup)
            }

            return intent
        }

        /**
         * mediaItemId may be null; loadTrailer receives it as is, while mediaGroupId is required.
         */
        fun createMediaGroupItemIntent(context: Context, mediaItemId: String?, mediaGroupId: String,
                                       offset: Long = -1L, openedFromDetails: Boolean = false): Intent =
                Intent(context, VodActivity::class.java)
                        .putExtra("mediaItemId", mediaItemId)
                        .putExtra("mediaGroupId", mediaGroupId)
                        .putExtra("offset", offset)
                        .putExtra("openedFrom", openedFromDetails)

        /**
         * Puts no offset, so onCreate leaves savedPosition and ended as the presenter has them,
         * and the intent falls to the else branch of startPlaybackFromIntent.
         */
        fun createMediaGroupIntent(context: Context,
                                   mediaGroup: DetailMediaGroup,
                                   openedFromDetails: Boolean = false): Intent =
                Intent(context, VodActivity::class.java)
                        .putExtra("mediaGroup", mediaGroup)
                        .putExtra("openedFrom", openedFromDetails)
    }
}
