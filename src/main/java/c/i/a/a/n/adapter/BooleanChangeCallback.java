/*
 * Passes an ObservableBoolean's new value and this callback itself to a two-argument function. A
 * null sender reports false, and a sender of another type fails the cast.
 */
package c.i.a.a.n.adapter;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import kotlin.jvm.functions.Function2;

public final class BooleanChangeCallback extends Observable.OnPropertyChangedCallback {

  public final Function2 callback;

  @Override
  public void onPropertyChanged(Observable sender, int id) {
    if (sender == null)
      callback.invoke(false, this);
    else
      callback.invoke(((ObservableBoolean)sender).get(), this);

  }

  public BooleanChangeCallback(final Function2 callback) {
    this.callback = callback;
  }
}
