/*
 * Subcomponent that injects a FrequencyChannelDetailActivity; the Builder binds the activity
 * instance, then builds the AndroidInjector for it.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelDetailActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FrequencyChannelDetailActivityInjector extends AndroidInjector<FrequencyChannelDetailActivity>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FrequencyChannelDetailActivity>{}
}
