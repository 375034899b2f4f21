/*
 * Success callback that removeBookmarks attaches to the delete request. It reaches the
 * repository's BookmarkSource through the static getStore accessor and calls
 * updateBookmarks(false) on it.
 */
package app.continuewatching2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetStoreFlagLambda extends Lambda implements Function1 {
    public final ContinueWatchingRepositoryImpl repository;

    public final void resetStoreFlag(final Unit p0) {
        ContinueWatchingRepositoryImpl.getStore(this.repository).updateBookmarks(false);
    }

    @Override
    public Object invoke(final Object o) {
        this.resetStoreFlag((Unit)o);
        return Unit.INSTANCE;
    }

    public ResetStoreFlagLambda(final ContinueWatchingRepositoryImpl repository) {
        super(1);
        this.repository = repository;
    }
}
