/*
 * Reads and writes SkoSettings as a flat JSON object with a string "status" and a numeric
 * "lastUpdated". It needs no Moshi instance, which is why setMoshi ignores its argument. A
 * top-level JSON null reads as null, and a null value writes a JSON null.
 */
package app.account.model;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * A JsonAdapter for {@link SkoSettings} with Moshi.
 */
public class SkoSettingsAdapter extends JsonAdapterBase<SkoSettings> {
  public SkoSettingsAdapter(JsonAdapter.Factory _factory, Type _type) {
    super(_factory, _type);
  }

  @Override
  public void toJson(JsonWriter writer, SkoSettings value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("status");
    writer.value(value.getStatus());
    writer.name("lastUpdated");
    // A null lastUpdated is passed to the writer as a null value. Whether its key appears in the
    // output depends on the writer's serializeNulls setting.
    writer.value(value.getLastUpdated());
    writer.endObject();
  }

  @Override
  public SkoSettings fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return (SkoSettings) reader.nextNull();
    }
    String status = null;
    Long lastUpdated = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "status":
          // status has no null branch, so an explicit JSON null here makes nextString throw rather
          // than counting as an absent key.
          status = reader.nextString();
          break;
        case "lastUpdated":
          // lastUpdated tolerates null, so a missing key and an explicit JSON null both leave it
          // null.
          lastUpdated = (reader.peek() == JsonReader.Token.NULL) ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // status is the only required field. The check runs after endObject, so the whole object is
    // consumed before the IOException is thrown.
    if (status == null) {
      throw new IOException("status is non-optional but was not found in the json");
    }
    return new SkoSettings(status, lastUpdated);
  }

  @Override
  public final void setMoshi(Moshi _moshi) {
  }
}
