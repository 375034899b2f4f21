/*
 * Parses the backgrounds object by hand, matching the four JSON keys in any order and skipping
 * unknown ones. Writing is handed to the next adapter Moshi offers after this adapter's factory.
 * All four strings are required, so a successful read never yields a Backgrounds with a null
 * field. setMoshi must be called before toJson, which reads the moshi field.
 */
package app.settings.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class BackgroundsJsonAdapter extends JsonAdapterBase<Backgrounds> {

  public BackgroundsJsonAdapter(final JsonAdapter.Factory factory, final Type type) {
    super(factory, type);
  }

  public Moshi moshi;

  @Override
  public final void setMoshi(final Moshi moshi) {
    this.moshi = moshi;
  }

  @Override
  public void toJson(final JsonWriter writer, final Backgrounds value) throws IOException {
    this.moshi.nextAdapter(this.factory, this.type, NO_ANNOTATIONS).toJson(writer, value);
  }

  @Override
  public Backgrounds fromJson(final JsonReader reader) throws IOException {
    String loginError = null;
    String default_ = null;
    String login = null;
    String loginBlocked = null;
    // A JSON null gives null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    reader.beginObject();

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "default":
          // nextString fails on a JSON null, so an explicit null here ends the read with an
          // exception before the checks below.
          default_ = reader.nextString();
          break;
        case "login":
          login = reader.nextString();
          break;
        case "loginError":
          loginError = reader.nextString();
          break;
        case "loginBlocked":
          loginBlocked = reader.nextString();
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();

    // The first missing key in the order default, login, loginError, loginBlocked is the one
    // reported.
    if (default_ == null) throw new IOException("default is non-optional but was not found in the json");
    if (login == null) throw new IOException("login is non-optional but was not found in the json");
    if (loginError == null) throw new IOException("loginError is non-optional but was not found in the json");
    if (loginBlocked == null) throw new IOException("loginBlocked is non-optional but was not found in the json");

    return new Backgrounds(default_, login, loginError, loginBlocked);
  }
}
