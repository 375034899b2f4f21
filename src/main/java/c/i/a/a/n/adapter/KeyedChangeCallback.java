/*
 * Relays each ObservableMap change to a two-argument function, giving the changed key first and
 * the map second; no value is read from the map.
 */
package c.i.a.a.n.adapter;

import androidx.databinding.ObservableMap;

import kotlin.jvm.functions.Function2;

public final class KeyedChangeCallback extends ObservableMap.OnMapChangedCallback {

  public final Function2 callback;

  @Override
  public void onMapChanged(ObservableMap sender, Object key) {
    this.callback.invoke(key, sender);
  }

  public KeyedChangeCallback(final Function2 callback) {
    this.callback = callback;
  }
}
