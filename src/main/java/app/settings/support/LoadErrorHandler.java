/*
 * Failure callback for ConsentSubmitViewModel: it logs the throwable, then reports it to the view
 * model's store through onFailure. invoke casts its argument to Throwable and returns Unit.
 */
package app.settings.support;

import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadErrorHandler extends Lambda implements Function1 {
    public final ConsentSubmitViewModel viewModel;

    public final void onError(Throwable th) {
        LogFacade.error(th);
        viewModel.getStore().onFailure(th);
    }

    @Override
    public Object invoke(Object p1) {
        onError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public LoadErrorHandler(ConsentSubmitViewModel consentSubmitViewModel) {
        super(1);
        this.viewModel = consentSubmitViewModel;
    }
}
