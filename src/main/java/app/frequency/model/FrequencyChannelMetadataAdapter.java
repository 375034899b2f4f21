/*
 * Parses FrequencyChannelMetadata from JSON by hand and writes it through the next adapter Moshi
 * has for the type. For each key, the reader first maps the name to a small slot number, then
 * reads the value for that slot. Optional fields accept JSON null, genres goes through Moshi's
 * list adapter for FrequencyGenre, and the object is built only if last_updated appeared. setMoshi
 * must run before genres can be read or anything written.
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

public class FrequencyChannelMetadataAdapter extends JsonAdapterBase<FrequencyChannelMetadata> {

    public Moshi moshi;

    public FrequencyChannelMetadataAdapter(JsonAdapter.Factory jsonAdapterFactory, Type type) {
        super(jsonAdapterFactory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FrequencyChannelMetadata frequencyChannelMetadata) throws IOException {
        moshi.nextAdapter(factory, type, NO_ANNOTATIONS).toJson(jsonWriter, frequencyChannelMetadata);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public FrequencyChannelMetadata fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (FrequencyChannelMetadata) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        Long lastUpdated = null;
        Integer ageRating = null;
        String parentalRating = null;
        String countryOfOrigin = null;
        String audioLanguage = null;
        List genres = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // 65535 marks an unrecognized key. It matches none of the slots 0 to 5 and so ends in
            // skipValue.
            char c = 65535;
            switch (nextName) {
                case "audio_language":
                    c = 3;
                    break;
                case "last_updated":
                    c = 5;
                    break;
                case "age_rating":
                    c = 0;
                    break;
                case "parental_rating":
                    c = 1;
                    break;
                case "country_origin":
                    c = 2;
                    break;
                case "genres":
                    c = 4;
                    break;
                default:
                    break;
            }
            // Slots are 0 age_rating, 1 parental_rating, 2 country_origin, 3 audio_language, 4
            // genres, 5 last_updated.
            if (c == 0) {
                ageRating = jsonReader.peek() == JsonReader.Token.NULL ? (Integer) jsonReader.nextNull() : Integer.valueOf(jsonReader.nextInt());
            } else if (c == 1) {
                parentalRating = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
            } else if (c == 2) {
                countryOfOrigin = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
            } else if (c == 3) {
                audioLanguage = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
            } else if (c == 4) {
                genres = (List) moshi.adapter(Types.newParameterizedType(List.class, FrequencyGenre.class)).fromJson(jsonReader);
            } else if (c != 5) {
                jsonReader.skipValue();
            } else {
                // last_updated has no null branch. nextLong needs a JSON number or numeric string,
                // so a null value here throws instead of counting as missing.
                lastUpdated = Long.valueOf(jsonReader.nextLong());
            }
        }
        jsonReader.endObject();
        // The long is boxed while parsing so that a missing key can be told apart from a real 0.
        if (lastUpdated != null) {
            return new FrequencyChannelMetadata(ageRating, parentalRating, countryOfOrigin, audioLanguage, genres, lastUpdated.longValue());
        }
        throw new IOException("last_updated is non-optional but was not found in the json");
    }

}
