/*
 * Drives profile verification for PIN settings and turns failures into callbacks. submitPin sends
 * the current errorMessage value to the repository; success runs onSuccess and failure goes to
 * handleError. handleError maps a 400 API error to a set of onError messages. For a password error
 * it instead starts verifyPassword, which reports a locked password through onError. Each request
 * type keeps one job field, which is cancelled before a new request and on destroy.
 */
package app.settings.support;

import app.R;
import android.content.Context;

import app.account.settings.CredentialStatusResponse;
import app.auth.session.ApiException;
import app.lifecycle.LifecycleItem;
import app.log.LogFacade;
import app.net.response.ResponseUtils;
import app.observable.ObservableFuture;
import app.profile.ProfileRepository;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class PinSettingsPresenter extends LifecycleItem {
    public final Context context;
    /**
     * Observable string whose current value submitPin sends to verifyProfile.
     */
    public final ObservableField<String> errorMessage;
    public ObservableFuture<CredentialStatusResponse> passwordJob;
    public ObservableFuture<Unit> pinJob;
    public final ProfileRepository repository;
    /**
     * Called with a title resource, a subtitle resource, a third integer code and the throwable.
     */
    public final Function4<Integer, Integer, Integer, Throwable, Unit> onError;
    public final Function0<Unit> onSuccess;

    public static final Context access$getContext$p(PinSettingsPresenter $this) {
        return $this.context;
    }

    public static final Function4 access$getOnError$p(PinSettingsPresenter $this) {
        return $this.onError;
    }

    public static final Function0 access$getOnSuccess$p(PinSettingsPresenter $this) {
        return $this.onSuccess;
    }

    public static final void forwardError(PinSettingsPresenter $this, LifecycleOwner lifecycleOwner, Throwable th) {
        $this.handleError(lifecycleOwner, th);
    }

    public PinSettingsPresenter(Context context, ProfileRepository repository, Function4<? super Integer, ? super Integer, ? super Integer, ? super Throwable, Unit> onError, Function0<Unit> onSuccess) {
        this.context = context;
        this.repository = repository;
        this.onError = (Function4<Integer, Integer, Integer, Throwable, Unit>) onError;
        this.onSuccess = onSuccess;
        this.errorMessage = new ObservableField<>();
    }

    @Override
    public void onDestroy() {
        // Both pending jobs are cancelled before the base class teardown runs.
        ObservableFuture pinJob = this.pinJob;
        if (pinJob != null) {
            pinJob.cancel();
        }
        ObservableFuture passwordJob = this.passwordJob;
        if (passwordJob != null) {
            passwordJob.cancel();
        }
        super.onDestroy();
    }

    public final ObservableField<String> getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Calling again while a verification is pending cancels the earlier job, so only the latest
     * job is kept.
     */
    public final void submitPin(LifecycleOwner lifecycleOwner) {
        ObservableFuture<Unit> observableFuture = pinJob;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        pinJob = repository.verifyProfile(errorMessage.get()).onSuccess(new CompleteHandler(this)).onError(new ErrorRetryHandler(this, lifecycleOwner)).observe(lifecycleOwner);
    }

    public final void verifyPassword(LifecycleOwner lifecycleOwner) {
        ObservableFuture<CredentialStatusResponse> observableFuture = passwordJob;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        // The success handler reports only a locked password; an unlocked result calls no
        // callback.
        passwordJob = repository.getCredentialStatus().onSuccess(new LockedPasswordHandler(this)).onError(new PasswordErrorHandler(this)).observe(lifecycleOwner);
    }

    public final void handleError(LifecycleOwner lifecycleOwner, Throwable th) {
        // Matching uses the unwrapped error, while onError later receives the original throwable.
        Throwable unwrapError = ResponseUtils.unwrapError(th);
        // -1 marks an unset value; if any of the three is still -1 at the end, the general login
        // error set replaces all of them.
        int pinMessageId1 = -1;
        int pinMessageId2 = -1;
        int pinButtonId = -1;
        if (unwrapError instanceof ApiException) {
            ApiException apiException = (ApiException) unwrapError;
            okhttp3.Response response = apiException.getResponse();
            // Only HTTP 400 with an error code is mapped. A null response or any other status is
            // logged. A 400 with a null or unknown code is not logged and falls to the general
            // message.
            if (response != null && response.code() == 400) {
                String errorCode = apiException.getErrorCode();
                if (errorCode != null) {
                    // Each case confirms the code with equals, so a different code with the same
                    // hash breaks out with the ids still at -1.
                    switch (errorCode.hashCode()) {
                        case -683415465:
                            if (errorCode.equals("credential")) {
                                pinMessageId1 = R.string.error_invalid_password_title;
                                pinMessageId2 = R.string.error_invalid_password_subtitle;
                                pinButtonId = 2;
                                break;
                            }
                            break;
                        case 1216985755:
                            // a password error triggers a lockout check instead of an error message
                            if (errorCode.equals("password")) {
                                verifyPassword(lifecycleOwner);
                                // Returning skips the fallback and onError entirely; if the check
                                // then finds no lock, no callback runs at all.
                                return;
                            }
                            break;
                    }
                }
            } else {
                LogFacade.error(unwrapError);
            }
        } else {
            LogFacade.error(unwrapError);
        }
        // Trace: a 400 with code "credential" sets all three, so this is skipped and onError gets
        // the invalid-password title and subtitle with 2. A 500 leaves all three at -1, so onError
        // gets the general title and subtitle with 2.
        if (pinMessageId1 == -1 || pinMessageId2 == -1 || pinButtonId == -1) {
            pinMessageId1 = R.string.login_error_general_title;
            pinMessageId2 = R.string.login_error_general_subtitle;
            pinButtonId = 2;
        }
        onError.invoke(pinMessageId1, pinMessageId2, pinButtonId, th);
    }
}
