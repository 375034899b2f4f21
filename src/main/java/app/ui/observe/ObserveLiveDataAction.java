package app.ui.observe;

import b.h.ObservableField;

import i.f.a.Function0;
import i.f.b.Lambda;
import i.Unit;

public final class ObserveLiveDataAction extends Lambda implements Function0 {
    public final ObservableField liveData;
    public final ValueObserver observer;

    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    /**
     * Holds the same observer instance that observe registered, so this action refers to that
     * exact callback.
     */
    public ObserveLiveDataAction(ObservableField observableField, ValueObserver valueObserver) {
        super(0);
        this.liveData = observableField;
        this.observer = valueObserver;
    }

    /**
     * Runs when the lifecycle stop action passed to observeStop fires.
     */
    public final void invokeAction() {
        this.liveData.b(this.observer);
    }
}
