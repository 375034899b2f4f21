package app.parental.lock;

import b.l.l_2;

import i.x;

public final class ParentalFailureCallback extends i.f.b.l_2 implements i.f.a.b_2 {
    public final ParentalLockViewModel viewModel;
    public final l_2 owner;

    /**
     * Loading ends before the error is turned into a message, a status refresh or a general
     * failure.
     */
    public final void onFailure(Throwable it) {
        this.viewModel.getLoadingState().a(false);
        ParentalLockViewModel.access$handleError(this.viewModel, this.owner, it);
    }

    @Override
    public Object invoke(Object result) {
        this.onFailure((Throwable)result);
        return x.a;
    }

    public ParentalFailureCallback(ParentalLockViewModel viewModel, l_2 owner) {
        super(1);
        this.viewModel = viewModel;
        this.owner = owner;
    }
}
