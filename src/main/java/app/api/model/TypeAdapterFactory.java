/*
 * Supplies Moshi with hand-written JSON adapters for a fixed set of model classes, chosen by exact
 * type. An instance initializer fills a map once per factory object. It builds one adapter per
 * class and passes each one the factory itself and the class it serves. Moshi then calls create
 * for every type it needs to read or write. On a hit, the stored adapter is given the requesting
 * Moshi and that same adapter object is returned. On a miss, create returns null so Moshi falls
 * through to its other factories and built-in adapters, and the map is the only state the factory
 * keeps.
 */
package app.api.model;

import app.account.model.LoginCredentials;
import app.account.model.LoginCredentialsJsonAdapter;
import app.settings.model.AppCountryConfig;
import app.settings.model.AppCountryConfigJsonAdapter;
import app.settings.model.AppsSettingsConfig;
import app.settings.model.AppsSettingsConfigJsonAdapter;
import app.bookmark.model.BookmarkSearchRequestBody;
import app.bookmark.model.BookmarkSearchRequestBodyAdapter;
import app.account.model.Credentials;
import app.account.model.CredentialsAdapter;
import app.account.model.Customer;
import app.settings.model.FrequencyAppsConfig;
import app.settings.model.FrequencyAppsConfigAdapter;
import app.account.model.LocationSettings;
import app.account.model.LocationSettingsJsonAdapter;
import app.bookmark.model.MicroServiceBookmark;
import app.account.model.ParentalSettings;
import app.account.model.ParentalSettingsJsonAdapter;
import app.account.model.PinSettings;
import app.account.model.PinSettingsJsonAdapter;
import app.account.model.ProfileSettings;
import app.account.model.ProfileSettingsJsonAdapter;
import app.account.model.PurchaseSettings;
import app.account.model.PurchaseSettingsJsonAdapter;
import app.account.model.SkoSettings;
import app.account.model.SkoSettingsAdapter;
import app.account.model.SsoSessionDetails;
import app.account.model.SsoSessionDetailsAdapter;
import app.account.model.TermsSettings;
import app.account.model.TermsSettingsAdapter;
import app.account.model.UserProfileJsonAdapter;
import app.bookmark.model.ViewingProgressAdapter;
import app.account.model.SSOAuthorizationDetails;
import app.account.model.SSOAuthorizationDetailsJsonAdapter;
import app.account.model.WebSession;
import app.account.model.WebSessionAdapter;
import app.bookmark.Bookmark;
import app.bookmark.BookmarkFeed;
import app.bookmark.BookmarkJsonAdapter;
import app.bookmark.BookmarkListJsonAdapter;
import app.timeinfo.TimeInfo;
import app.timeinfo.TimeInfoAdapter;
import app.image.AlternativeListingProvider;
import app.image.AlternativeListingProviderJsonAdapter;
import app.image.AlternativeMediaItemProvider;
import app.image.AlternativeMediaItemProviderJsonAdapter;
import app.image.CatalogItem;
import app.image.CatalogItemJsonAdapter;
import app.image.CategorySummary;
import app.image.CategorySummaryJsonAdapter;
import app.media.detail.CollateCharacter;
import app.media.detail.CollateCharacterJsonAdapter;
import app.image.MediaItem;
import app.image.MediaItemJsonAdapter;
import app.image.Score;
import app.image.ScoreJsonAdapter;
import app.image.VodItem;
import app.image.VodItemJsonAdapter;
import categories.Category;
import categories.CategoryJsonAdapter;
import categories.CategoryPage;
import categories.CategoryPageJsonAdapter;
import categories.MediaCounts;
import categories.MediaCountsJsonAdapter;
import app.media.detail.CollateCharacterFeed;
import app.media.detail.CollateCharacterFeedJsonAdapter;
import app.cache.spot.Spot;
import app.cache.spot.SpotAdapter;
import app.cookies.SerializableCookie;
import app.cookies.SerializableCookieAdapter;
import app.cookies.SerializedCookiesList;
import app.cookies.SerializedCookiesListAdapter;
import app.action.message.ActionMessage;
import app.action.message.ActionMessageAdapter;
import app.bookmark.model.ContinueWatchingItem;
import app.bookmark.model.ContinueWatchingItemAdapter;
import app.bookmark.model.DeleteContinueWatchingRequest;
import app.bookmark.model.DeleteContinueWatchingRequestAdapter;
import app.device.Device;
import app.device.DeviceAdapter;
import app.device.DeviceRegistrationStatusInfo;
import app.device.DeviceRegistrationStatusInfoAdapter;
import app.entitlement.DeviceIndex;
import app.entitlement.DeviceIndexAdapter;
import app.entitlement.EntitledInfo;
import app.entitlement.EntitlementAdapter;
import app.entitlement.store.UserPurchaseEntitlements;
import app.entitlement.store.UserPurchaseEntitlementsJsonAdapter;
import app.guide.model.AudioTrack;
import app.guide.model.AudioTrackJsonAdapter;
import app.guide.model.Channel;
import app.guide.model.ChannelCache;
import app.guide.model.ChannelCacheJsonAdapter;
import app.guide.model.ChannelGuide;
import app.guide.model.ChannelGuideAssetJsonAdapter;
import app.guide.model.ChannelGuideJsonAdapter;
import app.guide.model.ChannelJsonAdapter;
import app.guide.model.Credit;
import app.guide.model.CreditJsonAdapter;
import app.guide.model.FeedMetadataAdapter;
import app.guide.model.Image;
import app.guide.model.ImageAdapter;
import app.guide.model.ListMetadata;
import app.guide.model.ListMetadataAdapter;
import app.guide.model.NamedTimeSpan;
import app.guide.model.Person;
import app.guide.model.PersonAdapter;
import app.guide.model.Station;
import app.guide.model.StationJsonAdapter;
import app.guide.model.StationSchedule;
import app.guide.model.StationScheduleJsonAdapter;
import app.guide.model.Video;
import app.drm.license.LicenseResponse;
import app.drm.license.LicenseResponseAdapter;
import app.drm.license.LicenseTokenRequest;
import app.drm.license.LicenseTokenRequestAdapter;
import app.drm.license.LicenseTokenResponse;
import app.drm.license.LicenseTokenResponseAdapter;
import app.personalization.PersonalizationProfileIdResponse;
import app.personalization.PersonalizationProfileIdResponseAdapter;
import app.drm.status.Listing;
import app.drm.status.ListingFeed;
import app.drm.status.ListingFeedJsonAdapter;
import app.drm.status.ListingJsonAdapter;
import app.media.detail.DetailMedia;
import app.media.detail.MediaGroupFeed;
import app.media.detail.MediaGroupFeedJsonAdapter;
import app.settings.model.MenuEntry;
import app.settings.model.MenuEntryJsonAdapter;
import app.settings.model.MenuItem;
import app.settings.model.MenuItemJsonAdapter;
import app.media.detail.SeriesMap;
import app.media.detail.SeriesMapJsonAdapter;
import app.content.SearchResult;
import app.content.SearchContentJsonAdapter;
import app.content.EntryContent;
import app.content.EntryContentAdapter;
import app.account.settings.CredentialStatus;
import app.account.settings.CredentialStatusJsonAdapter;
import app.account.settings.CredentialStatusResponse;
import app.account.settings.CredentialStatusResponseJsonAdapter;
import app.account.settings.LockStatus;
import app.account.settings.LockStatusJsonAdapter;
import app.account.settings.OptInSettingsRequest;
import app.account.settings.OptInSettingsRequestJsonAdapter;
import app.account.settings.ParentalAgeSettings;
import app.account.settings.ParentalAgeSettingsJsonAdapter;
import app.account.settings.ProfileStationSetting;
import app.account.settings.ProfileStationSettingJsonAdapter;
import app.account.settings.ProfileStationSettingsList;
import app.account.settings.StationListAdapter;
import app.account.settings.VerificationCredential;
import app.account.settings.VerificationCredentialAdapter;
import app.device.BlacklistEntry;
import app.device.Blacklist;
import app.device.BlacklistAdapter;
import app.drm.license.LicenseErrorEntry;
import app.drm.license.ErrorResponseAdapter;
import app.device.BlacklistEntryAdapter;
import app.model.recording.RecordingImage;
import app.model.recording.RecordingImageAdapter;
import app.device.AllowedAction;
import app.device.AllowedActionAdapter;
import app.playback.recording.PlaybackRecording;
import app.playback.recording.PlaybackRecordingJsonAdapter;
import app.media.session.StreamConfig;
import app.media.session.StreamConfigJsonAdapter;
import app.account.model.JwtTokenResponse;
import app.account.model.JwtTokenResponseJsonAdapter;
import app.model.recording.RecordingStateList;
import app.model.recording.RecordingStateListAdapter;
import app.media.session.StreamSource;
import app.media.session.StreamSourceJsonAdapter;
import app.language.model.IsoLanguage;
import app.language.model.IsoLanguageAdapter;
import app.catalog.model.Catalog;
import app.catalog.model.CatalogJsonAdapter;
import app.catalog.model.Provider;
import app.catalog.model.ProviderJsonAdapter;
import app.image.MediaItemFeed;
import app.image.MediaItemFeedJsonAdapter;
import app.entitlement.store.UserRentalEntitlement;
import app.entitlement.store.UserRentalEntitlementJsonAdapter;
import app.recommendation.model.RecommendationFeed;
import app.recommendation.model.RecommendationFeedAdapter;
import app.recommendation.model.RecommendationItem;
import app.recommendation.model.RecommendationItemAdapter;
import app.recommendation.model.VodRecommendation;
import app.recommendation.model.VodRecommendationAdapter;
import app.model.recording.Recording;
import app.model.recording.RecordingAdapter;
import app.model.recording.RecordingsResponse;
import app.model.recording.RecordingsResponseAdapter;
import app.model.recording.StorageQuota;
import app.model.recording.StorageQuotaAdapter;
import app.model.recording.RecordingSettings;
import app.model.recording.RecordingSettingsAdapter;
import app.model.recording.RecordingPage;
import app.model.recording.RecordingPageAdapter;
import app.model.recording.RecordingSeason;
import app.model.recording.RecordingSeasonAdapter;
import app.model.recording.RecordingState;
import app.model.recording.RecordingStateAdapter;
import app.model.recording.MostRelevantEpisode;
import app.model.recording.MostRelevantEpisodeAdapter;
import app.settings.model.AppCountry;
import app.settings.model.AppCountryJsonAdapter;
import app.settings.model.EosMigrationConfiguration;
import app.settings.model.ReminderSettings;
import app.settings.model.ReminderSettingsJsonAdapter;
import app.settings.model.EosMigrationConfigurationJsonAdapter;
import app.bookmark.DeleteBookmarkRequest;
import app.bookmark.DeleteBookmarkRequestJsonAdapter;
import app.schedule.ChannelSchedule;
import app.schedule.ChannelScheduleAdapter;
import app.schedule.ProgramListing;
import app.schedule.ProgramListingAdapter;
import app.schedule.ProgramSchedule;
import app.schedule.ProgramScheduleAdapter;
import app.personalization.CreateVirtualProfileRequestBody;
import app.personalization.CreateVirtualProfileRequestBodyAdapter;
import app.content.EpisodeMatch;
import app.content.EpisodeMatchAdapter;
import app.content.MoviesAndSeriesSearchResult;
import app.content.MoviesAndSeriesSearchResultAdapter;
import app.content.MoviesAndSeriesSearchResultList;
import app.content.MoviesAndSeriesSearchResultListAdapter;
import app.personalization.PersonalizationColor;
import app.personalization.PersonalizationColorAdapter;
import app.personalization.PersonalizationCustomer;
import app.personalization.PersonalizationCustomerAdapter;
import app.personalization.PersonalizationGenre;
import app.personalization.PersonalizationGenreAdapter;
import app.personalization.PersonalizationOptions;
import app.personalization.PersonalizationOptionsAdapter;
import app.personalization.PersonalizationProfile;
import app.personalization.PersonalizationProfileAdapter;
import app.content.SearchResults;
import app.content.SearchResultsJsonAdapter;
import app.content.SessionEntriesAdapter;
import app.content.TVProgramSearchResult;
import app.content.TVProgramSearchResultJsonAdapter;
import app.content.TVProgramSearchResultList;
import app.settings.model.SectionOptions;
import app.settings.model.SectionOptionsJsonAdapter;
import app.settings.model.AppConfigAdapter;
import app.settings.model.Backgrounds;
import app.settings.model.BackgroundsJsonAdapter;
import app.settings.model.ConfigOptions;
import app.settings.model.ConfigOptionsAdapter;
import app.personalization.CustomerOptIn;
import app.personalization.CustomerOptInAdapter;
import app.entitlement.EntitledProduct;
import app.entitlement.EntitledProductAdapter;
import app.settings.model.Faq;
import app.settings.model.FaqAdapter;
import app.settings.model.FaqEntry;
import app.settings.model.FaqEntryAdapter;
import app.settings.model.StationExclusions;
import app.settings.model.StationExclusionsAdapter;
import app.settings.model.FrequencyLimits;
import app.settings.model.FrequencyLimitsAdapter;
import app.settings.model.FrequencySettings;
import app.settings.model.FrequencySettingsAdapter;
import app.model.recording.ImageUrls;
import app.model.recording.RecordingItemAdapter;
import app.language.model.IsoLanguages;
import app.language.model.IsoLanguagesAdapter;
import app.settings.model.LegalAndSettingsConfig;
import app.settings.model.LegalAndSettingsConfigJsonAdapter;
import app.settings.model.LegalInformation;
import app.settings.model.LegalInformationJsonAdapter;
import app.settings.model.Link;
import app.settings.model.LinkJsonAdapter;
import app.settings.model.ListingConfig;
import app.settings.model.RatingGroup;
import app.settings.model.Rating;
import app.settings.model.OnboardingItemJsonAdapter;
import app.settings.model.MicroServiceDependencies;
import app.settings.model.MicroServiceDependenciesJsonAdapter;
import app.settings.model.OnboardingItem;
import app.account.model.OptInSettings;
import app.account.model.OptInSettingsJsonAdapter;
import app.settings.model.PageList;
import app.settings.model.PageListJsonAdapter;
import app.settings.model.StationExclusion;
import app.settings.model.StationExclusionAdapter;
import app.settings.model.RatingGroupJsonAdapter;
import app.settings.model.RatingGroups;
import app.settings.model.RatingGroupsJsonAdapter;
import app.settings.model.RatingJsonAdapter;
import app.account.model.RecommendationSettings;
import app.account.model.RecommendationSettingsJsonAdapter;
import app.account.model.SSOCredentials;
import app.account.model.SSOCredentialsJsonAdapter;
import app.account.model.SavedLoginCredentials;
import app.account.model.SavedLoginCredentialsAdapter;
import app.settings.model.ListingConfigJsonAdapter;
import app.settings.model.Settings;
import app.cache.spot.SpotEntry;
import app.cache.spot.SpotEntryAdapter;
import app.settings.model.SettingsTile;
import app.settings.model.SettingsTileAdapter;
import app.settings.model.VirtualProfilesConfig;
import app.settings.model.VirtualProfilesConfigJsonAdapter;
import app.content.PopularSearchResponseEntry;
import app.content.PopularSearchResponseEntryAdapter;
import app.content.PopularSearchesResponse;
import app.content.PopularSearchesResponseAdapter;
import app.content.SearchResultSeries;
import app.content.SearchResultSeriesJsonAdapter;
import app.content.SearchResultProduct;
import app.content.SearchResultProductJsonAdapter;
import app.watchlist.model.CondensedWatchlistEntry;
import app.watchlist.model.CondensedWatchlistEntryAdapter;
import app.watchlist.model.IdItem;
import app.watchlist.model.IdItemAdapter;
import app.watchlist.model.Watchlist;
import app.watchlist.model.WatchlistAdapter;
import app.watchlist.model.WatchlistEntry;
import app.watchlist.model.WatchlistEntryAdapter;
import app.watchlist.model.MicroServiceAddToWatchListRequestBody;
import app.watchlist.model.MicroServiceAddToWatchListRequestBodyAdapter;
import app.watchlist.model.MicroServiceWatchlistResult;
import app.watchlist.model.MicroServiceWatchlistResultAdapter;
import app.cache.action.ActionRequest;
import app.cache.action.ActionRequestAdapter;
import app.cache.action.ResourceId;
import app.cache.action.ResourceIdAdapter;
import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * There is no explicit constructor, so the implicit no-argument one runs the instance initializer
 * below and returns a factory whose map is already filled. Using it is a matter of adding it to a
 * Moshi.Builder. Moshi consults added factories in the order they were added, and before its own
 * built-in adapters. A factory added ahead of this one that also claims one of these classes would
 * therefore win for that class.
 */
