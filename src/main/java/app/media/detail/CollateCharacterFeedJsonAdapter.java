/*
 * Moshi adapter that encodes a CollateCharacterFeed as an object with a single collateCharacters
 * key and decodes it back. The list itself is handled by whatever adapter the injected Moshi
 * returns for ParcelableList of CollateCharacter. For that reason setMoshi must run before toJson
 * or fromJson, or the moshi field is still null.
 */
package app.media.detail;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;

import app.common.data.ParcelableList;
import app.json.adapter.JsonAdapterBase;

public class CollateCharacterFeedJsonAdapter extends JsonAdapterBase<CollateCharacterFeed> {
  public CollateCharacterFeedJsonAdapter(final JsonAdapter.Factory factory, final Type type) {
    super(factory, type);
  }

  @Override
  public void toJson(final JsonWriter writer, final CollateCharacterFeed value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Writes the same key that fromJson looks for, so the output reads back in.
    writer.name("collateCharacters");
    moshi.adapter(Types.newParameterizedType(ParcelableList.class, CollateCharacter.class))
        .toJson(writer, value.getCollateCharacters());
    writer.endObject();
  }

  @Override
  public CollateCharacterFeed fromJson(final JsonReader reader) throws IOException {
    // A JSON null decodes to a null feed rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    ParcelableList<CollateCharacter> collateCharacters = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "collateCharacters":
          collateCharacters = (ParcelableList<CollateCharacter>) moshi
              .adapter(Types.newParameterizedType(ParcelableList.class, CollateCharacter.class))
              .fromJson(reader);
          break;
        default:
          // Unknown name, skip its value.
          reader.skipValue();
      }
    }
    reader.endObject();
    // Keys may come in any order and unknown ones are skipped, but the list must end up non-null.
    // For example, {"other":1} ends here with an IOException.
    if (collateCharacters == null) {
      throw new IOException("collateCharacters is non-optional but was not found in the json");
    }
    return new CollateCharacterFeed(
        collateCharacters);
  }

  @Override
  public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }

  public Moshi moshi;
}
