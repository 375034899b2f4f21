/*
 * Handles a loaded paging video feed. If the feed has at least one video, it sets the view model's
 * query to the first video's id. It then passes the repository's channel videos path for the
 * captured category name to onFetched. An empty feed changes nothing.
 */
package app.detail.actions;

import androidx.lifecycle.LifecycleOwner;

import app.frequency.model.FrequencyPagingVideoFeed;
import app.frequency.model.FrequencyVideo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelFetchCallback extends Lambda<Unit> implements Function1<FrequencyPagingVideoFeed, Unit> {
    private final VideoSearchViewModel presenter;
    private final LifecycleOwner owner;
    /**
     * Receives the path string built from categoryName. It is called only when the feed yielded a
     * first video.
     */
    private final Function1<String, Unit> onFetched;
    private final String categoryName;

    public ChannelFetchCallback(VideoSearchViewModel presenter, LifecycleOwner owner, Function1<String, Unit> onFetched, String categoryName) {
        super(1);
        this.presenter = presenter;
        this.owner = owner;
        this.onFetched = onFetched;
        this.categoryName = categoryName;
    }

    @Override
    public Unit invoke(FrequencyPagingVideoFeed frequencyPagingFeedContainer) {
        onChannelFetched(frequencyPagingFeedContainer);
        return Unit.INSTANCE;
    }


    public void onChannelFetched(FrequencyPagingVideoFeed it) {
        // firstOrNull returns null for an empty list, so the null check below is what keeps feeds
        // without videos from calling setQuery or onFetched.
        final FrequencyVideo firstVideo = kotlin.collections.CollectionsKt.firstOrNull(it.getVideos());

        if (firstVideo != null) {
            presenter.setQuery(owner, firstVideo.getVideoId());
            // Runs after setQuery has been requested, using the category name captured at
            // construction.
            onFetched.invoke(VideoSearchViewModel.getRepository(presenter).channelVideosPath(this.categoryName));
        }
    }
}
