/*
 * Supplies a BookmarksMicroService that WebServiceModule reads from a MicroServiceProvider. Each
 * get() takes the provider value again and calls the module again, with no caching, and a null
 * result raises NullPointerException.
 */
package app.di;

import com.ralrevex.horizongo.core.webservice.microservice.bookmarks.BookmarksMicroService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import service.api.MicroServiceProvider;

public final class BookmarksMicroServiceFactory implements Factory<BookmarksMicroService> {
  private final WebServiceModule module;
  /**
   * Typed as a MicroServiceProvider source because the module reads bookmarks micro services from
   * MicroServiceProvider, not WebServiceProvider.
   */
  private final Provider<MicroServiceProvider> webServiceProvider;

  public BookmarksMicroServiceFactory(
      WebServiceModule module, Provider<MicroServiceProvider> webServiceProvider) {
    this.module = module;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public BookmarksMicroService get() {
    return provideBookmarksMicroService(module, webServiceProvider.get());
  }

  public static BookmarksMicroService provideBookmarksMicroService(
      WebServiceModule module, MicroServiceProvider webServiceProvider) {
    return Preconditions.checkNotNull(
        module.provideBookmarksMicroService(webServiceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
