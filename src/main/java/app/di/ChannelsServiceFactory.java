/*
 * Supplies a ChannelsService that WebServiceModule takes from a WebServiceProvider, resolved from
 * the injected Provider on each get(). The static method can also be called directly with a module
 * and a provider. On both paths a null service ends in a NullPointerException.
 */
package app.di;

import com.ralrevex.horizongo.core.webservice.ChannelsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import service.api.WebServiceProvider;

public final class ChannelsServiceFactory implements Factory<ChannelsService> {
  private final WebServiceModule module;
  private final Provider<WebServiceProvider> webServiceProvider;

  public ChannelsServiceFactory(
      WebServiceModule module, Provider<WebServiceProvider> webServiceProvider) {
    this.module = module;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public ChannelsService get() {
    return provideChannelsService(module, webServiceProvider.get());
  }

  public static ChannelsService provideChannelsService(
      WebServiceModule module, WebServiceProvider webServiceProvider) {
    return Preconditions.checkNotNull(
        module.provideChannelsService(webServiceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
