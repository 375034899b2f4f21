package app.di;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects FrequencyVideoActivity; the Builder seeds that activity, then builds the
 * subcomponent.
 */
@Subcomponent
public interface FrequencyVideoActivityInjector extends AndroidInjector<FrequencyVideoActivity>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FrequencyVideoActivity>{}
}
