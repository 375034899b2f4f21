/*
 * Supplies an AnalyticsService that WebServiceModule reads from a WebServiceProvider, which comes
 * from the injected Provider. Nothing is cached here, so each get() asks the Provider again and
 * calls the module again. If the module returns null, the static method throws a
 * NullPointerException instead of returning it.
 */
package app.di;

import com.ralrevex.horizongo.core.webservice.AnalyticsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import service.api.WebServiceProvider;

public final class AnalyticsServiceFactory implements Factory<AnalyticsService> {
  private final WebServiceModule module;
  private final Provider<WebServiceProvider> webServiceProvider;

  public AnalyticsServiceFactory(
      WebServiceModule module, Provider<WebServiceProvider> webServiceProvider) {
    this.module = module;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public AnalyticsService get() {
    return provideAnalyticsService(module, webServiceProvider.get());
  }

  public static AnalyticsService provideAnalyticsService(
      WebServiceModule module, WebServiceProvider webServiceProvider) {
    return Preconditions.checkNotNull(
        module.provideAnalyticsService(webServiceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
