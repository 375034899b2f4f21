/*
 * Completion handler for a CallbackObservableFuture. Under the future's lock it marks the future
 * cancelled, then calls the single success callback and every listed success callback with null,
 * then every error callback with null and the throwable.
 */
package app.observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CompletionRunner extends Lambda implements Function1 {

    public final CallbackObservableFuture state;

    public CompletionRunner(CallbackObservableFuture state) {
        super(1);
        this.state = state;
    }

    public final void runCompletion(Throwable throwable) {
        Object lock = CallbackObservableFuture.getLock(state);
        synchronized (lock) {
            // An early return when the future has already finished or been cancelled keeps a
            // second completion from firing any callback twice.
            if (CallbackObservableFuture.isFinished(state) ||
                    CallbackObservableFuture.isCancelled(state)) {
                return;
            }

            // The flag is set before any callback runs, so a reentrant call made from inside a
            // callback hits the early return above.
            CallbackObservableFuture.setCancelled(state, true);
            Function1 callback = CallbackObservableFuture.getSuccessCallback(state);
            if (callback != null) {
                callback.invoke(null);
            }

            for (Object successCallback : CallbackObservableFuture.getSuccessCallbacks(state)) {
                ((Function1) successCallback).invoke(null);
            }

            // Completion callbacks get no value and the failure; the delegate gives them only a value.
            for (Object errorCallback : CallbackObservableFuture.getErrorCallbacks(state)) {
                ((Function2) errorCallback).invoke(null, throwable);
            }

            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public Object invoke(Object p1) {
        runCompletion((Throwable) p1);
        return Unit.INSTANCE;
    }
}
