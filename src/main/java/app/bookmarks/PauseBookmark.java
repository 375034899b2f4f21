/*
 * Turns a next-episode record into a request that stores a "paused" bookmark for that episode.
 * When there is nothing to update, it returns a future already completed with Unit.
 */
package app.bookmarks;

import app.bookmark.Bookmark;
import app.image.MediaNextEpisodeInfo;
import app.observable.ObservableFuture;
import com.ralrevex.horizongo.core.webservice.BookmarksService;

public final class PauseBookmark extends kotlin.jvm.internal.Lambda<ObservableFuture<kotlin.Unit>> implements kotlin.jvm.functions.Function1<MediaNextEpisodeInfo, ObservableFuture<kotlin.Unit>> {
    public final BookmarksRepository repository;

    public PauseBookmark(BookmarksRepository bookmarksRepository) {
        super(1);
        this.repository = bookmarksRepository;
    }

    @Override
    public final ObservableFuture<kotlin.Unit> invoke(MediaNextEpisodeInfo mediaNextEpisodeInfo) {
        ObservableFuture observableFuture;
        // getNextEpisode() is dereferenced directly, so the input must carry a next episode; only
        // that episode's id may be null.
        String contentId = mediaNextEpisodeInfo.getNextEpisode().getId();
        if (contentId == null) {
            // With no episode id no request is sent, but the caller still gets a future, completed
            // with Unit.
            observableFuture = ObservableFuture.Companion.of(kotlin.Unit.INSTANCE);
        } else {
            // The bookmark carries System.currentTimeMillis(), 0L and "paused", with contentId as
            // the eleventh argument, and createRequest decodes the reply as Unit.
            BookmarksService bookmarksService = BookmarksRepository.getBookmarksService(this.repository);
            // Marks the next episode as paused at the current time; 11122 flags the defaulted constructor arguments
            observableFuture = this.repository.createRequest(kotlin.Unit.class, bookmarksService.updateBookmark(new Bookmark(Long.valueOf(System.currentTimeMillis()), null, Long.valueOf(0L), "paused", null, null, null, false, null, null, contentId, null, null, null, null, 11122, null)), null, null);
        }
        return observableFuture;
    }
}
