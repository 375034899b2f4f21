package app.watchlist2;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import i.Pair;
import i.Unit;
import i.f.a.Function1;
import i.f.b.Lambda;

/**
 * Mirror of IncrementOnSuccess. A failure still adds one and publishes, so the total still reaches
 * the number of calls.
 */
public final class IncrementOnFailure extends Lambda implements Function1 {
    public final i.f.b.q counter;
    public final String key;
    public final ConcreteMutableObservableFuture<Pair<String, Integer>> future;

    public IncrementOnFailure(String key, WatchlistRepository2 station, i.f.b.q counter, ConcreteMutableObservableFuture<Pair<String, Integer>> future) {
        super(1);
        this.key = key;
        this.counter = counter;
        this.future = future;
    }

    public final void onFailure(Throwable err) {
        // Counts the failure just like a success, so waiters see every call end.
        counter.g = counter.g + 1;
        future.a(new Pair<>(key, counter.g));
    }

    @Override
    public Object invoke(Object o) {
        onFailure((Throwable) o);
        return Unit.INSTANCE;
    }
}
