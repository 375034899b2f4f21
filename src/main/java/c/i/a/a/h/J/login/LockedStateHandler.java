/*
 * Success callback for the credential status request. When the password's lockout status is
 * "locked", it replaces any running countdown with a new LoginCountDownTimer that runs until five
 * seconds before the lockout end and ticks every five seconds.
 */
package c.i.a.a.h.J.login;

import android.os.CountDownTimer;

import app.account.settings.CredentialStatus;
import app.account.settings.CredentialStatusResponse;
import app.account.settings.LockStatus;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockedStateHandler extends Lambda implements Function1 {

    public final BootstrapLoginViewModel viewModel;
    public final int messageRes;

    // While the password is locked, restarts the countdown to the end of the lockout.
    public final void onCredentialStatus(CredentialStatusResponse credentialStatusResponse) {
        CredentialStatus credentialStatus = credentialStatusResponse.getCredentialStatus();
        String missingStatus = null;
        LockStatus lockStatus;
        // A missing credential status or password leaves lockStatus null, so the comparison below
        // sees null rather than "locked" and nothing happens.
        if (credentialStatus != null) {
            lockStatus = credentialStatus.getPassword();
        } else {
            lockStatus = null;
        }
        if (Intrinsics.areEqual(lockStatus != null ? lockStatus.getLockoutStatus() : missingStatus, "locked")) {
            // The stored timer is cancelled so that only one countdown writes the message.
            CountDownTimer timer = BootstrapLoginViewModel.accessCountDownTimer(this.viewModel);
            if (timer != null) {
                timer.cancel();
            }
            BootstrapLoginViewModel viewModel = this.viewModel;
            Long lockoutEndTime;
            CountDownTimer newTimer;
            // Example: an end time of now + 125000 gives a duration of 120000 ms, ticking every
            // 5000 ms. A null end time becomes 0, which gives a negative duration.
            newTimer = new LoginCountDownTimer(this, lockStatus, BootstrapLoginViewModel.accessRemainingMillis(viewModel, (lockoutEndTime = lockStatus.getLockoutEndTime()) != null ? lockoutEndTime.longValue() : 0L), 5000L);
            // start returns the same timer, which is stored so that the next locked response can
            // cancel it.
            BootstrapLoginViewModel.assignCountDownTimer(viewModel, newTimer.start());
        }
    }

    @Override
    public Object invoke(Object o) {
        onCredentialStatus((CredentialStatusResponse) o);
        return Unit.INSTANCE;
    }

    public LockedStateHandler(BootstrapLoginViewModel bootstrapLoginViewModel, int messageRes) {
        super(1);
        this.viewModel = bootstrapLoginViewModel;
        this.messageRes = messageRes;
    }
}
