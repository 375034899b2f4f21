/*
 * Holds observable state for one channel's detail screen: text and image taken from the channel, a
 * genre label, the favorite toggle button and a growing, paged list of the channel's videos. Each
 * repository call returns an ObservableFuture whose success and failure callbacks write the
 * observable fields, and that future is bound to the LifecycleOwner the caller passes in.
 * loadInitialState fetches the favorites list and channel metadata. The page methods walk the
 * video feed using the pageToken that each page returns, and createOrDestroyFavorite flips the
 * favorite state. Favorites and metadata outcomes bump retryCount, which in turn drives canRetry.
 */
package app.detail.actions;

import app.R;
import android.content.Context;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import com.ralrevex.horizongo.core.view.component.detail.DetailActionButtonView;
import app.observable.ObservableFuture;
import app.base2.Drawables;
import app.analytics.SectionTracker;
import app.channel.ChannelRepository;
import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencyChannelMetadata;
import app.frequency.model.FrequencyGenre;
import app.frequency.model.FrequencyPagingVideoFeed;
import app.frequency.model.FrequencyVideo;
import app.image.ImageUrl;
import app.lifecycle.LifecycleItem;
import app.json2.HtmlText;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.text.StringsKt;

public final class DetailActionsViewModel extends LifecycleItem {
    private static final class Companion {
        private Companion() {
        }
    }

    /**
     * Gets the index the UI asked for once ensureItemLoaded or fetchVideoPage can serve it; after
     * a failed chained fetch it gets the last valid index instead.
     */
    public final Function1<Integer, Unit> pageLoadedCallback;
    /**
     * Only the favorite add/remove request is kept here, so a new toggle can cancel one still
     * pending; null until the first toggle.
     */
    public ObservableFuture<?> pendingRequest;
    /**
     * Token for the next video page, replaced by each page result; null on a fresh instance and
     * whenever a page reports no further offset, which makes loadNextPage a no-op.
     */
    public String pageToken;
    /**
     * Only ever appended to by onVideosLoaded and fetchVideoPage; nothing in this class clears it.
     */
    public final ObservableArrayList<FrequencyVideo> videos;
    public final ObservableBoolean isLoadingVideos;
    public final ObservableBoolean canRetry;
    /**
     * Holds the text of the first genre from the channel metadata, or null when there is none;
     * written only by onChannelMetadataLoaded.
     */
    public final ObservableField<String> channelId;
    public final ObservableBoolean isFavorite;
    public ChannelRepository repository;
    public final FrequencyChannel source;

    public final ImageUrl pager;
    /**
     * Holds the channel's description text, not its name; empty when the description or its text
     * is null.
     */
    public final String channelName;
    public final String title;

    /**
     * Incremented by favorites and metadata results, by their failures and by failed favorite
     * toggles; each increment sets canRetry to retryCount < 2, and nothing resets it. Example:
     * favorites loaded (1, true), then metadata loaded (2, false).
     */
    public int retryCount;

    /**
     * One-element list holding the favorite button, replaced as a whole by updateFavoriteButton.
     */
    public final ObservableField<Collection<DetailActionButtonView.DetailButton>> actionButtons;

    /**
     * Image spec derived from the best_of_web_video_width dimension in pixels and sent with every
     * video page request.
     */
    public final String imageSize;
    public final String label;

