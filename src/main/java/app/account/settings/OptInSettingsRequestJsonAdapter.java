/*
 * Converts OptInSettingsRequest to and from a JSON object with one required key, optIn. Unknown
 * keys are skipped. Parsing fails with an IOException when optIn is absent, so a request is never
 * built without a value.
 */
package app.account.settings;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class OptInSettingsRequestJsonAdapter extends JsonAdapterBase<OptInSettingsRequest> {
    public OptInSettingsRequestJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public OptInSettingsRequest fromJson(JsonReader jsonReader) throws IOException {
        String str = null;
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (OptInSettingsRequest) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // The hash test only narrows the candidates. The equals check confirms the key.
            if (nextName.hashCode() == 105961272 && nextName.equals("optIn")) {
                // Reads with nextString and does not peek for null first.
                str = jsonReader.nextString();
                continue;
            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        // The str variable starts null, so this check tells whether the key was seen. An object
        // without optIn, such as {}, ends in the exception below.
        if (str != null) {
            return new OptInSettingsRequest(str);
        }
        throw new IOException("optIn is non-optional but was not found in the json");
    }

    @Override
    public void toJson(JsonWriter jsonWriter, OptInSettingsRequest optInSettingsRequest) throws IOException {
        if (optInSettingsRequest == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("optIn");
        jsonWriter.value(optInSettingsRequest.getOptIn());
        jsonWriter.endObject();
    }

    /**
     * Left empty, because only primitive values are written and no adapter is looked up.
     */
    @Override
    public final void setMoshi(Moshi moshi) {
    }
}
