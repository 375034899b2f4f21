/*
 * Moshi adapter that writes ProgramListing as an object with keys r, t, e, s and i in that fixed
 * order and reads them back in any order. It needs no nested adapter, so setMoshi does nothing.
 * Every field is optional: a missing key or a JSON null leaves that field null.
 */
package app.schedule;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class ProgramListingAdapter extends JsonAdapterBase<ProgramListing> {

    public ProgramListingAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {

    }

    @Override
    public void toJson(JsonWriter writer, ProgramListing value) throws IOException {
        // A null listing is written as JSON null. Null fields go to the nullable JsonWriter.value
        // overloads for Boolean, Number and String, which write JSON null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("r");
        writer.value(value.getReplay());
        writer.name("t");
        writer.value(value.getName());
        writer.name("e");
        writer.value(value.getEndTime());
        writer.name("s");
        writer.value(value.getStartTime());
        writer.name("i");
        writer.value(value.getGlobalUri());
        writer.endObject();
    }

    @Override
    public ProgramListing fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return (ProgramListing)reader.nextNull();
        }
        reader.beginObject();

        Boolean replay = null;
        String name = null;
        Long endTime = null;
        Long startTime = null;
        String globalUri = null;

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "r":
                    // Each field checks for JSON null first, because nextBoolean, nextLong and
                    // nextString throw on a null token; the primitive result is then boxed.
                    replay = reader.peek() == JsonReader.Token.NULL ? (Boolean)reader.nextNull() : Boolean.valueOf(reader.nextBoolean());
                    break;
                case "t":
                    name = reader.peek() == JsonReader.Token.NULL ? (String)reader.nextNull() : reader.nextString();
                    break;
                case "e":
                    // nextLong also throws when the number isn't integral, for example 1.5, so a
                    // fractional time fails the whole parse.
                    endTime = reader.peek() == JsonReader.Token.NULL ? (Long)reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                case "s":
                    startTime = reader.peek() == JsonReader.Token.NULL ? (Long)reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                case "i":
                    globalUri = reader.peek() == JsonReader.Token.NULL ? (String)reader.nextNull() : reader.nextString();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        // No field is required, so an empty object yields a listing with all five fields null.
        return new ProgramListing(replay, name, endTime, startTime, globalUri);
    }
}
