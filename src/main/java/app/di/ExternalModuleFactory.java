/*
 * Supplies the Client from ApplicationModule.externalModule(). The module is queried on every
 * get(), and a null return becomes a NullPointerException with the message below.
 */
package app.di;

import com.conviva.api.Client;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExternalModuleFactory implements Factory<Client> {
  private final ApplicationModule module;

  public ExternalModuleFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Client get() {
    return provideExternalModule(module);
  }

  public static Client provideExternalModule(ApplicationModule module) {
    return Preconditions.checkNotNull(
        module.externalModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
