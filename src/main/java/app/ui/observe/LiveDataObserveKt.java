/*
 * Subscribes a callback to an ObservableField or ObservableBoolean and hands a matching removal
 * action to LifecycleUtils.observeStop. It then calls the callback once with the current value.
 * Each overload creates its own observer, so calling twice adds two subscriptions.
 */
package app.ui.observe;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import app.net.response.LifecycleUtils;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LiveDataObserveKt {
    public static final <T> void observe(ObservableField<T> observableField, LifecycleOwner lifecycle, Function1<? super T, Unit> callback) {
        ValueObserver valueObserver = new ValueObserver(callback, observableField);
        observableField.addOnPropertyChangedCallback(valueObserver);
        LifecycleUtils.observeStop(lifecycle.getLifecycle(), new ObserveLiveDataAction(observableField, valueObserver));
        // The callback fires only on later changes, so this direct call delivers the value present
        // when subscribing. It runs after registration, so nothing set from now on is missed.
        callback.invoke(observableField.get());
    }

    public static final void observe(ObservableBoolean observableBoolean, LifecycleOwner lifecycle, Function1<? super Boolean, Unit> callback) {
        BooleanObserver booleanObserver = new BooleanObserver(callback, observableBoolean);
        observableBoolean.addOnPropertyChangedCallback(booleanObserver);
        LifecycleUtils.observeStop(lifecycle.getLifecycle(), new ObserveBooleanAction(observableBoolean, booleanObserver));
        // Same order as above: register, tie removal to the lifecycle, then emit the current value
        // boxed as a Boolean.
        callback.invoke(Boolean.valueOf(observableBoolean.get()));
    }
}
