/*
 * Shares one in-flight asynchronous request among many callers. fetchShared starts the factory's
 * future only when no request is in flight; otherwise it just registers another listener.
 * SuccessNotifier and FailureNotifier route the started future's outcome to every listener, and
 * the optional callback sees each success first. After each outcome the list is cleared, so the
 * next fetchShared starts a new request. reset cancels the pending future and drops the listeners
 * without notifying them. The fields inFlight, listeners and pending are guarded by lock.
 */
package app.observable;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResultBroadcaster<T> {

    public final Function1<T, Unit> callback;
    public boolean                  inFlight;
    public final Object             lock;

    public final List<ResultObserver<T>> listeners;

    public ObservableFuture<T> pending;

    public ResultBroadcaster() {
        this(null, 1, null);
    }

    /**
     * Constructor with Kotlin-style defaults. Bit 1 of mask discards the callback, so the
     * no-argument constructor builds a broadcaster with no callback.
     */
    public ResultBroadcaster(Function1 callback, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : callback);
    }

    public final void reset() {
        synchronized (lock) {
            listeners.clear();
            ObservableFuture<T> current = pending;
            if (current != null) {
                current.cancel();
            }
            pending = null;
            inFlight = false;
            Unit unit = Unit.INSTANCE;
        }
    }

    public final ObservableFuture<T> fetchShared(
            Function0<? extends ObservableFuture<T>> factory) {
        ObservableFuture<T> listener;
        synchronized (lock) {
            // When a request is already running, the caller gets its own new listener, which that
            // running request will complete.
            if (inFlight) {
                return createListener();
            } else {
                inFlight = true;
                listener = createListener();
            }
        }
        ObservableFuture<T> started;
        try {
            // The factory runs outside the lock, so other callers can register, and an outcome can
            // even arrive, while it is starting.
            started = factory.invoke()
                             .onSuccess(new SuccessNotifier(this))
                             .onFailure(new FailureNotifier(this))
                             .observe(Markers.getFirst());
        } catch (Throwable error) {
            synchronized (lock) {
                // If the factory throws, the listeners are failed only when this caller's listener
                // is still registered. Otherwise reset or an earlier outcome has already emptied
                // the list.
                if (listeners.contains(listener)) {
                    notifyFailure(error);
                }
            }
            return listener;
        }
        synchronized (lock) {
            // A missing listener means reset ran or an outcome already cleared the list. In that
            // case the started future is cancelled instead of being kept as pending.
            if (listeners.contains(listener)) {
                pending = started;
            } else {
                started.cancel();
            }
        }
        return listener;
    }

    public ResultBroadcaster(Function1<? super T, Unit> callback) {
        this.callback = (Function1<T, Unit>) callback;
        this.lock = new Object();
        this.listeners = new ArrayList<ResultObserver<T>>();
    }

    /**
     * Adds to listeners without locking, so callers must hold lock; fetchShared does.
     */
    public final ObservableFuture<T> createListener() {
        ConcreteMutableObservableFuture<T> future = new ConcreteMutableObservableFuture<T>();
        listeners.add(future);
        return future;
    }

    public final void notifySuccess(T value) {
        // The callback runs outside the lock and before the listeners. If it throws, the exception
        // propagates and no listener is delivered to.
        if (callback != null) {
            Unit unit = callback.invoke(value);
        }

        synchronized (lock) {
            for (ResultObserver<T> it : listeners) {
                try {
                    // When a listener's onValue throws, that listener is failed with the same
                    // error. A throw from onResult is swallowed, so the remaining listeners still
                    // get the value.
                    it.onValue(value);
                } catch (Throwable valueError) {
                    try {
                        it.onResult(valueError);
                    } catch (Throwable ignored) {
                    }
                }
            }

            listeners.clear();
            inFlight = false;
            pending = null;
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void notifyFailure(Throwable error) {
        synchronized (lock) {
            for (ResultObserver<T> it : listeners) {
                try {
                    it.onResult(error);
                } catch (Throwable ignored) {
                }
            }

            listeners.clear();
            inFlight = false;
            pending = null;
            Unit unit = Unit.INSTANCE;
        }
    }

    public static final void forwardValue(ResultBroadcaster broadcaster, Object value) {
        broadcaster.notifySuccess(value);
    }

    public static final void forwardFailure(ResultBroadcaster broadcaster, Throwable error) {
        broadcaster.notifyFailure(error);
    }
}
