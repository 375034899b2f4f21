/*
 * Error callback that clears the presenter's login-required flag whenever a failure arrives. The
 * throwable itself is not inspected.
 */
package app.guide.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorFlagHandler extends Lambda implements Function1 {
    public final EpisodeListPresenter owner;

    public ErrorFlagHandler(EpisodeListPresenter episodeListPresenter) {
        super(1);
        this.owner = episodeListPresenter;
    }

    public final void onError(Throwable th) {
        EpisodeListPresenter.setLoginRequired(this.owner, false);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
