/*
 * Runs after a successful removal against a BookmarksRepository; the Unit it receives carries no
 * data.
 */
package app.continuewatching2;

import app.bookmarks.BookmarksRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * BookmarksRepository counterpart of ResetStoreFlagLambda. It calls updateBookmarks(false) on the
 * repository itself.
 */
public final class FallbackResetStoreFlagLambda extends Lambda implements Function1 {
    public final BookmarksRepository repository;

    public final void resetStoreFlag(final Unit unit) {
        this.repository.updateBookmarks(false);
    }

    @Override
    public Object invoke(final Object o) {
        // The cast to Unit fails with ClassCastException for any other argument type.
        this.resetStoreFlag((Unit)o);
        return Unit.INSTANCE;
    }

    public FallbackResetStoreFlagLambda(final BookmarksRepository repository) {
        super(1);
        this.repository = repository;
    }
}
