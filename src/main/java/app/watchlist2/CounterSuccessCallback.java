/*
 * Success counterpart of the error callback: each completed operation bumps the shared counter and
 * publishes its key with the new running count to the shared future, so one future collects
 * progress from many operations.
 */
package app.watchlist2;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class CounterSuccessCallback extends Lambda implements Function1 {
    public final String key;
    public final Ref.IntRef counter;
    public final ConcreteMutableObservableFuture future;

    public final void onSuccess(Unit result) {
        // Increment first, then read: with the counter at 0 the first success publishes (key, 1).
        this.counter.element += 1;
        int value = this.counter.element;
        future.onResult(new Pair(this.key, Integer.valueOf(value)));
    }

    public CounterSuccessCallback(String key, WatchlistRepositoryImpl watchlistRepository, Ref.IntRef counter,
                                  ConcreteMutableObservableFuture future) {
        super(1);
        this.key = key;
        this.counter = counter;
        this.future = future;
    }

    @Override
    public Object invoke(Object p1) {
        onSuccess((Unit) p1);
        return Unit.INSTANCE;
    }
}
