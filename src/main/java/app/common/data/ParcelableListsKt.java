/*
 * Returns the argument itself when it is already a ParcelableList and otherwise copies it into a
 * new one, so the result may share state with the input.
 */
package app.common.data;

import android.os.Parcelable;

import java.util.List;

public final class ParcelableListsKt {
  @SuppressWarnings("unchecked")
  public static final <T extends Parcelable> ParcelableList<T> asParcelableList(List<? extends T> list) {
    if (list instanceof ParcelableList) {
      return (ParcelableList) list;
    }
    return new ParcelableList<>(list);
  }
}
