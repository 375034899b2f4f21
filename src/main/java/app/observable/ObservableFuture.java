package app.observable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import com.elrodor.architecture.arch.DelegateMergedMutableObservableFuture;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * A result that arrives later. Callbacks are attached first; the future delivers to them once it
 * is observed, through a lifecycle owner or one of the markers.
 */
public interface ObservableFuture<T> {

    Companion Companion = new Companion();

    ObservableFuture<T> onSuccess(Function1<? super T, ?> callback);

    ObservableFuture<T> onError(Function1<? super Throwable, ?> callback);

    /**
     * Listeners run on the completing thread, before the callbacks are handed on; a throw from a
     * success listener fails the future instead.
     */
    ObservableFuture<T> doOnSuccess(Function1<? super T, ?> listener);

    ObservableFuture<T> addFailureListener(Function1<? super Throwable, ?> listener);

    ObservableFuture<T> observe(Lifecycle lifecycle);

    /**
     * The first marker delivers on the completing thread, the second on the main thread.
     */
    ObservableFuture<T> observe(FirstMarker marker);

    ObservableFuture<T> observe(SecondMarker marker);

    void cancel();

    default ObservableFuture<T> observe(LifecycleOwner owner) {
        return observe(owner.getLifecycle());
    }

    /**
     * Blocks the calling thread, so it must not be the thread that delivers the result. The
     * failure is thrown as it is when unchecked and wrapped otherwise; running out of time throws
     * a wrapped TimeoutException.
     */
    default T get(long timeoutMs) {
        try {
            return await(timeoutMs);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * As get, but a checked failure is thrown as it is, undeclared.
     */
    default T await(long timeoutMs) {
        Ref.ObjectRef result = new Ref.ObjectRef();
        Ref.BooleanRef ready = new Ref.BooleanRef();
        Ref.ObjectRef error = new Ref.ObjectRef();
        CountDownLatch latch = new CountDownLatch(1);
        onSuccess(new ResultLatchSetter(result, ready, latch))
                .onError(new ErrorLatchSetter(error, latch))
                .observe(Markers.getFirst());
        try {
            if (!latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                cancel();
                throw new IllegalStateException(new TimeoutException());
            }
        } catch (InterruptedException e) {
            cancel();
            throw new IllegalStateException(e);
        }
        if (!ready.element) {
            Throwable failure = (Throwable) error.element;
            if (failure instanceof RuntimeException) {
                throw (RuntimeException) failure;
            }
            if (failure instanceof Error) {
                throw (Error) failure;
            }
            throw ObservableFuture.<RuntimeException>rethrow(failure);
        }
        return (T) result.element;
    }

    private static <E extends Throwable> E rethrow(Throwable failure) throws E {
        throw (E) failure;
    }

    /**
     * The transform runs where the result is delivered: callers update views in it, so for a
     * lifecycle owner or the second marker it runs on the main thread, not on the thread that
     * completes this future. It waits until the result is observed and is skipped once the
     * result is cancelled.
     */
    default <R> ObservableFuture<R> map(Function1<? super T, ? extends R> transform) {
        ObservableFuture<T> source = this;
        return new ConcreteMutableObservableFuture<R>() {
            @Override
            protected void observeSource(boolean mainThread) {
                ConcreteMutableObservableFuture<R> future = this;
                ObservableFuture<T> chain = source.onSuccess(value -> {
                    if (!future.isCancelled()) {
                        future.onResult(transform.invoke(value));
                    }
                    return Unit.INSTANCE;
                }).onError(new FutureFailureForwarder(future));
                if (mainThread) {
                    chain.observe(Markers.getSecond());
                } else {
                    chain.observe(Markers.getFirst());
                }
            }
        };
    }

    /**
     * The future that transform makes from the value gives the result.
     */
    default <R> ObservableFuture<R> flatMap(
            Function1<? super T, ? extends ObservableFuture<? extends R>> transform) {
        return Companion.thenFuture(this, (Function1) transform);
    }

    /**
     * The callback gets the value and null, or null and the failure.
     */
    default ObservableFuture<T> onComplete(Function2<? super T, ? super Throwable, ?> callback) {
        return onSuccess(value -> callback.invoke(value, null))
                .onError(failure -> callback.invoke(null, failure));
    }

    // Other names that callers use for the operations above.

    default ObservableFuture<T> onFailure(Function1<? super Throwable, ?> callback) {
        return onError(callback);
    }

    default ObservableFuture<T> doOnError(Function1<? super Throwable, ?> callback) {
        return onError(callback);
    }

    default ObservableFuture<T> bindTo(LifecycleOwner owner) {
        return observe(owner);
    }

    default ObservableFuture<T> bindTo(Lifecycle lifecycle) {
        return observe(lifecycle);
    }

    default ObservableFuture<T> bind(LifecycleOwner owner) {
        return observe(owner);
    }

    default ObservableFuture<T> subscribe(LifecycleOwner owner) {
        return observe(owner);
    }

    default ObservableFuture<T> subscribe(SecondMarker marker) {
        return observe(marker);
    }

    default ObservableFuture<T> observeOn(FirstMarker marker) {
        return observe(marker);
    }

    default ObservableFuture<T> observeOn(SecondMarker marker) {
        return observe(marker);
    }

    default ObservableFuture<T> start(SecondMarker marker) {
        return observe(marker);
    }

    default ObservableFuture<T> addSlotListener(Function1<? super T, ?> listener) {
        return doOnSuccess(listener);
    }

    default ObservableFuture<T> addExecutor(FirstMarker marker) {
        return observe(marker);
    }


    // Static forms, which Kotlin callers reach through the interface's name.

    static SecondMarker mainThread() {
        return Markers.getSecond();
    }

    static <T> ObservableFuture<T> just(T value) {
        return Companion.of(value);
    }

    static <T> ObservableFuture<T> of(T value) {
        return Companion.of(value);
    }

    static <T> ObservableFuture<T> failed(Throwable error) {
        return Companion.failed(error);
    }

    static <A, B> ObservableFuture<Pair<A, B>> zip(ObservableFuture<A> first,
                                                   ObservableFuture<B> second) {
        return Companion.zip(first, second);
    }

    static <A, B, C> ObservableFuture<Triple<A, B, C>> zip(ObservableFuture<A> first,
                                                           ObservableFuture<B> second,
                                                           ObservableFuture<C> third) {
        return Companion.zip(first, second, third);
    }

    static <A, B> ObservableFuture<Pair<A, B>> combine(ObservableFuture<A> first,
                                                       ObservableFuture<B> second) {
        return Companion.zip(first, second);
    }

    static <A, B, C> ObservableFuture<Triple<A, B, C>> combine(ObservableFuture<A> first,
                                                               ObservableFuture<B> second,
                                                               ObservableFuture<C> third) {
        return Companion.zip(first, second, third);
    }

    static <T, V> ObservableFuture<Pair<T, V>> thenPair(ObservableFuture<T> source,
            Function1<? super T, ? extends ObservableFuture<V>> thenCallback) {
        return Companion.thenPair(source, thenCallback);
    }

    static ObservableFuture<List<?>> zipAll(Collection<? extends ObservableFuture> futures) {
        return Companion.zipAll(futures);
    }

    static <A, B, C, D> ObservableFuture<Quad<A, B, C, D>> combine(ObservableFuture<A> first,
                                                                   ObservableFuture<B> second,
                                                                   ObservableFuture<C> third,
                                                                   ObservableFuture<D> fourth) {
        return Companion.zip(first, second, third, fourth);
    }

    final class Companion {

        public <T> ObservableFuture<T> of(T value) {
            ConcreteMutableObservableFuture<T> future = new ConcreteMutableObservableFuture<T>();
            future.onResult(value);
            return future;
        }

        public <T> ObservableFuture<T> just(T value) {
            return of(value);
        }

        public <T> ObservableFuture<T> failed(Throwable error) {
            ConcreteMutableObservableFuture<T> future = new ConcreteMutableObservableFuture<T>();
            future.onResult(error);
            return future;
        }

        public <T> ObservableFuture<T> error(Throwable error) {
            return failed(error);
        }

        public <T> ObservableFuture<T> fail(Throwable error) {
            return failed(error);
        }

        /**
         * The second future is observed only after the first has a value; either failure fails
         * the pair.
         */
        public <A, B> ObservableFuture<Pair<A, B>> zip(ObservableFuture<A> first,
                                                       ObservableFuture<B> second) {
            return thenPair(first, value -> second);
        }

        public <A, B, C> ObservableFuture<Triple<A, B, C>> zip(ObservableFuture<A> first,
                                                               ObservableFuture<B> second,
                                                               ObservableFuture<C> third) {
            return zip(zip(first, second), third).map(
                    pair -> new Triple<A, B, C>(pair.getFirst().getFirst(),
                                                pair.getFirst().getSecond(), pair.getSecond()));
        }

        public <A, B, C, D> ObservableFuture<Quad<A, B, C, D>> zip(ObservableFuture<A> first,
                                                                   ObservableFuture<B> second,
                                                                   ObservableFuture<C> third,
                                                                   ObservableFuture<D> fourth) {
            return zip(zip(first, second, third), fourth).map(
                    pair -> new Quad<A, B, C, D>(pair.getFirst().getFirst(),
                                                 pair.getFirst().getSecond(),
                                                 pair.getFirst().getThird(), pair.getSecond()));
        }

        public <A, B> ObservableFuture<Pair<A, B>> combine(ObservableFuture<A> first,
                                                           ObservableFuture<B> second) {
            return zip(first, second);
        }

        public <A, B> ObservableFuture<Pair<A, B>> combineLatest(ObservableFuture<A> first,
                                                                 ObservableFuture<B> second) {
            return zip(first, second);
        }

        /**
         * The values come in the collection's iteration order; the first failure fails the list.
         */
        public ObservableFuture<List<?>> zipAll(Collection<? extends ObservableFuture> futures) {
            return new DelegateMergedMutableObservableFuture((Collection) futures);
        }

        public <T> ObservableFuture<T> asFuture(ResultObserver<T> resultObserver) {
            return resultObserver;
        }

        public <T, V> ObservableFuture<V> thenFuture(ObservableFuture<T> source,
                Function1<? super T, ? extends ObservableFuture<V>> thenCallback) {
            ConcreteMutableObservableFuture<V> future = new ConcreteMutableObservableFuture<V>();
            FutureFailureForwarder failure = new FutureFailureForwarder(future);
            source.onSuccess(value -> {
                thenCallback.invoke(value).onSuccess(result -> {
                    future.onResult(result);
                    return Unit.INSTANCE;
                }).onError(failure).observe(Markers.getFirst());
                return Unit.INSTANCE;
            }).onError(failure).observe(Markers.getFirst());
            return future;
        }

        /**
         * Completes with the pair of the source's value and the value of the future made from it.
         */
        public <T, V> ObservableFuture<Pair<T, V>> thenPair(ObservableFuture<T> source,
                Function1<? super T, ? extends ObservableFuture<V>> thenCallback) {
            ConcreteMutableObservableFuture<Pair<T, V>> future =
                    new ConcreteMutableObservableFuture<Pair<T, V>>();
            source.onSuccess(new ChainedInvoker(thenCallback, future))
                  .onError(new FutureFailureForwarder(future))
                  .observe(Markers.getFirst());
            return future;
        }
    }
}
