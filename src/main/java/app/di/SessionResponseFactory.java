/*
 * Supplies a HomeScreenIntegrator from ServiceAccessor.resolve(), not from ApplicationModule. Each
 * get() calls resolve() again, and a null from it ends in a NullPointerException with the message
 * below.
 */
package app.di;

import app.launcher.integration.HomeScreenIntegrator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionResponseFactory implements Factory<HomeScreenIntegrator> {
  private final ServiceAccessor module;

  public SessionResponseFactory(ServiceAccessor module) {
    this.module = module;
  }

  @Override
  public HomeScreenIntegrator get() {
    return provideHomeScreenIntegrator(module);
  }

  public static HomeScreenIntegrator provideHomeScreenIntegrator(ServiceAccessor module) {
    return Preconditions.checkNotNull(
        module.resolve(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
