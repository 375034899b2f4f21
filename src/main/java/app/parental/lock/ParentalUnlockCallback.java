package app.parental.lock;

import i.x;

public final class ParentalUnlockCallback extends i.f.b.l_2 implements i.f.a.b_2 {
    public final ParentalLockViewModel viewModel;

    /**
     * A correct PIN ends loading and then runs onCancel. onUnlock is not called on this path.
     */
    public final void onUnlocked(x it) {
        this.viewModel.getLoadingState().a(false);
        ParentalLockViewModel.access$getOnCancel$p(this.viewModel).invoke();
    }

    @Override
    public Object invoke(Object result) {
        this.onUnlocked((x)result);
        return x.a;
    }

    public ParentalUnlockCallback(ParentalLockViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
