/*
 * Presents the detail page of a linear listing and the other episodes of its show. After attachTo
 * injects the services, onItemReady stores the lifecycle owner and listing, restores the episode
 * list, subscribes to the recording manager's loading state and starts refreshAll. The load
 * methods (refreshAll, refreshPlayback, refresh) share the listing and scope fields and return
 * early while either is null. Results arrive through ObservableFuture chains observed on the
 * stored owner, and each chain passes them to a handler object built with this presenter. The
 * static accessors forward to the given presenter's fields and methods without checks.
 */
package app.guide.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.base2.BaseApplication;
import app.bookmark.Bookmark;
import app.channels.ChannelRepository;
import app.detail.DetailViewModel;
import app.detail.DetailHeaderViewModel;
import app.detail.DetailsViewModel;
import app.detail.EpisodeListViewModel;
import app.drm.status.Listing;
import app.drm.status.ListingFeed;
import app.guide.model.Station;
import app.jalreto.SettingsCache;
import app.lifecycle2.ActivityTracker;
import app.listing.ListingRepository;
import app.listing.StreamableListingsFilter;
import app.model.recording.ImageUrls;
import app.observable.MutableEntry;
import app.observable.ObservableFuture;
import app.recording.RecordingManager;
import app.recording2.RecordingsRepository;
import app.reminder.ReminderStore;
import app.settings.model.Settings;
import app.settings.model.StationExclusion;
import app.ticker.TickScheduler;
import app.ui.observe.BooleanObserver;
import app.timesync.TimeProvider;
import app.ui.recycler.content.SeasonItem;
import com.ralrevex.horizongo.core.activity.player.VodActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Detail presenter for a linear listing and the other episodes of its show. The injected fields
 * are set by attachTo, so nothing may be loaded before it runs.
 */
public final class EpisodeListPresenter extends DetailViewModel {
    /**
     * The load methods call these services without null checks, so they must be set before
     * onItemReady or any refresh runs.
     */
    RecordingManager eventTracker;
    TimeProvider imageLoader;
    RecordingsRepository recordingsRepository;
    ChannelRepository networkMonitor;
    ListingRepository listingRepository;
    TickScheduler analytics;
    SettingsCache playerConfig;
    ReminderStore downloadStore;

    public final Context context;
    public final Function1<String, Unit> onError;
    public final EpisodeListViewModel<Listing> episodeList;
    /**
     * Created with the presenter and never replaced, so anything holding them through the getters
     * keeps seeing later values.
     */
    public final MutableEntry availabilityFlag = new MutableEntry();
    public final MutableEntry playbackState = new MutableEntry();
    /**
     * Set together in onItemReady; until both are non-null, refreshAll, refreshPlayback and
     * refresh do nothing.
     */
    public LifecycleOwner scope;
    public Listing listing;
    public String layoutResource;
    public Settings settings;
    public List<StationExclusion> episodes;
    public List<Station> channelStations;
    public List<Station> firstStations;
    public ImageUrls artwork;
    public ImageUrls images;
    public Object identity;
    public boolean loginRequired;
    public boolean playing;
    public boolean flag;
    /**
     * The one callback this presenter currently has on eventTracker's loading state, kept so a
     * later onItemReady can remove it.
     */
    private BooleanObserver loadingObserver;

    public EpisodeListPresenter(Context context, DetailHeaderViewModel detailViewModel, DetailsViewModel detailsViewModel, Function1<? super String, Unit> onError, Function1<? super SeasonItem, Unit> onItemClick) {
        super(detailViewModel, detailsViewModel);
        this.context = context;
        // The cast from ? super String to String is sound, because any function that accepts a
        // supertype of String also accepts a String.
        this.onError = (Function1<String, Unit>) onError;
        // Built in the constructor, so the episode list exists before onItemReady restores it from
        // the bundle.
        this.episodeList = new EpisodeListViewModel<>(context, new SeasonItemsReference(this), onItemClick);
    }

    /**
     * Each static accessor only reads, writes or forwards to the presenter it is given.
     */
    public static final Context getContext(EpisodeListPresenter presenter) {
        return presenter.context;
    }

