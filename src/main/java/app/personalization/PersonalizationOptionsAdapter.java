/*
 * Moshi adapter for PersonalizationOptions that handles both directions itself. toJson writes all
 * twelve keys in declaration order, booleans and strings straight to the writer and each Date
 * through moshi.adapter(Date.class), so the Date format is whatever that moshi instance has
 * registered. fromJson accepts any subset of the keys, takes explicit JSON nulls for the boolean
 * and string settings, skips unknown keys and never fails for a missing key; absent fields become
 * null in the result.
 */
package app.personalization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

import app.json.adapter.JsonAdapterBase;

/**
 * Reads and writes PersonalizationOptions field by field. moshi is null until setMoshi runs, so setMoshi
 * must come first.
 */
public class PersonalizationOptionsAdapter extends JsonAdapterBase<PersonalizationOptions> {
  public Moshi moshi;

  public PersonalizationOptionsAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }

  @Override public void toJson(com.squareup.moshi.JsonWriter jsonWriter,
      app.personalization.PersonalizationOptions object) throws IOException {
    // A null object becomes a JSON null rather than an empty object.
    if (object == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.name("audioDescription");
    // A null setting goes through value() as a JSON null, under the writer's own rules for nulls.
    jsonWriter.value(object.getAudioDescription());
    jsonWriter.name("audioDescriptionModifiedAt");
    // The Date adapter is looked up from moshi at each use rather than held in a field; the moshi
    // instance needs a Date adapter registered, or the lookup throws.
    moshi.adapter(Date.class).toJson(jsonWriter, object.getAudioDescriptionModifiedAt());
    jsonWriter.name("audioLang");
    jsonWriter.value(object.getAudioLang());
    jsonWriter.name("audioLangModifiedAt");
    moshi.adapter(Date.class).toJson(jsonWriter, object.getAudioLangModifiedAt());
    jsonWriter.name("hardOfHearing");
    jsonWriter.value(object.getHardOfHearing());
    jsonWriter.name("hardOfHearingModifiedAt");
    moshi.adapter(Date.class).toJson(jsonWriter, object.getHardOfHearingModifiedAt());
    jsonWriter.name("lang");
    jsonWriter.value(object.getLang());
    jsonWriter.name("langModifiedAt");
    moshi.adapter(Date.class).toJson(jsonWriter, object.getLangModifiedAt());
    jsonWriter.name("showSubtitles");
    jsonWriter.value(object.getShowSubtitles());
    jsonWriter.name("showSubtitlesModifiedAt");
    moshi.adapter(Date.class).toJson(jsonWriter, object.getShowSubtitlesModifiedAt());
    jsonWriter.name("subLang");
    jsonWriter.value(object.getSubLang());
    jsonWriter.name("subLangModifiedAt");
    moshi.adapter(Date.class).toJson(jsonWriter, object.getSubLangModifiedAt());
    jsonWriter.endObject();
  }

  @Override public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }

  @Override public app.personalization.PersonalizationOptions fromJson(JsonReader jsonReader) throws
      IOException {
    // A JSON null yields a null options object without opening an object.
    if (jsonReader.peek()== JsonReader.Token.NULL) {
      return jsonReader.nextNull();
    }
    // All twelve start null, so a key that never appears stays null in the result; no field is
    // required here.
    java.lang.Boolean audioDescription = null;
    Date audioDescriptionModifiedAt = null;
    String audioLang = null;
    Date audioLangModifiedAt = null;
    java.lang.Boolean hardOfHearing = null;
    Date hardOfHearingModifiedAt = null;
    String lang = null;
    Date langModifiedAt = null;
    java.lang.Boolean showSubtitles = null;
    Date showSubtitlesModifiedAt = null;
    String subLang = null;
    Date subLangModifiedAt = null;
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      String name_ = jsonReader.nextName();
      switch(name_) {
        case "audioDescription": {
          // nextBoolean does not accept a NULL token, so the peek routes an explicit null to
          // nextNull, which consumes it and returns null.
          if (jsonReader.peek() == JsonReader.Token.NULL) {
            audioDescription = jsonReader.nextNull();
          } else {
          audioDescription = jsonReader.nextBoolean();
        }
          break;
        }
        case "audioDescriptionModifiedAt": {
          // Null and format handling for the Date fields is left to the registered Date adapter;
          // there is no NULL peek here.
          audioDescriptionModifiedAt = moshi.adapter(Date.class).fromJson(jsonReader);
          break;
        }
        case "audioLang": {
          // Same NULL peek as for the booleans, since nextString would not take a null token.
          if (jsonReader.peek() == JsonReader.Token.NULL) {
            audioLang = jsonReader.nextNull();
          } else {
          audioLang = jsonReader.nextString();
        }
          break;
        }
        case "audioLangModifiedAt": {
          audioLangModifiedAt = moshi.adapter(Date.class).fromJson(jsonReader);
          break;
        }
        case "hardOfHearing": {
          if (jsonReader.peek() == JsonReader.Token.NULL) {
            hardOfHearing = jsonReader.nextNull();
          } else {
          hardOfHearing = jsonReader.nextBoolean();
        }
          break;
        }
        case "hardOfHearingModifiedAt": {
          hardOfHearingModifiedAt = moshi.adapter(Date.class).fromJson(jsonReader);
          break;
        }
        case "lang": {
          if (jsonReader.peek() == JsonReader.Token.NULL) {
            lang = jsonReader.nextNull();
          } else {
          lang = jsonReader.nextString();
        }
          break;
        }
        case "langModifiedAt": {
          langModifiedAt = moshi.adapter(Date.class).fromJson(jsonReader);
          break;
        }
        case "showSubtitles": {
          if (jsonReader.peek() == JsonReader.Token.NULL) {
            showSubtitles = jsonReader.nextNull();
          } else {
          showSubtitles = jsonReader.nextBoolean();
        }
          break;
        }
        case "showSubtitlesModifiedAt": {
          showSubtitlesModifiedAt = moshi.adapter(Date.class).fromJson(jsonReader);
          break;
        }
        case "subLang": {
          if (jsonReader.peek() == JsonReader.Token.NULL) {
            subLang = jsonReader.nextNull();
          } else {
          subLang = jsonReader.nextString();
        }
          break;
        }
        case "subLangModifiedAt": {
          subLangModifiedAt = moshi.adapter(Date.class).fromJson(jsonReader);
          break;
        }
        default : {
          // Unknown keys are consumed whole by skipValue so the loop can go on to the next name.
          jsonReader.skipValue();
        }
      }
    }
    jsonReader.endObject();
    // A key that appears twice keeps the value read last, because each case simply overwrites its
    // local.
    return new app.personalization.PersonalizationOptions(audioDescription, audioDescriptionModifiedAt, audioLang, audioLangModifiedAt, hardOfHearing, hardOfHearingModifiedAt, lang, langModifiedAt, showSubtitles, showSubtitlesModifiedAt, subLang, subLangModifiedAt) ;
  }
}
