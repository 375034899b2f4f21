package app.onboarding;

import b.j.a.h_2;
import b.j.a.o;

import com.ralrevex.horizongo.core.activity.onboarding.OnboardingFlowActivity;

/**
 * Forwards each d callback to the activity; the manager and fragment arguments are not passed on.
 */
public final class OnboardingFragmentListener extends o.b_2 {
    public final OnboardingFlowActivity activity;

    public OnboardingFragmentListener(OnboardingFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(o fm, h_2 f) {
        OnboardingFlowActivity.onFragmentLifecycleEvent(activity);
    }
}
