/*
 * Deferred request for one continue-watching page from the fallback source, holding the page,
 * filter map and refresh flag until it runs.
 */
package app.continuewatching2;

import app.observable.ObservableFuture;

import app.bookmark.BookmarkFeed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class RemoteItemsRequest extends Lambda<ObservableFuture<BookmarkFeed>> implements Function0<ObservableFuture<BookmarkFeed>> {
   public final Map filters;
   public final boolean forceRefresh;
   public final int page;
   public final RemoteRepository repository;

   public RemoteItemsRequest(RemoteRepository repository, int page, Map filters, boolean forceRefresh) {
      super(0);
      this.repository = repository;
      this.page = page;
      this.filters = filters;
      this.forceRefresh = forceRefresh;
   }

   @Override
   public final ObservableFuture<BookmarkFeed> invoke() {
      // RemoteRepository.getContinueWatching passes this as the second callable to
      // loadPageOrFallback, after a ContinueWatchingCallable built from the same three arguments.
      return ((ContinueWatchingRepositoryImpl) RemoteRepository.getFallbackSource(this.repository).get()).getContinueWatching(this.page, this.filters, this.forceRefresh);
   }
}
