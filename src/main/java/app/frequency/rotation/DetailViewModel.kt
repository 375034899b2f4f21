/*
 * Holds the data-binding state for the detail panel of one bookmark and fills it from several
 * injected repositories. bindItem is the entry point: it skips a bookmark it has already bound,
 * cancels in-flight requests, shows the title, duration, offset and image at once, and then starts
 * an async load chosen by the bookmark's content. There are three sources: a listing program, a
 * media item, or a recording. Async results land in handler objects that receive this model. The
 * companion's static accessors give them the context, the series lookup and a label refresh.
 * Program, episode and collection loads share pendingRequest, so a new one cancels the old. Season
 * loads use seasonRequest, so they can run next to a program load.
 */
package app.frequency.rotation

import app.R
import android.content.Context
import app.base2.BaseApplication
import app.bookmark.Bookmark
import app.channels.ChannelRepository
import app.content.mapping.MediaRepository
import app.drm.status.Listing
import app.image.ImageUrl
import app.image.MediaItem
import app.image.findImageFromMedia
import app.lifecycle.LifecycleItem
import app.lifecycle2.ActivityTracker
import app.login.session.SessionManager
import app.media.detail.DetailMedia
import app.model.recording.Recording
import app.guide.model.Image
import app.jalreto.SettingsCache
import app.observable.ObservableFuture
import app.timesync.TimeProvider
import app.common.data.StringList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max

class DetailViewModel(private val appContext: Context) : LifecycleItem() {

    @Inject
    lateinit var detailRepository: MediaRepository
    @Inject
    lateinit var streamRepository: ChannelRepository
    @Inject
    lateinit var availabilityChecker: ActivityTracker
    @Inject
    lateinit var timeProvider: TimeProvider
    @Inject
    lateinit var configProvider: SessionManager
    @Inject
    lateinit var profileRepository: SettingsCache

    /**
     * Holds the latest program, episode or collection request, so the next bind or load can cancel
     * it.
     */
    private var pendingRequest: ObservableFuture<*>? = null
    /**
     * Separate from pendingRequest so a season load is not cancelled by the loadProgram call that
     * runs beside it.
     */
    private var seasonRequest: ObservableFuture<*>? = null

    val title = ObservableField<String>()
    val duration = ObservableLong()
    val startTime = ObservableLong()
    val programs: ObservableField<ImageUrl> = ObservableField()
    var liveFlag = ObservableBoolean()
    val subtitle = ObservableField<String>()
    val remainingLabel = ObservableField<String>()
    val secondaryText = ObservableField<String>()
    val loading = ObservableBoolean()

    private var lastId = ""

    companion object {
        /**
         * Three days in milliseconds: 259,200,000.
         */
        val CACHE_DURATION = TimeUnit.DAYS.toMillis(3)

        @JvmStatic fun getAppContext(model: DetailViewModel) = model.appContext
        @JvmStatic fun getEpisodeNumber(model: DetailViewModel, detailMedia: DetailMedia, mediaItem: MediaItem) = model.findEpisodeNumber(detailMedia, mediaItem)
        @JvmStatic fun refreshRemaining(model: DetailViewModel) = model.updateRemainingLabel()
    }

    init {
        (appContext.applicationContext as BaseApplication).appComponent.inject(this)
    }

    /**
     * Shows the minutes between startTime and duration, both read as milliseconds, floored. For
     * example, 1,800,000 minus 600,000 gives 20 minutes; an offset past the duration is clamped to
     * 0.
     */
    fun updateRemainingLabel() {
        remainingLabel.set(
            "${TimeUnit.MILLISECONDS.toMinutes(max(0L, duration.get() - startTime.get())).toString()} " +
                    appContext.getString(R.string.detail_label_duration_minutes_remaining)
        )
    }

    fun bindItem(owner: LifecycleOwner, bookmark: Bookmark) {
        // Do nothing if the same item is already bound
        val newId = bookmark.listingId ?: (bookmark.mediaItemId ?: throw NullPointerException())
        val newLive = availabilityChecker.isExpired(bookmark)
        // A missing offset compares as -1, matching what showContent stores for a null offset.
        if (lastId == newId && liveFlag.get() == newLive && startTime.get() == (bookmark.offset ?: -1L)) {
            return
        }

        liveFlag.set(newLive)
        lastId = newId

        // Cancel any currently running requests
        pendingRequest?.cancel()
        seasonRequest?.cancel()

        val item = bookmark.mediaItem
        val program = bookmark.listing?.program
        val recording = bookmark.recording

        if (program != null) {
            showContent(program.title, bookmark.duration, bookmark.offset, program.images)
            updateRemainingLabel()

            // updateRemainingLabel runs before this call, and loadEpisode then clears the label
            // until the episode request returns.
            loadEpisode(owner, bookmark, bookmark.listing)
        } else if (item != null) {
            showContent(item.title, bookmark.duration, bookmark.offset, item.images)
            loadProgram(owner, bookmark, item)

            if (item.mediaType == "Episode") {
                // loadSeason clears the title, subtitle and label that showContent just set, and
                // the season handler fills them in.
                loadSeason(owner, item)
            } else {
                updateRemainingLabel()
            }
        } else if (recording != null) {
            showContent(recording.title,
                bookmark.duration,
                bookmark.offset,
                recording.image?.map { Image(it.type, StringList(it.type), it.url, null, null) })
            loadCollection(owner, recording)
        } else {
            // Clears the panel: duration becomes -1000 and startTime -1.
            showContent(null, -1.0, -1L, null)
        }

    }

