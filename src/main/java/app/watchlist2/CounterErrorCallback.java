/*
 * Failure callback for one keyed operation: each error bumps a counter shared with other callbacks
 * and publishes the key with the new count to a shared future, so the error itself is dropped.
 */
package app.watchlist2;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class CounterErrorCallback extends Lambda implements Function1 {
    public final String key;
    public final Ref.IntRef counter;
    public final ConcreteMutableObservableFuture future;

    public final void onError(Throwable throwable) {
        // Incremented before the read, so a counter at 2 publishes (key, 3).
        this.counter.element += 1;
        int value = counter.element;
        future.onResult(new Pair(key, Integer.valueOf(value)));
    }

    public CounterErrorCallback(String key, WatchlistRepositoryImpl watchlistRepository, Ref.IntRef counter,
                                ConcreteMutableObservableFuture future) {
        super(1);
        this.key = key;
        this.counter = counter;
        this.future = future;
    }

    @Override
    public Object invoke(Object p1) {
        onError((Throwable) p1);
        return Unit.INSTANCE;
    }
}
