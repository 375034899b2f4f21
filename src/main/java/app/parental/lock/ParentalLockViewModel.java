/*
 * Drives the parental PIN prompt. Setting the texts fetches the PIN's credential status, and a
 * status that is not unlocked starts a LockoutTimer that counts down to the lockout end and
 * reports through onUnlock. unlock checks the entered PIN with either the adult or the parental
 * check. Success clears loading and calls onCancel, while failure goes to handleError, which maps
 * the server's error code to a wrong-PIN message, a status refetch or a general error. Each
 * request kept in a field is cancelled before a new one of the same kind is started and stored.
 */
package app.parental.lock;

import app.R;
import android.content.Context;
import android.os.CountDownTimer;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import app.account.settings.CredentialStatusResponse;
import app.account.settings.LockStatus;
import app.analytics.events.ErrorEvents;
import app.auth.session.ApiException;
import app.net.response.ResponseUtils;
import app.observable.ObservableFuture;
import app.profile.ProfileRepository;
import app.timesync.TimeProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import okhttp3.Response;

import java.util.concurrent.TimeUnit;

public final class ParentalLockViewModel extends BaseLockViewModel {

    static {
        new ParentalLockViewModel.Companion(null);
    }

    public final Context context;
    public final boolean isUnlocked;
    public final Function2<Boolean, Boolean, Unit> onUnlock;
    public final kotlin.jvm.functions.Function0<Unit> onCancel;
    public final kotlin.jvm.functions.Function0<Unit> onDismiss;
    public final ProfileRepository parentalRepository;
    public final ErrorEvents logger2;
    public final TimeProvider timeProvider;
    /**
     * Null until the first status that is not "unlocked" arrives; each later such status cancels
     * this timer and replaces it.
     */
    public CountDownTimer lockoutTimer;
    /**
     * Pending credential status request. It is kept apart from statusRequest, so fetching status
     * never cancels a PIN check, and a PIN check never cancels a status fetch.
     */
    public ObservableFuture<CredentialStatusResponse> carouselResult;
    public ObservableFuture<Unit> statusRequest;

    @Override
    public void setTexts(LifecycleOwner owner, String title, String subtitle, String footer) {
        super.setTexts(owner, title, subtitle, footer);
        // Every call, not only the first, refetches the status, so the lockout timer follows the
        // server's state each time the texts change.
        this.fetchStatus(owner);
    }

    @Override
    public void unlock(LifecycleOwner owner, String pin) {
        this.getLoadingState().set(true);
        ObservableFuture<Unit> statusRequest = this.statusRequest;
        if(statusRequest != null) {
            statusRequest.cancel();
        }

        ObservableFuture<Unit> request;
        // isUnlocked selects the adult PIN check; otherwise the parental PIN is verified.
        if(this.isUnlocked) {
            request = this.parentalRepository.verifyAdultPin(pin);
        } else {
            request = this.parentalRepository.verifyParentalPin(pin);
        }

        this.statusRequest = request.onSuccess(new ParentalUnlockCallback(this)).onError(new ParentalFailureCallback(this, owner)).observe(owner);
    }

    public final void fetchStatus(LifecycleOwner owner) {
        ObservableFuture<CredentialStatusResponse> carouselResult = this.carouselResult;
        if(carouselResult != null) {
            carouselResult.cancel();
        }

        this.carouselResult = this.parentalRepository.getCredentialStatus().onSuccess(new ParentalStatusCallback(this)).onError(new ParentalErrorCallback(this)).observe(owner);
    }

