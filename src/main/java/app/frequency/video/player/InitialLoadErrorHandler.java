/*
 * Error callback for the channel-videos request that loadNextPage issues in the non-channel branch
 * of load. It logs the failure and clears the owner's initial-loading flag, so the loading state
 * ends. The list, the token and the load-more flag are left untouched.
 */
package app.frequency.video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InitialLoadErrorHandler extends Lambda implements Function1 {
    public final RelatedVideosViewModel owner;

    public InitialLoadErrorHandler(RelatedVideosViewModel viewModel) {
        super(1);
        this.owner = viewModel;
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
