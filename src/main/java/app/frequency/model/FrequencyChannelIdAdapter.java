/*
 * Reads a FrequencyChannelId from a JSON object that must contain channel_id, ignoring every other
 * key. Writing goes to the next adapter Moshi has for the type, so setMoshi must be called before
 * toJson. A JSON null as the whole value returns null rather than an error.
 */
package app.frequency.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class FrequencyChannelIdAdapter extends JsonAdapterBase<FrequencyChannelId> {

    public Moshi moshi;

    public FrequencyChannelIdAdapter(JsonAdapter.Factory jsonAdapterFactory, Type type) {
        super(jsonAdapterFactory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FrequencyChannelId frequencyChannelId) throws IOException {
        moshi.nextAdapter(factory, type, NO_ANNOTATIONS).toJson(jsonWriter, frequencyChannelId);
    }

    @Override
    public FrequencyChannelId fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (FrequencyChannelId) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        String channelId = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // The hash test is only a fast filter; equals confirms the key before the string is
            // taken.
            if (nextName.hashCode() == -1930808873 && nextName.equals("channel_id")) {
                channelId = jsonReader.nextString();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // A missing channel_id ends in an IOException. If the key repeats, the last value read is
        // kept.
        if (channelId != null) {
            return new FrequencyChannelId(channelId);
        }
        throw new IOException("channel_id is non-optional but was not found in the json");
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
