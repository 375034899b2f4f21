/*
 * Reads and writes ParentalSettings as an object with a string set under
 * unrestrictedContentRatingCodes and a boolean under isDefault. The set goes through the adapter
 * moshi returns for Set<String>, so setMoshi must be called before either direction is used.
 */
package app.account.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Set;

public class ParentalSettingsJsonAdapter extends JsonAdapterBase<ParentalSettings> {
    public Moshi moshi;

    public ParentalSettingsJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ParentalSettings parentalSettings) throws IOException {
        if (parentalSettings == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("unrestrictedContentRatingCodes");
        // Types.newParameterizedType builds the Set<String> type, so Moshi picks a collection
        // adapter whose elements are strings.
        this.moshi.adapter(Types.newParameterizedType(Set.class, String.class)).toJson(jsonWriter, parentalSettings.getUnrestrictedContentRatingCodes());
        jsonWriter.name("isDefault");
        // isDefault is a primitive boolean, so it is always written as true or false.
        jsonWriter.value(parentalSettings.isDefault());
        jsonWriter.endObject();
    }

    @Override
    public ParentalSettings fromJson(JsonReader jsonReader) throws IOException {
        Set set = null;
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (ParentalSettings) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        Boolean isDefault = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            int hashCode = nextName.hashCode();
            // Hash pre-filter, then equals; a key that fails either check falls through to
            // skipValue.
            if (hashCode != 965025207) {
                if (hashCode == 1586309412 && nextName.equals("unrestrictedContentRatingCodes")) {
                    set = (Set) this.moshi.adapter(Types.newParameterizedType(Set.class, String.class)).fromJson(jsonReader);
                    continue;
                }
            } else if (nextName.equals("isDefault")) {
                // nextBoolean accepts only a JSON boolean; a null or a string here throws instead
                // of leaving isDefault unset.
                isDefault = Boolean.valueOf(jsonReader.nextBoolean());
                continue;
            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        // The code set may be absent and then stays null, but isDefault is mandatory:
        // {"unrestrictedContentRatingCodes":[]} ends in the IOException below.
        if (isDefault != null) {
            return new ParentalSettings(set, isDefault.booleanValue());
        }
        throw new IOException("isDefault is non-optional but was not found in the json");
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