public class TypeAdapterFactory implements JsonAdapter.Factory {

    /**
     * Keys are compared with Type.equals, and a Class equals only itself, so each entry matches
     * exactly one class. It matches neither its subclasses nor its superclass, nor a parameterized
     * type such as List<Channel>, which arrives as a ParameterizedType. The field is public and
     * the map mutable, so code holding the factory can add, replace or remove entries after
     * construction. Such changes take effect on the next create call for that key. Values are
     * typed as JsonAdapterBase rather than plain JsonAdapter so that create can call setMoshi on
     * whatever it finds.
     */
    public final Map<java.lang.reflect.Type, JsonAdapterBase<?>> adapters = new HashMap<>();

    {
        // The initializer runs every time a factory is constructed, so each factory object owns
        // its own set of adapter instances rather than sharing them with other factories. Each
        // adapter constructor receives the factory while the map is still being filled, so when it
        // runs only the entries put above it are present. Every entry passes the same class as the
        // key and as the constructor's second argument. A new entry should keep the two identical,
        // because create only ever consults the key.
        adapters.put(AudioTrack.class, new AudioTrackJsonAdapter(this, AudioTrack.class));
        adapters.put(Channel.class, new ChannelJsonAdapter(this, Channel.class));
        adapters.put(ChannelGuide.class, new ChannelGuideJsonAdapter(this, ChannelGuide.class));
        adapters.put(Credit.class, new CreditJsonAdapter(this, Credit.class));
        adapters.put(ListMetadata.class, new ListMetadataAdapter(this, ListMetadata.class));
        adapters.put(Image.class, new ImageAdapter(this, Image.class));
        adapters.put(Person.class, new PersonAdapter(this, Person.class));
        adapters.put(Station.class, new StationJsonAdapter(this, Station.class));
        // Every value here is constructed eagerly, so all adapters exist as soon as the factory
        // does, whether or not Moshi ever asks for their class.
        adapters.put(StationSchedule.class,
            new StationScheduleJsonAdapter(this, StationSchedule.class));
        // This and several later entries pair a type with an adapter named after something else,
        // for example Video, Customer, Settings, RatingGroup, Rating, ListingConfig and
        // EosMigrationConfiguration. Only the key decides what create returns, so the pairing
        // shown here is what Moshi gets for that class.
        adapters.put(NamedTimeSpan.class, new FeedMetadataAdapter(this, NamedTimeSpan.class));
        adapters.put(Video.class, new ChannelGuideAssetJsonAdapter(this, Video.class));
        adapters.put(Credentials.class, new CredentialsAdapter(this, Credentials.class));
        adapters.put(Customer.class, new UserProfileJsonAdapter(this, Customer.class));
        adapters.put(LocationSettings.class, new LocationSettingsJsonAdapter(this,
            LocationSettings.class));
        adapters.put(ParentalSettings.class, new ParentalSettingsJsonAdapter(this,
            ParentalSettings.class));
        adapters.put(PinSettings.class, new PinSettingsJsonAdapter(this, PinSettings.class));
        adapters.put(ProfileSettings.class, new ProfileSettingsJsonAdapter(this,
            ProfileSettings.class));
        adapters.put(PurchaseSettings.class, new PurchaseSettingsJsonAdapter(this,
            PurchaseSettings.class));
        adapters.put(TermsSettings.class, new TermsSettingsAdapter(this, TermsSettings.class));
        adapters.put(WebSession.class, new WebSessionAdapter(this, WebSession.class));
        adapters.put(AlternativeMediaItemProvider.class, new AlternativeMediaItemProviderJsonAdapter
            (this, AlternativeMediaItemProvider.class));
        adapters.put(AlternativeListingProvider.class, new AlternativeListingProviderJsonAdapter(
            this, AlternativeListingProvider.class));
        adapters.put(Score.class, new ScoreJsonAdapter(this, Score.class));
        adapters.put(CategorySummary.class, new CategorySummaryJsonAdapter(this,
            CategorySummary.class));
        adapters.put(CatalogItem.class, new CatalogItemJsonAdapter(this, CatalogItem.class));
        // Insertion order has no bearing on lookup in a HashMap, so VodItem, MediaItem and their
        // neighbours can be put in any order. What matters is that no class appears twice, because
        // a second put with the same key silently replaces the first adapter. The later one is
        // then the only one create can return.
        adapters.put(VodItem.class, new VodItemJsonAdapter(this, VodItem.class));
        adapters.put(MediaItem.class, new MediaItemJsonAdapter(this, MediaItem.class));
        // OespFailureResponse, like ErrorResponse and ErrorWrapper near the end of the block, has
        // no import, so it and its adapter are resolved from this class's own package,
        // app.api.model.
        adapters.put(OespFailureResponse.class, new OespFailureResponseJsonAdapter(this,
            OespFailureResponse.class));
        // One adapter per class serves both reading through fromJson and writing through toJson.
        // Request bodies such as LicenseTokenRequest and responses such as LicenseResponse are
        // therefore registered the same way, and the factory never knows which direction a caller
        // will use.
        adapters.put(LicenseResponse.class, new LicenseResponseAdapter(this, LicenseResponse.class));
        adapters.put(LicenseTokenRequest.class, new LicenseTokenRequestAdapter(this,
            LicenseTokenRequest.class));
        adapters.put(LicenseTokenResponse.class, new LicenseTokenResponseAdapter(this,
            LicenseTokenResponse.class));
        adapters.put(Device.class, new DeviceAdapter(this, Device.class));
        adapters.put(Settings.class, new AppConfigAdapter(this, Settings.class));
        adapters.put(ListingFeed.class, new ListingFeedJsonAdapter(this, ListingFeed.class));
        // Written fully qualified because the simple name VodItem already refers to the app.image
        // class imported above. The two are different Class objects, so both keys coexist and a
        // request for one never returns the other's adapter. Dropping the qualification from this
        // entry would point it at the imported class instead, replacing the earlier VodItem entry.
        adapters.put(app.drm.status.VodItem.class, new app.drm.status.VodItemJsonAdapter(this,
            app.drm.status.VodItem.class));
        adapters.put(Listing.class, new ListingJsonAdapter(this, Listing.class));
        adapters.put(ChannelSchedule.class, new ChannelScheduleAdapter(this, ChannelSchedule.class));
        adapters.put(ProgramSchedule.class, new ProgramScheduleAdapter(this, ProgramSchedule.class));
        adapters.put(ProgramListing.class, new ProgramListingAdapter(this, ProgramListing.class));
        adapters.put(Catalog.class, new CatalogJsonAdapter(this, Catalog.class));
        adapters.put(Provider.class, new ProviderJsonAdapter(this, Provider.class));
        adapters.put(Bookmark.class, new BookmarkJsonAdapter(this, Bookmark.class));
        // The adapter is qualified for the same reason, since the imported
        // app.image.MediaItemJsonAdapter already serves MediaItem above. Here DetailMedia is
        // paired with the MediaItemJsonAdapter from app.media.detail, so two adapters sharing a
        // simple name serve two different keys.
        adapters.put(DetailMedia.class, new app.media.detail.MediaItemJsonAdapter(this,
            DetailMedia.class));
        adapters.put(SeriesMap.class, new SeriesMapJsonAdapter(this, SeriesMap.class));
        adapters.put(RatingGroup.class, new RatingGroupJsonAdapter(this, RatingGroup.class));
        adapters.put(Rating.class, new RatingJsonAdapter(this, Rating.class));
        adapters.put(RatingGroups.class, new RatingGroupsJsonAdapter(this, RatingGroups.class));
        adapters.put(LegalInformation.class, new LegalInformationJsonAdapter(this,
            LegalInformation.class));
        adapters.put(VerificationCredential.class, new VerificationCredentialAdapter(this,
            VerificationCredential.class));
        adapters.put(ParentalAgeSettings.class, new ParentalAgeSettingsJsonAdapter(this,
            ParentalAgeSettings.class));
        adapters.put(LockStatus.class, new LockStatusJsonAdapter(this, LockStatus.class));
        adapters.put(CredentialStatus.class, new CredentialStatusJsonAdapter(this,
            CredentialStatus.class));
        adapters.put(CredentialStatusResponse.class, new CredentialStatusResponseJsonAdapter(this,
            CredentialStatusResponse.class));
        adapters.put(ProfileStationSetting.class, new ProfileStationSettingJsonAdapter(this,
            ProfileStationSetting.class));
        adapters.put(ProfileStationSettingsList.class,
            new StationListAdapter(this, ProfileStationSettingsList.class));
        adapters.put(FaqEntry.class, new FaqEntryAdapter(this, FaqEntry.class));
        adapters.put(Faq.class, new FaqAdapter(this, Faq.class));
        adapters.put(ChannelCache.class, new ChannelCacheJsonAdapter(this, ChannelCache.class));
        adapters.put(WatchlistEntry.class, new WatchlistEntryAdapter(this, WatchlistEntry.class));
        adapters.put(Watchlist.class, new WatchlistAdapter(this, Watchlist.class));
        // Category, CategoryPage and MediaCounts come from the top-level package categories rather
        // than from under app. Package location makes no difference to the lookup, which compares
        // Class objects alone.
        adapters.put(Category.class, new CategoryJsonAdapter(this, Category.class));
        adapters.put(CategoryPage.class, new CategoryPageJsonAdapter(this, CategoryPage.class));
        adapters.put(MediaCounts.class, new MediaCountsJsonAdapter(this, MediaCounts.class));
        adapters.put(RecommendationFeed.class, new RecommendationFeedAdapter(this,
            RecommendationFeed.class));
        adapters.put(RecommendationItem.class, new RecommendationItemAdapter(this,
            RecommendationItem.class));
        adapters.put(VodRecommendation.class, new VodRecommendationAdapter(this,
            VodRecommendation.class));
        // OptInSettingsRequest from app.account.settings and OptInSettings from app.account.model
        // are separate keys with separate adapters. Having one registered does nothing for the
        // other.
        adapters.put(OptInSettingsRequest.class,
            new OptInSettingsRequestJsonAdapter(this, OptInSettingsRequest.class));
        adapters.put(IdItem.class, new IdItemAdapter(this, IdItem.class));
        adapters.put(CondensedWatchlistEntry.class, new CondensedWatchlistEntryAdapter(this,
            CondensedWatchlistEntry.class));
        // List-like models are registered as their own wrapper classes, for example this one,
        // RecordingsResponse and IsoLanguages. Those classes go through this factory, while a bare
        // java.util.List of the same items does not.
        adapters.put(MoviesAndSeriesSearchResultList.class,
            new MoviesAndSeriesSearchResultListAdapter(this,
            MoviesAndSeriesSearchResultList.class));
        adapters.put(MoviesAndSeriesSearchResult.class, new MoviesAndSeriesSearchResultAdapter(this,
            MoviesAndSeriesSearchResult.class));
        adapters.put(EpisodeMatch.class, new EpisodeMatchAdapter(this, EpisodeMatch.class));
        adapters.put(TVProgramSearchResult.class, new TVProgramSearchResultJsonAdapter(this,
            TVProgramSearchResult.class));
        adapters.put(TVProgramSearchResultList.class, new SessionEntriesAdapter(this,
            TVProgramSearchResultList.class));
        adapters.put(SearchResults.class, new SearchResultsJsonAdapter(this, SearchResults.class));
        adapters.put(EntitledInfo.class, new EntitlementAdapter(this, EntitledInfo.class));
        adapters.put(DeviceIndex.class, new DeviceIndexAdapter(this, DeviceIndex.class));
        adapters.put(TimeInfo.class, new TimeInfoAdapter(this, TimeInfo.class));
        adapters.put(DeleteBookmarkRequest.class, new DeleteBookmarkRequestJsonAdapter(this,
            DeleteBookmarkRequest.class));
        adapters.put(BookmarkFeed.class, new BookmarkListJsonAdapter(this, BookmarkFeed.class));
        adapters.put(MediaGroupFeed.class, new MediaGroupFeedJsonAdapter(this, MediaGroupFeed
            .class));
        adapters.put(CollateCharacter.class, new CollateCharacterJsonAdapter(this,
            CollateCharacter.class));
        adapters.put(CollateCharacterFeed.class, new CollateCharacterFeedJsonAdapter(this,
            CollateCharacterFeed.class));
        adapters.put(Spot.class, new SpotAdapter(this, Spot.class));
        adapters.put(SpotEntry.class, new SpotEntryAdapter(this, SpotEntry.class));
        adapters.put(Backgrounds.class, new BackgroundsJsonAdapter(this, Backgrounds.class));
        adapters.put(FrequencyLimits.class, new FrequencyLimitsAdapter(this, FrequencyLimits.class));
        adapters.put(SectionOptions.class, new SectionOptionsJsonAdapter(this, SectionOptions.class));
        adapters.put(MenuItem.class, new MenuItemJsonAdapter(this, MenuItem.class));
        adapters.put(MenuEntry.class, new MenuEntryJsonAdapter(this, MenuEntry.class));
        adapters.put(ListingConfig.class, new ListingConfigJsonAdapter(this, ListingConfig.class));
        adapters.put(PageList.class, new PageListJsonAdapter(this, PageList.class));
        adapters.put(OptInSettings.class, new OptInSettingsJsonAdapter(this, OptInSettings.class));
        adapters.put(RecommendationSettings.class, new RecommendationSettingsJsonAdapter(this,
            RecommendationSettings.class));
        adapters.put(FrequencySettings.class, new FrequencySettingsAdapter(this,
            FrequencySettings.class));
        adapters.put(LegalAndSettingsConfig.class,
            new LegalAndSettingsConfigJsonAdapter(this, LegalAndSettingsConfig.class));
        adapters.put(OnboardingItem.class, new OnboardingItemJsonAdapter(this, OnboardingItem.class));
        adapters.put(SkoSettings.class, new SkoSettingsAdapter(this, SkoSettings.class));
        adapters.put(SsoSessionDetails.class, new SsoSessionDetailsAdapter(this,
            SsoSessionDetails.class));
        // Credentials, SSOCredentials, LoginCredentials and SavedLoginCredentials each get their
        // own entry. Because keys match exactly, whichever of these classes Moshi is asked for
        // alone selects the adapter, even when a related class has one too.
        adapters.put(SSOCredentials.class, new SSOCredentialsJsonAdapter(this, SSOCredentials.class));
        adapters.put(ConfigOptions.class, new ConfigOptionsAdapter(this, ConfigOptions.class));
        adapters.put(MicroServiceDependencies.class, new MicroServiceDependenciesJsonAdapter(this,
            MicroServiceDependencies.class));
        adapters.put(VirtualProfilesConfig.class, new VirtualProfilesConfigJsonAdapter(this,
            VirtualProfilesConfig.class));
        adapters.put(Link.class, new LinkJsonAdapter(this, Link.class));
        adapters.put(AppCountryConfig.class, new AppCountryConfigJsonAdapter(this,
            AppCountryConfig.class));
        adapters.put(FrequencyAppsConfig.class, new FrequencyAppsConfigAdapter(this,
            FrequencyAppsConfig.class));
        adapters.put(AppsSettingsConfig.class,
            new AppsSettingsConfigJsonAdapter(this, AppsSettingsConfig.class));
        adapters.put(SSOAuthorizationDetails.class, new SSOAuthorizationDetailsJsonAdapter(this,
            SSOAuthorizationDetails.class));
        adapters.put(ReminderSettings.class, new ReminderSettingsJsonAdapter(this,
            ReminderSettings.class));
        adapters.put(EosMigrationConfiguration.class, new EosMigrationConfigurationJsonAdapter(this,
            EosMigrationConfiguration.class));
        adapters.put(EntitledProduct.class, new EntitledProductAdapter(this, EntitledProduct.class));
        adapters.put(CustomerOptIn.class, new CustomerOptInAdapter(this, CustomerOptIn.class));
        adapters.put(CreateVirtualProfileRequestBody.class,
            new CreateVirtualProfileRequestBodyAdapter(this, CreateVirtualProfileRequestBody.class));
        adapters.put(PersonalizationColor.class, new PersonalizationColorAdapter(this,
                PersonalizationColor.class));
        adapters.put(PersonalizationProfile.class, new PersonalizationProfileAdapter(this,
                PersonalizationProfile.class));
        adapters.put(PersonalizationGenre.class, new PersonalizationGenreAdapter(this,
                PersonalizationGenre.class));
        adapters.put(PersonalizationOptions.class, new PersonalizationOptionsAdapter(this,
                PersonalizationOptions.class));
        adapters.put(PersonalizationCustomer.class, new PersonalizationCustomerAdapter(this,
                PersonalizationCustomer.class));
        adapters.put(PersonalizationProfileIdResponse.class,
            new PersonalizationProfileIdResponseAdapter(this,
            PersonalizationProfileIdResponse.class));
        adapters.put(SerializableCookie.class,
            new SerializableCookieAdapter(this, SerializableCookie.class));
        adapters.put(SerializedCookiesList.class,
            new SerializedCookiesListAdapter(this, SerializedCookiesList.class));
        adapters.put(ContinueWatchingItem.class, new ContinueWatchingItemAdapter(this,
                ContinueWatchingItem.class));
        adapters.put(DeleteContinueWatchingRequest.class, new DeleteContinueWatchingRequestAdapter
                (this, DeleteContinueWatchingRequest.class));
        adapters.put(BookmarkSearchRequestBody.class, new BookmarkSearchRequestBodyAdapter(this,
                BookmarkSearchRequestBody.class));
        adapters.put(MicroServiceBookmark.class, new
                ViewingProgressAdapter(this, MicroServiceBookmark.class));
        adapters.put(DeviceRegistrationStatusInfo.class,
            new DeviceRegistrationStatusInfoAdapter(this, DeviceRegistrationStatusInfo.class));
        adapters.put(ActionMessage.class, new ActionMessageAdapter(this, ActionMessage.class));
        adapters.put(Blacklist.class, new BlacklistAdapter(this, Blacklist.class));
        adapters.put(BlacklistEntry.class, new BlacklistEntryAdapter(this, BlacklistEntry.class));
        // LicenseErrorEntry is served by the ErrorResponseAdapter imported from app.drm.license.
        // That is a different class from the ErrorResponseJsonAdapter used for ErrorResponse near
        // the end of the block. Because the names are close, a change meant for one of these error
        // shapes should be checked against the key its adapter is actually registered under.
        adapters.put(LicenseErrorEntry.class, new ErrorResponseAdapter(this, LicenseErrorEntry.class));
        adapters.put(PlaybackRecording.class, new PlaybackRecordingJsonAdapter(this, PlaybackRecording.class));
        adapters.put(StreamConfig.class, new StreamConfigJsonAdapter(this, StreamConfig.class));
        adapters.put(StreamSource.class, new StreamSourceJsonAdapter(this, StreamSource.class));
        adapters.put(IsoLanguage.class, new IsoLanguageAdapter(this, IsoLanguage.class));
        adapters.put(SearchResult.class, new SearchContentJsonAdapter(this, SearchResult.class));
        adapters.put(EntryContent.class, new EntryContentAdapter(this, EntryContent.class));
        adapters.put(MediaItemFeed.class, new MediaItemFeedJsonAdapter(this, MediaItemFeed.class));
        adapters.put(UserRentalEntitlement.class, new UserRentalEntitlementJsonAdapter(this, UserRentalEntitlement.class));
        adapters.put(AllowedAction.class, new AllowedActionAdapter(this, AllowedAction.class));
        adapters.put(RecordingStateList.class, new RecordingStateListAdapter(this, RecordingStateList.class));
        adapters.put(Recording.class, new RecordingAdapter(this, Recording.class));
        adapters.put(RecordingsResponse.class, new RecordingsResponseAdapter(this, RecordingsResponse.class));
        adapters.put(StationExclusions.class, new StationExclusionsAdapter(this, StationExclusions.class));
        adapters.put(SettingsTile.class, new SettingsTileAdapter(this, SettingsTile.class));
        adapters.put(IsoLanguages.class, new IsoLanguagesAdapter(this, IsoLanguages.class));
        adapters.put(LoginCredentials.class, new LoginCredentialsJsonAdapter(this, LoginCredentials.class));
        adapters.put(MicroServiceAddToWatchListRequestBody.class, new MicroServiceAddToWatchListRequestBodyAdapter(this, MicroServiceAddToWatchListRequestBody.class));
        adapters.put(RecordingImage.class, new RecordingImageAdapter(this, RecordingImage.class));
        adapters.put(JwtTokenResponse.class, new JwtTokenResponseJsonAdapter(this, JwtTokenResponse.class));
        adapters.put(ActionRequest.class, new ActionRequestAdapter(this, ActionRequest.class));
        adapters.put(RecordingSettings.class, new RecordingSettingsAdapter(this, RecordingSettings.class));
        adapters.put(RecordingPage.class, new RecordingPageAdapter(this, RecordingPage.class));
        adapters.put(StorageQuota.class, new StorageQuotaAdapter(this, StorageQuota.class));
        adapters.put(RecordingSeason.class, new RecordingSeasonAdapter(this, RecordingSeason.class));
        adapters.put(RecordingState.class, new RecordingStateAdapter(this, RecordingState.class));
        adapters.put(ResourceId.class, new ResourceIdAdapter(this, ResourceId.class));
        adapters.put(MicroServiceWatchlistResult.class, new MicroServiceWatchlistResultAdapter(this, MicroServiceWatchlistResult.class));
        adapters.put(PopularSearchResponseEntry.class, new PopularSearchResponseEntryAdapter(this, PopularSearchResponseEntry.class));
        adapters.put(PopularSearchesResponse.class, new PopularSearchesResponseAdapter(this, PopularSearchesResponse.class));
        adapters.put(SearchResultSeries.class, new SearchResultSeriesJsonAdapter(this, SearchResultSeries.class));
        adapters.put(SearchResultProduct.class, new SearchResultProductJsonAdapter(this,
            SearchResultProduct.class));
        adapters.put(MostRelevantEpisode.class, new MostRelevantEpisodeAdapter(this, MostRelevantEpisode.class));
        adapters.put(AppCountry.class, new AppCountryJsonAdapter(this, AppCountry.class));
        adapters.put(ErrorResponse.class, new ErrorResponseJsonAdapter(this, ErrorResponse.class));
        // ErrorWrapper gets its own entry separate from ErrorResponse. Since lookups are exact,
        // registering one does not make the other available, so each class Moshi is asked for
        // directly needs a line of its own.
        adapters.put(ErrorWrapper.class, new ErrorWrapperJsonAdapter(this, ErrorWrapper.class));
        adapters.put(ImageUrls.class, new RecordingItemAdapter(this, ImageUrls.class));
        adapters.put(UserPurchaseEntitlements.class, new UserPurchaseEntitlementsJsonAdapter(this, UserPurchaseEntitlements.class));
        adapters.put(StationExclusion.class, new StationExclusionAdapter(this, StationExclusion.class));
        // This is the last put, so once the initializer ends the map holds every entry above it
        // and construction completes. A class left out of the block gets no adapter from this
        // factory and is left to whatever else the Moshi instance has.
        adapters.put(SavedLoginCredentials.class, new SavedLoginCredentialsAdapter(this, SavedLoginCredentials.class));
    }

