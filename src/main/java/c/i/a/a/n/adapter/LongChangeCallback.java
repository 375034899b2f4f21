package c.i.a.a.n.adapter;

import b.h.Observable;
import b.h.ObservableLong;

import i.f.a.Function2;

/**
 * Adapts a two-argument function to long property changes.
 */
public final class LongChangeCallback extends Observable.OnPropertyChangedCallback {

  public final Function2 callback;

  @Override
  public void onPropertyChanged(Observable sender, int id) {
    // A null sender passes 0. Non-ObservableLong senders throw ClassCastException.
    if (sender == null)
      callback.invoke(0L, this);
    else
      callback.invoke(((ObservableLong)sender).b(), this);

  }

  public LongChangeCallback(final Function2 callback) {
    this.callback = callback;
  }
}
