/*
 * Error callback for a ChannelSelectionViewModel. It calls removeUnselected and then dismiss on
 * the view model, and only then logs the throwable.
 */
package app.epg.channels.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelSelectionErrorHandler extends Lambda implements Function1 {
    public final ChannelSelectionViewModel presenter;

    public final void handleError(Throwable error) {
        presenter.removeUnselected();
        presenter.dismiss();
        app.log.LogFacade.error(error);
    }

    /**
     * invoke casts its raw argument to Throwable, so any other argument type throws
     * ClassCastException; it returns Unit as Function1 requires.
     */
    @Override
    public Object invoke(Object p1) {
        handleError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public ChannelSelectionErrorHandler(ChannelSelectionViewModel presenter) {
        super(1);
        this.presenter = presenter;
    }
}
