/*
 * Serves continue-watching reads and bookmark removal by pairing a primary BookmarksRepository
 * with a ContinueWatchingRepositoryImpl fallback, both held as dagger Lazy instances. Each
 * operation builds two deferred callables, primary first, and hands them to the inherited
 * loadPageOrFallback, so neither source is obtained until a callable runs.
 */
package app.continuewatching2;

import app.observable.ObservableFuture;

import app.playback.thumbs.PlaybackDataSource;
import app.personalization2.PersonalizationRepository;
import app.jalreto.SettingsCache;
import app.bookmark.Bookmark;
import app.bookmark.BookmarkFeed;
import app.bookmarks.BookmarksRepository;

import dagger.Lazy;

import kotlin.Unit;

import java.util.List;
import java.util.Map;

public final class RemoteRepository extends PlaybackDataSource implements ContinueWatchingRepository {
   public final Lazy<ContinueWatchingRepositoryImpl> fallbackSource;
   public final Lazy<BookmarksRepository> primarySource;

   public RemoteRepository(Lazy<BookmarksRepository> primarySource, Lazy<ContinueWatchingRepositoryImpl> fallbackSource, SettingsCache settingsCache, PersonalizationRepository personalizationRepository) {
      super(settingsCache, personalizationRepository);
      this.primarySource = primarySource;
      this.fallbackSource = fallbackSource;
   }

   /**
    * Static accessors through which the request classes reach the Lazy fields.
    */
   public static final Lazy getFallbackSource(RemoteRepository repository) {
      return repository.fallbackSource;
   }

   public static final Lazy getPrimarySource(RemoteRepository repository) {
      return repository.primarySource;
   }

   @Override
   public ObservableFuture<BookmarkFeed> getContinueWatching(int page, Map<String, String> filters, boolean forceRefresh) {
      // Passes 1 like removeBookmarks; the page, filters and refresh flag are copied into both
      // callables.
      return this.loadPageOrFallback(1, new ContinueWatchingCallable(this, page, filters, forceRefresh), new RemoteItemsRequest(this, page, filters, forceRefresh));
   }

   @Override
   public ObservableFuture<Unit> removeBookmarks(List<Bookmark> bookmarks) {
      return this.loadPageOrFallback(1, new RemoteBookmarksRequest(this, bookmarks), new RemoteBookmarksFallbackRequest(this, bookmarks));
   }

   /**
    * Passes 2 instead of 1 and blocks the calling thread on get until the result arrives.
    */
   @Override
   public BookmarkFeed getContinueWatchingBlocking() {
      // waits at most 30 seconds for the result
      return (BookmarkFeed) this.loadPageOrFallback(2, new RemoteItemRequest(this), new RemoteItemFallbackRequest(this)).get(30000L);
   }
}
