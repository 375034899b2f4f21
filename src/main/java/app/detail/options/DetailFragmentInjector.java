/*
 * Static setters that inject dependencies into a DetailOptionsFragment, one field per method. Each
 * method assigns its argument straight to a fragment field and does nothing else, so code that
 * reads a field sees null until its setter has run. The method names do not describe what they
 * store, so match a setter by parameter type and target field: setPlaybackStore, for instance,
 * puts a SessionManager into settingsRepository.
 */
package app.detail.options;

import app.analytics.events.WatchlistEvents;
import app.jalreto.SettingsCache;
import app.channels.ChannelRepository;
import app.listing.ListingRepository;
import app.content.mapping.MediaRepository;
import app.recording.RecordingManager;
import app.recording2.RecordingsRepository;
import app.login.session.SessionManager;
import app.watchlist2.WatchlistApi;
import app.timesync.TimeProvider;

public final class DetailFragmentInjector {
    public static void setSchedulerProvider(DetailOptionsFragment detailOptionsFragment, RecordingsRepository recordingsRepository) {
        detailOptionsFragment.recordingRepository = recordingsRepository;
    }

    /**
     * watchlistApi is the target of ReplayRequestFunction's addToWatchlist call.
     */
    public static void setContentLoader(DetailOptionsFragment detailOptionsFragment, WatchlistApi watchlistApi) {
        detailOptionsFragment.watchlistApi = watchlistApi;
    }

    public static void setListingRepository(DetailOptionsFragment detailOptionsFragment, ListingRepository listingRepository) {
        detailOptionsFragment.listingRepository = listingRepository;
    }

    public static void setPlaybackStore(DetailOptionsFragment detailOptionsFragment, SessionManager sessionManager) {
        detailOptionsFragment.settingsRepository = sessionManager;
    }

    public static void setImageLoader(DetailOptionsFragment detailOptionsFragment, MediaRepository mediaRepository) {
        // The episodeRepository field receives a MediaRepository.
        detailOptionsFragment.episodeRepository = mediaRepository;
    }

    public static void setConfigReader(DetailOptionsFragment detailOptionsFragment, WatchlistEvents watchlistEvents) {
        detailOptionsFragment.appConfig = watchlistEvents;
    }

    public static void setRecordingQuota(DetailOptionsFragment detailOptionsFragment, RecordingManager recordingManager) {
        // The detailViewModel field receives a RecordingManager, not a view model instance.
        detailOptionsFragment.detailViewModel = recordingManager;
    }

    public static void setDurationFormatter(DetailOptionsFragment detailOptionsFragment, ChannelRepository channelRepository) {
        // The recordingService field receives the ChannelRepository.
        detailOptionsFragment.recordingService = channelRepository;
    }

    public static void setQuotaResolver(DetailOptionsFragment detailOptionsFragment, TimeProvider timeProvider) {
        // The preferenceStore field receives the TimeProvider.
        detailOptionsFragment.preferenceStore = timeProvider;
    }
}
