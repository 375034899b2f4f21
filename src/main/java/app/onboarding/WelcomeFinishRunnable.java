/*
 * Runnable that closes the welcome activity it captured by calling its finish method when run.
 */
package app.onboarding;

import com.ralrevex.horizongo.core.activity.onboarding.WelcomeActivity;

public final class WelcomeFinishRunnable implements Runnable {
    public final WelcomeActivity activity;

    @Override
    public final void run() {
        this.activity.finish();
    }

    public WelcomeFinishRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }
}
