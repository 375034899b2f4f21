package app.common.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * Maps a StringMap to a flat JSON object of string values.
 */
public final class StringMapJsonAdapter extends JsonAdapter<StringMap> {


  public StringMap fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    StringMap map = new StringMap();
    reader.beginObject();
    while (reader.hasNext()) {
      String key = reader.nextName();
      // A JSON null value is kept as a null entry; nextString also accepts numbers.
      if (reader.peek() == JsonReader.Token.NULL) {
        map.put(key, reader.nextNull());
      } else {
        map.put(key, reader.nextString());
      }
    }
    reader.endObject();
    return map;
  }

  public void toJson(JsonWriter writer, StringMap map) throws IOException {
    // A null map becomes JSON null, not an empty object.
    if (map == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    for (Map.Entry<String, String> entry : map.entrySet()) {
      writer.name(entry.getKey());
      writer.value(entry.getValue());
    }
    writer.endObject();
  }
}
