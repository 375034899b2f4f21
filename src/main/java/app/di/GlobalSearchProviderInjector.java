/*
 * Subcomponent injecting a GlobalSearchContentProvider, a content provider; its Builder binds the
 * provider instance and builds the injector.
 */
package app.di;

import com.ralrevex.horizongo.core.provider.GlobalSearchContentProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface GlobalSearchProviderInjector extends AndroidInjector<GlobalSearchContentProvider>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GlobalSearchContentProvider>{}
}
