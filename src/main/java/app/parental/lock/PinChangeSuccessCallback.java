package app.parental.lock;

import i.x;

public final class PinChangeSuccessCallback extends i.f.b.l_2 implements i.f.a.b_2 {
    public final PinChangeViewModel viewModel;

    /**
     * Once the change request succeeds, loading ends and the dialog is dismissed.
     */
    public final void onSuccess(x it) {
        this.viewModel.getLoadingState().a(false);
        PinChangeViewModel.access$getOnDismiss$p(this.viewModel).invoke();
    }

    @Override
    public Object invoke(Object result) {
        this.onSuccess((x)result);
        return x.a;
    }

    public PinChangeSuccessCallback(PinChangeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
