/*
 * Dagger MembersInjector for the onboarding activity whose only working entry point is the static
 * setter, which stores a LoginSessionStore in the activity's onboardingStore field.
 */
package app.onboarding;

import app.login.session.LoginSessionStore;

import com.ralrevex.horizongo.core.activity.onboarding.OnboardingFlowActivity;

import dagger.MembersInjector;

public final class OnboardingFlowInjector implements MembersInjector<OnboardingFlowActivity> {
    public static void setOnboardingState(OnboardingFlowActivity onboardingFlowActivity, LoginSessionStore flowActivity) {
        onboardingFlowActivity.onboardingStore = flowActivity;
    }

    @Override
    public void injectMembers(OnboardingFlowActivity instance) {
        // Calling injectMembers always throws, so the field must be filled through
        // setOnboardingState.
        throw new UnsupportedOperationException("The OnboardingFlowInjector cannot be used for actual injection.");
    }
}
