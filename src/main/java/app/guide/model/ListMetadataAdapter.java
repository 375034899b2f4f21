/*
 * Converts ListMetadata to and from a flat JSON object of four optional long values: entryCount,
 * totalResults, updated and expires. No field needs another adapter, so setMoshi keeps nothing and
 * both directions work without it. The expires key is written from getTimestamp, which returns the
 * expires field, so reading back what was written yields the same four values.
 */
package app.guide.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import app.json.adapter.JsonAdapterBase;

public class ListMetadataAdapter
    extends JsonAdapterBase<ListMetadata> {

  public ListMetadataAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory,type);
  }
  /**
   * Ignores the Moshi instance, because every value is read and written directly as a Long.
   */
  @Override
  public final void setMoshi(Moshi moshi) {
  }
  @Override
  public void toJson(JsonWriter writer, ListMetadata value)
      throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("entryCount");
    writer.value(value.getEntryCount());
    writer.name("totalResults");
    writer.value(value.getTotalResults());
    writer.name("updated");
    writer.value(value.getUpdated());
    writer.name("expires");
    writer.value(value.getTimestamp());
    writer.endObject();
  }
  @Override
  public ListMetadata fromJson(JsonReader reader)
      throws IOException {
    // A JSON null becomes a null ListMetadata.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    Long entryCount_ = null;
    Long totalResults_ = null;
    Long updated_ = null;
    Long expires_ = null;
    reader.beginObject();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "entryCount":
          // nextLong reads a value that fits a long. A null token is consumed and stored as null,
          // and an absent key also leaves null.
          if (reader.peek() != JsonReader.Token.NULL) {
            entryCount_ = reader.nextLong();
          } else {
            entryCount_ = reader.nextNull();
          }
          break;
        case "totalResults":
          if (reader.peek() != JsonReader.Token.NULL) {
            totalResults_ = reader.nextLong();
          } else {
            totalResults_ = reader.nextNull();
          }
          break;
        case "updated":
          if (reader.peek() != JsonReader.Token.NULL) {
            updated_ = reader.nextLong();
          } else {
            updated_ = reader.nextNull();
          }
          break;
        case "expires":
          if (reader.peek() != JsonReader.Token.NULL) {
            expires_ = reader.nextLong();
          } else {
            expires_ = reader.nextNull();
          }
          break;
        default:
          // An unknown key is skipped together with its value.
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return new ListMetadata(entryCount_,totalResults_,updated_,expires_);
  }
}