    public static final Settings getSettings(EpisodeListPresenter presenter) {
        return presenter.settings;
    }

    public static final List<StationExclusion> getEpisodes(EpisodeListPresenter presenter) {
        return presenter.episodes;
    }

    public static final ImageUrls getArtwork(EpisodeListPresenter presenter) {
        return presenter.artwork;
    }

    public static final void setArtwork(EpisodeListPresenter presenter, ImageUrls imageUrls) {
        presenter.artwork = imageUrls;
    }

    public static final boolean isLoginRequired(EpisodeListPresenter presenter) {
        return presenter.loginRequired;
    }

    public static final void setLoginRequired(EpisodeListPresenter presenter, boolean loginRequired) {
        presenter.loginRequired = loginRequired;
    }

    public static final boolean isPlaying(EpisodeListPresenter presenter) {
        return presenter.playing;
    }

    public static final void setPlaying(EpisodeListPresenter presenter, boolean playing) {
        presenter.playing = playing;
    }

    /**
     * Same inherited list that getResumeProgress returns.
     */
    public static final List<Bookmark> getListingItems(EpisodeListPresenter presenter) {
        return presenter.getListings();
    }

    public static final void setListingItems(EpisodeListPresenter presenter, List<Bookmark> list) {
        presenter.setListings(list);
    }

    public static final void refreshAll(EpisodeListPresenter presenter) {
        presenter.refreshAll();
    }

    public static final void refreshPlayback(EpisodeListPresenter presenter) {
        presenter.refreshPlayback();
    }

    public static final void loadArtwork(EpisodeListPresenter presenter, LifecycleOwner lifecycleOwner, Listing listing) {
        presenter.loadArtwork(lifecycleOwner, listing);
    }

    public static final void loadMedia(EpisodeListPresenter presenter, LifecycleOwner lifecycleOwner, String mediaId) {
        presenter.loadMedia(lifecycleOwner, mediaId);
    }

    public static final ObservableFuture<ListingFeed> createSource(EpisodeListPresenter presenter, Listing listing, Settings settings2) {
        return presenter.createSource(listing, settings2);
    }

    public static final List<SeasonItem> createSeasonItems(EpisodeListPresenter presenter, List<Integer> seasons, List<Listing> listings) {
        return presenter.createSeasonItems(seasons, listings);
    }

    public final DetailHeaderViewModel getDetailViewModel() {
        return getLifecycleOwner();
    }

    public final DetailsViewModel getEventSink() {
        return getOwner();
    }

    /**
     * Returns the injected TimeProvider, which is null before attachTo.
     */
    public final TimeProvider getClock() {
        return this.imageLoader;
    }

    public final ActivityTracker getSettingsData() {
        return getConfigProvider();
    }

    public final app.watchlist2.WatchlistApi getWatchlistApi() {
        return getResourceHelper();
    }

    public final String getLayoutResource() {
        return this.layoutResource;
    }

    public final RecordingManager getSubscriptionManager() {
        return this.eventTracker;
    }

    public final ChannelRepository getPlaybackRepository() {
        return this.networkMonitor;
    }

    public final RecordingsRepository getRecordingRepository() {
        return this.recordingsRepository;
    }

    public final MutableEntry getPlaybackState() {
        return this.playbackState;
    }

    public final MutableEntry getAvailabilityFlag() {
        return this.availabilityFlag;
    }

    public final void setExclusions(List<StationExclusion> list) {
        this.episodes = list;
    }

