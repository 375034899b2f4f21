/*
 * Subcomponent whose Builder binds a LinearPlayerFragment instance and builds the AndroidInjector
 * that fills its fields.
 */
package app.di;

import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LinearPlayerFragmentInjector extends AndroidInjector<LinearPlayerFragment>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LinearPlayerFragment>{}
}
