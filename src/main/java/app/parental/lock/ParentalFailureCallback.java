/*
 * Error handler for PIN verification. It turns the loading indicator off first, then passes the
 * throwable and the lifecycle owner to the view model's handleError, which needs the owner to
 * refetch the credential status.
 */
package app.parental.lock;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

public final class ParentalFailureCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ParentalLockViewModel viewModel;
    public final LifecycleOwner owner;

    public final void onFailure(Throwable it) {
        this.viewModel.getLoadingState().set(false);
        ParentalLockViewModel.access$handleError(this.viewModel, this.owner, it);
    }

    @Override
    public Object invoke(Object result) {
        this.onFailure((Throwable)result);
        return Unit.INSTANCE;
    }

    public ParentalFailureCallback(ParentalLockViewModel viewModel, LifecycleOwner owner) {
        super(1);
        this.viewModel = viewModel;
        this.owner = owner;
    }
}
