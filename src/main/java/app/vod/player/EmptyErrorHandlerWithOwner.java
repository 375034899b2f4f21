/*
 * Error callback that drops the throwable without logging or showing it. The VodPresenter passed
 * in is not kept by the instance.
 */
package app.vod.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyErrorHandlerWithOwner extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public EmptyErrorHandlerWithOwner(VodPresenter vodPresenter) {
        super(1);
    }

    @Override
    public Unit invoke(Throwable th) {
        ignoreError(th);
        return Unit.INSTANCE;
    }

    public final void ignoreError(Throwable th) {
    }
}
