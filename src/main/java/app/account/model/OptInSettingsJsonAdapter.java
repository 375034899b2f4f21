/*
 * Serializes OptInSettings as an object with termsSettings, recommendations and sko keys. Each
 * value is written or parsed by the adapter Moshi supplies for that section's class. No key is
 * required, and unknown keys are skipped.
 */
package app.account.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Delegates each section to the adapter Moshi returns for its class. moshi must be set through
 * setMoshi(Moshi) first, or both directions throw NullPointerException.
 */
public class OptInSettingsJsonAdapter extends JsonAdapterBase<OptInSettings> {
    public Moshi moshi;

    public OptInSettingsJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, OptInSettings optInSettings) throws IOException {
        if (optInSettings == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("termsSettings");
        // moshi.adapter is looked up again for each section on every call. A null section is
        // passed straight to that adapter, so how a null is written depends on that adapter.
        this.moshi.adapter(TermsSettings.class).toJson(jsonWriter, optInSettings.getTermsSettings());
        jsonWriter.name("recommendations");
        this.moshi.adapter(RecommendationSettings.class).toJson(jsonWriter, optInSettings.getRecommendations());
        jsonWriter.name("sko");
        this.moshi.adapter(SkoSettings.class).toJson(jsonWriter, optInSettings.getSko());
        jsonWriter.endObject();
    }

    @Override
    public OptInSettings fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (OptInSettings) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        TermsSettings termsSettings = null;
        RecommendationSettings recommendationSettings = null;
        SkoSettings skoSettings = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            int hashCode = nextName.hashCode();
            // Keys are matched by hash, then by equals, and a matched branch continues the loop. A
            // key that fails either check, such as "extra", reaches skipValue, which consumes its
            // whole value whether it is nested or not.
            if (hashCode != -1822967846) {
                if (hashCode != 113943) {
                    if (hashCode == 1638724298 && nextName.equals("termsSettings")) {
                        termsSettings = (TermsSettings) this.moshi.adapter(TermsSettings.class).fromJson(jsonReader);
                        continue;
                    }
                } else if (nextName.equals("sko")) {
                    // The section adapter reads the entire value, nested objects included, and
                    // leaves the reader at the next key.
                    skoSettings = (SkoSettings) this.moshi.adapter(SkoSettings.class).fromJson(jsonReader);
                    continue;
                }
            } else if (nextName.equals("recommendations")) {
                recommendationSettings = (RecommendationSettings) this.moshi.adapter(RecommendationSettings.class).fromJson(jsonReader);
                continue;
            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        // Sections that are absent stay null, so {} yields OptInSettings(null, null, null); if a
        // key repeats, the last value read wins.
        return new OptInSettings(termsSettings, recommendationSettings, skoSettings);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
