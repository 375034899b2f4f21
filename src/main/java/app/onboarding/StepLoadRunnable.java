/*
 * Runnable that shows an onboarding step's description in the activity; both the activity and the
 * step are captured when the runnable is built.
 */
package app.onboarding;

import app.onboarding.model.OnboardingStep;

import com.ralrevex.horizongo.core.activity.onboarding.OnboardingFlowActivity;

public final class StepLoadRunnable implements Runnable {
    public final OnboardingFlowActivity activity;
    public final OnboardingStep step;

    @Override
    public final void run() {
        // The description is read when run executes, not at construction, so it reflects the
        // step's state at that moment.
        OnboardingFlowActivity.showDescription(activity, step.getDescription());
    }

    public StepLoadRunnable(OnboardingFlowActivity activity, OnboardingStep step) {
        this.activity = activity;
        this.step = step;
    }
}
