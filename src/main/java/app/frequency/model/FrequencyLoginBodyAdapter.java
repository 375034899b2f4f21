/*
 * Writes and reads FrequencyLoginBody by hand as a JSON object with the keys app_name and token.
 * The two directions only round-trip while those key strings match in both methods. A null body is
 * written as JSON null, and a JSON null reads back as null.
 */
package app.frequency.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class FrequencyLoginBodyAdapter extends JsonAdapterBase<FrequencyLoginBody> {

    public FrequencyLoginBodyAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(final JsonWriter writer, final FrequencyLoginBody value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Keys always come out as app_name then token. For example, app name "a" with token "t"
        // writes {"app_name":"a","token":"t"}.
        writer.beginObject();
        writer.name("app_name");
        writer.value(value.getAppName());
        writer.name("token");
        writer.value(value.getToken());
        writer.endObject();
    }

    // Both directions are written by hand, so no Moshi instance is kept.
    @Override
    public final void setMoshi(Moshi moshi) { }

    @Override
    public FrequencyLoginBody fromJson(final JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        String appName = null;
        String token = null;
        while (reader.hasNext()) {
            String s = reader.nextName();
            // Input key order does not matter, unknown keys are skipped, and a repeated key keeps
            // its last value.
            switch (s) {
                case "app_name":
                    appName = reader.nextString();
                    break;
                case "token":
                    token = reader.nextString();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Both keys are required. The checks run after endObject, so the reader is already past
        // the object when the IOException is thrown.
        if (appName == null) {
            throw new IOException("app_name is non-optional but was not found in the json");
        }
        if (token == null) {
            throw new IOException("token is non-optional but was not found in the json");
        }
        return new FrequencyLoginBody(appName, token);
    }

}
