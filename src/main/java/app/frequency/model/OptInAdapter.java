package app.frequency.model;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Moshi adapter for FrequencyOptInSettings. activity_opt_in is required; recommendation_opt_in may
 * be absent or null.
 */
public class OptInAdapter
extends JsonAdapterBase<FrequencyOptInSettings> {
    public OptInAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public FrequencyOptInSettings fromJson(JsonReader object) throws IOException {
        boolean bl = object.peek() == JsonReader.Token.NULL;
        if (bl) {
            return (FrequencyOptInSettings)object.nextNull();
        }
        object.beginObject();
        Boolean activityOptIn = null;
        Boolean recommendationOptIn = null;
        while (object.hasNext()) {
            String string2 = object.nextName();
            int n2 = -1;
            int hashCode = string2.hashCode();
            // The string hash is only a fast pre-check. equals confirms the name before a field is
            // chosen.
            if (hashCode != -1202803337) {
                if (hashCode == 559459681 && string2.equals("activity_opt_in")) {
                    n2 = 0;
                }
            } else if (string2.equals("recommendation_opt_in")) {
                n2 = 1;
            }
            if (n2 != 0) {
                if (n2 != 1) {
                    // Unknown keys are skipped, not rejected.
                    object.skipValue();
                    continue;
                }
                recommendationOptIn = object.peek() == JsonReader.Token.NULL ? (Boolean)object.nextNull() : Boolean.valueOf(object.nextBoolean());
                continue;
            }
            // Unlike recommendation_opt_in, a JSON null here makes nextBoolean throw.
            activityOptIn = object.nextBoolean();
        }
        object.endObject();
        // Checked after the whole object is read, so key order doesn't matter. A missing key fails
        // the parse.
        if (activityOptIn == null) {
            throw new IOException("activity_opt_in is non-optional but was not found in the json");
        }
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
        jsonWriter.beginObject();
        // Both keys are always written, including when recommendationOptIn is null.
        jsonWriter.name("activity_opt_in");
        jsonWriter.value(frequencyOptInSettings.getActivityOptIn());
        jsonWriter.name("recommendation_opt_in");
        jsonWriter.value(frequencyOptInSettings.getRecommendationOptIn());
        jsonWriter.endObject();
    }
}
