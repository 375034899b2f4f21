/*
 * Converts SavedLoginCredentials to and from a JSON object whose only meaningful key, "items",
 * holds the credential set. Encoding of the set and its elements is handed to whatever adapter the
 * injected Moshi returns for Set<LoginCredentials>. Both toJson and fromJson read the moshi field,
 * so setMoshi must be called before either is used.
 */
package app.account.model;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * A JsonAdapter for {@link SavedLoginCredentials} with Moshi.
 */
public class SavedLoginCredentialsAdapter extends JsonAdapterBase<SavedLoginCredentials> {
  public Moshi moshi;

  public SavedLoginCredentialsAdapter(JsonAdapter.Factory _factory, Type _type) {
    super(_factory, _type);
  }

  @Override
  public void toJson(JsonWriter writer, SavedLoginCredentials value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("items");
    // The parameterized Set<LoginCredentials> type is rebuilt and its adapter looked up on every
    // call. Nothing here caches the adapter between writes.
    moshi.adapter(Types.newParameterizedType(Set.class, LoginCredentials.class)).toJson(writer, value.getItems());
    writer.endObject();
  }

  @Override
  public SavedLoginCredentials fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return (SavedLoginCredentials) reader.nextNull();
    }
    Set<LoginCredentials> items = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "items":
          // If "items" appears more than once, each later value overwrites the earlier one, so the
          // last occurrence wins. Any other key is skipped below.
          items = (Set) moshi.adapter(Types.newParameterizedType(Set.class, LoginCredentials.class)).fromJson(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // The presence check runs only after endObject, so the whole object is consumed before an
    // object with no "items" key fails with an IOException.
    if (items == null) {
      throw new IOException("items is non-optional but was not found in the json");
    }
    return new SavedLoginCredentials(items);
  }

  @Override
  public final void setMoshi(Moshi _moshi) {
    this.moshi = _moshi;
  }
}