    public final void handleError(LifecycleOwner owner, Throwable error) {
        // This runs before the error is examined, so the dismiss callback fires for every failure,
        // including a wrong PIN.
        this.onDismiss.invoke();
        Throwable unwrapped = ResponseUtils.unwrapError(error);
        if(unwrapped instanceof ApiException) {
            ApiException apiException = (ApiException)unwrapped;
            Response response = apiException.getResponse();
            // Only an HTTP 400 reply that carries an error code gets specific handling. Any other
            // ApiException is reported to analytics and falls through to the general message.
            if(response != null && response.code() == 400) {
                String code = apiException.getErrorCode();
                if(code != null) {
                    switch(code.hashCode()) {
                        case -683415465:
                            // For example, code "credential" shows the wrong-PIN text and returns
                            // early, which skips both analytics and the general message.
                            if(code.equals("credential")) {
                                ObservableField<String> errorMessage = this.getErrorMessage();
                                int label = R.string.settings_label_wrong_pin;
                                errorMessage.set(this.context.getString(label));
                                return;
                            }
                            break;
                        case 1016793856:
                            if(code.equals("parentalPin")) {
                                // "parentalPin" refetches the status instead, which restarts the
                                // lockout countdown from the server's end time.
                                this.fetchStatus(owner);
                                return;
                            }
                    }
                }
            }

            // Only ApiExceptions reach analytics; any other throwable goes straight to the general
            // message below.
            this.logger2.sendError("Parental settings request", unwrapped);
        }

        ObservableField<String> errorMessage = this.getErrorMessage();
        int label = R.string.login_error_general_title;
        errorMessage.set(this.context.getString(label));
    }

    public final void startLockoutTimer(LockStatus status) {
        // A null status does not count as unlocked, so it goes on to start a timer with an end
        // time of 0.
        if(Intrinsics.areEqual(status != null?status.getLockoutStatus():null, "unlocked")) {
            return;
        }

        // The old timer is cancelled before the new one is created, since lockoutTimer is only
        // assigned here and two timers would otherwise both write the error message.
        CountDownTimer lockoutTimer = this.lockoutTimer;
        if(lockoutTimer != null) {
            lockoutTimer.cancel();
        }

        Long lockoutEndTime;
        long endTime;
        if(status != null && (lockoutEndTime = status.getLockoutEndTime()) != null) {
            endTime = lockoutEndTime;
        } else {
            endTime = 0L;
        }

        long delay = this.lockoutDelay(endTime);
        // The timer ticks every 5000 ms, so the minute text refreshes every five seconds.
        this.lockoutTimer = new LockoutTimer(this, status, delay, 5000L).start();
    }

    public final long lockoutDelay(long lockoutEndTime) {
        // The countdown is shortened by 5000 ms, one tick interval; an end time 65000 ms away
        // gives a 60000 ms timer. toMillis on a millisecond value returns it unchanged.
        return TimeUnit.MILLISECONDS.toMillis(lockoutEndTime - this.timeProvider.nowMillis() - 5000L);
    }

    public ParentalLockViewModel(Context context, boolean isUnlocked, ProfileRepository parentalRepository, ErrorEvents logger2, TimeProvider timeProvider, Function2<? super Boolean, ? super Boolean, Unit> onUnlock, kotlin.jvm.functions.Function0<Unit> onCancel, kotlin.jvm.functions.Function0<Unit> onDismiss) {
        this.context = context;
        this.isUnlocked = isUnlocked;
        this.parentalRepository = parentalRepository;
        this.logger2 = logger2;
        this.timeProvider = timeProvider;
        this.onUnlock = (Function2<Boolean, Boolean, Unit>)onUnlock;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
    }

    /**
     * These static accessors let the callback classes in this package reach the view model's
     * fields and methods.
     */
    public static final void access$startLockoutTimer(ParentalLockViewModel viewModel, LockStatus status) {
        viewModel.startLockoutTimer(status);
    }

    public static final Function2 access$getOnUnlock$p(ParentalLockViewModel viewModel) {
        return viewModel.onUnlock;
    }

    public static final kotlin.jvm.functions.Function0 access$getOnCancel$p(ParentalLockViewModel viewModel) {
        return viewModel.onCancel;
    }

    public static final Context access$getContext$p(ParentalLockViewModel viewModel) {
        return viewModel.context;
    }

    public static final void access$handleError(ParentalLockViewModel viewModel, LifecycleOwner owner, Throwable error) {
        viewModel.handleError(owner, error);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
