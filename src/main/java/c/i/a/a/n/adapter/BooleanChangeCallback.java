package c.i.a.a.n.adapter;

import b.h.Observable;
import b.h.ObservableBoolean;

import i.f.a.Function2;

/**
 * Adapts a two-argument function to boolean property changes.
 */
public final class BooleanChangeCallback extends Observable.OnPropertyChangedCallback {

  public final Function2 callback;

  @Override
  public void onPropertyChanged(Observable sender, int id) {
    // A null sender passes false. The callback itself is passed so the function can unregister it.
    if (sender == null)
      callback.invoke(false, this);
    else
      callback.invoke(((ObservableBoolean)sender).b(), this);

  }

  public BooleanChangeCallback(final Function2 callback) {
    this.callback = callback;
  }
}
