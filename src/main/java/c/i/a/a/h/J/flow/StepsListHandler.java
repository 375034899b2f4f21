/*
 * Success callback for BootstrapFlowViewModel.loadSteps. It turns the prerequisite Boolean into
 * the steps list, stores that list on the view model and passes it to the caller's callback.
 */
package c.i.a.a.h.J.flow;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StepsListHandler extends Lambda implements Function1 {

    public final BootstrapFlowViewModel viewModel;
    public final Function1 callback;

    public final void onPrerequisitesChecked(boolean includeCreateProfile) {
        // Example: true gives [STEP1, STEP2, STEP_CREATE_PROFILE], which lets advance go past
        // STEP2; false gives [STEP1, STEP2].
        BootstrapFlowViewModel.assignSteps(this.viewModel, includeCreateProfile ? CollectionsKt.listOf(new BootstrapStep[]{BootstrapStep.STEP1, BootstrapStep.STEP2, BootstrapStep.STEP_CREATE_PROFILE}) : CollectionsKt.listOf(new BootstrapStep[]{BootstrapStep.STEP1, BootstrapStep.STEP2}));
        this.callback.invoke(BootstrapFlowViewModel.accessSteps(this.viewModel));
    }

    @Override
    public Object invoke(Object o) {
        // Unboxing a null Boolean here throws NullPointerException.
        onPrerequisitesChecked((Boolean) o);
        return Unit.INSTANCE;
    }

    public StepsListHandler(BootstrapFlowViewModel bootstrapFlowViewModel, Function1 callback) {
        super(1);
        this.viewModel = bootstrapFlowViewModel;
        this.callback = callback;
    }
}
