/*
 * Moshi adapter that writes a Score as a JSON object with "name" and "value" keys and reads it
 * back, requiring both keys. Reading walks the object once, keeps the last value seen for each
 * known key and skips all others, then checks that both were found.
 */
package app.image;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class ScoreJsonAdapter extends app.json.adapter.JsonAdapterBase<Score> {
  public ScoreJsonAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }

  @Override
  public void toJson(JsonWriter writer, Score value) throws IOException {
        // A null Score becomes JSON null, matching the null branch at the start of fromJson.
        if (value == null) {
          writer.nullValue();
          return;
        }

        writer.beginObject();
        writer.name("name");
        writer.value(value.getName());
        writer.name("value");
        writer.value(value.getValue());
        writer.endObject();
  }

  @Override
  public Score fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
          return reader.nextNull();
        }

        reader.beginObject();
        String name = null;
        String value = null;

        while (reader.hasNext()) {
          // With a repeated key the later value wins, so two "name" entries keep the second.
          switch (reader.nextName()) {
            case "name": {
              name = reader.nextString();
              break;
            }

            case "value": {
              value = reader.nextString();
              break;
            }

            default: {
              reader.skipValue();
              break;
            }
          }
        }
        reader.endObject();

        // These checks run only after endObject, so a missing key is reported once the whole
        // object has been consumed.
        if (name == null) {
          throw new IOException("name is non-optional but was not found in the json");
        }

        if (value == null) {
          throw new IOException("value is non-optional but was not found in the json");
        }

        return new Score (
          name,
          value
        );
  }



  /**
   * Nothing is stored here, because both directions work on strings alone and look up no other
   * adapters.
   */
  @Override
  public final void setMoshi(Moshi moshi) {
  }
}
