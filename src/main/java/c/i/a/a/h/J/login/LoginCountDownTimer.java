/*
 * Countdown for a password lockout. Each tick rewrites the view model's message with the minutes
 * left, and finishing calls the view model's onLockFinished.
 */
package c.i.a.a.h.J.login;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.databinding.ObservableField;

import app.account.settings.LockStatus;

public final class LoginCountDownTimer extends CountDownTimer {

    public final LockedStateHandler handler;

    public LoginCountDownTimer(LockedStateHandler lockedStateHandler, LockStatus lockStatus, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.handler = lockedStateHandler;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        BootstrapLoginViewModel.accessOnLockFinished(this.handler.viewModel).invoke();
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // The view model and messageRes are read through the handler that created this timer.
        ObservableField<String> message = this.handler.viewModel.getMessage();
        Context context = BootstrapLoginViewModel.accessContext(this.handler.viewModel);
        int messageRes = this.handler.messageRes;
        Object[] formatArgs = new Object[1];
        // Remaining time in whole minutes, rounded up.
        formatArgs[0] = Long.valueOf((long) Math.ceil(((double) millisUntilFinished) / 60000.0d));
        // Example: 61000 ms left gives ceil(1.02) = 2, and 60000 ms gives 1; that number is passed
        // as the single format argument of messageRes.
        message.set(context.getString(messageRes, formatArgs));
    }
}
