/*
 * Success callback for a loadMore page request. It stores the returned offset as the next token
 * and keeps paging enabled only while that token is non-empty. It ends loading-more and appends
 * the page's videos. It then runs any pending next-video lookup.
 */
package app.frequency.video.player;

import android.text.TextUtils;

import app.frequency.model.FrequencyPagingVideoFeed;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NextPageSuccessHandler extends Lambda implements Function1 {
    public final RelatedVideosViewModel owner;

    public NextPageSuccessHandler(RelatedVideosViewModel owner, LifecycleOwner it) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1) {
        this.onSuccess((FrequencyPagingVideoFeed) p1);
        return Unit.INSTANCE;
    }

    public final void onSuccess(FrequencyPagingVideoFeed feed) {
        RelatedVideosViewModel.setNextToken(this.owner, feed.getPage().getPageOffset());
        this.owner.getCanLoadMore().set(!TextUtils.isEmpty(RelatedVideosViewModel.getNextToken(this.owner)));
        this.owner.getLoadingMore().set(false);
        // The videos are appended before the callback runs, so NextVideoLookup sees the new
        // entries when it checks for a following video.
        this.owner.getVideos().addAll(feed.getVideos());
        Function0 callback = RelatedVideosViewModel.getPendingCallback(this.owner);
        if (callback != null) {
            callback.invoke();
        }
    }
}
