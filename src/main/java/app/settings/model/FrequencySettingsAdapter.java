/*
 * Reads FrequencySettings from JSON by hand but writes it through the next adapter Moshi offers
 * after this factory, so setMoshi must be called before toJson while the moshi field is still
 * null. fromJson accepts keys in any order, maps api_url and ads_url to the URL fields, skips
 * unknown keys and requires enabled. The five strings may be absent or null.
 */
package app.settings.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class FrequencySettingsAdapter extends JsonAdapterBase<FrequencySettings> {
    public Moshi moshi;

    public FrequencySettingsAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FrequencySettings value) throws IOException {
        // nextAdapter looks past this factory, so writing does not loop back into this adapter;
        // the base class's ANNOTATIONS set is passed as the qualifiers.
        this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.ANNOTATIONS).toJson(jsonWriter, value);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public FrequencySettings fromJson(JsonReader reader) throws IOException {
        FrequencySettings result;
        String config = null;
        String appName = null;
        String externalSearchParam = null;
        String playerApiUrl = null;
        String adsUrl = null;
        if (reader.peek() == JsonReader.Token.NULL) {
            result = (FrequencySettings) reader.nextNull();
        } else {
            reader.beginObject();
            // Boxed so that an absent key stays null and can be told apart from false.
            Boolean enabled = null;
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "enabled":
                        // Unlike the string fields, there is no null peek here, so a JSON null for
                        // enabled makes nextBoolean throw.
                        enabled = reader.nextBoolean();
                        break;
                    case "config":
                        // Peeking for null keeps an explicit JSON null as a null field instead of
                        // letting nextString throw.
                        config = (reader.peek() == JsonReader.Token.NULL) ? reader.nextNull() : reader.nextString();
                        break;
                    case "appName":
                        appName = (reader.peek() == JsonReader.Token.NULL) ? reader.nextNull() : reader.nextString();
                        break;
                    case "externalSearchParam":
                        externalSearchParam = (reader.peek() == JsonReader.Token.NULL) ? reader.nextNull() : reader.nextString();
                        break;
                    case "api_url":
                        playerApiUrl = (reader.peek() == JsonReader.Token.NULL) ? reader.nextNull() : reader.nextString();
                        break;
                    case "ads_url":
                        adsUrl = (reader.peek() == JsonReader.Token.NULL) ? reader.nextNull() : reader.nextString();
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            // For example, {"config":"x"} arrives here with enabled still null and fails after the
            // object has been fully consumed.
            if (enabled == null) {
                throw new IOException("enabled is non-optional but was not found in the json");
            }
            result = new FrequencySettings(enabled, config, appName, externalSearchParam, playerApiUrl, adsUrl);
        }
        return result;
    }
}
