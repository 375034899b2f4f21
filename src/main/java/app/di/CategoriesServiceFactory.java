/*
 * Supplies a CategoriesService by passing the WebServiceProvider from the injected Provider to
 * WebServiceModule.provideCategoriesService. No result is kept, so every get() resolves the
 * provider and calls the module anew. A null return is rejected with a NullPointerException
 * carrying the message below.
 */
package app.di;

import com.ralrevex.horizongo.core.webservice.CategoriesService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import service.api.WebServiceProvider;

public final class CategoriesServiceFactory implements Factory<CategoriesService> {
  private final WebServiceModule module;
  private final Provider<WebServiceProvider> webServiceProvider;

  public CategoriesServiceFactory(
      WebServiceModule module, Provider<WebServiceProvider> webServiceProvider) {
    this.module = module;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public CategoriesService get() {
    return provideCategoriesService(module, webServiceProvider.get());
  }

  public static CategoriesService provideCategoriesService(
      WebServiceModule module, WebServiceProvider webServiceProvider) {
    return Preconditions.checkNotNull(
        module.provideCategoriesService(webServiceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
