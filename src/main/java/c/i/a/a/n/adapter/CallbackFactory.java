/*
 * Builds data-binding change callbacks that hand a Kotlin function the new value plus the callback
 * or map involved. The typed builders wrap BooleanChangeCallback, LongChangeCallback,
 * KeyedChangeCallback and ObjectChangeCallback, each of which casts the sender to one observable
 * type. create instead decides on each event between an ObservableBoolean and an ObservableField.
 */
package c.i.a.a.n.adapter;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class CallbackFactory {

  public static final Observable.OnPropertyChangedCallback booleanCallback(final Function2<? super Boolean, ? super Observable.OnPropertyChangedCallback, Unit> callback) {
    return new BooleanChangeCallback(callback);
  }

  public static final Observable.OnPropertyChangedCallback longCallback(final Function2<? super Long, ? super Observable.OnPropertyChangedCallback, Unit> callback) {
    return new LongChangeCallback(callback);
  }

  public static final <K, V> ObservableMap.OnMapChangedCallback<ObservableMap<K, V>, K, V> keyedCallback(final Function2<? super K, ? super ObservableMap<K, V>, Unit> callback) {
    return new KeyedChangeCallback(callback);
  }

  public static final <T> Observable.OnPropertyChangedCallback objectCallback(final Function2<? super T, ? super Observable.OnPropertyChangedCallback, Unit> callback) {
    return new ObjectChangeCallback(callback);
  }

  /**
   * Hands the function the sender's value: an ObservableBoolean's flag, else an ObservableField's value.
   * The function is raw, so callers pass their own lambdas whatever the value type.
   */
  public static final Observable.OnPropertyChangedCallback create(final Function2 callback) {
    return new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int id) {
        // A null sender is not an ObservableBoolean, so it reaches the ObservableField branch and
        // throws NullPointerException; the typed callbacks substitute a default instead. Any other
        // sender type fails the cast.
        callback.invoke(sender instanceof ObservableBoolean ? ((ObservableBoolean) sender).get() : ((ObservableField<?>) sender).get(), this);
      }
    };
  }
}
