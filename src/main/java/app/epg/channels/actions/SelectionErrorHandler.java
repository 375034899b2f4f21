/*
 * Error callback for a PosterLoader. It removes the loaded items, hides progress and logs the
 * throwable; it sends no separate error report.
 */
package app.epg.channels.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionErrorHandler extends Lambda implements Function1 {
    public final PosterLoader presenter;

    public final void handleError(Throwable error) {
        presenter.removeLoadedItems();
        presenter.hideProgress();
        app.log.LogFacade.error(error);
    }

    @Override
    public Object invoke(Object p1) {
        handleError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public SelectionErrorHandler(PosterLoader presenter) {
        super(1);
        this.presenter = presenter;
    }
}
