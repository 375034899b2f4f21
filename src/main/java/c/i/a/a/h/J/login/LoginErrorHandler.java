/*
 * Error callback for the credential status request in BootstrapLoginViewModel.observeLockStatus;
 * it logs the throwable and opens the generic error screen.
 */
package c.i.a.a.h.J.login;

import app.log.LogFacade;

import app.base2.BaseApplication;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginErrorHandler extends Lambda implements Function1 {

    public final BootstrapLoginViewModel viewModel;

    public final void onLoginError(Throwable th) {
        LogFacade.error(th);
        // The intent is built and started with the view model's stored context and carries the
        // throwable for that screen.
        BaseApplication.Companion.startActivityInContext(BootstrapLoginViewModel.accessContext(this.viewModel), GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, BootstrapLoginViewModel.accessContext(this.viewModel), null, null, th, 6, null));
    }

    @Override
    public Object invoke(Object o) {
        onLoginError((Throwable) o);
        return Unit.INSTANCE;
    }

    public LoginErrorHandler(BootstrapLoginViewModel bootstrapLoginViewModel) {
        super(1);
        this.viewModel = bootstrapLoginViewModel;
    }
}
