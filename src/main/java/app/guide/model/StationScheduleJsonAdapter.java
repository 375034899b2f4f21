/*
 * Reads and writes StationSchedule objects as JSON objects with the keys station, startTime and
 * endTime. The station goes through the Station adapter looked up from the Moshi instance stored
 * by setMoshi, so that instance must be set before use. The times are plain JSON longs. fromJson
 * ignores unknown keys and rejects input without a station.
 */
package app.guide.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class StationScheduleJsonAdapter extends JsonAdapterBase<StationSchedule> {

    public Moshi moshi;

    public StationScheduleJsonAdapter(JsonAdapter.Factory jsonAdapterFactory, Type type) {
        super(jsonAdapterFactory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, StationSchedule stationSchedule) throws IOException {
        if (stationSchedule == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("station");
        // The nested Station is written by whatever adapter Moshi returns for Station.class, so
        // its keys follow that adapter.
        moshi.adapter(Station.class).toJson(writer, stationSchedule.getStation());
        writer.name("startTime");
        writer.value(stationSchedule.getStartTime());
        writer.name("endTime");
        writer.value(stationSchedule.getEndTime());
        writer.endObject();
    }

    @Override
    public StationSchedule fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL)
            return reader.nextNull();
        Station station = null;
        Long startTime = null;
        Long endTime = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "station":
                    // If the Station adapter returns null for a JSON null, the check below rejects
                    // it the same way as a missing key.
                    station = moshi.adapter(Station.class).fromJson(reader);
                    break;
                case "startTime":
                    // nextLong fails on a fractional number such as 1.5 and on values outside long
                    // range.
                    startTime = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextLong();
                    break;
                case "endTime":
                    endTime = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextLong();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Both times are optional, but a schedule without a station fails with IOException.
        if (station == null) {
            throw new IOException("station is non-optional but was not found in the json");
        }
        return new StationSchedule(
                station,
                startTime,
                endTime
        );
    }
}
