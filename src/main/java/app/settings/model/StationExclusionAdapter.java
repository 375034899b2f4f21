/*
 * Reads a StationExclusion from a JSON object with a required stationId and an optional
 * disallowPlay. Writing is deferred to the next adapter in Moshi's chain.
 */
package app.settings.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class StationExclusionAdapter extends JsonAdapterBase<StationExclusion> {
    public Moshi moshi;


    @Override
    public void toJson(JsonWriter writer, StationExclusion value) throws IOException {
        JsonAdapter<StationExclusion> delegate = this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.annotations);

        delegate.toJson(writer, value);
    }

    @Override
    public StationExclusion fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL ) return reader.nextNull();

        reader.beginObject();
        String stationIdSB = null;
        Boolean disallowPlayInt = null;
        while(reader.hasNext()) {
            switch(reader.nextName()) {
                case "stationId" : {
                    // stationId uses a bare nextString, so an explicit null throws here. A missing
                    // key is caught instead by the check after the loop.
                    stationIdSB = reader.nextString();

                    break;
                }
                case "disallowPlay" : {
                    // disallowPlay may be absent or null, and either case leaves null rather than
                    // false.
                    disallowPlayInt = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();

                    break;
                }
                default : reader.skipValue();
            }
        }

        reader.endObject();

        // Once stationId is present, nothing else is checked: {"stationId": "x"} builds an
        // exclusion whose disallowPlay is null.
        if(stationIdSB == null) throw new IOException("stationId is non-optional but was not found in the json");
        return new StationExclusion(
                stationIdSB,
                disallowPlayInt );
    }

    public StationExclusionAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
