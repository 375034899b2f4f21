/*
 * Subcomponent whose Builder binds a FrequencyChannelGridActivity instance and builds the
 * AndroidInjector that fills its injectable members.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelGridActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FrequencyChannelGridActivityInjector extends AndroidInjector<FrequencyChannelGridActivity>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FrequencyChannelGridActivity>{}
}
