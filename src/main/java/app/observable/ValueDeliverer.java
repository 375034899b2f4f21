package app.observable;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Success callback that completes the held future with a Pair of the captured value and the result
 * it receives. The first component of that pair is always the captured value.
 */
public final class ValueDeliverer extends Lambda implements Function1 {

    public final ConcreteMutableObservableFuture future;
    public final Object                          value;

    public ValueDeliverer(ConcreteMutableObservableFuture future, Object value) {
        super(1);
        this.future = future;
        this.value = value;
    }

    public final void publish(Object result) {
        future.onValue(new Pair(value, result));
    }

    @Override
    public Object invoke(Object p1) {
        publish(p1);
        return Unit.INSTANCE;
    }
}
