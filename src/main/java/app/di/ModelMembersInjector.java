/*
 * Subcomponent that injects a ReminderMenuFragment; its Builder takes the fragment and builds the
 * injector.
 */
package app.di;

import app.detail.options.ReminderMenuFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ModelMembersInjector extends AndroidInjector<ReminderMenuFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ReminderMenuFragment> {
    }
}
