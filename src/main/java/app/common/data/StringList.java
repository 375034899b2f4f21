/*
 * A list of Strings that can be written to a Parcel and rebuilt from one, stored as an int count
 * followed by each string. The Object-typed contains, indexOf, lastIndexOf and remove overrides
 * accept only String arguments and delegate to the String-typed helpers. For any other argument,
 * null included, they report not found or not removed. StringListCreator, reached through CREATOR,
 * builds the list back through the Parcel constructor.
 */
package app.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class StringList extends ArrayList<String> implements Parcelable {

  /**
   * Android looks this field up by name when unparceling a StringList.
   */
  public static final Creator<StringList> CREATOR = new StringListCreator();

  public StringList() {}

  public StringList(String... items) {
    CollectionsKt.addAll(this, items);
  }

  public StringList(Collection<String> c) {
    super(c);
  }

  public boolean containsString(String p0) {
    return super.contains(p0);
  }

  @Override
  public final boolean contains(Object o0) {
    // A null argument is not an instance of String, so contains(null) is false even if the list
    // holds a null.
    return (o0 instanceof String) ? containsString((String) o0) : false;
  }

  public int rawSize() {
    return super.size();
  }

  @Override
  public final int size() {
    return rawSize();
  }

  public int indexOfString(String p0) {
    return super.indexOf(p0);
  }

  @Override
  public final int indexOf(Object o0) {
    // Returns -1 for null or non-String arguments, so a stored null element can't be located
    // through this method.
    return (o0 instanceof String) ? indexOfString((String) o0) : -1;
  }

  public int lastIndexOfString(String p0) {
    return super.lastIndexOf(p0);
  }

  @Override
  public final int lastIndexOf(Object o0) {
    return (o0 instanceof String) ? lastIndexOfString((String) o0) : -1;
  }

  public boolean removeString(String p0) {
    return super.remove(p0);
  }

  @Override
  public final boolean remove(Object o0) {
    // remove(null) returns false and leaves the list unchanged, because only String arguments
    // reach removeString.
    return (o0 instanceof String) ? removeString((String) o0) : false;
  }

  /**
   * Mirrors writeToParcel: it reads an int count and then that many strings, in order.
   */
  public StringList(Parcel input) {
    this();
    final int size = input.readInt();
    // A zero or negative count leaves the list empty, because the loop never runs.
    ensureCapacity(size);
    int i = 0;
    while (i < size) {
      final String item = input.readString();
      // Null elements are rejected.
      if (item == null) {
        // A null string in the parcel throws NullPointerException, so the whole StringList fails
        // to unparcel.
        Intrinsics.throwNpe();
        throw null;
      }
      add(item);
      i++;
    }
  }

  @Override
  public void writeToParcel(Parcel output, final int flags) {
    final int size = size();
    output.writeInt(size);
    for (int i = 0; i < size; i++) {
      // Each element is written with writeString, which the constructor above reads back one by
      // one with readString.
      output.writeString(get(i));
    }
  }

  static {
    new StringList.Companion((DefaultConstructorMarker) null);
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
