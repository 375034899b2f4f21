package app.di;

import app.onboarding2.OptInToggleFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for OptInToggleFragment; Builder takes the instance to inject.
 */
public interface OnboardingStepInjector extends AndroidInjector<OptInToggleFragment> {
    abstract class Builder extends AndroidInjector.Builder<OptInToggleFragment> {}
}
