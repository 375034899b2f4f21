/*
 * Subcomponent whose Builder takes an EpgFragment instance and creates its members injector.
 */
package app.di;

import app.epg.dates.EpgFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface DetailModelInjector extends AndroidInjector<EpgFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EpgFragment> {
    }
}
