package app.parental.lock;

import app.R;
import android.content.Context;

import b.h.u;
import b.l.l_2;

import app.analytics.events.ErrorEvents;
import app.observable.ObservableFuture;
import app.profile.ProfileRepository;

import i.f.b.k_2;
import i.x;

/**
 * Two-step PIN change. The first entry is kept through setPin, and unlock compares the second
 * entry with it before anything is sent.
 */
public final class PinChangeViewModel extends BaseLockViewModel {
    public final Context context;
    public final i.f.a.a_2<x> onDismiss;
    public final ProfileRepository profileRepository;
    public final ErrorEvents errorEvents;
    public String pin;
    public ObservableFuture<x> pendingRequest;

    public static final ErrorEvents access$getErrorEvents$p(PinChangeViewModel viewModel) {
        return viewModel.errorEvents;
    }

    public static final Context access$getContext$p(PinChangeViewModel viewModel) {
        return viewModel.context;
    }

    public static final i.f.a.a_2 access$getOnDismiss$p(PinChangeViewModel viewModel) {
        return viewModel.onDismiss;
    }

    public final void setPin(String pin) {
        this.pin = pin;
    }

    public final void submitNewPin(l_2 owner, String pin) {
        // An earlier change request is cancelled before a new one starts.
        ObservableFuture<x> pendingRequest = this.pendingRequest;
        if(pendingRequest != null) {
            pendingRequest.cancel();
        }

        this.getLoadingState().a(true);
        this.pendingRequest = this.profileRepository.setPin(pin).e(new PinChangeSuccessCallback(this)).a(new PinChangeErrorCallback(this)).a(owner);
    }

    @Override
    public void unlock(l_2 owner, String pin) {
        // With no first entry stored, the dialog is dismissed and no request is made.
        String enteredPin = this.pin;
        if(enteredPin != null) {
            // Entries that differ show the re-enter message and send nothing.
            if(k_2.a(enteredPin, pin)) {
                this.submitNewPin(owner, pin);
            } else {
                u<String> errorMessage = this.getErrorMessage();
                int label = R.string.settings_pin_re_enter_wrong;
                errorMessage.a(this.context.getString(label));
            }
        } else {
            this.onDismiss.invoke();
        }

    }

    public PinChangeViewModel(Context context, ProfileRepository profileRepository, ErrorEvents errorEvents, i.f.a.a_2<x> onDismiss) {
        this.context = context;
        this.profileRepository = profileRepository;
        this.errorEvents = errorEvents;
        this.onDismiss = onDismiss;
        new u<>();
    }
}
