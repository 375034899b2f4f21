package app.di;

import app.frequency.onboarding.steps.OnboardingStepFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for OnboardingStepFragment; Builder takes the instance to inject.
 */
public interface OnboardingStepInjector extends AndroidInjector<OnboardingStepFragment> {
    abstract class Builder extends AndroidInjector.Builder<OnboardingStepFragment> {}
}
