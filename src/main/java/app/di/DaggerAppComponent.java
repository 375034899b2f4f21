/*
 * Builds the app's object graph once, when Builder.build runs. The constructor stores the two
 * passed-in modules, initialize wires every Provider field, and initializeInjectors fills the
 * class-keyed maps that route framework objects to their inject methods. Once
 * inject(BaseApplication) hands the application those injectors, each activity, fragment, service,
 * receiver or content provider is filled by a private inject method that usually chains to a base
 * one, while plain objects call the public inject overloads themselves. Where two bindings need
 * each other, one side takes a DoubleCheck.lazy, so neither is built inside the other's
 * constructor.
 */
package app.di;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.lifecycle.ViewModel;

import com.conviva.api.Client;
import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.activity.detail.ProviderDetailActivity;
import com.ralrevex.horizongo.core.activity.device.ReplaceRegisteredDeviceActivity;
import com.ralrevex.horizongo.core.activity.edit.bookmarks.EditBookmarksActivity;
import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingGroupActivity;
import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingsActivity;
import com.ralrevex.horizongo.core.activity.edit.watchlist.EditWatchlistActivity;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.activity.feed.FeedGridActivity;
import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelDetailActivity;
import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelGridActivity;
import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;
import com.ralrevex.horizongo.core.activity.generic.SuccessActivity;
import com.ralrevex.horizongo.core.activity.home.MainActivity;
import com.ralrevex.horizongo.core.activity.login.AnonymousLoadingActivity;
import com.ralrevex.horizongo.core.activity.login.LoginFailedActivity;
import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;
import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;
import com.ralrevex.horizongo.core.activity.login.LoginSSOActivity;
import com.ralrevex.horizongo.core.activity.migration.EOSMigrationActivity;
import com.ralrevex.horizongo.core.activity.network.NetworkAnalysisActivity;
import com.ralrevex.horizongo.core.activity.onboarding.UncertifiedDeviceActivity;
import com.ralrevex.horizongo.core.activity.onboarding.WelcomeActivity;
import com.ralrevex.horizongo.core.activity.player.LinearPlayerActivity;
import com.ralrevex.horizongo.core.activity.player.LinearPlayerReminderActivity;
import com.ralrevex.horizongo.core.activity.player.UnlockContentActivity;
import com.ralrevex.horizongo.core.activity.player.VodActivity;
import com.ralrevex.horizongo.core.activity.profiles.CreateOrEditProfileActivity;
import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;
import com.ralrevex.horizongo.core.activity.recordings.RecordingQuotaOptionActivity;
import com.ralrevex.horizongo.core.activity.recordings.RecordingsActivity;
import com.ralrevex.horizongo.core.activity.saved.UnAvailableWatchlistOptionActivity;
import com.ralrevex.horizongo.core.activity.search.SearchActivity;
import com.ralrevex.horizongo.core.activity.settings.ChannelOrderEditOptionActivity;
import com.ralrevex.horizongo.core.activity.settings.FAQActivity;
import com.ralrevex.horizongo.core.activity.settings.LegalInformationActivity;
import com.ralrevex.horizongo.core.activity.settings.ParentalAgeOptionActivity;
import com.ralrevex.horizongo.core.activity.settings.ParentalOptionActivity;
import com.ralrevex.horizongo.core.activity.settings.ParentalPinActivity;
import com.ralrevex.horizongo.core.activity.settings.RecommendationsOptionActivity;
import com.ralrevex.horizongo.core.activity.settings.ReplayOptionActivity;
import com.ralrevex.horizongo.core.activity.settings.SettingsOptionActivity;
import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;
import com.ralrevex.horizongo.core.activity.settings.SkoOptionActivity;
import com.ralrevex.horizongo.core.activity.settings.WebRecommendationsOptionActivity;
import com.ralrevex.horizongo.core.activity.splash.DeepLinkActivity;
import com.ralrevex.horizongo.core.activity.splash.RateAppActivity;
import com.ralrevex.horizongo.core.activity.splash.SelectCountryActivity;
import com.ralrevex.horizongo.core.activity.splash.SplashActivity;
import com.ralrevex.horizongo.core.activity.splash.SplashProfileActivity;
import com.ralrevex.horizongo.core.activity.splash.UpdateActivity;
import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment;
import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;
import com.ralrevex.horizongo.core.model.user.UserDataDatabase;
import com.ralrevex.horizongo.core.model.viewmodel.login.LoginSSOViewModel;
import com.ralrevex.horizongo.core.provider.GlobalSearchContentProvider;
import com.ralrevex.horizongo.core.receiver.LauncherInitializeIntegrationReceiver;
import com.ralrevex.horizongo.core.receiver.LauncherWatchNextIntegrationReceiver;
import com.ralrevex.horizongo.core.receiver.ReminderBroadcastReceiver;
import com.ralrevex.horizongo.core.service.MqttMessageService;
import com.ralrevex.horizongo.core.view.component.SimpleClockView;
import com.ralrevex.horizongo.core.view.component.player.LinearReminderView;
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
import com.ralrevex.horizongo.core.webservice.frequency.FrequencyService;
import com.ralrevex.horizongo.core.webservice.microservice.bookmarks.BookmarksMicroService;
import com.ralrevex.horizongo.core.webservice.microservice.continuewatching.ContinueWatchingMicroService;
import com.ralrevex.horizongo.core.webservice.microservice.personalization.PersonalizationService;
import com.ralrevex.horizongo.core.webservice.microservice.watchlist.WatchlistMicroService;
import com.squareup.moshi.Moshi;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Converter;

import dagger.Lazy;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.account.picker.AccountPickerFragment;
import app.account.picker.AccountPickerInjector;
import app.analytics.AnalyticsListener;
import app.analytics.PageTracker;
import app.analytics.SectionTracker;
import app.analytics.conviva.ConvivaTracker;
import app.analytics.events.ChannelTracker;
import app.analytics.events.DeviceEventTracker;
import app.analytics.events.DeviceEvents;
import app.analytics.events.ErrorEventTracker;
import app.analytics.events.ErrorEvents;
import app.analytics.events.LoginEventTracker;
import app.analytics.events.LoginEvents;
import app.analytics.events.PromotionEventTracker;
import app.analytics.events.PromotionEvents;
import app.analytics.events.ReminderEventTracker;
import app.analytics.events.ReminderEvents;
import app.analytics.events.SearchEventTracker;
import app.analytics.events.SearchEvents;
import app.analytics.events.SpeechActionEvents;
import app.analytics.events.VideoErrorEvents;
import app.analytics.events.VideoErrorTracker;
import app.analytics.events.VoiceSessionTracker;
import app.analytics.events.WatchlistEventTracker;
import app.analytics.events.WatchlistEvents;
import app.auth.frequency.FrequencyAuthInterceptor;
import app.auth.frequency.FrequencyAuthenticator;
import app.auth.frequency.FrequencyClient;
import app.auth.frequency.FrequencySession;
import app.auth.frequency.FrequencySessionStore;
import app.auth.session.AuthInterceptor;
import app.auth.session.SessionAuthenticator;
import app.auth.session.TokenProvider;
import app.base.activity.BaseActivity;
import app.base.activity.DetailFieldInjector;
import app.base2.BaseApplication;
import app.base2.ComponentMembersInjector;
import app.bookmark.BookmarkDao;
import app.bookmarks.BookmarkSource;
import app.bookmarks.BookmarksRepository;
import app.bookmarks.MicroServiceBookmarksRepository;
import app.bookmarks.FallbackBookmarksRepository;
import app.browse.BrowseController;
import app.browse.Navigator;
import app.browse.NavigatorMembersInjector;
import app.browse.BrowseControllerMembersInjector;
import app.callback.dispatch.CallbackDispatcher;
import app.categories.CategoriesRepository;
import app.catalog.screens.search.SearchViewModel;
import app.catalog.view.ListViewModel;
import app.channels.ChannelRepository;
import app.channels.lastwatched.ChannelGuidePresenter;
import app.channels.lastwatched.ChannelsLoader;
import app.channels.lastwatched.NowPlayingPresenter;
import app.channels.lastwatched.PlaybackPresenter;
import app.channels.lastwatched.SubtitleLoader;
import app.channels.list.ProfileLiveDataHolder;
import app.channels.loader.BaseFeedPresenter;
import app.channels.loader.FieldInjector;
import app.channels.loader.HomeFeedFragment;
import app.channels.view.BootstrapViewModelInjector;
import app.channels.view.ChannelListViewModel;
import app.channels.view.ProgramDetailViewModel;
import app.client.AbstractClient;
import app.content.mapping.MediaLoader;
import app.content.mapping.MediaRepository;
import app.content.unified.AuthSessionStore;
import app.content.unified.ErrorLoggingInterceptor;
import app.content.unified.OespInterceptor;
import app.content.unified.SignatureInterceptor;
import app.content.unified.UnifiedContentApi;
import app.content.unified.WebServiceRegistry;
import app.continuewatching.ContinueWatchingFragment;
import app.continuewatching.ContinueWatchingFragmentInjector;
import app.continuewatching.WatchlistDeleteFragmentInjector;
import app.continuewatching.WatchlistDeleteFragment;
import app.continuewatching.WatchlistFragment;
import app.continuewatching.WatchlistFragmentMembersInjector;
import app.continuewatching2.ContinueWatchingRepository;
import app.continuewatching2.ContinueWatchingRepositoryImpl;
import app.continuewatching2.RemoteRepository;
import app.cookies.CookieFilter;
import app.country.CountryManager;
import app.decoration.VodPlayerPresenter;
import app.detail.DetailActivityPresenter;
import app.detail.DetailViewModel;
import app.detail.DetailQuickLookViewModel;
import app.detail.SummaryLoaderMembersInjector;
import app.detail.DetailQuickLookViewModelMembersInjector;
import app.detail.DetailActivityPresenterMembersInjector;
import app.detail.SummaryLoader;
import app.detail.bind.ProviderDetailActivityInjector;
import app.detail.options.DetailFragmentInjector;
import app.detail.options.DetailOptionsFragment;
import app.detail.options.LinearOptionsFragment;
import app.detail.options.ReminderFragmentInjector;
import app.detail.options.ReminderMenuFragment;
import app.detail.viewmodel.ItemDetailsViewModel;
import app.device.repository.DeviceRepository;
import app.drm.BandwidthMeter;
import app.drm.ThrottledRetryScheduler;
import app.drm.license.DashLicenseFetcherFactory;
import app.drm.license.LicenseFetcherFactory;
import app.drm.license.LicenseManager;
import app.drm.license.TokenRefreshTask;
import app.entitlement.store.EntitlementDao;
import app.epg.cache.EpgCache;
import app.epg.channels.actions.ChannelSelectionViewModel;
import app.epg.channels.actions.ChannelsViewMembersInjector;
import app.epg.channels.actions.LogoLoader;
import app.epg.channels.actions.PosterLoader;
import app.epg.channels.actions.RangeLoader;
import app.epg.channels.actions.RecordingsMembersInjector;
import app.epg.dates.DateSelectorFragment;
import app.epg.dates.EpgFragment;
import app.epg.dates.GuideFragmentInjector;
import app.epg.dates.OptionMembersInjector;
import app.epg.schedule.ProgramScheduleRepository;
import app.feed.screens.FeedFragment;
import app.feed.screens.FeedLayoutFragment;
import app.feed.screens.FeedFragmentInjector;
import app.feed.screens.TabsFragment;
import app.feed.screens.TabsFragmentInjector;
import app.feed2.FeedRepository;
import app.frequency.FrequencyChannelDetailInjector;
import app.frequency.FrequencyChannelGridInjector;
import app.frequency.FrequencyVideoInjector;
import app.frequency.page.FrequencyPageFragment;
import app.frequency.page.FrequencyPageFragmentInjector;
import app.frequency.page.VideoOptionsDialog;
import app.frequency.page.VideoOptionsDialogInjector;
import app.frequency.rotation.ChannelRotationViewModel;
import app.frequency.rotation.ContentRowFragment;
import app.frequency.rotation.JalretoInjector;
import app.frequency.rotation.ViewInjector;
import app.genre.GenreListFragment;
import app.grid.SimpleClockViewMembersInjector;
import app.guide.feed.EpisodeListPresenter;
import app.home.MainActivityInjector;
import app.home.animation.HomeMenuFragment;
import app.home.live.AnonymousPlayerFragment;
import app.home.live.AnonymousPlayerFragmentMembersInjector;
import app.home.menu.MenuNavigator;
import app.home.menu.MenuViewModel;
import app.home.menu.OnboardingInjector;
import app.home.rows.JalretoAdapter;
import app.home.rows.PosterBinder;
import app.injection.ApplicationMembersInjector;
import app.injection.DispatchingInjector;
import app.injection.DispatchingInjectorFactory;
import app.injection.Injector;
import app.inline.player.CompositeSearchSource;
import app.inline.player.GlobalSearchContentProviderInjector;
import app.inline.player.SearchResultMapper;
import app.inline.player.SearchResultSource;
import app.inline.player.StreamResolver;
import app.jalreto.JalretoRepository;
import app.jalreto.LegalRepository;
import app.jalreto.SettingsCache;
import app.jalreto.SettingsWebCache;
import app.language.ui.BasePlayerFragment;
import app.language.ui.LanguageFragmentInjector;
import app.launcher.integration.HomeScreenIntegrator;
import app.learn.LearnActions;
import app.lifecycle2.ActivityTracker;
import app.listing.ListingRepository;
import app.listing.manager.ListingCallback;
import app.listing.manager.ListingController;
import app.listing.manager.ListingScheduler;
import app.listing.manager.ListingStore;
import app.livetv.card.ChannelBinder;
import app.livetv.card.WatchingViewModel;
import app.livetv.grid.BaseFragmentInjector;
import app.livetv.grid.ChannelFilterFragment;
import app.livetv.grid.LiveTvFragment;
import app.livetv.grid.ProvidersFragment;
import app.livetv.grid.ProvidersFragmentInjector;
import app.login.LoginFailedActivityInjector;
import app.login.LoginLoadingActivityInjector;
import app.login.LoginManualActivityInjector;
import app.login.session.LoginSessionStore;
import app.login.session.SessionManager;
import app.mqtt.connect.MqttConnector;
import app.mqtt.connect.StreamConnectionManager;
import app.mqtt.session.MqttSession;
import app.network.failure.NetworkSpeedTester;
import app.network2.ApiCallCounter;
import app.onboarding.WelcomeInjector;
import app.onboarding2.BaseOnboardingFragment;
import app.onboarding2.OptInFragment_MembersInjector;
import app.onboarding2.OptInToggleFragment_MembersInjector;
import app.onboarding2.OptInFragment;
import app.onboarding2.SkoOptInFragment;
import app.onboarding2.ReplayOnboardingFragment_MembersInjector;
import app.onboarding2.OptInToggleFragment;
import app.onboarding2.OptInVersionFragment;
import app.onboarding2.ReplayOnboardingFragment;
import app.onboarding3.OnboardingMessageViewModelInjector;
import app.onboarding3.OnboardingMessageViewModel;
import app.onboarding3.OnboardingPresenter;
import app.onboarding4.OnboardingRepository;
import app.overlay.BaseFragment;
import app.overlay.BackHandlerFragment;
import app.overlay.BaseFragment_MembersInjector;
import app.overlay.ContentFragment;
import app.overlay.ContentFragment_MembersInjector;
import app.overlay.FocusFragment;
import app.overlay.TabsFragment_MembersInjector;
import app.personalization2.PersonalizationRepository;
import app.pin.ui.PinEntryFragment;
import app.pin.ui.PinEntryFragmentInjector;
import app.playback.thumbs.FileUrlSource;
import app.playback.thumbs.PlaybackController;
import app.playback.thumbs.ThumbsFactory;
import app.playback.thumbs.ThumbsPlaybackCache;
import app.playback.watchnext.PreviewChannelWriter;
import app.playback.watchnext.WatchNextSync;
import app.player.LinearPlayerInjector;
import app.player.LinearPlayerReminderInjector;
import app.player.VodInjector;
import app.player.channel.ChannelFieldInjector;
import app.player.channel.ChannelStripView;
import app.player.channel.ChannelsInjector;
import app.player.channel.HardZapPanel;
import app.player.channel.LinearPlayerOverlay;
import app.player.channel.NumericInputPresenter;
import app.player.channel.ParentInjector;
import app.player.controller.BasePlayerPresenter;
import app.player.controller.ContentMembersInjector;
import app.player.controller.EntitledPlayerPresenter;
import app.player.controller.ProviderPlayerPresenter;
import app.player.controller.RecordingPlayerPresenter;
import app.player.endscreen.EndOfAssetFragment;
import app.prefs.PreferenceStore;
import app.prefs2.PrefsReader;
import app.prefs2.PrefsReaderImpl;
import app.profile.ProfileRepository;
import app.profile.create.ProfileEditorViewModel;
import app.profile.create.ProfileViewModel;
import app.profile.step.CreateProfileConfirmFragment;
import app.profile.step.CreateProfileExitFragment;
import app.profile.step.CreateProfileFragment;
import app.profile.step.CreateProfileStepFragment;
import app.profile.step.ChannelOrderStepFragment;
import app.profile.step.EditProfileFragment;
import app.profile.step.GenreStepFragment;
import app.profile.step.ListStepFragment;
import app.profile.step.ProfileStepFragment;
import app.profile.step.ProfileSwitcherFragment;
import app.profile.step.ProfileSwitcherFragmentInjector;
import app.profile.step.SelectionStepFragment;
import app.provider.ProviderRepository;
import app.purchase.PurchaseRepository;
import app.rating.RatingPrompt;
import app.rating2.RatingController;
import app.rating2.RatingControllerInjector;
import app.recommendation.RecommendationRepository;
import app.recording.RecordingManager;
import app.recording.RecordingManagerInjector;
import app.recording.RecordingMembersInjector;
import app.recording.RecordingsListViewModel;
import app.recording.RecordingsViewModel;
import app.recording2.RecordingsRepository;
import app.recordings.RecordingGroupInjector;
import app.recordings.ui.ConfirmRecordingDeleteFragment;
import app.recordings.ui.EditRecordingFragment;
import app.recordings.ui.OptionsSheetFragment;
import app.recordings.ui.RecordingFragment;
import app.recordings.ui.RecordingsFragment;
import app.reminder.ReminderRepository;
import app.reminder.ReminderScheduler;
import app.reminder.ReminderStore;
import app.rented.ui.RentedFragment;
import app.section.analytics.PlaybackTracker;
import app.section.analytics.VisitorAnalytics;
import app.service.binding.MqttServiceInjector;
import app.settings.LegalInformationActivityInjector;
import app.settings.ParentalAgeOptionActivityInjector;
import app.settings.ParentalOptionInjector;
import app.settings.SettingsPassActivityInjector;
import app.settings.handlers.SearchActivityInjector;
import app.settings.support.AccountSyncViewModel;
import app.settings.support.ConsentSubmitViewModel;
import app.settings.support.ConsentViewModel;
import app.settings.support.ConsentViewModelInjector;
import app.settings.support.LoadInjector;
import app.settings.support.OptInAnalyticsViewModel;
import app.settings.support.ShowInjector;
import app.sort.SortOptionsFragment;
import app.splash.EmptyBackedList;
import app.splash.SelectCountryActivityInjector;
import app.splash.SplashInjector;
import app.splash.SplashSubflow;
import app.state.StoreRegistry;
import app.station.entitlements.EntitlementsService;
import app.ticker.ImageTicker;
import app.ticker.TickScheduler;
import app.ticker2.ListenerTickScheduler;
import app.timesync.TimeManager;
import app.timesync.TimeProvider;
import app.trends.TrendRepository;
import app.ui.args.FilterMembersInjector;
import app.ui.devices.DevicesFragment;
import app.ui.devices.ReplaceDeviceFragment;
import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog2.InstallDialog;
import app.ui.dialog2.ViewModelMembersInjector;
import app.ui.fulltext.FullTextFragment;
import app.ui.language.LanguagePickerFragmentMembersInjector;
import app.ui.migrate.MigrateEos1Fragment;
import app.ui.migrate.MigrateEos2Fragment;
import app.ui.migrate.MigrateEos3Fragment;
import app.ui.player.ReminderViewBinder;
import app.ui.settings2.ChannelEditPresenter_MembersInjector;
import app.ui.settings2.ChannelsMembersInjector;
import app.ui.settings2.ClearHistoryConfirmDialog;
import app.ui.settings2.ClearHistoryDialog;
import app.ui.settings2.ConflictDialogFragment;
import app.ui.settings2.DraggableOptionSelectorFragment;
import app.ui.settings2.DraggableOptionSelectorFragment_MembersInjector;
import app.ui.settings2.GuideMembersInjector;
import app.ui.settings2.LanguageFragment;
import app.ui.settings2.LanguageOrderInjector;
import app.ui.settings2.NetworkOptionsFragment;
import app.ui.settings2.ParentalAgeFragment;
import app.ui.settings2.ParentalAgeFragmentMembersInjector;
import app.ui.settings2.ParentalSelectorFragment;
import app.ui.settings2.ParentalSelectorFragmentMembersInjector;
import app.ui.settings2.RecommendationsFragment;
import app.ui.settings2.RecommendationsFragmentMembersInjector;
import app.ui.settings2.ReminderTimeDialog;
import app.ui.settings2.ReplayInjectorDefaults;
import app.ui.settings2.ReplayOptInFragment;
import app.ui.settings2.ReplayOptInInjector;
import app.ui.settings2.ResetFragment;
import app.ui.settings2.SettingsFragment;
import app.ui.settings2.SettingsMembersInjector;
import app.ui.settings2.SettingsOptionsFragment;
import app.ui.settings2.SignOutFragment;
import app.viewmodel.ModelFactory;
import app.watchlist2.WatchlistApi;
import app.watchlist2.WatchlistRepository;
import app.watchlist2.MicroServiceWatchlistRepository;
import app.watchlist2.WatchlistRepositoryImpl;

