package app.watchlist2;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import i.Pair;
import i.Unit;
import i.f.a.Function1;
import i.f.b.Lambda;

/**
 * Shares its counter with IncrementOnFailure, so the count covers every finished call. With three
 * keys, two finished calls publish 2.
 */
public final class IncrementOnSuccess extends Lambda implements Function1 {
    public final i.f.b.q counter;
    public final String key;
    public final ConcreteMutableObservableFuture<Pair<String, Integer>> future;

    public IncrementOnSuccess(String key, WatchlistRepository2 station, i.f.b.q counter, ConcreteMutableObservableFuture<Pair<String, Integer>> future) {
        super(1);
        this.key = key;
        this.counter = counter;
        this.future = future;
    }

    public final void onSuccess(Unit unit) {
        // Success and failure both add one, so the count tracks completion, not success.
        counter.g = counter.g + 1;
        future.a(new Pair<>(key, counter.g));
    }

    @Override
    public Object invoke(Object o) {
        onSuccess((Unit) o);
        return Unit.INSTANCE;
    }
}
