package com.elrodor.architecture.arch;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.observable.FailureDispatcher;
import app.observable.FirstMarker;
import app.observable.ObservableFuture;
import app.observable.ResultObserver;
import app.observable.SecondMarker;
import app.observable.ValueDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A future that its creator completes with a value or a failure, once or more. The latest outcome
 * is held until the future is observed, and each one goes out as it comes: listeners run on the
 * completing thread and callbacks on the observer's executor: the main thread for a lifecycle
 * owner and the second marker, the completing thread for the first marker. A cancelled future
 * delivers nothing.
 */
public class ConcreteMutableObservableFuture<T> implements ResultObserver<T> {

    private static final Executor IMMEDIATE = Runnable::run;

    private static final Executor MAIN_THREAD = command -> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private final Object lock = new Object();

    private final List<Function1<? super T, ?>>                   successListeners = new ArrayList<>();
    private final List<Function1<? super Throwable, ?>>           failureListeners = new ArrayList<>();
    private final List<Function2<? super T, ? super Throwable, ?>> doneListeners    = new ArrayList<>();
    private final List<Function1<? super T, ?>>                   successCallbacks = new ArrayList<>();
    private final List<Function1<? super Throwable, ?>>           failureCallbacks = new ArrayList<>();

    private Executor  executor = IMMEDIATE;
    private T         pendingResult;
    private final List<T> earlierResults = new ArrayList<>();
    private Throwable pendingFailure;
    private boolean   completed;
    private boolean   observed;
    private boolean   observing;
    private volatile boolean cancelled;

