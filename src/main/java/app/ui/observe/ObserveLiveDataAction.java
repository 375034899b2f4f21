/*
 * Zero-argument action that detaches a ValueObserver from its ObservableField. LiveDataObserveKt
 * passes it to LifecycleUtils.observeStop.
 */
package app.ui.observe;

import androidx.databinding.ObservableField;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ObserveLiveDataAction extends Lambda implements Function0 {
    public final ObservableField liveData;
    public final ValueObserver observer;

    /**
     * Function0 entry point. It performs the removal and returns Unit.
     */
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public ObserveLiveDataAction(ObservableField observableField, ValueObserver valueObserver) {
        super(0);
        this.liveData = observableField;
        this.observer = valueObserver;
    }

    public final void invokeAction() {
        this.liveData.removeOnPropertyChangedCallback(this.observer);
    }
}
