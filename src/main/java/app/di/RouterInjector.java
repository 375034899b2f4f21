/*
 * Subcomponent whose Builder takes a SplashSubflow instance and builds its members injector.
 */
package app.di;

import app.splash.SplashSubflow;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface RouterInjector extends AndroidInjector<SplashSubflow> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashSubflow> {
    }
}
