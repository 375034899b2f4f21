/*
 * Success callback that increments a counter and publishes the key with the new count to a mutable
 * future. IncrementOnFailure does the same on failure. When both share one counter and future, the
 * published number counts every finished call, successful or not.
 */
package app.watchlist2;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IncrementOnSuccess extends Lambda implements Function1 {
    public final kotlin.jvm.internal.Ref.IntRef counter;
    public final String key;
    public final ConcreteMutableObservableFuture<Pair<String, Integer>> future;

    public IncrementOnSuccess(String key, MicroServiceWatchlistRepository station, kotlin.jvm.internal.Ref.IntRef counter, ConcreteMutableObservableFuture<Pair<String, Integer>> future) {
        super(1);
        this.key = key;
        this.counter = counter;
        this.future = future;
    }

    public final void onSuccess(Unit unit) {
        // The value published is the count after this increment; a counter at 2 sends (key, 3).
        counter.element = counter.element + 1;
        future.onResult(new Pair<>(key, counter.element));
    }

    @Override
    public Object invoke(Object o) {
        onSuccess((Unit) o);
        return Unit.INSTANCE;
    }
}
