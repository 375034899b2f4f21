/*
 * Reads a JSON object whose videos array becomes a FrequencyVideoFeed. The list is decoded through
 * the bound Moshi, which resolves each element with FrequencyVideo's adapter. Writing goes to the
 * next adapter after this factory.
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

public class FrequencyVideoFeedAdapter extends JsonAdapterBase<FrequencyVideoFeed> {

    public void toJson(JsonWriter out, FrequencyVideoFeed feed) throws IOException {
        moshi.nextAdapter(factory, type, NO_ANNOTATIONS).toJson(out, feed);
    }

    /**
     * Bound by setMoshi. Both toJson and fromJson dereference it, so it must be set before use.
     */
    public Moshi moshi;

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    public FrequencyVideoFeed fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        List<FrequencyVideo> videos = null;
        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "videos":
                    // The parameterized List type lets Moshi pick a list adapter whose elements
                    // are decoded as FrequencyVideo.
                    Type type_videos = Types.newParameterizedType(List.class, FrequencyVideo.class);
                    videos = moshi.<List<FrequencyVideo>>adapter(type_videos).fromJson(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        // An empty array passes this check as an empty list. Only a missing key, or a value that
        // decodes to null, fails.
        if (videos == null) {
            throw new IOException("videos is non-optional but was not found in the json");
        }

        return new FrequencyVideoFeed(videos);
    }

    public FrequencyVideoFeedAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }
}
