/*
 * Failure callback for ConsentViewModel that takes the same steps as RetryFailureAction, in the
 * same order: it logs the throwable, passes it to onError, then clears busyLiveData. The flag
 * stays true while onError runs.
 */
package app.settings.support;

import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetupFailureAction extends Lambda implements Function1 {
    public final ConsentViewModel viewModel;

    public final void onError(Throwable th) {
        LogFacade.error(th);
        viewModel.getOnError().invoke(th);
        viewModel.getBusyLiveData().set(false);
    }

    @Override
    public Object invoke(Object p1) {
        onError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public SetupFailureAction(ConsentViewModel consentViewModel) {
        super(1);
        this.viewModel = consentViewModel;
    }
}
