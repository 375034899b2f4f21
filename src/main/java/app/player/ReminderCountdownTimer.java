/*
 * Countdown timer for the reminder screen. Each tick writes the remaining whole seconds into the
 * title as a plural string, and when time runs out it opens the player and finishes the activity.
 */
package app.player;

import android.os.CountDownTimer;

import app.base2.PluralIds;

import com.ralrevex.horizongo.core.activity.player.LinearPlayerReminderActivity;

import java.util.concurrent.TimeUnit;

public final class ReminderCountdownTimer extends CountDownTimer {
    public final LinearPlayerReminderActivity activity;

    @Override
    public void onFinish() {
        // The player is opened first and the reminder activity finished afterwards, so the
        // reminder screen closes once the player has been started.
        activity.openPlayer();
        activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down: 4,999 ms left gives 4, and that same count picks the
        // plural form and fills the placeholder.
        int secondsLeft = (int) (millisUntilFinished / TimeUnit.SECONDS.toMillis(1L));
        activity.getBinding().titleView.setText(activity.getResources().getQuantityString(PluralIds.plural_linear_reminder_dialog_seconds, secondsLeft, secondsLeft));
    }

    // startMillis is not passed on to the timer
    public ReminderCountdownTimer(LinearPlayerReminderActivity activity, long startMillis, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
}
