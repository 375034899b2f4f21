/*
 * Sets each dependency of a BaseFeedPresenter by assigning it straight to the matching presenter
 * field, with one static method per field. The interface method injectMembers always throws, so
 * only these static methods can fill the presenter. No setter checks for null or repeated calls; a
 * later call overwrites the earlier value and a null argument leaves the field null.
 */
package app.channels.loader;

import app.analytics.events.PromotionEvents;
import app.jalreto.JalretoRepository;
import app.bookmarks.BookmarkSource;
import app.categories.CategoriesRepository;
import app.channels.list.ChannelListService;
import app.channels.view.ChannelRepository;
import app.continuewatching2.ContinueWatchingRepository;
import c.i.a.a.l.epg.EpgRepository;
import app.feed2.FeedRepository;
import app.lifecycle2.ActivityTracker;
import app.login.session.SessionManager;
import app.purchase.PurchaseRepository;
import app.recommendation.RecommendationRepository;
import app.recording2.RecordingsRepository;
import app.search.SearchViewModel;
import app.timesync.TimeProvider;
import app.trends.TrendRepository;
import app.watchlist2.WatchlistApi;

import java.util.concurrent.Executor;

/**
 * Implements the members-injector interface by type only, since its instance method cannot inject
 * anything.
 */
public final class FieldInjector implements dagger.MembersInjector<BaseFeedPresenter> {
    /**
     * The presenter fields written here are reachable from this package; each setter is a single
     * assignment with no validation.
     */
    public static void injectTimeProvider(BaseFeedPresenter presenter, TimeProvider timeProvider) {
        presenter.timeProvider = timeProvider;
    }

    public static void injectActivityTracker(BaseFeedPresenter presenter, ActivityTracker activityTracker) {
        presenter.activityTracker = activityTracker;
    }

    public static void injectJalretoRepository(BaseFeedPresenter presenter, JalretoRepository jalretoRepository) {
        presenter.jalretoRepository = jalretoRepository;
    }

    public static void injectBookmarkSource(BaseFeedPresenter presenter, BookmarkSource bookmarkSource) {
        presenter.bookmarkSource = bookmarkSource;
    }

    public static void injectChannelRepository(BaseFeedPresenter presenter, ChannelRepository channelRepository) {
        presenter.channelRepository = channelRepository;
    }

    public static void injectCategoriesRepository(BaseFeedPresenter presenter, CategoriesRepository categoriesRepository) {
        presenter.categoriesRepository = categoriesRepository;
    }

    public static void injectRecordingsRepository(BaseFeedPresenter presenter, RecordingsRepository recordingsRepository) {
        presenter.recordingsRepository = recordingsRepository;
    }

    public static void injectChannelListService(BaseFeedPresenter presenter, ChannelListService channelListService) {
        presenter.channelListService = channelListService;
    }

    public static void injectRecommendationRepository(BaseFeedPresenter presenter, RecommendationRepository recommendationRepository) {
        presenter.recommendationRepository = recommendationRepository;
    }

    public static void injectContinueWatchingRepository(BaseFeedPresenter presenter, ContinueWatchingRepository continueWatchingRepository) {
        presenter.continueWatchingRepository = continueWatchingRepository;
    }

    public static void injectEpgRepository(BaseFeedPresenter presenter, EpgRepository epgRepository) {
        presenter.epgRepository = epgRepository;
    }

    /**
     * PopularityReporter reads presenter.promotionEvents directly, so that field must be set
     * before any report is sent.
     */
    public static void injectPromotionEvents(BaseFeedPresenter presenter, PromotionEvents promotionEvents) {
        presenter.promotionEvents = promotionEvents;
    }

    public static void injectSearchViewModel(BaseFeedPresenter presenter, SearchViewModel searchViewModel) {
        presenter.searchViewModel = searchViewModel;
    }

    public static void injectSessionManager(BaseFeedPresenter presenter, SessionManager sessionManager) {
        presenter.sessionManager = sessionManager;
    }

    public static void injectFeedRepository(BaseFeedPresenter presenter, FeedRepository feedRepository) {
        presenter.feedRepository = feedRepository;
    }

    /**
     * ChannelListFetcher hands its main-thread work to the executor it gets from the presenter's
     * getExecutor.
     */
    public static void injectExecutor(BaseFeedPresenter presenter, Executor executor) {
        presenter.executor = executor;
    }

    public static void injectTrendRepository(BaseFeedPresenter presenter, TrendRepository trendRepository) {
        presenter.trendRepository = trendRepository;
    }

    public static void injectWatchlistApi(BaseFeedPresenter presenter, WatchlistApi watchlistApi) {
        presenter.watchlistApi = watchlistApi;
    }

    public static void injectPurchaseRepository(BaseFeedPresenter presenter, PurchaseRepository purchaseRepository) {
        presenter.purchaseRepository = purchaseRepository;
    }

    /**
     * This setter takes app.channel.ChannelRepository, a different type from the
     * app.channels.view.ChannelRepository used by injectChannelRepository, and stores it in a
     * separate field.
     */
    public static void injectFavoritesRepository(BaseFeedPresenter presenter, app.channel.ChannelRepository favoritesRepository) {
        presenter.favoritesRepository = favoritesRepository;
    }

    @Override
    public void injectMembers(BaseFeedPresenter instance) {
        // Always throws, so any caller using this generic entry point fails at once; the static
        // setters are the only working path.
        throw new UnsupportedOperationException("The FieldInjector cannot be used for actual injection.");
    }
}
