/*
 * Success callback for a blocking wait. It stores the value, raises the ready flag that tells a
 * real null result apart from no result, then releases the latch.
 */
package app.observable;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ResultLatchSetter extends Lambda implements Function1 {

    public final Ref.BooleanRef ready;
    public final CountDownLatch latch;
    public final Ref.ObjectRef  result;

    public ResultLatchSetter(Ref.ObjectRef result, Ref.BooleanRef ready, CountDownLatch latch) {
        super(1);
        this.result = result;
        this.ready = ready;
        this.latch = latch;
    }

    public final void setResult(Object value) {
        result.element = value;
        ready.element = true;
        // The countDown comes last, so the thread it releases sees both the value and the flag.
        latch.countDown();
    }

    @Override
    public Object invoke(Object p1) {
        setResult(p1);
        return Unit.INSTANCE;
    }
}
