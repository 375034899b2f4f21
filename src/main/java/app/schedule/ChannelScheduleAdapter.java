/*
 * Moshi adapter for ChannelSchedule using the short keys "o" for the channel id and "l" for the
 * listings. The listings go through a List<ProgramListing> adapter taken from the Moshi passed to
 * setMoshi, which has to happen before either direction runs. Reading requires the listings, but
 * the channel id may be missing or null.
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

public class ChannelScheduleAdapter extends JsonAdapterBase<ChannelSchedule> {

    public ChannelScheduleAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    /**
     * Null until setMoshi runs; toJson and fromJson both call adapter on it.
     */
    public Moshi moshi;

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, ChannelSchedule value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("o");
        writer.value(value.getChannelId());
        writer.name("l");
        moshi.adapter(Types.newParameterizedType(List.class, ProgramListing.class)).toJson(writer, value.getListings());
        writer.endObject();
    }

    @Override
    public ChannelSchedule fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return (ChannelSchedule)reader.nextNull();
        }
        reader.beginObject();

        List<ProgramListing> listings = null;
        String channelId = null;

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "o":
                    // The null check comes first because nextString rejects a JSON null.
                    channelId = reader.peek() == JsonReader.Token.NULL ? (String)reader.nextNull() : reader.nextString();
                    break;
                case "l":
                    listings = (List<ProgramListing>)moshi.adapter(Types.newParameterizedType(List.class, ProgramListing.class)).fromJson(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        // Listings are mandatory. A missing "l" key, or one that reads as null, raises IOException
        // after the whole object has been consumed, while a missing channel id is accepted.
        if (listings == null) {
            throw new IOException("l is non-optional but was not found in the json");
        }

        return new ChannelSchedule(channelId, listings);
    }
}
