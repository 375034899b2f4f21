/*
 * Converts StationExclusions between objects and JSON. Writing is delegated to the next Moshi
 * adapter after this factory. Reading walks the object by hand and parses excluded_stations as a
 * List of StationExclusion through Moshi. Both directions use the moshi field, so setMoshi must
 * run before either one is called. The excluded_stations key is required, and other keys are
 * skipped.
 */
package app.settings.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class StationExclusionsAdapter extends JsonAdapterBase<StationExclusions> {
    public Moshi moshi;

    public StationExclusionsAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, StationExclusions value) throws IOException {
        // Delegating past this factory avoids recursing into this adapter for the same type.
        this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.ANNOTATIONS).toJson(jsonWriter, value);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public StationExclusions fromJson(JsonReader reader) throws IOException {
        StationExclusions result;
        List<StationExclusion> excluded_stations = null;
        if (reader.peek() == JsonReader.Token.NULL) {
            result = (StationExclusions) reader.nextNull();
        } else {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "excluded_stations":
                        // The list adapter is looked up from Moshi on each read, so every element
                        // is parsed by whichever adapter Moshi holds for StationExclusion.
                        excluded_stations = moshi.<List<StationExclusion>>adapter(
                                Types.newParameterizedType(List.class, StationExclusion.class)
                        ).fromJson(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            // Reached when the key is absent; for example, {} throws here after the object has
            // been fully read.
            if (excluded_stations == null) {
                throw new IOException("excluded_stations is non-optional but was not found in the json");
            }
            result = new StationExclusions(excluded_stations);
        }
        return result;
    }
}
