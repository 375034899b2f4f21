/*
 * Moshi adapter for PersonalizationProfileIdResponse: fromJson scans one JSON object for
 * profileId, skips every other key, and throws IOException when the key never appeared; toJson
 * passes the object to the adapter that moshi.nextAdapter finds after the inherited factory.
 */
package app.personalization;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Reads only profileId. moshi is null until setMoshi runs, so setMoshi must come first.
 */
public class PersonalizationProfileIdResponseAdapter extends JsonAdapterBase<PersonalizationProfileIdResponse> {
  public Moshi moshi;

  public PersonalizationProfileIdResponseAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }

  @Override public void toJson(com.squareup.moshi.JsonWriter jsonWriter,
      app.personalization.PersonalizationProfileIdResponse object) throws IOException {
    moshi.nextAdapter(factory, type, NO_ANNOTATIONS).toJson(jsonWriter, object);
  }

  @Override public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }

  @Override public app.personalization.PersonalizationProfileIdResponse fromJson(JsonReader jsonReader)
      throws IOException {
    // A JSON null yields a null response, not the missing-id exception.
    if (jsonReader.peek()== JsonReader.Token.NULL) {
      return jsonReader.nextNull();
    }
    String profileId = null;
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      String name_ = jsonReader.nextName();
      switch(name_) {
        case "profileId": {
          profileId = jsonReader.nextString();
          break;
        }
        default : {
          // Other keys are consumed whole, so a response carrying extra fields still parses.
          jsonReader.skipValue();
        }
      }
    }
    jsonReader.endObject();
    // Raised after endObject, so the reader has consumed the whole object before the failure is
    // reported.
    if (profileId == null) {
      throw new IOException("profileId is non-optional but was not found in the json");
    }
    return new app.personalization.PersonalizationProfileIdResponse(profileId) ;
  }
}