    /**
     * Annotations are never consulted, so a request for a class carrying a JsonQualifier
     * annotation gets the same adapter as the plain class. The moshi argument is the instance
     * performing the lookup. It can differ between calls if the same factory object is installed
     * in more than one Moshi.
     */
    @Override
    public JsonAdapter<?> create(java.lang.reflect.Type type,
                                 Set<? extends Annotation> annotations, Moshi moshi) {

        // For Channel.class this returns the ChannelJsonAdapter built in the initializer. For a
        // java.util.List of Channel, Moshi passes a ParameterizedType, equals fails against every
        // Class key, and the result is null. A type that was registered and later removed from the
        // public map also comes back as null.
        JsonAdapterBase<?> jsonAdapterBase = adapters.get(type);
        if(jsonAdapterBase != null) {
            // setMoshi is called on every hit, not just the first, and always on the one shared
            // adapter object held in the map. Whatever it records is therefore overwritten by the
            // Moshi that called create most recently. Installing a separate factory in each Moshi
            // keeps those instances from mixing.
            jsonAdapterBase.setMoshi(moshi);
            // The stored object itself is returned rather than a new adapter, so every lookup of
            // the same class through this factory yields the identical adapter instance.
            return jsonAdapterBase;
        }
        else {
            // Returning null is how a JsonAdapter.Factory declines a type. Moshi then moves on to
            // the next factory and its built-in adapters, and throws IllegalArgumentException only
            // if none of them can handle it. Throwing here instead would end that fall-through for
            // every type outside the map, including String and the primitives.
            return null;
        }
    }
}
