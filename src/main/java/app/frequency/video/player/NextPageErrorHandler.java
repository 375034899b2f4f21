/*
 * Error callback for a loadMore page request. It logs the failure and ends loading-more. It stops
 * further paging by clearing both the load-more flag and the next token. It then runs any pending
 * next-video lookup, so a waiting future still gets settled.
 */
package app.frequency.video.player;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NextPageErrorHandler extends Lambda implements Function1 {
    public final RelatedVideosViewModel owner;

    public NextPageErrorHandler(RelatedVideosViewModel owner, LifecycleOwner it) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1) {
        this.onError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void onError(Throwable error) {
        app.log.LogFacade.error(error);
        this.owner.getLoadingMore().set(false);
        this.owner.getCanLoadMore().set(false);
        RelatedVideosViewModel.setNextToken(this.owner, (String) null);
        // The list did not grow, so a lookup parked at the last entry settles its future with the
        // not-found IOException.
        Function0 callback = RelatedVideosViewModel.getPendingCallback(this.owner);
        if (callback != null) {
            callback.invoke();
        }
    }
}
