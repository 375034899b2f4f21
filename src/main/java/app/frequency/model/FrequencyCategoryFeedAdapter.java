/*
 * Converts FrequencyCategoryFeed to and from JSON with Moshi. Reading walks the object by hand,
 * keeps only the "categories" array and hands it to Moshi's list adapter for FrequencyCategory.
 * Writing is passed to the next adapter Moshi has for the same type. The moshi field has to be set
 * through setMoshi before either direction runs, because both dereference it.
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

public class FrequencyCategoryFeedAdapter extends JsonAdapterBase<FrequencyCategoryFeed> {

    public Moshi moshi;

    public FrequencyCategoryFeedAdapter(JsonAdapter.Factory jsonAdapterFactory, Type type) {
        super(jsonAdapterFactory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FrequencyCategoryFeed frequencyCategoryFeed) throws IOException {
        // nextAdapter skips the factory given to the constructor, so the write goes to the adapter
        // Moshi would choose after it rather than back into this class.
        moshi.nextAdapter(factory, type, NO_ANNOTATIONS).toJson(jsonWriter, frequencyCategoryFeed);
    }

    @Override
    public FrequencyCategoryFeed fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (FrequencyCategoryFeed) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        List categories = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // The hash comparison only narrows the candidates cheaply; equals decides the match.
            // Every other key, including unknown ones, is skipped, so extra fields do not break
            // parsing.
            if (nextName.hashCode() == 1296516636 && nextName.equals("categories")) {
                categories = (List) moshi.adapter(Types.newParameterizedType(List.class, FrequencyCategory.class)).fromJson(jsonReader);
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // A missing "categories" key ends in the IOException below. An empty array yields a feed
        // with an empty list.
        if (categories != null) {
            return new FrequencyCategoryFeed(categories);
        }
        throw new IOException("categories is non-optional but was not found in the json");
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
