package app.bookmarks;

/**
 * Error callback attached by updateBookmarks after StoreBookmarksHandler.
 */
public final class LogErrorHandler extends i.f.b.l_2 implements i.f.a.b_2 {
    public final void invoke(Throwable it) {
        c.h.b.a_2.a(it);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return i.x.a;
    }

    public LogErrorHandler(BookmarksRepository2 owner) {
        super(1);
    }
}
