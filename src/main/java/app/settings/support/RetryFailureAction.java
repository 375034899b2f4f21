/*
 * Failure callback for ConsentViewModel. It logs the throwable, passes it to the view model's
 * onError function and then sets busyLiveData to false. Because the flag is cleared last, it is
 * still true while onError runs.
 */
package app.settings.support;

import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RetryFailureAction extends Lambda implements Function1 {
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

    public RetryFailureAction(ConsentViewModel consentViewModel) {
        super(1);
        this.viewModel = consentViewModel;
    }
}
