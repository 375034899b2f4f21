/*
 * Converts opt-in settings between JSON and FrequencyOptInSettings by hand in both directions, so
 * it needs no Moshi instance and setMoshi stores nothing. activity_opt_in is a required boolean.
 * recommendation_opt_in is an optional boolean that may be null or absent. Other keys are skipped.
 */
package app.frequency.model;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class OptInAdapter
extends JsonAdapterBase<FrequencyOptInSettings> {
    public OptInAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public FrequencyOptInSettings fromJson(JsonReader reader) throws IOException {
        boolean bl = reader.peek() == JsonReader.Token.NULL;
        if (bl) {
            return (FrequencyOptInSettings)reader.nextNull();
        }
        reader.beginObject();
        Boolean activityOptIn = null;
        Boolean recommendationOptIn = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            int index = -1;
            int hashCode = name.hashCode();
            // The name's hash only narrows the match; equals confirms it before an index is set.
            if (hashCode != -1202803337) {
                if (hashCode == 559459681 && name.equals("activity_opt_in")) {
                    index = 0;
                }
            } else if (name.equals("recommendation_opt_in")) {
                index = 1;
            }
            if (index != 0) {
                if (index != 1) {
                    reader.skipValue();
                    continue;
                }
                // A null stays null here, unlike activity_opt_in, where nextBoolean fails on a
                // JSON null.
                recommendationOptIn = reader.peek() == JsonReader.Token.NULL ? (Boolean)reader.nextNull() : Boolean.valueOf(reader.nextBoolean());
                continue;
            }
            activityOptIn = reader.nextBoolean();
        }
        reader.endObject();
        if (activityOptIn == null) {
            throw new IOException("activity_opt_in is non-optional but was not found in the json");
        }
        // Example: {"activity_opt_in": true} gives settings with activity true and recommendation
        // null; a repeated key keeps its last value.
        return new FrequencyOptInSettings(activityOptIn.booleanValue(), recommendationOptIn);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FrequencyOptInSettings frequencyOptInSettings) throws IOException {
        if (frequencyOptInSettings == null) {
            jsonWriter.nullValue();
            return;
        }
        // For non-null settings both keys are written, so output read back through fromJson passes
        // the required-field check.
        jsonWriter.beginObject();
        jsonWriter.name("activity_opt_in");
        jsonWriter.value(frequencyOptInSettings.getActivityOptIn());
        jsonWriter.name("recommendation_opt_in");
        jsonWriter.value(frequencyOptInSettings.getRecommendationOptIn());
        jsonWriter.endObject();
    }
}
