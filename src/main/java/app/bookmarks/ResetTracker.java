package app.bookmarks;

public final class ResetTracker extends i.f.b.l_2 implements i.f.a.b_2 {
    public final BookmarksRepository repository;

    public ResetTracker(BookmarksRepository bookmarksRepository) {
        super(1);
        this.repository = bookmarksRepository;
    }

    @Override
    public Object invoke(Object obj) {
        reset((i.x) obj);
        return i.x.a;
    }

    /**
     * The argument is ignored. Every call clears the repository's watching store.
     */
    public final void reset(i.x unit) {
        BookmarksRepository.getWatchingStore(this.repository).reset();
    }
}
