/*
 * Supplies an AbstractClient taken from ApplicationModule.client(). Each get() asks the module
 * afresh, and a null value becomes a NullPointerException instead of reaching the caller.
 */
package app.di;

import app.client.AbstractClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigResolverFactory implements Factory<AbstractClient> {
  private final ApplicationModule module;

  public ConfigResolverFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AbstractClient get() {
    return provideClient(module);
  }

  public static AbstractClient provideClient(ApplicationModule module) {
    return Preconditions.checkNotNull(
        module.client(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
