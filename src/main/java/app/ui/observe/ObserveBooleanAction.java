/*
 * Zero-argument action that detaches a BooleanObserver from the ObservableBoolean it was added to.
 * LiveDataObserveKt passes it to LifecycleUtils.observeStop.
 */
package app.ui.observe;

import androidx.databinding.ObservableBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ObserveBooleanAction extends Lambda implements Function0 {
    public final ObservableBoolean liveData;
    public final BooleanObserver observer;

    /**
     * Function0 entry point. It performs the removal and returns Unit.
     */
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public ObserveBooleanAction(ObservableBoolean observableBoolean, BooleanObserver booleanObserver) {
        super(0);
        this.liveData = observableBoolean;
        this.observer = booleanObserver;
    }

    public final void invokeAction() {
        this.liveData.removeOnPropertyChangedCallback(this.observer);
    }
}
