/*
 * Success handler for PIN verification. It switches loading off and then runs the view model's
 * onCancel callback, so a correct PIN reports through onCancel, not onUnlock.
 */
package app.parental.lock;

import kotlin.Unit;

public final class ParentalUnlockCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ParentalLockViewModel viewModel;

    public final void onUnlocked(Unit it) {
        this.viewModel.getLoadingState().set(false);
        ParentalLockViewModel.access$getOnCancel$p(this.viewModel).invoke();
    }

    @Override
    public Object invoke(Object result) {
        this.onUnlocked((Unit)result);
        return Unit.INSTANCE;
    }

    public ParentalUnlockCallback(ParentalLockViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
