/*
 * Runnable that hands a failure to a callback under the future's lock, and only while the future
 * is not cancelled.
 */
package app.observable;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FailureDispatcher implements Runnable {

    public final Function1                       callback;
    public final ConcreteMutableObservableFuture future;

    public final Throwable error;

    public FailureDispatcher(Function1 callback,
                             ConcreteMutableObservableFuture future,
                             Throwable error) {
        this.callback = callback;
        this.future = future;
        this.error = error;
    }

    @Override
    public final void run() {
        Object lock = future.getLock();
        synchronized (lock) {
            // The check sits inside the lock, so a cancel taking the same lock cannot slip in
            // between the check and the call. On a cancelled future the error is dropped without
            // notice.
            if (!future.isCancelled()) {
                callback.invoke(error);
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
