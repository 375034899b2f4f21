/*
 * Countdown shown while the parental PIN is locked out. Every tick writes the remaining minutes
 * into the parent's error message and calls onUnlock with false, false. When the countdown ends,
 * it clears the message and calls onUnlock with true, false.
 */
package app.parental.lock;

import app.R;
import android.content.Context;
import android.os.CountDownTimer;

import androidx.databinding.ObservableField;

import app.account.settings.LockStatus;

public final class LockoutTimer extends CountDownTimer {

    public final ParentalLockViewModel parent;


    @Override
    public void onFinish() {
        this.parent.getErrorMessage().set((String)null);
        ParentalLockViewModel.access$getOnUnlock$p(this.parent).invoke(true, false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ObservableField<String> errorMessage = this.parent.getErrorMessage();
        Context context = ParentalLockViewModel.access$getContext$p(this.parent);
        int label = R.string.settings_label_pin_wrong_attempts;
        // Remaining lockout time in whole minutes, rounded up.
        Object[] formatArgs = new Object[]{Long.valueOf((long)Math.ceil((double)millisUntilFinished / 60000.0D))};
        String text = context.getString(label, formatArgs);
        errorMessage.set(text);
        ParentalLockViewModel.access$getOnUnlock$p(this.parent).invoke(false, false);
    }

    public LockoutTimer(ParentalLockViewModel parent, LockStatus status, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.parent = parent;
    }
}
