/*
 * Moshi adapter for PersonalizationGenre. fromJson walks one JSON object, takes image and name as
 * strings and termIds through a List<String> adapter from the moshi field, and skips every other
 * key. It then throws IOException naming the first of the three still null. toJson writes no
 * fields itself: it asks moshi for the next adapter after the inherited factory and passes the
 * object on.
 */
package app.personalization;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads PersonalizationGenre by hand and hands writing on. moshi is null until setMoshi runs, so setMoshi
 * must come first.
 */
public class PersonalizationGenreAdapter extends JsonAdapterBase<PersonalizationGenre> {
  public Moshi moshi;

  public PersonalizationGenreAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }

  @Override public void toJson(com.squareup.moshi.JsonWriter jsonWriter,
      app.personalization.PersonalizationGenre object) throws IOException {
    // nextAdapter looks past the inherited factory, so writing goes to an adapter found after it
    // in the moshi chain, not back to this class.
    moshi.nextAdapter(factory, type, NO_ANNOTATIONS).toJson(jsonWriter, object);
  }

  @Override public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }

  @Override public app.personalization.PersonalizationGenre fromJson(JsonReader jsonReader) throws
      IOException {
    // A JSON null yields a null genre without opening an object.
    if (jsonReader.peek()== JsonReader.Token.NULL) {
      return jsonReader.nextNull();
    }
    String image = null;
    String name = null;
    List<String> termIds = null;
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      String name_ = jsonReader.nextName();
      switch(name_) {
        case "image": {
          // There is no NULL peek here as in the options adapter, so the value goes straight to
          // nextString; a key repeated in the object keeps its last value.
          image = jsonReader.nextString();
          break;
        }
        case "name": {
          name = jsonReader.nextString();
          break;
        }
        case "termIds": {
          termIds = moshi.<List<String>>adapter(Types.newParameterizedType(List.class, String.class)).fromJson(jsonReader);
          break;
        }
        default : {
          // skipValue consumes the whole value, nested arrays and objects included, so an unknown
          // key does not stall the loop.
          jsonReader.skipValue();
        }
      }
    }
    jsonReader.endObject();
    if (image == null) {
      throw new IOException("image is non-optional but was not found in the json");
    }
    if (name == null) {
      throw new IOException("name is non-optional but was not found in the json");
    }
    if (termIds == null) {
      throw new IOException("termIds is non-optional but was not found in the json");
    }
    return new app.personalization.PersonalizationGenre(image, name, termIds) ;
  }
}
