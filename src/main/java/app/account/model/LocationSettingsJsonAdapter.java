/*
 * Moshi adapter that writes LocationSettings as an object with one locationId key and reads it
 * back, treating the id as optional in both directions. It uses no nested adapters, so setMoshi
 * keeps nothing.
 */
package app.account.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class LocationSettingsJsonAdapter extends JsonAdapterBase<LocationSettings> {
    public LocationSettingsJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, LocationSettings locationSettings) throws IOException {
        if (locationSettings == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("locationId");
        // JsonWriter.value(String) writes a null id as JSON null.
        jsonWriter.value(locationSettings.getLocationId());
        jsonWriter.endObject();
    }

    @Override
    public LocationSettings fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (LocationSettings) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        String locationId = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // Peeking for NULL first lets an explicit null be consumed instead of making
            // nextString fail; the hash test only pre-filters before equals.
            if (nextName.hashCode() == 1541836720 && nextName.equals("locationId")) {
                locationId = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // No key is required: an empty object {} gives a LocationSettings with a null id.
        return new LocationSettings(locationId);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
    }
}
