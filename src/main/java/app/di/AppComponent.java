/*
 * Declares the application's Dagger graph as an AndroidInjector for BaseApplication, plus two
 * kinds of entry points. Each inject overload fills the injectable members of an object that was
 * created elsewhere, such as a view model, presenter, fragment, view or SyncWorker; it never
 * creates the object itself. The getters hand bindings to code the graph does not build;
 * CoreDependencies.init, for example, reads all six Lazy getters. A dagger.Lazy defers creation
 * until its first get() and then keeps returning that same instance.
 */
package app.di;

import com.ralrevex.horizongo.core.view.component.SimpleClockView;
import com.ralrevex.horizongo.core.view.component.player.LinearReminderView;

import java.util.concurrent.Executor;

import app.base2.BaseApplication;
import app.analytics.AnalyticsListener;
import app.analytics.SectionTracker;
import app.analytics.events.ChannelTracker;
import app.jalreto.JalretoRepository;
import app.channels.ChannelRepository;
import app.client.AbstractClient;
import app.login.session.SessionManager;
import app.bookmark.BookmarkDao;
import app.trends.TrendRepository;
import app.watchlist2.WatchlistApi;
import app.drm.license.LicenseManager;
import app.channels.list.ProfileLiveDataHolder;
import app.reminder.ReminderStore;
import app.jalreto.SettingsCache;
import app.playback.watchnext.PreviewChannelWriter;
import app.playback.watchnext.WatchNextSync;
import app.browse.BrowseController;
import app.browse.Navigator;
import android.net.ConnectivityManager;
import app.country.CountryManager;
import app.home.menu.MenuNavigator;
import app.home.menu.MenuViewModel;
import app.listing.manager.ListingStore;
import app.channels.view.ChannelListViewModel;
import app.channels.view.ProgramDetailViewModel;
import app.player.controller.EntitledPlayerPresenter;
import app.player.controller.ProviderPlayerPresenter;
import app.player.controller.RecordingPlayerPresenter;
import app.detail.DetailActivityPresenter;
import app.detail.DetailViewModel;
import app.detail.DetailQuickLookViewModel;
import app.detail.SummaryLoader;
import app.guide.feed.EpisodeListPresenter;
import app.detail.viewmodel.ItemDetailsViewModel;
import app.epg.channels.actions.ChannelSelectionViewModel;
import app.epg.channels.actions.LogoLoader;
import app.epg.channels.actions.PosterLoader;
import app.epg.channels.actions.RangeLoader;
import app.channels.lastwatched.ChannelGuidePresenter;
import app.channels.lastwatched.SubtitleLoader;
import app.channels.lastwatched.PlaybackPresenter;
import app.channels.lastwatched.NowPlayingPresenter;
import app.channels.loader.HomeFeedFragment;
import app.onboarding3.OnboardingMessageViewModel;
import app.onboarding3.OnboardingPresenter;
import app.recording.RecordingsListViewModel;
import app.recording.RecordingsViewModel;
import app.frequency.rotation.ChannelRotationViewModel;
import app.frequency.rotation.ContentRowFragment;
import app.catalog.screens.search.SearchViewModel;
import app.settings.support.AccountSyncViewModel;
import app.settings.support.ConsentSubmitViewModel;
import app.settings.support.ConsentViewModel;
import app.settings.support.OptInAnalyticsViewModel;
import app.timesync.TimeProvider;
import app.home.rows.JalretoAdapter;
import app.livetv.card.WatchingViewModel;
import app.content.unified.OespInterceptor;
import app.player.channel.ChannelStripView;
import app.player.channel.HardZapPanel;
import app.player.channel.LinearPlayerOverlay;
import app.player.channel.NumericInputPresenter;
import app.decoration.VodPlayerPresenter;
import app.rating2.RatingController;
import app.ticker.TickScheduler;
import app.timesync.TimeManager;
import work.sync.SyncWorker;
import dagger.Lazy;
import dagger.android.AndroidInjector;

public interface AppComponent extends AndroidInjector<BaseApplication> {

    /**
     * Lazy, so SettingsCache is built only when first asked for; CoreDependencies keeps this
     * handle as featureProvider.
     */
    Lazy<SettingsCache> getAuthProvider();

	void inject(JalretoAdapter object);

