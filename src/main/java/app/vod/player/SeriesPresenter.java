package app.vod.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;

import app.R;
import app.base2.BaseApplication;
import app.detail.DetailHeaderViewModel;
import app.detail.DetailsViewModel;
import app.detail.EpisodeListViewModel;
import app.entitlement.EntitledInfo;
import app.entitlement.store.UserRentalEntitlement;
import app.guide.model.Image;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.image.MediaItem;
import app.jalreto.SettingsCache;
import app.media.detail.DetailMediaGroup;
import app.media.detail.SeriesMap;
import app.observable.ObservableFuture;
import app.purchase.PurchaseRepository;
import app.settings.model.Settings;
import app.timesync.TimeProvider;
import app.ui.recycler.content.SeasonItem;
import com.ralrevex.horizongo.core.activity.player.VodActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Detail presenter for a series: its seasons, the episodes of one season at a time and the
 * selected episode. The injected fields are set by attachTo, so nothing may be loaded before it
 * runs.
 */
public final class SeriesPresenter extends BaseSeasonPresenter {
    public final Context context;
    public final PurchaseRepository purchaseRepository;
    public final SettingsCache settingsCache;
    public final Function1<String, Unit> onError;
    public final EpisodeListViewModel<MediaItem> mediaListController;
    public final Handler handler = new Handler();
    public DetailMediaGroup playbackRequest;
    public List<MediaItem> assets;
    public UserRentalEntitlement entitlement;
    public List<EntitledInfo> entitlements;
    public Settings settings;
    // The episodes on screen, and the id of the selected one.
    public List<? extends MediaItem> mediaItems;
    public String selectedId;
    public SeriesMap season;
    public boolean singleItem;
    public boolean autoSelect;

    public SeriesPresenter(Context context, PurchaseRepository purchaseRepository, DetailHeaderViewModel detailViewModel, DetailsViewModel detailsViewModel, Function1<? super String, Unit> onError, Function1<? super SeasonItem, Unit> onItemClick) {
        super(detailViewModel, detailsViewModel);
        this.context = context;
        this.purchaseRepository = purchaseRepository;
        this.onError = (Function1<String, Unit>) onError;
        this.settingsCache = ((BaseApplication) context.getApplicationContext()).getAppComponent().getAuthProvider().get();
        this.mediaListController = new EpisodeListViewModel<>(context, new CreateSeasonItemsRef(this), onItemClick);
    }

    public static final Context activityOf(SeriesPresenter presenter) {
        return presenter.context;
    }

    public static final TimeProvider timeProviderOf(SeriesPresenter presenter) {
        return presenter.getLifecycleOwner().getTimeProvider();
    }

    public static final Handler handlerOf(SeriesPresenter presenter) {
        return presenter.handler;
    }

    /**
     * The id of the selected episode, or null before one is chosen.
     */
    public static final String loadDetail(SeriesPresenter presenter) {
        return presenter.selectedId;
    }

    public static final void loadMedia(SeriesPresenter presenter, String mediaId) {
        presenter.selectedId = mediaId;
    }

    public static final void callSetMediaItems(SeriesPresenter presenter, List<? extends MediaItem> list) {
        presenter.mediaItems = list;
    }

    public static final void callSetIsSingleItem(SeriesPresenter presenter, boolean singleItem) {
        presenter.singleItem = singleItem;
    }

    public static final void callSetAutoSelect(SeriesPresenter presenter, boolean autoSelect) {
        presenter.autoSelect = autoSelect;
    }

    public static final boolean callIsMovie(SeriesPresenter presenter) {
        return presenter.isMovie();
    }

    public static final void callRefreshUi(SeriesPresenter presenter) {
        presenter.refreshUi();
    }

    public static final void callApplySeason(SeriesPresenter presenter, List<? extends MediaItem> list, SeriesMap season) {
        presenter.applySeason(list, season);
    }

    public static final void callLoadSeason(SeriesPresenter presenter, LifecycleOwner lifecycleOwner, SeriesMap season) {
        presenter.loadSeason(lifecycleOwner, season);
    }

    public static final void callPickSeasonById(SeriesPresenter presenter, LifecycleOwner lifecycleOwner, String seasonId) {
        presenter.pickSeasonById(lifecycleOwner, seasonId);
    }

    public static final void callLoadMediaGroup(SeriesPresenter presenter, LifecycleOwner lifecycleOwner, DetailMediaGroup group) {
        presenter.loadMediaGroup(lifecycleOwner, group);
    }

    public static final List<SeasonItem> createSeasonItems(SeriesPresenter presenter, List<Integer> seasons, List<? extends MediaItem> mediaItems) {
        return presenter.createSeasonItems(seasons, mediaItems);
    }

    public final void setEntitlements(List<EntitledInfo> list) {
        this.entitlements = list;
    }

    public final void setSettings(Settings settings2) {
        this.settings = settings2;
    }

