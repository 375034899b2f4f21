/*
 * Reads FrequencyConfig from a JSON object holding "baseUrl" and "pages", both required, and
 * writes through the next adapter Moshi has for the type. Unlike the other adapters in this
 * package, the key is camelCase "baseUrl". Pages are parsed by Moshi's list adapter for
 * FrequencyPage, so setMoshi must be called before parsing or writing.
 */
package app.frequency.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class FrequencyConfigAdapter extends JsonAdapterBase<FrequencyConfig> {

    public Moshi moshi;

    public FrequencyConfigAdapter(JsonAdapter.Factory jsonAdapterFactory, Type type) {
        super(jsonAdapterFactory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FrequencyConfig frequencyConfig) throws IOException {
        moshi.nextAdapter(factory, type, NO_ANNOTATIONS).toJson(jsonWriter, frequencyConfig);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public FrequencyConfig fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (FrequencyConfig) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        String baseUrl = null;
        List pages = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            int index = -1;
            int hashCode = nextName.hashCode();
            // Index 0 is baseUrl and 1 is pages; other keys leave -1 and are skipped. The hash
            // only selects which equals check to run.
            if (hashCode != -332625698) {
                if (hashCode == 106426308 && nextName.equals("pages")) {
                    index = 1;
                }
            } else if (nextName.equals("baseUrl")) {
                index = 0;
            }
            if (index == 0) {
                // nextString has no null guard here, so a JSON null baseUrl makes Moshi throw
                // rather than producing the missing-field message.
                baseUrl = jsonReader.nextString();
            } else if (index == 1) {
                pages = (List) moshi.adapter(Types.newParameterizedType(List.class, FrequencyPage.class)).fromJson(jsonReader);
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // baseUrl is checked first, so when both keys are absent the message names baseUrl.
        if (baseUrl == null) {
            throw new IOException("baseUrl is non-optional but was not found in the json");
        } else if (pages != null) {
            return new FrequencyConfig(baseUrl, pages);
        } else {
            throw new IOException("pages is non-optional but was not found in the json");
        }
    }

}
