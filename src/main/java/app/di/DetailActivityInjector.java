/*
 * Subcomponent injecting a DetailActivity; the nested AndroidInjector.Builder takes the activity
 * and builds the injector.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface DetailActivityInjector extends AndroidInjector<DetailActivity>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DetailActivity>{}
}
