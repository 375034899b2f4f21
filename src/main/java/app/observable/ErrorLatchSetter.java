/*
 * Failure callback for a blocking wait. It stores the throwable in the shared reference and
 * releases the latch so that a waiting thread can read it.
 */
package app.observable;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ErrorLatchSetter extends Lambda implements Function1 {

    public final Ref.ObjectRef  result;
    public final CountDownLatch latch;

    public ErrorLatchSetter(Ref.ObjectRef result, CountDownLatch latch) {
        super(1);
        this.result = result;
        this.latch = latch;
    }

    public final void setError(Throwable error) {
        // The store happens before countDown, so the thread released by the latch sees the error.
        this.result.element = error;
        latch.countDown();
    }

    @Override
    public Object invoke(Object p1) {
        setError((Throwable) p1);
        return Unit.INSTANCE;
    }
}
