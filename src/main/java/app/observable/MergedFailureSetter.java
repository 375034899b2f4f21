/*
 * Failure callback for one source of a merged future. Under the lock returned by slotsOf, it
 * records a failure and then lets the future check whether it is now complete.
 */
package app.observable;

import com.elrodor.architecture.arch.DelegateMergedMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MergedFailureSetter extends Lambda implements Function1 {

    public final DelegateMergedMutableObservableFuture future;

    public MergedFailureSetter(DelegateMergedMutableObservableFuture future) {
        super(1);
        this.future = future;
    }

    public final void failIfUnset(Throwable error) {
        Object lock = DelegateMergedMutableObservableFuture.slotsOf(future);
        synchronized (lock) {
            // Only the first error is kept; any failure that arrives once one is already set is
            // ignored.
            if (future.getFailure() != null) {
                return;
            }

            future.setError(error);
            future.checkCompletion();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public Object invoke(Object p1) {
        failIfUnset((Throwable) p1);
        return Unit.INSTANCE;
    }
}