    /**
     * Shows the group and loads everything around it; the bundle restores the episode list. The
     * six results go by position to PlaybackDataWithBundleHandler, which then loads the episodes.
     */
    public final void loadDetails(LifecycleOwner lifecycleOwner, DetailMediaGroup group, String mediaId, String title, Bundle extras) {
        this.playbackRequest = group;
        this.mediaListController.loadPending(new NameCallbackHandler(this.onError), extras);
        // Drops the previous load's result and the reloads it posted on handler, so they cannot
        // fire for this one.
        ObservableFuture<?> previous = getPendingAction();
        if (previous != null) {
            previous.cancel();
        }
        this.handler.removeCallbacksAndMessages(null);
        String groupId = group.getId();
        List<ObservableFuture<?>> sources = CollectionsKt.listOf(
                getPlayerRepository().getMediaGroup(groupId).flatMap(WrapItemFactory.INSTANCE),
                getPlayerRepository().getMediaItemsByGroup(groupId, null),
                getPlayerRepository().getEntitlements(groupId),
                getResourceHelper().isInWatchlist(groupId),
                this.settingsCache.getSettings(),
                this.purchaseRepository.loadPurchases());
        setPendingAction(ObservableFuture.Companion.zipAll(sources)
                .onSuccess(new PlaybackDataWithBundleHandler(this, group, lifecycleOwner, mediaId, title, extras != null ? extras : Bundle.EMPTY))
                .onError(new SeasonErrorHandler(this))
                .bind(lifecycleOwner));
        ObservableFuture.Companion.zip(getMediaRepository().fetchRecommendations(groupId, "ondemand", "series"), getEpgRepository().getProfileAsync())
                .onSuccess(new SeasonLoadResultHandler(this, lifecycleOwner, group))
                .onError(new EmptyErrorCallback(this))
                .bind(lifecycleOwner);
    }

    /**
     * Without seasons the group's items form one list. With auto-select on, the episode after the
     * selected one loads with its season; otherwise the season on screen, or the first one.
     */
    public final void loadEpisodes(LifecycleOwner lifecycleOwner) {
        List<SeriesMap> seasons = getSortedSeasons();
        ArrayList<Integer> numbers = new ArrayList<>();
        for (SeriesMap item : seasons) {
            numbers.add(item.getSeriesNumber());
        }
        this.mediaListController.updateSeasons(numbers);
        if (seasons.isEmpty()) {
            Ref.BooleanRef selectNext = new Ref.BooleanRef();
            selectNext.element = this.autoSelect;
            requestSeasonsPaged(lifecycleOwner, this.playbackRequest.getId(), new SeasonsListHandler(this, this.selectedId, selectNext), new ClearAndResetHandler(this));
        } else if (this.autoSelect && this.selectedId != null) {
            getPlayerRepository().getMediaItemDetails(this.selectedId)
                    .onSuccess(new SeasonsLoadedHandler(this, seasons))
                    .onError(new LoadFirstItemOnError(this, lifecycleOwner, seasons))
                    .bind(lifecycleOwner);
        } else {
            loadSeason(lifecycleOwner, seasons.contains(this.season) ? this.season : seasons.get(0));
        }
    }

    public final void loadSeason(LifecycleOwner lifecycleOwner, SeriesMap season) {
        this.season = season;
        requestSeasons(lifecycleOwner, season.getId(), new DefaultSeasonSelector(this, season), new ClearAndResetHandler(this));
    }

    /**
     * An id that is not one of the group's seasons loads nothing.
     */
    public final void pickSeasonById(LifecycleOwner lifecycleOwner, String seasonId) {
        for (SeriesMap item : getSortedSeasons()) {
            if (item.getId().equals(seasonId)) {
                loadSeason(lifecycleOwner, item);
                return;
            }
        }
    }

    /**
     * The web's videos about the group; a failure leaves the lane as it was.
     */
    public final void loadMediaGroup(LifecycleOwner lifecycleOwner, DetailMediaGroup group) {
        getContentRepository().getChannelSelection(group.getId())
                .onSuccess(new SeasonEventUpdater(this))
                .onError(new EmptyErrorHandler(this))
                .bind(lifecycleOwner);
    }

    public final List<SeriesMap> getSortedSeasons() {
        List<SeriesMap> links = this.playbackRequest != null ? this.playbackRequest.getSeriesLinks() : null;
        if (links == null) {
            return CollectionsKt.emptyList();
        }
        return CollectionsKt.sortedWith(links, new SeasonNumberComparator<>());
    }

    public final boolean isMovie() {
        return this.playbackRequest != null && "movie".equalsIgnoreCase(this.playbackRequest.getMedium());
    }

    /**
     * Moves the list's selection to the episode with this id, or to none when it is not listed.
     */
    public final void selectEpisode(String id) {
        this.mediaListController.getSelectedIndex().set(indexOf(this.mediaItems, id));
    }