    public final Object getLock() {
        return lock;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    protected final boolean isObserving() {
        return observing;
    }

    protected final void setObserving(boolean observing) {
        this.observing = observing;
    }

    public final Throwable getFailure() {
        return pendingFailure;
    }

    protected final void setPendingResult(T result) {
        pendingResult = result;
    }

    protected final void setPendingFailure(Throwable failure) {
        pendingFailure = failure;
    }

    protected final List<Function1<? super T, ?>> getSuccessListeners() {
        return successListeners;
    }

    protected final List<Function2<? super T, ? super Throwable, ?>> getDoneListeners() {
        return doneListeners;
    }

    @Override
    public void onResult(T value) {
        setResult(value);
    }

    /**
     * Each outcome goes to the observers; any after cancel is dropped.
     */
    public void setResult(T value) {
        synchronized (lock) {
            if (cancelled) {
                return;
            }
            if (completed && !observing && pendingFailure == null) {
                earlierResults.add(pendingResult);
            }
            completed = true;
            pendingResult = value;
            pendingFailure = null;
            checkCompletion();
        }
    }

    @Override
    public void onResult(Throwable error) {
        synchronized (lock) {
            if (cancelled) {
                return;
            }
            completed = true;
            pendingFailure = error;
            checkCompletion();
        }
    }

    // Other names that callers use to complete the future.

    @Override
    public final void onValue(T value) {
        onResult(value);
    }

    public final void onError(Throwable error) {
        onResult(error);
    }

    public final void set(T value) {
        onResult(value);
    }

    public final void setError(Throwable error) {
        onResult(error);
    }

    /**
     * Delivers the outcome once it is both set and observed; a subclass that gathers its outcome
     * in its own way overrides this. Called under the lock.
     */
    public void checkCompletion() {
        if (cancelled || !observing || !completed) {
            return;
        }
        Throwable failure = pendingFailure;
        T result = pendingResult;
        if (failure == null) {
            try {
                for (Function1<? super T, ?> listener : successListeners) {
                    listener.invoke(result);
                }
            } catch (Throwable error) {
                failure = error;
            }
        }
        if (failure != null) {
            dispatchFailure(failure);
        } else {
            for (Function2<? super T, ? super Throwable, ?> listener : doneListeners) {
                listener.invoke(result, null);
            }
            dispatchResult(result);
        }
        pendingResult = null;
        pendingFailure = null;
        completed = false;
    }

    /**
     * Hands the value to each callback on the executor. The listeners are run by checkCompletion.
     */
    protected final void dispatchResult(T result) {
        for (Function1<? super T, ?> callback : successCallbacks) {
            executor.execute(new ValueDispatcher(callback, this, result));
        }
    }

    /**
     * Runs the failure and done listeners here and hands the failure to each callback on the
     * executor. Also used for a failure thrown by a success callback, after the value went out.
     */
    public final void dispatchFailure(Throwable failure) {
        for (Function1<? super Throwable, ?> listener : failureListeners) {
            listener.invoke(failure);
        }
        for (Function2<? super T, ? super Throwable, ?> listener : doneListeners) {
            listener.invoke(null, failure);
        }
        for (Function1<? super Throwable, ?> callback : failureCallbacks) {
            executor.execute(new FailureDispatcher(callback, this, failure));
        }
    }

    @Override
    public ObservableFuture<T> onSuccess(Function1<? super T, ?> callback) {
        synchronized (lock) {
            successCallbacks.add(callback);
        }
        return this;
    }

    @Override
    public ObservableFuture<T> onError(Function1<? super Throwable, ?> callback) {
        synchronized (lock) {
            failureCallbacks.add(callback);
        }
        return this;
    }

    @Override
    public ObservableFuture<T> doOnSuccess(Function1<? super T, ?> listener) {
        synchronized (lock) {
            successListeners.add(listener);
        }
        return this;
    }

    @Override
    public ObservableFuture<T> addFailureListener(Function1<? super Throwable, ?> listener) {
        synchronized (lock) {
            failureListeners.add(listener);
        }
        return this;
    }

    @Override
    public ObservableFuture<T> observe(FirstMarker marker) {
        return startObserving(IMMEDIATE);
    }

    @Override
    public ObservableFuture<T> observe(SecondMarker marker) {
        return startObserving(MAIN_THREAD);
    }

    /**
     * Delivers on the main thread while the lifecycle lasts; once it is destroyed, the future is
     * cancelled and delivers nothing.
     */
    @Override
    public ObservableFuture<T> observe(Lifecycle lifecycle) {
        LifecycleEventObserver binding = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                cancel();
            }
        };
        MAIN_THREAD.execute(() -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                cancel();
            } else if (!isCancelled()) {
                lifecycle.addObserver(binding);
            }
        });
        return startObserving(MAIN_THREAD);
    }

    /**
     * A future is observed once; later calls change nothing.
     */
    private ObservableFuture<T> startObserving(Executor executor) {
        boolean first;
        synchronized (lock) {
            first = !observed;
            if (first) {
                observed = true;
                observing = true;
                this.executor = executor;
                T latest = pendingResult;
                Throwable latestFailure = pendingFailure;
                for (T earlier : earlierResults) {
                    pendingResult = earlier;
                    pendingFailure = null;
                    completed = true;
                    checkCompletion();
                }
                if (!earlierResults.isEmpty()) {
                    earlierResults.clear();
                    pendingResult = latest;
                    pendingFailure = latestFailure;
                    completed = true;
                }
                checkCompletion();
            }
        }
        if (first) {
            // Outside the lock: the source may complete this future right away, on this thread.
            observeSource(executor == MAIN_THREAD);
        }
        return this;
    }

    /**
     * A future made from another one observes it here, once, as it is itself observed: on the
     * main thread for a lifecycle owner or the second marker, so its work may touch views.
     */
    protected void observeSource(boolean mainThread) {
    }

    @Override
    public void cancel() {
        // Not under the lock, which a callback holds while it runs (ValueDispatcher) and may wait
        // there for its caller's lock, held by the one cancelling (ResultBroadcaster.reset): cancel
        // never waits. Each delivery checks the flag first, so nothing goes out after it.
        cancelled = true;
    }
}
