/*
 * Subcomponent injecting an FAQActivity; its Builder binds the activity and builds the injector.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.settings.FAQActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FaqActivityInjector extends AndroidInjector<FAQActivity>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FAQActivity>{}
}
