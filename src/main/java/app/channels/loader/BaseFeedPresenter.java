package app.channels.loader;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import app.R;
import app.account.model.SessionPermissions;
import app.analytics.events.PromotionEvents;
import app.bookmark.Bookmark;
import app.bookmarks.BookmarkSource;
import app.cache.spot.SpotEntry;
import app.categories.CategoriesRepository;
import app.channels.list.ChannelFilterItem;
import app.channels.list.ChannelListService;
import app.channels.list.ChannelListViewModel;
import app.channels.list.RecordingPosterViewModel;
import app.channels.view.ChannelRepository;
import app.continuewatching2.ContinueWatchingRepository;
import app.detail.actions.ChannelLanesPresenter;
import app.drm.status.Listing;
import app.feed2.FeedRepository;
import app.frequency.rotation.DetailViewModel;
import app.guide.model.Channel;
import app.home.rows.ContentActionListener;
import app.home.rows.ContinueWatchingAdapter;
import app.home.rows.JalretoAdapter;
import app.home.rows.LiveAndPopularAdapter;
import app.home.rows.RowUpdateListener;
import app.home.rows.WatchlistAdapter;
import app.jalreto.JalretoRepository;
import app.lane.poster.PosterLaneAdapter;
import app.lanes.adapter.LaneListAdapter;
import app.lanes.adapter.LaneContract;
import app.lifecycle.LifecycleItem;
import app.lifecycle2.ActivityTracker;
import app.login.session.SessionManager;
import app.model.genre.GenreViewModel;
import app.observable.ObservableFuture;
import app.purchase.PurchaseRepository;
import app.recommendation.RecommendationRepository;
import app.recording2.RecordingsRepository;
import app.search.SearchViewModel;
import app.settings.model.ListingConfig;
import app.settings.model.MenuItem;
import app.timesync.TimeProvider;
import app.trends.TrendRepository;
import app.ui.recycler.content.DiscoverAdapter;
import app.watchlist2.WatchlistApi;

import c.i.a.a.l.epg.EpgRepository;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Builds the lanes of a feed page from its layout: each allowed feed item of the config gets a lane
 * under its id, added to the data cache in config order once its data has arrived. The "most_watched"
 * feed is filled from the channel list and the live trends; "vod" feeds are poster lanes, and the
 * home page's "continue_watching", "watchlist" and "jalreto" (promotion) feeds its own rows.
 */
public abstract class BaseFeedPresenter extends LifecycleItem {
    public TimeProvider timeProvider;
    public ActivityTracker activityTracker;
    public JalretoRepository jalretoRepository;
    public BookmarkSource bookmarkSource;
    public ChannelRepository channelRepository;
    public CategoriesRepository categoriesRepository;
    public RecordingsRepository recordingsRepository;
    public ChannelListService channelListService;
    public RecommendationRepository recommendationRepository;
    public ContinueWatchingRepository continueWatchingRepository;
    public EpgRepository epgRepository;
    public PromotionEvents promotionEvents;
    public SearchViewModel searchViewModel;
    public SessionManager sessionManager;
    public FeedRepository feedRepository;
    public Executor executor;
    public TrendRepository trendRepository;
    public WatchlistApi watchlistApi;
    public PurchaseRepository purchaseRepository;
    public app.channel.ChannelRepository favoritesRepository;

    public final Context appContext;
    public final Function3<String, Listing, Boolean, Unit> itemUpdateListener;
    public final Function0<Unit> onRefreshRequested;
    public final ContinueWatchingAdapter.ContinueWatchingCallbacks continueWatchingCallbacks;
    public final PosterLaneAdapter.ItemClickListener posterClickListener;
    public final ContentActionListener<? super RecordingPosterViewModel> actionListener;
    public final Function1<ChannelFilterItem, Unit> onChannelFilter;
    public final Function1<SpotEntry, Unit> onSpotSelected;
    public final DiscoverAdapter.DiscoverListener discoverListener;
    public final ChannelLanesPresenter.LaneListener laneListener;
    public final Function2<GenreViewModel, List<GenreViewModel>, Unit> onGenreSelected;
    public final Function2<DetailViewModel, Bookmark, Unit> onProgramClick;

    /**
     * Feed item ids in config order, so lanes that load late still take their place.
     */
    public final List<String> laneOrder = new ArrayList<>();
    /**
     * Keys of lanes that failed before the page was ready; they leave the pending keys then.
     */
    public final List<String> pendingRequests = new ArrayList<>();
    public final Map<String, ObservableFuture<?>> requests = new LinkedHashMap<>();
    public List<MenuItem> feedItems = CollectionsKt.emptyList();
    public List<Channel> contentItems;
    public List<Listing> listings = CollectionsKt.emptyList();
    /**
     * The selected channel id, kept at the front of the live and popular lane.
     */
    public String title;
    public boolean ready;
    public ObservableFuture<?> permissionsRequest;

