/*
 * Converts LegalAndSettingsConfig to and from a JSON object with two keys, onboarding and
 * settings. Both directions hand the list contents to list adapters supplied by the shared Moshi
 * instance, so setMoshi must run before toJson or fromJson. Reading collects each key into a local
 * and ignores unknown keys. It builds the config only once both lists were seen.
 */
package app.settings.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class LegalAndSettingsConfigJsonAdapter extends JsonAdapterBase<LegalAndSettingsConfig> {

    /**
     * Set through setMoshi and used on every call to look up the element list adapters; it stays
     * null until then.
     */
    public Moshi moshi;

    public LegalAndSettingsConfigJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, LegalAndSettingsConfig value) throws IOException {
        if (value != null) {
            writer.beginObject();
            writer.name("onboarding");
            moshi.adapter(Types.newParameterizedType(List.class, OnboardingItem.class)).toJson(writer, value.getOnboarding());
            writer.name("settings");
            moshi.adapter(Types.newParameterizedType(List.class, SettingsTile.class)).toJson(writer, value.getSettings());
            writer.endObject();
        } else {
            // A null config is written as JSON null instead of an empty object, and fromJson turns
            // that back into null.
            writer.nullValue();
        }
    }

    @Override
    public LegalAndSettingsConfig fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();
        List<OnboardingItem> onboardingItems = null;
        List<SettingsTile> settings = null;

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "onboarding":
                    onboardingItems = (List<OnboardingItem>) moshi.adapter(Types.newParameterizedType(List.class, OnboardingItem.class)).fromJson(reader);
                    break;
                case "settings":
                    settings = (List<SettingsTile>) moshi.adapter(Types.newParameterizedType(List.class, SettingsTile.class)).fromJson(reader);
                    break;
                default:
                    // Unknown keys are consumed whole, nested values included, so the reader stays
                    // on the next name; a repeated known key overwrites the earlier list.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // An absent key and a key holding JSON null both leave the local null and fail here;
        // onboarding is checked first, so a document missing both keys reports only onboarding.
        if (onboardingItems == null) {
            throw new IOException("onboarding is non-optional but was not found in the json");
        } else if (settings == null) {
            throw new IOException("settings is non-optional but was not found in the json");
        } else {
            return new LegalAndSettingsConfig(onboardingItems, settings);
        }
    }
}
