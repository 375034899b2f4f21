/*
 * Maps RecommendationSettings to a one-key JSON object holding status, and back again. status is
 * required when reading and every other key is skipped. setMoshi does nothing because only a plain
 * string is handled.
 */
package app.account.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class RecommendationSettingsJsonAdapter extends JsonAdapterBase<RecommendationSettings> {

    @Override
    public final void setMoshi(Moshi moshi) {
    }

    public RecommendationSettingsJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, RecommendationSettings dataClass) throws IOException {
        if (dataClass == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("status");
        writer.value(dataClass.getStatus());
        writer.endObject();
    }

    @Override
    public RecommendationSettings fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return (RecommendationSettings) reader.nextNull();
        }
        String status = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A name is accepted only when its hash equals the constant and its text equals
            // status. Other keys have their values skipped, and a repeated status key overwrites
            // the earlier value.
            if (name.hashCode() != -892481550 || !name.equals("status")) {
                reader.skipValue();
            } else {
                status = reader.nextString();
            }
        }
        reader.endObject();
        // Checked after endObject, so an object without status is fully consumed before the
        // IOException is thrown.
        if (status != null) {
            return new RecommendationSettings(status);
        }
        throw new IOException("status is non-optional but was not found in the json");
    }
}
