/*
 * Converts a StringList to and from a flat JSON array of strings. A JSON null maps to a null list,
 * and a null list is written as JSON null.
 */
package app.common.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class StringListJsonAdapter extends JsonAdapter<StringList> {


  public StringList fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    StringList list = new StringList();
    reader.beginArray();
    while (reader.hasNext()) {
      // A null element in the array makes nextString throw, so it is never stored as null.
      list.add(reader.nextString());
    }
    reader.endArray();
    return list;
  }

  public void toJson(JsonWriter writer, StringList list) throws IOException {
    if (list == null) {
      writer.nullValue();
      return;
    }
    writer.beginArray();
    for (String element : list) {
      // A null element is written as a JSON null inside the array.
      writer.value(element);
    }
    writer.endArray();
  }
}