    public DetailActionsViewModel(
            Context context,
            SectionTracker tracker,
            FrequencyChannel source,
            ChannelRepository repository,
            Function1<? super Integer, Unit> pageLoadedCallback) {
        this.source = source;
        this.repository = repository;
        // Narrows the wildcard type; the callback is only ever invoked with Integer indexes here.
        this.pageLoadedCallback = (Function1<Integer, Unit>) pageLoadedCallback;

        this.title = source.getTitle().getText();
        HtmlText description = source.getDescription();
        String descriptionText;
        // A missing description and a description with null text both fall back to the empty
        // string.
        if (description == null || (descriptionText = description.getText()) == null) {
            descriptionText = "";
        }
        this.channelName = descriptionText;
        this.pager = new ImageUrl(source.getImageUrl(), false, 0);
        this.isFavorite = new ObservableBoolean(false);
        this.channelId = new ObservableField<>();
        this.canRetry = new ObservableBoolean(true);
        // Starts true so the list shows loading before any page arrives; as a result loadNextPage
        // returns early until a page result or failure clears it.
        this.isLoadingVideos = new ObservableBoolean(true);
        this.videos = new ObservableArrayList<>();
        this.label = tracker.getTitle(context);
        this.actionButtons = new ObservableField<>();
        imageSize = FrequencyVideo.CREATOR.imageSpecForWidth(context.getResources().getDimensionPixelSize(R.dimen.best_of_web_video_width));
    }

    public final ObservableField<Collection<DetailActionButtonView.DetailButton>> getActionButtons() {
        return actionButtons;
    }

    public final String getLabel() {
        return label;
    }

