/*
 * Error callback that updateBookmarks attaches to its future; it passes the Throwable to
 * LogFacade.error.
 */
package app.bookmarks;

public final class LogErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Nothing is rethrown, so a failed update ends here after logging.
     */
    public final void invoke(Throwable it) {
        app.log.LogFacade.error(it);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return kotlin.Unit.INSTANCE;
    }

    public LogErrorHandler(MicroServiceBookmarksRepository owner) {
        super(1);
    }
}
