/*
 * Error callback for a RangeLoader. It sets the flag from loadingFlagState to false, sets the
 * stored batch request to null, and then logs the throwable.
 */
package app.epg.channels.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearErrorHandler extends Lambda implements Function1 {
    public final RangeLoader presenter;

    public final void handleError(Throwable error) {
        presenter.loadingFlagState().set(false);
        presenter.setBatchRequest(null);
        app.log.LogFacade.error(error);
    }

    @Override
    public Object invoke(Object p1) {
        handleError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public ClearErrorHandler(RangeLoader presenter) {
        super(1);
        this.presenter = presenter;
    }
}
