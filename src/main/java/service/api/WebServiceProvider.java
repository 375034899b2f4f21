/*
 * Interface that hands out twenty-five web service clients through one getter each. They cover
 * channel and schedule data, playback and licensing, and user content such as bookmarks,
 * watchlists, recordings and purchases. They also cover account areas such as session, profile,
 * device and onboarding, and discovery through categories, recommendations, trends and search.
 * Because it extends StringResolver with the same single method as SettingsServiceProvider, one
 * class can implement both providers with a single resolveString. The interface itself does not
 * say whether getters create clients or return shared ones.
 */
package service.api;

import com.ralrevex.horizongo.core.webservice.AnalyticsService;
import com.ralrevex.horizongo.core.webservice.BookmarksService;
import com.ralrevex.horizongo.core.webservice.CategoriesService;
import com.ralrevex.horizongo.core.webservice.ChannelsService;
import com.ralrevex.horizongo.core.webservice.DeviceWebService;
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
import com.ralrevex.horizongo.core.webservice.SettingsWebService;
import com.ralrevex.horizongo.core.webservice.StationService;
import com.ralrevex.horizongo.core.webservice.TimeService;
import com.ralrevex.horizongo.core.webservice.TrendService;
import com.ralrevex.horizongo.core.webservice.WatchlistsService;

/**
 * Settings appear here as SettingsWebService, a type distinct from the SettingsService that
 * SettingsServiceProvider returns, so the two providers are not interchangeable for settings
 * access.
 */
public interface WebServiceProvider extends StringResolver {
	ChannelsService getChannelsService();

	BookmarksService getBookmarksService();

	PurchaseService getPurchaseService();

	LicenseService getLicenseService();

	PlayoutService getPlayoutService();

	WatchlistsService getWatchlistsService();

	SessionService getSessionService();

	PlaybackWebService getPlaybackWebService();

	StationService getStationService();

	ProgramStationScheduleService getProgramStationScheduleService();

	ListingService getListingService();

	RecordingsService getRecordingsService();

	DeviceWebService getDeviceWebService();

	ProfileService getProfileService();

	OnboardingService getOnboardingService();

	CategoriesService getCategoriesService();

	RecommendationService getRecommendationService();

	SettingsWebService getSettingsWebService();

	TimeService getTimeService();

	MediaGroupService getMediaGroupService();

	ProvidersService getProvidersService();

	MediaItemService getMediaItemService();

	TrendService getTrendService();

	AnalyticsService getAnalyticsService();

	SearchService getSearchService();
}
