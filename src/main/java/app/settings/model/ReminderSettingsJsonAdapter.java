/*
 * Moshi adapter for ReminderSettings that writes by handing the object to the next adapter Moshi
 * finds after this factory, and reads by hand, pulling only the settings key as an int array.
 * setMoshi must run before toJson or fromJson, since both use the stored Moshi.
 */
package app.settings.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class ReminderSettingsJsonAdapter extends JsonAdapterBase<ReminderSettings> {
    /**
     * Set by setMoshi; used to find the next adapter for writing and the int[] adapter for
     * reading.
     */
    public Moshi moshi;

    public ReminderSettingsJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, ReminderSettings reminderSettings) throws IOException {
        // Serialization is delegated to the next adapter in the chain
        JsonAdapter nextAdapter = this.moshi.nextAdapter(factory, type, JsonAdapterBase.annotations);
        nextAdapter.toJson(jsonWriter, reminderSettings);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ReminderSettings fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (ReminderSettings) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        int[] iArr = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // Every key other than settings is skipped; if settings appears twice, the later array
            // replaces the earlier one.
            if (nextName.hashCode() != 1434631203 || !nextName.equals("settings")) {
                jsonReader.skipValue();
            } else {
                JsonAdapter adapter = this.moshi.adapter(int[].class);
                iArr = (int[]) adapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // ReminderSettings needs the array, so a missing settings key ends in an IOException
        // rather than a partly built object.
        if (iArr != null) {
            return new ReminderSettings(iArr);
        }
        throw new IOException("settings is non-optional but was not found in the json");
    }
}
