/*
 * Data-binding callback that, on every property change, reads the current value of its
 * ObservableField and passes it to the callback.
 */
package app.ui.observe;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import kotlin.jvm.functions.Function1;

public final class ValueObserver extends Observable.OnPropertyChangedCallback {
    public final Function1 callback;
    public final ObservableField liveData;

    public ValueObserver(Function1 callback, ObservableField observableField) {
        this.callback = callback;
        this.liveData = observableField;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // sender and propertyId are ignored. The value is read again from the held field, and it
        // may be null.
        this.callback.invoke(this.liveData.get());
    }
}
