/*
 * Error callback that swallows each throwable. It logs nothing and changes no state, but still
 * returns Unit to its caller.
 */
package app.guide.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpErrorHandler extends Lambda implements Function1 {
    public NoOpErrorHandler(EpisodeListPresenter episodeListPresenter) {
        super(1);
    }

    public final void onError(Throwable th) {
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
