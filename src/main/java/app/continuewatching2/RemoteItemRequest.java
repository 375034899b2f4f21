package app.continuewatching2;

import app.observable.w;

import app.bookmark.BookmarkFeed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred read of the whole continue-watching feed from the primary source through its blocking
 * call. The feed is then handed to w.a.a.
 */
public final class RemoteItemRequest extends Lambda<w<BookmarkFeed>> implements Function0<w<BookmarkFeed>> {
   public final RemoteRepository repository;

   public RemoteItemRequest(RemoteRepository repository) {
      super(0);
      this.repository = repository;
   }

   @Override
   public final w<BookmarkFeed> invoke() {
      BookmarkFeed feed = ((BookmarksRepository) RemoteRepository.getPrimarySource(this.repository).get()).getContinueWatchingBlocking();
      return w.a.of(feed);
   }
}
