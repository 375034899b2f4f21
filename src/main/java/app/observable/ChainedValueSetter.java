/*
 * Success callback for ChainedInvoker. It pairs the value that started the chain with the second
 * step's result and pushes that pair into the chain's shared future, so the first component is
 * always the input value.
 */
package app.observable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChainedValueSetter extends Lambda implements Function1 {

    public final ChainedInvoker chain;
    public final Object         value;

    public ChainedValueSetter(ChainedInvoker chain, Object value) {
        super(1);
        this.chain = chain;
        this.value = value;
    }

    public final void publish(Object result) {
        chain.future.onValue(new Pair(value, result));
    }

    @Override
    public Object invoke(Object p1) {
        publish(p1);
        return Unit.INSTANCE;
    }
}
