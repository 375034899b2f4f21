/*
 * Confirms and saves a new PIN. setPin stores the first entry, and unlock compares the
 * confirmation against it. A match sends the PIN to the profile repository, with loading shown
 * until PinChangeSuccessCallback or PinChangeErrorCallback clears it. A mismatch only shows a
 * re-enter error and keeps the stored PIN, so another confirmation can be tried.
 */
package app.parental.lock;

import app.R;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.events.ErrorEvents;
import app.observable.ObservableFuture;
import app.profile.ProfileRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PinChangeViewModel extends BaseLockViewModel {
    public final Context context;
    public final kotlin.jvm.functions.Function0<Unit> onDismiss;
    public final ProfileRepository profileRepository;
    public final ErrorEvents errorEvents;
    /**
     * First entry, set through setPin. While it is null, unlock dismisses the prompt instead of
     * saving.
     */
    public String pin;
    public ObservableFuture<Unit> pendingRequest;

    public static final ErrorEvents access$getErrorEvents$p(PinChangeViewModel viewModel) {
        return viewModel.errorEvents;
    }

    public static final Context access$getContext$p(PinChangeViewModel viewModel) {
        return viewModel.context;
    }

    public static final kotlin.jvm.functions.Function0 access$getOnDismiss$p(PinChangeViewModel viewModel) {
        return viewModel.onDismiss;
    }

    public final void setPin(String pin) {
        this.pin = pin;
    }

    public final void submitNewPin(LifecycleOwner owner, String pin) {
        ObservableFuture<Unit> pendingRequest = this.pendingRequest;
        if(pendingRequest != null) {
            // A repeated submit cancels the earlier request before loading is switched on again,
            // so only the newest save stays stored in pendingRequest.
            pendingRequest.cancel();
        }

        this.getLoadingState().set(true);
        this.pendingRequest = this.profileRepository.setPin(pin).onSuccess(new PinChangeSuccessCallback(this)).onError(new PinChangeErrorCallback(this)).observe(owner);
    }

    @Override
    public void unlock(LifecycleOwner owner, String pin) {
        String enteredPin = this.pin;
        if(enteredPin != null) {
            if(Intrinsics.areEqual(enteredPin, pin)) {
                this.submitNewPin(owner, pin);
            } else {
                ObservableField<String> errorMessage = this.getErrorMessage();
                int label = R.string.settings_pin_re_enter_wrong;
                errorMessage.set(this.context.getString(label));
            }
        } else {
            // Without a first entry there is nothing to confirm, so the prompt is dismissed and no
            // request is made.
            this.onDismiss.invoke();
        }

    }

    public PinChangeViewModel(Context context, ProfileRepository profileRepository, ErrorEvents errorEvents, kotlin.jvm.functions.Function0<Unit> onDismiss) {
        this.context = context;
        this.profileRepository = profileRepository;
        this.errorEvents = errorEvents;
        this.onDismiss = onDismiss;
        new ObservableField<>();
    }
}
