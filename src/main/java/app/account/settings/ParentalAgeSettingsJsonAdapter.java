/*
 * Maps ParentalAgeSettings to and from JSON with an unrestrictedContentRatingCodes string array
 * and a required isDefault boolean. The list goes through a List<String> adapter from the Moshi
 * instance set by setMoshi. That call must come before any conversion. A missing isDefault is
 * reported as an IOException rather than being given a default.
 */
package app.account.settings;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class ParentalAgeSettingsJsonAdapter extends JsonAdapterBase<ParentalAgeSettings> {
    /**
     * Stays null until setMoshi runs. Both directions use it to fetch the list adapter.
     */
    public Moshi moshi;

    public ParentalAgeSettingsJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public ParentalAgeSettings fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (ParentalAgeSettings) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        // Boxed so that a null value can mean the key never appeared, separate from false.
        Boolean bool = null;
        List list = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            int hashCode = nextName.hashCode();
            if (hashCode != 965025207) {
                if (hashCode == 1586309412 && nextName.equals("unrestrictedContentRatingCodes")) {
                    // Builds the parameterised type List<String> so that Moshi returns a list
                    // adapter, not a raw one. A JSON null or a missing key leaves list null.
                    list = (List) this.moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(jsonReader);
                    continue;
                }
            } else if (nextName.equals("isDefault")) {
                // Reads with nextBoolean without peeking, so isDefault must be a real boolean in
                // the JSON.
                bool = Boolean.valueOf(jsonReader.nextBoolean());
                continue;
            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        // Fails when isDefault is absent. A missing rating list is accepted and stays null.
        if (bool != null) {
            return new ParentalAgeSettings(list, bool.booleanValue());
        }
        throw new IOException("isDefault is non-optional but was not found in the json");
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ParentalAgeSettings parentalAgeSettings) throws IOException {
        if (parentalAgeSettings == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("unrestrictedContentRatingCodes");
        // Writes the list through the same parameterised adapter used for reading, so the two
        // directions agree on the element type.
        this.moshi.adapter(Types.newParameterizedType(List.class, String.class)).toJson(jsonWriter, parentalAgeSettings.getUnrestrictedContentRatingCodes());
        jsonWriter.name("isDefault");
        jsonWriter.value(parentalAgeSettings.isDefault());
        jsonWriter.endObject();
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
