/*
 * Supplies a ContinueWatchingMicroService that WebServiceModule reads from a MicroServiceProvider.
 * On every get() the injected Provider is resolved and the module is called again; nothing is
 * stored between calls. If the module yields null, Preconditions.checkNotNull throws
 * NullPointerException.
 */
package app.di;

import com.ralrevex.horizongo.core.webservice.microservice.continuewatching.ContinueWatchingMicroService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import service.api.MicroServiceProvider;

public final class ContinueWatchingMicroServiceFactory implements Factory<ContinueWatchingMicroService> {
  private final WebServiceModule module;
  /**
   * Typed as a MicroServiceProvider source, matching the parameter type of the module's
   * provideContinueWatchingMicroService.
   */
  private final Provider<MicroServiceProvider> webServiceProvider;

  public ContinueWatchingMicroServiceFactory(
      WebServiceModule module, Provider<MicroServiceProvider> webServiceProvider) {
    this.module = module;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public ContinueWatchingMicroService get() {
    return provideContinueWatchingMicroService(module, webServiceProvider.get());
  }

  public static ContinueWatchingMicroService provideContinueWatchingMicroService(
      WebServiceModule module, MicroServiceProvider webServiceProvider) {
    return Preconditions.checkNotNull(
        module.provideContinueWatchingMicroService(webServiceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
