/*
 * Moshi adapter for PersonalizationProfile. fromJson walks one JSON object, reading plain strings
 * for colour, customerId, name and profileId, a null-aware string for externalId and a null-aware
 * boolean for shared. It hands favoriteChannels, lastModified and options to adapters looked up
 * from moshi and skips unknown keys. After the object closes it throws IOException for the first
 * of colour, customerId, lastModified, name, profileId and options still null, while externalId,
 * favoriteChannels and shared may stay null. toJson hands the whole object to the adapter that
 * moshi.nextAdapter finds after the inherited factory.
 */
package app.personalization;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * Reads PersonalizationProfile by hand and hands writing on. moshi is null until setMoshi runs, so
 * setMoshi must come first.
 */
public class PersonalizationProfileAdapter extends JsonAdapterBase<PersonalizationProfile> {
  public Moshi moshi;

  public PersonalizationProfileAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }

  @Override public void toJson(com.squareup.moshi.JsonWriter jsonWriter,
      app.personalization.PersonalizationProfile object) throws IOException {
    // Writing goes to the next adapter in the moshi chain past the inherited factory, so this
    // class defines no output format of its own.
    moshi.nextAdapter(factory, type, NO_ANNOTATIONS).toJson(jsonWriter, object);
  }

  @Override public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }

  @Override public app.personalization.PersonalizationProfile fromJson(JsonReader jsonReader) throws
      IOException {
    if (jsonReader.peek()== JsonReader.Token.NULL) {
      return jsonReader.nextNull();
    }
    String colour = null;
    String customerId = null;
    String externalId = null;
    List<String> favoriteChannels = null;
    Date lastModified = null;
    String name = null;
    String profileId = null;
    app.personalization.PersonalizationOptions options = null;
    java.lang.Boolean shared = null;
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      String name_ = jsonReader.nextName();
      switch(name_) {
        case "colour": {
          // No NULL peek for colour, customerId, name or profileId, unlike externalId and shared,
          // so their values go straight to nextString.
          colour = jsonReader.nextString();
          break;
        }
        case "customerId": {
          customerId = jsonReader.nextString();
          break;
        }
        case "externalId": {
          if (jsonReader.peek() == JsonReader.Token.NULL) {
            externalId = jsonReader.nextNull();
          } else {
          externalId = jsonReader.nextString();
        }
          break;
        }
        case "favoriteChannels": {
          // favoriteChannels is the only list here and has no required check, so a profile without
          // the key keeps it null.
          favoriteChannels = moshi.<List<String>>adapter(Types.newParameterizedType(List.class, String.class)).fromJson(jsonReader);
          break;
        }
        case "lastModified": {
          lastModified = moshi.adapter(Date.class).fromJson(jsonReader);
          break;
        }
        case "name": {
          name = jsonReader.nextString();
          break;
        }
        case "profileId": {
          profileId = jsonReader.nextString();
          break;
        }
        case "options": {
          // options is read with whatever adapter moshi holds for PersonalizationOptions; if that
          // adapter returns null, the check after the loop rejects the profile.
          options = moshi.adapter(app.personalization.PersonalizationOptions.class).fromJson(jsonReader);

          break;
        }
        case "shared": {
          if (jsonReader.peek() == JsonReader.Token.NULL) {
            shared = jsonReader.nextNull();
          } else {
          shared = jsonReader.nextBoolean();
        }
          break;
        }
        default : {
          jsonReader.skipValue();
        }
      }
    }
    jsonReader.endObject();
    // Checks run in this order, so the message names the first missing field: JSON holding only
    // name and profileId fails on colour.
    if (colour == null) {
      throw new IOException("colour is non-optional but was not found in the json");
    }
    if (customerId == null) {
      throw new IOException("customerId is non-optional but was not found in the json");
    }
    if (lastModified == null) {
      throw new IOException("lastModified is non-optional but was not found in the json");
    }
    if (name == null) {
      throw new IOException("name is non-optional but was not found in the json");
    }
    if (profileId == null) {
      throw new IOException("profileId is non-optional but was not found in the json");
    }
    if (options == null) {
      throw new IOException("options is non-optional but was not found in the json");
    }
    return new app.personalization.PersonalizationProfile(colour, customerId, externalId, favoriteChannels, lastModified, name, profileId, options, shared) ;
  }
}
