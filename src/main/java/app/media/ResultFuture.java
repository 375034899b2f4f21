/*
 * One-shot handoff: a producer calls set or fail, which store the outcome and open the condition
 * variable, and get blocks until then. The variable stays open, so later get calls return at once
 * with the same outcome.
 */
package app.media;

import android.os.ConditionVariable;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;

/**
 * Blocks until a result or a failure has been set.
 */
public final class ResultFuture {

    public final ConditionVariable ready = new ConditionVariable();

    // Guarded by ready.
    public Buffer result;
    public Throwable failure;

    public final void set(Buffer result) {
        this.result = result;
        ready.open();
    }

    public final Void fail(Throwable failure) throws Throwable {
        this.failure = failure;
        ready.open();
        throw failure;
    }

    public final Buffer get() {
        ready.block();
        // Failure is checked first, so it wins if both were set.
        if (failure != null) {
            throw sneakyThrow(failure);
        }
        if (result == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return result;
    }

    // Rethrows the failure without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
