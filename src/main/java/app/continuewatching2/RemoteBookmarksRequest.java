/*
 * Deferred call that removes the given bookmarks through the primary BookmarksRepository;
 * RemoteRepository.removeBookmarks pairs it with RemoteBookmarksFallbackRequest.
 */
package app.continuewatching2;

import app.observable.ObservableFuture;
import app.bookmarks.BookmarksRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class RemoteBookmarksRequest extends Lambda<ObservableFuture<Unit>> implements Function0<ObservableFuture<Unit>> {
   public final List bookmarks;
   public final RemoteRepository repository;

   public RemoteBookmarksRequest(RemoteRepository repository, List bookmarks) {
      super(0);
      this.repository = repository;
      this.bookmarks = bookmarks;
   }

   @Override
   public final ObservableFuture<Unit> invoke() {
      // Resolving the Lazy inside invoke defers obtaining the primary source until the call is
      // made; the bookmark list is passed on as stored.
      return ((BookmarksRepository) RemoteRepository.getPrimarySource(this.repository).get()).removeBookmarks(this.bookmarks);
   }
}
