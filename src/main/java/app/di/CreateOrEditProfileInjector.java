/*
 * Subcomponent that injects a CreateOrEditProfileActivity; its Builder receives the activity
 * instance and then builds the injector for it.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.profiles.CreateOrEditProfileActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CreateOrEditProfileInjector extends AndroidInjector<CreateOrEditProfileActivity>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CreateOrEditProfileActivity>{}
}
