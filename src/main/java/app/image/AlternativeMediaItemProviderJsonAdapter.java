/*
 * Moshi adapter that converts AlternativeMediaItemProvider to and from a JSON object with two
 * keys. toJson writes mediaItemId and then providerId. fromJson accepts the keys in any order,
 * skips unknown keys, and builds the value once the object ends. The adapter keeps no Moshi state,
 * because neither field needs a nested adapter.
 */
package app.image;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import app.json.adapter.JsonAdapterBase;

public class AlternativeMediaItemProviderJsonAdapter extends JsonAdapterBase<AlternativeMediaItemProvider> {

    public AlternativeMediaItemProviderJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    public void toJson(JsonWriter writer, AlternativeMediaItemProvider value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("mediaItemId");
        writer.value(value.getMediaItemId());
        writer.name("providerId");
        writer.value(value.getProviderId());
        writer.endObject();
    }

    public AlternativeMediaItemProvider fromJson(JsonReader reader) throws IOException {
        // A JSON null gives a null result instead of an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            return (AlternativeMediaItemProvider) reader.nextNull();
        }
        reader.beginObject();
        String mediaItemId = null;
        String providerId = null;
        while (reader.hasNext()) {
            // Sentinel that matches no case in the second switch, so keys not recognised have
            // their values skipped.
            char nextChar = '\uffff';
            String key = reader.nextName();
            // Checks the key's hash first and then confirms with equals, because different strings
            // can share a hash. If equals fails, control drops into the next case's check, and
            // after the last case the sentinel is left in place.
            switch (key.hashCode()) {
                case -623842158:
                    if (key.equals("mediaItemId")) {
                        nextChar = 0;
                        break;
                    }
                case 205149932:
                    if (key.equals("providerId")) {
                        nextChar = 1;
                        break;
                    }
            }
            switch (nextChar) {
                case 0:
                    // mediaItemId uses a bare nextString, so a JSON null here throws instead of
                    // being stored.
                    mediaItemId = reader.nextString();
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        providerId = (String) reader.nextNull();
                        break;
                    } else {
                        providerId = reader.nextString();
                        break;
                    }
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Without mediaItemId the read fails with an IOException, while providerId may be absent
        // or null. A repeated key keeps its last value.
        if (mediaItemId != null) {
            return new AlternativeMediaItemProvider(mediaItemId, providerId);
        }
        throw new IOException("mediaItemId is non-optional but was not found in the json");
    }

    /**
     * Left empty because both fields are plain strings.
     */
    @Override
    public final void setMoshi(Moshi moshi) {
    }
}
