/*
 * Dagger module that turns three service providers and a FrequencyClient into individual service
 * bindings. Each @Provides method receives its source object as a parameter, which Dagger resolves
 * from the graph. It returns the matching getter's result with no caching or checks of its own.
 * The parameter type decides which source answers: SettingsServiceProvider for legal and settings
 * services, WebServiceProvider for most services, MicroServiceProvider for personalization,
 * watchlist, continue-watching and bookmarks micro services, and FrequencyClient for
 * FrequencyService. Generated factories such as AnalyticsServiceFactory call these methods and add
 * a non-null check.
 */
package app.di;

import app.auth.frequency.FrequencyClient;
import com.ralrevex.horizongo.core.webservice.AnalyticsService;
import com.ralrevex.horizongo.core.webservice.BookmarksService;
import com.ralrevex.horizongo.core.webservice.CategoriesService;
import com.ralrevex.horizongo.core.webservice.ChannelsService;
import com.ralrevex.horizongo.core.webservice.DeviceWebService;
import com.ralrevex.horizongo.core.webservice.LegalInformationService;
import com.ralrevex.horizongo.core.webservice.LicenseService;
import com.ralrevex.horizongo.core.webservice.ListingService;
import com.ralrevex.horizongo.core.webservice.MediaGroupService;
import com.ralrevex.horizongo.core.webservice.MediaItemService;
import com.ralrevex.horizongo.core.webservice.OnboardingService;
import com.ralrevex.horizongo.core.webservice.PlaybackWebService;
import com.ralrevex.horizongo.core.webservice.PlayoutService;
import com.ralrevex.horizongo.core.webservice.ProfileService;
import com.ralrevex.horizongo.core.webservice.ProgramStationScheduleService;
import com.ralrevex.horizongo.core.webservice.ProvidersService;
import com.ralrevex.horizongo.core.webservice.PurchaseService;
import com.ralrevex.horizongo.core.webservice.RecommendationService;
import com.ralrevex.horizongo.core.webservice.RecordingsService;
import com.ralrevex.horizongo.core.webservice.SearchService;
import com.ralrevex.horizongo.core.webservice.SessionService;
import com.ralrevex.horizongo.core.webservice.SettingsService;
import com.ralrevex.horizongo.core.webservice.SettingsWebService;
import com.ralrevex.horizongo.core.webservice.StationService;
import com.ralrevex.horizongo.core.webservice.TimeService;
import com.ralrevex.horizongo.core.webservice.TrendService;
import com.ralrevex.horizongo.core.webservice.WatchlistsService;
import com.ralrevex.horizongo.core.webservice.frequency.FrequencyService;
import com.ralrevex.horizongo.core.webservice.microservice.bookmarks.BookmarksMicroService;
import com.ralrevex.horizongo.core.webservice.microservice.continuewatching.ContinueWatchingMicroService;
import com.ralrevex.horizongo.core.webservice.microservice.personalization.PersonalizationService;
import com.ralrevex.horizongo.core.webservice.microservice.watchlist.WatchlistMicroService;
import dagger.Provides;
import service.api.MicroServiceProvider;
import service.api.SettingsServiceProvider;
import service.api.WebServiceProvider;

/**
 * Holds no fields, so its methods depend only on their arguments. Factories such as
 * CategoriesServiceFactory keep a reference to this instance and call it on every get().
 */
@dagger.Module
public final class WebServiceModule {

    //region SettingsServiceProvider

    @Provides
    public final LegalInformationService provideLegalInformationService(SettingsServiceProvider settingsServiceProvider) {
        // Returns whatever getLegalInformationService() returns; whether that is a new or a shared
        // instance depends on the SettingsServiceProvider.
        return settingsServiceProvider.getLegalInformationService();
    }

    @Provides
    public final SettingsService provideSettingsService(SettingsServiceProvider settingsServiceProvider) {
        // SettingsService comes from SettingsServiceProvider, while SettingsWebService further
        // down comes from WebServiceProvider; they are separate types with separate bindings.
        return settingsServiceProvider.getSettingsService();
    }

    //endregion

    //region WebServiceProvider

    @Provides
    public final CategoriesService provideCategoriesService(WebServiceProvider webServiceProvider) {
        // CategoriesServiceFactory calls this method and throws NullPointerException if it returns
        // null, so getCategoriesService() must yield a value. Every method from here to
        // provideWatchlistsService reads from the WebServiceProvider argument.
        return webServiceProvider.getCategoriesService();
    }

    @Provides
    public final ChannelsService provideChannelsService(WebServiceProvider webServiceProvider) {
        // ChannelsServiceFactory applies the same non-null check to this result before handing it
        // out.
        return webServiceProvider.getChannelsService();
    }

