/*
 * Success callback for the channel-videos request that loadNextPage issues. It receives a plain
 * list with no page token, so it turns paging off, ends initial loading and appends the videos to
 * the owner's list.
 */
package app.frequency.video.player;

import app.frequency.model.FrequencyVideo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class VideosAppendHandler extends Lambda implements Function1 {
    public final RelatedVideosViewModel owner;

    public VideosAppendHandler(RelatedVideosViewModel viewModel) {
        super(1);
        this.owner = viewModel;
    }

    @Override
    public Object invoke(Object p1) {
        this.onSuccess((List) p1);
        return Unit.INSTANCE;
    }

    public final void onSuccess(List<FrequencyVideo> list) {
        this.owner.getCanLoadMore().set(false);
        this.owner.getInitialLoading().set(false);
        this.owner.getVideos().addAll(list);
    }
}