    public final String getTitle() {
        return title;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final ImageUrl getPager() {
        return pager;
    }

    public final ObservableBoolean isFavorite() {
        return isFavorite;
    }

    public final ObservableField<String> getChannelId() {
        return channelId;
    }

    public final ObservableBoolean getCanRetry() {
        return canRetry;
    }

    public final ObservableBoolean isLoadingVideos() {
        return isLoadingVideos;
    }

    public final ObservableArrayList<FrequencyVideo> getVideos() {
        return videos;
    }

    /**
     * Removes the favorite when isFavorite is set, otherwise creates it. isFavorite and the button
     * change only in the success callback, so after a failed call the UI keeps its old state and
     * the failure counts toward retryCount.
     */
    public final void createOrDestroyFavorite(LifecycleOwner compositeDisposable) {
        ObservableFuture<?> request = pendingRequest;
        if (request != null) {
            // Cancels an earlier toggle still pending before the next one is started and stored.
            request.cancel();
        }
        if (isFavorite.get()) {
            pendingRequest = repository.removeFavoriteChannel(source.getChannelId())
                    .onSuccess(new Function1<Unit, Unit>() {
                        @Override
                        public Unit invoke(Unit it) {
                            isFavorite().set(false);
                            updateFavoriteButton(false);
                            return Unit.INSTANCE;
                        }
                    })
                    .onFailure(new Function1<Throwable, Unit>() {
                        @Override
                        public Unit invoke(Throwable throwable) {
                            handleFavoritesFailure(throwable);
                            return Unit.INSTANCE;
                        }
                    })
                    .bind(compositeDisposable);
        } else {
            pendingRequest = repository.createFavoriteChannel(source.getChannelId())
                    .onSuccess(new Function1<Unit, Unit>() {
                        @Override
                        public Unit invoke(Unit it) {
                            isFavorite().set(true);
                            updateFavoriteButton(true);
                            return Unit.INSTANCE;
                        }
                    })
                    .onFailure(new Function1<Throwable, Unit>() {
                        @Override
                        public Unit invoke(Throwable throwable) {
                            handleFavoritesFailure(throwable);
                            return Unit.INSTANCE;
                        }
                    })
                    .bind(compositeDisposable);
        }
    }

    /**
     * Resets the button to the not-favorite state and canRetry to true, then starts two
     * independent requests. retryCount is not reset, so after two earlier results the first new
     * result sets canRetry back to false.
     */
    public final void loadInitialState(LifecycleOwner composite) {
        updateFavoriteButton(false);
        canRetry.set(true);
        // The whole favorites list is fetched, and onFavoritesLoaded searches it for this channel.
        repository.getFavoriteChannels()
                .onSuccess(new Function1<List<FrequencyChannel>, Unit>() {
                    @Override
                    public Unit invoke(List<FrequencyChannel> favorites) {
                        onFavoritesLoaded(favorites);
                        return Unit.INSTANCE;
                    }
                })
                .onFailure(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        handleFavoritesFailure(throwable);
                        return Unit.INSTANCE;
                    }
                })
                .bind(composite);
        repository.getChannelMetadata(source.getChannelId())
                .onSuccess(new Function1<FrequencyChannelMetadata, Unit>() {
                    @Override
                    public Unit invoke(FrequencyChannelMetadata metadata) {
                        onChannelMetadataLoaded(metadata);
                        return Unit.INSTANCE;
                    }
                })
                .onFailure(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        onChannelMetadataFailed(throwable);
                        return Unit.INSTANCE;
                    }
                })
                .bind(composite);
    }

    /**
     * Unlike loadNextPage it has no guard: it sends even while a load is running, and it uses
     * whatever pageToken holds, which is null on a fresh instance.
     */
    public final void loadFirstPage(LifecycleOwner composite) {
        isLoadingVideos.set(true);
        // the last two parameters take their default values
        repository.getChannelVideos(imageSize, source.getChannelId(), pageToken)
                .onSuccess(new Function1<FrequencyPagingVideoFeed, Unit>() {
                    @Override
                    public Unit invoke(FrequencyPagingVideoFeed feed) {
                        onVideosLoaded(feed);
                        return Unit.INSTANCE;
                    }
                })
                .onFailure(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        handleVideosFailure(throwable);
                        return Unit.INSTANCE;
                    }
                })
                .bind(composite);
    }

    /**
     * Returns early when there is no next page or a load is running. The flag is set before the
     * request, so a second call made before the result arrives does nothing.
     */
    public final void loadNextPage(LifecycleOwner composite) {
        if (pageToken == null) return;
        if (isLoadingVideos.get()) return;
        isLoadingVideos.set(true);
        repository.getChannelVideos(imageSize, source.getChannelId(), pageToken)
                .onSuccess(new Function1<FrequencyPagingVideoFeed, Unit>() {
                    @Override
                    public Unit invoke(FrequencyPagingVideoFeed feed) {
                        onVideosLoaded(feed);
                        return Unit.INSTANCE;
                    }
                })
                .onFailure(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        handleVideosFailure(throwable);
                        return Unit.INSTANCE;
                    }
                })
                .bind(composite);
    }

    /**
     * Scans linearly until the first matching channel ID; Intrinsics.areEqual treats two null IDs
     * as equal. An empty list means the channel is not a favorite.
     */
    public final void onFavoritesLoaded(List<FrequencyChannel> favorites) {
        boolean existing = false;
        Iterator<FrequencyChannel> iterator = favorites.iterator();
        while (iterator.hasNext()) {
            if (Intrinsics.areEqual(iterator.next().getChannelId(), source.getChannelId())) {
                existing = true;
                break;
            }
        }
        updateFavoriteButton(existing);
        isFavorite.set(existing);
        retryCount++;
        canRetry.set(retryCount < 2);
    }

    /**
     * Uses only the first genre; a null list, an empty list or a first genre without genre text
     * all yield null.
     */
    public final void onChannelMetadataLoaded(FrequencyChannelMetadata metadata) {
        ObservableField<String> observableField = channelId;
        List<FrequencyGenre> genres = metadata.getGenres();
        FrequencyGenre firstGenre;
        HtmlText genreText;
        String text;
        if (genres != null && (firstGenre = kotlin.collections.CollectionsKt.firstOrNull(genres)) != null && (genreText = firstGenre.getGenre()) != null) {
            text = genreText.getText();
        } else {
            text = null;
        }
        observableField.set(text);
        retryCount++;
        canRetry.set(retryCount < 2);
    }

    /**
     * Stores the next token before appending, so the next loadNextPage asks for the following
     * page; a null offset ends paging.
     */
    public final void onVideosLoaded(FrequencyPagingVideoFeed feed) {
        pageToken = feed.getPage().getPageOffset();
        videos.addAll(feed.getVideos());
        isLoadingVideos.set(false);
    }

    /**
     * Reports the index at once when it is already in the list, or when the list is non-empty and
     * there is no further page (token null or blank); in that case the index may lie past the end.
     * Example: with 10 videos, index 9 passes because 9 <= 10 - 1, while index 10 fetches unless
     * the token is null or blank. An empty list always fetches and sends the current token, even
     * if it is null.
     */
    public final void ensureItemLoaded(LifecycleOwner composite, int index) {
        if (videos.size() - 1 >= index
                || (!videos.isEmpty() && (pageToken == null || StringsKt.isBlank(pageToken)))) {
            pageLoadedCallback.invoke(index);
        } else {
            isLoadingVideos.set(true);
            fetchVideoPage(composite, index, new ArrayList());
        }
    }

    // Keeps requesting pages until the index is covered or there is no further page.
    public final void fetchVideoPage(final LifecycleOwner composite, final int index, final List<FrequencyVideo> accumulator) {
        // Pages are buffered in accumulator and published to videos with one addAll, so observers
        // see one change rather than one per page. Example: 10 videos, index 25, pages of 10: 10 +
        // 10 = 20 is not above 25, so it fetches again; 10 + 20 = 30 > 25, so it stops.
        repository.getChannelVideos(imageSize, source.getChannelId(), pageToken)
                .onSuccess(new Function1<FrequencyPagingVideoFeed, Unit>() {
                    @Override
                    public Unit invoke(FrequencyPagingVideoFeed feed) {
                        // The token is updated on each page so that the recursive call requests
                        // the following page.
                        pageToken = feed.getPage().getPageOffset();
                        accumulator.addAll(feed.getVideos());
                        if (getVideos().size() + accumulator.size() > index || pageToken == null || StringsKt.isBlank(pageToken)) {
                            getVideos().addAll(accumulator);
                            isLoadingVideos().set(false);
                            pageLoadedCallback.invoke(index);
                        } else {
                            fetchVideoPage(composite, index, accumulator);
                        }
                        return Unit.INSTANCE;
                    }
                })
                .onFailure(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        // Pages fetched before the failure are still published, and the callback
                        // gets the last valid index, not the requested one; when nothing was
                        // fetched the callback is skipped.
                        if (!accumulator.isEmpty()) {
                            getVideos().addAll(accumulator);
                            pageLoadedCallback.invoke(getVideos().size() - 1);
                        }
                        // Cleared on failure as well, so loadNextPage is not left blocked.
                        isLoadingVideos().set(false);
                        return Unit.INSTANCE;
                    }
                })
                .bind(composite);
    }

    /**
     * A metadata failure counts toward retryCount just as a success does, so canRetry depends only
     * on how many results have come back.
     */
    public final void onChannelMetadataFailed(Throwable throwable) {
        retryCount++;
        canRetry.set(retryCount < 2);
    }

    /**
     * Only clears the loading flag; pageToken is unchanged, so the same page is requested again on
     * the next load.
     */
    public final void handleVideosFailure(Throwable throwable) {
        isLoadingVideos().set(false);
    }

    /**
     * Counts toward retryCount the same way successful favorites and metadata results do.
     */
    public final void handleFavoritesFailure(Throwable throwable) {
        retryCount++;
        canRetry.set(retryCount < 2);
    }

    /**
     * Builds a new single-button list whose label and icon match the favorite state; the other
     * constructor arguments are the same in both states.
     */
    public final void updateFavoriteButton(boolean isFavorite2) {
        // mask 8: the fourth constructor parameter takes its default value
        ArrayList<DetailActionButtonView.DetailButton> initialState = kotlin.collections.CollectionsKt.arrayListOf(new DetailActionButtonView.DetailButton[]{
                isFavorite2 ? new DetailActionButtonView.DetailButton(12, R.string.best_of_web_remove_from_favorites, Drawables.ic_favorite_on, false, 8, null)
                        : new DetailActionButtonView.DetailButton(12, R.string.best_of_web_add_to_favorites, Drawables.ic_favorite_off, false, 8, null)});
        // A new list instance differs from the stored one, so ObservableField notifies its
        // observers.
        actionButtons.set(initialState);
    }
}
