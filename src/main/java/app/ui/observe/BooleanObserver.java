/*
 * Data-binding callback that, on every property change, reads the current value of its
 * ObservableBoolean and passes it to the callback.
 */
package app.ui.observe;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import kotlin.jvm.functions.Function1;

public final class BooleanObserver extends Observable.OnPropertyChangedCallback {
    public final Function1 callback;
    public final ObservableBoolean liveData;

    public BooleanObserver(Function1 callback, ObservableBoolean observableBoolean) {
        this.callback = callback;
        this.liveData = observableBoolean;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // sender and propertyId are ignored. The value is read again from the held field.
        this.callback.invoke(this.liveData.get());
    }
}
