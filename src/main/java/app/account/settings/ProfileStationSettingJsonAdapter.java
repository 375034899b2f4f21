/*
 * Converts ProfileStationSetting to and from a JSON object with the keys serviceId, visible and
 * sortOrder. Each key may be missing or null. Values are read and written as primitives, so no
 * Moshi instance is needed and setMoshi does nothing. Unknown keys are skipped, and a repeated key
 * keeps its last value.
 */
package app.account.settings;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class ProfileStationSettingJsonAdapter extends JsonAdapterBase<ProfileStationSetting> {
    public ProfileStationSettingJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public ProfileStationSetting fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (ProfileStationSetting) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        Boolean bool = null;
        Integer num = null;
        String str = null;
        // Each of the three variables starts null and stays null if its key never appears, so a
        // field's absence cannot be told from an explicit null.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            int hashCode = nextName.hashCode();
            // The nested hash tests route the name to one of three branches. In each branch equals
            // confirms the name, and any name that fails falls through to skipValue.
            if (hashCode != -194185552) {
                if (hashCode != -26774448) {
                    if (hashCode == 466743410 && nextName.equals("visible")) {
                        // Every branch peeks first, so an explicit null consumes the token instead
                        // of failing the typed read.
                        JsonReader.Token token = jsonReader.peek();
                        if (token == JsonReader.Token.NULL) {
                            bool = (Boolean) jsonReader.nextNull();
                        } else {
                            bool = Boolean.valueOf(jsonReader.nextBoolean());
                        }
                        continue;
                    }
                } else if (nextName.equals("sortOrder")) {
                    JsonReader.Token token2 = jsonReader.peek();
                    if (token2 == JsonReader.Token.NULL) {
                        num = (Integer) jsonReader.nextNull();
                    } else {
                        // nextInt fails when the number does not fit an int or is not integral,
                        // and that failure aborts the whole parse.
                        num = Integer.valueOf(jsonReader.nextInt());
                    }
                    continue;
                }
            } else if (nextName.equals("serviceId")) {
                JsonReader.Token token3 = jsonReader.peek();
                if (token3 == JsonReader.Token.NULL) {
                    str = (String) jsonReader.nextNull();
                } else {
                    str = jsonReader.nextString();
                }
                continue;
            }
            // Any key other than the three handled ones is discarded here, which keeps the reader
            // positioned at the next name.
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        // The object is built even when all three values are missing. The result is then a setting
        // with every field null.
        return new ProfileStationSetting(str, bool, num);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ProfileStationSetting profileStationSetting) throws IOException {
        if (profileStationSetting == null) {
            jsonWriter.nullValue();
            return;
        }
        // Null boxed values go to the writer's Boolean and Number overloads, which emit JSON null
        // for them.
        jsonWriter.beginObject();
        jsonWriter.name("serviceId");
        jsonWriter.value(profileStationSetting.getServiceId());
        jsonWriter.name("visible");
        jsonWriter.value(profileStationSetting.getVisible());
        jsonWriter.name("sortOrder");
        jsonWriter.value(profileStationSetting.getSortOrder());
        jsonWriter.endObject();
    }

    @Override
    public final void setMoshi(Moshi moshi) {
    }
}
