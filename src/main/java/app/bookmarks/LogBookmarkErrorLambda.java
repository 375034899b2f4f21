package app.bookmarks;

import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error handler for updateBookmarks that passes the failure to LogFacade.error. The repository
 * argument is not kept.
 */
public final class LogBookmarkErrorLambda extends Lambda implements Function1 {
    public final void handle(Throwable it) {
        LogFacade.error(it);
    }

    @Override
    public Object invoke(Object value) {
        this.handle((Throwable) value);
        return Unit.INSTANCE;
    }

    public LogBookmarkErrorLambda(BookmarksRepository repository) {
        super(1);
    }
}