    fun loadCollection(owner: LifecycleOwner, recording: Recording) {
        // Set here; no shown code sets it back, so the success and failure handlers own that.
        loading.set(true)
        // The recording's subtitle is used as the service id; when it is null, a failed future
        // goes straight to RemainingLabelFallback.
        pendingRequest = (recording.subtitle?.let {
            streamRepository.findChannelByServiceId(!configProvider.isAnonymous, it)
        } ?: ObservableFuture.failed(IllegalArgumentException("No service Id")))
            .onSuccess(SubtitleUpdater(this, recording))
            .onFailure(RemainingLabelFallback(this))
            .bindTo(owner)
    }

    fun loadProgram(owner: LifecycleOwner, bookmark: Bookmark, mediaItem: MediaItem) {
        // Cancelled again here because this method is public and can be called outside bindItem.
        pendingRequest?.cancel()
        pendingRequest = ObservableFuture.zip(configProvider.getProfileAsync(),
            profileRepository.getSettings())
            .onSuccess(AvailabilityUpdater(this, bookmark, mediaItem))
            .onFailure(AvailabilityErrorHandler(this, mediaItem))
            .bindTo(owner)
    }

    fun loadEpisode(owner: LifecycleOwner, bookmark: Bookmark, listing: Listing?) {
        if (listing == null) return

        // Taken before the request so the handler works from the time the load started, not when
        // it finished.
        val now = timeProvider.nowMillis()

        // If the listing has no start time, nothing is cleared or requested and the earlier labels
        // stay.
        listing.startTime?.let { localTime ->
            val start = timeProvider.calendarAt(localTime)

            // Clear the labels until the new data arrives
            remainingLabel.set(null)
            secondaryText.set(null)
            pendingRequest?.cancel()
            pendingRequest = ObservableFuture.zip(
                streamRepository.findChannelByStationId(!configProvider.isAnonymous, listing.stationId),
                profileRepository.getSettings(),
                configProvider.getProfileAsync()
            )
                .onSuccess(PlaybackStateUpdater(this, bookmark, listing, now, start))
                .onFailure(PlaybackErrorHandler(this))
                .bindTo(owner)
        }
    }

    fun loadSeason(owner: LifecycleOwner, mediaItem: MediaItem) {
        // These are cleared even when mediaGroupId is null; in that case nothing refills them.
        remainingLabel.set(null)
        subtitle.set(null)
        title.set(null)

        mediaItem.mediaGroupId?.let { series ->
            seasonRequest?.cancel()
            seasonRequest = detailRepository.getMediaGroup(series)
                .onSuccess(SeasonLabelUpdater(this, mediaItem))
                .onFailure(ErrorReporter(this))
                .bindTo(owner)
        }
    }

    fun showContent(name: String?, seconds: Double?, offset: Long?, images: List<Image>?) {
        title.set(name)
        subtitle.set(name)
        // Seconds become milliseconds: 1.5 becomes 1500, and null becomes 0.
        duration.set(((seconds ?: 0.0) * 1000).toLong())
        startTime.set(offset ?: -1L)

        // Take the first image found, in order of preferred type
        val image = images?.let { findImageFromMedia(it, Image.stillKeys) }
                ?: images?.let { findImageFromMedia(it, Image.landscapeKeys) }
                ?: images?.let { findImageFromMedia(it, Image.fallbackBoxartKeys) }
        programs.set(image)

        secondaryText.set(null)
    }

    fun findEpisodeNumber(detailMedia: DetailMedia, mediaItem: MediaItem): String {
        // Takes the first series link whose id equals the item's mediaGroupId and returns its
        // seriesNumber, or "0" when there is no link or no number.
        val num =
            detailMedia.seriesLinks?.firstOrNull { seriesMap -> seriesMap.id == mediaItem.mediaGroupId }

        return num?.seriesNumber?.toString() ?: "0"
    }
}
