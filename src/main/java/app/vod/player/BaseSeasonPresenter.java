/*
 * Detail view model that holds a season list and requests season items through the player
 * repository. Only one request is kept in pendingRequest. Each call to requestSeasons or
 * requestSeasonsPaged cancels whatever that field holds and then replaces it, so the two methods
 * also cancel each other's in-flight work. On every resume the listings are reset to null.
 */
package app.vod.player;

import app.content.mapping.MediaRepository;
import app.detail.DetailViewModel;
import app.detail.DetailHeaderViewModel;
import app.detail.DetailsViewModel;
import app.entitlement.EntitledInfo;
import app.image.MediaItem;
import app.observable.ObservableFuture;
import app.settings.model.Settings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public abstract class BaseSeasonPresenter extends DetailViewModel {
    /**
     * Shared by both request methods. It is null until the first request, and after that it keeps
     * the last future even once that future has finished.
     */
    public ObservableFuture<List<MediaItem>> pendingRequest;
    public List<EntitledInfo> seasons;

    public BaseSeasonPresenter(DetailHeaderViewModel context, DetailsViewModel viewModel) {
        super(context, viewModel);
    }

    public final List<EntitledInfo> getSeasons() {
        return this.seasons;
    }

    @Override
    public void onResume(androidx.lifecycle.LifecycleOwner owner) {
        super.onResume(owner);
        // Listings are cleared on every resume, after the superclass handler has run.
        setListings((List) null);
    }

    public final void setSeasons(List<EntitledInfo> list) {
        this.seasons = list;
    }

    public final void onReady(Settings settings) {
    }

    public final void requestSeasons(androidx.lifecycle.LifecycleOwner lifecycleOwner, String id, Function1<? super List<? extends MediaItem>, Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
        ObservableFuture<List<MediaItem>> observableFuture = this.pendingRequest;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        // The success and error callbacks are attached before bind. The bound future is then
        // stored so the next call can cancel it.
        this.pendingRequest = getPlayerRepository().getSeasonItems(id).onSuccess(onSuccess).onError(onError).bind(lifecycleOwner);
    }

    public final void requestSeasonsPaged(androidx.lifecycle.LifecycleOwner lifecycleOwner, String id, Function1<? super List<? extends MediaItem>, Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
        ObservableFuture<List<MediaItem>> observableFuture = this.pendingRequest;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        // Same flow as requestSeasons, but fetches by group id, with null as the second argument.
        this.pendingRequest = getPlayerRepository().getMediaItemsByGroup(id, null).onSuccess(onSuccess).onError(onError).bind(lifecycleOwner);
    }
}
