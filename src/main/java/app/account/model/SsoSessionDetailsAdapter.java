/*
 * Decodes SsoSessionDetails from JSON by hand, but encodes by handing the value to the next
 * adapter Moshi offers after this adapter's factory. The written form is therefore whatever that
 * other adapter produces. toJson reads the moshi field, so setMoshi must be called before writing,
 * while fromJson never uses it. On read, state, authorizationUri, validityToken and redirectUri
 * are required, and deleteSessionUri is optional.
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
 * A JsonAdapter for {@link SsoSessionDetails} with Moshi.
 */
public class SsoSessionDetailsAdapter extends JsonAdapterBase<SsoSessionDetails> {
  public Moshi moshi;

  public SsoSessionDetailsAdapter(JsonAdapter.Factory _factory, Type _type) {
    super(_factory, _type);
  }

  @Override
  public void toJson(JsonWriter writer, SsoSessionDetails value) throws IOException {
    // nextAdapter skips past the factory that created this adapter, so the lookup cannot return
    // this adapter again and recurse. factory, type and ANNOTATIONS come from JsonAdapterBase.
    JsonAdapter adapter = moshi.nextAdapter(factory, type, ANNOTATIONS);
    adapter.toJson(writer, value);
  }

  @Override
  public final void setMoshi(Moshi _moshi) {
    this.moshi = _moshi;
  }

  @Override
  public SsoSessionDetails fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return (SsoSessionDetails) reader.nextNull();
    }
    String state = null;
    String authorizationUri = null;
    String validityToken = null;
    String redirectUri = null;
    String deleteSessionUri = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "state":
          // The four required strings have no null branch. An explicit JSON null for any of them
          // makes nextString throw instead of reaching the missing-key checks below.
          state = reader.nextString();
          break;
        case "authorizationUri":
          authorizationUri = reader.nextString();
          break;
        case "validityToken":
          validityToken = reader.nextString();
          break;
        case "redirectUri":
          redirectUri = reader.nextString();
          break;
        case "deleteSessionUri":
          // Only deleteSessionUri tolerates an explicit JSON null. Whether the key is missing or
          // null, it stays null.
          deleteSessionUri = (reader.peek() == JsonReader.Token.NULL) ? (String) reader.nextNull() : reader.nextString();
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // The checks run in this order, so when several keys are missing, only the first one found,
    // starting with state, is named in the error.
    if (state == null) {
      throw new IOException("state is non-optional but was not found in the json");
    }
    if (authorizationUri == null) {
      throw new IOException("authorizationUri is non-optional but was not found in the json");
    }
    if (validityToken == null) {
      throw new IOException("validityToken is non-optional but was not found in the json");
    }
    if (redirectUri == null) {
      throw new IOException("redirectUri is non-optional but was not found in the json");
    }
    return new SsoSessionDetails(state, authorizationUri, validityToken, redirectUri, deleteSessionUri);
  }
}
