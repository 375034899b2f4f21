/*
 * Function object that tells the repository's watching store to refresh its watch-next data
 * whatever Unit value it receives, then answers Unit.
 */
package app.bookmarks;

public final class ResetTracker extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BookmarksRepository repository;

    public ResetTracker(BookmarksRepository bookmarksRepository) {
        super(1);
        this.repository = bookmarksRepository;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-null argument that is not Unit fails this cast with ClassCastException before any
        // refresh happens.
        reset((kotlin.Unit) obj);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The argument is ignored. Every call refreshes the repository's watch-next store.
     */
    public final void reset(kotlin.Unit unit) {
        BookmarksRepository.getWatchingStore(this.repository).refreshWatchNext();
    }
}
