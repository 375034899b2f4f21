package app.detail

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.jalreto.SettingsCache
import app.base2.BaseApplication
import app.channels.ChannelRepository
import app.drm.status.Listing
import app.guide.model.Channel
import app.image.MediaItem
import app.login.session.SessionManager
import app.model.recording.ImageUrls
import app.observable.ObservableFuture
import app.recording2.RecordingsRepository
import app.settings.model.Settings
import app.settings.model.StationExclusion
import javax.inject.Inject

//
// SummaryLoader.kt -- Fetch information required to bind program summary page
//
class SummaryLoader(private val context: Context) {
    // Poor man's injection
    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    /**
     * User session manager (for determining login state)
     */
    @Inject
    lateinit var settingsStore: SessionManager

    /**
     * Recordings repository
     */
    @Inject
    lateinit var imageLoader: RecordingsRepository

    /**
     * Settings cache (for settings and channel exclusion list)
     */
    @Inject
    lateinit var settingsCache: SettingsCache

    /**
     * Channel repository (for querying station schedule)
     */
    @Inject
    lateinit var channelRepository: ChannelRepository

    /**
     * Create summary from media item
     */
    fun createSummary(mediaItem: MediaItem, lifecycleOwner: LifecycleOwner): ObservableFuture<DetailQuickLookViewModel> {
        // A media item needs no lookups, so the model is built at once and wrapped in a future
        // that has already completed.
        val summary = DetailQuickLookViewModel(context, lifecycleOwner)
        summary.bindDetails(mediaItem)
        return ObservableFuture.just(summary)
    }

    /**
     * Create observable to load individual details
     */
    fun createLoadObservable(listing: Listing, lifecycleOwner: LifecycleOwner): ObservableFuture<DetailQuickLookViewModel> {
        val imageLoaderStream = imageLoader.fetchListing(listing.listingId)

        // Completes only when all five sources have produced a value. Results arrive in list
        // order, so reordering this list breaks the index casts below.
        return ObservableFuture.zipAll(listOf(imageLoaderStream,
                settingsCache.getSettings(),
                settingsCache.getChannelExclusions(),
                    // Channel as seen with the current login state
                channelRepository.findChannelByStationId(!settingsStore.isAnonymous, listing.stationId),
                    // Channel as seen without login
                channelRepository.findChannelByStationId(false, listing.stationId)
                )).flatMap { imageLoaderResult ->
                    val imageUrls = imageLoaderResult[0] as ImageUrls?
                    val settings = imageLoaderResult[1] as Settings
                    // Image URLs, exclusions and the login-state channel may be null. The channel
                    // as seen without login is treated as always present.
                    val exclusions = imageLoaderResult[2] as List<StationExclusion>?
                    val localChannel = imageLoaderResult[3] as Channel?
                    val channel = imageLoaderResult[4] as Channel

                    // A new model is built for each combined result and bound to the given
                    // lifecycle owner.
                    val summary = DetailQuickLookViewModel(context, lifecycleOwner)

                    // Set entry and bind details
                    summary.bindEntry(listing,
                            channel.stationSchedules?.firstOrNull()?.station,
                            localChannel?.stationSchedules?.firstOrNull()?.station,
                            imageUrls, true, settings, exclusions)

                    ObservableFuture.just(summary)
                }
    }
}
