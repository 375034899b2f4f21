/*
 * Converts a ParcelableList to and from a JSON array, passing each element to a Moshi adapter
 * resolved once for the element type. A JSON null becomes a null list, and a null list is written
 * as JSON null.
 */
package app.common.data;

import android.os.Parcelable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public final class ParcelableListJsonAdapter<T extends Parcelable>
    extends JsonAdapter<ParcelableList<T>> {
  public final JsonAdapter<T> elementAdapter;
  public ParcelableList<T> fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    final ParcelableList<T> list = new ParcelableList();
    reader.beginArray();
    while (reader.hasNext()) {
      // Each call consumes exactly one array element, whatever its shape, so the loop stays
      // aligned with the array.
      final T element = elementAdapter.fromJson(reader);
      // Elements that decode to null are dropped, so the array [a, null, b] gives a two-item list.
      // Reading back and writing again can therefore shorten the array.
      if (element != null) {
        list.add(element);
      }
    }
    reader.endArray();
    return list;
  }

  public void toJson(JsonWriter writer, ParcelableList<T> list) throws IOException {
    if (list == null) {
      writer.nullValue();
      return;
    }
    writer.beginArray();
    for (T element : list) {
      elementAdapter.toJson(writer, element);
    }
    writer.endArray();
  }

  public ParcelableListJsonAdapter(Type itemType, Moshi moshi) {
    // The element adapter is looked up here once and reused for every element in both directions.
    elementAdapter = moshi.adapter(itemType);
  }
}
