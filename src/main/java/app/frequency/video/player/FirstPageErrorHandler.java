/*
 * Error callback for the feed request that loadFirstPage starts. It logs the failure and clears
 * the owner's initial-loading flag. The video list, the paging token and the load-more flag are
 * left as they were.
 */
package app.frequency.video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FirstPageErrorHandler extends Lambda implements Function1 {
    public final RelatedVideosViewModel owner;

    public FirstPageErrorHandler(RelatedVideosViewModel owner) {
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
        this.owner.getInitialLoading().set(false);
    }
}
