/*
 * Error callback for BootstrapFlowViewModel.loadSteps. It logs the failure, sets the view model's
 * steps to STEP1 and STEP2, and hands that list to the caller's callback.
 */
package c.i.a.a.h.J.flow;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StepsErrorHandler extends Lambda implements Function1 {

    public final BootstrapFlowViewModel viewModel;
    public final Function1 callback;

    // Without a result the flow falls back to the steps without profile creation.
    public final void onPrerequisitesError(Throwable th) {
        LogFacade.error(th);
        BootstrapFlowViewModel.assignSteps(this.viewModel, CollectionsKt.listOf(new BootstrapStep[]{BootstrapStep.STEP1, BootstrapStep.STEP2}));
        // The callback receives the list read back from the view model, which is the same object
        // advance will check. After this path, advance therefore stops at STEP2 unless steps is
        // assigned again.
        this.callback.invoke(BootstrapFlowViewModel.accessSteps(this.viewModel));
    }

    @Override
    public Object invoke(Object o) {
        onPrerequisitesError((Throwable) o);
        return Unit.INSTANCE;
    }

    public StepsErrorHandler(BootstrapFlowViewModel bootstrapFlowViewModel, Function1 callback) {
        super(1);
        this.viewModel = bootstrapFlowViewModel;
        this.callback = callback;
    }
}
