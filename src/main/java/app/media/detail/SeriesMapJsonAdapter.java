/*
 * Converts SeriesMap to and from a JSON object with the keys id and seriesNumber. Reading gathers
 * both values, skips any other key, and requires id once the object is closed, while seriesNumber
 * may be absent or null. No nested adapters are needed, so setMoshi does nothing and the adapter
 * works without a Moshi instance.
 */
package app.media.detail;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class SeriesMapJsonAdapter extends JsonAdapterBase<SeriesMap> {
    public SeriesMapJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public SeriesMap fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return (SeriesMap) reader.nextNull();
        } else {
            reader.beginObject();
            String id = null;
            Integer seriesNumber = null;
            while (reader.hasNext()) {
                String key;
                String name = reader.nextName();
                if (name != null) {
                    // Dispatches on the hash and confirms with equals. A failed equals falls
                    // through to the next case's check and finally to -1.
                    switch (name.hashCode()) {
                        case 3355:
                            if (name.equals("id")) {
                                key = "0";
                                break;
                            }
                        case 382652576:
                            if (name.equals("seriesNumber")) {
                                key = "1";
                                break;
                            }
                        default:
                            key = "-1";
                    }
                    switch (key) {
                        case "0":
                            // There is no null check, so a JSON null id makes nextString throw
                            // rather than reaching the missing-id IOException.
                            id = reader.nextString();
                            continue;
                        case "1":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                seriesNumber = (Integer) reader.nextNull();
                                continue;
                            }
                            // nextInt fails for a number that has a fraction or lies outside the
                            // int range.
                            seriesNumber = Integer.valueOf(reader.nextInt());
                            continue;
                    }
                }
                // Only unknown keys get here, and their whole value is skipped.
                reader.skipValue();
            }
            reader.endObject();
            // An absent seriesNumber stays null and is passed on, but a missing id stops the read.
            if (id == null) {
                throw new IOException("id is non-optional but was not found in the json");
            } else {
                return new SeriesMap(seriesNumber, id);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, SeriesMap model) throws IOException {
        if (model == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("seriesNumber");
            writer.value(model.getSeriesNumber());
            writer.name("id");
            // Both keys are always written. fromJson accepts them in either order, so the order
            // written here is not significant.
            writer.value(model.getId());
            writer.endObject();
        }
    }

    @Override
    public final void setMoshi(Moshi moshi) {}
}
