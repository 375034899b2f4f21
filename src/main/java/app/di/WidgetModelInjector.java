/*
 * Subcomponent whose Builder binds a VodOptionsFragment instance and builds the injector that
 * fills its members.
 */
package app.di;

import app.detail.options.VodOptionsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface WidgetModelInjector extends AndroidInjector<VodOptionsFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VodOptionsFragment> {
    }
}
