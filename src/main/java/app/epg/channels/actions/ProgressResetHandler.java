/*
 * Error callback for a RangeLoader that only switches the observable from isLoadingState to false,
 * ignoring the throwable it receives.
 */
package app.epg.channels.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressResetHandler extends Lambda implements Function1 {
    public final RangeLoader presenter;

    public final void handleError(Throwable error) {
        presenter.isLoadingState().set(false);
    }

    @Override
    public Object invoke(Object p1) {
        handleError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public ProgressResetHandler(RangeLoader presenter) {
        super(1);
        this.presenter = presenter;
    }
}
