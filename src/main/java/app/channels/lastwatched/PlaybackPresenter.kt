/*
 * Loads playback data from injected repositories and reports each outcome through
 * PlaybackListener: channel exclusions, listings, media groups, recordings, recommendations,
 * bookmarks and stream sources. Each load method first cancels its previous call of the same kind,
 * held in one of the nullable ObservableFuture fields. It then starts a new chain bound to the
 * given LifecycleOwner, and most failures end in onPlaybackFinished. Several chains hand their
 * result to separate action classes, which reach this presenter's private fields through the
 * companion accessors. saveState and restoreState carry the position, media item id and playing
 * flag across a Bundle.
 */
package app.channels.lastwatched

import android.content.Context
import android.os.Bundle
import app.jalreto.SettingsCache
import app.bookmarks.BookmarkSource
import app.content.mapping.MediaLoader
import app.content.mapping.MediaRepository
import app.drm.status.Listing
import app.image.MediaItem
import app.lifecycle.LifecycleItem
import app.listing.ListingRepository
import app.media.detail.DetailMediaGroup
import app.model.recording.Recording
import app.observable.ObservableFuture
import app.recommendation.RecommendationRepository
import app.recording2.RecordingsRepository
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication

class PlaybackPresenter(
    private val context: Context,
    private val listener: PlaybackListener,
    private val autoPlay: Boolean,
    private val live: Boolean
) : LifecycleItem() {

    /**
     * Filled by appComponent.inject in the init block; ratingRepository backs loadRating and
     * loadRatingForType, channelRepository backs loadStream, and mediaRepository backs loadTrailer
     * and loadContent.
     */
    lateinit var ratingRepository: ListingRepository
    lateinit var sessionRepository: SettingsCache
    lateinit var channelRepository: MediaLoader
    lateinit var mediaRepository: MediaRepository
    lateinit var episodeRepository: RecordingsRepository
    lateinit var recordingRepository: RecommendationRepository
    lateinit var bookmarkRepository: BookmarkSource

    /**
     * Each field holds the latest call of one kind so that the next call of that kind can cancel
     * it. loadRating and loadRatingForType share ratingCall, so either cancels the other.
     * loadSession and loadPlaybackSession keep no handle and are never cancelled by the presenter.
     */
    private var authCall: ObservableFuture<*>? = null
    private var contentCall: ObservableFuture<*>? = null
    private var streamCall: ObservableFuture<*>? = null
    private var trailerCall: ObservableFuture<*>? = null
    private var ratingCall: ObservableFuture<*>? = null
    private var episodeCall: ObservableFuture<*>? = null
    private var playbackCall: ObservableFuture<*>? = null

    /**
     * Defaults to 0 and is restored from the bundle; only the value -1 makes checkAuth look up a
     * bookmark, so with 0 its block runs at once.
     */
    var savedPosition: Long = 0
    var mediaItemId: String? = null
    /**
     * Cleared when loadChannelStream starts and set just before onRecordingSelected is called.
     */
    var ready: Boolean = false
    var ended: Boolean = false

    var muted: Boolean = false
    var playing: Boolean = true

    fun saveState(bundle: Bundle) {
        // Stores the listener's live position, not savedPosition, so the bundle holds where
        // playback actually is.
        bundle.putLong(KEY_STATE_POS, listener.getPosition())
        bundle.putString(KEY_STATE_MEDIA_ITEM, mediaItemId)
        bundle.putBoolean(KEY_STATE_PLAYING, playing)
    }

    fun restoreState(bundle: Bundle) {
        savedPosition = bundle.getLong(KEY_STATE_POS)
        ended = false
        mediaItemId = bundle.getString(KEY_STATE_MEDIA_ITEM)
        // Missing keys read back as 0, null and true. The stored flag is ORed in: if playing is
        // already true it stays true, if it is false a saved false keeps it false, and a missing
        // key turns it true.
        playing = playing or bundle.getBoolean(KEY_STATE_PLAYING, true)
    }

    fun loadSession(lifecycle: LifecycleOwner, item: Listing) {
        // A failed exclusion read is reported as a session with a null recording; success goes to
        // ChannelAvailabilityAction with this item and lifecycle.
        sessionRepository.getChannelExclusions().map(ChannelAvailabilityAction(this, item, lifecycle)).onError {
            listener.onSessionChanged(item, null)
        }.bindTo(lifecycle)
    }

    fun loadStream(lifecycle: LifecycleOwner, tune: DetailMediaGroup) {
        playbackCall?.cancel()
        playbackCall =
            channelRepository
                .loadSource(tune)
                .onSuccess { source ->
                    listener.onStreamSelected(source.id, tune, live)
                }
                .onError {
                    listener.onPlaybackFinished()
                }.bindTo(lifecycle)
    }

    // Looks up the bookmark only while savedPosition is -1, otherwise runs the block right away
    private fun checkAuth(lifecycle: LifecycleOwner, id: String?, recording: Boolean, block: () -> Unit) {
        // Cancelling here means a newer check supersedes a pending bookmark lookup, so only the
        // newest block runs from it.
        authCall?.cancel()
        if (savedPosition == -1L) {
            val bookmark =
                if (recording)
                    bookmarkRepository.getBookmarkById(id)
                else
                    bookmarkRepository.getBookmarkItem(id)
            authCall =
                ObservableFuture.combine(
                    sessionRepository.getSettings(),
                    bookmark
                ).map(SeekPositionAction(this, block)).onError {
                    // If either the settings or the bookmark fails, progress is reported as 0 and
                    // the block still runs, so the follow-up load happens anyway.
                    listener.onProgressChanged(0)
                    block()
                }
                .bindTo(lifecycle)
        } else {
            block()
        }
    }

    fun loadTrailer(lifecycle: LifecycleOwner, streamId: String?, id: String) {
        trailerCall?.cancel()
        // A null streamId skips the bookmark step. Otherwise trailerCall is only set inside the
        // block, so while the lookup is pending the field still holds the call cancelled above.
        if (streamId == null) {
            trailerCall =
                mediaRepository
                    .getMediaGroup(id)
                    .map(TuneStateAction(this, lifecycle))
                    .onError {
                        listener.onPlaybackFinished()
                    }
                    .bindTo(lifecycle)
        } else {
            checkAuth(lifecycle, streamId, false) {
                trailerCall =
                    mediaRepository
                        .getMediaGroup(id)
                        .map(TuneStateAction(this, lifecycle))
                        .onError {
                            listener.onPlaybackFinished()
                        }
                        .bindTo(lifecycle)
            }
        }
    }

    fun loadPlaybackSession(lifecycle: LifecycleOwner, programId: String?, recording: DetailMediaGroup) {
        // The exclusion list itself is not read; only its successful arrival starts the bookmark
        // check and then loadStream for this group.
        sessionRepository.getChannelExclusions().map {
            // autoPlay is what a replay's listener is told (StartPlaybackAction), not whether the
            // group plays: its stream loads whenever the exclusions are known.
            checkAuth(lifecycle, recording.id, true) {
                loadStream(lifecycle, recording)
            }
        }.onError {
            listener.onPlaybackFinished()
        }.bindTo(lifecycle)
    }

    /**
     * streamId is the recording's own id, the one its links, bookmarks and search results carry.
     */
    fun loadEpisode(lifecycle: LifecycleOwner, streamId: String) {
        episodeCall?.cancel()
        episodeCall =
            episodeRepository
                .getRecordingsForChannel(streamId)
                .map(ResumeAction(this, lifecycle))
                .onError {
                    listener.onPlaybackFinished()
                }
                .bindTo(lifecycle)
    }

    fun loadContent(lifecycle: LifecycleOwner, id: String) {
        contentCall?.cancel()
        contentCall =
            mediaRepository
                .getMediaItem(id)
                .map(PlayMediaGroupAction(this, lifecycle))
                .onError {
                    listener.onPlaybackFinished()
                }.bindTo(lifecycle)
    }

    fun loadChannelStream(lifecycle: LifecycleOwner, channel: MediaItem) {
        streamCall?.cancel()
        // Reset before the null check, so a channel with no mediaGroupId starts no request, leaves
        // ready false and never notifies the listener.
        ready = false
        val repository = recordingRepository
        channel.mediaGroupId?.let { programGroupId ->
            streamCall =
                repository
                    .fetchRecommendations(programGroupId, channel.mediaType, channel.providerId)
                    .map {
                        // The fetched recommendations are not read; success only marks ready and
                        // reports the channel that was passed in.
                        ready = true
                        listener.onRecordingSelected(channel)
                    }
                    .onError {
                        listener.onPlaybackFinished()
                    }
                    .bindTo(lifecycle)
        }
    }

    fun loadRating(lifecycle: LifecycleOwner, streamId: String) {
        ratingCall?.cancel()
        ratingCall =
            ratingRepository
                .getListing(streamId)
                .map { listing ->
                    loadSession(lifecycle, listing)
                }
                .onError {
                    listener.onPlaybackFinished()
                }
                .bindTo(lifecycle)
    }

    fun loadRatingForType(lifecycle: LifecycleOwner, item: Recording, streamId: String) {
        ratingCall?.cancel()
        ratingCall =
            ratingRepository
                .getListing(streamId)
                .map(CheckSupportedAction(this, lifecycle, item))
                .onError {
                    listener.onPlaybackFinished()
                }
                .bindTo(lifecycle)
    }

    companion object {

        /**
         * These keys are shared by saveState and restoreState; renaming one makes earlier bundles
         * read back defaults.
         */
        private const val KEY_STATE_POS = "saved_pos"

        private const val KEY_STATE_MEDIA_ITEM = "saved_media_item"

        private const val KEY_STATE_PLAYING = "saved_playing"

        // The callbacks beside this class (ChannelAvailabilityAction and the others) reach the
        // presenter's private state through these.
        @JvmStatic fun getListener(presenter: PlaybackPresenter) = presenter.listener

        @JvmStatic fun getContext(presenter: PlaybackPresenter) = presenter.context

        @JvmStatic fun getLive(presenter: PlaybackPresenter) = presenter.live

        @JvmStatic fun getAutoPlay(presenter: PlaybackPresenter) = presenter.autoPlay

        /**
         * Lets a callback store its call as trailerCall, so the next loadTrailer cancels it.
         */
        @JvmStatic fun setTrailerCall(presenter: PlaybackPresenter, call: ObservableFuture<*>?) {
            presenter.trailerCall = call
        }

        @JvmStatic fun checkAuth(presenter: PlaybackPresenter, lifecycle: LifecycleOwner, id: String?, recording: Boolean,
                                 block: () -> Unit) = presenter.checkAuth(lifecycle, id, recording, block)
    }

    /**
     * The cast throws ClassCastException if the application is not a BaseApplication.
     */
    init {
        (context.applicationContext as BaseApplication).let { application ->
            application.appComponent.inject(this)
        }
    }

    interface PlaybackListener {

        fun onSessionChanged(item: Listing, recording: Recording?)

        fun onPlayStateChanged(item: Listing, supported: Boolean)

        fun onPlaybackFinished()

        fun onStreamSelected(streamUrl: String, item: DetailMediaGroup, live: Boolean)

        fun onRecordingSelected(item: MediaItem)

        /**
         * Read in this class only by saveState.
         */
        fun getPosition(): Long

        /**
         * This class calls it only with 0, when the settings or bookmark lookup fails.
         */
        fun onProgressChanged(position: Int)
    }
}
