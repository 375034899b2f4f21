package app.ui.observe;

import b.h.ObservableBoolean;
import b.h.ObservableField;
import b.l.l_2;

import app.net.response.LifecycleUtils;

import i.f.a.Function1;
import i.Unit;

public final class LiveDataObserveKt {
    public static final <T> void observe(ObservableField<T> observableField, l_2 lifecycle, Function1<? super T, Unit> callback) {
        ValueObserver valueObserver = new ValueObserver(callback, observableField);
        observableField.a(valueObserver);
        // Cleanup is tied to the lifecycle through observeStop, using the same observer instance
        // that was just added.
        LifecycleUtils.observeStop(lifecycle, new ObserveLiveDataAction(observableField, valueObserver));
        // The current value is delivered once right away, after registration, so callers need no
        // separate initial read.
        callback.invoke(observableField.b());
    }

    public static final void observe(ObservableBoolean observableBoolean, l_2 lifecycle, Function1<? super Boolean, Unit> callback) {
        BooleanObserver booleanObserver = new BooleanObserver(callback, observableBoolean);
        observableBoolean.a(booleanObserver);
        LifecycleUtils.observeStop(lifecycle, new ObserveBooleanAction(observableBoolean, booleanObserver));
        callback.invoke(Boolean.valueOf(observableBoolean.b()));
    }
}
