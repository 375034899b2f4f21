package app.media;

import android.os.ConditionVariable;

import i.f.b.Intrinsics;

import l.f_2;

/**
 * Blocks until a result or a failure has been set.
 */
public final class ResultFuture {

    /**
     * Once opened, the condition stays open, so every get after set or fail returns at once.
     */
    public final ConditionVariable ready = new ConditionVariable();

    // Guarded by ready.
    public f_2 result;
    public Throwable failure;

    public final void set(f_2 result) {
        this.result = result;
        ready.open();
    }

    /**
     * Releases waiters and then rethrows to the caller as well. It never returns normally.
     */
    public final Void fail(Throwable failure) throws Throwable {
        this.failure = failure;
        ready.open();
        throw failure;
    }

    public final f_2 get() {
        ready.block();
        // A failure takes precedence over any result that was also set.
        if (failure != null) {
            throw sneakyThrow(failure);
        }
        // A null result without a failure ends in an exception.
        if (result == null) {
            Intrinsics.a();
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