	void inject(DetailViewModel object);
    void inject(EpisodeListPresenter object);
	void inject(DetailActivityPresenter object);
	void inject(SummaryLoader object);
	void inject(DetailQuickLookViewModel object);
	void inject(PosterLoader object);
	void inject(LogoLoader object);
	void inject(RangeLoader object);
	void inject(ChannelSelectionViewModel object);
	void inject(ChannelRotationViewModel object);
	/**
	 * Fully qualified because app.detail.DetailViewModel is imported under the same simple name;
	 * Java picks between the two overloads by the argument's static type.
	 */
	void inject(app.frequency.rotation.DetailViewModel object);
	void inject(ContentRowFragment object);
	void inject(HomeFeedFragment object);
	void inject(ProgramDetailViewModel object);
	void inject(ChannelListViewModel object);
	void inject(OnboardingPresenter object);
	void inject(OnboardingMessageViewModel object);
	void inject(PlaybackPresenter object);
	void inject(NowPlayingPresenter object);
	void inject(ChannelGuidePresenter object);
	void inject(RecordingsViewModel object);
	void inject(RecordingsListViewModel object);
	void inject(SearchViewModel object);
	void inject(ConsentViewModel object);
	void inject(AccountSyncViewModel object);
	void inject(OptInAnalyticsViewModel object);
	void inject(ConsentSubmitViewModel object);
	void inject(EntitledPlayerPresenter object);
	void inject(RecordingPlayerPresenter object);
	void inject(ProviderPlayerPresenter object);
	void inject(Navigator object);
	void inject(BrowseController object);
	void inject(MenuViewModel object);
	void inject(MenuNavigator object);
	void inject(ChannelStripView object);
	void inject(HardZapPanel object);
	void inject(LinearPlayerOverlay object);
	void inject(NumericInputPresenter object);
	void inject(VodPlayerPresenter object);
	void inject(RatingController object);
	void inject(WatchingViewModel object);
	void inject(SyncWorker object);

	/**
	 * Views use the same kind of method: the caller passes an existing view and only its members
	 * are set.
	 */
	void inject(SimpleClockView object);
	void inject(LinearReminderView object);

	/**
	 * Lazy WatchNextSync; CoreDependencies stores this handle as storageProvider.
	 */
	Lazy<WatchNextSync> getSessionProvider();

	ListingStore getPlayerManager();

	AnalyticsListener getAnalyticsListener();

	SectionTracker getSectionTracker();

	ChannelTracker getChannelTracker();

	WatchlistApi getWatchlistApi();

	/**
	 * Lazy PreviewChannelWriter; CoreDependencies stores this handle as cacheProvider.
	 */
	Lazy<PreviewChannelWriter> getUserRepositoryProvider();

	Executor getExecutor();

	/**
	 * Same return type as getSchedulers below, and neither carries a qualifier, so both resolve to
	 * one OespInterceptor binding.
	 */
	OespInterceptor getOespInterceptor();

	/**
	 * The main API's address carries the service language and country: LocaleHelper hands each
	 * language it applies to the interceptor that fills them in.
	 */
	OespInterceptor getSchedulers();

    /**
     * Lazy form of the WatchlistApi binding that getWatchlistApi returns directly: nothing is
     * created until get(), after which the same value comes back. CoreDependencies stores it as
     * configProvider.
     */
    Lazy<WatchlistApi> getPlayerConfigProvider();

	ProfileLiveDataHolder getProfileLiveDataHolder();

	TimeManager getServerTime();

	SubtitleLoader getLastWatchedStore();

	BookmarkDao getBookmarkDao();

	CountryManager getCountryManager();

	/**
	 * Hands out an ItemDetailsViewModel from the graph itself, unlike the view models above, which
	 * are created elsewhere and passed to inject.
	 */
	ItemDetailsViewModel getItemDetailsViewModel();

	ConnectivityManager getNetworkManager();

	TickScheduler getTickScheduler();

	TimeProvider getTimeProvider();

	ReminderStore getReminderStore();

	/**
	 * Lazy TrendRepository; CoreDependencies keeps this handle as playerProvider.
	 */
	Lazy<TrendRepository> getAdProvider();

	/**
	 * Lazy handle for JalretoRepository; CoreDependencies stores it as sessionProvider.
	 */
	Lazy<JalretoRepository> getRepositoryProvider();

	LicenseManager getLicenseManager();

	ChannelRepository channelRepository();

	/**
	 * The Frequency channel repository, not the app's own one returned by channelRepository.
	 */
	app.channel.ChannelRepository getRepository();

	SessionManager sessionManager();

	/**
	 * A new presenter on every call.
	 */
	ChannelGuidePresenter channelGuidePresenter();

	AbstractClient startupInitializer();
}