    public BaseFeedPresenter(Context context,
                             Function3<? super String, ? super Listing, ? super Boolean, Unit> onVideoSelected,
                             Function0<Unit> onRefreshRequested,
                             ContinueWatchingAdapter.ContinueWatchingCallbacks continueWatchingCallbacks,
                             PosterLaneAdapter.ItemClickListener posterClickListener,
                             ContentActionListener<? super RecordingPosterViewModel> actionListener,
                             Function1<? super ChannelFilterItem, Unit> onChannelFilter,
                             Function1<? super SpotEntry, Unit> onSpotSelected,
                             DiscoverAdapter.DiscoverListener discoverListener,
                             ChannelLanesPresenter.LaneListener laneListener,
                             Function2<? super GenreViewModel, ? super List<GenreViewModel>, Unit> onGenreSelected,
                             Function2<? super DetailViewModel, ? super Bookmark, Unit> onProgramClick) {
        this.appContext = context;
        this.itemUpdateListener = (Function3<String, Listing, Boolean, Unit>) onVideoSelected;
        this.onRefreshRequested = onRefreshRequested;
        this.continueWatchingCallbacks = continueWatchingCallbacks;
        this.posterClickListener = posterClickListener;
        this.actionListener = actionListener;
        this.onChannelFilter = (Function1<ChannelFilterItem, Unit>) onChannelFilter;
        this.onSpotSelected = (Function1<SpotEntry, Unit>) onSpotSelected;
        this.discoverListener = discoverListener;
        this.laneListener = laneListener;
        this.onGenreSelected = (Function2<GenreViewModel, List<GenreViewModel>, Unit>) onGenreSelected;
        this.onProgramClick = (Function2<DetailViewModel, Bookmark, Unit>) onProgramClick;
    }

    public static final Function3<String, Listing, Boolean, Unit> access$getItemUpdateListener(BaseFeedPresenter presenter) {
        return presenter.itemUpdateListener;
    }

    public abstract LaneListAdapter getDataCache();

    public final Context getAppContext() {
        return appContext;
    }

