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
    public final void setMoshi(Moshi moshi2) {
        this.moshi = moshi2;
    }

    @Override
    public FrequencyChannelMetadata fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (FrequencyChannelMetadata) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        // A boxed Long, so a missing last_updated can be told apart from 0.
        Long l = null;
        Integer num = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        List list = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // 65535 marks an unrecognized key, which falls through to skipValue below.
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
            if (c == 0) {
                // Optional fields accept an explicit JSON null and keep it as null.
                num = jsonReader.peek() == JsonReader.Token.NULL ? (Integer) jsonReader.nextNull() : Integer.valueOf(jsonReader.nextInt());
            } else if (c == 1) {
                str = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
            } else if (c == 2) {
                str2 = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
            } else if (c == 3) {
                str3 = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
            } else if (c == 4) {
                list = (List) moshi.adapter(Types.newParameterizedType(List.class, FrequencyGenre.class)).fromJson(jsonReader);
            } else if (c != 5) {
                jsonReader.skipValue();
            } else {
                // nextLong rejects null and non-integral numbers, so last_updated must be a whole
                // number.
                l = Long.valueOf(jsonReader.nextLong());
            }
        }
        jsonReader.endObject();
        // Absent genres, ratings or languages stay null. Only last_updated is enforced.
        if (l != null) {
            return new FrequencyChannelMetadata(num, str, str2, str3, list, l.longValue());
        }
        throw new IOException("last_updated is non-optional but was not found in the json");
    }

}
