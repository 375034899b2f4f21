/*
 * Success handler for the PIN change request. It switches loading off and then runs the view
 * model's onDismiss callback; nothing from the request result is passed on.
 */
package app.parental.lock;

import kotlin.Unit;

public final class PinChangeSuccessCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PinChangeViewModel viewModel;

    public final void onSuccess(Unit it) {
        this.viewModel.getLoadingState().set(false);
        PinChangeViewModel.access$getOnDismiss$p(this.viewModel).invoke();
    }

    @Override
    public Object invoke(Object result) {
        this.onSuccess((Unit)result);
        return Unit.INSTANCE;
    }

    public PinChangeSuccessCallback(PinChangeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
