/*
 * Drives a login failure screen. show loads a background image for the error code, fills the title
 * and message from string resources, and for error code 3 asks ProfileRepository for the
 * credential status. LockedStateHandler then runs a LoginCountDownTimer that rewrites the message
 * with the minutes left and calls onLockFinished at the end; LoginErrorHandler opens an error
 * screen if the status request fails. Each request field keeps the latest request so a new call
 * cancels the previous one, and the countDownTimer field lets a new status response cancel the
 * running timer.
 */
package c.i.a.a.h.J.login;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.databinding.ObservableField;

import androidx.lifecycle.LifecycleOwner;

import app.observable.ObservableFuture;

import app.lifecycle.LifecycleItem;
import app.image.ImageUrl;
import app.account.settings.CredentialStatusResponse;
import app.profile.ProfileRepository;
import app.timesync.TimeProvider;
import app.rating2.livedata.DistinctLiveData;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.TimeUnit;

public final class BootstrapLoginViewModel extends LifecycleItem {

    /**
     * Holds the latest background request and is replaced on every loadFailedModel call.
     */
    public ObservableFuture<BootstrapLoginFailedModel> failedModelRequest;
    public ObservableFuture<CredentialStatusResponse> credentialStatusRequest;
    /**
     * This field is set only by LockedStateHandler through assignCountDownTimer and stays null
     * until the first locked response.
     */
    public CountDownTimer countDownTimer;
    public final Context context;
    public final BootstrapLoginRepository repository;
    public final ProfileRepository profileRepository;
    public final TimeProvider timeProvider;
    /**
     * LoginCountDownTimer.onFinish runs this when the lockout countdown ends.
     */
    public final Function0<Unit> onLockFinished;
    public final ObservableField<ImageUrl> backgroundImage;
    public final ObservableField<String> title;
    public final ObservableField<String> message;

    static {
        new Companion(null);
    }

    public BootstrapLoginViewModel(Context context, BootstrapLoginRepository bootstrapLoginRepository, ProfileRepository profileRepository, TimeProvider timeProvider, Function0<Unit> onLockFinished) {
        this.context = context;
        this.repository = bootstrapLoginRepository;
        this.profileRepository = profileRepository;
        this.timeProvider = timeProvider;
        this.onLockFinished = onLockFinished;
        this.backgroundImage = new DistinctLiveData<>();
        this.title = new ObservableField<>();
        this.message = new ObservableField<>();
    }

    public static final Context accessContext(BootstrapLoginViewModel viewModel) {
        return viewModel.context;
    }

    public static final CountDownTimer accessCountDownTimer(BootstrapLoginViewModel viewModel) {
        return viewModel.countDownTimer;
    }

    public static final Function0 accessOnLockFinished(BootstrapLoginViewModel viewModel) {
        return viewModel.onLockFinished;
    }

    public final ObservableField<ImageUrl> getBackgroundImage() {
        return this.backgroundImage;
    }

    public final ObservableField<String> getMessage() {
        return this.message;
    }

    public final ObservableField<String> getTitle() {
        return this.title;
    }

    public static final long accessRemainingMillis(BootstrapLoginViewModel viewModel, long endTime) {
        return viewModel.computeRemainingMillis(endTime);
    }

    public final void loadFailedModel(LifecycleOwner lifecycleOwner, int errorCode) {
        ObservableFuture<BootstrapLoginFailedModel> observableFuture = this.failedModelRequest;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        this.backgroundImage.set((ImageUrl) null);
        // Only a success handler is attached, so a failed request leaves the image as it was just
        // cleared.
        this.failedModelRequest = this.repository.getFailedModel(errorCode).onSuccess(new FailedModelHandler(this)).bind(lifecycleOwner);
    }

    public static final void assignCountDownTimer(BootstrapLoginViewModel viewModel, CountDownTimer countDownTimer) {
        viewModel.countDownTimer = countDownTimer;
    }

    public final void show(LifecycleOwner lifecycleOwner, int titleRes, int messageRes, int errorCode) {
        loadFailedModel(lifecycleOwner, errorCode);
        // The message is set here without format arguments; with error code 3, the timer later
        // replaces it on each tick.
        this.title.set(this.context.getString(titleRes));
        this.message.set(this.context.getString(messageRes));
        // For error code 3 the message shows the remaining lockout time.
        if (errorCode == 3) {
            observeLockStatus(lifecycleOwner, messageRes);
        }
    }

    public final void observeLockStatus(LifecycleOwner lifecycleOwner, int messageRes) {
        // Cancelling the previous status request keeps two responses from starting competing
        // timers.
        ObservableFuture<CredentialStatusResponse> observableFuture = this.credentialStatusRequest;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        // messageRes is passed along so each tick formats the same resource with the minutes left.
        this.credentialStatusRequest = this.profileRepository.getCredentialStatus().onSuccess(new LockedStateHandler(this, messageRes)).onError(new LoginErrorHandler(this)).bind(lifecycleOwner);
    }

    // Time left until five seconds before the given end time.
    public final long computeRemainingMillis(long endTime) {
        // Example: endTime = now + 65000 gives 60000. An endTime of 0, or one within 5 s of now,
        // gives a negative value. The MILLISECONDS.toMillis conversion returns its argument
        // unchanged.
        return TimeUnit.MILLISECONDS.toMillis(endTime - this.timeProvider.nowMillis() - 5000L);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
