/*
 * Subcomponent whose Builder binds an EOSMigrationActivity instance and builds the injector that
 * fills its fields.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.migration.EOSMigrationActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface EosMigrationActivityInjector extends AndroidInjector<EOSMigrationActivity>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EOSMigrationActivity>{}
}
