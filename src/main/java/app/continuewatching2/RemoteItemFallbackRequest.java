/*
 * Deferred call that reads the whole continue-watching feed from the fallback source;
 * RemoteRepository.getContinueWatchingBlocking uses it as its fallback.
 */
package app.continuewatching2;

import app.observable.ObservableFuture;

import app.bookmark.BookmarkFeed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoteItemFallbackRequest extends Lambda<ObservableFuture<BookmarkFeed>> implements Function0<ObservableFuture<BookmarkFeed>> {
   public final RemoteRepository repository;

   public RemoteItemFallbackRequest(RemoteRepository repository) {
      super(0);
      this.repository = repository;
   }

   @Override
   public final ObservableFuture<BookmarkFeed> invoke() {
      // The blocking read runs on whichever thread invokes this, and only its finished feed is
      // wrapped by ObservableFuture.Companion.of.
      BookmarkFeed feed = ((ContinueWatchingRepositoryImpl) RemoteRepository.getFallbackSource(this.repository).get()).getContinueWatchingBlocking();
      return ObservableFuture.Companion.of(feed);
   }
}
