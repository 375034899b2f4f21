package app.continuewatching2;

import app.observable.ObservableFuture;

import app.bookmark.BookmarkFeed;
import app.bookmarks.BookmarksRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred read of the whole continue-watching feed from the primary source through its blocking
 * call. The feed is then handed to ObservableFuture.Companion.of.
 */
public final class RemoteItemRequest extends Lambda<ObservableFuture<BookmarkFeed>> implements Function0<ObservableFuture<BookmarkFeed>> {
   public final RemoteRepository repository;

   public RemoteItemRequest(RemoteRepository repository) {
      super(0);
      this.repository = repository;
   }

   @Override
   public final ObservableFuture<BookmarkFeed> invoke() {
      BookmarkFeed feed = ((BookmarksRepository) RemoteRepository.getPrimarySource(this.repository).get()).getContinueWatchingBlocking();
      return ObservableFuture.Companion.of(feed);
   }
}