    public final void setSettings(Settings settings2) {
        this.settings = settings2;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final void setChannelStations(List<Station> list) {
        this.channelStations = list;
    }

    public final void setFirstStations(List<Station> list) {
        this.firstStations = list;
    }

    public final void setImages(ImageUrls imageUrls) {
        this.images = imageUrls;
    }

    public final void setIdentity(Object identity) {
        this.identity = identity;
    }

    public final List<Bookmark> getResumeProgress() {
        return getListings();
    }

    @Override
    public void attachTo(Context context) {
        // The superclass is attached first and the component injected after it; the application
        // context must be a BaseApplication, or the cast throws ClassCastException.
        super.attachTo(context);
        ((BaseApplication) context.getApplicationContext()).getAppComponent().inject(this);
    }

    /**
     * Shows the listing, then loads everything around it. The bundle restores the episode list.
     */
    public final void onItemReady(LifecycleOwner lifecycleOwner, Listing listing, Bundle bundle) {
        // Both fields are stored before refreshAll at the end, which reads them and would
        // otherwise return early.
        this.scope = lifecycleOwner;
        this.listing = listing;
        // Errors from restoring the list reach onError through TitleCallbackAction.
        this.episodeList.loadPending(new TitleCallbackAction(this.onError), bundle);
        // Removing the previous callback keeps a second onItemReady from leaving two observers on
        // the same loading state.
        if (this.loadingObserver != null) {
            this.eventTracker.getLoadingState().removeOnPropertyChangedCallback(this.loadingObserver);
        }
        final BooleanObserver observer = new BooleanObserver(new FlagChangeAction(this), this.eventTracker.getLoadingState());
        this.loadingObserver = observer;
        this.eventTracker.getLoadingState().addOnPropertyChangedCallback(observer);
        // The callback is removed when this owner is destroyed, so the recording manager holds no
        // reference to a dead screen.
        lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                eventTracker.getLoadingState().removeOnPropertyChangedCallback(observer);
                // The field is cleared only if no newer onItemReady has replaced it; when the
                // first of two owners is destroyed, the second owner's observer stays recorded.
                if (loadingObserver == observer) {
                    loadingObserver = null;
                }
            }
        });
        // Runs last, once scope and listing are set and the loading callback is in place.
        refreshAll();
    }

    /**
     * Settings come first, because the five requests of CreateSourcesAction need them; the pair
     * and the requests' results then go to FeedLoadHandler together.
     */
    public final void refreshAll() {
        Listing listing = this.listing;
        LifecycleOwner lifecycleOwner = this.scope;
        if (listing == null || lifecycleOwner == null) {
            return;
        }
        ObservableFuture.Companion factory = ObservableFuture.Companion;
        // The exclusions and settings are zipped into a pair; a failure anywhere in this chain
        // shows the generic error, and all results are delivered only while lifecycleOwner is
        // observed.
        factory.thenPair(factory.zip(this.playerConfig.getChannelExclusions(), this.playerConfig.getSettings()), new CreateSourcesAction(this, listing))
                .onSuccess(new FeedLoadHandler(this, lifecycleOwner, listing))
                .onError(new ShowGenericErrorAction(this))
                .observe(lifecycleOwner);
        // The recommendations and profile requests run alongside the feed load; their errors are
        // only logged and do not show the generic error.
        factory.zip(getMediaRepository().fetchLinearRecommendations(listing.getListingId(), "linear"), getEpgRepository().getProfileAsync())
                .onSuccess(new HandleResultAction(this, lifecycleOwner, listing))
                .onError(LogErrorAction.INSTANCE)
                .observe(lifecycleOwner);
    }

    /**
     * Binds playback again with the bookmark of the current listing.
     */
    public final void refreshPlayback() {
        Listing listing = this.listing;
        LifecycleOwner lifecycleOwner = this.scope;
        if (listing == null || lifecycleOwner == null) {
            return;
        }
        // The bookmark is looked up by the ScCridImi when present, else by the listing id; a
        // listing with a null ScCridImi uses its listing id.
        String id = listing.getScCridImi();
        if (id == null) {
            id = listing.getListingId();
        }
        getTracker().getBookmark(id)
                .onSuccess(new PlayerStateHandler(this))
                .onError(new NoOpErrorHandler(this))
                .observe(lifecycleOwner);
    }

    public final void loadArtwork(LifecycleOwner lifecycleOwner, Listing listing) {
        // Either station is null when its list is unset or empty, and both are passed to
        // PlaybackLoader and SelectedTrackHandler as they are.
        Station primary = firstOrNull(this.firstStations);
        Station secondary = firstOrNull(this.channelStations);
        // Runs at once with the listing already in hand, before the fresh copy of the listing is
        // fetched below.
        new PlaybackLoader(this, lifecycleOwner, listing, primary, secondary).invoke();
        // The listing is bound: the header shows it and the page has loaded (as VodPresenter.render does).
        getDisposables().set(true);
        // The listing is fetched again by its id; success goes to SelectedTrackHandler with the
        // same stations, failure goes to ErrorFlagHandler.
        this.recordingsRepository.fetchListing(listing.getListingId())
                .onSuccess(new SelectedTrackHandler(this, lifecycleOwner, listing, primary, secondary, listing.getListingId()))
                .onError(new ErrorFlagHandler(this))
                .observe(lifecycleOwner);
    }

    public final ObservableFuture<ListingFeed> createSource(Listing listing, Settings settings2) {
        String rootId = listing.getRootId();
        // Listings without a root id fall back to their media group id.
        if (rootId == null) {
            rootId = listing.getMediaGroupId();
        }
        // The show's listings by root id, earliest first, without the ones this app cannot stream.
        return this.listingRepository.fetchCachedByRequest("listingByRoot", ListingFeed.class, ListingRepository.getListingService(this.listingRepository).getListingsByRootId(rootId, null, null, null, "1-250", "startTime|ASC"), new StreamableListingsFilter(this.listingRepository));
    }

    /**
     * Each listing becomes one episode item with the listing as its tag. The season numbers are
     * not used.
     */
    public final List<SeasonItem> createSeasonItems(List<Integer> seasons, List<Listing> listings) {
        ArrayList<SeasonItem> items = new ArrayList<>();
        // A null list yields an empty list, never null.
        if (listings == null) {
            return items;
        }
        for (Listing item : listings) {
            // A listing without a program gets null for both title and description.
            String title = item.getProgram() == null ? null : item.getProgram().getTitle();
            String description = item.getProgram() == null ? null : item.getProgram().getDescription();
            Double duration = item.getDurationSeconds();
            // The duration is cut to whole seconds, then divided into whole minutes: 5400.0
            // seconds gives 90, 119.9 gives 119 then 1, and null gives 0.
            items.add(new SeasonItem(item.getListingId(), title, null, duration == null ? 0L : duration.longValue() / 60, description, null, null, null, false, 0.0, item, Boolean.TRUE.equals(item.getReplayTvAvailable()), true, false, true, 1, false, false, false));
        }
        return items;
    }

    /**
     * Keeps the current listing first; the feed's other listings follow it.
     */
    public final List<Listing> buildCards(List<Listing> listings, Listing current) {
        ArrayList<Listing> cards = new ArrayList<>();
        // With listings A, B, C and current B, the result is B, A, C; with a null current, all
        // listings are kept in order.
        if (current != null) {
            cards.add(current);
        }
        if (listings != null) {
            for (Listing item : listings) {
                // Matching is by listing id, so another object for the current listing is also
                // skipped.
                if (current == null || !item.getListingId().equals(current.getListingId())) {
                    cards.add(item);
                }
            }
        }
        return cards;
    }

    public final void buildCardsFor(Object emitter, List<Listing> cards, List<Bookmark> progress) {
        // Only index 0 is selected, and the emitter is not read; with cards from buildCards and a
        // non-null current, index 0 is the current listing.
        this.episodeList.selectItem(0, cards, progress);
    }

    @Override
    public void refresh() {
        // Unlike loadDetail, which reruns refreshAll, this reloads only the artwork and listing.
        Listing listing = this.listing;
        LifecycleOwner lifecycleOwner = this.scope;
        if (listing == null || lifecycleOwner == null) {
            return;
        }
        loadArtwork(lifecycleOwner, listing);
    }

    @Override
    public void loadDetail(LifecycleOwner lifecycleOwner) {
        refreshAll();
    }

    @Override
    public Intent createPlayerIntent(Context context, boolean resumePlay) {
        // The resume flag is ignored; the player, linear and VOD intents are all built the same
        // way.
        return createLinearIntent(context);
    }

    @Override
    public Intent createLinearIntent(Context context) {
        // Reads the current listing, which is still null before onItemReady.
        return VodActivity.Companion.createListingIntent(context, this.listing, true, -1L, true);
    }

    @Override
    public Intent createVodIntent(Context context, boolean resumePlay) {
        return createLinearIntent(context);
    }

    private static <T> T firstOrNull(List<T> list) {
        // Null both for a null list and for an empty one.
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
