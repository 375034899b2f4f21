/*
 * Runnable that hands a value to a callback under the future's lock, and skips the call when the
 * future is cancelled.
 */
package app.observable;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueDispatcher implements Runnable {

    public final Function1                       callback;
    public final ConcreteMutableObservableFuture future;

    public final Object value;

    public ValueDispatcher(Function1 callback,
                           ConcreteMutableObservableFuture future,
                           Object value) {
        this.callback = callback;
        this.future = future;
        this.value = value;
    }

    @Override
    public final void run() {
        Object lock = future.getLock();
        synchronized (lock) {
            // The check and the call share the lock, so a cancellation cannot land between them.
            if (!future.isCancelled()) {
                try {
                    callback.invoke(value);
                } catch (Throwable error) {
                    // A throwing callback does not escape run; its error is passed to the future's
                    // dispatchFailure instead.
                    future.dispatchFailure(error);
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