    public final Executor getExecutor() {
        return executor;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final boolean isReady() {
        return ready;
    }

    public final List<String> getPendingRequests() {
        return pendingRequests;
    }

    public final List<MenuItem> getFeedItems() {
        return feedItems;
    }

    public final List<Channel> getContentItems() {
        return contentItems;
    }

    public final void setContentItems(List<Channel> contentItems) {
        this.contentItems = contentItems;
    }

    public final void setListings(List<Listing> listings) {
        this.listings = listings;
    }

    /**
     * Loads the session permissions first; the page items follow in loadPageItems.
     */
    public void loadFeed(LifecycleOwner owner, ListingConfig config, Bundle bundle) {
        if (permissionsRequest != null) {
            permissionsRequest.cancel();
        }
        permissionsRequest = sessionManager.getProfileAsync()
                .onSuccess(new ResultHandler(this, owner, config, bundle))
                .onError(new ErrorScreenLauncher(this))
                .observe(owner);
    }

    /**
     * Drops the lanes of an earlier load, then requests one lane per feed item the permissions
     * allow. Feed types without a lane here are left out of the page.
     */
    public void loadPageItems(LifecycleOwner owner, SessionPermissions permissions, ListingConfig config, Bundle bundle) {
        cancelRequests();
        ready = false;
        laneOrder.clear();
        pendingRequests.clear();
        LaneListAdapter dataCache = getDataCache();
        dataCache.clearLanes();
        List<MenuItem> items = new ArrayList<>();
        if (config.getItems() != null) {
            for (MenuItem item : config.getItems()) {
                if (item.matches(permissions)) {
                    items.add(item);
                }
            }
        }
        feedItems = items;
        for (MenuItem item : items) {
            if ("most_watched".equals(item.getType())) {
                laneOrder.add(item.getId());
                dataCache.addPendingKey(item.getId());
                loadMostWatched(owner, item);
            } else if ("vod".equals(item.getType())) {
                laneOrder.add(item.getId());
                dataCache.addPendingKey(item.getId());
                loadVodLane(owner, item);
            } else if ("continue_watching".equals(item.getType()) || "watchlist".equals(item.getType())
                    || "jalreto".equals(item.getType())) {
                laneOrder.add(item.getId());
                dataCache.addPendingKey(item.getId());
                loadHomeRow(owner, item);
            }
        }
        if (bundle != null) {
            dataCache.restoreState(bundle);
        }
        ready = true;
        for (String key : pendingRequests) {
            dataCache.removePendingKey(key);
        }
        pendingRequests.clear();
    }

    /**
     * Live and popular: the trending listings, matched to the channel list, up to the item's
     * max_items (15 without one).
     */
    public final void loadMostWatched(LifecycleOwner owner, MenuItem item) {
        LiveAndPopularAdapter adapter = new LiveAndPopularAdapter(appContext, item.getTitle(), R.layout.layout_lanes_lane, new LiveAndPopularListener(this));
        getDataCache().addLane(item.getId(), adapter, -1, false);
        Integer maxItems = item.getOptions() != null ? item.getOptions().getMaxItems() : null;
        Map<String, String> params = new LinkedHashMap<>(item.getParamsMap());
        ObservableFuture sources = ObservableFuture.Companion.zip(
                epgRepository.channelService.getChannelFeed(!sessionManager.isAnonymous()),
                trendRepository.fetchTrends(maxItems != null ? maxItems : 15, params, true));
        ObservableFuture<?> request = ObservableFuture.Companion.thenPair(sources, new ChannelListFetcher(this))
                .onSuccess(new ChannelListUpdater(this, adapter, item))
                .onError(new ChannelErrorHandler(this, item.getId()))
                .observe(owner);
        requests.put(item.getId(), request);
    }

    /**
     * An on-demand lane: the item's feed as posters under the item's title, placed once it has
     * answered. Its view-all tile stays only while the feed has more than the lane holds (the
     * adapter can drop the tile, not add it).
     */
    public final void loadVodLane(LifecycleOwner owner, MenuItem item) {
        ChannelListViewModel lane = new ChannelListViewModel(channelListService);
        PosterLaneAdapter adapter = new PosterLaneAdapter(appContext, item.getId(), item.getTitle(), R.layout.layout_lanes_lane, lane,
                promotionEvents, true, posterClickListener, item.getType());
        getDataCache().addLane(item.getId(), adapter, -1, false);
        lane.loadByRequest(owner, item.getTitle(), item, new InitialLoadAction(this, new Ref.BooleanRef(), adapter, lane, item));
    }

    /**
     * The home page's own rows: continue watching (bookmarks), the watchlist, and the promotion
     * spot at the item's uri, each filled by its handler, which places the lane.
     */
    public final void loadHomeRow(LifecycleOwner owner, MenuItem item) {
        Integer maxItems = item.getOptions() != null ? item.getOptions().getMaxItems() : null;
        int limit = maxItems != null ? maxItems : 15;
        ObservableFuture request;
        if ("continue_watching".equals(item.getType())) {
            ContinueWatchingAdapter adapter = new ContinueWatchingAdapter(appContext, item.getTitle(), R.layout.layout_lanes_lane,
                    continueWatchingCallbacks, true, onProgramClick);
            getDataCache().addLane(item.getId(), adapter, -1, false);
            request = continueWatchingRepository.getContinueWatching(limit, item.getParamsMap(), true)
                    .onSuccess(new ChannelFilterHandler(this, adapter, item));
        } else if ("watchlist".equals(item.getType())) {
            WatchlistAdapter adapter = new WatchlistAdapter(appContext, item.getTitle(), R.layout.layout_lanes_lane, posterClickListener, true);
            getDataCache().addLane(item.getId(), adapter, -1, false);
            request = watchlistApi.getWatchList(limit, item.getParamsMap(), true).onSuccess(new ItemListStore(this, adapter, item));
        } else {
            JalretoAdapter adapter = new JalretoAdapter(appContext, item.getId(), item.getTitle(), R.layout.layout_lanes_lane, onSpotSelected);
            getDataCache().addLane(item.getId(), adapter, -1, false);
            request = jalretoRepository.loadJalreTo(item.getUri()).onSuccess(new SingleChannelHandler(this, adapter, item));
        }
        requests.put(item.getId(), request.onError(new ChannelErrorHandler(this, item.getId())).observe(owner));
    }

    /**
     * Puts the lane under key in its config place on first data and marks it ready for focus. The
     * loaders above add each lane, empty and so not shown, in config order before its data comes, so
     * that a lane's place in the data cache is its feed item's place (ContentRowFragment reads the
     * feed item by the lane's index) and a lane that answers late is not put above the lanes on screen.
     */
    public void updateKeys(String key, LaneContract<?> lane) {
        LaneListAdapter dataCache = getDataCache();
        if (dataCache.findLane(key) == null) {
            int order = laneOrder.indexOf(key);
            int index = 0;
            for (int i = 0; i < order; i++) {
                if (dataCache.findLane(laneOrder.get(i)) != null) {
                    index++;
                }
            }
            dataCache.addLane(key, lane, order < 0 ? -1 : index, true);
        } else {
            dataCache.invalidateLane(key);
        }
        dataCache.markLaneReady(key);
    }

    public final void cancelRequests() {
        if (permissionsRequest != null) {
            permissionsRequest.cancel();
            permissionsRequest = null;
        }
        for (ObservableFuture<?> request : requests.values()) {
            request.cancel();
        }
        requests.clear();
    }

    @Override
    public void onDestroy() {
        cancelRequests();
        super.onDestroy();
    }

    /**
     * Clicks on the live and popular lane: a channel opens its trending listing, the last tile asks
     * for a refresh.
     */
    public static final class LiveAndPopularListener implements RowUpdateListener {
        public final BaseFeedPresenter presenter;

        public LiveAndPopularListener(BaseFeedPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onRowChanged(int position, String id, boolean state) {
            for (Listing listing : presenter.listings) {
                if (id.equals(listing.getStationId())) {
                    new PopularityReporter(presenter, id, position, false).invoke(listing);
                    return;
                }
            }
        }

        @Override
        public void onRefresh() {
            presenter.onRefreshRequested.invoke();
        }
    }
}
