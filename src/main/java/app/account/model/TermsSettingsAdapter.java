/*
 * Maps TermsSettings to and from a flat JSON object with keys version, requiresOptIn, isOptedIn
 * and optDate. Every field is optional on read: a missing key and an explicit JSON null both yield
 * null, and unknown keys are skipped. As a result, an empty object decodes to an instance with all
 * four fields null. No Moshi instance is needed, so setMoshi does nothing.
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
 * A JsonAdapter for {@link TermsSettings} with Moshi.
 */
public class TermsSettingsAdapter extends JsonAdapterBase<TermsSettings> {
  public TermsSettingsAdapter(JsonAdapter.Factory _factory, Type _type) {
    super(_factory, _type);
  }

  @Override
  public void toJson(JsonWriter writer, TermsSettings value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("version");
    // Null fields are passed to the writer as null values, and whether their keys appear depends
    // on the writer's serializeNulls setting.
    writer.value(value.getVersion());
    // requiresOptIn is written as well, so reading the output back gives requiresOptIn the value
    // it held before.
    writer.name("requiresOptIn");
    writer.value(value.getRequiresOptIn());
    writer.name("isOptedIn");
    writer.value(value.getIsOptedIn());
    writer.name("optDate");
    writer.value(value.getOptDate());
    writer.endObject();
  }

  @Override
  public TermsSettings fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return (TermsSettings) reader.nextNull();
    }
    String version = null;
    Boolean isOptedIn = null;
    Boolean requiresOptIn = null;
    Long optDate = null;
    reader.beginObject();
    // Keys are matched by name, so they may arrive in any order. The order used by toJson does not
    // matter for reading.
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "version":
          version = (reader.peek() == JsonReader.Token.NULL) ? (String) reader.nextNull() : reader.nextString();
          break;
        case "isOptedIn":
          // A value that is neither a JSON boolean nor null makes nextBoolean throw, so a boolean
          // written as a string is rejected.
          isOptedIn = (reader.peek() == JsonReader.Token.NULL) ? (Boolean) reader.nextNull() : Boolean.valueOf(reader.nextBoolean());
          break;
        case "requiresOptIn":
          requiresOptIn = (reader.peek() == JsonReader.Token.NULL) ? (Boolean) reader.nextNull() : Boolean.valueOf(reader.nextBoolean());
          break;
        case "optDate":
          optDate = (reader.peek() == JsonReader.Token.NULL) ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // No presence check comes before construction, so this read never fails because a key is
    // missing.
    return new TermsSettings(version, isOptedIn, requiresOptIn, optDate);
  }

  @Override
  public final void setMoshi(Moshi _moshi) {
  }
}