    @Provides
    public final DeviceWebService provideDeviceWebService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getDeviceWebService();
    }

    @Provides
    public final LicenseService provideLicenseService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getLicenseService();
    }

    @Provides
    public final ListingService provideListingService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getListingService();
    }

    @Provides
    public final MediaGroupService provideMediaGroupService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getMediaGroupService();
    }

    @Provides
    public final MediaItemService provideMediaItemService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getMediaItemService();
    }

    @Provides
    public final OnboardingService provideOnboardingService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getOnboardingService();
    }

    @Provides
    public final PlaybackWebService providePlaybackWebService(WebServiceProvider webServiceProvider) {
        // PlaybackWebService and PlayoutService below are distinct bindings, each read through its
        // own WebServiceProvider getter.
        return webServiceProvider.getPlaybackWebService();
    }

    @Provides
    public final PlayoutService providePlayoutService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getPlayoutService();
    }

    @Provides
    public final ProfileService provideProfileService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getProfileService();
    }

    @Provides
    public final ProgramStationScheduleService provideProgramStationScheduleService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getProgramStationScheduleService();
    }

    @Provides
    public final ProvidersService provideProvidersService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getProvidersService();
    }

    @Provides
    public final PurchaseService providePurchaseService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getPurchaseService();
    }

    @Provides
    public final RecommendationService provideRecommendationService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getRecommendationService();
    }

    @Provides
    public final RecordingsService provideRecordingsService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getRecordingsService();
    }

    @Provides
    public final SearchService provideSearchService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getSearchService();
    }

    @Provides
    public final SessionService provideSessionService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getSessionService();
    }

    @Provides
    public final SettingsWebService provideSettingsWebService(WebServiceProvider webServiceProvider) {
        // Read from WebServiceProvider, unlike SettingsService, which the method above reads from
        // SettingsServiceProvider.
        return webServiceProvider.getSettingsWebService();
    }

    @Provides
    public final StationService provideStationService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getStationService();
    }

    @Provides
    public final TimeService provideTimeService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getTimeService();
    }

    @Provides
    public final TrendService provideTrendService(WebServiceProvider webServiceProvider) {
        return webServiceProvider.getTrendService();
    }

    @Provides
    public final WatchlistsService provideWatchlistsService(WebServiceProvider webServiceProvider) {
        // WatchlistsService is separate from WatchlistMicroService, which
        // provideWatchlistMicroService reads from MicroServiceProvider.
        return webServiceProvider.getWatchlistsService();
    }

    //endregion

    //region FrequencyClient

    @Provides
    public final FrequencyService provideFrequencyService(FrequencyClient frequencyClient) {
        // The only binding that needs FrequencyClient, so a FrequencyClient must be resolvable in
        // the graph for FrequencyService to be injected.
        return frequencyClient.getFrequencyService();
    }

    //endregion

    @Provides
    public final BookmarksService provideBookmarksService(WebServiceProvider webService) {
        // BookmarksService comes from WebServiceProvider, whereas BookmarksMicroService below
        // comes from MicroServiceProvider; changing a parameter type would move that binding to
        // the other source. BookmarksServiceFactory null-checks this result.
        return webService.getBookmarksService();
    }

    @Provides
    public final PersonalizationService providePersonalizationService(MicroServiceProvider webService) {
        // The parameter is named webService but is a MicroServiceProvider, so this reads from the
        // micro-service source.
        return webService.getPersonalizationService();
    }

    @Provides
    public final WatchlistMicroService provideWatchlistMicroService(MicroServiceProvider webService) {
        // Read from MicroServiceProvider, separately from WatchlistsService, which is read from
        // WebServiceProvider.
        return webService.getWatchlistMicroService();
    }

    @Provides
    public final AnalyticsService provideAnalyticsService(WebServiceProvider webService) {
        // Unlike the surrounding micro-service methods, this reads from WebServiceProvider.
        // AnalyticsServiceFactory calls it with the provider its Provider yields and rejects a
        // null return.
        return webService.getAnalyticsService();
    }

    @Provides
    public final ContinueWatchingMicroService provideContinueWatchingMicroService(MicroServiceProvider webService) {
        // ContinueWatchingMicroServiceFactory calls this with the MicroServiceProvider from its
        // Provider and throws NullPointerException if the result is null.
        return webService.getContinueWatchingMicroService();
    }

    @Provides
    public final BookmarksMicroService provideBookmarksMicroService(MicroServiceProvider webService) {
        // BookmarksMicroServiceFactory relies on this method and rejects a null return with
        // NullPointerException.
        return webService.getBookmarksMicroService();
    }

}
