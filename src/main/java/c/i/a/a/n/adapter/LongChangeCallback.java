/*
 * Passes an ObservableLong's new value, boxed, and this callback itself to a two-argument
 * function. A null sender reports 0, and a sender of another type fails the cast.
 */
package c.i.a.a.n.adapter;

import androidx.databinding.Observable;
import androidx.databinding.ObservableLong;

import kotlin.jvm.functions.Function2;

public final class LongChangeCallback extends Observable.OnPropertyChangedCallback {

  public final Function2 callback;

  @Override
  public void onPropertyChanged(Observable sender, int id) {
    if (sender == null)
      callback.invoke(0L, this);
    else
      callback.invoke(((ObservableLong)sender).get(), this);

  }

  public LongChangeCallback(final Function2 callback) {
    this.callback = callback;
  }
}
