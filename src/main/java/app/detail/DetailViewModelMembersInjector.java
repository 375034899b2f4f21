/*
 * Writes each of DetailViewModel's dependencies straight into a field the package can reach, one
 * static method per field, with no null checks. DaggerAppComponent.inject(DetailViewModel) calls
 * all eight in turn with its single instances.
 */
package app.detail;

import app.analytics.events.WatchlistEvents;
import app.bookmarks.BookmarkSource;
import app.channel.ChannelRepository;
import app.content.mapping.MediaRepository;
import app.lifecycle2.ActivityTracker;
import app.login.session.SessionManager;
import app.recommendation.RecommendationRepository;
import app.watchlist2.WatchlistApi;

/**
 * Method names differ from the fields they set: injectEventBus sets epgRepository,
 * injectRecommendations sets mediaRepository, injectCache sets tracker, injectLogger sets
 * resourceHelper, injectCrashReporter sets analytics, and injectDownloader sets playerRepository.
 */
public final class DetailViewModelMembersInjector {
    /**
     * Each call only overwrites the field, so a second call with another object keeps the last
     * value and drops the first.
     */
    public static void injectEventBus(DetailViewModel instance, SessionManager sessionManager) {
        instance.epgRepository = sessionManager;
    }

    public static void injectRecommendations(DetailViewModel instance, RecommendationRepository recommendationRepository) {
        instance.mediaRepository = recommendationRepository;
    }

    public static void injectCache(DetailViewModel instance, BookmarkSource bookmarkSource) {
        instance.tracker = bookmarkSource;
    }

    public static void injectLogger(DetailViewModel instance, WatchlistApi watchlistApi) {
        instance.resourceHelper = watchlistApi;
    }

    /**
     * This method is also named apart from its field: the activity tracker goes into
     * configProvider.
     */
    public static void injectActivityTracker(DetailViewModel instance, ActivityTracker activityTracker) {
        instance.configProvider = activityTracker;
    }

    public static void injectCrashReporter(DetailViewModel instance, WatchlistEvents watchlistEvents) {
        instance.analytics = watchlistEvents;
    }

    public static void injectDownloader(DetailViewModel instance, MediaRepository mediaRepository) {
        instance.playerRepository = mediaRepository;
    }

    /**
     * Takes app.channel.ChannelRepository, the Frequency-based type, not
     * app.channels.ChannelRepository, and stores it in contentRepository.
     */
    public static void injectChannelRepository(DetailViewModel instance, ChannelRepository channelRepository) {
        instance.contentRepository = channelRepository;
    }
}
