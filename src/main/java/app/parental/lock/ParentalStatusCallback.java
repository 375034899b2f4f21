/*
 * Success handler for the credential status request. It takes the parental PIN's lock status from
 * the response, or null when the response has no credential status, and passes it to
 * startLockoutTimer, where null still starts a timer ending at time 0.
 */
package app.parental.lock;

import app.account.settings.CredentialStatus;
import app.account.settings.CredentialStatusResponse;

import kotlin.Unit;

public final class ParentalStatusCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ParentalLockViewModel viewModel;

    public final void onStatusLoaded(CredentialStatusResponse it) {
        ParentalLockViewModel viewModel = this.viewModel;
        CredentialStatus credentialStatus = it.getCredentialStatus();
        ParentalLockViewModel.access$startLockoutTimer(viewModel, credentialStatus != null?credentialStatus.getParentalPin():null);
    }

    @Override
    public Object invoke(Object result) {
        this.onStatusLoaded((CredentialStatusResponse)result);
        return Unit.INSTANCE;
    }

    public ParentalStatusCallback(ParentalLockViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
