/*
 * Subcomponent whose Builder binds a HomeMenuFragment instance and builds the injector for its
 * members.
 */
package app.di;

import app.home.animation.HomeMenuFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface PlayerModelInjector extends AndroidInjector<HomeMenuFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeMenuFragment> {
    }
}