    /**
     * Puts the season's episodes on screen with the selected one marked; a season without
     * episodes leaves the group standing alone.
     */
    public final void applySeason(List<? extends MediaItem> list, SeriesMap season) {
        if (season != null) {
            this.season = season;
        }
        this.mediaItems = list;
        this.singleItem = list == null || list.isEmpty();
        this.mediaListController.selectItem(indexOf(list, this.selectedId), list, getListings());
        refreshUi();
    }

    /**
     * Binds the selected episode with its group; without one, the group is bound as an item of its
     * own.
     */
    public final void refreshUi() {
        DetailMediaGroup group = this.playbackRequest;
        if (group == null) {
            return;
        }
        int index = this.singleItem ? -1 : indexOf(this.mediaItems, this.selectedId);
        if (index >= 0) {
            MediaItem episode = this.mediaItems.get(index);
            getLifecycleOwner().bindDetailFromSource(group, episode, this.entitlement);
            getOwner().updateTagsForOffer(group, episode);
        } else {
            MediaItem item = MediaItem.BUILDER.fromDto(group);
            getLifecycleOwner().bindDetail(item, this.entitlement);
            getOwner().updateTags(item);
        }
        getOwner().selectDetails(this.assets, this.entitlements);
        refresh();
        // The detail is bound: the header shows it and the page has loaded (as VodPresenter.render does).
        getDisposables().set(true);
    }

    /**
     * The buttons follow the selected episode's entitlement, or the group's when the episode has
     * none of its own.
     */
    @Override
    public void refresh() {
        DetailMediaGroup group = this.playbackRequest;
        if (group == null) {
            return;
        }
        EntitledInfo info = entitlementOf(this.selectedId);
        getLifecycleOwner().bindPlayback(null, getLoading(), this.settings, info != null ? info : entitlementOf(group.getId()), null, null, false);
    }

    public final EntitledInfo entitlementOf(String id) {
        if (id == null || this.entitlements == null) {
            return null;
        }
        for (EntitledInfo info : this.entitlements) {
            if (id.equals(info.getEntitledId())) {
                return info;
            }
            List<EntitledInfo> items = info.getMediaItems();
            if (items != null) {
                for (EntitledInfo item : items) {
                    if (id.equals(item.getEntitledId())) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each episode becomes one playable item with the episode as its tag. The season numbers are
     * not used.
     */
    public final List<SeasonItem> createSeasonItems(List<Integer> seasons, List<? extends MediaItem> mediaItems) {
        ArrayList<SeasonItem> items = new ArrayList<>();
        if (mediaItems == null) {
            return items;
        }
        for (MediaItem item : mediaItems) {
            String title = item.getSecondaryTitle() != null ? item.getSecondaryTitle() : item.getTitle();
            String label = item.getSeasonNumber() != null && item.getSeriesEpisodeNumber() != null ? this.context.getString(R.string.detail_label_season_episode_android, item.getSeasonNumber(), item.getSeriesEpisodeNumber()) : null;
            Double duration = item.getDuration();
            ImageUrl image = item.getImages() != null ? ImageUrlsKt.findImageFromMedia(item.getImages(), Image.Companion.getStillKeys()) : null;
            items.add(new SeasonItem(item.getId(), title, label, duration == null ? 0L : duration.longValue() / 60, item.getDescription(), null, null, image, false, 0.0, item, false, false, false, true, 0, image != null, true, false));
        }
        return items;
    }

    @Override
    public void loadDetail(LifecycleOwner lifecycleOwner) {
        if (this.playbackRequest != null) {
            loadEpisodes(lifecycleOwner);
        }
    }

    /**
     * Plays the selected episode, from its bookmark when resuming; without one the group plays.
     */
    @Override
    public Intent createPlayerIntent(Context context, boolean resumePlay) {
        String id = this.selectedId;
        if (id == null) {
            return VodActivity.Companion.createMediaGroupIntent(context, this.playbackRequest, true);
        }
        return VodActivity.Companion.createMediaItemIntent(context, id, this.playbackRequest, resumePlay ? -1L : 0L, true, false);
    }

    @Override
    public Intent createLinearIntent(Context context) {
        return createPlayerIntent(context, false);
    }

    /**
     * The group's trailer when there is one to play, else the selected episode.
     */
    @Override
    public Intent createVodIntent(Context context, boolean resumePlay) {
        MediaItem trailer = getOwner().getSelectedItem().get();
        if (trailer == null) {
            return createPlayerIntent(context, resumePlay);
        }
        return VodActivity.Companion.createMediaItemIntent(context, trailer.getId(), this.playbackRequest, 0L, true, true);
    }

    @Override
    public void prepareIntent(Context context, LifecycleOwner lifecycle, Function1<? super Intent, Unit> callback) {
        callback.invoke(createPlayerIntent(context, true));
    }

    private static int indexOf(List<? extends MediaItem> list, String id) {
        if (list == null || id == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }
}
