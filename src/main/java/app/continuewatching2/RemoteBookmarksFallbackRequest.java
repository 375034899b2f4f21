/*
 * Deferred call that removes the given bookmarks through the fallback continue-watching source;
 * RemoteRepository.removeBookmarks uses it as its fallback.
 */
package app.continuewatching2;

import app.observable.ObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class RemoteBookmarksFallbackRequest extends Lambda<ObservableFuture<Unit>> implements Function0<ObservableFuture<Unit>> {
   public final List bookmarks;
   public final RemoteRepository repository;

   public RemoteBookmarksFallbackRequest(RemoteRepository repository, List bookmarks) {
      super(0);
      this.repository = repository;
      this.bookmarks = bookmarks;
   }

   @Override
   public final ObservableFuture<Unit> invoke() {
      // The Lazy is resolved only when the call runs, so the fallback source is not obtained
      // unless this path is taken.
      return ((ContinueWatchingRepositoryImpl) RemoteRepository.getFallbackSource(this.repository).get()).removeBookmarks(this.bookmarks);
   }
}
