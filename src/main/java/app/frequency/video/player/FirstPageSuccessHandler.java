/*
 * Success callback for the first-page feed request. It stores the page's offset as the owner's
 * next token and enables loading more only when that token is non-empty. It then ends initial
 * loading and appends the page's videos to the owner's list.
 */
package app.frequency.video.player;

import android.text.TextUtils;

import app.frequency.model.FrequencyPagingVideoFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FirstPageSuccessHandler extends Lambda implements Function1 {
    public final RelatedVideosViewModel owner;

    public FirstPageSuccessHandler(RelatedVideosViewModel viewModel) {
        super(1);
        this.owner = viewModel;
    }

    @Override
    public Object invoke(Object p1) {
        this.onSuccess((FrequencyPagingVideoFeed) p1);
        return Unit.INSTANCE;
    }

    public final void onSuccess(FrequencyPagingVideoFeed feed) {
        RelatedVideosViewModel.setNextToken(this.owner, feed.getPage().getPageOffset());
        // A null or empty offset leaves canLoadMore false, so loadMore will then issue no further
        // page requests.
        this.owner.getCanLoadMore().set(!TextUtils.isEmpty(RelatedVideosViewModel.getNextToken(this.owner)));
        this.owner.getInitialLoading().set(false);
        this.owner.getVideos().addAll(feed.getVideos());
    }
}
