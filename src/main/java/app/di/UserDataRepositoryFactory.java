/*
 * Supplies a BookmarkDao that ApplicationModule.bookmarkDao derives from a UserDataDatabase, which
 * is taken from the injected Provider on every get(). Nothing is cached, so repeated calls repeat
 * both steps. A null DAO is rejected with NullPointerException.
 */
package app.di;

import app.bookmark.BookmarkDao;
import com.ralrevex.horizongo.core.model.user.UserDataDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserDataRepositoryFactory implements Factory<BookmarkDao> {
  private final ApplicationModule module;
  private final Provider<UserDataDatabase> databaseProvider;

  public UserDataRepositoryFactory(
      ApplicationModule module, Provider<UserDataDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BookmarkDao get() {
    return provideBookmarkDao(module, databaseProvider.get());
  }

  public static BookmarkDao provideBookmarkDao(
      ApplicationModule module, UserDataDatabase database) {
    return Preconditions.checkNotNull(
        module.bookmarkDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
