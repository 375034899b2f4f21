/*
 * Failure callback that increments a counter and publishes the key with the new count to a mutable
 * future. IncrementOnSuccess does the same on success. When both are given the same counter and
 * future, every completion, success or failure, moves the same count forward.
 */
package app.watchlist2;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IncrementOnFailure extends Lambda implements Function1 {
    public final kotlin.jvm.internal.Ref.IntRef counter;
    public final String key;
    public final ConcreteMutableObservableFuture<Pair<String, Integer>> future;

    public IncrementOnFailure(String key, MicroServiceWatchlistRepository station, kotlin.jvm.internal.Ref.IntRef counter, ConcreteMutableObservableFuture<Pair<String, Integer>> future) {
        super(1);
        this.key = key;
        this.counter = counter;
        this.future = future;
    }

    public final void onFailure(Throwable err) {
        // The count is published after the increment, so a counter at 0 becomes 1 and (key, 1) is
        // sent.
        counter.element = counter.element + 1;
        future.onResult(new Pair<>(key, counter.element));
    }

    @Override
    public Object invoke(Object o) {
        onFailure((Throwable) o);
        return Unit.INSTANCE;
    }
}
