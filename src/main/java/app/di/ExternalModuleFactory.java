package app.di;

import c.d.a.k_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies module.externalModule(); nothing is cached here, and a null return throws
 * NullPointerException with the message below.
 */
public final class ExternalModuleFactory implements Factory<k_2> {
  private final ApplicationModule module;

  public ExternalModuleFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public k_2 get() {
    return provideExternalModule(module);
  }

  public static k_2 provideExternalModule(ApplicationModule module) {
    return Preconditions.checkNotNull(
        module.externalModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
