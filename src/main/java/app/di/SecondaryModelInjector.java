/*
 * Subcomponent whose Builder binds a LinearOptionsFragment instance and builds the AndroidInjector
 * that fills its fields.
 */
package app.di;

import app.detail.options.LinearOptionsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SecondaryModelInjector extends AndroidInjector<LinearOptionsFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LinearOptionsFragment> {
    }
}
