/*
 * Subcomponent injecting a ReplayOnboardingFragment; its AndroidInjector.Builder binds the
 * fragment and builds the injector.
 */
package app.di;

import app.onboarding2.ReplayOnboardingFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SearchModelInjector extends AndroidInjector<ReplayOnboardingFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ReplayOnboardingFragment> {
    }
}
