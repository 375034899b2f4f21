/*
 * Holds and pages the list of videos shown beside a playing video. load resets all paging state
 * and issues a first request, whose result one of the handler classes applies. loadMore then
 * fetches pages of 18 using the stored next token while canLoadMore is true. findNextVideo gives
 * the video after a given one, either at once from the loaded list or through a NextVideoLookup
 * that runs after the next page. The static accessors let the handlers read and write the token
 * and the pending callback.
 */
package app.frequency.video.player;

import app.R;
import android.content.Context;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import app.channel.ChannelRepository;
import app.frequency.model.FrequencyVideo;
import app.lifecycle.LifecycleItem;

import androidx.lifecycle.LifecycleOwner;

import app.observable.ObservableFuture;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class RelatedVideosViewModel extends LifecycleItem {
    public final ChannelRepository repository;
    /**
     * Image spec derived once from a dimension resource in the constructor and passed to every
     * feed request.
     */
    public final String imageSize;

    public final ObservableBoolean initialLoading;
    public final ObservableList<FrequencyVideo> videos;
    public final ObservableBoolean canLoadMore;
    public final ObservableBoolean loadingMore;

    /**
     * Id from the last load. loadMore requests pages for it and does nothing while it is null.
     */
    public String currentId;
    /**
     * Offset for the next page request. It is null after load and after a failed page. A null or
     * empty value leaves canLoadMore false.
     */
    public String nextToken;
    /**
     * Lookup waiting for the next page. Only one is kept, so a newer assignment replaces the older
     * one.
     */
    public Function0<Unit> pendingCallback;

    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    public static final String getNextToken(RelatedVideosViewModel viewModel) {
        return viewModel.nextToken;
    }

    public static final Function0 getPendingCallback(RelatedVideosViewModel viewModel) {
        return viewModel.pendingCallback;
    }

    public static final void setNextToken(RelatedVideosViewModel viewModel, String nextToken) {
        viewModel.nextToken = nextToken;
    }

    public static final void setPendingCallback(RelatedVideosViewModel viewModel, Function0 pendingCallback) {
        viewModel.pendingCallback = pendingCallback;
    }

    public final ObservableBoolean getInitialLoading() {
        return initialLoading;
    }

    public final ObservableList<FrequencyVideo> getVideos() {
        return this.videos;
    }

    public final ObservableBoolean getCanLoadMore() {
        return canLoadMore;
    }

    public final ObservableBoolean getLoadingMore() {
        return this.loadingMore;
    }

    public RelatedVideosViewModel(Context context, ChannelRepository repository) {
        this.repository = repository;
        this.imageSize = RelatedVideosViewModel.companion.getImageSize(context);
        this.initialLoading = new ObservableBoolean(true);
        this.videos = new ObservableArrayList<>();
        this.canLoadMore = new ObservableBoolean(false);
        this.loadingMore = new ObservableBoolean(false);
    }

    /**
     * Clears the callback, token, flags and list before requesting, so the new id's results start
     * from an empty list. With isChannel, the id is requested directly as a feed url. Otherwise it
     * is turned into a channel-videos path.
     */
    public final void load(final LifecycleOwner owner, String videoId, boolean isChannel) {
        clearPendingCallback();

        this.currentId = videoId;
        this.nextToken = (String) null;

        this.loadingMore.set(false);
        this.initialLoading.set(true);
        this.canLoadMore.set(false);

        this.videos.clear();

        if (isChannel) {
            loadFirstPage(owner, videoId);
        } else {
            loadNextPage(owner, videoId);
        }
    }

    /**
     * Initial request for a non-channel id. VideosAppendHandler appends the result and leaves
     * canLoadMore false, so no further pages follow.
     */
    public final void loadNextPage(LifecycleOwner owner, String videoId) {
        this.repository.getVideoFeed(this.repository.channelVideosPath(videoId), this.imageSize, null, null).onSuccess(new VideosAppendHandler(this)).onError(new InitialLoadErrorHandler(this)).observe(owner);
    }

    /**
     * Initial request with no token and no page size. FirstPageSuccessHandler stores the returned
     * offset and enables paging when the offset is non-empty.
     */
    public final void loadFirstPage(LifecycleOwner owner, String url) {
        this.repository.getVideoFeed(url, this.imageSize, null, null).onSuccess(new FirstPageSuccessHandler(this)).onError(new FirstPageErrorHandler(this)).observe(owner);
    }

    /**
     * Returns null for a null or unknown id, or when the id is last and no more pages can load.
     * Example with A, B and C loaded: B yields a ready future of C. C with canLoadMore true parks
     * a lookup at index 2 and triggers loadMore.
     */
    public final ObservableFuture<String> findNextVideo(LifecycleOwner owner, String videoId) {
        if (videoId == null) {
            return null;
        } else {
            ObservableList<FrequencyVideo> list = this.videos;
            int index = 0;
            Iterator iterator = list.iterator();

            int found;
            while (true) {
                if (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (!Intrinsics.areEqual(((FrequencyVideo) item).getVideoId(), videoId)) {
                        ++index;
                        continue;
                    }

                    found = index;
                    break;
                }

                found = -1;
                break;
            }

            int current = found;
            if (current < 0) {
                return null;
            }
            if (current < this.videos.size() - 1) {
                return ObservableFuture.Companion.of(((FrequencyVideo) list.get(current + 1)).getVideoId());
            }
            if (!canLoadMore.get()) {
                return null;
            }
            // The next video is not loaded yet: resolve once the next page arrives
            ConcreteMutableObservableFuture<String> future = new ConcreteMutableObservableFuture<>();
            // The callback is stored before loadMore so it is in place when a page handler runs.
            // If a page is already loading, loadMore sends nothing, and the lookup runs when that
            // page finishes.
            this.pendingCallback = new NextVideoLookup(this, videoId, current, future);
            loadMore(owner);
            return future;
        }
    }

    /**
     * Has the same effect as VideosAppendHandler: the videos are appended without a token, so
     * paging stays off.
     */
    public final void appendVideos(List<FrequencyVideo> videos) {
        this.canLoadMore.set(false);
        this.initialLoading.set(false);
        this.videos.addAll(videos);
    }

    public final void loadMore(LifecycleOwner owner) {
        // The loadingMore flag keeps at most one page request in flight; either page handler
        // clears it.
        if (!this.loadingMore.get() && canLoadMore.get()) {
            this.loadingMore.set(true);

            String id = this.currentId;
            if (id != null) {
                // Requests 18 videos after the stored token. The handlers then update the token
                // and the flags.
                this.repository.getVideoFeed(id, this.imageSize, this.nextToken, Integer.valueOf(18)).onSuccess(new NextPageSuccessHandler(this, owner)).onError(new NextPageErrorHandler(this, owner)).observe(owner);
            }
        }
    }

    public final void clearPendingCallback() {
        this.pendingCallback = (Function0) null;
    }

    public static final class Companion {
        public Companion() {
        }

        public final String getImageSize(Context context) {
            // Picks the image spec for the pixel width of the video-width dimension resource.
            return FrequencyVideo.CREATOR.imageSpecForWidth(context.getResources().getDimensionPixelSize(R.dimen.best_of_web_video_width));
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public interface VideoSelectionListener {
        void onVideoSelected(FrequencyVideo video);
    }
}
