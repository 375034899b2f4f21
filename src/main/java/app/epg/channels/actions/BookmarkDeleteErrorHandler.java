/*
 * Function1 callback for a failed bookmark delete on a LogoLoader. It removes the loaded items,
 * hides progress and logs the error, in that order, before deciding whether to report it.
 */
package app.epg.channels.actions;

import app.retrofit.HttpErrorException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BookmarkDeleteErrorHandler extends Lambda implements Function1 {
    public final LogoLoader presenter;

    public final void handleError(Throwable error) {
        presenter.removeLoadedItems();
        presenter.hideProgress();
        app.log.LogFacade.error(error);
        // Only failures whose unwrapped cause is an HttpErrorException go to the error reporter;
        // any other error is only logged.
        if (app.net.response.ResponseUtils.unwrapError(error) instanceof HttpErrorException) {
            presenter.getErrReporter().sendError("Bookmark delete", error);
        }
    }

    @Override
    public Object invoke(Object p1) {
        handleError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public BookmarkDeleteErrorHandler(LogoLoader presenter) {
        super(1);
        this.presenter = presenter;
    }
}
