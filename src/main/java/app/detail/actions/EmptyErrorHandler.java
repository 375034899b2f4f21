/*
 * One-argument function that takes a Throwable and returns Unit without any effect.
 */
package app.detail.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyErrorHandler extends Lambda implements Function1 {
    public final void ignoreError(Throwable th) {
        // Errors from this source are deliberately ignored.
    }

    @Override
    public Object invoke(Object p1) {
        ignoreError((Throwable) p1);
        return Unit.INSTANCE;
    }

    /**
     * The view model argument is not stored.
     */
    public EmptyErrorHandler(VideoListViewModel videoListViewModel) {
        super(1);
    }
}
