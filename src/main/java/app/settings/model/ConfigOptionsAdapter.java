/*
 * Moshi adapter that writes a ConfigOptions as a JSON object with uri and defaultState keys, and
 * reads one back field by field, building a new ConfigOptions once the object closes. Both fields
 * come straight from the token stream, so no other adapter is looked up.
 */
package app.settings.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class ConfigOptionsAdapter extends JsonAdapterBase<ConfigOptions> {
    /**
     * No Moshi instance is kept, since both fields are read and written as plain strings and
     * booleans.
     */
    @Override
    public final void setMoshi(Moshi moshi) {
    }

    public ConfigOptionsAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, ConfigOptions configOptions) throws IOException {
        if (configOptions == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("uri");
        jsonWriter.value(configOptions.getUri());
        jsonWriter.name("defaultState");
        jsonWriter.value(configOptions.getDefaultState());
        jsonWriter.endObject();
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ConfigOptions fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (ConfigOptions) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        // Keys absent from the JSON leave their field null, so a partial object still yields a
        // ConfigOptions rather than an error.
        String uri = null;
        Boolean defaultState = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // The hash comparison only pre-filters keys and the equals check decides the match;
            // any other key is skipped with skipValue, so unknown fields do not break parsing.
            int hashCode = nextName.hashCode();
            if (hashCode != -661340464) {
                if (hashCode != 116076 || !nextName.equals("uri")) {
                    jsonReader.skipValue();
                } else {
                    // An explicit JSON null is consumed with nextNull, and if a key repeats, the
                    // last value read wins.
                    uri = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
                }
            } else if (nextName.equals("defaultState")) {
                defaultState = jsonReader.peek() == JsonReader.Token.NULL ? (Boolean) jsonReader.nextNull() : Boolean.valueOf(jsonReader.nextBoolean());
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return new ConfigOptions(uri, defaultState);
    }
}
