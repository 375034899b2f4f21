/*
 * Moshi adapter that maps PinSettings to an object with a single boolean isDefault key and back.
 * It uses no nested adapters, so setMoshi keeps nothing.
 */
package app.account.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class PinSettingsJsonAdapter extends JsonAdapterBase<PinSettings> {
    public PinSettingsJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PinSettings pinSettings) throws IOException {
        // A null PinSettings is written as JSON null, which the null check in fromJson below reads
        // back as null.
        if (pinSettings == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("isDefault");
        jsonWriter.value(pinSettings.isDefault());
        jsonWriter.endObject();
    }

    @Override
    public PinSettings fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (PinSettings) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        Boolean isDefault = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // Hash check, then equals; other keys are skipped whole, so the reader stays at the
            // next name.
            if (nextName.hashCode() == 965025207 && nextName.equals("isDefault")) {
                isDefault = Boolean.valueOf(jsonReader.nextBoolean());
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // isDefault is required: {}, or an object with only other keys, throws the IOException,
        // while {"isDefault":false} gives PinSettings(false).
        if (isDefault != null) {
            return new PinSettings(isDefault.booleanValue());
        }
        throw new IOException("isDefault is non-optional but was not found in the json");
    }

    @Override
    public final void setMoshi(Moshi moshi) {
    }
}
