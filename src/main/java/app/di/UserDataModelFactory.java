/*
 * Supplies an EntitlementDao from ApplicationModule.entitlementDao, given a UserDataDatabase read
 * from the injected Provider. No instance is kept here, so each get() resolves the database
 * provider and calls the module anew. A null DAO raises NullPointerException.
 */
package app.di;

import app.entitlement.store.EntitlementDao;
import com.ralrevex.horizongo.core.model.user.UserDataDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserDataModelFactory implements Factory<EntitlementDao> {
  private final ApplicationModule module;
  private final Provider<UserDataDatabase> databaseProvider;

  public UserDataModelFactory(
      ApplicationModule module, Provider<UserDataDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EntitlementDao get() {
    return provideEntitlementDao(module, databaseProvider.get());
  }

  public static EntitlementDao provideEntitlementDao(
      ApplicationModule module, UserDataDatabase database) {
    return Preconditions.checkNotNull(
        module.entitlementDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
