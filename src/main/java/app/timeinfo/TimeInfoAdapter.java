/*
 * Moshi adapter that writes a TimeInfo as a JSON object with timestamp and offset keys and reads
 * it back. A JSON null maps to null in both directions. Reading skips unknown keys and throws
 * IOException when either field is missing.
 */
package app.timeinfo;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class TimeInfoAdapter extends app.json.adapter.JsonAdapterBase<TimeInfo> {

    public TimeInfoAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, TimeInfo obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("timestamp");
        writer.value(obj.getTimestamp());
        writer.name("offset");
        writer.value(obj.getOffset());
        writer.endObject();
    }

    @Override
    public TimeInfo fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // nextNull consumes the null token and returns null.
            return reader.nextNull();
        }

        Long timestamp = null;
        String offset = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "timestamp":
                    timestamp = reader.nextLong();
                    break;
                case "offset":
                    offset = reader.nextString();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // The checks run after endObject, so {"timestamp":5} is read in full and then fails on the
        // missing offset.
        if (timestamp == null) {
            throw new IOException("timestamp is non-optional but was not found in the json");
        }
        if (offset == null) {
            throw new IOException("offset is non-optional but was not found in the json");
        }

        return new TimeInfo(timestamp, offset);
    }

    @Override
    public final void setMoshi(Moshi moshi) {}
}
