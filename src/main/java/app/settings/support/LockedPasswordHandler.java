/*
 * Checks a credential status response and reports a locked password through the presenter's
 * onError callback; a response that is not locked calls nothing.
 */
package app.settings.support;

import app.R;
import app.account.settings.CredentialStatus;
import app.account.settings.CredentialStatusResponse;
import app.account.settings.LockStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockedPasswordHandler extends Lambda implements Function1 {
    public final PinSettingsPresenter owner;

    public final void handleResponse(CredentialStatusResponse credentialStatusResponse) {
        LockStatus lockStatus;
        String lockoutStatus;
        CredentialStatus credentialStatus = credentialStatusResponse.getCredentialStatus();
        boolean areEqual = false;
        if (credentialStatus != null) {
            lockStatus = credentialStatus.getPassword();
        } else {
            lockStatus = null;
        }
        if (lockStatus != null) {
            lockoutStatus = lockStatus.getLockoutStatus();
        } else {
            lockoutStatus = null;
        }
        // areEqual accepts null: a missing credential status, password entry or lockout status
        // gives null here and so counts as not locked.
        if (Intrinsics.areEqual(lockoutStatus, "locked")) {
            areEqual = true;
        }
        if (areEqual) {
            // lockStatus cannot be null here, because a non-null lockoutStatus came from it. The
            // exception text is the lock status's string form, and 3 is passed as the third
            // onError argument.
            PinSettingsPresenter.access$getOnError$p(owner).invoke(R.string.error_invalid_password_title, R.string.error_invalid_password_locked, Integer.valueOf(3), new IllegalStateException(lockStatus.toString()));
        }
    }

    @Override
    public Object invoke(Object p1) {
        handleResponse((CredentialStatusResponse) p1);
        return Unit.INSTANCE;
    }

    public LockedPasswordHandler(PinSettingsPresenter owner) {
        super(1);
        this.owner = owner;
    }
}