import c.i.a.a.h.J.flow.BootstrapFlowViewModel;
import c.i.a.a.h.J.login.BootstrapLoadingRepository;
import c.i.a.a.h.J.login.BootstrapLoadingViewModel;
import c.i.a.a.h.J.login.BootstrapLoginRepository;
import c.i.a.a.h.J.login.BootstrapMessageViewModel;
import c.i.a.a.l.cache.CacheManager;
import c.i.a.a.l.epg.EpgRepository;

import service.api.MicroServiceProvider;
import service.api.SettingsServiceProvider;
import service.api.UserSession;
import service.api.WebServiceProvider;

import work.sync.SyncWorker;

import media.playout.resolve.PlayoutRepository;

/**
 * The application's component. No annotation processor runs, so it is written out the way Dagger
 * would generate it: the modules and factories of this package make the objects, each object the
 * app keeps once sits behind a DoubleCheck, and the MembersInjector helpers beside each class
 * write its fields. Activities, services, receivers and the content provider reach it through the
 * application's dispatching injectors, fragments through their activity's injector.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Passed in through the Builder. The factories in initialize read this field when they are
     * constructed, so it has to be assigned before initialize runs.
     */
    public final ApplicationModule applicationModule;
    /**
     * Also comes from the Builder; in the shown code only the home screen integrator binding reads
     * it.
     */
    public final ServiceAccessor serviceAccessor;
    /**
     * Field initializers run before the constructor body, so this module and the web service
     * module already exist when initialize passes them to factories and lambdas.
     */
    public final ProvidersModule providersModule = new ProvidersModule();
    /**
     * Every web service binding calls this module with the registry, micro-service provider,
     * unified content API or Frequency client it needs.
     */
    public final WebServiceModule webServiceModule = new WebServiceModule();

    // The application and what it owns
    private Provider<BaseApplication> applicationProvider;
    private Provider<Context> contextProvider;
    private Provider<ConnectivityManager> connectivityManagerProvider;
    /**
     * Wrapped in single, so one executor is shared by the web service clients, the repositories
     * and the feed presenters that take it.
     */
    private Provider<Executor> executorProvider;
    private Provider<AbstractClient> clientProvider;
    private Provider<Client> externalModuleProvider;
    /**
     * The AppConfig single; the interceptors, settings and legal repositories, CacheManager and
     * the player fragment all read this one instance.
     */
    private Provider<app.config.AppConfig> configProvider;
    private Provider<PreferenceStore> preferenceStoreProvider;
    private Provider<UserDataDatabase> userDataDatabaseProvider;
    private Provider<EntitlementDao> entitlementDaoProvider;
    private Provider<BookmarkDao> bookmarkDaoProvider;
    /**
     * The listing broadcaster; the player activities, the player presenters, the player fragments
     * and the overlay all receive this same instance.
     */
    private Provider<ListingStore> listingStoreProvider;
    private Provider<SubtitleLoader> subtitleLoaderProvider;
    /**
     * The only binding built from the service accessor; launcher receivers, the sync worker and
     * the bookmark repositories read it.
     */
    private Provider<HomeScreenIntegrator> homeScreenIntegratorProvider;

    // Network stacks: the main one, and the basic one the Frequency client uses
    private Provider<Moshi> moshiProvider;
    /**
     * The basic stack's Moshi and converter factory are separate instances from the main ones;
     * only FrequencyClient is built on them.
     */
    private Provider<Moshi> basicMoshiProvider;
    private Provider<Converter.Factory> converterFactoryProvider;
    private Provider<Converter.Factory> basicConverterFactoryProvider;
    private Provider<CookieJar> cookieJarProvider;
    private Provider<CookieFilter> cookieFilterProvider;
    private Provider<ApiCallCounter> apiCallCounterProvider;
    private Provider<AuthInterceptor> authInterceptorProvider;
    /**
     * Holds a SessionAuthenticator; the auth interceptor is given this same provider's instance,
     * so both share one authenticator.
     */
    private Provider<TokenProvider> tokenProvider;
    private Provider<OespInterceptor> oespInterceptorProvider;
    private Provider<ErrorLoggingInterceptor> errorLoggingInterceptorProvider;
    private Provider<SignatureInterceptor> signatureInterceptorProvider;
    /**
     * One FrequencySessionStore backs the Frequency interceptor, the Frequency authenticator, the
     * Frequency channel repository and the Frequency video activity.
     */
    private Provider<FrequencySession> frequencySessionProvider;
    private Provider<FrequencyAuthInterceptor> frequencyAuthInterceptorProvider;
    private Provider<FrequencyAuthenticator> frequencyAuthenticatorProvider;
    /**
     * The main HTTP client, used by Picasso, the web service registry, the unified content API,
     * the micro-service provider, CacheManager and the player fragments.
     */
    private Provider<OkHttpClient> httpClientProvider;
    /**
     * The basic client, used only by FrequencyClient.
     */
    private Provider<OkHttpClient> basicHttpClientProvider;
    private Provider<com.squareup.picasso.Cache> memoryCacheProvider;
    private Provider<Picasso> picassoProvider;

    // Web services
    private Provider<WebServiceProvider> webServiceProvider;
    private Provider<SettingsServiceProvider> settingsServiceProvider;
    private Provider<MicroServiceProvider> microServiceProvider;
    private Provider<FrequencyClient> frequencyClientProvider;
    private Provider<AnalyticsService> analyticsServiceProvider;
    private Provider<BookmarksService> bookmarksServiceProvider;
    private Provider<CategoriesService> categoriesServiceProvider;
    private Provider<BookmarksMicroService> bookmarksMicroServiceProvider;
    private Provider<ChannelsService> channelsServiceProvider;
    private Provider<ContinueWatchingMicroService> continueWatchingMicroServiceProvider;
    private Provider<WatchlistMicroService> watchlistMicroServiceProvider;
    private Provider<PersonalizationService> personalizationServiceProvider;
    /**
     * Not the same as settingsServiceProvider: this one holds the SettingsService made from that
     * provider's UnifiedContentApi.
     */
    private Provider<SettingsService> settingsServiceProviderService;
    private Provider<LegalInformationService> legalInformationServiceProvider;
    private Provider<DeviceWebService> deviceWebServiceProvider;
    private Provider<LicenseService> licenseServiceProvider;
    private Provider<ListingService> listingServiceProvider;
    private Provider<MediaGroupService> mediaGroupServiceProvider;
    private Provider<MediaItemService> mediaItemServiceProvider;
    private Provider<OnboardingService> onboardingServiceProvider;
    private Provider<PlaybackWebService> playbackWebServiceProvider;
    private Provider<PlayoutService> playoutServiceProvider;
    private Provider<ProfileService> profileServiceProvider;
    private Provider<ProgramStationScheduleService> programStationScheduleServiceProvider;
    private Provider<ProvidersService> providersServiceProvider;
    private Provider<PurchaseService> purchaseServiceProvider;
    private Provider<RecommendationService> recommendationServiceProvider;
    private Provider<RecordingsService> recordingsServiceProvider;
    private Provider<SearchService> searchServiceProvider;
    private Provider<SessionService> sessionServiceProvider;
    private Provider<SettingsWebService> settingsWebServiceProvider;
    private Provider<StationService> stationServiceProvider;
    private Provider<TimeService> timeServiceProvider;
    private Provider<TrendService> trendServiceProvider;
    private Provider<FrequencyService> frequencyServiceProvider;

    // Preferences, session and analytics
    private Provider<PrefsReaderImpl> prefsReaderImplProvider;
    /**
     * Typed as the interface but delegating to prefsReaderImplProvider, so both fields give the
     * same object.
     */
    private Provider<PrefsReader> prefsReaderProvider;
    private Provider<CountryManager> countryManagerProvider;
    private Provider<LoginSessionStore> loginSessionStoreProvider;
    /**
     * Holds an AuthSessionStore; the auth interceptor, SessionManager, personalization and many
     * screens read this instance.
     */
    private Provider<UserSession> userSessionProvider;
    private Provider<SessionManager> sessionManagerProvider;
    private Provider<ActivityTracker> activityTrackerProvider;
    private Provider<CallbackDispatcher> callbackDispatcherProvider;
    private Provider<SectionTracker> sectionTrackerProvider;
    private Provider<ErrorEvents> errorEventsProvider;
    private Provider<LoginEvents> loginEventsProvider;
    private Provider<PromotionEvents> promotionEventsProvider;
    private Provider<SearchEvents> searchEventsProvider;
    private Provider<SpeechActionEvents> speechActionEventsProvider;
    private Provider<ReminderEvents> reminderEventsProvider;
    private Provider<WatchlistEvents> watchlistEventsProvider;
    private Provider<DeviceEvents> deviceEventsProvider;
    private Provider<VideoErrorEvents> videoErrorEventsProvider;
    /**
     * The VisitorAnalytics single; the callback dispatcher and PlaybackTracker both hold it, and
     * getAnalyticsListener returns it.
     */
    private Provider<AnalyticsListener> analyticsListenerProvider;
    /**
     * Two ListingCallback bindings, PlaybackTracker and ConvivaTracker, both passed to the listing
     * store's factory.
     */
    private Provider<ListingCallback> playbackTrackerProvider;
    private Provider<ListingCallback> convivaTrackerProvider;

    // Settings, time and caches
    private Provider<PlaybackController> playbackControllerProvider;
    private Provider<SettingsCache> settingsCacheProvider;
    private Provider<SettingsWebCache> settingsWebCacheProvider;
    private Provider<EpgCache> epgCacheProvider;
    private Provider<TimeManager> timeManagerProvider;
    /**
     * Not a second DoubleCheck: it forwards to timeManagerProvider, so TimeManager and
     * TimeProvider requests return the same object.
     */
    private Provider<TimeProvider> timeProvider;
    private Provider<TickScheduler> tickSchedulerProvider;
    /**
     * A different TickScheduler type from tickSchedulerProvider; this one, a
     * ListenerTickScheduler, goes to every BaseActivity and the player fragments.
     */
    private Provider<app.ticker2.TickScheduler> interactionTickSchedulerProvider;
    private Provider<ThumbsPlaybackCache> thumbsPlaybackCacheProvider;
    private Provider<JalretoRepository> jalretoRepositoryProvider;
    private Provider<LegalRepository> legalRepositoryProvider;
    private Provider<BootstrapLoadingRepository> bootstrapLoadingRepositoryProvider;
    private Provider<BootstrapLoginRepository> bootstrapLoginRepositoryProvider;

    // Reminders, schedules and listings
    private Provider<ReminderScheduler> reminderSchedulerProvider;
    private Provider<ReminderStore> reminderStoreProvider;
    private Provider<LearnActions> learnActionsProvider;
    private Provider<ProgramScheduleRepository> programScheduleRepositoryProvider;
    /**
     * The app.schedule2 reminder scheduler, distinct from reminderSchedulerProvider's type; it is
     * built on program schedules and time.
     */
    private Provider<app.schedule2.ReminderScheduler> scheduleReminderSchedulerProvider;
    private Provider<ListingController> listingControllerProvider;
    private Provider<ListingRepository> listingRepositoryProvider;

    // Content
    private Provider<PersonalizationRepository> personalizationRepositoryProvider;
    private Provider<ChannelRepository> channelRepositoryProvider;
    /**
     * app.channel.ChannelRepository, built on the Frequency service; not the same type as
     * channelRepositoryProvider's app.channels.ChannelRepository.
     */
    private Provider<app.channel.ChannelRepository> frequencyChannelRepositoryProvider;
    private Provider<EpgRepository> epgRepositoryProvider;
    private Provider<ChannelsLoader> channelsLoaderProvider;
    private Provider<MediaRepository> mediaRepositoryProvider;
    private Provider<MediaLoader> mediaLoaderProvider;
    private Provider<BookmarksRepository> bookmarksRepositoryProvider;
    /**
     * The micro-service bookmarks repository; bookmarksRepositoryProvider holds the one on the
     * bookmarks web service.
     */
    private Provider<MicroServiceBookmarksRepository> bookmarksRepository2Provider;
    /**
     * Holds the FallbackBookmarksRepository built over both bookmark repositories; injected
     * classes take this, not either repository.
     */
    private Provider<BookmarkSource> bookmarkSourceProvider;
    private Provider<ContinueWatchingRepositoryImpl> continueWatchingRepositoryImplProvider;
    private Provider<ContinueWatchingRepository> continueWatchingRepositoryProvider;
    private Provider<MicroServiceWatchlistRepository> watchlistRepository2Provider;
    private Provider<WatchlistRepositoryImpl> watchlistRepositoryImplProvider;
    private Provider<WatchlistApi> watchlistApiProvider;
    private Provider<PurchaseRepository> purchaseRepositoryProvider;
    private Provider<FeedRepository> feedRepositoryProvider;
    private Provider<CategoriesRepository> categoriesRepositoryProvider;
    private Provider<ProfileLiveDataHolder> profileLiveDataHolderProvider;
    private Provider<RecommendationRepository> recommendationRepositoryProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<LicenseFetcherFactory> licenseFetcherFactoryProvider;
    private Provider<LicenseManager> licenseManagerProvider;
    private Provider<BandwidthMeter> bandwidthMeterProvider;
    /**
     * Despite its type name this app.search.SearchViewModel is a shared single, used by stream
     * resolution, search result mapping and the auth session store; it is not in the per-request
     * view model map.
     */
    private Provider<app.search.SearchViewModel> searchViewModelProvider;
    private Provider<StreamResolver> streamResolverProvider;
    private Provider<SearchResultMapper> searchResultMapperProvider;
    private Provider<SearchResultSource> searchResultSourceProvider;
    private Provider<PreviewChannelWriter> previewChannelWriterProvider;
    private Provider<WatchNextSync> watchNextSyncProvider;
    private Provider<TrendRepository> trendRepositoryProvider;
    private Provider<MqttConnector> mqttConnectorProvider;
    private Provider<MqttSession> mqttSessionProvider;
    private Provider<app.mqtt.session.PersonalizationRepository> mqttRepositoryProvider;
    private Provider<StreamConnectionManager> streamConnectionManagerProvider;
    private Provider<OnboardingRepository> onboardingRepositoryProvider;
    private Provider<ProfileRepository> profileRepositoryProvider;
    private Provider<ProviderRepository> providerRepositoryProvider;
    private Provider<RecordingsRepository> recordingsRepositoryProvider;
    private Provider<RecordingManager> recordingManagerProvider;
    private Provider<EntitlementsService> entitlementsServiceProvider;
    private Provider<PlayoutRepository> playoutRepositoryProvider;
    /**
     * The class-to-provider map every StoreRegistry's ModelFactory is given; the map is built once
     * and shared.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

    // Dispatching injectors
    private DispatchingInjector<Activity> activityInjector;
    private DispatchingInjector<Fragment> fragmentInjector;
    private DispatchingInjector<Service> serviceInjector;
    private DispatchingInjector<BroadcastReceiver> broadcastReceiverInjector;
    private DispatchingInjector<ContentProvider> contentProviderInjector;
    /**
     * Dagger's dispatching injector for fragments and dialogs; every BaseActivity and every
     * content or dialog-style base fragment receives this same instance.
     */
    private DispatchingAndroidInjector<Object> androidInjector;

    /**
     * The module fields are assigned first because initialize hands them to factories right away;
     * initializeInjectors comes after, though its method references read providers only when an
     * injection happens.
     */
    private DaggerAppComponent(Builder builder) {
        this.applicationModule = builder.applicationModule;
        this.serviceAccessor = builder.serviceAccessor;
        initialize();
        initializeInjectors();
    }

    /**
     * The builder's two setters must both be called before build, or build throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Wraps a binding the app keeps once.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
        // DoubleCheck builds the value on the first get and returns that same object afterward,
        // under a lock, so threads racing on first use still share one instance.
        return DoubleCheck.provider(provider);
    }

    /**
     * Providers built from lambdas read the other providers only when asked, so their order here
     * does not matter; the factories of this package take their providers when constructed, so
     * each comes after the providers it is given.
     */
    private void initialize() {
        // These three are left unscoped; each get goes back to its factory.
        applicationProvider = new AppComponentFactory(applicationModule);
        contextProvider = new ContextFactory(applicationModule);
        connectivityManagerProvider = new ConnectivityManagerFactory(applicationModule);
        executorProvider = single(new ExecutorFactory(applicationModule));
        clientProvider = single(new ConfigResolverFactory(applicationModule));
        externalModuleProvider = single(new ExternalModuleFactory(applicationModule));
        configProvider = single(new PreferencesFactory(applicationModule));
        preferenceStoreProvider = single(new SettingsModelFactory(applicationModule));
        userDataDatabaseProvider = single(new UserDataDatabaseFactory(applicationModule));
        // Both DAOs are made from the one database single; the factories are handed the database
        // provider now, so they must follow its assignment.
        entitlementDaoProvider = single(new UserDataModelFactory(applicationModule, userDataDatabaseProvider));
        bookmarkDaoProvider = single(new UserDataRepositoryFactory(applicationModule, userDataDatabaseProvider));
        // Left unscoped, so each get reaches the factory again; the component keeps no copy of its
        // own.
        homeScreenIntegratorProvider = new SessionResponseFactory(serviceAccessor);

        // Two separate Moshi instances; each converter factory below is handed its own Moshi
        // provider, assigned on the line before it.
        moshiProvider = single(new MoshiProvider(providersModule));
        basicMoshiProvider = single(new BasicMoshiProvider(providersModule));
        converterFactoryProvider = single(new RetrofitBuilderProvider(providersModule, moshiProvider));
        basicConverterFactoryProvider = single(new BasicRetrofitBuilderProvider(providersModule, basicMoshiProvider));

        // The preferences reader is built from the preference store and the main Moshi, both
        // singles assigned above.
        prefsReaderImplProvider = single(() -> new PrefsReaderImpl(preferenceStoreProvider.get(), moshiProvider.get()));
        // A bound method reference evaluates prefsReaderImplProvider at this point, so this line
        // must follow the one above; moved earlier, it would throw a NullPointerException.
        prefsReaderProvider = prefsReaderImplProvider::get;
        countryManagerProvider = single(() -> new CountryManager(prefsReaderProvider.get()));
        loginSessionStoreProvider = single(() -> new LoginSessionStore(contextProvider.get(), prefsReaderProvider.get()));

        // The cookie jar's factory is handed the preferences reader provider; CookieFilter then
        // wraps that one jar for the main client.
        cookieJarProvider = single(new InterceptorProvider(providersModule, prefsReaderProvider));
        cookieFilterProvider = single(() -> new CookieFilter(cookieJarProvider.get()));
        // A constructor reference serves as the Provider; single keeps one counter for the main
        // client.
        apiCallCounterProvider = single(ApiCallCounter::new);
        // Search comes through a Lazy: the search view model's constructor reads SessionManager,
        // and SessionManager reads this user session, so a direct get would reenter this binding
        // while it is still being built.
        userSessionProvider = single(() -> new AuthSessionStore(prefsReaderProvider.get(), loginEventsProvider.get(),
                DoubleCheck.lazy(searchViewModelProvider)));
        // SessionManager is lazy because it needs the session web service, which runs on the main
        // HTTP client, whose auth interceptor needs this authenticator. Personalization is lazy
        // for the same reason, as its micro-service also sits on that client.
        tokenProvider = single(() -> new SessionAuthenticator(userSessionProvider.get(), DoubleCheck.lazy(sessionManagerProvider),
                DoubleCheck.lazy(personalizationRepositoryProvider), applicationProvider.get()));
        // Shares the user session and tokenProvider's authenticator; personalization is lazy
        // because its repository's service runs on the client this interceptor belongs to.
        authInterceptorProvider = single(() -> new AuthInterceptor(userSessionProvider.get(),
                DoubleCheck.lazy(personalizationRepositoryProvider), tokenProvider.get()));
        // SettingsCache takes this interceptor directly, so the interceptor can hold SettingsCache
        // only lazily; the Frequency channel repository is lazy too, since its service runs on the
        // basic client, which is also given this interceptor.
        oespInterceptorProvider = single(() -> new OespInterceptor(contextProvider.get(), DoubleCheck.lazy(settingsCacheProvider),
                DoubleCheck.lazy(frequencyChannelRepositoryProvider), applicationProvider.get(), prefsReaderProvider.get(),
                configProvider.get()));
        // Error events come through a Lazy, so the dispatcher and trackers behind them are built
        // on first use rather than when the HTTP client is.
        errorLoggingInterceptorProvider = single(() -> new ErrorLoggingInterceptor(DoubleCheck.lazy(errorEventsProvider)));
        signatureInterceptorProvider = single(() -> new SignatureInterceptor(contextProvider.get()));
        // One session store feeds both the Frequency interceptor and the Frequency authenticator.
        frequencySessionProvider = single(() -> new FrequencySessionStore(prefsReaderProvider.get()));
        frequencyAuthInterceptorProvider = single(() -> new FrequencyAuthInterceptor(frequencySessionProvider.get()));
        // The Frequency channel repository is lazy because it calls the Frequency service, which
        // runs on the basic client this authenticator is part of.
        frequencyAuthenticatorProvider = single(() -> new FrequencyAuthenticator(frequencySessionProvider.get(),
                DoubleCheck.lazy(frequencyChannelRepositoryProvider)));
        // HttpClientProvider is handed these as providers at construction, so each must be
        // assigned above this line; the auth, OESP, error logging and signature interceptors,
        // client config, call counter and cookie filter all go to this one client.
        httpClientProvider = single(new HttpClientProvider(providersModule, authInterceptorProvider, oespInterceptorProvider,
                errorLoggingInterceptorProvider, signatureInterceptorProvider, applicationProvider, clientProvider,
                apiCallCounterProvider, cookieFilterProvider));
        // Shares only the OESP interceptor and client config with the main client; instead of the
        // auth, error logging and signature interceptors it takes the Frequency interceptor and
        // authenticator, and it has no call counter or cookie filter.
        basicHttpClientProvider = single(new BasicHttpClientProvider(providersModule, frequencyAuthInterceptorProvider,
                oespInterceptorProvider, frequencyAuthenticatorProvider, applicationProvider, clientProvider));
        // Picasso gets the main HTTP client and this memory cache; the same cache also reaches the
        // application as a Lazy.
        memoryCacheProvider = single(new DownloaderProvider(providersModule, contextProvider));
        picassoProvider = single(new PicassoProvider(providersModule, contextProvider, httpClientProvider, memoryCacheProvider));

        // The registry, the unified content API and the micro-service provider share the main
        // client, the main converter, the executor and the client config; the registry also takes
        // the context and the unified API the AppConfig.
        webServiceProvider = single(() -> new WebServiceRegistry(contextProvider.get(), httpClientProvider.get(),
                converterFactoryProvider.get(), executorProvider.get(), clientProvider.get()));
        settingsServiceProvider = single(() -> new UnifiedContentApi(httpClientProvider.get(), configProvider.get(),
                converterFactoryProvider.get(), executorProvider.get(), clientProvider.get()));
        microServiceProvider = single(() -> new app.content.unified.MicroServiceProvider(httpClientProvider.get(),
                converterFactoryProvider.get(), executorProvider.get(), clientProvider.get()));
        frequencyClientProvider = single(() -> new FrequencyClient(basicHttpClientProvider.get(),
                basicConverterFactoryProvider.get(), executorProvider.get(), clientProvider.get()));
        // These factories take the registry or micro-service provider at construction; the
        // lambda-built services below read theirs on each get. None of these service bindings is
        // wrapped in single.
        analyticsServiceProvider = new AnalyticsServiceFactory(webServiceModule, webServiceProvider);
        bookmarksServiceProvider = new BookmarksServiceFactory(webServiceModule, webServiceProvider);
        categoriesServiceProvider = new CategoriesServiceFactory(webServiceModule, webServiceProvider);
        bookmarksMicroServiceProvider = new BookmarksMicroServiceFactory(webServiceModule, microServiceProvider);
        channelsServiceProvider = new ChannelsServiceFactory(webServiceModule, webServiceProvider);
        continueWatchingMicroServiceProvider = new ContinueWatchingMicroServiceFactory(webServiceModule, microServiceProvider);
        // Watchlist and personalization come from the micro-service provider, settings and legal
        // texts from the unified content API, the Frequency service from FrequencyClient, and the
        // rest from the registry.
        watchlistMicroServiceProvider = () -> webServiceModule.provideWatchlistMicroService(microServiceProvider.get());
        personalizationServiceProvider = () -> webServiceModule.providePersonalizationService(microServiceProvider.get());
        settingsServiceProviderService = () -> webServiceModule.provideSettingsService(settingsServiceProvider.get());
        legalInformationServiceProvider = () -> webServiceModule.provideLegalInformationService(settingsServiceProvider.get());
        deviceWebServiceProvider = () -> webServiceModule.provideDeviceWebService(webServiceProvider.get());
        licenseServiceProvider = () -> webServiceModule.provideLicenseService(webServiceProvider.get());
        listingServiceProvider = () -> webServiceModule.provideListingService(webServiceProvider.get());
        mediaGroupServiceProvider = () -> webServiceModule.provideMediaGroupService(webServiceProvider.get());
        mediaItemServiceProvider = () -> webServiceModule.provideMediaItemService(webServiceProvider.get());
        onboardingServiceProvider = () -> webServiceModule.provideOnboardingService(webServiceProvider.get());
        playbackWebServiceProvider = () -> webServiceModule.providePlaybackWebService(webServiceProvider.get());
        playoutServiceProvider = () -> webServiceModule.providePlayoutService(webServiceProvider.get());
        profileServiceProvider = () -> webServiceModule.provideProfileService(webServiceProvider.get());
        programStationScheduleServiceProvider = () -> webServiceModule.provideProgramStationScheduleService(webServiceProvider.get());
        providersServiceProvider = () -> webServiceModule.provideProvidersService(webServiceProvider.get());
        purchaseServiceProvider = () -> webServiceModule.providePurchaseService(webServiceProvider.get());
        recommendationServiceProvider = () -> webServiceModule.provideRecommendationService(webServiceProvider.get());
        recordingsServiceProvider = () -> webServiceModule.provideRecordingsService(webServiceProvider.get());
        searchServiceProvider = () -> webServiceModule.provideSearchService(webServiceProvider.get());
        sessionServiceProvider = () -> webServiceModule.provideSessionService(webServiceProvider.get());
        settingsWebServiceProvider = () -> webServiceModule.provideSettingsWebService(webServiceProvider.get());
        stationServiceProvider = () -> webServiceModule.provideStationService(webServiceProvider.get());
        timeServiceProvider = () -> webServiceModule.provideTimeService(webServiceProvider.get());
        trendServiceProvider = () -> webServiceModule.provideTrendService(webServiceProvider.get());
        // The only service built on FrequencyClient, and so the only one on the basic HTTP client.
        frequencyServiceProvider = () -> webServiceModule.provideFrequencyService(frequencyClientProvider.get());

        // A constructor reference as Provider; one ActivityTracker is shared by activities,
        // repositories and view models.
        activityTrackerProvider = single(ActivityTracker::new);
        // The dispatcher wraps the listing store, whose factory is handed the playback and Conviva
        // trackers; the dispatcher and PlaybackTracker both end up holding the one
        // VisitorAnalytics.
        callbackDispatcherProvider = single(() -> {
            CallbackDispatcher dispatcher = new CallbackDispatcher(listingStoreProvider.get());
            // The analytics library gets every session, page and event the dispatcher hands on.
            dispatcher.addListener(analyticsListenerProvider.get());
            return dispatcher;
        });
        // PageTracker becomes the SectionTracker that the error, promotion, search and voice
        // trackers take alongside the dispatcher.
        sectionTrackerProvider = single(() -> new PageTracker(callbackDispatcherProvider.get()));
        errorEventsProvider = single(() -> new ErrorEventTracker(callbackDispatcherProvider.get(), sectionTrackerProvider.get()));
        // Only the login tracker takes the dispatcher through a Lazy, so building it, as the user
        // session store does, does not build the dispatcher, listing store and trackers yet.
        loginEventsProvider = single(() -> new LoginEventTracker(DoubleCheck.lazy(callbackDispatcherProvider)));
        promotionEventsProvider = single(() -> new PromotionEventTracker(callbackDispatcherProvider.get(), sectionTrackerProvider.get()));
        searchEventsProvider = single(() -> new SearchEventTracker(callbackDispatcherProvider.get(), sectionTrackerProvider.get()));
        speechActionEventsProvider = single(() -> new VoiceSessionTracker(contextProvider.get(), callbackDispatcherProvider.get(),
                sectionTrackerProvider.get(), userSessionProvider.get()));
        reminderEventsProvider = single(() -> new ReminderEventTracker(callbackDispatcherProvider.get()));
        watchlistEventsProvider = single(() -> new WatchlistEventTracker(callbackDispatcherProvider.get()));
        deviceEventsProvider = single(() -> new DeviceEventTracker(callbackDispatcherProvider.get()));
        // Video error events read the listing controller and listing store directly; only the
        // player fragments take this tracker.
        videoErrorEventsProvider = single(() -> new VideoErrorTracker(callbackDispatcherProvider.get(),
                listingControllerProvider.get(), listingStoreProvider.get()));
        // VisitorAnalytics needs just the context and preferences, so the analytics chain above
        // does not depend on the HTTP stack.
        analyticsListenerProvider = single(() -> new VisitorAnalytics(contextProvider.get(), prefsReaderProvider.get()));
        playbackTrackerProvider = single(() -> new PlaybackTracker(analyticsListenerProvider.get(), connectivityManagerProvider.get()));
        convivaTrackerProvider = single(() -> new ConvivaTracker(contextProvider.get(), externalModuleProvider.get(),
                connectivityManagerProvider.get(), prefsReaderProvider.get()));
        // DualSourceFactory is given both tracker providers at construction, so this line has to
        // follow their assignments above.
        listingStoreProvider = single(new DualSourceFactory(applicationModule, playbackTrackerProvider, convivaTrackerProvider));

        // CacheManager is built on the application, main HTTP client, preferences and AppConfig;
        // it becomes the PlaybackController many repositories take.
        playbackControllerProvider = single(() -> new CacheManager(applicationProvider.get(), httpClientProvider.get(),
                prefsReaderProvider.get(), configProvider.get()));
        epgCacheProvider = single(() -> new EpgCache(contextProvider.get()));
        // Takes the OESP interceptor directly, which is why that interceptor holds SettingsCache
        // only lazily; it also gets the settings service, EPG cache, AppConfig, Moshi and
        // CacheManager.
        settingsCacheProvider = single(() -> new SettingsCache(contextProvider.get(), settingsServiceProviderService.get(),
                prefsReaderProvider.get(), oespInterceptorProvider.get(), epgCacheProvider.get(), configProvider.get(),
                moshiProvider.get(), playbackControllerProvider.get()));
        // The settings web cache is built on the registry's settings web service, not the unified
        // API's settings service SettingsCache uses.
        settingsWebCacheProvider = single(() -> new SettingsWebCache(settingsWebServiceProvider.get(), moshiProvider.get(),
                playbackControllerProvider.get()));
        // TimeManager reads the time service and SettingsCache; the next line must follow it
        // because its method reference evaluates timeManagerProvider at once.
        timeManagerProvider = single(() -> new TimeManager(timeServiceProvider.get(), settingsCacheProvider.get()));
        timeProvider = timeManagerProvider::get;
        // Two distinct tick schedulers: ImageTicker here for the guide, clocks and player,
        // ListenerTickScheduler on the next line for activities and players.
        tickSchedulerProvider = single(ImageTicker::new);
        interactionTickSchedulerProvider = single(ListenerTickScheduler::new);
        // Bookmarks come lazily: the bookmark source's two repositories take this playback cache
        // directly, so a direct get would reenter this binding during construction.
        thumbsPlaybackCacheProvider = single(() -> new ThumbsPlaybackCache(moshiProvider.get(), executorProvider.get(),
                playbackControllerProvider.get(), playbackWebServiceProvider.get(), DoubleCheck.lazy(bookmarkSourceProvider),
                settingsCacheProvider.get()));
        // The subtitle loader's factory is handed the settings and playback cache providers at
        // construction, so both must be assigned above.
        subtitleLoaderProvider = single(new PlaybackControllerFactory(applicationModule, settingsCacheProvider, thumbsPlaybackCacheProvider));
        // The Jalreto repository reads both the SettingsService and the UnifiedContentApi it is
        // made from.
        jalretoRepositoryProvider = single(() -> new JalretoRepository(settingsServiceProviderService.get(),
                settingsServiceProvider.get(), moshiProvider.get(), playbackControllerProvider.get()));
        // Legal texts come from the unified API's legal information service; the FAQ, legal
        // information, onboarding message and consent screens share this instance.
        legalRepositoryProvider = single(() -> new LegalRepository(contextProvider.get(), legalInformationServiceProvider.get(),
                settingsCacheProvider.get(), prefsReaderProvider.get(), configProvider.get(), moshiProvider.get(),
                playbackControllerProvider.get()));
        // FileUrlSource and ThumbsFactory fill the bootstrap loading and login repository
        // bindings; both read SettingsCache and the unified content API.
        bootstrapLoadingRepositoryProvider = single(() -> new FileUrlSource(settingsCacheProvider.get(), settingsServiceProvider.get()));
        bootstrapLoginRepositoryProvider = single(() -> new ThumbsFactory(settingsCacheProvider.get(), settingsServiceProvider.get()));

        // Bookmarks are lazy because the bookmark source is built from repositories that take this
        // SessionManager directly; purchases are lazy too, so they are built on first use. The
        // reminder store passed here is built during this constructor call, so it must not need
        // SessionManager directly.
        sessionManagerProvider = single(() -> new SessionManager(contextProvider.get(), sessionServiceProvider.get(),
                userSessionProvider.get(), reminderStoreProvider.get(), activityTrackerProvider.get(),
                callbackDispatcherProvider.get(), settingsCacheProvider.get(), timeProvider.get(), prefsReaderProvider.get(),
                oespInterceptorProvider.get(), DoubleCheck.lazy(bookmarkSourceProvider), DoubleCheck.lazy(purchaseRepositoryProvider),
                moshiProvider.get(), executorProvider.get(), playbackControllerProvider.get(), epgCacheProvider.get()));
        // This ReminderScheduler feeds the reminder store and the profile editor view model.
        reminderSchedulerProvider = single(() -> new ReminderScheduler(contextProvider.get(), timeProvider.get(), prefsReaderProvider.get()));
        // Personalization and learn actions are lazy because both are built with SessionManager,
        // whose constructor takes this reminder store.
        reminderStoreProvider = single(() -> new ReminderRepository(contextProvider.get(), timeProvider.get(),
                reminderSchedulerProvider.get(), prefsReaderProvider.get(), reminderEventsProvider.get(),
                DoubleCheck.lazy(personalizationRepositoryProvider), DoubleCheck.lazy(learnActionsProvider), userSessionProvider.get()));
        // LearnActions takes SessionManager directly, which is why the reminder store above holds
        // it only through a Lazy.
        learnActionsProvider = single(() -> new LearnActions(analyticsServiceProvider.get(), settingsCacheProvider.get(),
                sessionManagerProvider.get(), webServiceProvider.get()));
        // One program schedule repository feeds the schedule reminder scheduler, the listing
        // controller, the EPG repository and the guide timeline.
        programScheduleRepositoryProvider = single(() -> new ProgramScheduleRepository(programStationScheduleServiceProvider.get(),
                epgCacheProvider.get(), executorProvider.get()));
        scheduleReminderSchedulerProvider = single(() -> new app.schedule2.ReminderScheduler(timeProvider.get(),
                programScheduleRepositoryProvider.get()));
        // ListingScheduler is the ListingController that video error events, the reminder receiver
        // and the linear player read.
        listingControllerProvider = single(() -> new ListingScheduler(programScheduleRepositoryProvider.get(), epgCacheProvider.get(),
                timeProvider.get()));
        // The listing repository reads SessionManager directly, so SessionManager cannot take it
        // during construction.
        listingRepositoryProvider = single(() -> new ListingRepository(listingServiceProvider.get(), sessionManagerProvider.get(),
                settingsCacheProvider.get(), moshiProvider.get(), playbackControllerProvider.get()));

        // Reads SessionManager and the user session directly; that is why SessionManager, the
        // reminder store and the interceptors reach personalization, or things built from it, only
        // through Lazy.
        personalizationRepositoryProvider = single(() -> new PersonalizationRepository(contextProvider.get(),
                personalizationServiceProvider.get(), sessionManagerProvider.get(), userSessionProvider.get(),
                settingsCacheProvider.get(), prefsReaderProvider.get(), moshiProvider.get(), playbackControllerProvider.get()));
        // The regular channel repository combines the channels service with personalization and
        // the session.
        channelRepositoryProvider = single(() -> new ChannelRepository(channelsServiceProvider.get(),
                personalizationRepositoryProvider.get(), sessionManagerProvider.get(), settingsCacheProvider.get(),
                moshiProvider.get(), playbackControllerProvider.get()));
        // Built on the Frequency service, the settings web cache and the Frequency session, unlike
        // the regular channel repository above.
        frequencyChannelRepositoryProvider = single(() -> new app.channel.ChannelRepository(contextProvider.get(),
                frequencyServiceProvider.get(), settingsWebCacheProvider.get(), frequencySessionProvider.get(),
                settingsCacheProvider.get(), prefsReaderProvider.get(), moshiProvider.get(), playbackControllerProvider.get()));
        // EpgRepository gathers channels, the EPG cache, schedules, schedule reminders, time and
        // the session; feed presenters and channel view models inject it.
        epgRepositoryProvider = single(() -> new EpgRepository(channelRepositoryProvider.get(), epgCacheProvider.get(),
                programScheduleRepositoryProvider.get(), scheduleReminderSchedulerProvider.get(), timeProvider.get(),
                sessionManagerProvider.get(), playbackControllerProvider.get()));
        // ChannelsLoader reuses the channel repository and session; only the numeric input
        // presenter takes it.
        channelsLoaderProvider = single(() -> new ChannelsLoader(channelRepositoryProvider.get(), sessionManagerProvider.get()));
        mediaRepositoryProvider = single(() -> new MediaRepository(mediaItemServiceProvider.get(), mediaGroupServiceProvider.get(),
                sessionManagerProvider.get(), moshiProvider.get(), playbackControllerProvider.get()));
        // The media loader takes the bookmark source directly, so it is built after the whole
        // bookmark chain is.
        mediaLoaderProvider = single(() -> new MediaLoader(mediaRepositoryProvider.get(), bookmarkSourceProvider.get()));
        // The bookmarks web service repository; the micro-service one below uses the user session
        // and the bookmarks micro-service instead of the media repository. Both take the same
        // BookmarkDao and home screen integrator.
        bookmarksRepositoryProvider = single(() -> new BookmarksRepository(bookmarksServiceProvider.get(),
                sessionManagerProvider.get(), thumbsPlaybackCacheProvider.get(), mediaRepositoryProvider.get(),
                executorProvider.get(), bookmarkDaoProvider.get(), homeScreenIntegratorProvider.get(), moshiProvider.get(),
                playbackControllerProvider.get()));
        bookmarksRepository2Provider = single(() -> new MicroServiceBookmarksRepository(bookmarksMicroServiceProvider.get(),
                sessionManagerProvider.get(), userSessionProvider.get(), thumbsPlaybackCacheProvider.get(),
                homeScreenIntegratorProvider.get(), bookmarkDaoProvider.get(), executorProvider.get(), moshiProvider.get(),
                playbackControllerProvider.get()));
        // FallbackBookmarksRepository receives both repositories already built, plus settings and
        // personalization; the choice between them is made inside it.
        bookmarkSourceProvider = single(() -> new FallbackBookmarksRepository(settingsCacheProvider.get(),
                personalizationRepositoryProvider.get(), bookmarksRepositoryProvider.get(), bookmarksRepository2Provider.get()));
        continueWatchingRepositoryImplProvider = single(() -> new ContinueWatchingRepositoryImpl(
                continueWatchingMicroServiceProvider.get(), bookmarkSourceProvider.get(), sessionManagerProvider.get(),
                userSessionProvider.get(), channelRepositoryProvider.get(), settingsCacheProvider.get(),
                homeScreenIntegratorProvider.get(), moshiProvider.get(), playbackControllerProvider.get()));
        // RemoteRepository holds the bookmarks web repository and the micro-service
        // continue-watching repository as Lazy values, so neither is built until it is asked for.
        continueWatchingRepositoryProvider = single(() -> new RemoteRepository(DoubleCheck.lazy(bookmarksRepositoryProvider),
                DoubleCheck.lazy(continueWatchingRepositoryImplProvider), settingsCacheProvider.get(),
                personalizationRepositoryProvider.get()));
        // The micro-service watchlist repository, which also takes learn actions and
        // personalization.
        watchlistRepository2Provider = single(() -> new MicroServiceWatchlistRepository(contextProvider.get(),
                watchlistMicroServiceProvider.get(), timeProvider.get(), activityTrackerProvider.get(),
                sessionManagerProvider.get(), settingsCacheProvider.get(), learnActionsProvider.get(),
                personalizationRepositoryProvider.get(), moshiProvider.get(), playbackControllerProvider.get()));
        // The watchlist service is made inline from the registry here; it has no provider field of
        // its own.
        watchlistRepositoryImplProvider = single(() -> new WatchlistRepositoryImpl(contextProvider.get(),
                webServiceModule.provideWatchlistsService(webServiceProvider.get()), timeProvider.get(),
                activityTrackerProvider.get(), sessionManagerProvider.get(),
                settingsCacheProvider.get(), moshiProvider.get(), playbackControllerProvider.get()));
        // WatchlistRepository, the WatchlistApi everyone injects, holds the two implementations
        // above as Lazy values.
        watchlistApiProvider = single(() -> new WatchlistRepository(settingsCacheProvider.get(),
                personalizationRepositoryProvider.get(), DoubleCheck.lazy(watchlistRepositoryImplProvider),
                DoubleCheck.lazy(watchlistRepository2Provider)));
        // Purchases read the entitlement DAO from the user data database.
        purchaseRepositoryProvider = single(() -> new PurchaseRepository(purchaseServiceProvider.get(), entitlementDaoProvider.get(),
                settingsCacheProvider.get(), moshiProvider.get(), playbackControllerProvider.get()));
        feedRepositoryProvider = single(() -> new FeedRepository(contextProvider.get(), mediaGroupServiceProvider.get(),
                activityTrackerProvider.get(), timeProvider.get(), settingsCacheProvider.get(), sessionManagerProvider.get(),
                moshiProvider.get(), playbackControllerProvider.get()));
        categoriesRepositoryProvider = single(() -> new CategoriesRepository(categoriesServiceProvider.get(), moshiProvider.get(),
                playbackControllerProvider.get()));
        // Reads the two DAOs and time; the component exposes it only through
        // getProfileLiveDataHolder.
        profileLiveDataHolderProvider = single(() -> new ProfileLiveDataHolder(bookmarkDaoProvider.get(), entitlementDaoProvider.get(),
                timeProvider.get()));
        recommendationRepositoryProvider = single(() -> new RecommendationRepository(recommendationServiceProvider.get(),
                sessionManagerProvider.get(), settingsCacheProvider.get(), timeProvider.get(), moshiProvider.get(),
                playbackControllerProvider.get()));
        // The device repository reports through device events and feeds both license bindings
        // below.
        deviceRepositoryProvider = single(() -> new DeviceRepository(deviceWebServiceProvider.get(), moshiProvider.get(),
                playbackControllerProvider.get(), deviceEventsProvider.get(), prefsReaderProvider.get()));
        licenseFetcherFactoryProvider = single(() -> new DashLicenseFetcherFactory(licenseServiceProvider.get(), moshiProvider.get(),
                deviceRepositoryProvider.get(), prefsReaderProvider.get()));
        // Both the license fetcher factory and this TokenRefreshTask use the license service and
        // the device repository; only the player fragments take either.
        licenseManagerProvider = single(() -> new TokenRefreshTask(prefsReaderProvider.get(), licenseServiceProvider.get(),
                deviceRepositoryProvider.get(), moshiProvider.get(), playbackControllerProvider.get(),
                thumbsPlaybackCacheProvider.get()));
        // One BandwidthMeter for all player fragments.
        bandwidthMeterProvider = single(BandwidthMeter::new);
        // A shared single used as the search repository, not one of the per-request view models in
        // the map below.
        searchViewModelProvider = single(() -> new app.search.SearchViewModel(contextProvider.get(), searchServiceProvider.get(),
                timeProvider.get(), sessionManagerProvider.get(), moshiProvider.get(), playbackControllerProvider.get(),
                prefsReaderProvider.get(), settingsCacheProvider.get()));
        streamResolverProvider = single(() -> new StreamResolver(searchViewModelProvider.get(), timeProvider.get(),
                mediaRepositoryProvider.get(), channelRepositoryProvider.get(), sessionManagerProvider.get()));
        searchResultMapperProvider = single(() -> new SearchResultMapper(searchViewModelProvider.get(), sessionManagerProvider.get(),
                channelRepositoryProvider.get(), mediaRepositoryProvider.get()));
        // CompositeSearchSource gets the resolver and the mapper as Lazy values; the global search
        // content provider takes this source.
        searchResultSourceProvider = single(() -> new CompositeSearchSource(settingsCacheProvider.get(),
                DoubleCheck.lazy(streamResolverProvider), DoubleCheck.lazy(searchResultMapperProvider)));
        // Channels and media are lazy, so only the context, time and error events are built with
        // the writer.
        previewChannelWriterProvider = single(() -> new PreviewChannelWriter(contextProvider.get(),
                DoubleCheck.lazy(channelRepositoryProvider), DoubleCheck.lazy(mediaRepositoryProvider), timeProvider.get(),
                errorEventsProvider.get()));
        // Every repository here is lazy; the component exposes the sync only as a Lazy too, so
        // none of them is built until used.
        watchNextSyncProvider = single(() -> new WatchNextSync(contextProvider.get(), DoubleCheck.lazy(continueWatchingRepositoryProvider),
                DoubleCheck.lazy(watchlistApiProvider), DoubleCheck.lazy(mediaRepositoryProvider),
                DoubleCheck.lazy(channelRepositoryProvider), DoubleCheck.lazy(sessionManagerProvider)));
        trendRepositoryProvider = single(() -> new TrendRepository(trendServiceProvider.get(), sessionManagerProvider.get(),
                settingsCacheProvider.get(), moshiProvider.get(), playbackControllerProvider.get()));
        // The MQTT connector takes the concrete PrefsReaderImpl; it is the same object
        // prefsReaderProvider returns.
        mqttConnectorProvider = single(() -> new MqttConnector(contextProvider.get(), settingsCacheProvider.get(),
                sessionManagerProvider.get(), prefsReaderImplProvider.get()));
        mqttSessionProvider = single(() -> new MqttSession(mqttConnectorProvider.get(), userSessionProvider.get()));
        // The MQTT personalization repository, distinct from the main PersonalizationRepository,
        // is built on the connector and the MQTT session; the MQTT service takes it.
        mqttRepositoryProvider = single(() -> new app.mqtt.session.PersonalizationRepository(mqttConnectorProvider.get(),
                mqttSessionProvider.get(), moshiProvider.get()));
        streamConnectionManagerProvider = single(() -> new StreamConnectionManager(sessionManagerProvider.get(),
                personalizationRepositoryProvider.get(), userSessionProvider.get()));
        // The onboarding, profile and provider repositories follow one pattern: their own service,
        // Moshi and CacheManager.
        onboardingRepositoryProvider = single(() -> new OnboardingRepository(onboardingServiceProvider.get(), moshiProvider.get(),
                playbackControllerProvider.get()));
        profileRepositoryProvider = single(() -> new ProfileRepository(profileServiceProvider.get(), moshiProvider.get(),
                playbackControllerProvider.get()));
        providerRepositoryProvider = single(() -> new ProviderRepository(providersServiceProvider.get(), moshiProvider.get(),
                playbackControllerProvider.get()));
        recordingsRepositoryProvider = single(() -> new RecordingsRepository(moshiProvider.get(), contextProvider.get(),
                playbackControllerProvider.get(), recordingsServiceProvider.get(), settingsCacheProvider.get(),
                channelRepositoryProvider.get(), sessionManagerProvider.get()));
        recordingManagerProvider = single(() -> new RecordingManager(contextProvider.get(), recordingsRepositoryProvider.get(),
                listingRepositoryProvider.get(), channelRepositoryProvider.get(), settingsCacheProvider.get(), timeProvider.get()));
        entitlementsServiceProvider = single(() -> new EntitlementsService(stationServiceProvider.get(), moshiProvider.get(),
                playbackControllerProvider.get()));
        playoutRepositoryProvider = single(() -> new PlayoutRepository(contextProvider.get(), playoutServiceProvider.get(),
                settingsCacheProvider.get(), sessionManagerProvider.get(), listingRepositoryProvider.get(),
                channelRepositoryProvider.get(), moshiProvider.get(), playbackControllerProvider.get()));
        // A method reference, so createViewModelProviders runs only on the first get, after every
        // provider it reads is assigned; the map is then kept once.
        viewModelProviders = single(this::createViewModelProviders);
    }

    /**
     * The view models a StoreRegistry's factory can make, each a new instance per request.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelProviders() {
        // LinkedHashMap keeps insertion order; lookups are by the view model class key.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> providers = new LinkedHashMap<>();
        providers.put(ProfileViewModel.class, () -> new ProfileViewModel(contextProvider.get(), personalizationRepositoryProvider.get(),
                channelRepositoryProvider.get(), sessionManagerProvider.get(), learnActionsProvider.get(),
                userSessionProvider.get(), playbackControllerProvider.get(), settingsServiceProvider.get()));
        // The same method the profile switcher fragment calls, so both get identically wired
        // instances.
        providers.put(ProfileEditorViewModel.class, this::profileEditorViewModel);
        providers.put(RatingPrompt.class, () -> new RatingPrompt(settingsCacheProvider.get(), prefsReaderProvider.get()));
        providers.put(LoginSSOViewModel.class, () -> new LoginSSOViewModel(sessionServiceProvider.get(), moshiProvider.get(),
                playbackControllerProvider.get()));
        providers.put(NetworkSpeedTester.class, () -> new NetworkSpeedTester(contextProvider.get()));
        providers.put(ListViewModel.class, () -> new ListViewModel(contextProvider.get(), purchaseRepositoryProvider.get(),
                timeProvider.get(), activityTrackerProvider.get()));
        providers.put(BootstrapFlowViewModel.class, () -> new BootstrapFlowViewModel(userSessionProvider.get(),
                sessionManagerProvider.get(), personalizationRepositoryProvider.get()));
        // Each new NewEpgViewModel gets its own ChannelLogoDrawer and ProgramTimeline; only their
        // arguments are shared singles.
        providers.put(com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel.class, () -> new com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel(
                contextProvider.get(), channelRepositoryProvider.get(), listingRepositoryProvider.get(), recordingsRepositoryProvider.get(),
                timeProvider.get(), settingsCacheProvider.get(), errorEventsProvider.get(), tickSchedulerProvider.get(), sessionManagerProvider.get(),
                personalizationRepositoryProvider.get(), new app.epg.channels.ui.ChannelLogoDrawer(contextProvider.get(), picassoProvider.get()),
                new app.epg.channels.ui.ProgramTimeline(programScheduleRepositoryProvider.get(), recordingsRepositoryProvider.get(),
                        settingsCacheProvider.get(), epgCacheProvider.get(), timeProvider.get(), contextProvider.get())));
        return providers;
    }

    /**
     * Called per request; it is also used outside the map, by injectProfileSwitcherFragment.
     */
    private ProfileEditorViewModel profileEditorViewModel() {
        return new ProfileEditorViewModel(contextProvider.get(), personalizationRepositoryProvider.get(), userSessionProvider.get(),
                sessionManagerProvider.get(), reminderSchedulerProvider.get());
    }

    /**
     * Each injected activity and fragment gets a registry of its own; it is cleared when its owner
     * is destroyed.
     */
    private StoreRegistry storeRegistry() {
        return new StoreRegistry(new ModelFactory(viewModelProviders.get()));
    }

    /**
     * A new view model on each call, all sharing the single bootstrap loading repository; the
     * login loading and anonymous loading activities each receive one.
     */
    private BootstrapLoadingViewModel bootstrapLoadingViewModel() {
        return new BootstrapLoadingViewModel(bootstrapLoadingRepositoryProvider.get());
    }

    /**
     * Binds every injected activity, service, receiver and content provider to its injector, and
     * builds the fragment injector the activities hand to their fragments.
     */
    private void initializeInjectors() {
        // Keyed by concrete class in a HashMap, so insertion order does not matter.
        Map<Class<?>, Provider<Injector.SeedBuilder<?>>> activities = new HashMap<>();
        activities.put(SplashActivity.class, seedBuilder(this::injectSplashActivity));
        activities.put(SplashProfileActivity.class, seedBuilder(this::injectSplashProfileActivity));
        activities.put(SelectCountryActivity.class, seedBuilder(this::injectSelectCountryActivity));
        activities.put(LoginManualActivity.class, seedBuilder(this::injectLoginManualActivity));
        // Login SSO and the other classes mapped to injectBaseActivity get only the base activity
        // fields.
        activities.put(LoginSSOActivity.class, seedBuilder(this::injectBaseActivity));
        activities.put(LoginLoadingActivity.class, seedBuilder(this::injectLoginLoadingActivity));
        activities.put(LoginFailedActivity.class, seedBuilder(this::injectLoginFailedActivity));
        activities.put(MainActivity.class, seedBuilder(this::injectMainActivity));
        activities.put(LinearPlayerActivity.class, seedBuilder(this::injectLinearPlayerActivity));
        activities.put(LinearPlayerReminderActivity.class, seedBuilder(this::injectLinearPlayerReminderActivity));
        activities.put(ProviderDetailActivity.class, seedBuilder(this::injectProviderDetailActivity));
        activities.put(RecordingGroupActivity.class, seedBuilder(this::injectRecordingGroupActivity));
        activities.put(SearchActivity.class, seedBuilder(this::injectSearchActivity));
        activities.put(LegalInformationActivity.class, seedBuilder(this::injectLegalInformationActivity));
        activities.put(ParentalAgeOptionActivity.class, seedBuilder(this::injectParentalAgeOptionActivity));
        activities.put(ParentalOptionActivity.class, seedBuilder(this::injectParentalOptionActivity));
        activities.put(SettingsPassActivity.class, seedBuilder(this::injectSettingsPassActivity));
        activities.put(com.ralrevex.horizongo.core.activity.settings.RegisteredDevicesActivity.class, seedBuilder(this::injectBaseActivity));
        activities.put(com.ralrevex.horizongo.core.activity.settings.DeregisterDeviceActivity.class, seedBuilder(this::injectBaseActivity));
        activities.put(com.ralrevex.horizongo.core.activity.profiles.SelectProfileActivity.class, seedBuilder(this::injectBaseActivity));
        activities.put(com.ralrevex.horizongo.core.activity.settings.SettingsUnlockWithPinActivity.class, seedBuilder(this::injectBaseActivity));
        // The base fields go first, then the profile repository through the activity's own setter.
        activities.put(com.ralrevex.horizongo.core.activity.settings.SettingsUnlockWithPassActivity.class, seedBuilder((com.ralrevex.horizongo.core.activity.settings.SettingsUnlockWithPassActivity instance) -> {
            injectBaseActivity(instance);
            instance.setProfileRepository(profileRepositoryProvider.get());
        }));
        // Base fields first, then personalization through the activity's own setter.
        activities.put(com.ralrevex.horizongo.core.activity.settings.ProfileSettingsActivity.class, seedBuilder((com.ralrevex.horizongo.core.activity.settings.ProfileSettingsActivity instance) -> {
            injectBaseActivity(instance);
            instance.setPersonalizationRepository(personalizationRepositoryProvider.get());
        }));
        activities.put(ReplaceRegisteredDeviceActivity.class, seedBuilder(this::injectBaseActivity));
        activities.put(GenericErrorActivity.class, seedBuilder(this::injectBaseActivity));
        activities.put(NetworkAnalysisActivity.class, seedBuilder(this::injectBaseActivity));
        activities.put(RecordingQuotaOptionActivity.class, seedBuilder(this::injectBaseActivity));
        activities.put(ParentalPinActivity.class, seedBuilder(this::injectBaseActivity));
        activities.put(RecommendationsOptionActivity.class, seedBuilder(this::injectBaseActivity));
        activities.put(ReplayOptionActivity.class, seedBuilder(this::injectBaseActivity));
        activities.put(SettingsOptionActivity.class, seedBuilder(this::injectBaseActivity));
        activities.put(SkoOptionActivity.class, seedBuilder(this::injectBaseActivity));
        activities.put(RateAppActivity.class, seedBuilder(this::injectBaseActivity));
        // The onboarding flow also gets the login session store, set through a static helper.
        activities.put(com.ralrevex.horizongo.core.activity.onboarding.OnboardingFlowActivity.class, seedBuilder((com.ralrevex.horizongo.core.activity.onboarding.OnboardingFlowActivity instance) -> {
            injectBaseActivity(instance);
            app.onboarding.OnboardingFlowInjector.setOnboardingState(instance, loginSessionStoreProvider.get());
        }));

        // Activities that have a subcomponent interface of their own in this package
        AnonymousLoadingActivityInjector anonymousLoadingActivityInjector = this::injectAnonymousLoadingActivity;
        // Each interface here is filled with a method reference and passed on through its own
        // inject method, so the dispatched call is the same as a direct method reference.
        activities.put(AnonymousLoadingActivity.class, seedBuilder(anonymousLoadingActivityInjector::inject));
        ChannelOrderEditOptionActivityInjector channelOrderEditOptionActivityInjector = this::injectChannelOrderEditOptionActivity;
        activities.put(ChannelOrderEditOptionActivity.class, seedBuilder(channelOrderEditOptionActivityInjector::inject));
        // Several of these interfaces point at injectBaseActivity, so their activities receive
        // only the base fields.
        CreateOrEditProfileInjector createOrEditProfileInjector = this::injectBaseActivity;
        activities.put(CreateOrEditProfileActivity.class, seedBuilder(createOrEditProfileInjector::inject));
        DetailActivityInjector detailActivityInjector = this::injectDetailActivity;
        activities.put(DetailActivity.class, seedBuilder(detailActivityInjector::inject));
        DeepLinkActivityInjector deepLinkActivityInjector = this::injectDeepLinkActivity;
        activities.put(DeepLinkActivity.class, seedBuilder(deepLinkActivityInjector::inject));
        EditBookmarksActivityInjector editBookmarksActivityInjector = this::injectBaseActivity;
        activities.put(EditBookmarksActivity.class, seedBuilder(editBookmarksActivityInjector::inject));
        EditRecordingGroupActivityInjector editRecordingGroupActivityInjector = this::injectBaseActivity;
        activities.put(EditRecordingGroupActivity.class, seedBuilder(editRecordingGroupActivityInjector::inject));
        EditRecordingsActivityInjector editRecordingsActivityInjector = this::injectBaseActivity;
        activities.put(EditRecordingsActivity.class, seedBuilder(editRecordingsActivityInjector::inject));
        EditWatchlistActivityInjector editWatchlistActivityInjector = this::injectBaseActivity;
        activities.put(EditWatchlistActivity.class, seedBuilder(editWatchlistActivityInjector::inject));
        EosMigrationActivityInjector eosMigrationActivityInjector = this::injectBaseActivity;
        activities.put(EOSMigrationActivity.class, seedBuilder(eosMigrationActivityInjector::inject));
        FaqActivityInjector faqActivityInjector = this::injectFAQActivity;
        activities.put(FAQActivity.class, seedBuilder(faqActivityInjector::inject));
        FeedGridActivityInjector feedGridActivityInjector = this::injectFeedGridActivity;
        activities.put(FeedGridActivity.class, seedBuilder(feedGridActivityInjector::inject));
        FrequencyChannelDetailActivityInjector frequencyChannelDetailActivityInjector = this::injectFrequencyChannelDetailActivity;
        activities.put(FrequencyChannelDetailActivity.class, seedBuilder(frequencyChannelDetailActivityInjector::inject));
        FrequencyChannelGridActivityInjector frequencyChannelGridActivityInjector = this::injectFrequencyChannelGridActivity;
        activities.put(FrequencyChannelGridActivity.class, seedBuilder(frequencyChannelGridActivityInjector::inject));
        FrequencyVideoActivityInjector frequencyVideoActivityInjector = this::injectFrequencyVideoActivity;
        activities.put(FrequencyVideoActivity.class, seedBuilder(frequencyVideoActivityInjector::inject));
        RecordingsActivityInjector recordingsActivityInjector = this::injectBaseActivity;
        activities.put(RecordingsActivity.class, seedBuilder(recordingsActivityInjector::inject));
        RouterInjector routerInjector = this::injectBaseActivity;
        // SplashSubflow is keyed here like an activity and gets only the base fields.
        activities.put(SplashSubflow.class, seedBuilder(routerInjector::inject));
        SuccessActivityInjector successActivityInjector = this::injectBaseActivity;
        activities.put(SuccessActivity.class, seedBuilder(successActivityInjector::inject));
        UnavailableWatchlistOptionActivityInjector unavailableWatchlistOptionActivityInjector = this::injectBaseActivity;
        activities.put(UnAvailableWatchlistOptionActivity.class, seedBuilder(unavailableWatchlistOptionActivityInjector::inject));
        UncertifiedDeviceActivityInjector uncertifiedDeviceActivityInjector = this::injectBaseActivity;
        activities.put(UncertifiedDeviceActivity.class, seedBuilder(uncertifiedDeviceActivityInjector::inject));
        UnlockContentActivityInjector unlockContentActivityInjector = this::injectBaseActivity;
        activities.put(UnlockContentActivity.class, seedBuilder(unlockContentActivityInjector::inject));
        UpdateActivityInjector updateActivityInjector = this::injectUpdateActivity;
        activities.put(UpdateActivity.class, seedBuilder(updateActivityInjector::inject));
        VodActivityInjector vodActivityInjector = this::injectVodActivity;
        activities.put(VodActivity.class, seedBuilder(vodActivityInjector::inject));
        WebRecommendationsOptionActivityInjector webRecommendationsOptionActivityInjector = this::injectWebRecommendationsOptionActivity;
        activities.put(WebRecommendationsOptionActivity.class, seedBuilder(webRecommendationsOptionActivityInjector::inject));
        WelcomeActivityInjector welcomeActivityInjector = this::injectWelcomeActivity;
        activities.put(WelcomeActivity.class, seedBuilder(welcomeActivityInjector::inject));
        // Activities are dispatched from this class-keyed map; the second argument is an empty
        // map.
        activityInjector = DispatchingInjectorFactory.create(activities, Collections.emptyMap());

        Map<Class<?>, Provider<Injector.SeedBuilder<?>>> services = new HashMap<>();
        MqttMessageServiceInjector mqttMessageServiceInjector = this::injectMqttMessageService;
        services.put(MqttMessageService.class, seedBuilder(mqttMessageServiceInjector::inject));
        serviceInjector = DispatchingInjectorFactory.create(services, Collections.emptyMap());

        Map<Class<?>, Provider<Injector.SeedBuilder<?>>> receivers = new HashMap<>();
        LauncherInitializeReceiverInjector launcherInitializeReceiverInjector = this::injectLauncherInitializeIntegrationReceiver;
        receivers.put(LauncherInitializeIntegrationReceiver.class, seedBuilder(launcherInitializeReceiverInjector::inject));
        LauncherWatchNextReceiverInjector launcherWatchNextReceiverInjector = this::injectLauncherWatchNextIntegrationReceiver;
        receivers.put(LauncherWatchNextIntegrationReceiver.class, seedBuilder(launcherWatchNextReceiverInjector::inject));
        ReminderReceiverInjector reminderReceiverInjector = this::injectReminderBroadcastReceiver;
        receivers.put(ReminderBroadcastReceiver.class, seedBuilder(reminderReceiverInjector::inject));
        broadcastReceiverInjector = DispatchingInjectorFactory.create(receivers, Collections.emptyMap());

        Map<Class<?>, Provider<Injector.SeedBuilder<?>>> contentProviders = new HashMap<>();
        GlobalSearchProviderInjector globalSearchProviderInjector = this::injectGlobalSearchContentProvider;
        contentProviders.put(GlobalSearchContentProvider.class, seedBuilder(globalSearchProviderInjector::inject));
        contentProviderInjector = DispatchingInjectorFactory.create(contentProviders, Collections.emptyMap());

        // The app keeps no framework fragments; its fragments are injected through androidInjector.
        fragmentInjector = DispatchingInjectorFactory.create(Collections.emptyMap(), Collections.emptyMap());
        // Dagger's DispatchingAndroidInjector over the class-keyed fragment map with no
        // string-keyed entries; Dagger's inject throws for an instance whose class has no entry.
        androidInjector = DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorFactories(), Collections.emptyMap());
    }

    /**
     * A builder per injection, as a subcomponent builder would be; the seeded instance is only
     * checked, as none of these injectors needs it beyond the instance it injects.
     */
    private static <T> Provider<Injector.SeedBuilder<?>> seedBuilder(final Injector<T> injector) {
        // A new builder each time the provider is asked, but build always hands back the same
        // injector, so nothing is kept per instance.
        return () -> new Injector.AbstractSeedBuilder<T>() {
            @Override
            public void setSeed(T instance) {
                // A null seed throws a NullPointerException here, before any injection.
                Preconditions.checkNotNull(instance);
            }

            @Override
            public Injector<T> build() {
                return injector;
            }
        };
    }

    @Override
    public void inject(BaseApplication instance) {
        // Hands the application its five dispatching injectors; after that, the framework objects
        // it hosts can be routed to the inject methods registered above.
        ApplicationMembersInjector.injectActivityInjector(instance, activityInjector);
        ApplicationMembersInjector.injectFragmentInjector(instance, fragmentInjector);
        ApplicationMembersInjector.injectServiceInjector(instance, serviceInjector);
        ApplicationMembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector);
        ApplicationMembersInjector.injectContentProviderInjector(instance, contentProviderInjector);
        ApplicationMembersInjector.injectApplication(instance);
        ComponentMembersInjector.injectConfig(instance, prefsReaderProvider.get());
        // CacheManager and the memory cache reach the application as Lazy values, so neither is
        // built by this call; Picasso, Moshi, the preferences reader and the time provider are.
        ComponentMembersInjector.injectLoader(instance, DoubleCheck.lazy(playbackControllerProvider));
        ComponentMembersInjector.injectMemoryCacheProvider(instance, DoubleCheck.lazy(memoryCacheProvider));
        // injectTimeSource receives Picasso and injectServiceLocator the time provider; these
        // setter names do not match what they receive.
        ComponentMembersInjector.injectTimeSource(instance, picassoProvider.get());
        ComponentMembersInjector.injectServiceLocator(instance, timeProvider.get());
        ComponentMembersInjector.injectMoshi(instance, moshiProvider.get());
    }

    //region Activities
    private void injectBaseActivity(BaseActivity instance) {
        // Every activity inject method calls this first, so these base fields are set before any
        // subclass field.
        DetailFieldInjector.bindInteractionTracker(instance, interactionTickSchedulerProvider.get());
        DetailFieldInjector.bindFocusTracker(instance, activityTrackerProvider.get());
        DetailFieldInjector.bindNavigationController(instance, sessionManagerProvider.get());
        DetailFieldInjector.bindUserSession(instance, userSessionProvider.get());
        // A new StoreRegistry per activity, each over the one shared view model map.
        DetailFieldInjector.bindStateStore(instance, storeRegistry());
        DetailFieldInjector.bindPreferences(instance, prefsReaderProvider.get());
        DetailFieldInjector.bindEventBus(instance, streamConnectionManagerProvider.get());
        // Assigned straight to the field; fragments attached to the activity are injected through
        // this injector.
        instance.androidInjector = androidInjector;
    }

    private void injectSplashActivity(SplashActivity instance) {
        // Base fields first; the splash setters then add settings, session, error events,
        // CacheManager, country, the home screen integrator and time.
        injectBaseActivity(instance);
        SplashInjector.injectSessionManager(instance, settingsCacheProvider.get());
        SplashInjector.injectSessionStore(instance, userSessionProvider.get());
        SplashInjector.injectAnalytics(instance, errorEventsProvider.get());
        SplashInjector.injectConfigRepository(instance, playbackControllerProvider.get());
        SplashInjector.injectCountryRepository(instance, countryManagerProvider.get());
        SplashInjector.injectLocalization(instance, homeScreenIntegratorProvider.get());
        SplashInjector.injectFeatureFlags(instance, timeProvider.get());
    }

    private void injectSplashProfileActivity(SplashProfileActivity instance) {
        injectBaseActivity(instance);
        // These two are assigned straight to the activity's fields rather than through an injector
        // class.
        instance.repositoryManager = playbackControllerProvider.get();
        instance.credentialsStorage = userSessionProvider.get();
    }

    private void injectSelectCountryActivity(SelectCountryActivity instance) {
        injectBaseActivity(instance);
        // Country selection reads the single CountryManager, the same one the login and language
        // screens use.
        SelectCountryActivityInjector.injectCountryRepository(instance, countryManagerProvider.get());
    }

    private void injectDeepLinkActivity(DeepLinkActivity instance) {
        injectBaseActivity(instance);
        app.splash.DeepLinkActivityInjector.injectAnalytics(instance, errorEventsProvider.get());
        app.splash.DeepLinkActivityInjector.injectSessionManager(instance, settingsCacheProvider.get());
    }

    private void injectUpdateActivity(UpdateActivity instance) {
        injectBaseActivity(instance);
        // The update activity's setter receives the unified content API.
        app.splash.UpdateActivityInjector.injectUpdateManager(instance, settingsServiceProvider.get());
    }

    private void injectLoginManualActivity(LoginManualActivity instance) {
        injectBaseActivity(instance);
        LoginManualActivityInjector.injectRecentLoginsStore(instance, countryManagerProvider.get());
        // The login session store is shared with the login loading activity, the onboarding flow
        // and the account picker.
        LoginManualActivityInjector.injectConfig(instance, loginSessionStoreProvider.get());
        // A new BootstrapMessageViewModel per activity, not taken from a provider.
        LoginManualActivityInjector.injectSession(instance, new BootstrapMessageViewModel());
    }

    private void injectLoginLoadingActivity(LoginLoadingActivity instance) {
        injectBaseActivity(instance);
        LoginLoadingActivityInjector.injectConfig(instance, loginSessionStoreProvider.get());
        LoginLoadingActivityInjector.injectLogger(instance, errorEventsProvider.get());
        // bootstrapLoadingViewModel makes a new instance for this activity.
        LoginLoadingActivityInjector.injectSession(instance, bootstrapLoadingViewModel());
        LoginLoadingActivityInjector.injectTracker(instance, loginEventsProvider.get());
    }

    private void injectAnonymousLoadingActivity(AnonymousLoadingActivity instance) {
        injectBaseActivity(instance);
        app.login.AnonymousLoadingActivityInjector.injectSession(instance, bootstrapLoadingViewModel());
        // The anonymous loading activity gets the same pair as login loading without the config
        // and logger.
        app.login.AnonymousLoadingActivityInjector.injectTracker(instance, loginEventsProvider.get());
    }

    private void injectLoginFailedActivity(LoginFailedActivity instance) {
        injectBaseActivity(instance);
        LoginFailedActivityInjector.injectLogger(instance, timeProvider.get());
        // The session slot takes the ThumbsFactory bound as the bootstrap login repository, and
        // the tracker slot the profile repository.
        LoginFailedActivityInjector.injectSession(instance, bootstrapLoginRepositoryProvider.get());
        LoginFailedActivityInjector.injectTracker(instance, profileRepositoryProvider.get());
    }

    private void injectMainActivity(MainActivity instance) {
        injectBaseActivity(instance);
        // The main activity gets the listing store and the page tracker; the player activities
        // receive the same two.
        MainActivityInjector.injectNavigator(instance, listingStoreProvider.get());
        MainActivityInjector.injectPresenter(instance, sectionTrackerProvider.get());
    }

    private void injectWelcomeActivity(WelcomeActivity instance) {
        injectBaseActivity(instance);
        // The welcome activity's only extra field is the regular channel repository.
        WelcomeInjector.setWelcomeState(instance, channelRepositoryProvider.get());
    }

    private void injectLinearPlayerActivity(LinearPlayerActivity instance) {
        injectBaseActivity(instance);
        // The linear player gets the regular channel repository, the page tracker and the listing
        // store.
        LinearPlayerInjector.setPlayerNotificationSettings(instance, channelRepositoryProvider.get());
        LinearPlayerInjector.setPlayerNotifier(instance, sectionTrackerProvider.get());
        LinearPlayerInjector.setPlayerTracker(instance, listingStoreProvider.get());
    }

    private void injectLinearPlayerReminderActivity(LinearPlayerReminderActivity instance) {
        injectBaseActivity(instance);
        // The reminder player gets the reminder store, listing repository, channels, time and
        // settings, five setters in all.
        LinearPlayerReminderInjector.setReminderStatus(instance, reminderStoreProvider.get());
        LinearPlayerReminderInjector.setReminderStateStore(instance, listingRepositoryProvider.get());
        LinearPlayerReminderInjector.setReminderNotificationSettings(instance, channelRepositoryProvider.get());
        LinearPlayerReminderInjector.setReminderNotifier(instance, timeProvider.get());
        LinearPlayerReminderInjector.setReminderTracker(instance, settingsCacheProvider.get());
    }

    private void injectVodActivity(VodActivity instance) {
        injectBaseActivity(instance);
        VodInjector.setVodNotifier(instance, sectionTrackerProvider.get());
        VodInjector.setVodTracker(instance, listingStoreProvider.get());
        // VOD shares the page tracker and listing store with the linear player and adds
        // SettingsCache.
        VodInjector.setVodSettings(instance, settingsCacheProvider.get());
    }

    private void injectDetailActivity(DetailActivity instance) {
        injectBaseActivity(instance);
        // Only the page tracker and time are added to the base fields for the detail activity.
        app.detail.bind.DetailActivityInjector.injectAnalytics(instance, sectionTrackerProvider.get());
        app.detail.bind.DetailActivityInjector.injectPlaybackResolver(instance, timeProvider.get());
    }

    private void injectProviderDetailActivity(ProviderDetailActivity instance) {
        injectBaseActivity(instance);
        ProviderDetailActivityInjector.injectErrorEvents(instance, errorEventsProvider.get());
        // The provider detail activity takes seven extra objects, including the provider, channel
        // and media repositories.
        ProviderDetailActivityInjector.injectResourceProvider(instance, providerRepositoryProvider.get());
        ProviderDetailActivityInjector.injectNavigator(instance, channelRepositoryProvider.get());
        ProviderDetailActivityInjector.injectLayoutFactory(instance, mediaRepositoryProvider.get());
        ProviderDetailActivityInjector.setActivityTracker(instance, activityTrackerProvider.get());
        ProviderDetailActivityInjector.injectEventTracker(instance, sectionTrackerProvider.get());
        ProviderDetailActivityInjector.injectConfigProvider(instance, timeProvider.get());
    }

    private void injectFeedGridActivity(FeedGridActivity instance) {
        injectBaseActivity(instance);
        // Setter names do not match their arguments: the content factory takes the activity
        // tracker, the session store takes time and the feed repository takes the categories
        // repository.
        app.feed.FeedGridActivityInjector.injectRequestDispatcher(instance, sectionTrackerProvider.get());
        app.feed.FeedGridActivityInjector.injectContentFactory(instance, activityTrackerProvider.get());
        app.feed.FeedGridActivityInjector.injectMediaRepository(instance, mediaRepositoryProvider.get());
        app.feed.FeedGridActivityInjector.injectSessionStore(instance, timeProvider.get());
        app.feed.FeedGridActivityInjector.injectFeedRepository(instance, categoriesRepositoryProvider.get());
    }

    private void injectFrequencyChannelDetailActivity(FrequencyChannelDetailActivity instance) {
        injectBaseActivity(instance);
        // Both Frequency detail and video activities take the Frequency channel repository, not
        // the regular one.
        FrequencyChannelDetailInjector.injectChannelRepository(instance, frequencyChannelRepositoryProvider.get());
    }

    private void injectFrequencyChannelGridActivity(FrequencyChannelGridActivity instance) {
        injectBaseActivity(instance);
        // The Frequency grid's presenter factory slot receives the page tracker.
        FrequencyChannelGridInjector.injectPresenterFactory(instance, sectionTrackerProvider.get());
    }

    private void injectFrequencyVideoActivity(FrequencyVideoActivity instance) {
        injectBaseActivity(instance);
        FrequencyVideoInjector.injectChannelRepository(instance, frequencyChannelRepositoryProvider.get());
        // The video activity also gets the Frequency session and SettingsCache.
        FrequencyVideoInjector.injectFrequencySession(instance, frequencySessionProvider.get());
        FrequencyVideoInjector.injectSettingsCache(instance, settingsCacheProvider.get());
    }

    private void injectRecordingGroupActivity(RecordingGroupActivity instance) {
        injectBaseActivity(instance);
        // Four slots named by position: recordings, time, media and activity tracker, in that
        // order.
        RecordingGroupInjector.injectPrimary(instance, recordingsRepositoryProvider.get());
        RecordingGroupInjector.injectSecondary(instance, timeProvider.get());
        RecordingGroupInjector.injectTertiary(instance, mediaRepositoryProvider.get());
        RecordingGroupInjector.injectQuaternary(instance, activityTrackerProvider.get());
    }

    private void injectSearchActivity(SearchActivity instance) {
        injectBaseActivity(instance);
        SearchActivityInjector.injectPresenter(instance, sectionTrackerProvider.get());
        // Search gets the page tracker, voice session tracker, search events and learn actions.
        SearchActivityInjector.injectAnalytics(instance, speechActionEventsProvider.get());
        SearchActivityInjector.injectRouter(instance, searchEventsProvider.get());
        SearchActivityInjector.injectNavigator(instance, learnActionsProvider.get());
    }

    private void injectChannelOrderEditOptionActivity(ChannelOrderEditOptionActivity instance) {
        injectBaseActivity(instance);
        // The router slot takes error events and the presenter slot the regular channel
        // repository.
        app.settings.ChannelOrderEditOptionActivityInjector.injectRouter(instance, errorEventsProvider.get());
        app.settings.ChannelOrderEditOptionActivityInjector.injectPresenter(instance, channelRepositoryProvider.get());
    }

    private void injectFAQActivity(FAQActivity instance) {
        injectBaseActivity(instance);
        // FAQ and legal information both read the single legal repository.
        app.settings.FaqActivityInjector.injectPresenter(instance, legalRepositoryProvider.get());
    }

    private void injectWebRecommendationsOptionActivity(WebRecommendationsOptionActivity instance) {
        injectBaseActivity(instance);
        // The web recommendations screen takes the Frequency channel repository as its presenter.
        app.settings.WebRecommendationsOptionActivityInjector.injectPresenter(instance, frequencyChannelRepositoryProvider.get());
    }

    private void injectLegalInformationActivity(LegalInformationActivity instance) {
        injectBaseActivity(instance);
        LegalInformationActivityInjector.injectPresenter(instance, legalRepositoryProvider.get());
    }

    private void injectParentalAgeOptionActivity(ParentalAgeOptionActivity instance) {
        injectBaseActivity(instance);
        // The parental age option activity reads the settings web cache; the parental option
        // activity takes both caches.
        ParentalAgeOptionActivityInjector.injectPresenter(instance, settingsWebCacheProvider.get());
    }

    private void injectParentalOptionActivity(ParentalOptionActivity instance) {
        injectBaseActivity(instance);
        ParentalOptionInjector.injectSessionManager(instance, settingsCacheProvider.get());
        ParentalOptionInjector.injectPreferences(instance, settingsWebCacheProvider.get());
    }

    private void injectSettingsPassActivity(SettingsPassActivity instance) {
        injectBaseActivity(instance);
        // The settings pass screen takes the profile repository.
        SettingsPassActivityInjector.injectPresenter(instance, profileRepositoryProvider.get());
    }

    //endregion

    //region Services, receivers and the content provider
    private void injectMqttMessageService(MqttMessageService instance) {
        // Services skip the base activity fields; the MQTT service gets the client config and the
        // MQTT personalization repository, built on the connector and session.
        MqttServiceInjector.injectHandler(instance, clientProvider.get());
        MqttServiceInjector.injectBus(instance, mqttRepositoryProvider.get());
    }

    private void injectLauncherInitializeIntegrationReceiver(LauncherInitializeIntegrationReceiver instance) {
        // Both launcher receivers need only the home screen integrator from the service accessor.
        app.receiver.injector.LauncherInitializeReceiverInjector.injectSource(instance, homeScreenIntegratorProvider.get());
    }

    private void injectLauncherWatchNextIntegrationReceiver(LauncherWatchNextIntegrationReceiver instance) {
        app.receiver.injector.LauncherWatchNextReceiverInjector.injectSource(instance, homeScreenIntegratorProvider.get());
    }

    private void injectReminderBroadcastReceiver(ReminderBroadcastReceiver instance) {
        // The reminder receiver gets time, the reminder store and the listing controller.
        app.receiver.injector.ReminderReceiverInjector.injectReminderSource(instance, timeProvider.get());
        app.receiver.injector.ReminderReceiverInjector.injectReminderScheduler(instance, reminderStoreProvider.get());
        app.receiver.injector.ReminderReceiverInjector.injectReminderNotifier(instance, listingControllerProvider.get());
    }

    private void injectGlobalSearchContentProvider(GlobalSearchContentProvider instance) {
        // The content provider gets the client config and the composite search source.
        GlobalSearchContentProviderInjector.injectSessionTracker(instance, clientProvider.get());
        GlobalSearchContentProviderInjector.injectSearchSource(instance, searchResultSourceProvider.get());
    }
    //endregion

    //region Fragments
    /**
     * Every fragment and dialog that injects itself on attach, by class.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorFactories() {
        // Dagger's dispatching injector looks up the instance's own class, so a subclass needs an
        // entry of its own.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments = new HashMap<>();
        fragments.put(ContinueWatchingFragment.class, factory(this::injectContinueWatchingFragment));
        fragments.put(WatchlistFragment.class, factory(this::injectWatchlistFragment));
        // Unrelated fragments share injectContentFragment, so each gets only the Dagger android
        // injector and a new store registry.
        fragments.put(AnonymousPlayerFragment.class, factory(this::injectContentFragment));
        fragments.put(app.home.live.PageFragment.class, factory(this::injectPageFragment));
        fragments.put(ProvidersFragment.class, factory(this::injectProvidersFragment));
        // The typed handle is only a method reference; the factory receives the same call either
        // way.
        OnboardingStepInjector onboardingStepInjector = this::injectOptInToggleFragment;
        fragments.put(OptInToggleFragment.class, factory(onboardingStepInjector));
        fragments.put(FocusFragment.class, factory(this::injectContentFragment));
        fragments.put(PinEntryFragment.class, factory(this::injectPinEntryFragment));
        fragments.put(CreateProfileConfirmFragment.class, factory(this::injectContentFragment));
        fragments.put(CreateProfileExitFragment.class, factory(this::injectContentFragment));
        fragments.put(CreateProfileFragment.class, factory(this::injectContentFragment));
        fragments.put(CreateProfileStepFragment.class, factory(this::injectContentFragment));
        fragments.put(ChannelOrderStepFragment.class, factory(this::injectContentFragment));
        fragments.put(EditProfileFragment.class, factory(this::injectContentFragment));
        fragments.put(GenreStepFragment.class, factory(this::injectContentFragment));
        fragments.put(ListStepFragment.class, factory(this::injectContentFragment));
        fragments.put(ProfileStepFragment.class, factory(this::injectContentFragment));
        fragments.put(SelectionStepFragment.class, factory(this::injectContentFragment));
        fragments.put(RecordingsFragment.class, factory(this::injectRecordingsFragment));
        fragments.put(RentedFragment.class, factory(this::injectContentFragment));
        fragments.put(MigrateEos1Fragment.class, factory(this::injectContentFragment));
        fragments.put(MigrateEos2Fragment.class, factory(this::injectContentFragment));
        fragments.put(MigrateEos3Fragment.class, factory(this::injectContentFragment));
        fragments.put(DraggableOptionSelectorFragment.class, factory(this::injectDraggableOptionSelectorFragment));
        // The end-of-asset fragment goes through injectBaseFragment, the dialog-fragment variant.
        fragments.put(EndOfAssetFragment.class, factory(this::injectBaseFragment));
        fragments.put(ProfileSwitcherFragment.class, factory(this::injectProfileSwitcherFragment));
        fragments.put(AccountPickerFragment.class, factory(this::injectAccountPickerFragment));
        fragments.put(WatchlistDeleteFragment.class, factory(this::injectWatchlistDeleteFragment));
        fragments.put(DateSelectorFragment.class, factory(this::injectDateSelectorFragment));
        fragments.put(app.ui.args.VodOptionsFragment.class, factory(this::injectArgsVodOptionsFragment));
        fragments.put(InstallDialog.class, factory(this::injectInstallDialog));
        fragments.put(app.ui.language.LanguagePickerFragment.class, factory(this::injectLanguagePickerFragment));
        fragments.put(ClearHistoryConfirmDialog.class, factory(this::injectClearHistoryConfirmDialog));
        fragments.put(ClearHistoryDialog.class, factory(this::injectClearHistoryDialog));
        fragments.put(LanguageFragment.class, factory(this::injectLanguageFragment));
        fragments.put(ParentalAgeFragment.class, factory(this::injectParentalAgeFragment));
        fragments.put(ParentalSelectorFragment.class, factory(this::injectParentalSelectorFragment));
        fragments.put(RecommendationsFragment.class, factory(this::injectRecommendationsFragment));
        // Only the Frequency channel repository is set; this fragment gets no base fragment
        // fields.
        fragments.put(app.ui.settings2.RecommendationsOptFragment.class, factory((app.ui.settings2.RecommendationsOptFragment instance) ->
                app.ui.settings2.RecommendationsOptFragment_MembersInjector.injectRecommendationsUseCase(instance, frequencyChannelRepositoryProvider.get())));
        fragments.put(ReminderTimeDialog.class, factory(this::injectReminderTimeDialog));
        fragments.put(ReplayOptInFragment.class, factory(this::injectReplayOptInFragment));
        fragments.put(ResetFragment.class, factory(this::injectResetFragment));
        fragments.put(SignOutFragment.class, factory(this::injectSignOutFragment));
        fragments.put(VodPlayerFragment.class, factory(this::injectVodPlayerFragment));

        // Dialogs with no injected members of their own; binding them lets them attach.
        fragments.put(app.language.ui.picker.LanguagePickerFragment.class, factory(instance -> { }));
        fragments.put(ConfirmRecordingDeleteFragment.class, factory(instance -> { }));
        fragments.put(com.ralrevex.horizongo.core.fragment.settings.DeviceOptionSelectorFragment.class, factory(instance -> { }));
        fragments.put(com.ralrevex.horizongo.core.fragment.settings.ProfileSettingsSelectorFragment.class, factory(instance -> { }));
        fragments.put(com.ralrevex.horizongo.core.activity.profiles.SelectProfileActivity.ProfileOptionsFragment.class, factory(instance -> { }));
        fragments.put(EditRecordingFragment.class, factory(instance -> { }));
        fragments.put(OptionsSheetFragment.class, factory(instance -> { }));
        fragments.put(RecordingFragment.class, factory(instance -> { }));
        fragments.put(SortOptionsFragment.class, factory(instance -> { }));
        fragments.put(EmptyBackedList.class, factory(instance -> { }));
        fragments.put(DevicesFragment.class, factory(instance -> { }));
        fragments.put(ReplaceDeviceFragment.class, factory(instance -> { }));
        fragments.put(ConfirmDialogFragment.class, factory(instance -> { }));
        fragments.put(ConflictDialogFragment.class, factory(instance -> { }));
        fragments.put(SettingsOptionsFragment.class, factory(instance -> { }));

        // Fragments that have a subcomponent interface of their own in this package
        DetailModelInjector detailModelInjector = this::injectEpgFragment;
        // These interfaces' names do not describe what they inject; the method reference assigned
        // to each decides that.
        fragments.put(EpgFragment.class, factory(detailModelInjector));
        SettingsInjector settingsInjector = this::injectFeedFragment;
        fragments.put(FeedFragment.class, factory(settingsInjector));
        PlayerInjector playerInjector = this::injectContentFragment;
        fragments.put(FeedLayoutFragment.class, factory(playerInjector));
        ProgramDetailInjector programDetailInjector = this::injectFrequencyPageFragment;
        fragments.put(FrequencyPageFragment.class, factory(programDetailInjector));
        PlayerModelInjector playerModelInjector = this::injectContentFragment;
        fragments.put(HomeMenuFragment.class, factory(playerModelInjector));
        ScheduleModelInjector scheduleModelInjector = this::injectLiveTvFragment;
        fragments.put(LiveTvFragment.class, factory(scheduleModelInjector));
        ItemModelInjector itemModelInjector = this::injectOptInFragment;
        fragments.put(OptInFragment.class, factory(itemModelInjector));
        RecordingModelInjector recordingModelInjector = this::injectBaseOnboardingFragment;
        fragments.put(SkoOptInFragment.class, factory(recordingModelInjector));
        ProfileModelInjector profileModelInjector = this::injectBaseOnboardingFragment;
        fragments.put(OptInVersionFragment.class, factory(profileModelInjector));
        SearchModelInjector searchModelInjector = this::injectReplayOnboardingFragment;
        fragments.put(ReplayOnboardingFragment.class, factory(searchModelInjector));
        SearchInjector searchInjector = this::injectContentFragment;
        fragments.put(FullTextFragment.class, factory(searchInjector));
        SettingsFragmentInjector settingsFragmentInjector = this::injectSettingsFragment;
        fragments.put(SettingsFragment.class, factory(settingsFragmentInjector));
        SecondaryModelInjector secondaryModelInjector = this::injectDetailOptionsFragment;
        fragments.put(LinearOptionsFragment.class, factory(secondaryModelInjector));
        ModelMembersInjector modelMembersInjector = this::injectReminderMenuFragment;
        fragments.put(ReminderMenuFragment.class, factory(modelMembersInjector));
        WidgetModelInjector widgetModelInjector = this::injectDetailOptionsFragment;
        fragments.put(app.detail.options.VodOptionsFragment.class, factory(widgetModelInjector));
        RecordingInjector recordingInjector = this::injectTabsFragment;
        fragments.put(TabsFragment.class, factory(recordingInjector));
        SeriesDetailInjector seriesDetailInjector = this::injectBackHandlerFragment;
        fragments.put(app.frequency.page.PageFragment.class, factory(seriesDetailInjector));
        ChannelDetailInjector channelDetailInjector = this::injectVideoOptionsDialog;
        fragments.put(VideoOptionsDialog.class, factory(channelDetailInjector));
        LinearPlayerFragmentInjector linearPlayerFragmentInjector = this::injectLinearPlayerFragment;
        fragments.put(LinearPlayerFragment.class, factory(linearPlayerFragmentInjector));
        // These empty injectors behave like the empty lambdas above: only the registration
        // matters.
        DownloadsInjector downloadsInjector = instance -> { };
        fragments.put(GenreListFragment.class, factory(downloadsInjector));
        GuideModelInjector guideModelInjector = instance -> { };
        fragments.put(ChannelFilterFragment.class, factory(guideModelInjector));
        CatalogModelInjector catalogModelInjector = instance -> { };
        fragments.put(NetworkOptionsFragment.class, factory(catalogModelInjector));
        return fragments;
    }

    /**
     * The unchecked cast types the lambda as an AndroidInjector.Factory; the factory ignores the
     * instance it is given and returns the one shared injector.
     */
    private static <T> Provider<AndroidInjector.Factory<?>> factory(final AndroidInjector<T> injector) {
        return () -> (AndroidInjector.Factory<T>) instance -> injector;
    }

    private void injectContentFragment(ContentFragment instance) {
        // Content fragments get the Dagger android injector for their own child fragments, then a
        // new StoreRegistry as presenter.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector);
        ContentFragment_MembersInjector.injectPresenter(instance, storeRegistry());
    }

    private void injectBaseFragment(BaseFragment instance) {
        // Same as injectContentFragment, but for fragments built on Dagger's dialog fragment,
        // whose injector field is set through that class's members injector.
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjector);
        BaseFragment_MembersInjector.injectPresenter(instance, storeRegistry());
    }

    private void injectBackHandlerFragment(BackHandlerFragment instance) {
        // Content fields first, then the tab helper; injectTabsFragment builds on this in turn.
        injectContentFragment(instance);
        TabsFragment_MembersInjector.injectHelper(instance, sectionTrackerProvider.get());
    }

    private void injectTabsFragment(TabsFragment instance) {
        injectBackHandlerFragment(instance);
        // Tabs add the bookmark source and the regular channel repository after the back handler
        // fields.
        TabsFragmentInjector.injectTabSwitcher(instance, bookmarkSourceProvider.get());
        TabsFragmentInjector.injectPageTracker(instance, channelRepositoryProvider.get());
    }

    private void injectContinueWatchingFragment(ContinueWatchingFragment instance) {
        injectContentFragment(instance);
        // The continue-watching slot receives RemoteRepository, which holds its two repositories
        // lazily.
        ContinueWatchingFragmentInjector.injectViewModelFactory(instance, continueWatchingRepositoryProvider.get());
    }

    private void injectWatchlistFragment(WatchlistFragment instance) {
        injectContentFragment(instance);
        // The watchlist fragment's module slot takes the shared WatchlistApi.
        WatchlistFragmentMembersInjector.injectModule(instance, watchlistApiProvider.get());
    }

    private void injectEpgFragment(EpgFragment instance) {
        injectContentFragment(instance);
        GuideFragmentInjector.injectChannelFilter(instance, settingsCacheProvider.get());
        GuideFragmentInjector.injectEpg(instance, sessionManagerProvider.get());
        GuideFragmentInjector.injectFavorites(instance, timeProvider.get());
        GuideFragmentInjector.injectEpg(instance, scheduleReminderSchedulerProvider.get());
        GuideFragmentInjector.injectSettings(instance, tickSchedulerProvider.get());
    }

    private void injectFeedFragment(FeedFragment instance) {
        injectContentFragment(instance);
        // The feed fragment's host slot takes SessionManager.
        FeedFragmentInjector.injectHost(instance, sessionManagerProvider.get());
    }

    private void injectFrequencyPageFragment(FrequencyPageFragment instance) {
        injectContentFragment(instance);
        // The Frequency page fragment takes the Frequency channel repository.
        FrequencyPageFragmentInjector.injectRepository(instance, frequencyChannelRepositoryProvider.get());
    }

    private void injectPageFragment(app.home.live.PageFragment instance) {
        injectContentFragment(instance);
        // The live page fragment reuses the anonymous player fragment's members injector for
        // SessionManager and the page tracker.
        AnonymousPlayerFragmentMembersInjector.setPlayerViewModel(instance, sessionManagerProvider.get());
        AnonymousPlayerFragmentMembersInjector.setPlayerBinding(instance, sectionTrackerProvider.get());
    }

    private void injectLiveTvFragment(LiveTvFragment instance) {
        injectContentFragment(instance);
        // Live TV and providers each add one collaborator: SessionManager here, the provider
        // repository below.
        BaseFragmentInjector.injectCollaborator(instance, sessionManagerProvider.get());
    }

    private void injectProvidersFragment(ProvidersFragment instance) {
        injectContentFragment(instance);
        ProvidersFragmentInjector.injectCollaborator(instance, providerRepositoryProvider.get());
    }

    /**
     * Shared base for the onboarding fragments: content fields plus the onboarding repository;
     * opt-in, opt-in toggle and replay onboarding add their own fields after it.
     */
    private void injectBaseOnboardingFragment(BaseOnboardingFragment instance) {
        injectContentFragment(instance);
        app.onboarding2.BaseOnboardingFragmentInjector.injectService(instance, onboardingRepositoryProvider.get());
    }

    private void injectOptInFragment(OptInFragment instance) {
        injectBaseOnboardingFragment(instance);
        // The opt-in session and tracker slots take the user session and the preferences reader.
        OptInFragment_MembersInjector.setSession(instance, userSessionProvider.get());
        OptInFragment_MembersInjector.setTracker(instance, prefsReaderProvider.get());
    }

    private void injectOptInToggleFragment(OptInToggleFragment instance) {
        injectBaseOnboardingFragment(instance);
        // The toggle's view model slot takes the Frequency channel repository.
        OptInToggleFragment_MembersInjector.injectViewModel(instance, frequencyChannelRepositoryProvider.get());
        OptInToggleFragment_MembersInjector.injectSettings(instance, prefsReaderProvider.get());
        OptInToggleFragment_MembersInjector.injectAnalytics(instance, userSessionProvider.get());
    }

    private void injectReplayOnboardingFragment(ReplayOnboardingFragment instance) {
        injectBaseOnboardingFragment(instance);
        // Replay onboarding takes error events, preferences and the user session.
        ReplayOnboardingFragment_MembersInjector.injectErrorEvents(instance, errorEventsProvider.get());
        ReplayOnboardingFragment_MembersInjector.injectSettings(instance, prefsReaderProvider.get());
        ReplayOnboardingFragment_MembersInjector.injectAnalytics(instance, userSessionProvider.get());
    }

    private void injectPinEntryFragment(PinEntryFragment instance) {
        injectContentFragment(instance);
        // PIN entry takes the profile repository, error events and time.
        PinEntryFragmentInjector.injectPinManager(instance, profileRepositoryProvider.get());
        PinEntryFragmentInjector.injectPinStore(instance, errorEventsProvider.get());
        PinEntryFragmentInjector.injectSettings(instance, timeProvider.get());
    }

    private void injectRecordingsFragment(RecordingsFragment instance) {
        injectContentFragment(instance);
        // The recordings fragment's navigation helper slot takes the time provider.
        app.recordings.ui.FragmentInjector.injectNavigationHelper(instance, timeProvider.get());
    }

    private void injectDraggableOptionSelectorFragment(DraggableOptionSelectorFragment instance) {
        injectContentFragment(instance);
        // Draggable option selection gets the profile repository, error events and the regular
        // channel repository.
        DraggableOptionSelectorFragment_MembersInjector.injectSaveUseCase(instance, profileRepositoryProvider.get());
        DraggableOptionSelectorFragment_MembersInjector.injectChannelsRepository(instance, errorEventsProvider.get());
        DraggableOptionSelectorFragment_MembersInjector.injectChannelsUseCase(instance, channelRepositoryProvider.get());
    }

    private void injectSettingsFragment(SettingsFragment instance) {
        injectContentFragment(instance);
        // Seven dependencies besides the content ones, including both settings caches and the
        // Frequency channel repository.
        LanguageOrderInjector.injectLanguageManager(instance, sessionManagerProvider.get());
        LanguageOrderInjector.injectDownloader(instance, frequencyChannelRepositoryProvider.get());
        LanguageOrderInjector.injectPreferences(instance, prefsReaderProvider.get());
        LanguageOrderInjector.injectAnalyticsHelper(instance, sectionTrackerProvider.get());
        LanguageOrderInjector.injectSettingsRepository(instance, settingsCacheProvider.get());
        LanguageOrderInjector.injectSettingsSource(instance, settingsWebCacheProvider.get());
        LanguageOrderInjector.injectPersonalizationRepository(instance, personalizationRepositoryProvider.get());
    }

    private void injectProfileSwitcherFragment(ProfileSwitcherFragment instance) {
        // Dialog-style base fields first, then a new ProfileEditorViewModel made outside the view
        // model map, and the user session.
        injectBaseFragment(instance);
        ProfileSwitcherFragmentInjector.injectViewModel(instance, profileEditorViewModel());
        ProfileSwitcherFragmentInjector.injectPreferences(instance, userSessionProvider.get());
    }

    private void injectAccountPickerFragment(AccountPickerFragment instance) {
        // Only the login session store is set; the account picker gets no android injector or
        // store registry.
        AccountPickerInjector.injectAccountRepository(instance, loginSessionStoreProvider.get());
    }

    private void injectWatchlistDeleteFragment(WatchlistDeleteFragment instance) {
        // Only the shared WatchlistApi is set for the delete fragment.
        WatchlistDeleteFragmentInjector.injectWatchlistApi(instance, watchlistApiProvider.get());
    }

    private void injectDetailOptionsFragment(DetailOptionsFragment instance) {
        // Used for the linear and VOD options fragments in app.detail.options and by the reminder
        // menu; it sets only these nine fields, with no android injector or store registry.
        DetailFragmentInjector.setSchedulerProvider(instance, recordingsRepositoryProvider.get());
        DetailFragmentInjector.setContentLoader(instance, watchlistApiProvider.get());
        DetailFragmentInjector.setListingRepository(instance, listingRepositoryProvider.get());
        DetailFragmentInjector.setPlaybackStore(instance, sessionManagerProvider.get());
        DetailFragmentInjector.setImageLoader(instance, mediaRepositoryProvider.get());
        DetailFragmentInjector.setConfigReader(instance, watchlistEventsProvider.get());
        DetailFragmentInjector.setRecordingQuota(instance, recordingManagerProvider.get());
        DetailFragmentInjector.setDurationFormatter(instance, channelRepositoryProvider.get());
        DetailFragmentInjector.setQuotaResolver(instance, timeProvider.get());
    }

    private void injectReminderMenuFragment(ReminderMenuFragment instance) {
        // The reminder menu adds the reminder store after the nine options fields.
        injectDetailOptionsFragment(instance);
        ReminderFragmentInjector.injectReminderManager(instance, reminderStoreProvider.get());
    }

    private void injectDateSelectorFragment(DateSelectorFragment instance) {
        // The date selector's channel list slot takes the time provider.
        OptionMembersInjector.injectChannelList(instance, timeProvider.get());
    }

    private void injectVideoOptionsDialog(VideoOptionsDialog instance) {
        // The video options dialog takes the Frequency channel repository.
        VideoOptionsDialogInjector.injectRepository(instance, frequencyChannelRepositoryProvider.get());
    }

    private void injectArgsVodOptionsFragment(app.ui.args.VodOptionsFragment instance) {
        // The args VOD options fragment's adapter slot takes the WatchlistApi.
        FilterMembersInjector.injectAdapter(instance, watchlistApiProvider.get());
    }

    private void injectInstallDialog(InstallDialog instance) {
        // The install dialog's view model slot takes SessionManager.
        ViewModelMembersInjector.injectViewModel(instance, sessionManagerProvider.get());
    }

    private void injectLanguagePickerFragment(app.ui.language.LanguagePickerFragment instance) {
        // The language picker gets the country manager and the preferences reader.
        LanguagePickerFragmentMembersInjector.injectFallbackLanguageHandler(instance, countryManagerProvider.get());
        LanguagePickerFragmentMembersInjector.injectPreferences(instance, prefsReaderProvider.get());
    }

    private void injectClearHistoryConfirmDialog(ClearHistoryConfirmDialog instance) {
        // ClearHistoryConfirmDialog and ClearHistoryDialog get the same two objects through
        // different injector classes.
        GuideMembersInjector.injectSettingsStore(instance, prefsReaderProvider.get());
        GuideMembersInjector.injectProfileRepository(instance, userSessionProvider.get());
    }

    private void injectClearHistoryDialog(ClearHistoryDialog instance) {
        SettingsMembersInjector.injectSettingsStore(instance, prefsReaderProvider.get());
        SettingsMembersInjector.injectProfileRepository(instance, userSessionProvider.get());
    }

    private void injectLanguageFragment(LanguageFragment instance) {
        // The language fragment takes preferences, SessionManager, the country manager and
        // personalization.
        ChannelEditPresenter_MembersInjector.injectPreferences(instance, prefsReaderProvider.get());
        ChannelEditPresenter_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
        ChannelEditPresenter_MembersInjector.injectLanguageRepository(instance, countryManagerProvider.get());
        ChannelEditPresenter_MembersInjector.injectProfileRepository(instance, personalizationRepositoryProvider.get());
    }

    private void injectParentalAgeFragment(ParentalAgeFragment instance) {
        // Parental age takes error events, profiles, SessionManager and the activity tracker.
        ParentalAgeFragmentMembersInjector.injectLogger(instance, errorEventsProvider.get());
        ParentalAgeFragmentMembersInjector.injectSettingsRepository(instance, profileRepositoryProvider.get());
        ParentalAgeFragmentMembersInjector.injectRatingRepository(instance, sessionManagerProvider.get());
        ParentalAgeFragmentMembersInjector.injectSettingsStore(instance, activityTrackerProvider.get());
    }

    private void injectParentalSelectorFragment(ParentalSelectorFragment instance) {
        // The parental selector takes only the profile repository.
        ParentalSelectorFragmentMembersInjector.injectSettingsRepository(instance, profileRepositoryProvider.get());
    }

    private void injectRecommendationsFragment(RecommendationsFragment instance) {
        // Recommendations take profiles, the recommendation repository and SessionManager.
        RecommendationsFragmentMembersInjector.injectSettingsRepository(instance, profileRepositoryProvider.get());
        RecommendationsFragmentMembersInjector.injectRecommendationsRepository(instance, recommendationRepositoryProvider.get());
        RecommendationsFragmentMembersInjector.injectRatingRepository(instance, sessionManagerProvider.get());
    }

    private void injectReminderTimeDialog(ReminderTimeDialog instance) {
        // The reminder time dialog takes preferences and the reminder store.
        ReplayInjectorDefaults.injectPreferences(instance, prefsReaderProvider.get());
        ReplayInjectorDefaults.injectSettingsHelper(instance, reminderStoreProvider.get());
    }

    private void injectReplayOptInFragment(ReplayOptInFragment instance) {
        // Replay opt-in takes error events, profiles and SessionManager.
        ReplayOptInInjector.injectAnalytics(instance, errorEventsProvider.get());
        ReplayOptInInjector.injectReplayManager(instance, profileRepositoryProvider.get());
        ReplayOptInInjector.injectLanguageManager(instance, sessionManagerProvider.get());
    }

    private void injectResetFragment(ResetFragment instance) {
        // Reset takes error events, profiles and the regular channel repository.
        ChannelsMembersInjector.injectSettingsStore(instance, errorEventsProvider.get());
        ChannelsMembersInjector.injectResetRepository(instance, profileRepositoryProvider.get());
        ChannelsMembersInjector.injectSettingsRepository(instance, channelRepositoryProvider.get());
    }

    private void injectSignOutFragment(SignOutFragment instance) {
        // Sign-out takes SessionManager and the bookmark source.
        app.ui.settings2.LanguageFragmentInjector.injectLanguageManager(instance, sessionManagerProvider.get());
        app.ui.settings2.LanguageFragmentInjector.injectLanguageCache(instance, bookmarkSourceProvider.get());
    }

    private void injectBasePlayerFragment(BasePlayerFragment instance) {
        injectContentFragment(instance);
        // One method name takes twelve different types here; the argument alone tells which
        // dependency each call supplies.
        LanguageFragmentInjector.injectDependency(instance, licenseFetcherFactoryProvider.get());
        LanguageFragmentInjector.injectDependency(instance, httpClientProvider.get());
        LanguageFragmentInjector.injectDependency(instance, interactionTickSchedulerProvider.get());
        LanguageFragmentInjector.injectDependency(instance, listingStoreProvider.get());
        LanguageFragmentInjector.injectDependency(instance, prefsReaderProvider.get());
        // A new ThrottledRetryScheduler for each player fragment; every other argument here is a
        // shared single.
        LanguageFragmentInjector.injectDependency(instance, new ThrottledRetryScheduler());
        LanguageFragmentInjector.injectDependency(instance, videoErrorEventsProvider.get());
        LanguageFragmentInjector.injectDependency(instance, settingsCacheProvider.get());
        LanguageFragmentInjector.injectDependency(instance, personalizationRepositoryProvider.get());
        LanguageFragmentInjector.injectDependency(instance, configProvider.get());
        LanguageFragmentInjector.injectDependency(instance, bandwidthMeterProvider.get());
        LanguageFragmentInjector.injectDependency(instance, licenseManagerProvider.get());
    }

    private void injectVodPlayerFragment(VodPlayerFragment instance) {
        injectBasePlayerFragment(instance);
        // The VOD player adds the image ticker, time, the playback cache, the subtitle loader and
        // the media repository after the base player fields.
        app.player.endscreen.FragmentInjector.injectTicker(instance, tickSchedulerProvider.get());
        app.player.endscreen.FragmentInjector.injectTimeProvider(instance, timeProvider.get());
        app.player.endscreen.FragmentInjector.injectProgressReporter(instance, thumbsPlaybackCacheProvider.get());
        app.player.endscreen.FragmentInjector.injectSubtitleController(instance, subtitleLoaderProvider.get());
        app.player.endscreen.FragmentInjector.injectPlayerFactory(instance, mediaRepositoryProvider.get());
    }

    private void injectLinearPlayerFragment(LinearPlayerFragment instance) {
        injectBasePlayerFragment(instance);
        // The linear player adds the playback cache, the listing controller and the listing store.
        app.detail.options.LinearPlayerInjector.setAdTracker(instance, thumbsPlaybackCacheProvider.get());
        app.detail.options.LinearPlayerInjector.setSessionTracker(instance, listingControllerProvider.get());
        app.detail.options.LinearPlayerInjector.setAnalyticsTracker(instance, listingStoreProvider.get());
    }
    //endregion

    //region Classes that inject themselves through the component
    @Override
    public void inject(JalretoAdapter object) {
        // Adapters call this themselves; the poster binder gets the unified content API and
        // promotion events.
        PosterBinder.setImageLoader(object, settingsServiceProvider.get());
        PosterBinder.setTracker(object, promotionEventsProvider.get());
    }

    @Override
    public void inject(DetailViewModel object) {
        // Eight setters; the last passes the Frequency channel repository, the type that injector
        // declares.
        app.detail.DetailViewModelMembersInjector.injectEventBus(object, sessionManagerProvider.get());
        app.detail.DetailViewModelMembersInjector.injectRecommendations(object, recommendationRepositoryProvider.get());
        app.detail.DetailViewModelMembersInjector.injectCache(object, bookmarkSourceProvider.get());
        app.detail.DetailViewModelMembersInjector.injectLogger(object, watchlistApiProvider.get());
        app.detail.DetailViewModelMembersInjector.injectActivityTracker(object, activityTrackerProvider.get());
        app.detail.DetailViewModelMembersInjector.injectCrashReporter(object, watchlistEventsProvider.get());
        app.detail.DetailViewModelMembersInjector.injectDownloader(object, mediaRepositoryProvider.get());
        app.detail.DetailViewModelMembersInjector.injectChannelRepository(object, frequencyChannelRepositoryProvider.get());
    }

    @Override
    public void inject(EpisodeListPresenter object) {
        // Eight playback fields, including the recording manager, recordings, listings and the
        // reminder store.
        app.guide.feed.PlaybackMembersInjector.injectEventTracker(object, recordingManagerProvider.get());
        app.guide.feed.PlaybackMembersInjector.injectImageLoader(object, timeProvider.get());
        app.guide.feed.PlaybackMembersInjector.injectRecordingsRepository(object, recordingsRepositoryProvider.get());
        app.guide.feed.PlaybackMembersInjector.injectNetworkMonitor(object, channelRepositoryProvider.get());
        app.guide.feed.PlaybackMembersInjector.injectListingRepository(object, listingRepositoryProvider.get());
        app.guide.feed.PlaybackMembersInjector.injectAnalytics(object, tickSchedulerProvider.get());
        app.guide.feed.PlaybackMembersInjector.injectPlayerConfig(object, settingsCacheProvider.get());
        app.guide.feed.PlaybackMembersInjector.injectDownloadStore(object, reminderStoreProvider.get());
    }

    @Override
    public void inject(DetailActivityPresenter object) {
        // The detail presenter takes listings, media, the page tracker and purchases.
        DetailActivityPresenterMembersInjector.injectListingRepository(object, listingRepositoryProvider.get());
        DetailActivityPresenterMembersInjector.injectDownloader(object, mediaRepositoryProvider.get());
        DetailActivityPresenterMembersInjector.injectAnalytics(object, sectionTrackerProvider.get());
        DetailActivityPresenterMembersInjector.injectPurchaseRepository(object, purchaseRepositoryProvider.get());
    }

    @Override
    public void inject(SummaryLoader object) {
        // The summary loader takes settings, regular channels, SessionManager and recordings.
        SummaryLoaderMembersInjector.injectPreferences(object, settingsCacheProvider.get());
        SummaryLoaderMembersInjector.injectDatabase(object, channelRepositoryProvider.get());
        SummaryLoaderMembersInjector.injectAnalytics(object, sessionManagerProvider.get());
        SummaryLoaderMembersInjector.injectImageLoader(object, recordingsRepositoryProvider.get());
    }

    @Override
    public void inject(DetailQuickLookViewModel object) {
        // Four setters whose names differ from the fields they fill, as that injector's own
        // comment lists.
        DetailQuickLookViewModelMembersInjector.injectDataSource(object, channelRepositoryProvider.get());
        DetailQuickLookViewModelMembersInjector.injectAccountService(object, sessionManagerProvider.get());
        DetailQuickLookViewModelMembersInjector.injectRouter(object, timeProvider.get());
        DetailQuickLookViewModelMembersInjector.injectClock(object, settingsCacheProvider.get());
    }

    @Override
    public void inject(PosterLoader object) {
        // The poster loader takes only the WatchlistApi.
        app.epg.channels.actions.PresenterInjector.injectDependency(object, watchlistApiProvider.get());
    }

    @Override
    public void inject(LogoLoader object) {
        // The logo loader takes continue watching, the bookmark source and error events.
        app.epg.channels.actions.PresenterMembersInjector.injectFieldT(object, continueWatchingRepositoryProvider.get());
        app.epg.channels.actions.PresenterMembersInjector.injectFieldU(object, bookmarkSourceProvider.get());
        app.epg.channels.actions.PresenterMembersInjector.injectFieldV(object, errorEventsProvider.get());
    }

    @Override
    public void inject(RangeLoader object) {
        // The range loader takes recordings and time.
        RecordingsMembersInjector.injectFieldQ(object, recordingsRepositoryProvider.get());
        RecordingsMembersInjector.injectFieldR(object, timeProvider.get());
    }

    @Override
    public void inject(ChannelSelectionViewModel object) {
        // The channel repository slot takes the recordings repository and the preferences slot the
        // time provider.
        ChannelsViewMembersInjector.injectPreferences(object, timeProvider.get());
        ChannelsViewMembersInjector.injectChannelRepository(object, recordingsRepositoryProvider.get());
    }

    @Override
    public void inject(ChannelRotationViewModel object) {
        // Rotation takes the Jalreto repository and the unified content API.
        JalretoInjector.injectRepository(object, jalretoRepositoryProvider.get());
        JalretoInjector.injectLogger(object, settingsServiceProvider.get());
    }

    @Override
    public void inject(app.frequency.rotation.DetailViewModel object) {
        // This rotation DetailViewModel is a different class from app.detail.DetailViewModel and
        // takes six fields.
        ViewInjector.injectDetailRepository(object, mediaRepositoryProvider.get());
        ViewInjector.injectStreamRepository(object, channelRepositoryProvider.get());
        ViewInjector.injectAvailabilityChecker(object, activityTrackerProvider.get());
        ViewInjector.injectTimeProvider(object, timeProvider.get());
        ViewInjector.injectConfigProvider(object, sessionManagerProvider.get());
        ViewInjector.injectProfileRepository(object, settingsCacheProvider.get());
    }

    @Override
    public void inject(ContentRowFragment object) {
        // Both share injectBaseFeedPresenter, so both must stay BaseFeedPresenter subtypes.
        injectBaseFeedPresenter(object);
    }

    @Override
    public void inject(HomeFeedFragment object) {
        injectBaseFeedPresenter(object);
    }

    private void injectBaseFeedPresenter(BaseFeedPresenter object) {
        // Nineteen fields; the EPG repository fills both the channel and the EPG slots, and the
        // feed repository both the channel list service and the feed slots.
        FieldInjector.injectTimeProvider(object, timeProvider.get());
        FieldInjector.injectActivityTracker(object, activityTrackerProvider.get());
        FieldInjector.injectJalretoRepository(object, jalretoRepositoryProvider.get());
        FieldInjector.injectBookmarkSource(object, bookmarkSourceProvider.get());
        FieldInjector.injectChannelRepository(object, epgRepositoryProvider.get());
        FieldInjector.injectRecordingsRepository(object, recordingsRepositoryProvider.get());
        FieldInjector.injectChannelListService(object, feedRepositoryProvider.get());
        FieldInjector.injectRecommendationRepository(object, recommendationRepositoryProvider.get());
        FieldInjector.injectContinueWatchingRepository(object, continueWatchingRepositoryProvider.get());
        FieldInjector.injectEpgRepository(object, epgRepositoryProvider.get());
        FieldInjector.injectPromotionEvents(object, promotionEventsProvider.get());
        FieldInjector.injectSearchViewModel(object, searchViewModelProvider.get());
        FieldInjector.injectSessionManager(object, sessionManagerProvider.get());
        FieldInjector.injectFeedRepository(object, feedRepositoryProvider.get());
        FieldInjector.injectExecutor(object, executorProvider.get());
        FieldInjector.injectTrendRepository(object, trendRepositoryProvider.get());
        FieldInjector.injectWatchlistApi(object, watchlistApiProvider.get());
        FieldInjector.injectPurchaseRepository(object, purchaseRepositoryProvider.get());
        FieldInjector.injectCategoriesRepository(object, categoriesRepositoryProvider.get());
    }

    @Override
    public void inject(ProgramDetailViewModel object) {
        // Program detail takes the EPG repository in its channel slot and the regular channel
        // repository as channel source.
        app.channels.view.PresenterInjector.injectChannelRepository(object, epgRepositoryProvider.get());
        app.channels.view.PresenterInjector.injectTickScheduler(object, tickSchedulerProvider.get());
        app.channels.view.PresenterInjector.injectTimeProvider(object, timeProvider.get());
        app.channels.view.PresenterInjector.injectSessionManager(object, sessionManagerProvider.get());
        app.channels.view.PresenterInjector.injectSettingsCache(object, settingsCacheProvider.get());
        app.channels.view.PresenterInjector.injectPersonalizationRepository(object, personalizationRepositoryProvider.get());
        app.channels.view.PresenterInjector.injectChannelSource(object, channelRepositoryProvider.get());
    }

    @Override
    public void inject(ChannelListViewModel object) {
        // The lineup slot takes the regular channel repository and the channel slot the EPG
        // repository.
        BootstrapViewModelInjector.injectSettingsCache(object, settingsCacheProvider.get());
        BootstrapViewModelInjector.injectPrefsReader(object, prefsReaderProvider.get());
        BootstrapViewModelInjector.injectSessionManager(object, sessionManagerProvider.get());
        BootstrapViewModelInjector.injectErrorEvents(object, errorEventsProvider.get());
        BootstrapViewModelInjector.injectChannelRepository(object, epgRepositoryProvider.get());
        BootstrapViewModelInjector.injectPersonalizationRepository(object, personalizationRepositoryProvider.get());
        BootstrapViewModelInjector.injectUserSession(object, userSessionProvider.get());
        BootstrapViewModelInjector.injectLineupRepository(object, channelRepositoryProvider.get());
    }

    @Override
    public void inject(OnboardingPresenter object) {
        // The onboarding presenter takes the user session, SessionManager, settings and
        // preferences.
        app.onboarding3.OnboardingPresenterInjector.injectDeviceInfo(object, userSessionProvider.get());
        app.onboarding3.OnboardingPresenterInjector.injectConfigRepository(object, sessionManagerProvider.get());
        app.onboarding3.OnboardingPresenterInjector.injectContentRepository(object, settingsCacheProvider.get());
        app.onboarding3.OnboardingPresenterInjector.injectPreferences(object, prefsReaderProvider.get());
    }

    @Override
    public void inject(OnboardingMessageViewModel object) {
        // The onboarding message view model takes the legal repository.
        OnboardingMessageViewModelInjector.injectMessageRepository(object, legalRepositoryProvider.get());
    }

    @Override
    public void inject(PlaybackPresenter object) {
        // Slot names do not match arguments: the channel slot takes the media loader, recording
        // the recommendations, rating the listings and episode the recordings.
        app.channels.lastwatched.PlayerMembersInjector.injectBookmarkRepository(object, bookmarkSourceProvider.get());
        app.channels.lastwatched.PlayerMembersInjector.injectMediaRepository(object, mediaRepositoryProvider.get());
        app.channels.lastwatched.PlayerMembersInjector.injectChannelRepository(object, mediaLoaderProvider.get());
        app.channels.lastwatched.PlayerMembersInjector.injectRecordingRepository(object, recommendationRepositoryProvider.get());
        app.channels.lastwatched.PlayerMembersInjector.injectRatingRepository(object, listingRepositoryProvider.get());
        app.channels.lastwatched.PlayerMembersInjector.injectEpisodeRepository(object, recordingsRepositoryProvider.get());
        app.channels.lastwatched.PlayerMembersInjector.injectSessionRepository(object, settingsCacheProvider.get());
    }

    @Override
    public void inject(NowPlayingPresenter object) {
        // Now playing takes nine fields, including entitlements and the EPG cache.
        app.channels.lastwatched.PresenterMembersInjector.injectChannelRepository(object, channelRepositoryProvider.get());
        app.channels.lastwatched.PresenterMembersInjector.injectEntitlements(object, entitlementsServiceProvider.get());
        app.channels.lastwatched.PresenterMembersInjector.injectErrorEvents(object, errorEventsProvider.get());
        app.channels.lastwatched.PresenterMembersInjector.injectNetworkClient(object, prefsReaderProvider.get());
        app.channels.lastwatched.PresenterMembersInjector.injectScheduleRepository(object, epgCacheProvider.get());
        app.channels.lastwatched.PresenterMembersInjector.injectSessionManager(object, sessionManagerProvider.get());
        app.channels.lastwatched.PresenterMembersInjector.injectTimeProvider(object, timeProvider.get());
        app.channels.lastwatched.PresenterMembersInjector.injectUserPreferences(object, settingsCacheProvider.get());
        app.channels.lastwatched.PresenterMembersInjector.injectUserSession(object, userSessionProvider.get());
    }

    /**
     * Its dependencies come in through its constructor; it has no injected fields.
     */
    @Override
    public void inject(ChannelGuidePresenter object) {
    }

    @Override
    public void inject(RecordingsViewModel object) {
        // Recordings view model: recordings and time.
        RecordingMembersInjector.injectAnalytics(object, recordingsRepositoryProvider.get());
        RecordingMembersInjector.injectSettings(object, timeProvider.get());
    }

    @Override
    public void inject(RecordingsListViewModel object) {
        // The recordings list takes settings and recordings.
        RecordingManagerInjector.injectRepository(object, settingsCacheProvider.get());
        RecordingManagerInjector.injectTracker(object, recordingsRepositoryProvider.get());
    }

    @Override
    public void inject(SearchViewModel object) {
        // The catalog search view model takes the shared search single plus both channel
        // repositories and the executor.
        app.catalog.search.ViewModelInjector.injectSearchRepository(object, searchViewModelProvider.get());
        app.catalog.search.ViewModelInjector.injectConfigStore(object, settingsCacheProvider.get());
        app.catalog.search.ViewModelInjector.injectDataSource(object, channelRepositoryProvider.get());
        app.catalog.search.ViewModelInjector.injectSessionManager(object, sessionManagerProvider.get());
        app.catalog.search.ViewModelInjector.injectAnalytics(object, errorEventsProvider.get());
        app.catalog.search.ViewModelInjector.injectChannelRepository(object, frequencyChannelRepositoryProvider.get());
        app.catalog.search.ViewModelInjector.injectNetworkClient(object, timeProvider.get());
        app.catalog.search.ViewModelInjector.injectExecutor(object, executorProvider.get());
    }

    @Override
    public void inject(ConsentViewModel object) {
        // Consent takes settings, SessionManager and onboarding.
        ConsentViewModelInjector.setRequest(object, settingsCacheProvider.get());
        ConsentViewModelInjector.setRepository(object, sessionManagerProvider.get());
        ConsentViewModelInjector.setStatus(object, onboardingRepositoryProvider.get());
    }

    @Override
    public void inject(AccountSyncViewModel object) {
        // Account sync takes only the device repository.
        app.settings.support.ViewModelInjector.setLoader(object, deviceRepositoryProvider.get());
    }

    @Override
    public void inject(OptInAnalyticsViewModel object) {
        // OptInAnalytics and ConsentSubmit share the text presenter injector for the legal
        // repository, then differ in their status and filter setters.
        app.settings.support.BaseTextPresenterInjector.setRepository(object, legalRepositoryProvider.get());
        ShowInjector.setStatus(object, onboardingRepositoryProvider.get());
    }

    @Override
    public void inject(ConsentSubmitViewModel object) {
        app.settings.support.BaseTextPresenterInjector.setRepository(object, legalRepositoryProvider.get());
        LoadInjector.setStatus(object, onboardingRepositoryProvider.get());
        LoadInjector.setFilter(object, timeProvider.get());
    }

    private void injectBasePlayerPresenter(BasePlayerPresenter object) {
        // Shared by the three player presenters: watchlist, bookmarks, continue watching, listing
        // store and playout repository, set before each presenter's own fields.
        app.player.controller.PlayerMembersInjector.injectRepository(object, watchlistApiProvider.get());
        app.player.controller.PlayerMembersInjector.injectLoader(object, bookmarkSourceProvider.get());
        app.player.controller.PlayerMembersInjector.injectAnalytics(object, continueWatchingRepositoryProvider.get());
        app.player.controller.PlayerMembersInjector.injectProgressReporter(object, listingStoreProvider.get());
        app.player.controller.PlayerMembersInjector.injectPlayerModel(object, playoutRepositoryProvider.get());
    }

    @Override
    public void inject(EntitledPlayerPresenter object) {
        // The entitled presenter then adds SessionManager, listings, regular channels and
        // settings.
        injectBasePlayerPresenter(object);
        app.player.controller.PresenterMembersInjector.injectPlaybackUseCase(object, sessionManagerProvider.get());
        app.player.controller.PresenterMembersInjector.injectEntitlementUseCase(object, listingRepositoryProvider.get());
        app.player.controller.PresenterMembersInjector.injectListingUseCase(object, channelRepositoryProvider.get());
        app.player.controller.PresenterMembersInjector.injectContentUseCase(object, settingsCacheProvider.get());
    }

    @Override
    public void inject(RecordingPlayerPresenter object) {
        injectBasePlayerPresenter(object);
        // The recording presenter adds media and settings.
        ContentMembersInjector.injectListingUseCase(object, mediaRepositoryProvider.get());
        ContentMembersInjector.injectContentUseCase(object, settingsCacheProvider.get());
    }

    @Override
    public void inject(ProviderPlayerPresenter object) {
        injectBasePlayerPresenter(object);
        // The provider presenter adds SessionManager, listings and settings.
        app.player.controller.PlaybackMembersInjector.injectEventListener(object, sessionManagerProvider.get());
        app.player.controller.PlaybackMembersInjector.injectTrackSource(object, listingRepositoryProvider.get());
        app.player.controller.PlaybackMembersInjector.injectRendererFactory(object, settingsCacheProvider.get());
    }

    @Override
    public void inject(Navigator object) {
        // The navigator takes error events, the Frequency channel repository and SessionManager.
        NavigatorMembersInjector.injectErrorEvents(object, errorEventsProvider.get());
        NavigatorMembersInjector.injectChannelRepository(object, frequencyChannelRepositoryProvider.get());
        NavigatorMembersInjector.injectSessionManager(object, sessionManagerProvider.get());
    }

    @Override
    public void inject(BrowseController object) {
        // Browse takes promotion events, feeds and categories.
        BrowseControllerMembersInjector.injectPromotionEvents(object, promotionEventsProvider.get());
        BrowseControllerMembersInjector.injectChannelListService(object, feedRepositoryProvider.get());
        BrowseControllerMembersInjector.injectRepository(object, categoriesRepositoryProvider.get());
    }

    @Override
    public void inject(MenuViewModel object) {
        // The menu takes SessionManager, personalization and settings.
        app.home.menu.PlayerMembersInjector.injectTheme(object, sessionManagerProvider.get());
        app.home.menu.PlayerMembersInjector.injectConfig(object, personalizationRepositoryProvider.get());
        app.home.menu.PlayerMembersInjector.injectDataSource(object, settingsCacheProvider.get());
    }

    @Override
    public void inject(MenuNavigator object) {
        // The menu navigator takes settings and SessionManager.
        OnboardingInjector.injectSessionState(object, settingsCacheProvider.get());
        OnboardingInjector.injectSettings(object, sessionManagerProvider.get());
    }

    @Override
    public void inject(ChannelStripView object) {
        // The channel strip takes the image ticker and time.
        app.player.channel.PresenterInjector.injectPageTracker(object, tickSchedulerProvider.get());
        app.player.channel.PresenterInjector.injectEventBus(object, timeProvider.get());
    }

    @Override
    public void inject(HardZapPanel object) {
        // The hard zap panel takes regular channels, error events and SessionManager.
        ChannelsInjector.injectRepository(object, channelRepositoryProvider.get());
        ChannelsInjector.injectNavigator(object, errorEventsProvider.get());
        ChannelsInjector.injectSettings(object, sessionManagerProvider.get());
    }

    @Override
    public void inject(LinearPlayerOverlay object) {
        // The overlay takes preferences, the page tracker and the listing store.
        ParentInjector.injectPreferences(object, prefsReaderProvider.get());
        ParentInjector.injectPlaybackController(object, sectionTrackerProvider.get());
        ParentInjector.injectContentSource(object, listingStoreProvider.get());
    }

    @Override
    public void inject(NumericInputPresenter object) {
        // The numeric input presenter gets only the channels loader.
        ChannelFieldInjector.injectSource(object, channelsLoaderProvider.get());
    }

    @Override
    public void inject(VodPlayerPresenter object) {
        // The VOD player presenter takes the page tracker, listing store, image ticker, media and
        // settings.
        app.decoration.PlayerInjector.injectPlaybackRequest(object, sectionTrackerProvider.get());
        app.decoration.PlayerInjector.injectBreadcrumbPresenter(object, listingStoreProvider.get());
        app.decoration.PlayerInjector.injectPlayerInfo(object, tickSchedulerProvider.get());
        app.decoration.PlayerInjector.injectTimeline(object, mediaRepositoryProvider.get());
        app.decoration.PlayerInjector.injectSessionKeeper(object, settingsCacheProvider.get());
    }

    @Override
    public void inject(RatingController object) {
        // Fifteen setters; time arrives through both TimeManager and the time provider, which give
        // the same object.
        RatingControllerInjector.injectTracker(object, reminderStoreProvider.get());
        RatingControllerInjector.injectRouter(object, timeProvider.get());
        RatingControllerInjector.injectCache(object, purchaseRepositoryProvider.get());
        RatingControllerInjector.injectBookmarkSource(object, bookmarkSourceProvider.get());
        RatingControllerInjector.injectUserSession(object, userSessionProvider.get());
        RatingControllerInjector.injectPersonalizationRepository(object, personalizationRepositoryProvider.get());
        RatingControllerInjector.injectErrorEvents(object, errorEventsProvider.get());
        RatingControllerInjector.injectChannelRepository(object, frequencyChannelRepositoryProvider.get());
        RatingControllerInjector.injectPrefsReader(object, prefsReaderProvider.get());
        RatingControllerInjector.injectReminderScheduler(object, scheduleReminderSchedulerProvider.get());
        RatingControllerInjector.injectTrendRepository(object, trendRepositoryProvider.get());
        RatingControllerInjector.injectNavigator(object, timeManagerProvider.get());
        RatingControllerInjector.injectNetwork(object, channelRepositoryProvider.get());
        RatingControllerInjector.injectSessionManager(object, sessionManagerProvider.get());
        RatingControllerInjector.injectStorage(object, settingsCacheProvider.get());
    }

    @Override
    public void inject(WatchingViewModel object) {
        // Watching takes the EPG repository and time.
        ChannelBinder.setChannelSet(object, epgRepositoryProvider.get());
        ChannelBinder.setChannelSelector(object, timeProvider.get());
    }

    @Override
    public void inject(SyncWorker object) {
        // The worker's field is set directly with the home screen integrator.
        object.syncManager = homeScreenIntegratorProvider.get();
    }

    @Override
    public void inject(SimpleClockView object) {
        // The clock view takes the image ticker and time.
        SimpleClockViewMembersInjector.injectLoader(object, tickSchedulerProvider.get());
        SimpleClockViewMembersInjector.injectListener(object, timeProvider.get());
    }

    @Override
    public void inject(LinearReminderView object) {
        // The reminder view takes only time.
        ReminderViewBinder.setPlaybackListener(object, timeProvider.get());
    }
    //endregion

    //region Objects used outside injected classes
    @Override
    public Lazy<SettingsCache> getAuthProvider() {
        // Returns a Lazy, so SettingsCache is built only when the caller calls get; it is the same
        // single the injected classes receive.
        return DoubleCheck.lazy(settingsCacheProvider);
    }

    @Override
    public Lazy<WatchNextSync> getSessionProvider() {
        // Also lazy, so the watch-next sync and its repositories are untouched until used.
        return DoubleCheck.lazy(watchNextSyncProvider);
    }

    @Override
    public ListingStore getPlayerManager() {
        // Builds the listing store now if it does not exist yet.
        return listingStoreProvider.get();
    }

    @Override
    public TimeManager getServerTime() {
        // The same object getTimeProvider returns, typed as TimeManager.
        return timeManagerProvider.get();
    }

    @Override
    public SubtitleLoader getLastWatchedStore() {
        // The single subtitle loader the VOD player fragment also gets.
        return subtitleLoaderProvider.get();
    }

    @Override
    public ConnectivityManager getNetworkManager() {
        // Unscoped, so each call reaches its factory again.
        return connectivityManagerProvider.get();
    }

    @Override
    public AnalyticsListener getAnalyticsListener() {
        // The same VisitorAnalytics the dispatcher and PlaybackTracker hold.
        return analyticsListenerProvider.get();
    }

    @Override
    public WatchlistApi getWatchlistApi() {
        // getWatchlistApi builds the instance now; getPlayerConfigProvider further down returns a
        // Lazy over the same single.
        return watchlistApiProvider.get();
    }

    @Override
    public Lazy<PreviewChannelWriter> getUserRepositoryProvider() {
        // A Lazy over the preview channel writer single.
        return DoubleCheck.lazy(previewChannelWriterProvider);
    }

    @Override
    public Executor getExecutor() {
        // The one shared executor.
        return executorProvider.get();
    }

    @Override
    public OespInterceptor getOespInterceptor() {
        // getOespInterceptor and getSchedulers return the same interceptor instance.
        return oespInterceptorProvider.get();
    }

    @Override
    public OespInterceptor getSchedulers() {
        return oespInterceptorProvider.get();
    }

    @Override
    public Lazy<WatchlistApi> getPlayerConfigProvider() {
        // Lazy over the same WatchlistApi single as getWatchlistApi.
        return DoubleCheck.lazy(watchlistApiProvider);
    }

    @Override
    public ProfileLiveDataHolder getProfileLiveDataHolder() {
        // The one profile live data holder, built on the two DAOs and time.
        return profileLiveDataHolderProvider.get();
    }

    @Override
    public BookmarkDao getBookmarkDao() {
        // The DAO single from the user data database.
        return bookmarkDaoProvider.get();
    }

    @Override
    public CountryManager getCountryManager() {
        // The shared CountryManager.
        return countryManagerProvider.get();
    }

    /**
     * A new view model on every call.
     */
    @Override
    public ItemDetailsViewModel getItemDetailsViewModel() {
        return new ItemDetailsViewModel(recommendationRepositoryProvider.get(), sessionManagerProvider.get(),
                activityTrackerProvider.get());
    }

    @Override
    public TickScheduler getTickScheduler() {
        // The ImageTicker single.
        return tickSchedulerProvider.get();
    }

    @Override
    public SectionTracker getSectionTracker() {
        return sectionTrackerProvider.get();
    }

    @Override
    public ChannelTracker getChannelTracker() {
        // A new ChannelTracker on every call, over the single dispatcher and page tracker.
        return new ChannelTracker(callbackDispatcherProvider.get(), sectionTrackerProvider.get());
    }

    @Override
    public TimeProvider getTimeProvider() {
        // Same instance as getServerTime.
        return timeProvider.get();
    }

    @Override
    public ReminderStore getReminderStore() {
        // The ReminderRepository single.
        return reminderStoreProvider.get();
    }

    @Override
    public Lazy<TrendRepository> getAdProvider() {
        // Both Lazy getters here defer building their repository until get.
        return DoubleCheck.lazy(trendRepositoryProvider);
    }

    @Override
    public Lazy<JalretoRepository> getRepositoryProvider() {
        return DoubleCheck.lazy(jalretoRepositoryProvider);
    }

    @Override
    public LicenseManager getLicenseManager() {
        // The TokenRefreshTask single.
        return licenseManagerProvider.get();
    }

    @Override
    public ChannelRepository channelRepository() {
        // channelRepository and getRepository return the two different channel repository types.
        return channelRepositoryProvider.get();
    }

    @Override
    public app.channel.ChannelRepository getRepository() {
        return frequencyChannelRepositoryProvider.get();
    }

    @Override
    public SessionManager sessionManager() {
        // The SessionManager single.
        return sessionManagerProvider.get();
    }

    @Override
    public ChannelGuidePresenter channelGuidePresenter() {
        // A new ChannelGuidePresenter on every call, built from shared singles;
        // inject(ChannelGuidePresenter) adds nothing to it.
        return new ChannelGuidePresenter(channelRepositoryProvider.get(), programScheduleRepositoryProvider.get(),
                errorEventsProvider.get(), timeProvider.get(), epgCacheProvider.get(), sessionManagerProvider.get(),
                settingsCacheProvider.get(), personalizationRepositoryProvider.get());
    }

    @Override
    public AbstractClient startupInitializer() {
        // Returns the client config single.
        return clientProvider.get();
    }
    //endregion

    public static final class Builder {
        /**
         * Both fields start null and are checked in build.
         */
        private ApplicationModule applicationModule;
        private ServiceAccessor serviceAccessor;

        private Builder() {
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // checkNotNull throws a NullPointerException at once, so a null module fails here
            // rather than in build.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder serviceAccessor(ServiceAccessor serviceAccessor) {
            this.serviceAccessor = Preconditions.checkNotNull(serviceAccessor);
            return this;
        }

        /**
         * Both modules must be set; they carry the application and the dependencies built outside.
         */
        public AppComponent build() {
            // checkBuilderRequirement throws an IllegalStateException naming the module that was
            // never set.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            Preconditions.checkBuilderRequirement(serviceAccessor, ServiceAccessor.class);
            // The constructor wires every provider and injector before this returns.
            return new DaggerAppComponent(this);
        }
    }
}
