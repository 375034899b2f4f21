package app.di;

import app.onboarding2.OptInFragment2;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects OptInFragment2, separately from OptInFragment, which ItemModelInjector handles.
 */
@Subcomponent
public interface RecordingModelInjector extends AndroidInjector<OptInFragment2> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OptInFragment2> {
    }
}
