package app.di;

import app.onboarding2.OptInFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects OptInFragment; distinct from SkoOptInFragment, which RecordingModelInjector injects.
 */
@Subcomponent
public interface ItemModelInjector extends AndroidInjector<OptInFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OptInFragment> {
    }
}
