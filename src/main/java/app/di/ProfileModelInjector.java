/*
 * Subcomponent that injects an OptInVersionFragment; its Builder takes the fragment and then
 * builds the AndroidInjector.
 */
package app.di;

import app.onboarding2.OptInVersionFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProfileModelInjector extends AndroidInjector<OptInVersionFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OptInVersionFragment> {
    }
}
