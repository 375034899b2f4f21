/*
 * Subcomponent whose Builder takes a ChannelFilterFragment instance and builds the injector for
 * its members.
 */
package app.di;

import app.livetv.grid.ChannelFilterFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface GuideModelInjector extends AndroidInjector<ChannelFilterFragment>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChannelFilterFragment>{}
}
