/*
 * Subcomponent whose AndroidInjector.Builder takes a NetworkOptionsFragment instance and builds
 * the injector that fills its injectable members.
 */
package app.di;

import app.ui.settings2.NetworkOptionsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CatalogModelInjector extends AndroidInjector<NetworkOptionsFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NetworkOptionsFragment> {
    }
}
