/*
 * Moshi adapter mapping ProgramSchedule to a JSON object whose keys differ from the Java names:
 * "description" holds the name, "title" holds the code, and "entries" holds a list of
 * ChannelSchedule. That list is read and written through an adapter from the Moshi passed to
 * setMoshi, so setMoshi must run first. Reading accepts any subset of keys and leaves absent ones
 * null.
 */
package app.schedule;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class ProgramScheduleAdapter extends JsonAdapterBase<ProgramSchedule> {

    public ProgramScheduleAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    /**
     * Null until setMoshi runs; entries can't be read or written without it.
     */
    public Moshi moshi;

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, ProgramSchedule value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("entries");
        // Key order in the output follows these calls, starting with entries, not the
        // constructor's order.
        moshi.adapter(Types.newParameterizedType(List.class, ChannelSchedule.class)).toJson(writer, value.getEntries());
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
        // The value read back under expires goes to the constructor's last parameter, so a round
        // trip carries getTimestamp() into that parameter.
        writer.value(value.getTimestamp());
        writer.endObject();
    }

    @Override
    public ProgramSchedule fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return (ProgramSchedule)reader.nextNull();
        }
        reader.beginObject();

        List<ChannelSchedule> entries = null;
        String name = null;
        String code = null;
        Long entryCount = null;
        Long totalResults = null;
        Long updated = null;
        Long expires = null;

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "entries":
                    // A missing or null entries list is not rejected here; the schedule is then
                    // built with null entries.
                    entries = (List<ChannelSchedule>)moshi.adapter(Types.newParameterizedType(List.class, ChannelSchedule.class)).fromJson(reader);
                    break;
                case "description":
                    // JSON nulls are consumed with nextNull first, since nextString and nextLong
                    // throw on a null token.
                    name = reader.peek() == JsonReader.Token.NULL ? (String)reader.nextNull() : reader.nextString();
                    break;
                case "title":
                    code = reader.peek() == JsonReader.Token.NULL ? (String)reader.nextNull() : reader.nextString();
                    break;
                case "entryCount":
                    // Counts and times must be integral numbers; nextLong throws on a value such
                    // as 2.5.
                    entryCount = reader.peek() == JsonReader.Token.NULL ? (Long)reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                case "totalResults":
                    totalResults = reader.peek() == JsonReader.Token.NULL ? (Long)reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                case "updated":
                    updated = reader.peek() == JsonReader.Token.NULL ? (Long)reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                case "expires":
                    expires = reader.peek() == JsonReader.Token.NULL ? (Long)reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        // Arguments follow the constructor order: entries, then name and code from description and
        // title, then entryCount, totalResults, updated and expires.
        return new ProgramSchedule(entries, name, code, entryCount, totalResults, updated, expires);
    }
}
