/*
 * Completion side of an ObservableFuture: a producer delivers a value through onValue or
 * onResult(T), or a failure through onResult(Throwable). FutureDefaultsKt exposes the Companion's
 * asFuture, thenFuture and thenPair as static helpers that pass their arguments straight through.
 */
package app.observable;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public interface ResultObserver<T> extends ObservableFuture<T> {

    void onValue(T value);

    void onResult(T value);

    void onResult(Throwable error);

    final class FutureDefaultsKt {

        public static <T> ObservableFuture<T> asFuture(ResultObserver<T> resultObserver) {
            return ObservableFuture.Companion.asFuture(resultObserver);
        }

        public static <T, V> ObservableFuture<V> thenFuture(ResultObserver<T> resultObserver,
                                                            Function1<? super T, ? extends ObservableFuture<V>> thenCallback) {
            return ObservableFuture.Companion.thenFuture(resultObserver, thenCallback);
        }

        public static <T, V> ObservableFuture<Pair<T, V>> thenPair(
                ResultObserver<T> resultObserver,
                Function1<? super T, ? extends ObservableFuture<V>> thenCallback) {
            return ObservableFuture.Companion.thenPair(resultObserver, thenCallback);
        }
    }
}
