/*
 * Subcomponent that injects a LiveTvFragment; the nested Builder binds the fragment and builds the
 * injector.
 */
package app.di;

import app.livetv.grid.LiveTvFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ScheduleModelInjector extends AndroidInjector<LiveTvFragment>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LiveTvFragment>{}
}
