/*
 * Passes an ObservableField's current value and this callback itself to a two-argument function. A
 * null sender reports null, and any other observable type fails the cast.
 */
package c.i.a.a.n.adapter;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import kotlin.jvm.functions.Function2;

public final class ObjectChangeCallback extends Observable.OnPropertyChangedCallback {

  public final Function2 callback;

  @Override
  public void onPropertyChanged(Observable sender, int id) {
    if (sender == null)
      callback.invoke(null, this);
    else
      callback.invoke(((ObservableField)sender).get(), this);

  }

  public ObjectChangeCallback(final Function2 callback) {
    this.callback = callback;
  }
}
