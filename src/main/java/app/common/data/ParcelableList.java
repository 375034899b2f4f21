/*
 * An ArrayList of Parcelable items that can itself be written to a Parcel and rebuilt from one,
 * stored as an int count followed by each item. The Object-typed query and removal overrides check
 * the argument's type first and then delegate to the Parcelable-typed helpers. A null or
 * non-Parcelable argument therefore gives false or -1 without a search. ParcelableListCreator,
 * reached through CREATOR, calls the Parcel constructor to read back what writeToParcel wrote.
 */
package app.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

@SuppressWarnings("unchecked")
public final class ParcelableList<T extends Parcelable> extends ArrayList<T> implements Parcelable {

  /**
   * Android looks this field up by name when unparceling a ParcelableList.
   */
  public static final Creator<ParcelableList<?>> CREATOR = new ParcelableListCreator();

  public ParcelableList(int initialCapacity) {
    super(initialCapacity);
  }

  public ParcelableList() {}

  /**
   * Build a list from parcelable items.
   */
  public ParcelableList(T... items) {
    CollectionsKt.addAll(this, items);
  }

  public boolean containsParcelable(Parcelable p0) {
    return super.contains(p0);
  }

  /**
   * Build a list from a given collection.
   */
  public ParcelableList(Collection<? extends T> c) {
    super(c);
  }

  @Override
  public final boolean contains(Object o0) {
    // Null and non-Parcelable arguments return false here, even though the list type would allow
    // asking.
    return (o0 instanceof Parcelable) ? containsParcelable((Parcelable) o0) : false;
  }

  public int rawSize() {
    return super.size();
  }

  @Override
  public final int size() {
    return rawSize();
  }

  public int indexOfParcelable(Parcelable p0) {
    return super.indexOf(p0);
  }

  @Override
  public final int indexOf(Object o0) {
    // Returns -1, the usual not-found value, for null or non-Parcelable arguments.
    return (o0 instanceof Parcelable) ? indexOfParcelable((Parcelable) o0) : -1;
  }

  public int lastIndexOfParcelable(Parcelable p0) {
    return super.lastIndexOf(p0);
  }

  @Override
  public final int lastIndexOf(Object o0) {
    return (o0 instanceof Parcelable) ? lastIndexOfParcelable((Parcelable) o0) : -1;
  }

  public boolean removeParcelable(Parcelable p0) {
    return super.remove(p0);
  }

  @Override
  public final boolean remove(Object o0) {
    return (o0 instanceof Parcelable) ? removeParcelable((Parcelable) o0) : false;
  }

  /**
   * Reads the layout that writeToParcel produces: one int count, then that many items loaded with
   * this class's class loader. The cast to T is unchecked, so an item of the wrong type fails only
   * later, where it is used.
   */
  public ParcelableList(Parcel input) {
    this();
    final int size = input.readInt();
    final ClassLoader loader = ParcelableList.class.getClassLoader();
    // Pre-sizing avoids repeated growth for large lists. A count of zero or less skips the loop
    // and leaves the list empty.
    ensureCapacity(size);
    int i = 0;
    while (i < size) {
      final Parcelable item = input.readParcelable(loader);
      // Null elements are rejected.
      if (item == null) {
        // The thrown NullPointerException aborts the whole read, so a parcel holding one null item
        // yields no list at all.
        Intrinsics.throwNpe();
        throw null;
      }
      add((T) item);
      i++;
    }
  }


  @Override
  public void writeToParcel(Parcel output, final int flags) {
    // The count has to come before the items because the reader needs it to know how many items to
    // read.
    final int size = size();
    output.writeInt(size);
    for (int i = 0; i < size; i++) {
      output.writeParcelable((Parcelable) get(i), flags);
    }
  }

  static {
    new ParcelableList.Companion((DefaultConstructorMarker) null);
  }



  @Override
  public int describeContents() {
    return 0;
  }

  public static final class Companion {
    public Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
