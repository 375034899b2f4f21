/*
 * Error callback for a RangeLoader. It turns off the flag from loadingFlagState, sets the batch
 * request to null, and then logs the throwable, in that order.
 */
package app.epg.channels.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetErrorHandler extends Lambda implements Function1 {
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

    public ResetErrorHandler(RangeLoader presenter) {
        super(1);
        this.presenter = presenter;
    }
}
