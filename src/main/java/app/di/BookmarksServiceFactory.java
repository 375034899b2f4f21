/*
 * Supplies a BookmarksService built by WebServiceModule from the WebServiceProvider the injected
 * Provider yields on every get(). This binding is separate from BookmarksMicroService, which is
 * read from MicroServiceProvider. A null result from the module is turned into a
 * NullPointerException rather than returned.
 */
package app.di;

import com.ralrevex.horizongo.core.webservice.BookmarksService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import service.api.WebServiceProvider;

public final class BookmarksServiceFactory implements Factory<BookmarksService> {
  private final WebServiceModule module;
  private final Provider<WebServiceProvider> webServiceProvider;

  public BookmarksServiceFactory(
      WebServiceModule module, Provider<WebServiceProvider> webServiceProvider) {
    this.module = module;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public BookmarksService get() {
    return provideBookmarksService(module, webServiceProvider.get());
  }

  public static BookmarksService provideBookmarksService(
      WebServiceModule module, WebServiceProvider webServiceProvider) {
    return Preconditions.checkNotNull(
        module.provideBookmarksService(webServiceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
