package app.di;

import app.onboarding2.SkoOptInFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects SkoOptInFragment, separately from OptInFragment, which ItemModelInjector handles.
 */
@Subcomponent
public interface RecordingModelInjector extends AndroidInjector<SkoOptInFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SkoOptInFragment> {
    }
}
