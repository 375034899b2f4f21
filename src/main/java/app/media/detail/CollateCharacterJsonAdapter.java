/*
 * Moshi adapter that maps CollateCharacter to and from a flat JSON object with character and
 * facetCount keys. It reads and writes primitives directly, so it needs no Moshi instance.
 * Decoding accepts the keys in any order, skips unknown keys, and rejects an object missing either
 * key.
 */
package app.media.detail;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import app.json.adapter.JsonAdapterBase;

public class CollateCharacterJsonAdapter extends JsonAdapterBase<CollateCharacter> {
  public CollateCharacterJsonAdapter(final JsonAdapter.Factory factory, final Type type) {
    super(factory, type);
  }

  @Override
  public void toJson(final JsonWriter writer, final CollateCharacter value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("character");
    writer.value(value.getCharacter());
    writer.name("facetCount");
    writer.value(value.getFacetCount());
    writer.endObject();
  }

  @Override
  public CollateCharacter fromJson(final JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String character = null;
    // Boxed so that a missing key can be told apart from a count of 0.
    Integer facetCount = null;
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "character":
          character = reader.nextString();
          break;
        case "facetCount":
          // nextInt rejects numbers that are not whole values in int range, such as 1.5.
          facetCount = reader.nextInt();
          break;
        default:
          // Unknown name, skip its value.
          reader.skipValue();
      }
    }
    reader.endObject();
    if (character == null) {
      throw new IOException("character is non-optional but was not found in the json");
    }
    if (facetCount == null) {
      throw new IOException("facetCount is non-optional but was not found in the json");
    }
    // Example: {"facetCount":3,"x":true,"character":"A"} yields CollateCharacter("A", 3), with x
    // skipped.
    return new CollateCharacter(
        character,
        facetCount.intValue());
  }

  // No nested adapters are needed here.
  @Override
  public final void setMoshi(Moshi moshi) {
  }
}
