/*
 * Subcomponent whose Builder binds a DeepLinkActivity instance and produces an AndroidInjector
 * that fills its fields.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.splash.DeepLinkActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface DeepLinkActivityInjector extends AndroidInjector<DeepLinkActivity>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeepLinkActivity>{}
}
