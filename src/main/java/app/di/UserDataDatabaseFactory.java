/*
 * Supplies the UserDataDatabase from ApplicationModule.userDataDatabase(), throwing
 * NullPointerException if it is null. UserDataModelFactory and UserDataRepositoryFactory take a
 * Provider of this type and derive their DAOs from the database it yields.
 */
package app.di;

import com.ralrevex.horizongo.core.model.user.UserDataDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDataDatabaseFactory implements Factory<UserDataDatabase> {
  private final ApplicationModule module;

  public UserDataDatabaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public UserDataDatabase get() {
    return provideUserDataDatabase(module);
  }

  public static UserDataDatabase provideUserDataDatabase(ApplicationModule module) {
    return Preconditions.checkNotNull(
        module.userDataDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
