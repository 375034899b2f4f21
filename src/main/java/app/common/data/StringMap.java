/*
 * A HashMap holding String keys and String values that can be written to a Parcel and rebuilt from
 * one, stored as an int count followed by key and value pairs. The Object-typed lookup and removal
 * overrides check the argument types first and delegate to the String-typed helpers. A key that
 * isn't a String gives false, null or the given default without a lookup. The raw* methods return
 * the underlying HashMap views, which the overrides hand back under String-typed signatures.
 */
package app.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class StringMap extends HashMap implements Parcelable {

  /**
   * Android looks this field up by name when unparceling a StringMap.
   */
  public static final Creator<StringMap> CREATOR = new StringMapCreator();

  public StringMap() {}

  public boolean containsStringKey(String p0) {
    return super.containsKey(p0);
  }

  public boolean containsStringValue(String p0) {
    return super.containsValue(p0);
  }

  public String getString(String p0) {
    return (String) super.get(p0);
  }

  public String getOrDefaultString(String p0, String p1) {
    return (String) super.getOrDefault(p0, p1);
  }

  public boolean removeEntry(String p0, String p1) {
    return super.remove(p0, p1);
  }

  public String removeKey(String p0) {
    return (String) super.remove(p0);
  }

  @Override
  public final boolean containsKey(Object o0) {
    // A non-String key, null included, returns false without a lookup.
    return (o0 instanceof String) ? containsStringKey((String) o0) : false;
  }

  @Override
  public final boolean containsValue(Object o0) {
    // Null is let through because values may be null: a value read from a Parcel with readString
    // can be null, and only keys are checked.
    return (o0 == null || o0 instanceof String) ? containsStringValue((String) o0) : false;
  }

  @Override
  public final Object get(Object o0) {
    return (o0 instanceof String) ? getString((String) o0) : null;
  }

  @Override
  public final Object getOrDefault(Object o0, Object o1) {
    // A key that isn't a String returns the caller's default unchanged, for example
    // getOrDefault(5, "x") gives "x".
    return (o0 instanceof String) ? getOrDefaultString((String) o0, (String) o1) : o1;
  }

  @Override
  public final boolean remove(Object o0, Object o1) {
    // Entry removal needs a String key and a String or null value. Any other combination returns
    // false and leaves the map unchanged.
    return (o0 instanceof String && (o1 == null || o1 instanceof String)) ? removeEntry((String) o0, (String) o1) : false;
  }

  public Set rawEntries() {
    return super.entrySet();
  }

  @Override
  public final Set<Map.Entry<String, String>> entrySet() {
    // The entry set comes from HashMap and is backed by this map, so removing entries through it
    // changes the map.
    return rawEntries();
  }

  public Set rawKeys() {
    return super.keySet();
  }

  @Override
  public final Set<String> keySet() {
    return rawKeys();
  }

  public int rawSize() {
    return super.size();
  }

  @Override
  public final int size() {
    return rawSize();
  }

  @Override
  public final Object remove(Object o0) {
    // A non-String key returns null, the same as an absent key, and nothing is removed.
    return (o0 instanceof String) ? removeKey((String) o0) : null;
  }

  public Collection rawValues() {
    return super.values();
  }

  @Override
  public final Collection<String> values() {
    return rawValues();
  }

  /**
   * Reads the layout that writeToParcel produces: an int count, then each key followed by its
   * value. Values may be null, but a null key aborts with NullPointerException. A repeated key
   * overwrites the earlier value, so the map can end up smaller than the count.
   */
  public StringMap(Parcel input) {
    this();
    final int size = input.readInt();
    for (int i = 0; i < size; i++) {
      final String key = input.readString();
      // Null keys are rejected.
      if (key == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      // The key is read before the value, matching the order the entries were written in.
      put(key, input.readString());
    }
  }

  @Override
  public void writeToParcel(Parcel output, final int flags) {
    final Set<Map.Entry<String, String>> entries = entrySet();
    // The entry set's size equals the map's size, so the reader loops once per pair.
    output.writeInt(entries.size());
    for (Map.Entry<String, String> entry : entries) {
      output.writeString(entry.getKey());
      output.writeString((String) entry.getValue());
    }
  }

  static {
    new StringMap.Companion((DefaultConstructorMarker) null);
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
