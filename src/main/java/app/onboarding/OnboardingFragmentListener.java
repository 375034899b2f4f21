/*
 * Fragment lifecycle callback that forwards every fragment resume in the observed FragmentManager
 * to the onboarding activity's onFragmentLifecycleEvent.
 */
package app.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrevex.horizongo.core.activity.onboarding.OnboardingFlowActivity;

public final class OnboardingFragmentListener extends FragmentManager.FragmentLifecycleCallbacks {
    public final OnboardingFlowActivity activity;

    public OnboardingFragmentListener(OnboardingFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        // Other lifecycle events keep the base class's empty defaults, so only resumes reach the
        // activity.
        OnboardingFlowActivity.onFragmentLifecycleEvent(activity);
    }
}
