/*
 * Converts FrequencyAppsConfig to and from a JSON object with a single "token" field, writing it
 * by hand and reading it field by field. A JSON null maps to a null object in both directions.
 * Other keys are skipped, and a missing token fails the read. setMoshi keeps nothing because
 * neither direction delegates to another adapter.
 */
package app.settings.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class FrequencyAppsConfigAdapter extends JsonAdapterBase<FrequencyAppsConfig> {
    public FrequencyAppsConfigAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FrequencyAppsConfig value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("token");
            jsonWriter.value(value.getToken());
            jsonWriter.endObject();
        }
    }

    @Override
    public final void setMoshi(Moshi moshi) {
    }

    @Override
    public FrequencyAppsConfig fromJson(JsonReader reader) throws IOException {
        FrequencyAppsConfig result;
        String token = null;
        // A literal null is consumed and returned as null rather than opening an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            result = (FrequencyAppsConfig) reader.nextNull();
        } else {
            reader.beginObject();

            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "token":
                        token = reader.nextString();
                        break;
                    default:
                        // Unknown keys are consumed and ignored, so extra fields do not break the
                        // read.
                        reader.skipValue();
                }
            }
            reader.endObject();
            // Checked only after endObject, so the whole object is consumed before failing; for
            // example, {} or {"other":1} throws here.
            if (token == null) {
                throw new IOException("token is non-optional but was not found in the json");
            }
            result = new FrequencyAppsConfig(token);
        }
        return result;
    }
}
