/*
 * Error handler for the credential status request. It logs the failure and opens the generic error
 * screen from the parent view model's Context, putting the throwable into the intent and leaving
 * the other intent options at their defaults.
 */
package app.parental.lock;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import app.base2.BaseApplication;
import app.log.LogFacade;

import kotlin.Unit;

public final class ParentalErrorCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ParentalLockViewModel viewModel;

    public final void showError(Throwable it) {
        LogFacade.error(it);
        BaseApplication.Companion.startActivityInContext(ParentalLockViewModel.access$getContext$p(this.viewModel), GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, ParentalLockViewModel.access$getContext$p(this.viewModel), null, null, it, 6, null));
    }

    @Override
    public Object invoke(Object result) {
        this.showError((Throwable)result);
        return Unit.INSTANCE;
    }

    public ParentalErrorCallback(ParentalLockViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
