/*
 * Chains a second asynchronous step onto a value and feeds the outcome into the shared future.
 */
package app.observable;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChainedInvoker extends Lambda implements Function1 {

    public final Function1                       transform;
    public final ConcreteMutableObservableFuture future;

    public ChainedInvoker(Function1 transform,
                          ConcreteMutableObservableFuture future) {
        super(1);
        this.transform = transform;
        this.future = future;
    }

    /**
     * The transform must return an ObservableFuture, or the cast throws. On success the future
     * receives Pair(input, result) through ChainedValueSetter. On failure the throwable goes to
     * the shared future's onResult. Both callbacks are observed with the first marker.
     */
    public final void publish(Object value) {
        ((ObservableFuture) transform.invoke(value)).onSuccess(new ChainedValueSetter(this, value))
                                                    .onFailure(new FutureFailureForwarder(future))
                                                    .observe(Markers.getFirst());
    }

    @Override
    public Object invoke(Object p1) {
        publish(p1);
        return Unit.INSTANCE;
    }
}
