/*
 * Maps NamedTimeSpan to and from a flat JSON object whose keys do not follow the getter names:
 * description carries getName and title carries getCode, alongside four numeric keys. Writing
 * emits all six keys in a fixed order. Reading collects each key into a local, leaves absent ones
 * null, skips unknown keys, and passes the six values positionally to the NamedTimeSpan
 * constructor.
 */
package app.guide.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Reads and writes NamedTimeSpan as a flat JSON object. Every field is optional in both
 * directions.
 */
public class FeedMetadataAdapter extends JsonAdapterBase<NamedTimeSpan> {

    /**
     * Ignores the Moshi instance, because every field is a string or a long handled directly by
     * the reader and writer. This adapter therefore works whether or not setMoshi has run.
     */
    @Override
    public final void setMoshi(Moshi moshi) {
    }

    public FeedMetadataAdapter(JsonAdapter.Factory jsonFactory, Type type) {
        super(jsonFactory, type);
    }

    @Override
    public void toJson(JsonWriter writer, NamedTimeSpan value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("description");
        writer.value(value.getName());
        writer.name("title");
        writer.value(value.getCode());
        writer.name("entryCount");
        writer.value(value.getEntryCount());
        writer.name("totalResults");
        writer.value(value.getTotalResults());
        writer.name("updated");
        writer.value(value.getUpdated());
        writer.name("expires");
        writer.value(value.expires);
        writer.endObject();
    }

    @Override
    public NamedTimeSpan fromJson(JsonReader reader) throws IOException {
        // A JSON null for the whole object yields a null NamedTimeSpan, not one with all fields
        // null.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        String description = null;
        String title = null;
        Long entryCount = null;
        Long totalResults = null;
        Long updated = null;
        Long expires = null;

        // A repeated key keeps its last value. No key is required, so an empty object {} yields a
        // NamedTimeSpan with all six values null.
        while (reader.hasNext()) {
            String label = reader.nextName();
            switch (label) {
                case "description":
                    description = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "title":
                    title = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "entryCount":
                    // nextLong throws when the number has a fraction, such as 1.5, or exceeds the
                    // long range. A JSON null leaves the value null rather than 0.
                    entryCount = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                case "totalResults":
                    totalResults = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                case "updated":
                    updated = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                case "expires":
                    expires = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Argument order is positional: description, title, entryCount, totalResults, updated,
        // expires.
        return new NamedTimeSpan(description, title, entryCount, totalResults, updated, expires);
    }
}
