package app.continuewatching2;

import app.observable.w;

import app.bookmark.BookmarkFeed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Counterpart of RemoteItemRequest that reads the fallback source instead.
 * getContinueWatchingBlocking passes the two together, so both yield the same result type.
 */
public final class RemoteItemFallbackRequest extends Lambda<w<BookmarkFeed>> implements Function0<w<BookmarkFeed>> {
   public final RemoteRepository repository;

   public RemoteItemFallbackRequest(RemoteRepository repository) {
      super(0);
      this.repository = repository;
   }

   @Override
   public final w<BookmarkFeed> invoke() {
      BookmarkFeed feed = ((ContinueWatchingRepositoryImpl) RemoteRepository.getFallbackSource(this.repository).get()).getContinueWatchingBlocking();
      return w.a.of(feed);
   }
}
