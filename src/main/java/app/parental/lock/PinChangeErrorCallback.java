/*
 * Error handler for the PIN change request. It clears the loading flag, sends the error to
 * analytics tagged "PIN change", logs it, and opens the generic error screen with the throwable.
 * It uses the view model's Context and default values for the other intent options.
 */
package app.parental.lock;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import app.base2.BaseApplication;
import app.log.LogFacade;

import kotlin.Unit;

public final class PinChangeErrorCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PinChangeViewModel viewModel;

    public final void handleError(Throwable error) {
        this.viewModel.getLoadingState().set(false);
        PinChangeViewModel.access$getErrorEvents$p(this.viewModel).sendError("PIN change", error);
        LogFacade.error(error);
        BaseApplication.Companion.startActivityInContext(PinChangeViewModel.access$getContext$p(this.viewModel), GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, PinChangeViewModel.access$getContext$p(this.viewModel), null, null, error, 6, null));
    }

    @Override
    public Object invoke(Object result) {
        this.handleError((Throwable)result);
        return Unit.INSTANCE;
    }

    public PinChangeErrorCallback(PinChangeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
